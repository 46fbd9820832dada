/*
 * Lets each player point a compass at one chosen entity, identified by UUID. setTarget flags a
 * compass in the player's inventory under activePlayerTrackerKey, records the player-to-target
 * pairing and stores a name snapshot of the target. A repeating task started in the constructor
 * moves each flagged compass's lodestone to the target's current location. When the target can no
 * longer be found, the task names it from the snapshot and calls removeTarget, which clears
 * flagged compasses, drops both map entries and resets the player's compass to the first world's
 * spawn.
 */
package net.lanlatra.mc.CompassGUI.PlayerTrackerManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.lanlatra.mc.Colors.Colors;
import net.lanlatra.mc.CompassGUI.Inventory.PlayerTrackerInventory;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class PlayerTrackerManager {
    
    private Plugin plugin = null;
    private Configuration messages = null;
    
    /**
     * Player UUID to target entity UUID; each player has at most one target, but several players
     * may share a target.
     */
    private Map<UUID, UUID> playerTrackingMap = new HashMap<UUID, UUID>();
    /**
     * Keyed by target rather than player, so removeTarget for any one player drops the snapshot
     * for every player tracking that same target.
     */
    private Map<UUID, TrackingEntityData> trackingEntityDataMap = new HashMap<UUID, TrackingEntityData>();
    
    /**
     * Byte flag on a compass's persistent data; 1 marks it as active, and an absent key or 0 makes
     * the tick loop and removeTarget skip it.
     */
    public NamespacedKey activePlayerTrackerKey = null;
    
    public PlayerTrackerManager(Plugin plugin, Configuration messages) {
        this.plugin = plugin;
        this.messages = messages;
        
        activePlayerTrackerKey = new NamespacedKey(plugin, "active_player_tracker");
        
        // Starts with no delay and repeats every compass-update ticks, defaulting to 1 when the
        // key is unset; for example, compass-update: 20 refreshes positions once a second.
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            // Update compass location for online players (iterate a copy, removeTarget modifies the map)
            for (Map.Entry<UUID, UUID> entry : new HashMap<UUID, UUID>(playerTrackingMap).entrySet()) {
                Player player = Bukkit.getPlayer(entry.getKey());
                Entity target = Bukkit.getEntity(entry.getValue());
                
                // Skip offline player
                if (player == null) {
                    continue;
                }
                
                // Send message to player if their target has died or has become unloaded
                if (target == null) {
                    // A null target means the entity died or was unloaded, so the message is built
                    // from the snapshot: a custom name wins, otherwise name gets a "Baby " prefix,
                    // e.g. "Cow" with isBaby true becomes "Baby Cow".
                    TrackingEntityData entityData = trackingEntityDataMap.get(entry.getValue());
                    
                    if (entityData != null) {
                        String entityName = "";
                        
                        if (entityData.customName == null) {
                            if (entityData.isBaby) {
                                entityName += "Baby ";
                            }
                            
                            entityName += entityData.name;
                        } else {
                            entityName = entityData.customName;
                        }
                        
                        if (messages.isSet("messages.target-mob-removed")) {
                            player.sendMessage(Colors.format(messages.getString("messages.target-mob-removed").replace("%target%", entityName)));
                        }
                        
                        if (messages.isSet("messages.stopped-tracking")) {
                            player.sendMessage(Colors.format(messages.getString("messages.stopped-tracking").replace("%target%", entityName)));
                        }
                    }
                    
                    // The pairing is dropped even without a snapshot; because Bukkit.getEntity now
                    // returns null, removeTarget returns before sending a second stopped-tracking
                    // message.
                    removeTarget(entry.getKey());
                    continue;
                }
                
                for (ItemStack itemStack : player.getInventory()) {
                    if (itemStack == null || itemStack.getType() != Material.COMPASS) {
                        continue;
                    }
                    
                    CompassMeta compassMeta = (CompassMeta)itemStack.getItemMeta();
                    
                    if (!compassMeta.getPersistentDataContainer().has(activePlayerTrackerKey, PersistentDataType.BYTE) ||
                        compassMeta.getPersistentDataContainer().get(activePlayerTrackerKey, PersistentDataType.BYTE) == 0) {
                        
                        continue;
                    }
                                        
                    compassMeta.setLodestone(target.getLocation());
                    compassMeta.setLodestoneTracked(true);
                    // Meta edits only take effect once written back to the stack.
                    itemStack.setItemMeta(compassMeta);
                }
            }
        }, 0L, plugin.getConfig().isSet("compass-update") ? plugin.getConfig().getLong("compass-update") : 1L);
    }
    
    /**
     * Get all the players referenced in the PlayerTrackerManager
     */
    public Set<UUID> getPlayers() {
        return playerTrackingMap.keySet();
    }
    
    public UUID getTarget(UUID playerUUID) {
        return playerTrackingMap.get(playerUUID);
    }
    
    /**
     * Prefers the main hand, then the off hand, then the first compass found in the inventory.
     * Returns with nothing changed if the player is offline or has no compass. The compass is
     * flagged before the entity lookup, so an unknown targetUUID leaves a flagged compass with no
     * pairing.
     */
    public void setTarget(UUID playerUUID, UUID targetUUID) {
        Player player = Bukkit.getPlayer(playerUUID);
        
        if (player == null) {
            return;
        }
        
        ItemStack itemStack = player.getInventory().getItemInMainHand();
        
        if (itemStack.getType() != Material.COMPASS) {
            itemStack = player.getInventory().getItemInOffHand();
        }
        
        if (itemStack.getType() != Material.COMPASS) {
            ItemStack[] items = player.getInventory().getContents();
            
            // If no slot holds a compass, itemStack ends as the last slot's content, which may be
            // null, and the check below rejects it.
            for (int i=0; i<items.length; i++) {
                itemStack = player.getInventory().getItem(i);
                
                if (itemStack != null && itemStack.getType() == Material.COMPASS) {
                    break;
                }
            }
        }
        
        if (itemStack == null || itemStack.getType() != Material.COMPASS) {
            return;
        }
        
        if (itemStack.getType() == Material.COMPASS) {
            ItemMeta itemMeta = itemStack.getItemMeta();
            itemMeta.setDisplayName("" + ChatColor.LIGHT_PURPLE + "Tracker Compass");
            itemMeta.getPersistentDataContainer().set(activePlayerTrackerKey, PersistentDataType.BYTE, (byte)1);
            itemStack.setItemMeta(itemMeta);
        }
        
        Entity selectedEntity = Bukkit.getEntity(targetUUID);
        
        if (selectedEntity == null) {
            return;
        }
        
        // Entities that are not Ageable count as adults, so only Ageable babies get the "Baby "
        // prefix.
        boolean isAdult = true;
        
        if (selectedEntity instanceof Ageable) {
            isAdult = ((Ageable)selectedEntity).isAdult();
        }
        
        if (messages.isSet("messages.player-tracking")) {
            String entityName = selectedEntity.getName();
            if (!isAdult) {
                entityName = "Baby " + entityName;
            }
            
            player.sendMessage(Colors.format(messages.getString("messages.player-tracking").replace("%target%", entityName)));
        }
        
        // Replaces any earlier pairing for this player; the snapshot is taken now, while the
        // entity still exists, and its custom name may be null.
        playerTrackingMap.put(playerUUID, targetUUID);
        trackingEntityDataMap.put(targetUUID, new TrackingEntityData(selectedEntity.getName(), !isAdult, selectedEntity.getCustomName()));
    }
    
    /**
     * Does nothing for an offline player, so their pairing stays in place and the tick loop keeps
     * skipping them. Each flagged compass receives a fresh compass's meta, which drops the flag,
     * display name and lodestone.
     */
    public void removeTarget(UUID playerUUID) {
        Player player = Bukkit.getPlayer(playerUUID);
        
        if (player == null) {
            return;
        }
        
        for (ItemStack itemStack : player.getInventory()) {
            if (itemStack == null || itemStack.getType() != Material.COMPASS) {
                continue;
            }
            
            CompassMeta compassMeta = (CompassMeta)itemStack.getItemMeta();
            
            if (!compassMeta.getPersistentDataContainer().has(activePlayerTrackerKey, PersistentDataType.BYTE) ||
                compassMeta.getPersistentDataContainer().get(activePlayerTrackerKey, PersistentDataType.BYTE) == 0) {
                
                continue;
            }
            
            itemStack.setItemMeta(new ItemStack(Material.COMPASS, 1).getItemMeta());
        }
        
        // Read before removal so both the snapshot key and the message can use it; null means the
        // player had no pairing and leads to the already-stopped-tracking message.
        UUID targetUUID = playerTrackingMap.get(player.getUniqueId());
        
        playerTrackingMap.remove(playerUUID);
        trackingEntityDataMap.remove(targetUUID);
        
        // Change player compass back to world spawn
        player.setCompassTarget(Bukkit.getWorlds().get(0).getSpawnLocation());
        
        if (targetUUID != null) {
            Entity targetEntity = Bukkit.getEntity(targetUUID);
            
            // The stopped-tracking message is only sent while the entity is still loaded; the tick
            // loop handles the unloaded case with its own messages.
            if (targetEntity == null) {
                return;
            }
            
            if (messages.isSet("messages.stopped-tracking") && targetEntity != null) {
                boolean isAdult = true;
                
                if (targetEntity instanceof Ageable) {
                    isAdult = ((Ageable)targetEntity).isAdult();
                }
                
                String entityName = targetEntity.getName();
                if (!isAdult) {
                    entityName = "Baby " + entityName;
                }
                
                player.sendMessage(Colors.format(messages.getString("messages.stopped-tracking").replace("%target%", entityName)));
            }
        } else if (messages.isSet("messages.already-stopped-tracking")) {
            player.sendMessage(Colors.format(messages.getString("messages.already-stopped-tracking")));
        }
    }
    
    /**
     * targetUUID must not be null because equals is called on it. Offline players are skipped and
     * keep their pairing.
     */
    public void removeTargetFromAllPlayers(UUID targetUUID) {
        // Copy, since removeTarget modifies the underlying map
        Set<UUID> playerUUIDs = new HashSet<UUID>(getPlayers());
        
        for (UUID playerUUID : playerUUIDs) {
            UUID otherTargetUUID = getTarget(playerUUID);
            
            if (targetUUID.equals(otherTargetUUID)) {
                Player player = Bukkit.getPlayer(playerUUID);
                
                if (player == null) {
                    continue;
                }
                
                removeTarget(playerUUID);
            }
        }
    }
    
    /**
     * Open the compass tracker inventory
     * @param playerUUID
     */
    public void openCompassTrackerInventory(UUID playerUUID) {
        // Each tracking type needs both its config flag set to true and the permission built from
        // the lower-cased plugin name, e.g. "tracker.mobtracking" for a plugin named Tracker. When
        // neither type is allowed, no inventory opens.
        Player player = Bukkit.getPlayer(playerUUID);
        
        if (player == null) {
            return;
        }
        
        boolean playerTracking = plugin.getConfig().isSet("player-tracker") && plugin.getConfig().getBoolean("player-tracker");
        boolean mobTracking = plugin.getConfig().isSet("mob-tracker") && plugin.getConfig().getBoolean("mob-tracker");
        
        // Check permission of player for each tracking type
        if (!player.hasPermission(plugin.getName().toLowerCase() + ".playertracking")) { playerTracking = false; }
        if (!player.hasPermission(plugin.getName().toLowerCase() + ".mobtracking")) { mobTracking = false; }
        
        if (!playerTracking && !mobTracking) {
            return;
        }
        
        // Create a new tracker GUI inventory
        PlayerTrackerInventory playerTrackerInventory = new PlayerTrackerInventory(player.getUniqueId(), playerTracking, mobTracking);
        player.openInventory(playerTrackerInventory.getInventory());
    }
    
}

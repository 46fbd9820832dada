/*
 * Builds the 9-slot "Compass Tracker" chest menu, which lists trackable players and mobs as heads,
 * 5 to a page, in slots 2 to 6. Slot 0 holds the barrier on the first page and the previous-page
 * arrow on later pages, and slot 8 holds the next-page arrow when more entries follow. The
 * constructor collects and sorts the entities once and records their UUIDs in a parallel list. The
 * paging methods change only the start index and redraw the menu through update, while
 * getSelectedUUID maps a slot offset back onto the list.
 */
package net.lanlatra.mc.CompassGUI.Inventory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.lanlatra.mc.PlayerHead.PlayerHead;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class PlayerTrackerInventory implements InventoryHolder {

    /**
     * Shared head items for the page buttons; click handling compares clicked items against these
     * same stacks.
     */
    public static ItemStack leftArrowPlayerHead = PlayerHead.getCustom("http://textures.minecraft.net/texture/20cfb4f37ccefd0589c5578b541e7af923e3e6420ada6be443dfadcb05bae194", ChatColor.AQUA + "Previous Page");
    public static ItemStack rightArrowPlayerHead = PlayerHead.getCustom("http://textures.minecraft.net/texture/ec1139375f17b548ac28d8d63c976b16cca16325f5c5f34502989e16912bbddd", ChatColor.AQUA + "Next Page");

    /**
     * Index in otherEntities of the first head on the current page; it always moves in steps of
     * entityHeadMaxCount.
     */
    private int entityHeadIndex = 0;
    private int entityHeadMaxCount = 5;
    private Inventory inventory = null;
    private List<Entity> otherEntities = null;
    private List<UUID> uuids = null;

    public PlayerTrackerInventory(UUID playerUUID, boolean playerTracking, boolean mobTracking) {
        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(playerUUID);
        // If the player is offline the constructor returns early, leaving the inventory and both
        // lists null.
        if (!offlinePlayer.isOnline()) {
            return;
        }

        Location playerLocation = offlinePlayer.getPlayer().getLocation();
        inventory = Bukkit.createInventory(this, 9, "Compass Tracker");

        // Takes every entity in the player's world when mob tracking is on or player tracking is
        // off, and drops players from that list if player tracking is off. Otherwise it lists
        // online players from all worlds.
        if (mobTracking || !playerTracking) {
            otherEntities = playerLocation.getWorld().getEntities();
            if (!playerTracking) {
                otherEntities.removeIf(entity -> entity instanceof Player);
            }
        } else {
            otherEntities = new ArrayList<>(Bukkit.getServer().getOnlinePlayers());
        }
        otherEntities.removeIf(entity -> entity.getUniqueId().equals(playerUUID));
        // Leaves only mobs and players, so other entities such as dropped items or projectiles are
        // never listed.
        otherEntities.removeIf(entity -> !(entity instanceof Mob) && !(entity instanceof Player));
        // Nearest first (other worlds last), then players before mobs (stable sort keeps distance order)
        otherEntities.sort(Comparator.comparingDouble(entity -> entity.getLocation().getWorld().equals(playerLocation.getWorld()) ? entity.getLocation().distanceSquared(playerLocation) : Double.POSITIVE_INFINITY));
        otherEntities.sort(Comparator.comparingInt(entity -> entity instanceof Player ? 0 : 1));
        uuids = new ArrayList<>();
        // UUIDs are taken once here, so a click maps to the entity that was shown even if the
        // entity moves later.
        otherEntities.forEach(otherEntity -> uuids.add(otherEntity.getUniqueId()));

        update();
    }

    public void nextPage() {
        // For example, with 7 entities the index can go 0 → 5, and a click at 5 is still allowed
        // because 5 < 7; update then only shows the arrow when 5 + 5 < 7, which is false.
        if (entityHeadIndex >= otherEntities.size()) return;
        entityHeadIndex += entityHeadMaxCount;
        update();
    }

    public void previousPage() {
        if (entityHeadIndex <= 0) return;
        entityHeadIndex -= entityHeadMaxCount;
        update();
    }

    public void update() {
        inventory.clear();

        // The left arrow and the barrier both use slot 0, but they never clash because one needs
        // index > 0 and the other needs index == 0.
        if (entityHeadIndex > 0) {inventory.setItem(0, leftArrowPlayerHead);}
        if (entityHeadIndex + entityHeadMaxCount < otherEntities.size()) {inventory.setItem(8, rightArrowPlayerHead);}

        if (entityHeadIndex == 0) {
            ItemStack barrierItem = new ItemStack(Material.BARRIER, 1);
            ItemMeta barrierItemMeta = barrierItem.getItemMeta();

            barrierItemMeta.setDisplayName(ChatColor.RED + "Stop Tracking");
            barrierItem.setItemMeta(barrierItemMeta);
            inventory.setItem(0, barrierItem);
        }

        for (int i = 0; i < entityHeadMaxCount; i++) {
            // Slots past the end of the list are left empty. With 7 entities on the page starting
            // at 5, only slots 2 and 3 are filled.
            if (entityHeadIndex + i > otherEntities.size() - 1) continue;
            Entity otherEntity = otherEntities.get(entityHeadIndex + i);

            if (otherEntity instanceof Player) {
                Player otherPlayer = (Player) otherEntity;

                ItemStack playerHead = new ItemStack(Material.PLAYER_HEAD, 1);
                SkullMeta playerHeadItemMeta = (SkullMeta) playerHead.getItemMeta();

                playerHeadItemMeta.setOwningPlayer(otherPlayer);
                playerHeadItemMeta.setDisplayName(ChatColor.GOLD + otherPlayer.getName());
                playerHead.setItemMeta(playerHeadItemMeta);

                inventory.setItem(i + 2, playerHead);
            } else {
                ItemStack entityHead = null;
                boolean isAdult = true;

                if (otherEntity instanceof Ageable) isAdult = ((Ageable) otherEntity).isAdult();

                // Uses a head for the mob's type when one exists, and the generic unknown head
                // otherwise.
                if (otherEntity.getType().isAlive()) {
                    entityHead = PlayerHead.getMob(otherEntity.getType());
                }
                if (entityHead == null) {
                    entityHead = PlayerHead.getUnknown();
                }
                ItemMeta entityHeadItemMeta = entityHead.getItemMeta();
                if (isAdult) {
                    entityHeadItemMeta.setDisplayName(ChatColor.GREEN + otherEntity.getName());
                } else {
                    entityHeadItemMeta.setDisplayName(ChatColor.GREEN + "Baby " + otherEntity.getName());
                }
                entityHead.setItemMeta(entityHeadItemMeta);
                inventory.setItem(i + 2, entityHead);
            }
        }
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * entitySlot is the slot number minus 2, so it runs from 0 to 4 within the current page.
     */
    public UUID getSelectedUUID(int entitySlot) {
        return uuids.get(entityHeadIndex + entitySlot);
    }
}

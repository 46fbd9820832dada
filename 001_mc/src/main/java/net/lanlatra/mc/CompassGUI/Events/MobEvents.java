/*
 * Clears a compass target when the tracked mob dies or explodes, and tells each tracking player
 * which mob was lost. The death and explosion handlers share one routine. That routine checks
 * every tracked player's target against the mob's UUID and removes each target that matches.
 */
package net.lanlatra.mc.CompassGUI.Events;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.lanlatra.mc.Colors.Colors;
import net.lanlatra.mc.CompassGUI.CompassGUI;
import net.lanlatra.mc.CompassGUI.PlayerTrackerManager.PlayerTrackerManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class MobEvents implements Listener {

    private PlayerTrackerManager playerTrackerManager = null;
    private Configuration messages = null;

    public MobEvents(CompassGUI plugin, Configuration messages) {
        this.playerTrackerManager = plugin.playerTrackerManager;
        this.messages = messages;
    }

    @EventHandler
    public void onMobDeath(EntityDeathEvent e) {
        managePlayerTrackerOnMobDeath(e.getEntity());
    }

    @EventHandler
    public void onCreeperExplode(EntityExplodeEvent e) {
        managePlayerTrackerOnMobDeath(e.getEntity());
    }

    private void managePlayerTrackerOnMobDeath(Entity entity) {
        if (!(entity instanceof Mob)) return;
        Mob mob = (Mob) entity;

        // Loops over a copy because removeTarget is called inside the loop, and the set being
        // iterated must not change.
        Set<UUID> playerUUIDs = new HashSet<>(playerTrackerManager.getPlayers());

        for (UUID playerUUID : playerUUIDs) {
            UUID targetUUID = playerTrackerManager.getTarget(playerUUID);

            if (mob.getUniqueId().equals(targetUUID)) {
                Player player = Bukkit.getPlayer(playerUUID);
                // A tracking player who is not online is skipped, so that player's target is not
                // cleared here.
                if (player == null) continue;

                // A custom name is used exactly as set; otherwise a non-adult Ageable gets a
                // prefix, so a young zombie is shown as "Baby Zombie".
                String entityName = "";
                if (mob.getCustomName() == null) {
                    if (mob instanceof Ageable) {
                        if (!((Ageable) mob).isAdult()) {
                            entityName += "Baby ";
                        }
                    }
                    entityName += mob.getName();
                } else {
                    entityName = mob.getCustomName();
                }

                // The chat message is sent only when the key exists, but the target is removed
                // either way.
                if (messages.isSet("messages.target-mob-died")) {
                    player.sendMessage(Colors.format(messages.getString("messages.target-mob-died").replace("%target%", entityName)));
                }
                playerTrackerManager.removeTarget(playerUUID);
            }
        }
    }
}

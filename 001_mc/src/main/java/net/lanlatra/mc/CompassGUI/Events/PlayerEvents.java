/*
 * Manages the compass through a player's life on the server: a compass on first join, clearing
 * targets when a player quits or dies, and compass handling across death and respawn. Each of
 * these follows a boolean setting in the plugin config, and a missing key counts as false. Death
 * and respawn share the hasCompassOnRespawn set: death adds the player when one compass is held
 * back from the drops, and respawn gives that compass back and removes the entry.
 */
package net.lanlatra.mc.CompassGUI.Events;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.lanlatra.mc.CompassGUI.CompassGUI;
import net.lanlatra.mc.CompassGUI.PlayerTrackerManager.PlayerTrackerManager;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class PlayerEvents implements Listener {

    private Plugin plugin = null;
    private PlayerTrackerManager playerTrackerManager = null;

    /**
     * Kept only in memory. Entries are added on death and consumed on respawn.
     */
    private Set<UUID> hasCompassOnRespawn = new HashSet<>();

    public PlayerEvents(CompassGUI plugin) {
        this.plugin = plugin;
        this.playerTrackerManager = plugin.playerTrackerManager;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        if (!plugin.getConfig().isSet("give-new-player-compass") || !plugin.getConfig().getBoolean("give-new-player-compass")) return;
        // Only players joining for the first time get a compass, so a compass is never given twice
        // to someone who rejoins.
        if (e.getPlayer().hasPlayedBefore()) return;
        e.getPlayer().getInventory().addItem(new ItemStack(Material.COMPASS, 1));
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        // The UUID passed in is the player leaving, so any other player tracking them loses that
        // target.
        playerTrackerManager.removeTargetFromAllPlayers(e.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        playerTrackerManager.removeTargetFromAllPlayers(e.getEntity().getUniqueId());

        if (!plugin.getConfig().isSet("keep-compass-on-death") || !plugin.getConfig().getBoolean("keep-compass-on-death")) return;
        // Only the first compass stack in the drops is reduced, and only by one. For example, a
        // stack of 3 drops as 2 and one comes back on respawn, while a stack of 1 is set to an
        // amount of 0.
        for (int i = 0; i < e.getDrops().size(); i++) {
            ItemStack itemStack = e.getDrops().get(i);
            if (itemStack.getType() == Material.COMPASS) {
                itemStack.setAmount(itemStack.getAmount() - 1);
                e.getDrops().set(i, itemStack);
                hasCompassOnRespawn.add(e.getEntity().getUniqueId());
                break;
            }
        }
    }

    @EventHandler
    public void onPlayerRespawnEvent(PlayerRespawnEvent e) {
        // A compass is given when one was held back at death, or when always-respawn-with-compass
        // is true, even if the player died with no compass.
        if (!hasCompassOnRespawn.contains(e.getPlayer().getUniqueId())) {
            if (!plugin.getConfig().isSet("always-respawn-with-compass") || !plugin.getConfig().getBoolean("always-respawn-with-compass")) return;
        }
        e.getPlayer().getInventory().addItem(new ItemStack(Material.COMPASS, 1));
        hasCompassOnRespawn.remove(e.getPlayer().getUniqueId());
    }
}

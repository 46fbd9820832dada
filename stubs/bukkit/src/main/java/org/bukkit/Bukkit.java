// Stand-in for Bukkit's static gateway to the running server.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * Unlike Bukkit, which throws UnsupportedOperationException once a server is set, this stub
     * replaces the server on every call.
     */
    public static void setServer(final Server server) {
        Bukkit.server = server;
    }

    public static String getName() {
        return server.getName();
    }

    public static String getVersion() {
        return server.getVersion();
    }

    public static boolean getOnlineMode() {
        return server.getOnlineMode();
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static Player getPlayer(final String name) {
        return server.getPlayer(name);
    }

    public static Player getPlayer(final UUID uuid) {
        return server.getPlayer(uuid);
    }

    public static Entity getEntity(final UUID uuid) {
        return server.getEntity(uuid);
    }

    public static OfflinePlayer getOfflinePlayer(final UUID uuid) {
        return server.getOfflinePlayer(uuid);
    }

    public static List<World> getWorlds() {
        return server.getWorlds();
    }

    public static Inventory createInventory(final InventoryHolder owner, final int size, final String title) {
        return server.createInventory(owner, size, title);
    }

    public static PlayerProfile createPlayerProfile(final UUID uuid) {
        return server.createPlayerProfile(uuid);
    }
}

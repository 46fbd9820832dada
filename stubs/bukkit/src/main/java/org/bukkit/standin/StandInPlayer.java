// Stand-in for CraftBukkit's player: inventory, open inventory, permissions, and messages printed as [NAME] message.
package org.bukkit.standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer extends StandInEntity implements Player {
    private final StandInServer server;
    private final StandInInventory inventory = new StandInInventory(this, 41, "Inventory");
    final Map<String, Boolean> permissions = new HashMap<>();
    boolean op = false;
    boolean online = false;
    boolean playedBefore = false;
    Inventory openInventory = null;
    Location compassTarget = null;

    public StandInPlayer(final StandInServer server, final int id, final UUID uuid, final String name, final Location location) {
        super(id, uuid, EntityType.PLAYER, name, location);
        this.server = server;
    }

    @Override
    public String getCustomName() {
        return null;
    }

    @Override
    public PlayerInventory getInventory() {
        return this.inventory;
    }

    @Override
    public void sendMessage(final String message) {
        this.server.print("[" + this.getName() + "] " + message);
    }

    @Override
    public boolean hasPermission(final String name) {
        final Boolean permission = this.permissions.get(name.toLowerCase());

        return permission != null ? permission : this.server.getPermissionDefault(name, this.op);
    }

    @Override
    public void openInventory(final Inventory inventory) {
        // Only records the inventory; Bukkit also fires InventoryOpenEvent.
        this.openInventory = inventory;
    }

    @Override
    public void closeInventory() {
        // No InventoryCloseEvent fires here, unlike Bukkit.
        this.openInventory = null;
    }

    @Override
    public void setCompassTarget(final Location location) {
        this.compassTarget = location;
    }

    @Override
    public boolean isOnline() {
        return this.online;
    }

    @Override
    public Player getPlayer() {
        return this.online ? this : null;
    }

    @Override
    public boolean hasPlayedBefore() {
        return this.playedBefore;
    }
}

// Stand-in for Bukkit's Player interface.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    PlayerInventory getInventory();

    void openInventory(Inventory inventory);

    void closeInventory();

    void setCompassTarget(Location location);
}

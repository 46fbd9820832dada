/*
 * Opens the compass tracker inventory for a player through PlayerTrackerManager, after the same
 * gate as the track command: the sender must be a player, hold the tracker permission and carry a
 * compass somewhere in the inventory. A failed check is answered with a configured message, when
 * its key is set, and then nothing opens.
 */
package net.lanlatra.mc.CompassGUI.Commands;

import net.lanlatra.mc.Colors.Colors;
import net.lanlatra.mc.CompassGUI.CompassGUI;
import net.lanlatra.mc.CompassGUI.PlayerTrackerManager.PlayerTrackerManager;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class TrackerCommand extends AbstractCommand {
    private Plugin plugin;
    private PlayerTrackerManager playerTrackerManager = null;

    private Configuration messages = null;

    public TrackerCommand(final CompassGUI plugin, final Configuration messages) {
        super(messages);

        this.plugin = plugin;
        this.playerTrackerManager = plugin.playerTrackerManager;

        this.messages = messages;
    }

    public boolean run(final CommandSender sender) {
        if (!(sender instanceof Player))
            return this.sendPlayerOnlyCommandMessage(sender);

        final Player player = (Player) sender;

        if (!player.hasPermission(this.plugin.getName().toLowerCase() + ".command.tracker"))
            return this.sendNoPermissionMessage(sender);

        boolean hasCompass = false;
        ItemStack item;

        final ItemStack[] items = player.getInventory().getContents();

        // Walks every inventory slot and stops at the first compass; the compass does not have to
        // be held.
        for (int i = 0; i < items.length; i++) {
            item = player.getInventory().getItem(i);

            if (item != null && item.getType() == Material.COMPASS) {
                hasCompass = true;
                break;
            }
        }

        if (!hasCompass) {
            if (this.messages.isSet("errors.need-compass"))
                player.sendMessage(Colors.format(this.messages.getString("errors.need-compass")));

            return true;
        }

        // Only the player's UUID is passed to the manager.
        this.playerTrackerManager.openCompassTrackerInventory(player.getUniqueId());

        return true;
    }
}

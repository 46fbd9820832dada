/*
 * Replies to any sender holding the version permission with the plugin name and the version from
 * the plugin's description file, colored with hex codes; other senders get the no-permission
 * message.
 */
package net.lanlatra.mc.CompassGUI.Commands;

import net.lanlatra.mc.Colors.Colors;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.Plugin;

public class VersionCommand extends AbstractCommand {
    private Plugin plugin = null;

    public VersionCommand(final Plugin plugin, final Configuration messages) {
        super(messages);

        this.plugin = plugin;
    }

    public boolean run(final CommandSender sender) {
        if (!sender.hasPermission(this.plugin.getName().toLowerCase() + ".command.version"))
            return this.sendNoPermissionMessage(sender);

        sender.sendMessage(Colors.format("&#e2bf36[" + this.plugin.getName() + "] &#b2972aVersion &#7f6c1e"
                        + this.plugin.getDescription().getVersion()));

        return true;
    }
}

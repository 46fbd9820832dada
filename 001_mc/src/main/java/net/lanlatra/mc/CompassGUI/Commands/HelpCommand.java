/*
 * Builds the help listing as one multi-line message: a header with the plugin name, then one line
 * for each key under commands in the messages file that the sender has permission for, with its
 * description when one is configured.
 */
package net.lanlatra.mc.CompassGUI.Commands;

import java.util.Set;

import net.lanlatra.mc.Colors.Colors;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.Plugin;

public class HelpCommand extends AbstractCommand {
    private Plugin plugin = null;

    private Configuration messages = null;

    public HelpCommand(final Plugin plugin, final Configuration messages) {
        super(messages);

        this.plugin = plugin;

        this.messages = messages;
    }

    public boolean run(final CommandSender sender) {
        if (!sender.hasPermission(this.plugin.getName().toLowerCase() + ".command.help"))
            return this.sendNoPermissionMessage(sender);

        final Set<String> commands = this.messages.getConfigurationSection("commands").getKeys(false);
        String helpMessage = "&#e2bf36[" + this.plugin.getName() + "]";

        for (final String command : commands) {
            if (!sender.hasPermission(this.plugin.getName().toLowerCase() + ".command." + command))
                continue; // Not allowed to access

            // Lines are joined with newlines so a single sendMessage shows the whole list, and
            // Colors.format runs once on the finished text.
            helpMessage += "\n&#b2972a- /" + this.plugin.getName() + " " + command;

            if (this.messages.isSet("commands." + command)
                    && this.messages.isSet("commands." + command + ".description"))
                helpMessage += "&#7f6c1e - " + this.messages.getString("commands." + command + ".description");
        }

        sender.sendMessage(Colors.format(helpMessage));

        return true;
    }
}

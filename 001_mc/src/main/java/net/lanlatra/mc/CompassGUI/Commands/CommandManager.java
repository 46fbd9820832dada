/*
 * Receives the plugin's commands from the server and routes each one to one of the help, version,
 * track and tracker handlers built in the constructor. The main command, matched against the
 * plugin name, takes a subcommand as its first argument, while track and tracker also work as
 * standalone commands and receive their arguments directly. Tab completion follows the same
 * routing, and it lists subcommands from the keys under commands in the messages file.
 */
package net.lanlatra.mc.CompassGUI.Commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.lanlatra.mc.Colors.Colors;
import net.lanlatra.mc.CompassGUI.CompassGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.Plugin;

public class CommandManager implements CommandExecutor, TabCompleter {
    private Plugin plugin = null;

    private Configuration messages = null;

    private HelpCommand helpCommand = null;
    private VersionCommand versionCommand = null;
    private TrackCommand trackCommand = null;
    private TrackerCommand trackerCommand = null;

    public CommandManager(final CompassGUI plugin, final Configuration messages) {
        this.plugin = plugin;

        this.messages = messages;

        this.helpCommand = new HelpCommand(plugin, messages);
        this.versionCommand = new VersionCommand(plugin, messages);
        this.trackCommand = new TrackCommand(plugin, messages);
        this.trackerCommand = new TrackerCommand(plugin, messages);
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label,
            final String[] args) {
        if (command.getLabel().equalsIgnoreCase(this.plugin.getName())) {
            // A bare main command with no subcommand gets the usage line.
            if (args.length <= 0)
                return this.sendHelpUsageMessage(sender);

            if (args[0].equalsIgnoreCase("help")) {
                this.helpCommand.run(sender);
            } else if (args[0].equalsIgnoreCase("track")) {
                // Drops the subcommand word so TrackCommand sees the same arguments as the
                // standalone track command: compassgui track mob cow passes [mob, cow].
                this.trackCommand.run(sender, Arrays.copyOfRange(args, 1, args.length));
            } else if (args[0].equalsIgnoreCase("tracker")) {
                this.trackerCommand.run(sender);
            } else if (args[0].equalsIgnoreCase("version")) {
                this.versionCommand.run(sender);
            } else {
                // Unknown subcommands also get the usage line instead of an error.
                this.sendHelpUsageMessage(sender);
            }
        } else if (command.getLabel().equalsIgnoreCase("track")) {
            this.trackCommand.run(sender, args);
        } else if (command.getLabel().equalsIgnoreCase("tracker")) {
            this.trackerCommand.run(sender);
        }

        // Always true: returning false would make Bukkit print the usage text from the plugin
        // description, and every branch already replies itself.
        return true;
    }

    @Override
    public List<String> onTabComplete(final CommandSender sender, final Command command, final String label,
            final String[] args) {
        List<String> completions = new ArrayList<String>();

        if (command.getLabel().equalsIgnoreCase(this.plugin.getName())) {
            // Zero or one argument means the subcommand word is still being typed.
            if (args.length <= 1) {
        final Set<String> commandKeys = this.messages.getConfigurationSection("commands").getKeys(false);

                for (final String commandKey : commandKeys) {
                    // Only subcommands the sender may use are offered; for a plugin named
                    // CompassGUI and the key track, the node checked is compassgui.command.track.
                    if (!sender.hasPermission(this.plugin.getName().toLowerCase() + ".command." + commandKey))
                        continue;

                    completions.add(commandKey);
                }
            } else if (args[0].equalsIgnoreCase("track")) {
                // Same argument shift as in onCommand.
                return this.trackCommand.getTabCompletions(sender, Arrays.copyOfRange(args, 1, args.length));
            }
        } else if (command.getLabel().equalsIgnoreCase("track")) {
            return this.trackCommand.getTabCompletions(sender, args);
        }

        return completions;
    }

    /**
     * Sends the one-line usage hint with the plugin-name prefix, or the no-permission error when
     * the sender lacks the help node; returns true in both cases.
     */
    private boolean sendHelpUsageMessage(final CommandSender sender) {
        if (!sender.hasPermission(this.plugin.getName().toLowerCase() + ".command.help")) {
            if (this.messages.isSet("errors.no-permission"))
                sender.sendMessage(Colors.format(this.messages.getString("errors.no-permission")));

            return true;
        }

        sender.sendMessage(Colors.format("&#e2bf36[" + this.plugin.getName() + "] &#ccac30" + this.messages.getString("commands.help.usage")));

        return true;
    }
}

// Stand-in for Bukkit's PluginCommand: runs its executor, and tab-completes through it when it is a TabCompleter.
package org.bukkit.command;

import java.util.List;

public final class PluginCommand extends Command {
    private CommandExecutor executor = null;

    public PluginCommand(final String name) {
        super(name);
    }

    public void setExecutor(final CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(final CommandSender sender, final String label, final String[] args) {
        return this.executor != null && this.executor.onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(final CommandSender sender, final String label, final String[] args) {
        // Without a TabCompleter this gives null, where Bukkit falls back to online player names.
        if (!(this.executor instanceof TabCompleter))
            return null;

        return ((TabCompleter) this.executor).onTabComplete(sender, this, label, args);
    }
}

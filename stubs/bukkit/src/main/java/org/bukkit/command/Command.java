// Stand-in for Bukkit's Command.
package org.bukkit.command;

public abstract class Command {
    private final String label;

    protected Command(final String name) {
        this.label = name;
    }

    public String getLabel() {
        return this.label;
    }
}

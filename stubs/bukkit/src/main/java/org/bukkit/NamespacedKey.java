// Stand-in for Bukkit's NamespacedKey.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    private final String key;

    /**
     * No check of the key's characters here, while Bukkit rejects an invalid key with
     * IllegalArgumentException.
     */
    public NamespacedKey(final Plugin plugin, final String key) {
        this.key = plugin.getName().toLowerCase() + ":" + key;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof NamespacedKey && ((NamespacedKey) other).key.equals(this.key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return this.key;
    }
}

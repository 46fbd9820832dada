// Stand-in for Bukkit's Ageable interface.
package org.bukkit.entity;

public interface Ageable extends Mob {
    boolean isAdult();
}

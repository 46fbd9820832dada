// Stand-in for Bukkit's Mob interface.
package org.bukkit.entity;

public interface Mob extends LivingEntity {
}

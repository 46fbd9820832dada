// Stand-in for Bukkit's LivingEntity interface.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
}

// Stand-in for Bukkit's Material: the materials the plug-in names, and air and stone.
package org.bukkit;

public enum Material {
    AIR, STONE, COMPASS, LODESTONE, BARRIER,
    PLAYER_HEAD, CREEPER_HEAD, DRAGON_HEAD, SKELETON_SKULL, WITHER_SKELETON_SKULL, ZOMBIE_HEAD, PIGLIN_HEAD
}

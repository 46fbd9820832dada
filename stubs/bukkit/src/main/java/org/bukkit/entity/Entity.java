// Stand-in for Bukkit's Entity interface.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public interface Entity {
    UUID getUniqueId();

    EntityType getType();

    String getName();

    String getCustomName();

    Location getLocation();
}

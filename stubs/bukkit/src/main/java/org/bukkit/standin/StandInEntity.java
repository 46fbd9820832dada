// Stand-in for CraftBukkit's entities: a type, a place and an optional custom name; mobs and ageable mobs below.
package org.bukkit.standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;

public abstract class StandInEntity implements Entity {
    private final UUID uuid;
    private final EntityType type;
    private final String customName;
    Location location;
    final int id;

    protected StandInEntity(final int id, final UUID uuid, final EntityType type, final String customName, final Location location) {
        this.id = id;
        this.uuid = uuid;
        this.type = type;
        this.customName = customName;
        this.location = location;
    }

    @Override
    public UUID getUniqueId() {
        return this.uuid;
    }

    @Override
    public EntityType getType() {
        return this.type;
    }

    @Override
    public String getName() {
        if (this.customName != null)
            return this.customName;

        String name = "";

        for (final String word : this.type.name().split("_"))
            name += " " + word.charAt(0) + word.substring(1).toLowerCase();

        return name.substring(1);
    }

    @Override
    public String getCustomName() {
        return this.customName;
    }

    @Override
    public Location getLocation() {
        return this.location;
    }

    public static class StandInMob extends StandInEntity implements Mob {
        public StandInMob(final int id, final EntityType type, final String customName, final Location location) {
            super(id, UUID.randomUUID(), type, customName, location);
        }
    }

    public static class StandInAgeable extends StandInMob implements Ageable {
        /**
         * Fixed at spawn: babies here never grow up, unlike Bukkit's, which age into adults unless
         * age-locked.
         */
        private final boolean adult;

        public StandInAgeable(final int id, final EntityType type, final String customName, final Location location, final boolean adult) {
            super(id, type, customName, location);
            this.adult = adult;
        }

        @Override
        public boolean isAdult() {
            return this.adult;
        }
    }
}

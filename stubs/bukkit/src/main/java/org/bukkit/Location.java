// Stand-in for Bukkit's Location.
package org.bukkit;

public class Location {
    private final World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(final World world, final double x, final double y, final double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return this.world;
    }

    public double distanceSquared(final Location other) {
        if (other.world != this.world)
            throw new IllegalArgumentException("Cannot measure distance between different worlds");

        return (this.x - other.x) * (this.x - other.x) + (this.y - other.y) * (this.y - other.y)
                + (this.z - other.z) * (this.z - other.z);
    }

    @Override
    public String toString() {
        // Bukkit's Location prints the world, coordinates, pitch and yaw; this stub gives only
        // x,y,z.
        return this.x + "," + this.y + "," + this.z;
    }
}

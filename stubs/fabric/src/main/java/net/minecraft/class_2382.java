// Stand-in for Minecraft's Vec3i (class_2382).
package net.minecraft;

public class class_2382 {
    private final int x;
    private final int y;
    private final int z;

    public class_2382(final int x, final int y, final int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return this.x;
    }

    public int method_10264() {
        return this.y;
    }

    public int method_10260() {
        return this.z;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof class_2382 && ((class_2382) other).x == this.x && ((class_2382) other).y == this.y
                && ((class_2382) other).z == this.z;
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    @Override
    public String toString() {
        return this.x + "," + this.y + "," + this.z;
    }
}

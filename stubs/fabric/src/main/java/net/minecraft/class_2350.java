// Stand-in for Minecraft's Direction (class_2350).
package net.minecraft;

public enum class_2350 {
    field_11033("down", 0, -1, 0), field_11036("up", 0, 1, 0), field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1), field_11039("west", -1, 0, 0), field_11034("east", 1, 0, 0);

    private final String name;
    final class_2382 offset;

    class_2350(final String name, final int x, final int y, final int z) {
        this.name = name;
        this.offset = new class_2382(x, y, z);
    }

    public static class_2350 method_10162(final class_5819 random) {
        return values()[random.method_43048(values().length)];
    }

    public class_2350 method_10153() {
        return values()[this.ordinal() ^ 1];
    }

    @Override
    public String toString() {
        return this.name;
    }
}

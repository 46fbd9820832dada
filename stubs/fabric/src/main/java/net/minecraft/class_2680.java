// Stand-in for Minecraft's BlockState (class_2680): a block and its facing.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;
    private final class_2350 facing;

    public class_2680(final class_2248 block, final class_2350 facing) {
        this.block = block;
        this.facing = facing;
    }

    public class_2248 method_26204() {
        return this.block;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(final class_2769<T> property) {
        // Any other property gives null here, unlike Minecraft, which throws for a property the
        // state lacks.
        return property == class_2318.field_10927 ? (T) this.facing : null;
    }

    public <T extends Comparable<T>> class_2680 method_11657(final class_2769<T> property, final T value) {
        return property == class_2318.field_10927 ? new class_2680(this.block, (class_2350) value) : this;
    }

    public boolean method_26184(final class_5281 world, final class_2338 pos) {
        return this.block.method_9558(this, world, pos);
    }

    public boolean method_26215() {
        return this.block == class_2246.field_10124;
    }

    @Override
    public String toString() {
        return this.block + (this.facing == null ? "" : "[facing=" + this.facing + "]");
    }
}

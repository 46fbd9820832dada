// Stand-in for Minecraft's BlockPos (class_2338).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(final int x, final int y, final int z) {
        super(x, y, z);
    }

    public class_2338 method_10081(final class_2382 offset) {
        return new class_2338(this.method_10263() + offset.method_10263(), this.method_10264() + offset.method_10264(),
                this.method_10260() + offset.method_10260());
    }

    public class_2338 method_10093(final class_2350 direction) {
        return this.method_10081(direction.offset);
    }

    public class_2338 method_10074() {
        return this.method_10093(class_2350.field_11033);
    }

    public class_2338 method_10084() {
        return this.method_10093(class_2350.field_11036);
    }

    public class_2338 method_10095() {
        return this.method_10093(class_2350.field_11043);
    }

    public class_2338 method_10072() {
        return this.method_10093(class_2350.field_11035);
    }

    public class_2338 method_10067() {
        return this.method_10093(class_2350.field_11039);
    }

    public class_2338 method_10078() {
        return this.method_10093(class_2350.field_11034);
    }
}

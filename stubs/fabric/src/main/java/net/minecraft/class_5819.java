// Stand-in for Minecraft's Random (class_5819), seeded.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    public class_5819(final long seed) {
        this.random = new Random(seed);
    }

    public int method_43048(final int bound) {
        return this.random.nextInt(bound);
    }

    public float method_43057() {
        return this.random.nextFloat();
    }
}

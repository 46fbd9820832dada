// Stand-in for Minecraft's HeightRangePlacementModifier (class_6795): a height between two YOffsets, uniform or trapezoid.
package net.minecraft;

import java.util.stream.Stream;

public class class_6795 extends class_6797 {
    private final int min;
    private final int max;
    private final boolean trapezoid;

    private class_6795(final class_5843 min, final class_5843 max, final boolean trapezoid) {
        this.min = min.y;
        this.max = max.y;
        this.trapezoid = trapezoid;
    }

    public static class_6795 method_39634(final class_5843 min, final class_5843 max) {
        return new class_6795(min, max, false);
    }

    public static class_6795 method_39637(final class_5843 min, final class_5843 max) {
        return new class_6795(min, max, true);
    }

    @Override
    public Stream<class_2338> method_14452(final class_5819 random, final class_2338 pos) {
        // No check that min is at most max; Minecraft then returns min.
        final int range = this.max - this.min;
        final int y;

        if (this.trapezoid) {
            // the sum of two uniform halves: most likely in the middle of the range
            y = this.min + random.method_43048(range - range / 2 + 1) + random.method_43048(range / 2 + 1);
        } else {
            y = this.min + random.method_43048(range + 1);
        }

        return Stream.of(new class_2338(pos.method_10263(), y, pos.method_10260()));
    }
}

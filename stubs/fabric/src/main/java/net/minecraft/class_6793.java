// Stand-in for Minecraft's CountPlacementModifier (class_6793): the position, count times.
package net.minecraft;

import java.util.stream.Stream;

public class class_6793 extends class_6797 {
    private final int count;

    private class_6793(final int count) {
        this.count = count;
    }

    public static class_6793 method_39623(final int count) {
        return new class_6793(count);
    }

    @Override
    public Stream<class_2338> method_14452(final class_5819 random, final class_2338 pos) {
        return Stream.generate(() -> pos).limit(this.count);
    }
}

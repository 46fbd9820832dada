// Stand-in for Minecraft's PlacedFeature (class_6796): a configured feature run at the positions its modifiers give.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public class class_6796 {
    private final class_6880<class_2975<?, ?>> feature;
    private final List<class_6797> modifiers;

    public class_6796(final class_6880<class_2975<?, ?>> feature, final List<class_6797> modifiers) {
        this.feature = feature;
        this.modifiers = modifiers;
    }

    /**
     * Unlike Minecraft's, this takes no chunk generator and gives modifiers no placement context.
     */
    public boolean method_39644(final class_5281 world, final class_5819 random, final class_2338 origin) {
        Stream<class_2338> positions = Stream.of(origin);

        for (final class_6797 modifier : this.modifiers)
            positions = positions.flatMap(pos -> modifier.method_14452(random, pos));

        boolean placed = false;

        for (final class_2338 pos : positions.toList())
            placed |= this.feature.comp_349().method_12862(world, random, pos);

        return placed;
    }
}

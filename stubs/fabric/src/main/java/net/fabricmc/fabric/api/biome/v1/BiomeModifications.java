// Stand-in for Fabric API's BiomeModifications: the placed features added to the biomes a selector picks.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

public final class BiomeModifications {
    public static final List<Object[]> FEATURES = new ArrayList<>();

    /**
     * Only records the call in FEATURES, whereas Fabric API applies the feature to the matching
     * biomes as they load.
     */
    public static void addFeature(final Predicate<BiomeSelectionContext> selector, final class_2893.class_2895 step,
            final class_5321<class_6796> placedFeatureKey) {
        FEATURES.add(new Object[] { selector, step, placedFeatureKey });
    }
}

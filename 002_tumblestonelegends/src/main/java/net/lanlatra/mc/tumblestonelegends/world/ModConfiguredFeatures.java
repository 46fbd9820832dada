/*
 * Builds three configured tumblestone features for a bootstrap context. Each pairs the single
 * ModFeature.TUMBLESTONE instance with a ModTumblestoneFeatureConfig that holds a target built
 * from the TUMBLESTONE_PLACEABLES tag and a weighted list of four Cobblemon states of one kind:
 * small, medium and large budding, then the cluster. registerKey makes the keys in the MODID
 * namespace. ModPlacedFeatures resolves these same keys, so renaming one here means renaming it
 * there too.
 */
package net.lanlatra.mc.tumblestonelegends.world;

import com.cobblemon.mod.common.CobblemonBlocks;

import java.util.List;

import net.lanlatra.mc.tumblestonelegends.TumblestoneLegends;
import net.lanlatra.mc.tumblestonelegends.util.ModTags;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3798;
import net.minecraft.class_3825;
import net.minecraft.class_4651;
import net.minecraft.class_5321;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

public class ModConfiguredFeatures {
    public static final class_5321<class_2975<?, ?>> TUMBLESTONE = registerKey("tumblestone");
    public static final class_5321<class_2975<?, ?>> BLACK_TUMBLESTONE = registerKey("black_tumblestone");
    public static final class_5321<class_2975<?, ?>> SKY_TUMBLESTONE = registerKey("sky_tumblestone");

    public static void bootstrap(class_7891<class_2975<?, ?>> context) {
        // Built once and shared by all three configs, so a change here affects every kind.
        class_3825 tumblestoneFilteredBlocks = new class_3798(ModTags.Blocks.TUMBLESTONE_PLACEABLES);

        // Weights 0.1, 0.2, 0.3 and 0.4 sum to 1.0, so ModTumblestoneFeature picks the small
        // budding state 10% of the time and the cluster 40%; only the ratios matter, because the
        // feature scales its draw by the total.
        List<ModTumblestoneFeatureConfig.BlockPlace> tumblestones = List.of(
                ModTumblestoneFeatureConfig.addBlock(class_4651.method_38433(CobblemonBlocks.SMALL_BUDDING_TUMBLESTONE.method_9564()), 0.1f),
                ModTumblestoneFeatureConfig.addBlock(class_4651.method_38433(CobblemonBlocks.MEDIUM_BUDDING_TUMBLESTONE.method_9564()), 0.2f),
                ModTumblestoneFeatureConfig.addBlock(class_4651.method_38433(CobblemonBlocks.LARGE_BUDDING_TUMBLESTONE.method_9564()), 0.3f),
                ModTumblestoneFeatureConfig.addBlock(class_4651.method_38433(CobblemonBlocks.TUMBLESTONE_CLUSTER.method_9564()), 0.4f)
        );
        // Same weights as the plain list, so each kind has the same stage odds.
        List<ModTumblestoneFeatureConfig.BlockPlace> blackTumblestones = List.of(
                ModTumblestoneFeatureConfig.addBlock(class_4651.method_38433(CobblemonBlocks.SMALL_BUDDING_BLACK_TUMBLESTONE.method_9564()), 0.1f),
                ModTumblestoneFeatureConfig.addBlock(class_4651.method_38433(CobblemonBlocks.MEDIUM_BUDDING_BLACK_TUMBLESTONE.method_9564()), 0.2f),
                ModTumblestoneFeatureConfig.addBlock(class_4651.method_38433(CobblemonBlocks.LARGE_BUDDING_BLACK_TUMBLESTONE.method_9564()), 0.3f),
                ModTumblestoneFeatureConfig.addBlock(class_4651.method_38433(CobblemonBlocks.BLACK_TUMBLESTONE_CLUSTER.method_9564()), 0.4f)
        );
        List<ModTumblestoneFeatureConfig.BlockPlace> skyTumblestones = List.of(
                ModTumblestoneFeatureConfig.addBlock(class_4651.method_38433(CobblemonBlocks.SMALL_BUDDING_SKY_TUMBLESTONE.method_9564()), 0.1f),
                ModTumblestoneFeatureConfig.addBlock(class_4651.method_38433(CobblemonBlocks.MEDIUM_BUDDING_SKY_TUMBLESTONE.method_9564()), 0.2f),
                ModTumblestoneFeatureConfig.addBlock(class_4651.method_38433(CobblemonBlocks.LARGE_BUDDING_SKY_TUMBLESTONE.method_9564()), 0.3f),
                ModTumblestoneFeatureConfig.addBlock(class_4651.method_38433(CobblemonBlocks.SKY_TUMBLESTONE_CLUSTER.method_9564()), 0.4f)
        );

        // All three use one feature instance and one target; only the entry list differs between
        // them.
        register(context, TUMBLESTONE, ModFeature.TUMBLESTONE, new ModTumblestoneFeatureConfig(tumblestoneFilteredBlocks, tumblestones));
        register(context, BLACK_TUMBLESTONE, ModFeature.TUMBLESTONE, new ModTumblestoneFeatureConfig(tumblestoneFilteredBlocks, blackTumblestones));
        register(context, SKY_TUMBLESTONE, ModFeature.TUMBLESTONE, new ModTumblestoneFeatureConfig(tumblestoneFilteredBlocks, skyTumblestones));
    }

    /**
     * Public so other classes can name a configured feature; for example "sky_tumblestone" becomes
     * tumblestone-legends:sky_tumblestone in the registry given by class_7924.field_41239.
     */
    public static class_5321<class_2975<?, ?>> registerKey(String name) {
        return class_5321.method_29179(class_7924.field_41239, class_2960.method_60655(TumblestoneLegends.MODID, name));
    }

    /**
     * The type parameters tie the configuration to the feature's own config type, so a config of
     * another kind fails to compile; method_46838 then hands the wrapped pair to the context under
     * key.
     */
    private static <FC extends class_3037, F extends class_3031<FC>> void register(class_7891<class_2975<?, ?>> context,
                                                                                  class_5321<class_2975<?, ?>> key, F feature, FC configuration) {
        context.method_46838(key, new class_2975<>(feature, configuration));
    }
}

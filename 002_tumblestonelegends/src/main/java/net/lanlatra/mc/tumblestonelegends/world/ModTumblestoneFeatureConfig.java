/*
 * Holds one feature's settings: a rule test that the supporting block must pass, and a list of
 * weighted state providers. The codecs read and write these under the keys target, to_place and
 * weight.
 */
package net.lanlatra.mc.tumblestonelegends.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_3037;
import net.minecraft.class_3825;
import net.minecraft.class_4651;

public class ModTumblestoneFeatureConfig implements class_3037 {

    public final class_3825 target;
    public final List<BlockPlace> toPlace;

    public static final Codec<ModTumblestoneFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_3825.field_25012.fieldOf("target").forGetter(config -> config.target),
            Codec.list(BlockPlace.CODEC).fieldOf("to_place").forGetter(config -> config.toPlace)
    ).apply(instance, ModTumblestoneFeatureConfig::new));


    public ModTumblestoneFeatureConfig(class_3825 target, List<BlockPlace> toPlace) {
        this.target = target;
        this.toPlace = toPlace;
    }

    /**
     * Weights are relative, because ModTumblestoneFeature sums them before picking: weights of 1
     * and 3 give 25% and 75%.
     */
    public static BlockPlace addBlock(class_4651 block, float weight) {
        return new BlockPlace(block, weight);
    }

    public static class BlockPlace {
        public final class_4651 toPlace;
        public final float weight;

        /**
         * The outer CODEC uses this through Codec.list, so each item in to_place is an object with
         * its own to_place and weight fields.
         */
        public static final Codec<BlockPlace> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_4651.field_24937.fieldOf("to_place").forGetter(config -> config.toPlace),
                Codec.FLOAT.fieldOf("weight").forGetter(config -> config.weight)
        ).apply(instance, BlockPlace::new));

        public BlockPlace(class_4651 blockStateProvider, float weight) {
            this.toPlace = blockStateProvider;
            this.weight = weight;
        }
    }
}

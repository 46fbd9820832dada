/*
 * Creates the one ModTumblestoneFeature instance, which reads its configs through
 * ModTumblestoneFeatureConfig.CODEC. register() adds that instance under MODID:tumblestone.
 * TumblestoneLegends calls register() at startup, and ModConfiguredFeatures builds its configs on
 * this same instance.
 */
package net.lanlatra.mc.tumblestonelegends.world;

import net.lanlatra.mc.tumblestonelegends.TumblestoneLegends;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public abstract class ModFeature<FC extends class_3037> {
    public static final class_5321<class_3031<?>> TUMBLESTONE_KEY = class_5321.method_29179(class_7924.field_41267, class_2960.method_60655(TumblestoneLegends.MODID, "tumblestone"));

    public static final class_3031<ModTumblestoneFeatureConfig> TUMBLESTONE = new ModTumblestoneFeature(ModTumblestoneFeatureConfig.CODEC);

    public static final void register() {
        class_2378.method_39197(class_7923.field_41144, TUMBLESTONE_KEY, TUMBLESTONE);
    }
}

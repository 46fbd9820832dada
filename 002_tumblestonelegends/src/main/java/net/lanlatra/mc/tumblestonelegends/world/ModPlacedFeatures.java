/*
 * Turns the configured tumblestone features into four placed features, each a configured-feature
 * entry plus an ordered list of placement modifiers. bootstrap resolves entries through the
 * context's lookup of the registry ModConfiguredFeatures registers into, so those keys must exist
 * there. Sky tumblestone is placed twice from one configured feature, with two height bands that
 * overlap between 120 and 180.
 */
package net.lanlatra.mc.tumblestonelegends.world;

import java.util.List;

import net.lanlatra.mc.tumblestonelegends.TumblestoneLegends;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_5321;
import net.minecraft.class_5843;
import net.minecraft.class_6793;
import net.minecraft.class_6795;
import net.minecraft.class_6796;
import net.minecraft.class_6797;
import net.minecraft.class_6880;
import net.minecraft.class_7871;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

public class ModPlacedFeatures {
    public static final class_5321<class_6796> TUMBLESTONE = registerKey("tumblestone");
    public static final class_5321<class_6796> BLACK_TUMBLESTONE = registerKey("black_tumblestone");
    public static final class_5321<class_6796> SKY_TUMBLESTONE_UPPER = registerKey("sky_tumblestone_upper");
    public static final class_5321<class_6796> SKY_TUMBLESTONE_LOWER = registerKey("sky_tumblestone_lower");

    public static void bootstrap(class_7891<class_6796> context) {
        // Lookup into the same registry that ModConfiguredFeatures.registerKey uses, so
        // method_46747 is given keys from that class.
        class_7871<class_2975<?, ?>> configuredFeatures = context.method_46799(class_7924.field_41239);

        // Each placement gets a class_6793 modifier built from a number (50 for the plain and
        // black kinds, 25 for each sky band) and a class_6795 band built from two class_5843
        // values; plain and lower sky use method_39634, while black and upper sky use
        // method_39637.
        register(context, TUMBLESTONE, configuredFeatures.method_46747(ModConfiguredFeatures.TUMBLESTONE), class_6793.method_39623(50),
                class_6795.method_39634(class_5843.method_33841(-50), class_5843.method_33841(160)));
        register(context, BLACK_TUMBLESTONE, configuredFeatures.method_46747(ModConfiguredFeatures.BLACK_TUMBLESTONE), class_6793.method_39623(50),
                class_6795.method_39637(class_5843.method_33841(-160), class_5843.method_33841(140)));
        register(context, SKY_TUMBLESTONE_UPPER, configuredFeatures.method_46747(ModConfiguredFeatures.SKY_TUMBLESTONE), class_6793.method_39623(25),
                class_6795.method_39637(class_5843.method_33841(120), class_5843.method_33841(320)));
        register(context, SKY_TUMBLESTONE_LOWER, configuredFeatures.method_46747(ModConfiguredFeatures.SKY_TUMBLESTONE), class_6793.method_39623(25),
                class_6795.method_39634(class_5843.method_33841(80), class_5843.method_33841(180)));
    }

    public static class_5321<class_6796> registerKey(String name) {
        return class_5321.method_29179(class_7924.field_41245, class_2960.method_60655(TumblestoneLegends.MODID, name));
    }

    private static <FC extends class_3037, F extends class_3031<FC>> void register(class_7891<class_6796> context,
                                                                                  class_5321<class_6796> key, class_6880<class_2975<?, ?>> configuration,
                                                                                  class_6797... modifiers) {
        // List.of keeps the modifiers in the order they were passed and throws if any element is
        // null.
        context.method_46838(key, new class_6796(configuration, List.of(modifiers)));
    }
}

// Stand-in for Cobblemon's blocks: the twelve tumblestone buds and clusters, each staying only against a block behind it.
package com.cobblemon.mod.common;

import net.minecraft.class_2248;
import net.minecraft.class_2318;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5281;

public final class CobblemonBlocks {
    public static final class_2248 SMALL_BUDDING_TUMBLESTONE = bud("small_budding_tumblestone");
    public static final class_2248 MEDIUM_BUDDING_TUMBLESTONE = bud("medium_budding_tumblestone");
    public static final class_2248 LARGE_BUDDING_TUMBLESTONE = bud("large_budding_tumblestone");
    public static final class_2248 TUMBLESTONE_CLUSTER = bud("tumblestone_cluster");
    public static final class_2248 SMALL_BUDDING_BLACK_TUMBLESTONE = bud("small_budding_black_tumblestone");
    public static final class_2248 MEDIUM_BUDDING_BLACK_TUMBLESTONE = bud("medium_budding_black_tumblestone");
    public static final class_2248 LARGE_BUDDING_BLACK_TUMBLESTONE = bud("large_budding_black_tumblestone");
    public static final class_2248 BLACK_TUMBLESTONE_CLUSTER = bud("black_tumblestone_cluster");
    public static final class_2248 SMALL_BUDDING_SKY_TUMBLESTONE = bud("small_budding_sky_tumblestone");
    public static final class_2248 MEDIUM_BUDDING_SKY_TUMBLESTONE = bud("medium_budding_sky_tumblestone");
    public static final class_2248 LARGE_BUDDING_SKY_TUMBLESTONE = bud("large_budding_sky_tumblestone");
    public static final class_2248 SKY_TUMBLESTONE_CLUSTER = bud("sky_tumblestone_cluster");

    private static class_2248 bud(final String name) {
        return new class_2248(class_2960.method_60655("cobblemon", name)) {
            @Override
            public boolean method_9558(final class_2680 state, final class_5281 world, final class_2338 pos) {
                final class_2350 facing = state.method_11654(class_2318.field_10927);
                return !world.method_8320(pos.method_10093(facing.method_10153())).method_26215();
            }
        };
    }
}

/*
 * Holds tag keys in the MODID namespace; the one tag, tumblestone_placeables, is what every
 * tumblestone config's target is built from, so it decides which neighbouring states can hold a
 * tumblestone.
 */
package net.lanlatra.mc.tumblestonelegends.util;

import net.lanlatra.mc.tumblestonelegends.TumblestoneLegends;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class ModTags {
    public static class Blocks {
        public static final class_6862<class_2248> TUMBLESTONE_PLACEABLES = createTag("tumblestone_placeables");

        private static class_6862<class_2248> createTag(String name) {
            return class_6862.method_40092(class_7924.field_41254, class_2960.method_60655(TumblestoneLegends.MODID, name));
        }
    }
}

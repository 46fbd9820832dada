/*
 * Adds the mod's four placed features to every biome that BiomeSelectors.foundInOverworld selects,
 * all at the one generation step class_2893.class_2895.field_13176.
 */
package net.lanlatra.mc.tumblestonelegends.world.gen;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.lanlatra.mc.tumblestonelegends.world.ModPlacedFeatures;
import net.minecraft.class_2893;

public class ModWorldGenerator {
    public static void generate() {
        // TumblestoneLegendsIT checks the order of these calls entry by entry.
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176, ModPlacedFeatures.TUMBLESTONE);
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176, ModPlacedFeatures.BLACK_TUMBLESTONE);
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176, ModPlacedFeatures.SKY_TUMBLESTONE_UPPER);
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176, ModPlacedFeatures.SKY_TUMBLESTONE_LOWER);
    }
}

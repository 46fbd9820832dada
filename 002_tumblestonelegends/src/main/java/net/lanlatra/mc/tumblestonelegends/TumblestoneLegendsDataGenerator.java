/*
 * Supplies the mod's data-generation entrypoint. buildRegistry gives the registry builder
 * ModConfiguredFeatures.bootstrap under class_7924.field_41239 and ModPlacedFeatures.bootstrap
 * under field_41245. The single provider added to a new pack adds every entry found under those
 * same two keys, so both methods have to name the same keys.
 */
package net.lanlatra.mc.tumblestonelegends;

import net.lanlatra.mc.tumblestonelegends.world.ModConfiguredFeatures;
import net.lanlatra.mc.tumblestonelegends.world.ModPlacedFeatures;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricDynamicRegistryProvider;
import net.minecraft.class_7225;
import net.minecraft.class_7877;
import net.minecraft.class_7924;

public class TumblestoneLegendsDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();

		pack.addProvider((output, registriesFuture) -> new FabricDynamicRegistryProvider(output, registriesFuture) {
			@Override
			protected void configure(class_7225.class_7874 registries, Entries entries) {
				entries.addAll(registries.method_46762(class_7924.field_41239));
				entries.addAll(registries.method_46762(class_7924.field_41245));
			}

			@Override
			public String method_10321() {
				// This is the name the provider reports to the data generator.
				return "World Gen";
			}
		});
	}

	@Override
	public void buildRegistry(class_7877 registryBuilder) {
		registryBuilder.method_46777(class_7924.field_41239, ModConfiguredFeatures::bootstrap);
		registryBuilder.method_46777(class_7924.field_41245, ModPlacedFeatures::bootstrap);
	}
}

/*
 * Mod entry point: on startup it logs the mod's name and version from loader metadata, then
 * registers the tumblestone feature and calls the world generator setup, in that order.
 */
package net.lanlatra.mc.tumblestonelegends;

import net.lanlatra.mc.tumblestonelegends.world.ModFeature;
import net.lanlatra.mc.tumblestonelegends.world.gen.ModWorldGenerator;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TumblestoneLegends implements ModInitializer {
	public static final String MODID = "tumblestone-legends";
	public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

	@Override
	public void onInitialize() {
		// Optional.get throws when no loaded mod has the id MODID, so MODID must equal the id in
		// the mod's metadata.
		ModContainer mod = FabricLoader.getInstance().getModContainer(MODID).get();
		LOGGER.info("Launching " + mod.getMetadata().getName() + " v" + mod.getMetadata().getVersion());

		ModFeature.register();
		ModWorldGenerator.generate();
	}
}

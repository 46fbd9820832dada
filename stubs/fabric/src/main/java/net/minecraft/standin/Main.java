// Stand-in for Minecraft 1.21.1 with Fabric Loader: loads a mod jar, runs its entrypoints, takes its generated data, and generates chunks of a seeded overworld.
package net.minecraft.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarFile;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.ModMetadata;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2405;
import net.minecraft.class_2680;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_7877;

public class Main {
    private final PrintStream out;
    private final ClassLoader loader;
    private final JsonObject entrypoints;
    public final Map<Object, Object> data = new LinkedHashMap<>();

    public Main(final File modJar, final PrintStream out) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        this.out = out;
        this.loader = new URLClassLoader(new URL[] { modJar.toURI().toURL() }, Main.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(this.loader);

        final JsonObject json;

        try (JarFile jar = new JarFile(modJar)) {
            json = JsonParser.parseReader(new InputStreamReader(jar.getInputStream(jar.getEntry("fabric.mod.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        }

        this.entrypoints = json.getAsJsonObject("entrypoints");
        FabricLoader.getInstance().addMod(new ModContainer(new ModMetadata(json.get("id").getAsString(),
                json.get("name").getAsString(), json.get("version").getAsString())));
    }

    /** Usage: Main MOD_JAR [SEED [CHUNKS [STONE_HEIGHT]]] */
    public static void main(final String[] args) throws Exception {
        final Main game = new Main(new File(args[0]), System.out);
        game.launch();
        game.generate(args.length > 1 ? Long.parseLong(args[1]) : 1L, args.length > 2 ? Integer.parseInt(args[2]) : 4,
                args.length > 3 ? Integer.parseInt(args[3]) : 64);
    }

    private List<Object> entrypoints(final String name) throws Exception {
        final List<Object> instances = new ArrayList<>();

        if (this.entrypoints.has(name)) {
            for (final JsonElement className : this.entrypoints.getAsJsonArray(name))
                instances.add(this.loader.loadClass(className.getAsString()).getDeclaredConstructor().newInstance());
        }

        return instances;
    }

    /** Runs the `main` entrypoints, then the `fabric-datagen` ones: their registries are built and their providers' entries become this game's data. */
    public void launch() throws Exception {
        for (final Object entrypoint : this.entrypoints("main"))
            ((ModInitializer) entrypoint).onInitialize();

        for (final Object[] feature : BiomeModifications.FEATURES)
            this.out.println("biome modification: " + feature[1] + " " + feature[2]);

        for (final Object entrypoint : this.entrypoints("fabric-datagen")) {
            final class_7877 registryBuilder = new class_7877();
            ((DataGeneratorEntrypoint) entrypoint).buildRegistry(registryBuilder);

            final FabricDataGenerator generator = new FabricDataGenerator(new FabricDataOutput(this.data), registryBuilder.method_46781());
            ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);

            for (final class_2405 provider : generator.providers) {
                this.out.println("data provider: " + provider.method_10321());
                provider.method_10319();
            }
        }

        for (final Object key : this.data.keySet())
            this.out.println("data: " + key);
    }

    /** Generates chunks 0 to count - 1 along x: stone up to stoneHeight, deepslate below y 0, caves of air; then the overworld's placed features in each. */
    @SuppressWarnings("unchecked")
    public class_5281 generate(final long seed, final int chunks, final int stoneHeight) {
        final class_5281 world = new class_5281();
        // One random, seeded once, serves terrain, caves and every feature, while Minecraft
        // reseeds for each chunk and feature from the world seed.
        final class_5819 random = new class_5819(seed);

        for (int chunk = 0; chunk < chunks; chunk++) {
            for (int x = chunk * 16; x < chunk * 16 + 16; x++) {
                for (int z = 0; z < 16; z++) {
                    // Terrain is flat stone and deepslate from y -64, with none of the biomes or
                    // noise of Minecraft's generator.
                    for (int y = -64; y < stoneHeight; y++)
                        world.method_8652(new class_2338(x, y, z), (y < 0 ? class_2246.field_28888 : class_2246.field_10340).method_9564(), 2);
                }
            }

            // Spheres of air take the place of Minecraft's cave carvers.
            for (int cave = 0; cave < 16 && stoneHeight > -60; cave++) {
                final class_2338 center = new class_2338(chunk * 16 + random.method_43048(16), -60 + random.method_43048(stoneHeight + 60), random.method_43048(16));
                final int radius = 3 + random.method_43048(4);

                for (int dx = -radius; dx <= radius; dx++) {
                    for (int dy = -radius; dy <= radius; dy++) {
                        for (int dz = -radius; dz <= radius; dz++) {
                            if (dx * dx + dy * dy + dz * dz <= radius * radius)
                                world.method_8652(new class_2338(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz), class_2246.field_10124.method_9564(), 2);
                        }
                    }
                }
            }
        }

        world.placed.clear();
        // All chunks share this one context, so, unlike in Minecraft, the outcome of a feature's
        // biome selector does not vary between chunks.
        final BiomeSelectionContext overworld = () -> true;

        for (int chunk = 0; chunk < chunks; chunk++) {
            // Features run in the order they were added, not by Minecraft's generation steps.
            for (final Object[] feature : BiomeModifications.FEATURES) {
                if (((Predicate<BiomeSelectionContext>) feature[0]).test(overworld))
                    ((class_6796) this.data.get(feature[2])).method_39644(world, random, new class_2338(chunk * 16, 0, 0));
            }
        }

        final Map<String, Integer> totals = new TreeMap<>();

        for (final class_2338 pos : world.placed) {
            final class_2680 state = world.method_8320(pos);
            this.out.println("placed " + state + " at " + pos);
            totals.merge(state.method_26204().toString(), 1, Integer::sum);
        }

        totals.forEach((block, total) -> this.out.println("total " + block + ": " + total));
        return world;
    }
}

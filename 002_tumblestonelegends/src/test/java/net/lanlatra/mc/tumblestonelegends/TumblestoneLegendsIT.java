/*
 * Launches the mod jar once in a test game and captures what it prints. It then checks the log,
 * the feature registry, the biome modifications, the generated data and how the tumblestone
 * features grow. room builds a small world whose placed list records the positions set afterwards.
 * grow runs a configured feature from the generated data at 0,1,0 with a random built from the
 * given seed.
 */
package net.lanlatra.mc.tumblestonelegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.lanlatra.mc.tumblestonelegends.world.ModConfiguredFeatures;
import net.lanlatra.mc.tumblestonelegends.world.ModFeature;
import net.lanlatra.mc.tumblestonelegends.world.ModPlacedFeatures;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2975;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_7923;
import net.minecraft.standin.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod as the stand-in game loads its jar: entrypoints, generated data, and its feature growing tumblestones. */
class TumblestoneLegendsIT {
    /**
     * Both fields are set once in launch and read by every test.
     */
    private static Main game;
    private static String output;

    @BeforeAll
    static void launch() throws Exception {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final PrintStream stdout = System.out;
        // System.out is swapped for a buffer while the game launches, and Main is handed that
        // swapped stream, so its log lines land in bytes. finally restores the real stream even
        // when launch throws.
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));

        try {
            game = new Main(new File("target/tumblestone-legends.jar"), System.out);
            game.launch();
        } finally {
            System.setOut(stdout);
        }

        output = bytes.toString(StandardCharsets.UTF_8);
    }

    /** A 16 by 16 layer at y 0 of the floor block, air at y 1, and at y 2 the ceiling block (null: none). */
    private static class_5281 room(final class_2248 floor, final class_2248 ceiling) {
        final class_5281 world = new class_5281();

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                world.method_8652(new class_2338(x, 0, z), floor.method_9564(), 2);

                if (ceiling != null)
                    world.method_8652(new class_2338(x, 2, z), ceiling.method_9564(), 2);
            }
        }

        // Clearing drops the room's own blocks, so placed holds only what a feature sets later.
        world.placed.clear();
        return world;
    }

    private static boolean grow(final class_5321<class_2975<?, ?>> configured, final class_5281 world, final long seed) {
        // Runs the feature at 0,1,0, which is the air layer just above the floor.
        return ((class_2975<?, ?>) game.data.get(configured)).method_12862(world, new class_5819(seed), new class_2338(0, 1, 0));
    }

    @Test
    void startLogsRegistersTheFeatureAndAddsTheFourPlacedFeaturesToTheOverworld() {
        assertTrue(output.startsWith("INFO tumblestone-legends - Launching Tumblestone Legends v1.0.0\n"), output);
        assertSame(ModFeature.TUMBLESTONE, class_7923.field_41144.method_29107(ModFeature.TUMBLESTONE_KEY));

        final List<class_5321<class_6796>> keys = List.of(ModPlacedFeatures.TUMBLESTONE, ModPlacedFeatures.BLACK_TUMBLESTONE,
                ModPlacedFeatures.SKY_TUMBLESTONE_UPPER, ModPlacedFeatures.SKY_TUMBLESTONE_LOWER);
        // There are four modifications, in the order ModWorldGenerator adds them, and index 2 of
        // each entry holds the placed-feature key.
        assertEquals(4, BiomeModifications.FEATURES.size());

        for (int i = 0; i < 4; i++) {
            assertEquals(keys.get(i), BiomeModifications.FEATURES.get(i)[2]);
            assertTrue(output.contains("biome modification: underground_ores " + keys.get(i) + "\n"), output);
        }
    }

    @Test
    void dataHoldsThePlacedFeaturesWithTheirCountsHeightsAndConfiguredFeatures() {
        // Seven entries: the four placed features and three configured ones, since both sky
        // placements share sky_tumblestone.
        assertEquals(7, game.data.size(), output);
        assertTrue(output.contains("data: ResourceKey[minecraft:worldgen/configured_feature / tumblestone-legends:sky_tumblestone]"), output);

        // Each row gives the placed key, the per-run count that splits the 400 attempts, the
        // lowest and highest y allowed, and the name part its buds must carry.
        final Object[][] expected = { { ModPlacedFeatures.TUMBLESTONE, 50, -50, 160, "tumblestone" },
                { ModPlacedFeatures.BLACK_TUMBLESTONE, 50, -160, 140, "black_tumblestone" },
                { ModPlacedFeatures.SKY_TUMBLESTONE_UPPER, 25, 120, 320, "sky_tumblestone" },
                { ModPlacedFeatures.SKY_TUMBLESTONE_LOWER, 25, 80, 180, "sky_tumblestone" } };

        for (final Object[] placed : expected) {
            // every spot is air over stone, so every attempt grows one bud facing up
            final class_5281 world = new class_5281() {
                @Override
                public class_2680 method_8320(final class_2338 pos) {
                    return this.placed.contains(pos) ? super.method_8320(pos) : class_2246.field_10340.method_9564();
                }

                @Override
                public boolean method_22347(final class_2338 pos) {
                    return !this.placed.contains(pos);
                }
            };
            final int attempts = 400;

            // 400 / 50 gives 8 runs for the first two rows and 400 / 25 gives 16 runs for the sky
            // rows, each run seeded with i, so every row makes about 400 attempts.
            for (int i = 0; i < attempts / (int) placed[1]; i++)
                ((class_6796) game.data.get(placed[0])).method_39644(world, new class_5819(i), new class_2338(0, 0, 0));

            int low = Integer.MAX_VALUE, high = Integer.MIN_VALUE;

            for (final class_2338 pos : world.placed) {
                low = Math.min(low, pos.method_10264());
                high = Math.max(high, pos.method_10264());
                final String state = world.method_8320(pos).toString();
                // Without the second check, the [a-z_]* prefix would let black_tumblestone pass
                // the plain tumblestone row. black must appear exactly when the row's name has it.
                assertTrue(state.matches("cobblemon:[a-z_]*" + placed[4] + "(_cluster)?\\[facing=up]") && !state.contains("black") == !placed[4].toString().contains("black"), state);
            }

            // More than 400 * 9 / 10 = 360 buds must land.
            assertTrue(world.placed.size() > attempts * 9 / 10, placed[0] + " attempts: " + world.placed.size());
            // Heights must stay within the row's range and spread over more than half of it. For
            // tumblestone, high - low must be above (160 - -50) / 2 = 105.
            assertTrue(low >= (int) placed[2] && high <= (int) placed[3] && high - low > ((int) placed[3] - (int) placed[2]) / 2, placed[0] + " " + low + ".." + high);
        }
    }

    @Test
    void growingPicksBudsByWeightAndFacesUpOnAPlaceableFloor() {
        final Map<String, Integer> counts = new TreeMap<>();
        final class_5281 world = room(class_2246.field_10340, null);

        for (int seed = 0; seed < 1000; seed++) {
            assertTrue(grow(ModConfiguredFeatures.TUMBLESTONE, world, seed));
            // The newest placement is this seed's bud, one block above the floor.
            final class_2338 pos = world.placed.get(world.placed.size() - 1);
            assertEquals(1, pos.method_10264());
            final String state = world.method_8320(pos).toString();
            assertTrue(state.endsWith("[facing=up]"), state);
            counts.merge(state, 1, Integer::sum);
            // Setting the spot back lets the next seed grow into the same room.
            world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
        }

        final int small = counts.get("cobblemon:small_budding_tumblestone[facing=up]");
        final int medium = counts.get("cobblemon:medium_budding_tumblestone[facing=up]");
        final int large = counts.get("cobblemon:large_budding_tumblestone[facing=up]");
        final int cluster = counts.get("cobblemon:tumblestone_cluster[facing=up]");
        // Buds get rarer the smaller they are: the cluster alone exceeds 300 of 1000, and the
        // small bud stays above 50.
        assertTrue(small > 50 && small < medium && medium < large && large < cluster && cluster > 300, counts.toString());
    }

    @Test
    void growingNeedsAirAndAPlaceableBlockBehindAndNotAllSixNeighboursSolid() {
        final class_5281 filled = room(class_2246.field_10340, null);
        // Stone over the whole y 1 layer leaves no air at 0,1,0.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++)
                filled.method_8652(new class_2338(x, 1, z), class_2246.field_10340.method_9564(), 2);
        }
        filled.placed.clear();
        assertFalse(grow(ModConfiguredFeatures.TUMBLESTONE, filled, 1), "only into air");
        assertTrue(filled.placed.isEmpty());

        // snow below is not placeable: a random direction, against the stone ceiling only when it faces down
        int grown = 0;
        for (int seed = 0; seed < 60; seed++) {
            final class_5281 world = room(class_2246.field_10477, class_2246.field_10340);
            // Only some seeds grow here, and those only as a downward bud on the stone ceiling.
            if (grow(ModConfiguredFeatures.BLACK_TUMBLESTONE, world, seed)) {
                grown++;
                assertTrue(world.method_8320(world.placed.get(0)).toString().matches("cobblemon:.*black.*\\[facing=down]"));
            } else {
                assertTrue(world.placed.isEmpty());
            }

            assertFalse(grow(ModConfiguredFeatures.TUMBLESTONE, room(class_2246.field_10477, class_2246.field_10477), seed), "snow is not in the tag");

            // every air cell closed in by stone on four sides, stone above and snow below
            final class_5281 cells = room(class_2246.field_10477, class_2246.field_10340);
            // Stone goes where x + z is odd: x 0 starts z at -1, x 1 starts it at 0, and each
            // steps by 2. So air cell 0,1,0 has stone at x ±1 and z ±1, and the range -1 to 16
            // closes the room's edge cells too.
            for (int x = -1; x <= 16; x++) {
                for (int z = Math.floorMod(x, 2) - 1; z <= 16; z += 2)
                    cells.method_8652(new class_2338(x, 1, z), class_2246.field_10340.method_9564(), 2);
            }
            assertFalse(grow(ModConfiguredFeatures.TUMBLESTONE, cells, seed), "not with all six neighbours solid");
        }

        // Of 60 seeds, more than 3 and fewer than 30 must grow, so the downward direction comes up
        // only sometimes.
        assertTrue(grown > 3 && grown < 30, "grown " + grown);
    }
}

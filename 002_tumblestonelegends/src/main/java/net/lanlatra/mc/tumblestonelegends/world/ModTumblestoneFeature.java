/*
 * Tries to place one tumblestone state per call at a randomly offset position. It draws one entry
 * from the config's weighted list and asks that entry's provider for a state. The state then
 * either stands on a target-matching block below, or attaches to a target-matching neighbour on
 * one randomly chosen side, with class_2318.field_10927 set so the state points away from that
 * support.
 */
package net.lanlatra.mc.tumblestonelegends.world;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2318;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3825;
import net.minecraft.class_5281;
import net.minecraft.class_5821;

public class ModTumblestoneFeature extends class_3031<ModTumblestoneFeatureConfig> {
    public ModTumblestoneFeature(Codec<ModTumblestoneFeatureConfig> configCodec) {
        super(configCodec);
    }

    /**
     * Returns true only when it writes a block; every false return leaves the world unchanged.
     */
    @Override
    public boolean method_13151(class_5821<ModTumblestoneFeatureConfig> context) {
        ModTumblestoneFeatureConfig config = context.method_33656();
        class_5281 structureWorldAccess = context.method_33652();
        class_2338 blockPos = context.method_33655();

        class_3825 target = config.target;

        // random horizontal offset within the chunk
        blockPos = blockPos.method_10081(new class_2382(context.method_33654().method_43048(16), 0, context.method_33654().method_43048(16)));

        // pick one of the entries according to its weight
        float totalWeight = 0;
        // Weights need not sum to 1. An empty list leaves totalWeight at 0, and the later get(0)
        // then throws.
        for (int i = 0; i < config.toPlace.size(); i++) {
            totalWeight += config.toPlace.get(i).weight;
        }
        float randomWeight = context.method_33654().method_43057() * totalWeight;

        int blockStateIndex = 0;
        float accumulatedWeight = 0;
        // Cumulative scan: with weights 0.1, 0.2, 0.3, 0.4 and randomWeight 0.25, the running sums
        // are 0.1 and then 0.3, so the loop stops at index 1. Because the test is <=, a draw of
        // exactly 0 selects the first entry.
        for (blockStateIndex = 0; blockStateIndex < config.toPlace.size(); blockStateIndex++) {
            accumulatedWeight += config.toPlace.get(blockStateIndex).weight;
            if (randomWeight <= accumulatedWeight) {
                break;
            }
        }
        class_2680 blockState = config.toPlace.get(blockStateIndex).toPlace.method_23455(context.method_33654(), blockPos);

        if (!structureWorldAccess.method_22347(blockPos) && blockState.method_26204() != class_2246.field_10477) {
            return false;
        }

        // Standing case: the state is pointed to class_2350.field_11036 and written only if
        // method_26184 accepts it at this position.
        if (target.method_16768(structureWorldAccess.method_8320(blockPos.method_10074()), context.method_33654())) {
            blockState = blockState.method_11657(class_2318.field_10927, class_2350.field_11036);
            if (blockState.method_26184(structureWorldAccess, blockPos)) {
                structureWorldAccess.method_8652(blockPos, blockState, 2);
                return true;
            } else {
                return false;
            }
        } else {
            // Only one side is tried per call, and the support must be the neighbour opposite the
            // chosen direction, so a miss returns false.
            class_2350 direction = class_2350.method_10162(context.method_33654());

            if (!target.method_16768(structureWorldAccess.method_8320(blockPos.method_10093(direction.method_10153())), context.method_33654())) {
                return false;
            }

            blockState = blockState.method_11657(class_2318.field_10927, direction);
            if (blockState.method_26184(structureWorldAccess, blockPos)) {
                // The list holds at most six states, so a size of at least 6 means method_26215
                // matched none of them, and nothing is placed.
                List<class_2680> neighborBlockStates = new ArrayList<>();
                neighborBlockStates.add(structureWorldAccess.method_8320(blockPos.method_10067()));
                neighborBlockStates.add(structureWorldAccess.method_8320(blockPos.method_10078()));
                neighborBlockStates.add(structureWorldAccess.method_8320(blockPos.method_10095()));
                neighborBlockStates.add(structureWorldAccess.method_8320(blockPos.method_10072()));
                neighborBlockStates.add(structureWorldAccess.method_8320(blockPos.method_10084()));
                neighborBlockStates.add(structureWorldAccess.method_8320(blockPos.method_10074()));
                neighborBlockStates.removeIf(class_2680::method_26215);
                if (neighborBlockStates.size() >= 6) {
                    return false;
                } else {
                    structureWorldAccess.method_8652(blockPos, blockState, 2);
                    return true;
                }
            } else {
                return false;
            }
        }
    }
}

// Stand-in for Minecraft's BlockStateProvider (class_4651); of(state) is the simple provider that gives that state.
package net.minecraft;

import com.mojang.serialization.Codec;

public abstract class class_4651 {
    public static final Codec<class_4651> field_24937 = new Codec<>() {
    };

    public static class_4651 method_38433(final class_2680 state) {
        return new class_4651() {
            @Override
            public class_2680 method_23455(final class_5819 random, final class_2338 pos) {
                return state;
            }
        };
    }

    public abstract class_2680 method_23455(class_5819 random, class_2338 pos);
}

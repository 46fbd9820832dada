// Stand-in for Minecraft's RuleTest (class_3825).
package net.minecraft;

import com.mojang.serialization.Codec;

public abstract class class_3825 {
    public static final Codec<class_3825> field_25012 = new Codec<>() {
    };

    public abstract boolean method_16768(class_2680 state, class_5819 random);
}

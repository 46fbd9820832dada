// Stand-in for Minecraft's PlacementModifier (class_6797): turns a position into the positions to try.
package net.minecraft;

import java.util.stream.Stream;

public abstract class class_6797 {
    public abstract Stream<class_2338> method_14452(class_5819 random, class_2338 pos);
}

// Stand-in for Minecraft's FacingBlock (class_2318): its FACING property.
package net.minecraft;

public class class_2318 {
    public static final class_2769<class_2350> field_10927 = new class_2769<>("facing");
}

// Stand-in for Minecraft's Blocks (class_2246): the blocks of the stand-in world.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(class_2960.method_60655("minecraft", "air"));
    public static final class_2248 field_10340 = new class_2248(class_2960.method_60655("minecraft", "stone"));
    public static final class_2248 field_28888 = new class_2248(class_2960.method_60655("minecraft", "deepslate"));
    public static final class_2248 field_10477 = new class_2248(class_2960.method_60655("minecraft", "snow"));
}

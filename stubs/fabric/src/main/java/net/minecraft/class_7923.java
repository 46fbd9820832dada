// Stand-in for Minecraft's Registries (class_7923): the feature registry.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_3031<?>> field_41144 = new class_2378<>();
}

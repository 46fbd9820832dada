// Stand-in for Minecraft's Registry (class_2378): a map by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_5321<T>, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_39197(final class_2378<V> registry, final class_5321<V> key, final T entry) {
        // There is no freezing here; Minecraft's registries reject additions once frozen.
        if (registry.entries.putIfAbsent(key, entry) != null)
            throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");

        return entry;
    }

    public T method_29107(final class_5321<T> key) {
        return this.entries.get(key);
    }
}

// Stand-in for Minecraft's Registerable (class_7891): what a bootstrap registers into, with lookups into the registries built before.
package net.minecraft;

import java.util.Map;

public class class_7891<T> {
    private final Map<class_5321<?>, Object> entries;
    private final Map<class_5321<?>, Map<class_5321<?>, Object>> registries;

    public class_7891(final Map<class_5321<?>, Object> entries, final Map<class_5321<?>, Map<class_5321<?>, Object>> registries) {
        this.entries = entries;
        this.registries = registries;
    }

    public class_6880.class_6883<T> method_46838(final class_5321<T> key, final T value) {
        if (this.entries.putIfAbsent(key, value) != null)
            throw new IllegalStateException("Duplicate registration for " + key);

        return new class_6880.class_6883<>(key, this.entries);
    }

    /**
     * Finds only this builder's earlier registries; Minecraft's also reaches the game's own.
     */
    public <S> class_7871<S> method_46799(final class_5321<? extends class_2378<? extends S>> registryKey) {
        return new class_7871<>(this.registries.get(registryKey));
    }
}

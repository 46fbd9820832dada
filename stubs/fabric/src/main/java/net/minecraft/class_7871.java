// Stand-in for Minecraft's RegistryEntryLookup (class_7871): references to the entries of one registry.
package net.minecraft;

import java.util.Map;

public class class_7871<T> {
    final Map<class_5321<?>, Object> entries;

    public class_7871(final Map<class_5321<?>, Object> entries) {
        this.entries = entries;
    }

    public class_6880.class_6883<T> method_46747(final class_5321<T> key) {
        if (!this.entries.containsKey(key))
            throw new IllegalStateException("Missing element " + key);

        return new class_6880.class_6883<>(key, this.entries);
    }
}

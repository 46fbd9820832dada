// Stand-in for Minecraft's RegistryBuilder (class_7877): runs each added registry's bootstrap, in order, into a map by key.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_7877 {
    private final List<Object[]> registries = new ArrayList<>();

    public interface class_7882<T> {
        void run(class_7891<T> registerable);
    }

    public <T> class_7877 method_46777(final class_5321<? extends class_2378<T>> registryKey, final class_7882<T> bootstrap) {
        this.registries.add(new Object[] { registryKey, bootstrap });
        return this;
    }

    /**
     * Unlike Minecraft's, this takes no base registry manager and does not check for unbound
     * references.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public class_7225.class_7874 method_46781() {
        final Map<class_5321<?>, Map<class_5321<?>, Object>> built = new LinkedHashMap<>();

        for (final Object[] registry : this.registries) {
            final Map<class_5321<?>, Object> entries = new LinkedHashMap<>();
            built.put((class_5321<?>) registry[0], entries);
            ((class_7882) registry[1]).run(new class_7891<>(entries, built));
        }

        return new class_7225.class_7874(built);
    }
}

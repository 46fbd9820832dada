// Stand-in for Minecraft's RegistryWrapper (class_7225): the built registries (WrapperLookup, class_7874) and one of them (Impl, class_7226).
package net.minecraft;

import java.util.Map;
import java.util.stream.Stream;

public interface class_7225 {
    class class_7874 {
        private final Map<class_5321<?>, Map<class_5321<?>, Object>> registries;

        public class_7874(final Map<class_5321<?>, Map<class_5321<?>, Object>> registries) {
            this.registries = registries;
        }

        public <T> class_7226<T> method_46762(final class_5321<? extends class_2378<? extends T>> registryKey) {
            if (!this.registries.containsKey(registryKey))
                throw new IllegalStateException("Missing registry: " + registryKey);

            return new class_7226<>(this.registries.get(registryKey));
        }
    }

    class class_7226<T> extends class_7871<T> {
        public class_7226(final Map<class_5321<?>, Object> entries) {
            super(entries);
        }

        @SuppressWarnings("unchecked")
        public Stream<class_6880.class_6883<T>> method_42017() {
            return this.entries.keySet().stream().map(key -> new class_6880.class_6883<>((class_5321<T>) key, this.entries));
        }
    }
}

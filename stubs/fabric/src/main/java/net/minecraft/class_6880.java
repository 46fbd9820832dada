// Stand-in for Minecraft's RegistryEntry (class_6880) and its Reference (class_6883): a key whose value is looked up in its registry.
package net.minecraft;

import java.util.Map;

public interface class_6880<T> {
    T comp_349();

    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final Map<class_5321<?>, Object> registry;

        public class_6883(final class_5321<T> key, final Map<class_5321<?>, Object> registry) {
            this.key = key;
            this.registry = registry;
        }

        public class_5321<T> method_40237() {
            return this.key;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T comp_349() {
            // Null when unbound; Minecraft throws instead.
            return (T) this.registry.get(this.key);
        }
    }
}

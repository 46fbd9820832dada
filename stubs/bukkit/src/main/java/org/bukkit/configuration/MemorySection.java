// Stand-in for Bukkit's MemorySection: nested values by dotted path; get falls back to the root's defaults, isSet does not.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection root;
    private final String fullPath;

    protected MemorySection() {
        this.root = this;
        this.fullPath = "";
    }

    private MemorySection(final MemorySection parent, final String name) {
        this.root = parent.root;
        this.fullPath = parent.fullPath.isEmpty() ? name : parent.fullPath + "." + name;
    }

    @Override
    public Set<String> getKeys(final boolean deep) {
        final Set<String> keys = new LinkedHashSet<>();

        for (final Map.Entry<String, Object> entry : this.map.entrySet()) {
            keys.add(entry.getKey());

            if (deep && entry.getValue() instanceof MemorySection) {
                for (final String key : ((MemorySection) entry.getValue()).getKeys(true))
                    keys.add(entry.getKey() + "." + key);
            }
        }

        return keys;
    }

    @Override
    public boolean isSet(final String path) {
        return this.getLocal(path) != null;
    }

    @Override
    public Object get(final String path) {
        // An empty path looks up a key named by the empty string here, while Bukkit's get returns
        // the section itself and Bukkit's set rejects an empty path.
        final Object value = this.getLocal(path);

        if (value != null || !(this.root instanceof Configuration))
            return value;

        final Configuration defaults = ((Configuration) this.root).getDefaults();

        return defaults == null ? null : defaults.get(this.fullPath.isEmpty() ? path : this.fullPath + "." + path);
    }

    private Object getLocal(final String path) {
        MemorySection section = this;
        final String[] parts = path.split("\\.");

        for (int i = 0; i < parts.length - 1; i++) {
            final Object child = section.map.get(parts[i]);

            if (!(child instanceof MemorySection))
                return null;

            section = (MemorySection) child;
        }

        return section.map.get(parts[parts.length - 1]);
    }

    @Override
    public void set(final String path, final Object value) {
        MemorySection section = this;
        final String[] parts = path.split("\\.");

        for (int i = 0; i < parts.length - 1; i++) {
            if (!(section.map.get(parts[i]) instanceof MemorySection))
                section.map.put(parts[i], new MemorySection(section, parts[i]));

            section = (MemorySection) section.map.get(parts[i]);
        }

        final String key = parts[parts.length - 1];

        if (value == null) {
            section.map.remove(key);
        } else if (value instanceof Map) {
            final MemorySection child = new MemorySection(section, key);

            for (final Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                child.set(String.valueOf(entry.getKey()), entry.getValue());

            section.map.put(key, child);
        } else {
            section.map.put(key, value);
        }
    }

    @Override
    public String getString(final String path) {
        final Object value = this.get(path);

        return value == null ? null : value.toString();
    }

    @Override
    public boolean getBoolean(final String path) {
        return this.getBoolean(path, false);
    }

    @Override
    public boolean getBoolean(final String path, final boolean def) {
        final Object value = this.get(path);

        return value instanceof Boolean ? (Boolean) value : def;
    }

    @Override
    public long getLong(final String path) {
        final Object value = this.get(path);

        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @Override
    public boolean isConfigurationSection(final String path) {
        return this.get(path) instanceof ConfigurationSection;
    }

    @Override
    public ConfigurationSection getConfigurationSection(final String path) {
        final Object value = this.get(path);

        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    protected Map<String, Object> toMap() {
        final Map<String, Object> values = new LinkedHashMap<>();

        for (final Map.Entry<String, Object> entry : this.map.entrySet()) {
            values.put(entry.getKey(), entry.getValue() instanceof MemorySection
                    ? ((MemorySection) entry.getValue()).toMap() : entry.getValue());
        }

        return values;
    }
}

// Stand-in for Bukkit's FileConfiguration: a configuration with defaults that saves to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection implements Configuration {
    private Configuration defaults = null;

    @Override
    public Configuration getDefaults() {
        return this.defaults;
    }

    /**
     * Null is accepted here and clears the defaults, while Bukkit throws IllegalArgumentException.
     */
    @Override
    public void setDefaults(final Configuration defaults) {
        this.defaults = defaults;
    }

    @Override
    public void addDefault(final String path, final Object value) {
        if (this.defaults == null)
            this.defaults = new YamlConfiguration();

        this.defaults.set(path, value);
    }

    public abstract void save(File file) throws IOException;
}

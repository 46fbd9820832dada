// Stand-in for Bukkit's YamlConfigurationOptions: the header and whether save copies missing defaults.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    String header = null;
    boolean copyDefaults = false;

    public YamlConfigurationOptions header(final String header) {
        this.header = header;
        return this;
    }

    public YamlConfigurationOptions copyDefaults(final boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }
}

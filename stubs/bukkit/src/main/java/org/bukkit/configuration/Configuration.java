// Stand-in for Bukkit's Configuration interface: a root section with defaults.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
    Configuration getDefaults();

    void setDefaults(Configuration defaults);

    void addDefault(String path, Object value);
}

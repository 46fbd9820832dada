// Stand-in for Bukkit's PluginDescriptionFile: plugin.yml as read from the jar.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(final Reader reader) {
        this.yaml = new Yaml().load(reader);
    }

    public String getName() {
        // A missing key gives the text "null" here, while Bukkit rejects such a plugin.yml when it
        // is read.
        return String.valueOf(this.yaml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(this.yaml.get("version"));
    }

    public String getMain() {
        return String.valueOf(this.yaml.get("main"));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) this.yaml.getOrDefault("commands", Map.of());
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getPermissions() {
        return (Map<String, Map<String, Object>>) this.yaml.getOrDefault("permissions", Map.of());
    }
}

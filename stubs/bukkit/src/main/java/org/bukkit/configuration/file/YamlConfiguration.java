// Stand-in for Bukkit's YamlConfiguration, reading and writing YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public static YamlConfiguration loadConfiguration(final File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (final IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(final Reader reader) {
        final YamlConfiguration config = new YamlConfiguration();
        // Malformed YAML throws from here, while Bukkit logs it and returns an empty
        // configuration.
        final Object values = new Yaml().load(reader);

        if (values instanceof Map) {
            for (final Map.Entry<?, ?> entry : ((Map<?, ?>) values).entrySet())
                config.set(String.valueOf(entry.getKey()), entry.getValue());
        }

        return config;
    }

    public YamlConfigurationOptions options() {
        return this.options;
    }

    @Override
    public void save(final File file) throws IOException {
        final Configuration defaults = this.getDefaults();

        if (this.options.copyDefaults && defaults != null) {
            for (final String key : defaults.getKeys(true)) {
                if (!this.isSet(key) && !defaults.isConfigurationSection(key))
                    this.set(key, defaults.get(key));
            }
        }

        final DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);

        String text = new Yaml(dumperOptions).dump(this.toMap());

        if (this.options.header != null)
            text = "# " + this.options.header.replace("\n", "\n# ") + "\n\n" + text;

        if (file.getParentFile() != null)
            file.getParentFile().mkdirs();

        Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
    }
}

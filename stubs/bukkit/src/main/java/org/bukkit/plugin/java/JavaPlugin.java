// Stand-in for Bukkit's JavaPlugin: data folder, config.yml with the jar's defaults, and resources from the jar.
package org.bukkit.plugin.java;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.jar.JarFile;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private File file;
    private Logger logger;
    private boolean enabled = false;
    private FileConfiguration config = null;

    public final void init(final Server server, final PluginDescriptionFile description, final File dataFolder,
            final File file) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.file = file;
        this.logger = Logger.getLogger(description.getName());
    }

    public void onEnable() {
    }

    /**
     * Passing false does nothing here, while Bukkit also disables the plugin and calls onDisable.
     */
    public final void setEnabled(final boolean enabled) {
        if (enabled && !this.enabled) {
            this.enabled = true;
            this.onEnable();
        }
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final Server getServer() {
        return this.server;
    }

    @Override
    public final String getName() {
        return this.description.getName();
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return this.description;
    }

    @Override
    public final File getDataFolder() {
        return this.dataFolder;
    }

    @Override
    public final Logger getLogger() {
        return this.logger;
    }

    @Override
    public FileConfiguration getConfig() {
        if (this.config == null)
            this.reloadConfig();

        return this.config;
    }

    @Override
    public void reloadConfig() {
        this.config = YamlConfiguration.loadConfiguration(new File(this.dataFolder, "config.yml"));

        final InputStream defaults = this.getResource("config.yml");

        if (defaults != null)
            this.config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
    }

    @Override
    public void saveConfig() {
        try {
            this.getConfig().save(new File(this.dataFolder, "config.yml"));
        } catch (final IOException e) {
            this.logger.severe("Could not save config.yml: " + e);
        }
    }

    public void saveDefaultConfig() {
        if (!new File(this.dataFolder, "config.yml").exists())
            this.saveResource("config.yml", false);
    }

    public InputStream getResource(final String filename) {
        try (JarFile jar = new JarFile(this.file)) {
            final ZipEntry entry = jar.getEntry(filename);

            return entry == null ? null : new ByteArrayInputStream(jar.getInputStream(entry).readAllBytes());
        } catch (final IOException e) {
            return null;
        }
    }

    @Override
    public void saveResource(final String resourcePath, final boolean replace) {
        final InputStream in = this.getResource(resourcePath);

        if (in == null)
            throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + this.file);

        final File outFile = new File(this.dataFolder, resourcePath);

        try (in) {
            if (outFile.exists() && !replace) {
                this.logger.warning("Could not save " + outFile.getName() + " to " + outFile + " because " + outFile.getName() + " already exists.");
                return;
            }

            outFile.getParentFile().mkdirs();
            Files.copy(in, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (final IOException e) {
            // Bukkit logs a failed copy at SEVERE, while this stub throws UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }
}

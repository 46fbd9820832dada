package net.lanlatra.mc.YML;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class YML {
	
	private JavaPlugin plugin;
	private File file = null;
	private String folder = null;
	private FileConfiguration config = null;
	
	/**
	 * Creates a new YML object to handle the given configuration file
	 * within the plugin's resource folder
	 * @param file
	 */
	public YML(JavaPlugin plugin, String file) {
		this.plugin = plugin;
		this.file = new File(this.plugin.getDataFolder(), file + ".yml");
		
		reload();
	}
	
	/**
	 * Creates a new YML object to handle the given configuration file
	 * within the plugin's specfic resource folder
	 * @param folder
	 * @param file
	 */
	public YML(JavaPlugin plugin, String folder, String file) {
		this.plugin = plugin;
		this.folder = folder;
		// The disk path uses the platform separator, while resource lookups in reload always use
		// "/" as in the jar.
		this.file = new File(this.plugin.getDataFolder().getAbsolutePath() + File.separator + folder, file + ".yml");
		
		reload();
	}
	
	/**
	 * Rewrite the plugin's config.yml from its resource when default keys are missing,
	 * keeping the values already set by the user
	 * @param plugin
	 */
	public static void updateConfig(Plugin plugin) {
		File configFile = new File(plugin.getDataFolder(), "config.yml");
		boolean doesConfigNeedUpdate = false;
		Configuration defaults = plugin.getConfig().getDefaults();
		// Read before saveResource overwrites the file, so this holds the user's own values.
		Configuration modifiedKeys = YamlConfiguration.loadConfiguration(configFile);
		
		for (String defaultKey : defaults.getKeys(true)) {
			if (!plugin.getConfig().isSet(defaultKey)) {
				doesConfigNeedUpdate = true;
				break;
			}
		}
		
		if (doesConfigNeedUpdate) {
			// The bundled config.yml replaces the file on disk, then the user's values are copied
			// back in.
			plugin.saveResource(configFile.getName(), true);
			plugin.reloadConfig();
			
			for (String key : modifiedKeys.getKeys(true)) {
				// Keys no longer in the bundled file are dropped, and sections are skipped so
				// their child keys are copied one by one.
				if (plugin.getConfig().isSet(key) && !plugin.getConfig().isConfigurationSection(key)) {
					plugin.getConfig().set(key, modifiedKeys.get(key));
				}
			}
			
			plugin.saveConfig();
		}
	}
	
	/**
	 * Get the configuration
	 * @return FileConfiguration
	 */
	public FileConfiguration getConfig() {
		// The constructors already call reload, so this only runs if config was never loaded.
		if (config == null) {
			reload();
		}
		
		return config;
	}
	
	/**
	 * Reload a YML file configuration to reflect it's contents
	 */
	public void reload() {
		InputStream inputStream = null;
		
		// A missing file gives an empty config, and lookups then fall back to the bundled defaults
		// set below.
		config = YamlConfiguration.loadConfiguration(file);
	    
	    if (folder == null) {
	    	inputStream = plugin.getResource(file.getName());
	    } else {
	    	inputStream = plugin.getResource(folder + "/" + file.getName());
	    }
	    
	    if (inputStream != null) {
	    	config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(inputStream)));
	    }
	}
	
	/**
	 * Save a FileConfiguration to the stored file handle
	 */
	public void saveConfig() {
		try {
			// A failed write is ignored and the caller gets no signal.
			config.save(file);
		} catch (IOException e) {}
	}
	
	/**
	 * Copy the bundled resource to the data folder if the file does not exist yet
	 */
	public void saveDefaultConfig() {
		// An existing file is never overwritten here.
		if (!file.exists()) {
			if (folder == null) {
				plugin.saveResource(file.getName(), false);
			} else {
				plugin.saveResource(folder + "/" + file.getName(), false);
			}
		}
	}
	
	public void updateConfig() {
		boolean doesConfigNeedUpdate = false;
		Configuration defaults = config.getDefaults();
		// Same merge as the static updateConfig, but for this file and its own resource path.
		Configuration modifiedKeys = YamlConfiguration.loadConfiguration(file);
		
		for (String defaultKey : defaults.getKeys(true)) {
			if (!config.isSet(defaultKey)) {
				doesConfigNeedUpdate = true;
				break;
			}
		}
		
		if (doesConfigNeedUpdate) {
			if (folder == null) {
				plugin.saveResource(file.getName(), true);
			} else {
				plugin.saveResource(folder + "/" + file.getName(), true);
			}
			
			reload();
			
			for (String key : modifiedKeys.getKeys(true)) {
				if (config.isSet(key) && !config.isConfigurationSection(key)) {
					config.set(key, modifiedKeys.get(key));
				}
			}
			
			saveConfig();
		}
	}
	
}

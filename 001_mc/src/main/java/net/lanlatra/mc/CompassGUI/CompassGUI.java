/*
 * Plugin entry point that, when enabled, starts bStats metrics, writes and updates the default
 * config and messages files, builds the shared tracker manager, and wires the commands and event
 * listeners to it.
 */
package net.lanlatra.mc.CompassGUI;

import net.lanlatra.mc.CompassGUI.Commands.CommandManager;
import net.lanlatra.mc.CompassGUI.Events.CompassEvents;
import net.lanlatra.mc.CompassGUI.Events.MobEvents;
import net.lanlatra.mc.CompassGUI.Events.PlayerEvents;
import net.lanlatra.mc.CompassGUI.PlayerTrackerManager.PlayerTrackerManager;
import org.bstats.bukkit.Metrics;
import net.lanlatra.mc.YML.YML;

import org.bukkit.plugin.java.JavaPlugin;

public class CompassGUI extends JavaPlugin {
    public PlayerTrackerManager playerTrackerManager = null;

    @Override
    public void onEnable() {
        final int bStatsPluginId = 25616;

        new Metrics(this, bStatsPluginId);

        this.saveDefaultConfig();

        final YML messages = new YML(this, "messages");
        messages.saveDefaultConfig();
        YML.updateConfig(this);
        messages.updateConfig();

        // Must be created before CommandManager, because TrackCommand and TrackerCommand copy this
        // field in their constructors and would otherwise hold null.
        this.playerTrackerManager = new PlayerTrackerManager(this, messages.getConfig());

        final CommandManager commandManager = new CommandManager(this, messages.getConfig());

        // getPluginCommand returns null for a command that is not declared in the plugin
        // description, so all three names must be listed there.
        this.getServer().getPluginCommand("compassgui").setExecutor(commandManager);
        this.getServer().getPluginCommand("track").setExecutor(commandManager);
        this.getServer().getPluginCommand("tracker").setExecutor(commandManager);

        this.getServer().getPluginManager().registerEvents(new CompassEvents(this), this);
        this.getServer().getPluginManager().registerEvents(new MobEvents(this, messages.getConfig()), this);
        this.getServer().getPluginManager().registerEvents(new PlayerEvents(this), this);
    }
}

// Stand-in for a Bukkit server (CraftBukkit): its world and a nether, players, mobs, plug-ins from the plugins folder, commands, events, permissions and a tick scheduler.
package org.bukkit.standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

import net.md_5.bungee.api.ChatColor;

public class StandInServer implements Server, PluginManager, BukkitScheduler, World {
    private final File folder;
    private final PrintStream out;
    private final Location spawn = new Location(this, 0, 64, 0);
    /** A second world, whose entities are those moved there. */
    final World nether = new World() {
        @Override
        public List<Entity> getEntities() {
            return StandInServer.this.getEntities(this);
        }

        @Override
        public Location getSpawnLocation() {
            return new Location(this, 0, 64, 0);
        }
    };
    final List<Entity> entities = new ArrayList<>();
    final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<String, String> permissionDefaults = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick = 0;
    int lastEntityId = 0;

    /**
     * Unlike Bukkit's BukkitTask, has no cancel; a task leaves the list only after a one-off run.
     */
    private static class Task implements BukkitTask {
        final Runnable runnable;
        final long period;
        long next;

        Task(final Runnable runnable, final long next, final long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    public StandInServer(final File folder, final PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    void print(final String line) {
        this.out.println(ChatColor.stripColor(line));
    }

    /** Writes the bStats opt-out, then loads and enables every plug-in jar in the plugins folder. */
    public void loadPlugins() throws Exception {
        final File pluginsFolder = new File(this.folder, "plugins");
        final File bStatsConfigFile = new File(pluginsFolder, "bStats/config.yml");
        final YamlConfiguration bStatsConfig = YamlConfiguration.loadConfiguration(bStatsConfigFile);
        bStatsConfig.set("enabled", false);
        bStatsConfig.save(bStatsConfigFile);

        final File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));

        // Jars load and enable in listFiles order, which is unspecified; Bukkit orders plug-ins by
        // depend, softdepend and loadbefore.
        for (final File jar : jars == null ? new File[0] : jars) {
            final PluginDescriptionFile description;

            try (JarFile jarFile = new JarFile(jar)) {
                description = new PluginDescriptionFile(new InputStreamReader(
                        jarFile.getInputStream(jarFile.getEntry("plugin.yml")), StandardCharsets.UTF_8));
            }

            final URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, this.getClass().getClassLoader());
            final JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.init(this, description, new File(pluginsFolder, description.getName()), jar);

            for (final String name : description.getCommands().keySet())
                this.commands.put(name.toLowerCase(), new PluginCommand(name));

            for (final Map.Entry<String, Map<String, Object>> permission : description.getPermissions().entrySet())
                this.permissionDefaults.put(permission.getKey().toLowerCase(), String.valueOf(permission.getValue().get("default")));

            this.plugins.add(plugin);
        }

        for (final JavaPlugin plugin : this.plugins) {
            this.print("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            plugin.setEnabled(true);
        }
    }

    boolean getPermissionDefault(final String name, final boolean op) {
        final String value = this.permissionDefaults.getOrDefault(name.toLowerCase(), "op").toLowerCase();

        // Only true, op and not op grant; other Bukkit spellings such as notop or isop deny here.
        return value.equals("true") || (value.equals("op") && op) || (value.equals("not op") && !op);
    }

    /** Runs a player's or the console's command line; returns false for an unknown command. */
    boolean dispatchCommand(final CommandSender sender, final String commandLine) {
        final String[] parts = commandLine.split(" ");
        final PluginCommand command = this.commands.get(parts[0].toLowerCase());

        if (command == null)
            return false;

        command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }

    /** The completions of the last argument: the command's TabCompleter, else the online players' names. */
    List<String> tabComplete(final CommandSender sender, final String commandLine) {
        final String[] parts = commandLine.split(" ", -1);
        final PluginCommand command = this.commands.get(parts[0].toLowerCase());

        if (command == null)
            return new ArrayList<>();

        final String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        List<String> completions = command.tabComplete(sender, parts[0], args);

        if (completions == null) {
            completions = new ArrayList<>();

            for (final Player player : this.getOnlinePlayers()) {
                if (player.getName().toLowerCase().startsWith(args[args.length - 1].toLowerCase()))
                    completions.add(player.getName());
            }
        }

        return completions;
    }

    public void callEvent(final Event event) {
        // Handlers run in registration order for every event, cancelled or not; Bukkit orders them
        // by EventPriority and skips ignoreCancelled handlers for cancelled events.
        for (final Object[] handler : new ArrayList<>(this.handlers)) {
            final Method method = (Method) handler[1];

            if (!method.getParameterTypes()[0].isInstance(event))
                continue;

            try {
                method.invoke(handler[0], event);
            } catch (final IllegalAccessException | InvocationTargetException e) {
                this.print("Could not pass event " + event.getClass().getSimpleName() + " to " + handler[0].getClass().getName());
                (e.getCause() == null ? e : e.getCause()).printStackTrace(this.out);
            }
        }
    }

    /** Runs the given number of server ticks; each runs the tasks that are due by then. */
    public void tick(final int count) {
        for (int i = 0; i < count; i++) {
            this.currentTick++;

            for (final Task task : new ArrayList<>(this.tasks)) {
                if (task.next > this.currentTick)
                    continue;

                task.runnable.run();

                // A period of 0 runs once here, whereas CraftBukkit's scheduler turns a timer
                // period of 0 into 1 and repeats every tick.
                if (task.period > 0)
                    task.next = this.currentTick + task.period;
                else
                    this.tasks.remove(task);
            }
        }
    }

    @Override
    public void registerEvents(final Listener listener, final Plugin plugin) {
        // getMethods finds only public handlers; Bukkit also picks up non-public @EventHandler
        // methods declared in the listener class.
        for (final Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                this.handlers.add(new Object[] { listener, method });
        }
    }

    @Override
    public BukkitTask runTask(final Plugin plugin, final Runnable task) {
        return this.runTaskTimer(plugin, task, 0, 0);
    }

    @Override
    public BukkitTask runTaskTimer(final Plugin plugin, final Runnable runnable, final long delay, final long period) {
        final Task task = new Task(runnable, this.currentTick + delay, period);
        this.tasks.add(task);
        return task;
    }

    @Override
    public String getName() {
        return "Bukkit stand-in";
    }

    @Override
    public String getVersion() {
        return "stand-in (MC: " + System.getProperty("standin.minecraft", "1.21.4") + ")";
    }

    @Override
    public boolean getOnlineMode() {
        return false;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        final List<Player> online = new ArrayList<>();

        for (final StandInPlayer player : this.players.values()) {
            if (player.online)
                online.add(player);
        }

        return online;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(final String name) {
        return this.commands.get(name.toLowerCase());
    }

    @Override
    public Player getPlayer(final String name) {
        Player found = null;

        for (final Player player : this.getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name))
                return player;

            if (player.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || player.getName().length() < found.getName().length()))
                found = player;
        }

        return found;
    }

    @Override
    public Player getPlayer(final UUID uuid) {
        final OfflinePlayer player = this.getOfflinePlayer(uuid);

        return player.getPlayer();
    }

    @Override
    public Entity getEntity(final UUID uuid) {
        for (final Entity entity : this.entities) {
            if (entity.getUniqueId().equals(uuid))
                return entity;
        }

        return null;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(final UUID uuid) {
        for (final StandInPlayer player : this.players.values()) {
            if (player.getUniqueId().equals(uuid))
                return player;
        }

        return new StandInPlayer(this, 0, uuid, null, null);
    }

    @Override
    public List<World> getWorlds() {
        // No End world exists here, unlike a default Bukkit server.
        return List.of(this, this.nether);
    }

    @Override
    public Inventory createInventory(final InventoryHolder owner, final int size, final String title) {
        return new StandInInventory(owner, size, title);
    }

    @Override
    public PlayerProfile createPlayerProfile(final UUID uuid) {
        // The uuid is dropped; Bukkit's profile keeps it.
        return new StandInProfile();
    }

    @Override
    public List<Entity> getEntities() {
        return this.getEntities(this);
    }

    private List<Entity> getEntities(final World world) {
        final List<Entity> inWorld = new ArrayList<>();

        for (final Entity entity : this.entities) {
            if (entity.getLocation().getWorld() == world)
                inWorld.add(entity);
        }

        return inWorld;
    }

    @Override
    public Location getSpawnLocation() {
        return this.spawn;
    }
}

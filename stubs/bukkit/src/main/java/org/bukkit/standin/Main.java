// Stand-in for a Bukkit server's console: installs the given plug-in jars, starts the server, then reads host actions from standard input.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Main {
    private static final List<EntityType> AGEABLE = List.of(EntityType.ARMADILLO, EntityType.AXOLOTL, EntityType.BEE,
            EntityType.CAMEL, EntityType.CAT, EntityType.CHICKEN, EntityType.COW, EntityType.DONKEY, EntityType.DROWNED,
            EntityType.FOX, EntityType.FROG, EntityType.GOAT, EntityType.HOGLIN, EntityType.HORSE, EntityType.HUSK,
            EntityType.LLAMA, EntityType.MOOSHROOM, EntityType.MULE, EntityType.OCELOT, EntityType.PANDA, EntityType.PARROT,
            EntityType.PIG, EntityType.PIGLIN, EntityType.POLAR_BEAR, EntityType.RABBIT, EntityType.SHEEP,
            EntityType.SKELETON_HORSE, EntityType.SNIFFER, EntityType.STRIDER, EntityType.TRADER_LLAMA, EntityType.TURTLE,
            EntityType.VILLAGER, EntityType.WANDERING_TRADER, EntityType.WOLF, EntityType.ZOGLIN, EntityType.ZOMBIE,
            EntityType.ZOMBIE_HORSE, EntityType.ZOMBIE_VILLAGER, EntityType.ZOMBIFIED_PIGLIN);

    private final StandInServer server;

    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(final String message) {
            Main.this.server.print("[CONSOLE] " + message);
        }

        @Override
        public boolean hasPermission(final String name) {
            return true;
        }
    };

    public Main(final StandInServer server) {
        this.server = server;
    }

    /** Usage: Main [SERVER_FOLDER [PLUGIN_JAR ...]]: copies the jars into SERVER_FOLDER/plugins and starts from there. */
    public static void main(final String[] args) throws Exception {
        final File folder = new File(args.length > 0 ? args[0] : "server");
        final File plugins = new File(folder, "plugins");
        plugins.mkdirs();

        for (int i = 1; i < args.length; i++)
            Files.copy(new File(args[i]).toPath(), new File(plugins, new File(args[i]).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);

        final StandInServer server = new StandInServer(folder, new PrintStream(System.out, true, "UTF-8"));
        server.loadPlugins();

        final Main main = new Main(server);
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;

        while ((line = in.readLine()) != null) {
            try {
                main.action(line.stripLeading());
            } catch (final RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
    }

    /** Carries out one host action (see the README for the list). */
    public void action(final String line) {
        if (line.isEmpty() || line.startsWith("#"))
            return;

        final String[] words = line.split(" ");
        final int colon = line.indexOf(": /");

        if (colon > 0 && !line.startsWith("tab ")) {
            final CommandSender sender = this.sender(line.substring(0, colon));

            if (!this.server.dispatchCommand(sender, line.substring(colon + 3)))
                sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }

        if (colon > 0) {
            final List<String> completions = this.server.tabComplete(this.sender(line.substring(4, colon)), line.substring(colon + 3));
            Collections.sort(completions);
            this.server.print("tab: " + String.join(", ", completions));
            return;
        }

        switch (words[0]) {
        case "join":
            this.join(words[1], words.length > 2 && words[2].equals("op"));
            break;
        case "quit":
            final StandInPlayer quitting = this.player(words[1]);
            this.server.callEvent(new PlayerQuitEvent(quitting));
            quitting.online = false;
            quitting.openInventory = null;
            this.server.entities.remove(quitting);
            this.server.print(quitting.getName() + " left the game");
            break;
        case "spawn":
            this.spawn(line, words);
            break;
        case "move":
            // Sets the place directly, firing no PlayerMoveEvent or PlayerTeleportEvent as Bukkit
            // would for a player.
            this.entity(words[1]).location = new Location(words.length > 5 && words[5].equals("nether") ? this.server.nether : this.server,
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            break;
        case "give":
            this.player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1));
            break;
        case "clear":
            this.player(words[1]).getInventory().clear();
            break;
        case "use":
            final StandInPlayer user = this.player(words[1]);
            final ItemStack hand = user.getInventory().getItemInMainHand();
            final Material block = words.length > 2 ? Material.valueOf(words[2].toUpperCase()) : null;
            this.server.callEvent(new PlayerInteractEvent(user, hand.getType() == Material.AIR ? null : hand, block == null ? null : () -> block));
            break;
        case "click":
            final StandInPlayer clicker = this.player(words[1]);
            final Inventory top = clicker.openInventory != null ? clicker.openInventory : clicker.getInventory();
            final InventoryClickEvent click = new InventoryClickEvent(clicker, top, top, Integer.parseInt(words[2]), false);
            this.server.callEvent(click);

            if (!click.isCancelled())
                click.getClickedInventory().setItem(click.getSlot(), null); // picked up onto the cursor
            break;
        case "shift-click":
            this.shiftClick(this.player(words[1]), Integer.parseInt(words[2]));
            break;
        case "kill":
            this.kill(this.entity(words[1]));
            break;
        case "explode":
            final Entity exploding = this.entity(words[1]);
            this.server.callEvent(new EntityExplodeEvent(exploding));
            this.server.entities.remove(exploding);
            this.server.print(exploding.getName() + " #" + words[1] + " exploded");
            break;
        case "despawn":
            this.server.entities.remove(this.entity(words[1]));
            break;
        case "tick":
            this.server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            break;
        case "inv":
            this.printInventories(this.player(words[1]));
            break;
        case "perm":
            this.player(words[1]).permissions.put(words[2].toLowerCase(), Boolean.parseBoolean(words[3]));
            break;
        default:
            this.server.print("Unknown action: " + line);
        }
    }

    private CommandSender sender(final String name) {
        return name.equalsIgnoreCase("console") ? this.console : this.player(name);
    }

    private StandInPlayer player(final String name) {
        final StandInPlayer player = this.server.players.get(name.toLowerCase());

        if (player == null || !player.online)
            throw new IllegalArgumentException("No player online named " + name);

        return player;
    }

    private StandInEntity entity(final String idOrName) {
        for (final Entity entity : this.server.entities) {
            if (String.valueOf(((StandInEntity) entity).id).equals(idOrName) || (entity instanceof StandInPlayer && entity.getName().equalsIgnoreCase(idOrName)))
                return (StandInEntity) entity;
        }

        throw new IllegalArgumentException("No entity " + idOrName);
    }

    private void join(final String name, final boolean op) {
        StandInPlayer player = this.server.players.get(name.toLowerCase());

        if (player == null) {
            player = new StandInPlayer(this.server, ++this.server.lastEntityId, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name, this.server.getSpawnLocation());
            this.server.players.put(name.toLowerCase(), player);
        } else {
            // hasPlayedBefore turns true only on a rejoin within this run; Bukkit reads it from
            // saved player data.
            player.playedBefore = true;
        }

        player.op = op;
        player.online = true;
        this.server.entities.add(player);
        this.server.print(name + " joined the game");
        this.server.callEvent(new PlayerJoinEvent(player));
    }

    private void spawn(final String line, final String[] words) {
        final EntityType type = EntityType.valueOf(words[1].toUpperCase());
        final Location location = new Location(this.server, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
        final boolean baby = words.length > 5 && words[5].equals("baby");
        final int nameStart = line.indexOf(" name=");
        final String name = nameStart < 0 ? null : line.substring(nameStart + 6);
        final int id = ++this.server.lastEntityId;
        final StandInEntity entity = AGEABLE.contains(type) ? new StandInEntity.StandInAgeable(id, type, name, location, !baby)
                : new StandInEntity.StandInMob(id, type, name, location);

        this.server.entities.add(entity);
        this.server.print("spawned " + entity.getName() + " #" + id + " at " + location);
    }

    /** Shift-clicks a slot of the player's own inventory: unless cancelled, the item moves into the open inventory's first empty slot. */
    private void shiftClick(final StandInPlayer player, final int slot) {
        final Inventory top = player.openInventory != null ? player.openInventory : player.getInventory();
        final InventoryClickEvent click = new InventoryClickEvent(player, top, player.getInventory(), slot, true);
        this.server.callEvent(click);

        // Moves the whole stack into the first empty slot only. Vanilla first tops up matching
        // stacks there, and with no container open it moves items between hotbar and main
        // inventory; here nothing moves in that case.
        for (int i = 0; !click.isCancelled() && top != player.getInventory() && i < top.getContents().length; i++) {
            if (top.getItem(i) == null) {
                top.setItem(i, player.getInventory().getItem(slot));
                player.getInventory().setItem(slot, null);
                break;
            }
        }
    }

    private void kill(final Entity entity) {
        if (entity instanceof StandInPlayer) {
            final StandInPlayer player = (StandInPlayer) entity;
            final List<ItemStack> drops = new ArrayList<>();

            for (final ItemStack item : player.getInventory()) {
                if (item != null)
                    drops.add(item);
            }

            // The inventory is already empty when PlayerDeathEvent fires; CraftBukkit clears it
            // only after the event, so handlers there can still read it.
            player.getInventory().clear();
            player.openInventory = null;
            this.server.callEvent(new PlayerDeathEvent(player, drops));
            player.location = this.server.getSpawnLocation();
            this.server.print(player.getName() + " died and respawned");
            // Respawn follows at once; in Bukkit PlayerRespawnEvent waits until the client chooses
            // to respawn.
            this.server.callEvent(new PlayerRespawnEvent(player));
            return;
        }

        // Mob deaths carry an empty drop list; Bukkit fills it with the mob's loot.
        this.server.callEvent(new EntityDeathEvent((LivingEntity) entity, new ArrayList<>()));
        this.server.entities.remove(entity);
        this.server.print(entity.getName() + " #" + ((StandInEntity) entity).id + " died");
    }

    private void printInventories(final StandInPlayer player) {
        final List<StandInInventory> inventories = new ArrayList<>();
        inventories.add((StandInInventory) player.getInventory());

        if (player.openInventory != null)
            inventories.add((StandInInventory) player.openInventory);

        for (final StandInInventory inventory : inventories) {
            this.server.print(player.getName() + " " + inventory.getTitle() + ":");

            for (int i = 0; i < inventory.getContents().length; i++) {
                if (inventory.getItem(i) != null)
                    this.server.print("  " + i + ": " + inventory.getItem(i));
            }
        }

        if (player.compassTarget != null)
            this.server.print(player.getName() + " compass target: " + player.compassTarget);
    }
}

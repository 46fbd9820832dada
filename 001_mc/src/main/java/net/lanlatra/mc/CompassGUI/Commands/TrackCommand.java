/*
 * Sets or clears a player's compass target through PlayerTrackerManager and supplies the matching
 * tab completions. A run checks, in order, that the sender is a player, holds at least one track
 * permission and carries a compass somewhere in the inventory; only then are the arguments read. A
 * mob target is the nearest mob in the player's world that matches a type, a baby- prefixed type
 * or a quoted custom name; a player target must be online under exactly the given name. Each
 * refusal is answered with a message from the messages configuration when its key is set.
 */
package net.lanlatra.mc.CompassGUI.Commands;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.lanlatra.mc.Colors.Colors;
import net.lanlatra.mc.CompassGUI.CompassGUI;
import net.lanlatra.mc.CompassGUI.PlayerTrackerManager.PlayerTrackerManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class TrackCommand extends AbstractCommand {
    private Plugin plugin = null;
    private PlayerTrackerManager playerTrackerManager = null;

    private Configuration messages = null;

    public TrackCommand(final CompassGUI plugin, final Configuration messages) {
        super(messages);

        this.plugin = plugin;
        this.playerTrackerManager = plugin.playerTrackerManager;

        this.messages = messages;
    }

    public boolean run(final CommandSender sender, final String[] args) {
        if (!(sender instanceof Player))
            return this.sendPlayerOnlyCommandMessage(sender);

        final Player player = (Player) sender;

        // Either permission is enough here; the permission for the chosen target kind is checked
        // again below.
        if (!player.hasPermission(this.plugin.getName() + ".command.track.mob")
                && !player.hasPermission(this.plugin.getName() + ".command.track.player")) {
            return this.sendNoPermissionMessage(sender);
        }

        boolean hasCompass = false;

        ItemStack item;

        final ItemStack[] items = player.getInventory().getContents();

        // Any slot counts, not only the held item; the loop stops at the first compass.
        for (int i = 0; i < items.length; i++) {
            item = player.getInventory().getItem(i);

            if (item != null && item.getType() == Material.COMPASS) {
                hasCompass = true;
                break;
            }
        }

        if (!hasCompass) {
            if (this.messages.isSet("errors.need-compass"))
                player.sendMessage(Colors.format(this.messages.getString("errors.need-compass")));

            return true;
        }

        // No arguments clears the current target; a single argument is incomplete and only gets
        // the usage text.
        if (args.length <= 0) {
            this.playerTrackerManager.removeTarget(player.getUniqueId());
        } else if (args.length <= 1) {
            if (this.messages.isSet("commands.track.usage"))
                player.sendMessage(Colors.format(this.messages.getString("commands.track.usage")));
        } else {
            final String type = args[0];
            String name = args[1];

            if (type.equalsIgnoreCase("mob")) {
                if (!player.hasPermission(this.plugin.getName() + ".command.track.mob"))
                    return this.sendNoPermissionMessage(sender);

                // Mob names may contain spaces, so all remaining arguments are joined: [mob, "Big,
                // Bob"] gives the name "Big Bob" with its quotes.
                for (int i = 2; i < args.length; i++)
                    name += " " + args[i];

                boolean isBaby = false;
                boolean hasCustomName = false;
                EntityType selectedEntityType = null;

                List<Entity> entities = player.getLocation().getWorld().getEntities();

                // There are three name forms: a quote anywhere marks a custom-name search, a
                // hyphen marks a baby search that uses the part after it as the type, and anything
                // else is taken as an entity type name; an unknown type leaves selectedEntityType
                // null.
                if (!name.contains("\"")) {
                    if (!name.contains("-")) {
                        try {
                            selectedEntityType = EntityType.valueOf(name.toUpperCase());
                        } catch (final IllegalArgumentException e) { }
                    } else {
                        isBaby = true;

                        try {
                            // Example: baby-cow becomes BABY-COW, and the second part, COW, is
                            // looked up.
                            selectedEntityType = EntityType.valueOf(name.toUpperCase().split("-")[1]);
                        } catch (final IllegalArgumentException e) { }
                    }
                } else {
                    hasCustomName = true;
                }

                // Only Mob entities remain candidates.
                entities.removeIf(entity -> !(entity instanceof Mob));

                Entity entity;
                UUID targetUUID = null;
                double distanceSq;
                double shortestDistanceSq = Double.POSITIVE_INFINITY;
                String entityName = null;

                for (int i = 0; i < entities.size(); i++) {
                    entity = entities.get(i);

                    if (entity instanceof Player)
                        continue;

                    if (selectedEntityType == null) {
                        if (!hasCustomName)
                            continue;

                        // The search name still has its surrounding quotes, so its first and last
                        // characters are cut off before comparing; the comparison is exact and
                        // case-sensitive.
                        if (entity.getCustomName() == null || !entity.getCustomName().equals(name.substring(1, name.length() - 1)))
                            continue;
                    } else {
                        if (entity.getType() != selectedEntityType)
                            continue;
                    }

                    if (entity instanceof Ageable) {
                        // Adults are skipped in a baby search and babies in a plain one; mobs that
                        // cannot age pass either way.
                        if (((Ageable) entity).isAdult() == isBaby)
                            continue;
                    }

                    // Squared distance ranks candidates the same way as real distance without
                    // needing a square root, and both locations are in one world because the list
                    // came from the player's world.
                    distanceSq = player.getLocation().distanceSquared(entity.getLocation());

                    // Keeps the nearest match; on a tie the earlier entity stays.
                    if (targetUUID == null || distanceSq < shortestDistanceSq) {
                        targetUUID = entity.getUniqueId();
                        shortestDistanceSq = distanceSq;
                        entityName = entity.getName();
                    }
                }

                // A miss is reported with the searched name in %target%: the unquoted custom name
                // for a quoted search, and Unknown Mob when no entity type was recognised.
                if (this.messages.isSet("errors.target-mob-not-found") && targetUUID == null) {
                    if (hasCustomName) {
                        player.sendMessage(Colors.format(this.messages.getString("errors.target-mob-not-found")
                                .replace("%target%", name.substring(1, name.length() - 1))));
                    } else if (selectedEntityType == null || entityName == null) {
                        player.sendMessage(Colors.format(this.messages.getString("errors.target-mob-not-found")
                                .replaceAll("%target%", "Unknown Mob")));
                    } else {
                        if (isBaby)
                            entityName = "Baby " + entityName;

                        player.sendMessage(Colors.format(this.messages.getString("errors.target-mob-not-found")
                                .replace("%target%", entityName)));
                    }

                    return true;
                }

                // Replaces any earlier target of this player with the mob that was found.
                this.playerTrackerManager.setTarget(player.getUniqueId(), targetUUID);
            } else if (type.equalsIgnoreCase("player")) {
                if (!player.hasPermission(this.plugin.getName() + ".command.track.player"))
                    return this.sendNoPermissionMessage(sender);

                // Tracking yourself is refused by name, ignoring case, before any lookup.
                if (player.getName().equalsIgnoreCase(name)) {
                    if (this.messages.isSet("errors.cannot-track-yourself"))
                        player.sendMessage(Colors.format(this.messages.getString("errors.cannot-track-yourself")));

                    return true;
                }

                // Bukkit.getPlayer can return a partial-name match, so the check that follows
                // demands the exact name, ignoring case.
                final Player targetPlayer = Bukkit.getPlayer(name);

                if (targetPlayer == null || !targetPlayer.getName().equalsIgnoreCase(name)) {
                    if (this.messages.isSet("errors.target-player-offline"))
                        player.sendMessage(Colors.format(this.messages.getString("errors.target-player-offline")
                                .replace("%target%", name)));

                    return true;
                }

                // The target is stored as a pair of UUIDs, the tracking player's and the target's.
                this.playerTrackerManager.setTarget(player.getUniqueId(), targetPlayer.getUniqueId());
            }
        }

        return true;
    }

    /**
     * Returns null for non-players or when the needed permission is missing, which lets Bukkit
     * fall back to its default completion; otherwise the suggestions depend on the argument
     * position.
     */
    public List<String> getTabCompletions(final CommandSender sender, final String[] args) {
        List<String> completions = new ArrayList<String>();

        if (!(sender instanceof Player))
            return null;

        final Player player = (Player) sender;

        // First argument: the target kinds this player may use.
        if (args.length <= 1) {
            if (player.hasPermission(this.plugin.getName() + ".command.track.mob"))
                completions.add("mob");

            if (player.hasPermission(this.plugin.getName() + ".command.track.player"))
                completions.add("player");
        } else if (args.length <= 2) {
            final String type = args[0];

            if (type.equalsIgnoreCase("mob")) {
                if (!player.hasPermission(this.plugin.getName() + ".command.track.mob"))
                    return null;

                // A set, so several mobs of one kind give a single suggestion; each one is written
                // in a form that run accepts: cow, baby-cow or a quoted custom name.
                final Set<String> entityNames = new HashSet<String>();
                List<Entity> entities = player.getLocation().getWorld().getEntities();

                entities.removeIf(entity -> !(entity instanceof Mob));
                String entityName;
                Entity entity;

                for (int i = 0; i < entities.size(); i++) {
                    entity = entities.get(i);

                    if (entity instanceof Player)
                        continue;

                    entityName = "";

                    if (entity.getCustomName() == null) {
                        if (entity instanceof Ageable) {
                            if (!((Ageable) entity).isAdult())
                                entityName += "baby-";
                        }

                        entityName += entity.getType().name().toLowerCase();
                    } else {
                        entityName += '"' + entity.getCustomName() + '"';
                    }

                    entityNames.add(entityName);
                }

                completions = new ArrayList<String>(entityNames);
            } else if (type.equalsIgnoreCase("player")) {
                if (!player.hasPermission(this.plugin.getName() + ".command.track.player"))
                    return null;

                // Copied into a list so that players can be read by index.
                final List<Player> players = new ArrayList<Player>(Bukkit.getServer().getOnlinePlayers());

                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).getName() != player.getName())
                        completions.add(players.get(i).getName());
                }
            }
        }

        return completions;
    }
}

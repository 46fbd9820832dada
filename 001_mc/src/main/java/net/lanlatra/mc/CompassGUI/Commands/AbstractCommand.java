/*
 * Base for subcommands that holds the messages configuration and two shared error replies; each
 * reply is sent only when its key is set, and both return true so a run method can return them as
 * its result.
 */
package net.lanlatra.mc.CompassGUI.Commands;

import net.lanlatra.mc.Colors.Colors;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;

public abstract class AbstractCommand {
  private Configuration messages = null;

  public AbstractCommand(final Configuration messages) {
    this.messages = messages;
  }

  protected boolean sendNoPermissionMessage(final CommandSender sender) {
    if (this.messages.isSet("errors.no-permission"))
      sender.sendMessage(Colors.format(this.messages.getString("errors.no-permission")));

    return true;
  }

  protected boolean sendPlayerOnlyCommandMessage(final CommandSender sender) {
    if (this.messages.isSet("errors.player-only-command"))
      sender.sendMessage(Colors.format(this.messages.getString("errors.player-only-command")));

    return true;
  }
}

// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * No action, hand or block face, and not Cancellable, unlike Bukkit's event.
 */
public class PlayerInteractEvent extends PlayerEvent {
    private final ItemStack item;
    private final Block clickedBlock;

    public PlayerInteractEvent(final Player player, final ItemStack item, final Block clickedBlock) {
        super(player);
        this.item = item;
        this.clickedBlock = clickedBlock;
    }

    public boolean hasItem() {
        return this.item != null;
    }

    public ItemStack getItem() {
        return this.item;
    }

    public Block getClickedBlock() {
        return this.clickedBlock;
    }
}

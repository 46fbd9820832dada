// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final Inventory clickedInventory;
    private final int slot;
    private final boolean shiftClick;
    private boolean cancelled = false;

    public InventoryClickEvent(final HumanEntity whoClicked, final Inventory inventory, final Inventory clickedInventory, final int slot, final boolean shiftClick) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.shiftClick = shiftClick;
    }

    public HumanEntity getWhoClicked() {
        return this.whoClicked;
    }

    /** The top inventory of the view: the open one, else the player's own. */
    public Inventory getInventory() {
        return this.inventory;
    }

    public Inventory getClickedInventory() {
        return this.clickedInventory;
    }

    public int getSlot() {
        return this.slot;
    }

    public boolean isShiftClick() {
        return this.shiftClick;
    }

    /**
     * With a null clicked inventory, as for a click outside the window, this throws
     * NullPointerException, while Bukkit returns null.
     */
    public ItemStack getCurrentItem() {
        return this.clickedInventory.getItem(this.slot);
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(final boolean cancel) {
        this.cancelled = cancel;
    }
}

// Stand-in for CraftBukkit's inventories: setItem and addItem store copies, getItem hands out the stored stack; a player's has 41 slots (off hand at 40).
package org.bukkit.standin;

import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.Material;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public StandInInventory(final InventoryHolder holder, final int size, final String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public ItemStack getItem(final int index) {
        return this.items[index];
    }

    @Override
    public void setItem(final int index, final ItemStack item) {
        this.items[index] = item == null ? null : item.clone();
    }

    @Override
    public ItemStack[] getContents() {
        return this.items.clone();
    }

    @Override
    public void clear() {
        Arrays.fill(this.items, null);
    }

    @Override
    public InventoryHolder getHolder() {
        return this.holder;
    }

    @Override
    public Iterator<ItemStack> iterator() {
        return Arrays.asList(this.items).iterator();
    }

    @Override
    public ItemStack getItemInMainHand() {
        // The main hand is always slot 0 here; Bukkit uses the player's selected hotbar slot.
        return this.items[0] == null ? new ItemStack(Material.AIR, 0) : this.items[0];
    }

    @Override
    public ItemStack getItemInOffHand() {
        return this.items[40] == null ? new ItemStack(Material.AIR, 0) : this.items[40];
    }

    @Override
    public void addItem(final ItemStack... newItems) {
        for (final ItemStack item : newItems) {
            for (int i = 0; i < 36; i++) {
                final ItemStack stack = this.items[i];

                if (stack != null && stack.getType() == item.getType()
                        && String.valueOf(stack.getItemMeta()).equals(String.valueOf(item.getItemMeta()))) {
                    final int moved = Math.min(64 - stack.getAmount(), item.getAmount());
                    stack.setAmount(stack.getAmount() + moved);
                    item.setAmount(item.getAmount() - moved);
                }
            }

            for (int i = 0; i < 36 && item.getAmount() > 0; i++) {
                if (this.items[i] == null) {
                    // Stacks fill to 64 for any material, and the whole rest takes one empty slot,
                    // so 100 stone stay one stack; Bukkit splits by each material's maximum.
                    this.items[i] = item.clone();
                    break;
                }
            }
        }
    }
}

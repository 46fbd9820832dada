// Stand-in for Bukkit's Inventory interface.
package org.bukkit.inventory;

public interface Inventory extends Iterable<ItemStack> {
    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    ItemStack[] getContents();

    void clear();

    InventoryHolder getHolder();
}

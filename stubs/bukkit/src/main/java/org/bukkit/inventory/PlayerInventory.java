// Stand-in for Bukkit's PlayerInventory interface.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    ItemStack getItemInMainHand();

    ItemStack getItemInOffHand();

    void addItem(ItemStack... items);
}

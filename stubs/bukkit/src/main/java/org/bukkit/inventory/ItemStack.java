// Stand-in for Bukkit's ItemStack: getItemMeta() hands out a copy that counts only after setItemMeta().
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.standin.StandInItemMeta;

/**
 * No equals or hashCode here, so two stacks compare by identity, while Bukkit compares type,
 * amount and meta.
 */
public class ItemStack {
    private final Material type;
    private int amount;
    private StandInItemMeta meta = null;

    public ItemStack(final Material type, final int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return this.type;
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(final int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return this.meta != null && !this.meta.isEmpty();
    }

    public ItemMeta getItemMeta() {
        if (this.type == Material.AIR)
            return null;

        return this.meta == null ? new StandInItemMeta() : this.meta.copy();
    }

    public boolean setItemMeta(final ItemMeta meta) {
        this.meta = meta == null ? null : ((StandInItemMeta) meta).copy();
        return true;
    }

    @Override
    public ItemStack clone() {
        final ItemStack clone = new ItemStack(this.type, this.amount);
        clone.meta = this.meta == null ? null : this.meta.copy();
        return clone;
    }

    @Override
    public String toString() {
        return this.type + " x" + this.amount + (this.hasItemMeta() ? " " + this.meta : "");
    }
}

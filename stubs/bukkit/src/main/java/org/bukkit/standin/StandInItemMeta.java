// Stand-in for CraftBukkit's item meta: display name, skull owner and profile (in the field "profile"), lodestone and persistent data, shown by toString().
package org.bukkit.standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.profile.PlayerProfile;

public class StandInItemMeta implements SkullMeta, CompassMeta, PersistentDataContainer {
    private String displayName = null;
    private String owner = null;
    private PlayerProfile profile = null;
    private Location lodestone = null;
    private boolean lodestoneTracked = false;
    private Map<NamespacedKey, Object> data = new LinkedHashMap<>();

    public StandInItemMeta copy() {
        final StandInItemMeta copy = new StandInItemMeta();
        copy.displayName = this.displayName;
        copy.owner = this.owner;
        copy.profile = this.profile;
        copy.lodestone = this.lodestone;
        copy.lodestoneTracked = this.lodestoneTracked;
        copy.data = new LinkedHashMap<>(this.data);
        return copy;
    }

    public boolean isEmpty() {
        return this.toString().equals("{}");
    }

    @Override
    public void setDisplayName(final String name) {
        this.displayName = name;
    }

    @Override
    public boolean setOwningPlayer(final OfflinePlayer owner) {
        this.owner = owner.getName();
        return true;
    }

    @Override
    public void setOwnerProfile(final PlayerProfile profile) {
        this.profile = profile;
    }

    @Override
    public void setLodestone(final Location lodestone) {
        this.lodestone = lodestone;
    }

    @Override
    public void setLodestoneTracked(final boolean tracked) {
        this.lodestoneTracked = tracked;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return this;
    }

    @Override
    public <P, C> boolean has(final NamespacedKey key, final PersistentDataType<P, C> type) {
        // The type is ignored, so a key stored as another type still counts; Bukkit's has checks
        // the stored type too.
        return this.data.containsKey(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <P, C> C get(final NamespacedKey key, final PersistentDataType<P, C> type) {
        // Returns the stored value unchecked, with no conversion; Bukkit converts through the type
        // and throws on a mismatch.
        return (C) this.data.get(key);
    }

    @Override
    public <P, C> void set(final NamespacedKey key, final PersistentDataType<P, C> type, final C value) {
        this.data.put(key, value);
    }

    @Override
    public String toString() {
        String text = "";

        if (this.displayName != null)
            text += ", name=" + this.displayName;
        if (this.owner != null)
            text += ", owner=" + this.owner;
        if (this.profile != null)
            text += ", profile=" + this.profile;
        if (this.lodestone != null)
            text += ", lodestone=" + this.lodestone + (this.lodestoneTracked ? " (tracked)" : "");
        if (!this.data.isEmpty())
            text += ", data=" + this.data;

        return "{" + (text.isEmpty() ? "" : text.substring(2)) + "}";
    }
}

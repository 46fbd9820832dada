// Stand-in for Bukkit's EntityExplodeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Not Cancellable, unlike Bukkit's event.
 */
public class EntityExplodeEvent extends Event {
    private final Entity entity;

    public EntityExplodeEvent(final Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return this.entity;
    }
}

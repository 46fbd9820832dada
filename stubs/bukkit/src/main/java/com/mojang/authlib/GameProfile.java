// Stand-in for Mojang authlib's GameProfile: the members PlayerHead calls before 1.18.1.
package com.mojang.authlib;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.properties.Property;

public class GameProfile {
    private final UUID id;
    private final String name;
    private final Map<String, Property> properties = new HashMap<>();

    public GameProfile(final UUID id, final String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * In this stub this returns a plain map holding one Property per name, unlike authlib, whose
     * PropertyMap can hold several per name.
     */
    public Map<String, Property> getProperties() {
        return this.properties;
    }
}

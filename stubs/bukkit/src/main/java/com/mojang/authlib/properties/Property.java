// Stand-in for Mojang authlib's Property: a named, base64-encoded profile value.
package com.mojang.authlib.properties;

public class Property {
    private final String name;
    private final String value;

    public Property(final String name, final String value) {
        this.name = name;
        this.value = value;
    }
}

// Stand-in for Minecraft's Identifier (class_2960): namespace:path.
package net.minecraft;

public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(final String namespace, final String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(final String namespace, final String path) {
        // Nothing checks the characters here; Minecraft throws for an invalid namespace or path.
        return new class_2960(namespace, path);
    }

    public String method_12836() {
        return this.namespace;
    }

    public String method_12832() {
        return this.path;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof class_2960 && other.toString().equals(this.toString());
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}

// Stand-in for Minecraft's Block (class_2248): an id; it may be placed anywhere unless it says otherwise.
package net.minecraft;

public class class_2248 {
    private final class_2960 id;

    public class_2248(final class_2960 id) {
        this.id = id;
    }

    public class_2680 method_9564() {
        return new class_2680(this, null);
    }

    public boolean method_9558(final class_2680 state, final class_5281 world, final class_2338 pos) {
        return true;
    }

    @Override
    public String toString() {
        return this.id.toString();
    }
}

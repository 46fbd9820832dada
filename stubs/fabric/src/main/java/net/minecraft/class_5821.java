// Stand-in for Minecraft's FeatureContext (class_5821).
package net.minecraft;

public class class_5821<FC extends class_3037> {
    private final class_5281 world;
    private final class_5819 random;
    private final class_2338 origin;
    private final FC config;

    public class_5821(final class_5281 world, final class_5819 random, final class_2338 origin, final FC config) {
        this.world = world;
        this.random = random;
        this.origin = origin;
        this.config = config;
    }

    public FC method_33656() {
        return this.config;
    }

    public class_5281 method_33652() {
        return this.world;
    }

    public class_2338 method_33655() {
        return this.origin;
    }

    public class_5819 method_33654() {
        return this.random;
    }
}

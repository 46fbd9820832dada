// Stand-in for Minecraft's ConfiguredFeature (class_2975): a feature and its configuration.
package net.minecraft;

public class class_2975<FC extends class_3037, F extends class_3031<FC>> {
    private final F feature;
    private final FC config;

    public class_2975(final F feature, final FC config) {
        this.feature = feature;
        this.config = config;
    }

    /**
     * Minecraft's version also takes a chunk generator.
     */
    public boolean method_12862(final class_5281 world, final class_5819 random, final class_2338 origin) {
        return this.feature.method_13151(new class_5821<>(world, random, origin, this.config));
    }
}

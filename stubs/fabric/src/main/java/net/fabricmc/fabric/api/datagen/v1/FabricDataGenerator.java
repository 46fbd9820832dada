// Stand-in for Fabric API's FabricDataGenerator: packs of data providers over the built registries.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2405;
import net.minecraft.class_7225;

public final class FabricDataGenerator {
    private final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registries;
    public final List<class_2405> providers = new ArrayList<>();

    public FabricDataGenerator(final FabricDataOutput output, final class_7225.class_7874 registries) {
        this.output = output;
        // The future is already complete here, so joining it never waits; in Fabric API it
        // completes once the registries are built.
        this.registries = CompletableFuture.completedFuture(registries);
    }

    public Pack createPack() {
        return new Pack();
    }

    public final class Pack {
        public <T extends class_2405> T addProvider(final RegistryDependentFactory<T> factory) {
            final T provider = factory.create(FabricDataGenerator.this.output, FabricDataGenerator.this.registries);
            FabricDataGenerator.this.providers.add(provider);
            return provider;
        }

        public interface RegistryDependentFactory<T extends class_2405> {
            T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture);
        }
    }
}

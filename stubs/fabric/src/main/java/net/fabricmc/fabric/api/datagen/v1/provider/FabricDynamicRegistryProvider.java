// Stand-in for Fabric API's FabricDynamicRegistryProvider: puts the entries that configure adds into the generated data.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_7225;

public abstract class FabricDynamicRegistryProvider implements class_2405 {
    private final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registriesFuture;

    public FabricDynamicRegistryProvider(final FabricDataOutput output, final CompletableFuture<class_7225.class_7874> registriesFuture) {
        this.output = output;
        this.registriesFuture = registriesFuture;
    }

    protected abstract void configure(class_7225.class_7874 registries, Entries entries);

    @Override
    public void method_10319() {
        // Runs configure at once and returns nothing; Fabric API's run takes a writer and writes
        // the entries as JSON.
        this.configure(this.registriesFuture.join(), new Entries());
    }

    public final class Entries {
        public <T> void addAll(final class_7225.class_7226<T> registry) {
            registry.method_42017().forEach(entry -> FabricDynamicRegistryProvider.this.output.put(entry.method_40237(), entry.comp_349()));
        }
    }
}

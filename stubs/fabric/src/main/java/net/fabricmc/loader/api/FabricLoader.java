// Stand-in for Fabric Loader's FabricLoader: the mods that the stand-in game loaded, by id.
package net.fabricmc.loader.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Optional<ModContainer> getModContainer(final String id) {
        return Optional.ofNullable(this.mods.get(id));
    }

    public void addMod(final ModContainer mod) {
        this.mods.put(mod.getMetadata().getId(), mod);
    }
}

// Stand-in for Fabric API's FabricDataOutput: where a mod's generated data goes (here, into the stand-in game's data by key).
package net.fabricmc.fabric.api.datagen.v1;

import java.util.Map;

public final class FabricDataOutput {
    private final Map<Object, Object> data;

    public FabricDataOutput(final Map<Object, Object> data) {
        this.data = data;
    }

    public void put(final Object key, final Object value) {
        this.data.put(key, value);
    }
}

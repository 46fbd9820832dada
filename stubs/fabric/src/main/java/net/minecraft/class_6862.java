// Stand-in for Minecraft's TagKey (class_6862): its block ids are read from data/NAMESPACE/tags/block/PATH.json in the loaded jars.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public final class class_6862<T> {
    private final class_2960 id;
    private Set<String> values = null;

    private class_6862(final class_2960 id) {
        this.id = id;
    }

    /**
     * Drops the registry, which Minecraft's key keeps.
     */
    public static <T> class_6862<T> method_40092(final class_5321<? extends class_2378<T>> registry, final class_2960 id) {
        return new class_6862<>(id);
    }

    boolean contains(final Object block) {
        if (this.values == null) {
            this.values = new HashSet<>();
            final String path = "data/" + this.id.method_12836() + "/tags/block/" + this.id.method_12832() + ".json";
            final InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);

            if (in != null) {
                // Values are kept as written; unlike Minecraft, nested "#" tags are not expanded.
                for (final JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("values"))
                    this.values.add(value.getAsString());
            }
        }

        return this.values.contains(block.toString());
    }
}

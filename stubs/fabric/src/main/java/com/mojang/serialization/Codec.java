// Stand-in for DataFixerUpper's Codec: holds what the files give it; nothing here encodes or decodes.
package com.mojang.serialization;

import java.util.List;

public interface Codec<A> {
    Codec<Float> FLOAT = new Codec<>() {
    };

    static <E> Codec<List<E>> list(final Codec<E> elementCodec) {
        return new Codec<>() {
        };
    }

    default MapCodec<A> fieldOf(final String name) {
        return new MapCodec<>(name, this);
    }
}

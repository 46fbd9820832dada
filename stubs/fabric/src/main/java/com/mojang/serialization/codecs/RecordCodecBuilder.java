// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec of two fields and the record's constructor.
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(final MapCodec<F> field, final Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    /**
     * The codec built here only holds its fields and constructor and never uses them;
     * DataFixerUpper's create gives a codec that encodes and decodes records.
     */
    public static <O> Codec<O> create(final Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * Only a two-field group exists here, whereas DataFixerUpper's Instance also groups other
         * field counts.
         */
        public <F1, F2> P2<O, F1, F2> group(final RecordCodecBuilder<O, F1> first, final RecordCodecBuilder<O, F2> second) {
            return new P2<>(first, second);
        }
    }

    public static final class P2<O, F1, F2> {
        private final RecordCodecBuilder<O, F1> first;
        private final RecordCodecBuilder<O, F2> second;

        P2(final RecordCodecBuilder<O, F1> first, final RecordCodecBuilder<O, F2> second) {
            this.first = first;
            this.second = second;
        }

        public Codec<O> apply(final Instance<O> instance, final BiFunction<F1, F2, O> constructor) {
            return new RecordCodec<>(this.first, this.second, constructor);
        }
    }

    private static final class RecordCodec<O, F1, F2> implements Codec<O> {
        private final RecordCodecBuilder<O, F1> first;
        private final RecordCodecBuilder<O, F2> second;
        private final BiFunction<F1, F2, O> constructor;

        RecordCodec(final RecordCodecBuilder<O, F1> first, final RecordCodecBuilder<O, F2> second, final BiFunction<F1, F2, O> constructor) {
            this.first = first;
            this.second = second;
            this.constructor = constructor;
        }
    }
}

package com.brivono;

import android.content.Context;

import common.Serializer;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Builds an upload: the head (template filled with the device facts) and the records, through the layers. */
public final class UploadBuilder {
    private final Serializer serializer;
    private final ByteLayer layers;
    private final String head;

    public UploadBuilder(Context context, Serializer serializer, ByteLayer layers, String template, Object[] args) {
        this.serializer = serializer;
        this.layers = layers;
        this.head = String.format(template, args);
    }

    public byte[] build(List<String> records) throws Exception {
        return layers.process(serializer.serialize(head, records).getBytes(StandardCharsets.UTF_8));
    }
}

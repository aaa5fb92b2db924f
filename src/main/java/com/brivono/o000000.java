package com.brivono;

import android.content.Context;

import common.Serializer;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Builds an upload: the head (template filled with the device facts) and the records, through the layers. */
public final class o000000 {
    private final Serializer serializer;
    private final o000oOoO layers;
    private final String head;

    public o000000(Context context, Serializer serializer, o000oOoO layers, String template, Object[] args) {
        this.serializer = serializer;
        this.layers = layers;
        this.head = String.format(template, args);
    }

    public byte[] OooO00o(List<String> records) throws Exception {
        return layers.OooO00o(serializer.serialize(head, records).getBytes(StandardCharsets.UTF_8));
    }
}

package com.brivono;

/** A layer that changes bytes and hands them to the layer it wraps; alone it changes nothing. */
public class ByteLayer {
    private final ByteLayer next;

    public ByteLayer() {
        this(null);
    }

    protected ByteLayer(ByteLayer next) {
        this.next = next;
    }

    public final byte[] process(byte[] data) throws Exception {
        byte[] out = apply(data);
        return next == null ? out : next.process(out);
    }

    protected byte[] apply(byte[] data) throws Exception {
        return data;
    }
}

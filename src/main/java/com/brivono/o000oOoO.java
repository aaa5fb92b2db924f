package com.brivono;

/** A layer that changes bytes and hands them to the layer it wraps; alone it changes nothing. */
public class o000oOoO {
    private final o000oOoO next;

    public o000oOoO() {
        this(null);
    }

    protected o000oOoO(o000oOoO next) {
        this.next = next;
    }

    public final byte[] OooO00o(byte[] data) throws Exception {
        byte[] out = apply(data);
        return next == null ? out : next.OooO00o(out);
    }

    protected byte[] apply(byte[] data) throws Exception {
        return data;
    }
}

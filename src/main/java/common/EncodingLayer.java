package common;

import android.util.Base64;

import com.brivono.o000oOoO;

/** Turns the data into Base64 text, then hands it to the wrapped layer. */
public final class EncodingLayer extends o000oOoO {

    public EncodingLayer(o000oOoO next) {
        super(next);
    }

    @Override
    protected byte[] apply(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}

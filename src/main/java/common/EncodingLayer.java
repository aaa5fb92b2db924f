package common;

import android.util.Base64;

import com.brivono.ByteLayer;

/** Turns the data into Base64 text, then hands it to the wrapped layer. */
public final class EncodingLayer extends ByteLayer {

    public EncodingLayer(ByteLayer next) {
        super(next);
    }

    @Override
    protected byte[] apply(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}

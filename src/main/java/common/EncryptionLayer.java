package common;

import com.brivono.ByteLayer;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the data with AES under a fresh key and IV, then hands it to the wrapped layer. The
 * backend holds no key of its own, so the key (16 bytes) and IV (16 bytes) go before the data.
 */
public final class EncryptionLayer extends ByteLayer {
    private static final SecureRandom RANDOM = new SecureRandom();

    public EncryptionLayer(ByteLayer next) {
        super(next);
    }

    @Override
    protected byte[] apply(byte[] data) throws GeneralSecurityException {
        byte[] keyAndIv = new byte[32];
        RANDOM.nextBytes(keyAndIv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyAndIv, 0, 16, "AES"), new IvParameterSpec(keyAndIv, 16, 16));
        byte[] sealed = cipher.doFinal(data);
        return ByteBuffer.allocate(32 + sealed.length).put(keyAndIv).put(sealed).array();
    }
}

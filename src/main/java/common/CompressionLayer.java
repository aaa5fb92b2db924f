/*
 * Supplies the gzip step of a ByteLayer chain: apply compresses the whole input in memory into one
 * gzip stream.
 */
package common;

import com.brivono.ByteLayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/** Gzips the data, then hands it to the wrapped layer. */
public final class CompressionLayer extends ByteLayer {

    public CompressionLayer(ByteLayer next) {
        super(next);
    }

    @Override
    protected byte[] apply(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources writes the gzip trailer, so toByteArray must
        // come after the block.
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(data);
        }
        return out.toByteArray();
    }
}

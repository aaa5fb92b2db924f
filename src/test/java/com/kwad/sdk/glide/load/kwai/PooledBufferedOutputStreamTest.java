/*
 * Expects PooledBufferedOutputStream, given an ArrayPool that already holds one 64 KiB array, to
 * write a 200000-byte random array in order through one single-byte write and three array writes
 * of different sizes. It also expects the stream to return that array to the pool once, even
 * though it is closed twice.
 */
package com.kwad.sdk.glide.load.kwai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.kwad.sdk.glide.load.engine.bitmap_recycle.ArrayPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class PooledBufferedOutputStreamTest {

    @Test
    public void writesSmallStraddlingAndLargeWritesInOrderAndPoolsTheBufferOnce() throws IOException {
        byte[] data = new byte[200000];
        new Random(1).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ArrayPool pool = new ArrayPool();
        byte[] buffer = new byte[65536];
        pool.put(buffer);
        PooledBufferedOutputStream stream = new PooledBufferedOutputStream(out, pool);
        stream.write(data[0]);
        // Offsets chain: 1 + 65000 = 65001, 65001 + 2000 = 67001 and 67001 + 132999 = 200000, so
        // the four writes cover data exactly once.
        stream.write(data, 1, 65000);
        stream.write(data, 65001, 2000); // fills the buffer, the rest starts it again
        stream.write(data, 67001, 132999); // tops it up, then the rest goes straight through
        stream.close();
        stream.close();
        assertArrayEquals(data, out.toByteArray());
        // The first get must hand back the pooled array. A second get returning a different array
        // shows that the double close put it back only once.
        assertSame(buffer, pool.get(65536, byte[].class));
        assertNotSame(buffer, pool.get(65536, byte[].class));
    }
}

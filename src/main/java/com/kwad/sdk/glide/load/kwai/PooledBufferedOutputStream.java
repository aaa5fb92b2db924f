/*
 * Buffers bytes written to a wrapped OutputStream in a byte array borrowed from an ArrayPool, and
 * passes them on in chunks. Each write fills the buffer and sends it on as soon as it is full,
 * while large writes skip the buffer when nothing is pending. flush() sends pending bytes and
 * flushes the wrapped stream. close() flushes, closes the wrapped stream quietly, then returns the
 * buffer to the pool.
 */
package com.kwad.sdk.glide.load.kwai;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.kwad.sdk.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    @NonNull
    private final OutputStream out;
    private byte[] buffer;
    private ArrayPool arrayPool;
    /**
     * Count of pending bytes at the start of buffer; stays below buffer.length after each write
     * because a full buffer is emptied at once.
     */
    private int index;

    public PooledBufferedOutputStream(@NonNull OutputStream outputStream, @NonNull ArrayPool byteArrayPool) {
        this(outputStream, byteArrayPool, 65536);
    }

    @VisibleForTesting
    private PooledBufferedOutputStream(@NonNull OutputStream outputStream, ArrayPool byteArrayPool, int bufferSize) {
        this.out = outputStream;
        this.arrayPool = byteArrayPool;
        this.buffer = (byte[])this.arrayPool.get(bufferSize, byte[].class);
    }

    /**
     * Nothing is written when no bytes are pending; resetting index lets the next write refill the
     * buffer from its start.
     */
    private void flushBuffer() throws IOException {
        if (this.index > 0) {
            this.out.write(this.buffer, 0, this.index);
            this.index = 0;
        }
    }

    private void flushIfFull() throws IOException {
        if (this.index == this.buffer.length) {
            flushBuffer();
        }
    }

    @Override
    public final void close() {
        try {
            flush();
        } finally {
            com.kwad.sdk.crash.utils.CloseableUtils.closeQuietly(out);
        }

        if (this.buffer != null) {
            this.arrayPool.put(this.buffer);
            this.buffer = null;
        }

    }

    @Override
    public final void flush() {
        // Any Throwable from the wrapped stream, including a checked IOException, is rethrown
        // unchanged through sneakyThrow although flush declares none.
        try {
            flushBuffer();
            this.out.flush();
        } catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void write(int value) throws IOException {
        this.buffer[this.index++] = (byte)value;
        flushIfFull();
    }

    public final void write(@NonNull byte[] bytes) throws IOException {
        this.write(bytes, 0, bytes.length);
    }

    public final void write(@NonNull byte[] bytes, int off, int length) throws IOException {
        // Copies into the buffer in chunks that fit, flushing each time it fills. Example with a
        // 65536-byte buffer, index 10 and length 100000: 65526 bytes fill it and it is flushed,
        // then the 34474 left are copied and stay pending. A length of 0 copies nothing.
        int total = 0;

        do {
            int totalRemaining = length - total;
            int srcFirst = off + total;
            // With nothing pending, a remainder at least as large as the buffer goes straight to
            // out, skipping the copy without changing byte order.
            if (this.index == 0 && totalRemaining >= this.buffer.length) {
                this.out.write(bytes, srcFirst, totalRemaining);
                return;
            }

            int toWrite = Math.min(totalRemaining, this.buffer.length - this.index);
            System.arraycopy(bytes, srcFirst, this.buffer, this.index, toWrite);
            this.index += toWrite;
            total += toWrite;
            this.flushIfFull();
        } while(total < length);

    }

    /**
     * Rethrows the given throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

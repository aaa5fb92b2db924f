package com.brivono;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads US-ASCII lines ending in \n or \r\n through an 8192-byte buffer. Closing it also closes
 * the wrapped stream.
 */
public final class LineReader implements Closeable {
    private int bufferEnd;
    private byte[] buffer;
    private final InputStream inputStream;
    private final Charset charset;
    private int bufferPos;
    public static final Charset ASCII_CHARSET = Charset.forName("US-ASCII");

    /**
     * Only US-ASCII is accepted, so each byte is one character and scanning the bytes for '\n'
     * finds every line end.
     */
    private LineReader(InputStream inputStream, Charset charset, byte unused) {
        if (inputStream == null || charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(ASCII_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.inputStream = inputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public LineReader(InputStream stream, Charset charset) {
        this(stream, charset, (byte)0);
    }

    public static Charset getCharset(LineReader reader) {
        return reader.charset;
    }

    /**
     * End of stream raises EOFException instead of returning null. Bytes after the last '\n' are
     * never returned as a line.
     */
    private void fillBuffer() throws IOException {
        int readBytes = this.inputStream.read(this.buffer, 0, this.buffer.length);

        // Check if the end of the input stream was reached
        if (readBytes == -1) {
            // End of data reached, throw an exception
            throw new EOFException();
        }

        bufferPos = 0; // Reset buffer position
        bufferEnd = readBytes; // Set end position based on bytes read
    }

    public final String readLine() throws IOException {
        // Locks on the stream so readLine and close cannot interleave their changes to the buffer
        // state.
        synchronized(this.inputStream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            } else {
                if (this.bufferPos >= this.bufferEnd) {
                    this.fillBuffer();
                }

                // Loop to find the end of the line within the current buffer
                int endOfLine;
                for(endOfLine = this.bufferPos; endOfLine != this.bufferEnd; ++endOfLine) {
                    // Check for the end of the line characters (\n or \r\n)
                    if (this.buffer[endOfLine] == '\n') {
                        int lineEnd;
                        // A '\r' is only dropped here when it sits in the same fill as the '\n'.
                        // The bufferPos check keeps the lookback from reading before the line
                        // start.
                        if (endOfLine != this.bufferPos && this.buffer[endOfLine - 1] == '\r') {
                            lineEnd = endOfLine - 1;
                        } else {
                            lineEnd = endOfLine;
                        }

                        // Create a string from the buffer between start and end positions
                        String line = new String(this.buffer, this.bufferPos, lineEnd - this.bufferPos, this.charset.name());
                        // Update the buffer position after the end of the line
                        this.bufferPos = endOfLine + 1;
                        return line; // Return the extracted line
                    }
                }

                // If we reach here, it means we have not found a full line in the current buffer
                // Create a ByteArrayOutputStream to store the remaining bytes
                ByteArrayOutputStream stream = new ByteArrayOutputStream(this.bufferEnd - this.bufferPos + 80) {
                    @Override
                    public final String toString() {
                        int end = count; // Use the count of bytes written to the stream
                        // Check if the last byte is a carriage return and adjust the end position
                        if (end > 0 && this.buf[end - 1] == '\r') {
                            --end;
                        }

                        try {
                            // Create and return a string from the buffer using the specified charset
                            return new String(this.buf, 0, end, LineReader.getCharset(LineReader.this).name());
                        } catch (UnsupportedEncodingException e) {
                            // Throw an assertion error if the encoding is unsupported
                            throw new AssertionError(e);
                        }
                    }
                };

                while(true) {
                    // Write the remaining unread bytes to the stream
                    stream.write(this.buffer, this.bufferPos, this.bufferEnd - this.bufferPos);
                    // Reset bufferEnd to -1 to indicate no valid data in the buffer
                    this.bufferEnd = -1;
                    // If this throws, the end of -1 makes the next readLine refill the buffer
                    // instead of returning bytes already copied into the stream.
                    this.fillBuffer(); // Refill the buffer for the next read

                    // Loop to find the end of the line in the newly filled buffer
                    for(endOfLine = this.bufferPos; endOfLine != this.bufferEnd; ++endOfLine) {
                        // Check for the end of the line character again
                        if (this.buffer[endOfLine] == '\n') {
                            // Write any valid bytes from the current position to the end of the line
                            if (endOfLine != this.bufferPos) {
                                stream.write(this.buffer, this.bufferPos, endOfLine - this.bufferPos);
                            }

                            // Update the buffer position after the end of the line
                            this.bufferPos = endOfLine + 1;
                            return stream.toString(); // Return the complete line from the stream
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        // Closing twice is harmless; a null buffer marks the reader as closed for readLine.
        synchronized(this.inputStream) {
            if (this.buffer != null) {
                this.buffer = null;
                this.inputStream.close();
            }

        }
    }
}

/*
 * Each test feeds a utility small in-memory or temporary input and checks its exact output: byte
 * streams for LineReader, an echo process and a temp file for DeviceCheck, and literal values for
 * the rest.
 */
package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.brivono.LineReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.util.Arrays;

/** LineReader, FilePathComponents, Pair, DeviceCheck and normalizeAdCode. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void lineReaderReadsLfAndCrLfLinesAcrossBufferFills() throws IOException {
        String longLine = "x".repeat(9000);
        LineReader reader = new LineReader(new ByteArrayInputStream(
                ("one\ntwo\r\n" + longLine + "\r\nlast").getBytes()), LineReader.ASCII_CHARSET);
        assertEquals("one", reader.readLine());
        assertEquals("two", reader.readLine());
        assertEquals(longLine, reader.readLine());
        // 'last' has no line ending, so it is never returned; the reader throws EOFException at
        // the end instead.
        assertThrows(EOFException.class, reader::readLine);
        reader.close();
        // After close, readLine throws an IOException with exactly this message.
        assertEquals("LineReader is closed", assertThrows(IOException.class, reader::readLine).getMessage());
    }

    @Test
    public void lineReaderJoinsALineSplitAcrossTwoReads() throws IOException {
        // the \r ends the first read, its \n starts the second
        LineReader reader = new LineReader(new SequenceInputStream(new ByteArrayInputStream("ab\r".getBytes()),
                new ByteArrayInputStream("\ncd\n".getBytes())), LineReader.ASCII_CHARSET);
        // The split \r\n still counts as one line break, so no empty line appears between "ab" and
        // "cd".
        assertEquals("ab", reader.readLine());
        assertEquals("cd", reader.readLine());
    }

    @Test
    public void subPathJoinsSegmentsAndRejectsBadRanges() {
        FilePathComponents components = new FilePathComponents(new File("/r"),
                Arrays.asList(new File("a"), new File("b"), new File("c")));
        // subPath(0, 2) joins a and b, ending before index 2; (2, 1) runs backwards and (0, 4)
        // runs past the three segments.
        assertEquals("a" + File.separator + "b", components.subPath(0, 2).getPath());
        assertThrows(IllegalArgumentException.class, () -> components.subPath(2, 1));
        assertThrows(IllegalArgumentException.class, () -> components.subPath(0, 4));
    }

    @Test
    public void pairComparesBothValues() {
        // Pairs with a null second value compare equal, and equal pairs hash alike.
        assertEquals(Pair.of("a", null), Pair.of("a", null));
        assertEquals(Pair.of("a", 1).hashCode(), Pair.of("a", 1).hashCode());
        assertNotEquals(Pair.of("a", 1), Pair.of("a", 2));
        assertEquals("first = a , second = 1", Pair.of("a", 1).toString());
    }

    @Test
    public void deviceCheckRunsCommandsAndReadsFiles() throws IOException {
        // echo's output comes back as a list of lines.
        assertEquals(Arrays.asList("hello"), DeviceCheck.execCommand(new String[]{"echo", "hello"}));
        File file = File.createTempFile("device", ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("content");
        }
        assertEquals("content", DeviceCheck.readFile(file.getPath()));
        // A missing file gives null rather than an exception.
        assertEquals(null, DeviceCheck.readFile(file.getPath() + ".missing"));
    }

    @Test
    public void normalizeAdCodeDropsLeadingZerosAndMapsBadCodes() {
        // Leading zeros are dropped, and a code made of letters maps to the empty string.
        assertEquals("123", AdCodesKt.normalizeAdCode("00123"));
        assertEquals("", AdCodesKt.normalizeAdCode("abc"));
    }
}

/*
 * Checks that PathDecoder.decode accepts a PathItem only when its path names an existing file, and
 * then records that file's absolute path as the encode path. It must reject a path to no file,
 * leaving the encode path null, and must also reject an empty path.
 */
package com.media.path.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PathDecoderTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void decodeSetsTheEncodePathOnlyForAnExistingFile() throws Exception {
        PathDecoder decoder = new PathDecoder();
        File file = temp.newFile("clip.mp4");
        PathItem existing = new PathItem(file.getPath());
        assertTrue(decoder.decode(existing));
        assertEquals(file.getAbsolutePath(), existing.getEncodePath());

        // gone.mp4 is never created in the temporary folder.
        PathItem missing = new PathItem(new File(temp.getRoot(), "gone.mp4").getPath());
        assertFalse(decoder.decode(missing));
        assertNull(missing.getEncodePath());
        // an empty path would resolve to the working folder, which exists
        assertFalse(decoder.decode(new PathItem("")));
    }
}

package com.media.path.codec;

import java.io.File;

/**
 * Turns a PathItem's path into the path the media is read from.
 */
public abstract class PathCodec {

    public abstract boolean decode(PathItem item);

    public String getPath(String path) {
        return path;
    }

    public String getFullPath(String path) {
        return new File(path).getAbsolutePath();
    }
}

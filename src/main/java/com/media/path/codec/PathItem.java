package com.media.path.codec;

/**
 * A media path and, once decoded, the path it is read from.
 */
public class PathItem {
    private final String path;
    private String encodePath;

    public PathItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getEncodePath() {
        return encodePath;
    }

    public void setEncodePath(String encodePath) {
        this.encodePath = encodePath;
    }
}

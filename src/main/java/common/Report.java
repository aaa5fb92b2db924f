package common;

import ad.loader.ChainedState;

import java.io.File;

/** Where one kind (tag) of stored report lives, its limits, and how it is stored and sent. */
public final class Report {
    public String tag;
    public File dir;
    public int maxCount;
    public long maxBytes;
    /** Stored reports older than this (ms) are dropped at sending. */
    public long ttl;
    public ChainedState chainState;
    public PayloadPoster poster;
    public CompressionLayer compression;
}

package com.brivono;

/** One scanned station: its key and its rank (signal strength). */
public final class ScanEntry {
    public final String key;
    public final int rank;

    public ScanEntry(String key, int rank) {
        this.key = key;
        this.rank = rank;
    }
}

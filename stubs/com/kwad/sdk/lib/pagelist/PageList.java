package com.kwad.sdk.lib.pagelist;

/** Stand-in for the ad SDK's page list (not the real one): pages of MODEL items loaded as PAGE. */
public interface PageList<PAGE, MODEL> {
    /** Loads the first page again. */
    void refresh();
}

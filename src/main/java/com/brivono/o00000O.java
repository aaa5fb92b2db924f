package com.brivono;

/** A task for the reporter's worker. */
public interface o00000O {
    void OooO00o();
}

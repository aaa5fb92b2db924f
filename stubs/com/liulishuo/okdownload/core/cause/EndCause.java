package com.liulishuo.okdownload.core.cause;

/**
 * A stand-in for the download library's end causes (not the real thing): why a task ended.
 */
public enum EndCause {
   COMPLETED, CANCELED
}

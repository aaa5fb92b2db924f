package com.liulishuo.okdownload;

import androidx.annotation.Nullable;

import common.BreakpointInfo;

/**
 * A stand-in for the download library's task (not the real thing): only what the listener assist
 * calls, the task's id and its breakpoint.
 */
public class DownloadTask {
   private final int id;
   @Nullable private final BreakpointInfo info;

   public DownloadTask(int id, @Nullable BreakpointInfo info) {
      this.id = id;
      this.info = info;
   }

   public int getId() { return id; }

   /** The task's breakpoint, null before one exists. */
   @Nullable public BreakpointInfo getInfo() { return info; }
}

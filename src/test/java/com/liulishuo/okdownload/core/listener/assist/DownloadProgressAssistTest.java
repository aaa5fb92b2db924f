/*
 * Exercises Listener4Assist, which turns raw download events for a task into callbacks carrying
 * running byte counts. The task's breakpoint has two blocks, both partly done. listen records each
 * callback as a short string so a test can compare the exact sequence. The tests cover the normal
 * order of events, an AssistExtend that swallows progress while the model still counts it, and
 * events for a task that has no model until recovery is turned on.
 */
package com.liulishuo.okdownload.core.listener.assist;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import common.BlockInfo;
import common.BreakpointInfo;

@RunWith(RobolectricTestRunner.class)
public class DownloadProgressAssistTest {
   private final List<String> calls = new ArrayList<>();
   private final BlockInfo block0 = new BlockInfo(500, 300);
   private final BreakpointInfo breakpoint = new BreakpointInfo(1000, block0, new BlockInfo(500, 100));
   private final DownloadTask task = new DownloadTask(7, breakpoint);
   /**
    * The constructor gets the factory that builds the per-task model.
    */
   private final Listener4Assist<Listener4Assist.Listener4Model> assist = new Listener4Assist<>(Listener4Assist.Listener4Model::new);

   @Before public void listen() {
      assist.setCallback(new Listener4Assist.Listener4Callback() {
         public void infoReady(DownloadTask t, BreakpointInfo info, boolean reused, Listener4Assist.Listener4Model model) { calls.add("setup " + reused); }
         // info == block0 checks that the callback gets the breakpoint's own block object.
         public void blockEnd(DownloadTask t, int block, BlockInfo info) { calls.add("done " + block + " " + (info == block0)); }
         public void progressBlock(DownloadTask t, int block, long offset) { calls.add("block " + block + " " + offset); }
         public void progress(DownloadTask t, long total) { calls.add("total " + total); }
         public void taskEnd(DownloadTask t, EndCause cause, Exception ex, Listener4Assist.Listener4Model model) { calls.add("end " + cause + " " + model.getCurrentOffset()); }
      });
   }

   @Test public void taskEventsReachListenerInOrder() {
      assist.infoReady(task, breakpoint, true);
      // Block 0 goes from 300 to 500 bytes, which is the offset progressBlock reports.
      assist.fetchProgress(task, 0, 200);
      assist.fetchEnd(task, 0);
      assist.taskEnd(task, EndCause.COMPLETED, null);
      // Progress after taskEnd must produce no callback: the expected list ends with the end
      // entry.
      assist.fetchProgress(task, 0, 1);
      // 400 bytes were done (300 + 100 of two 500-byte blocks), 200 more make 600.
      assertEquals(asList("setup true", "block 0 500", "total 600", "done 0 true", "end COMPLETED 600"), calls);
   }

   @Test public void interceptorConsumesProgressButStateCounts() {
      assist.setAssistExtend(new Listener4Assist.AssistExtend() {
         public boolean dispatchInfoReady(DownloadTask t, BreakpointInfo info, boolean reused, Listener4Assist.Listener4Model model) { return false; }
         public boolean dispatchBlockEnd(DownloadTask t, int block, Listener4Assist.Listener4Model model) { return false; }
         public boolean dispatchFetchProgress(DownloadTask t, int block, long bytes, Listener4Assist.Listener4Model model) { return true; }
         public boolean dispatchTaskEnd(DownloadTask t, EndCause cause, Exception ex, Listener4Assist.Listener4Model model) { return false; }
      });
      assist.infoReady(task, breakpoint, false);
      // Block 1 goes from 100 to 150 bytes, so the model holds 300 + 150 = 450. taskEnd reports
      // 450 even though the extend swallowed the progress callback.
      assist.fetchProgress(task, 1, 50);
      assist.taskEnd(task, EndCause.CANCELED, null);
      assertEquals(asList("setup false", "end CANCELED 450"), calls);
   }

   @Test public void taskWithoutStateIsDroppedUntilRecoverIsOn() {
      // No infoReady came first, so the task has no model and both events are dropped.
      assist.fetchProgress(task, 0, 10);
      assist.fetchEnd(task, 0);
      assertEquals(asList(), calls);

      assist.setAlwaysRecoverAssistModel(true);
      assist.setAlwaysRecoverAssistModelIfNotSet(false); // recovery was set already: stays on
      assist.fetchProgress(task, 0, 10);
      // With recovery on, a model is built from the breakpoint: block 0 is 300 + 10 = 310 and the
      // total is 400 + 10 = 410. The earlier dropped 10 bytes are not counted.
      assertEquals(asList("block 0 310", "total 410"), calls);
   }
}

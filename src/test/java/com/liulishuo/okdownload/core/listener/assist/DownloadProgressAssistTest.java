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
   private final OooO0O0<OooO0O0.OooO0OO> assist = new OooO0O0<>(OooO0O0.OooO0OO::new);

   @Before public void listen() {
      assist.OooO0o(new OooO0O0.OooO0O0_2() {
         public void OooO0Oo(DownloadTask t, BreakpointInfo model, boolean reused, OooO0O0.OooO0OO info) { calls.add("setup " + reused); }
         public void OooOOO(DownloadTask t, int block, BlockInfo info) { calls.add("done " + block + " " + (info == block0)); }
         public void OooOO0O(DownloadTask t, int block, long offset) { calls.add("block " + block + " " + offset); }
         public void OooOOo0(DownloadTask t, long total) { calls.add("total " + total); }
         public void OooO0OO(DownloadTask t, EndCause cause, Exception ex, OooO0O0.OooO0OO info) { calls.add("end " + cause + " " + info.OooO0o0()); }
      });
   }

   @Test public void taskEventsReachListenerInOrder() {
      assist.OooO0Oo(task, breakpoint, true);
      assist.OooO0O0(task, 0, 200);
      assist.OooO00o(task, 0);
      assist.OooO0oO(task, EndCause.COMPLETED, null);
      assist.OooO0O0(task, 0, 1);
      // 400 bytes were done (300 + 100 of two 500-byte blocks), 200 more make 600.
      assertEquals(asList("setup true", "block 0 500", "total 600", "done 0 true", "end COMPLETED 600"), calls);
   }

   @Test public void interceptorConsumesProgressButStateCounts() {
      assist.OooO0o0(new OooO0O0.OooO00o() {
         public boolean OooO00o(DownloadTask t, BreakpointInfo model, boolean reused, OooO0O0.OooO0OO info) { return false; }
         public boolean OooO0O0(DownloadTask t, int block, OooO0O0.OooO0OO info) { return false; }
         public boolean OooO0Oo(DownloadTask t, int block, long bytes, OooO0O0.OooO0OO info) { return true; }
         public boolean OooO0OO(DownloadTask t, EndCause cause, Exception ex, OooO0O0.OooO0OO info) { return false; }
      });
      assist.OooO0Oo(task, breakpoint, false);
      assist.OooO0O0(task, 1, 50);
      assist.OooO0oO(task, EndCause.CANCELED, null);
      assertEquals(asList("setup false", "end CANCELED 450"), calls);
   }

   @Test public void taskWithoutStateIsDroppedUntilRecoverIsOn() {
      assist.OooO0O0(task, 0, 10);
      assist.OooO00o(task, 0);
      assertEquals(asList(), calls);

      assist.OooOo(true);
      assist.OooOo0O(false); // recovery was set already: stays on
      assist.OooO0O0(task, 0, 10);
      assertEquals(asList("block 0 310", "total 410"), calls);
   }
}

package com.liulishuo.okdownload.core.listener.assist;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;

import common.BreakpointInfo;
import common.TaskListener;

/**
 * Per-task state store: one state per task id, made by the creator and filled from the task's
 * breakpoint. With recovery on, a task without state gets it rebuilt from its breakpoint.
 */
public class OooO0o<T extends OooO0o.OooO00o> implements TaskListener {
   private final SparseArray<T> states = new SparseArray<>();
   private final OooO0O0<T> creator;
   private Boolean recover;

   public OooO0o(OooO0O0<T> creator) { this.creator = creator; }

   /** Makes the task's state from the breakpoint and keeps it. */
   public synchronized T OooO00o(DownloadTask task, @Nullable BreakpointInfo info) {
      T state = create(task, info);
      states.put(task.getId(), state);
      return state;
   }

   /** The task's state; a missing one is rebuilt from the breakpoint when recovery is on, else null. */
   @Nullable
   public synchronized T OooO0O0(DownloadTask task, @Nullable BreakpointInfo info) {
      T state = states.get(task.getId());
      if (state == null && info != null && OooOOoo()) state = OooO00o(task, info);
      return state;
   }

   /** Removes and returns the task's state, or one made from the breakpoint when there was none. */
   @NonNull
   public synchronized T OooO0OO(DownloadTask task, @Nullable BreakpointInfo info) {
      T state = states.get(task.getId());
      states.remove(task.getId());
      return state != null ? state : create(task, info);
   }

   private T create(DownloadTask task, @Nullable BreakpointInfo info) {
      T state = creator.OooO00o(task.getId());
      if (info != null) state.OooO00o(info);
      return state;
   }

   @Override public boolean OooOOoo() { return recover != null && recover; }

   @Override public void OooOo(boolean enabled) { recover = enabled; }

   @Override public void OooOo0O(boolean enabled) {
      if (recover == null) recover = enabled;
   }

   /** A task's state. */
   public interface OooO00o {
      int getId();

      /** Fills the state from the task's breakpoint. */
      void OooO00o(@NonNull BreakpointInfo info);
   }

   /** Makes an empty state for a task id. */
   public interface OooO0O0<T extends OooO00o> {
      T OooO00o(int id);
   }
}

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
public class ListenerModelHandler<T extends ListenerModelHandler.ListenerModel> implements TaskListener {
   private final SparseArray<T> states = new SparseArray<>();
   private final ModelCreator<T> creator;
   private Boolean recover;

   public ListenerModelHandler(ModelCreator<T> creator) { this.creator = creator; }

   /** Makes the task's state from the breakpoint and keeps it. */
   public synchronized T addAndGetModel(DownloadTask task, @Nullable BreakpointInfo info) {
      T state = create(task, info);
      states.put(task.getId(), state);
      return state;
   }

   /** The task's state; a missing one is rebuilt from the breakpoint when recovery is on, else null. */
   @Nullable
   public synchronized T getOrRecoverModel(DownloadTask task, @Nullable BreakpointInfo info) {
      T state = states.get(task.getId());
      if (state == null && info != null && isAlwaysRecoverAssistModel()) state = addAndGetModel(task, info);
      return state;
   }

   /** Removes and returns the task's state, or one made from the breakpoint when there was none. */
   @NonNull
   public synchronized T removeOrCreate(DownloadTask task, @Nullable BreakpointInfo info) {
      T state = states.get(task.getId());
      states.remove(task.getId());
      return state != null ? state : create(task, info);
   }

   private T create(DownloadTask task, @Nullable BreakpointInfo info) {
      T state = creator.create(task.getId());
      if (info != null) state.onInfoValid(info);
      return state;
   }

   @Override public boolean isAlwaysRecoverAssistModel() { return recover != null && recover; }

   @Override public void setAlwaysRecoverAssistModel(boolean enabled) { recover = enabled; }

   @Override public void setAlwaysRecoverAssistModelIfNotSet(boolean enabled) {
      if (recover == null) recover = enabled;
   }

   /** A task's state. */
   public interface ListenerModel {
      int getId();

      /** Fills the state from the task's breakpoint. */
      void onInfoValid(@NonNull BreakpointInfo info);
   }

   /** Makes an empty state for a task id. */
   public interface ModelCreator<T extends ListenerModel> {
      T create(int id);
   }
}

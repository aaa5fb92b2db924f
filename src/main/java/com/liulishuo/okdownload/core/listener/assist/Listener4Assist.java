/*
 * Tracks download progress per task in a model that holds the breakpoint, each block's offset and
 * a running total. Each event is offered first to an optional AssistExtend, which consumes it by
 * returning true, and otherwise goes to the Listener4Callback. infoReady registers the model
 * through the handler; fetchProgress and fetchEnd look it up or recover it from task.getInfo();
 * taskEnd removes it.
 */
package com.liulishuo.okdownload.core.listener.assist;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

import common.BlockInfo;
import common.BreakpointInfo;
import common.TaskListener;

public class Listener4Assist<T extends Listener4Assist.Listener4Model> implements TaskListener {

   /**
    * Owns the models per task and decides whether a missing one is recovered from the task's
    * breakpoint.
    */
   private final ListenerModelHandler<T> modelHandler;
   /**
    * May stay null, in which case events reach only the AssistExtend.
    */
   public Listener4Callback callback;
   private AssistExtend assistExtend;


   public Listener4Assist(ListenerModelHandler.ModelCreator<T> creator) {
      this.modelHandler = new ListenerModelHandler<>(creator);
   }

   /**
    * Passing an existing handler lets several listeners share one model store.
    */
   public Listener4Assist(ListenerModelHandler<T> store) { this.modelHandler = store; }

   public AssistExtend getAssistExtend() { return assistExtend; }

   public boolean isAlwaysRecoverAssistModel() {
      return this.modelHandler.isAlwaysRecoverAssistModel();
   }

   /**
    * Drops the event when the store has no state for the task. blockIndex must be one filled in by
    * Listener4Model.onInfoValid, because an absent key yields null and unboxing it throws
    * NullPointerException. Example: block at 300, increase 200 gives 500, and the total also grows
    * by 200.
    */
   public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
      Listener4Model model = this.modelHandler.getOrRecoverModel(task, task.getInfo());
      if(model == null) return;

      // 取出本次更新前该分块的进度
      long oldLen = model.blockCurrentOffsetMap.get(blockIndex);
      // 计算本次更新之后，该分块的长度
      long newLen = oldLen + increaseBytes;
      // 将本次更新之后，该分块的长度写入存储中，覆盖原来的值
      model.blockCurrentOffsetMap.put(blockIndex, newLen);

      // The total grows even when the extend consumes the event, so model state stays current
      // regardless of who is notified.
      model.currentOffset = model.currentOffset + increaseBytes;
      // The callback receives the block offset first, then the task total.
      if(this.assistExtend == null || !this.assistExtend.dispatchFetchProgress(task, blockIndex, increaseBytes, model)) {
         if(this.callback != null) {
            this.callback.progressBlock(task, blockIndex, newLen);
            this.callback.progress(task, model.currentOffset);
         }
      }
   }

   public void fetchEnd(DownloadTask task, int blockIndex) {
      Listener4Model model = this.modelHandler.getOrRecoverModel(task, task.getInfo());
      if(model == null) return;

      if(this.assistExtend == null || !this.assistExtend.dispatchBlockEnd(task, blockIndex, model)) {
         if(this.callback != null) {
            // The BlockInfo comes from the breakpoint captured in the model, not from the task.
            this.callback.blockEnd(task, blockIndex, model.info.getBlock(blockIndex));
         }
      }
   }

   public void infoReady(DownloadTask task, @NonNull BreakpointInfo info, boolean blockReused) {
      // A fresh model is registered for this breakpoint before either receiver sees it.
      Listener4Model model = this.modelHandler.addAndGetModel(task, info);
      if(this.assistExtend == null || !this.assistExtend.dispatchInfoReady(task, info, blockReused, model)) {
         if(this.callback != null) {
            this.callback.infoReady(task, info, blockReused, model);
         }
      }
   }

   /**
    * Synchronized on this listener, unlike the other event methods.
    */
   public synchronized void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception exception) {
      Listener4Model model = this.modelHandler.removeOrCreate(task, task.getInfo());
      if(this.assistExtend == null || !this.assistExtend.dispatchTaskEnd(task, cause, exception, model)) {
         if(this.callback != null) {
            this.callback.taskEnd(task, cause, exception, model);
         }
      }
   }

   public void setAlwaysRecoverAssistModel(boolean enabled) {
      this.modelHandler.setAlwaysRecoverAssistModel(enabled);
   }

   public void setAlwaysRecoverAssistModelIfNotSet(boolean enabled) {
      this.modelHandler.setAlwaysRecoverAssistModelIfNotSet(enabled);
   }

   public void setCallback(@NonNull Listener4Callback listener) { this.callback = listener; }

   public void setAssistExtend(@NonNull AssistExtend interceptor) { this.assistExtend = interceptor; }

   /**
    * Holds per-task state: the breakpoint, a running total and the block offsets keyed by block
    * index. The id identifies the task.
    */
   public static class Listener4Model implements ListenerModelHandler.ListenerModel {
      /**
       * info, currentOffset and blockCurrentOffsetMap are set together by onInfoValid; until then
       * the map is null and the offset getters throw.
       */
      public BreakpointInfo info;
      public long currentOffset;
      public SparseArray<Long> blockCurrentOffsetMap;
      private final int id;

      public Listener4Model(int id) { this.id = id; }

      public int getId() { return this.id; }

      public void onInfoValid(@NonNull BreakpointInfo breakpoint) {
         this.info = breakpoint;
         // currentOffset = 已下载总进度: the blocks' current offsets added up below
         this.currentOffset = 0;
         SparseArray<Long> blockOffsetMap = new SparseArray<>();

         // 根据断点信息，初始化各分块的进度
         int blockCount = breakpoint.getBlockCount();
         // Example: block offsets 100, 0 and 250 give the map {0:100, 1:0, 2:250} and
         // currentOffset 350.
         for (int blockIndex = 0; blockIndex < blockCount; blockIndex++) {
            // 取出每一个分块的已下载长度
            BlockInfo block = breakpoint.getBlock(blockIndex);
            this.currentOffset += block.getCurrentOffset();
            blockOffsetMap.put(blockIndex, block.getCurrentOffset());
         }
         // A new map replaces the old one, so a map obtained earlier from getBlockCurrentOffsetMap
         // stops tracking after a later onInfoValid.
         this.blockCurrentOffsetMap = blockOffsetMap;
      }

      /**
       * This is the live map, so caller changes alter tracking. Use cloneBlockCurrentOffsetMap() for a copy.
       */
      public SparseArray<Long> getBlockCurrentOffsetMap() {
         return blockCurrentOffsetMap;
      }

      public long getBlockCurrentOffset(int blockIndex) {
         // Unboxing throws NullPointerException for an index that onInfoValid did not fill.
         return this.blockCurrentOffsetMap.get(blockIndex);
      }

      public SparseArray<Long> cloneBlockCurrentOffsetMap() {
         // 返回各分块进度的副本
         return blockCurrentOffsetMap.clone();
      }

      public BreakpointInfo getInfo() {
         return info;
      }

      public long getCurrentOffset() {
         return currentOffset;
      }
   }

   /**
    * Each method returns true to consume the event and keep it from the Listener4Callback.
    */
   public interface AssistExtend {
      boolean dispatchInfoReady(DownloadTask task, @NonNull BreakpointInfo info, boolean blockReused, @NonNull Listener4Model model);

      boolean dispatchBlockEnd(DownloadTask task, int blockIndex, Listener4Model model);

      boolean dispatchFetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes, @NonNull Listener4Model model);

      boolean dispatchTaskEnd(DownloadTask task, EndCause cause, @Nullable Exception exception, @NonNull Listener4Model model);
   }

   public interface Listener4Callback {
      void infoReady(DownloadTask task, @NonNull BreakpointInfo info, boolean blockReused, @NonNull Listener4Model model);

      void blockEnd(DownloadTask task, int blockIndex, BlockInfo info);

      void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset);

      void progress(DownloadTask task, long totalOffset);

      void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception ex, @NonNull Listener4Model model);
   }
}

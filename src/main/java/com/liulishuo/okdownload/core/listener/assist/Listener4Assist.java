package com.liulishuo.okdownload.core.listener.assist;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

import common.BlockInfo;
import common.BreakpointInfo;
import common.TaskListener;

/**
 * Routes per-task download events through a per-task state store. Each event goes first to the
 * optional interceptor, and the listener gets it only when there is no interceptor or the
 * interceptor returns false.
 */
public class OooO0O0<T extends OooO0O0.OooO0OO> implements TaskListener {

   private final OooO0o<T> o00oo0;
   public OooO0O0_2 o00oOooo;
   private OooO00o o00oo00O;


   public OooO0O0(OooO0o.OooO0O0<T> store) {
      this.o00oo0 = new OooO0o<>(store);
   }

   public OooO0O0(OooO0o<T> store) { this.o00oo0 = store; }

   public OooO00o OooO0OO() { return o00oo00O; }

   public boolean OooOOoo() {
      return this.o00oo0.OooOOoo();
   }

   /**
    * Drops the event when the store has no state for the task. blockIndex must be one filled in by
    * OooO0OO.OooO00o, because an absent key yields null and unboxing it throws
    * NullPointerException. Example: block at 300, increase 200 gives 500, and the total also grows
    * by 200.
    */
   public void OooO0O0(DownloadTask task, int blockIndex, long increaseBytes) {
      OooO0OO info = this.o00oo0.OooO0O0(task, task.OooOo0());
      if(info == null) return;

      // 取出本次更新前该分块的进度
      long oldLen = info.OooO0Oo.get(blockIndex);
      // 计算本次更新之后，该分块的长度
      long newLen = oldLen + increaseBytes;
      // 将本次更新之后，该分块的长度写入存储中，覆盖原来的值
      info.OooO0Oo.put(blockIndex, newLen);

      info.OooO0OO = info.OooO0OO + increaseBytes;
      // The stored counters are already updated here, so an interceptor that consumes the event
      // suppresses only the callbacks, not the bookkeeping.
      if(this.o00oo00O == null || !this.o00oo00O.OooO0Oo(task, blockIndex, increaseBytes, info)) {
         if(this.o00oOooo != null) {
            this.o00oOooo.OooOO0O(task, blockIndex, newLen);
            this.o00oOooo.OooOOo0(task, info.OooO0OO);
         }
      }
   }

   public void OooO00o(DownloadTask task, int blockIndex) {
      OooO0OO info = this.o00oo0.OooO0O0(task, task.OooOo0());
      if(info == null) return;

      if(this.o00oo00O == null || !this.o00oo00O.OooO0O0(task, blockIndex, info)) {
         if(this.o00oOooo != null) {
            // The BlockInfo comes from the breakpoint captured when the state was set up, not from
            // the live task.
            this.o00oOooo.OooOOO(task, blockIndex, info.OooO0O0.getBlock(blockIndex));
         }
      }
   }

   public void OooO0Oo(DownloadTask task, @NonNull BreakpointInfo model, boolean blockReused) {
      // State is taken from the store before any interceptor or listener check, so later progress
      // events find it even when nobody listens.
      OooO0OO info = this.o00oo0.OooO00o(task, model);
      if(this.o00oo00O == null || !this.o00oo00O.OooO00o(task, model, blockReused, info)) {
         if(this.o00oOooo != null) {
            this.o00oOooo.OooO0Oo(task, model, blockReused, info);
         }
      }
   }

   /**
    * This is the only synchronized callback in the class.
    */
   public synchronized void OooO0oO(DownloadTask task, EndCause cause, @Nullable Exception exception) {
      OooO0OO info = this.o00oo0.OooO0OO(task, task.OooOo0());
      if(this.o00oo00O == null || !this.o00oo00O.OooO0OO(task, cause, exception, info)) {
         if(this.o00oOooo != null) {
            this.o00oOooo.OooO0OO(task, cause, exception, info);
         }
      }
   }

   public void OooOo(boolean enabled) {
      this.o00oo0.OooOo(enabled);
   }

   public void OooOo0O(boolean enabled) {
      this.o00oo0.OooOo0O(enabled);
   }

   public void OooO0o(@NonNull OooO0O0_2 listener) { this.o00oOooo = listener; }

   public void OooO0o0(@NonNull OooO00o interceptor) { this.o00oo00O = interceptor; }

   /**
    * Holds per-task state: the breakpoint, a running total and the block offsets keyed by block
    * index. The id identifies the task.
    */
   public static class OooO0OO implements OooO0o.OooO00o {
      public BreakpointInfo OooO0O0;
      public long OooO0OO;
      public SparseArray<Long> OooO0Oo;
      private final int OooO00o;

      public OooO0OO(int id) { this.OooO00o = id; }

      public int getId() { return this.OooO00o; }

      public void OooO00o(@NonNull BreakpointInfo breakpoint) {
         this.OooO0O0 = breakpoint;
         // OooO0OO = 已下载总进度: the blocks' current offsets added up below
         this.OooO0OO = 0;
         // A new map replaces the old one, so maps handed out earlier keep their old values.
         SparseArray<Long> blockOffsetMap = new SparseArray<>();

         // 根据断点信息，初始化各分块的进度
         int blockCount = breakpoint.getBlockCount();
         for (int blockIndex = 0; blockIndex < blockCount; blockIndex++) {
            // 取出每一个分块的已下载长度
            BlockInfo block = breakpoint.getBlock(blockIndex);
            this.OooO0OO += block.getCurrentOffset();
            blockOffsetMap.put(blockIndex, block.getCurrentOffset());
         }
         this.OooO0Oo = blockOffsetMap;
      }

      /**
       * This is the live map, so caller changes alter tracking. Use OooO0O0() for a copy.
       */
      public SparseArray<Long> OooO0Oo() {
         return OooO0Oo;
      }

      /**
       * Throws NullPointerException for an index with no entry.
       */
      public long OooO0OO(int blockIndex) {
         return this.OooO0Oo.get(blockIndex);
      }

      public SparseArray<Long> OooO0O0() {
         // 返回各分块进度的副本
         return OooO0Oo.clone();
      }

      public BreakpointInfo OooO0o() {
         return OooO0O0;
      }

      public long OooO0o0() {
         return OooO0OO;
      }
   }

   public interface OooO00o {
      boolean OooO00o(DownloadTask task, @NonNull BreakpointInfo model, boolean blockReused, @NonNull OooO0OO info);

      boolean OooO0O0(DownloadTask task, int blockIndex, OooO0OO info);

      boolean OooO0Oo(@NonNull DownloadTask task, int blockIndex, long increaseBytes, @NonNull OooO0OO info);

      boolean OooO0OO(DownloadTask task, EndCause cause, @Nullable Exception exception, @NonNull OooO0OO info);
   }

   public interface OooO0O0_2 {
      void OooO0Oo(DownloadTask task, @NonNull BreakpointInfo model, boolean blockReused, @NonNull OooO0OO info);

      void OooOOO(DownloadTask task, int blockIndex, BlockInfo info);

      void OooOO0O(DownloadTask task, int blockIndex, long currentBlockOffset);

      void OooOOo0(DownloadTask task, long totalOffset);

      void OooO0OO(DownloadTask task, EndCause cause, @Nullable Exception ex, @NonNull OooO0OO info);
   }
}

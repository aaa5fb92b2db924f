package common;

/**
 * One block of a download: its length, and its current offset, the bytes of it downloaded so far.
 */
public class BlockInfo {
   private final long length;
   private final long currentOffset;

   public BlockInfo(long length, long currentOffset) {
      this.length = length;
      this.currentOffset = currentOffset;
   }

   public long getLength() { return length; }

   public long getCurrentOffset() { return currentOffset; }
}

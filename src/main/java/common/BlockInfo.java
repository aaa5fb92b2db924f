package common;

/**
 * One block of a download: its length is the bytes of it downloaded so far.
 */
public class BlockInfo {
   private final long length;

   public BlockInfo(long length) { this.length = length; }

   public long getLength() { return length; }
}

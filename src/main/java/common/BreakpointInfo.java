package common;

/**
 * Where a download stands: the download's total length and its blocks by index.
 */
public class BreakpointInfo {
   private final long totalLength;
   private final BlockInfo[] blocks;

   public BreakpointInfo(long totalLength, BlockInfo... blocks) {
      this.totalLength = totalLength;
      this.blocks = blocks;
   }

   public long getTotalLength() { return totalLength; }

   public int getBlockCount() { return blocks.length; }

   public BlockInfo getBlock(int index) { return blocks[index]; }
}

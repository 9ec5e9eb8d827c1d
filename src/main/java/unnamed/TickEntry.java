package unnamed;

/**
 * A block update waiting for its time. Entries for the same position and block are equal; they
 * are ordered by time, then priority, then the order they were made in.
 */
public class TickEntry implements Comparable<TickEntry> {
   private static long nextTickEntryId;
   private final Block block;
   public final BlockPos pos;
   public long scheduledTime;
   public int priority;
   private final long tickEntryId;

   public TickEntry(BlockPos pos, Block block) {
      this.tickEntryId = nextTickEntryId++;
      this.pos = pos;
      this.block = block;
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof TickEntry)) {
         return false;
      } else {
         TickEntry entry = (TickEntry)other;
         return this.pos.equals(entry.pos) && Block.isEqualTo(this.block, entry.block);
      }
   }

   @Override
   public int hashCode() {
      return this.pos.hashCode();
   }

   public TickEntry setScheduledTime(long scheduledTime) {
      this.scheduledTime = scheduledTime;
      return this;
   }

   public void setPriority(int priority) {
      this.priority = priority;
   }

   @Override
   public int compareTo(TickEntry other) {
      return this.scheduledTime < other.scheduledTime ? -1 : (this.scheduledTime > other.scheduledTime ? 1 : (this.priority != other.priority ? this.priority - other.priority : (this.tickEntryId < other.tickEntryId ? -1 : (this.tickEntryId > other.tickEntryId ? 1 : 0))));
   }

   public Block getBlock() {
      return this.block;
   }
}

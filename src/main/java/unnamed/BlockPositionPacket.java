/*
 * Carries a single block position, written and read as one block-position field, and hands itself
 * to the listener, which must be a PacketHandler for the cast in handle to succeed.
 */
package unnamed;

public class BlockPositionPacket implements Packet {
   private BlockPos pos;

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public BlockPositionPacket(BlockPos pos) {
      this.pos = pos;
   }

   public BlockPositionPacket() {
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeBlockPos(this.pos);
   }

   @Override
   public void read(PacketBuffer buf) {
      this.pos = buf.readBlockPos();
   }
}

package unnamed;

public class BlockPositionPacket implements Packet {
   private BlockPos pos;

   @Override
   public void processPacket(PacketListener listener) {
      accept((WorldPacketVisitor) listener);
   }

   public BlockPositionPacket(BlockPos pos) {
      this.pos = pos;
   }

   public BlockPositionPacket() {
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public void accept(WorldPacketVisitor visitor) {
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

/*
 * Carries a block event at one position: a block id, the position and one byte of event data, kept
 * in that order on the wire. The no-argument constructor followed by read fills the fields on
 * receipt, while the three-argument constructor prepares a packet to write.
 */
package unnamed;

public class BlockAction implements Packet {
   private BlockPos pos;
   private int blockId;
   private int data;

   public BlockAction(int blockId, BlockPos pos, int data) {
      this.blockId = blockId;
      this.pos = pos;
      this.data = data;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.blockId = buf.readVarInt();
      this.pos = buf.readBlockPos();
      // Read unsigned, so a received data value is 0 to 255.
      this.data = buf.readUnsignedByte();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.blockId);
      buf.writeBlockPos(this.pos);
      buf.writeByte(this.data);
   }

   public int getData() {
      return this.data;
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      // The listener must also be a PacketHandler, or this cast throws ClassCastException.
      accept((PacketHandler) listener);
   }
   
   public BlockAction() {
   }

   public int getBlockId() {
      return this.blockId;
   }
}

package unnamed;

/**
 * A player going to sleep in the bed at a position.
 */
public class EntityRef implements Packet {
   private int playerId;
   private BlockPos bedPos;

   public EntityRef() {
   }

   public EntityRef(EntityPlayer player, BlockPos bedPos) {
      this.playerId = player.getEntityId();
      this.bedPos = bedPos;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.playerId = buf.readVarInt();
      this.bedPos = buf.readBlockPos();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.playerId);
      buf.writeBlockPos(this.bedPos);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public int getPlayerId() {
      return this.playerId;
   }

   public BlockPos getBedPos() {
      return this.bedPos;
   }
}

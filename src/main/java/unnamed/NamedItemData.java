package unnamed;

/**
 * Shows a painting: id, the name of its picture, the block it hangs on and the side it faces.
 */
public class NamedItemData implements Packet {
   private int entityId;
   private String title;
   private BlockPos position;
   private int facing;


   public NamedItemData() {
   }

   public NamedItemData(Painting painting) {
      this.entityId = painting.getEntityId();
      this.title = painting.variant.title;
      this.position = painting.getPosition();
      this.facing = painting.getFacing().getHorizontalIndex();
   }

   @Override
   public void read(PacketBuffer buf) {
      this.entityId = buf.readVarInt();
      this.title = buf.readString(13);
      this.position = buf.readBlockPos();
      this.facing = buf.readUnsignedByte();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.entityId);
      buf.writeString(this.title);
      buf.writeBlockPos(this.position);
      buf.writeByte(this.facing);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public int getEntityId() {
      return this.entityId;
   }

   public String getTitle() {
      return this.title;
   }

   public BlockPos getPosition() {
      return this.position;
   }

   public int getFacing() {
      return this.facing;
   }
}

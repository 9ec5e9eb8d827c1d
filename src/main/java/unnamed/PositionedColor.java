package unnamed;

/**
 * A right click with the held item: on a block face, with the point hit on it, or, with
 * direction 255 and position (-1, -1, -1), in the air.
 */
public class PositionedColor implements Packet {
   private static final BlockPos NO_POSITION = new BlockPos(-1, -1, -1);
   private BlockPos position;
   private int placedDirection;
   private ItemStack item;
   private float hitX;
   private float hitY;
   private float hitZ;

   public PositionedColor() {
   }

   public PositionedColor(ItemStack item) {
      this(NO_POSITION, 255, item, 0.0F, 0.0F, 0.0F);
   }

   public PositionedColor(BlockPos position, int placedDirection, ItemStack item, float hitX, float hitY, float hitZ) {
      this.position = position;
      this.placedDirection = placedDirection;
      this.item = item != null ? item.copy() : null;
      this.hitX = hitX;
      this.hitY = hitY;
      this.hitZ = hitZ;
   }

   /**
    * The hit point goes as three bytes, sixteenths of a block.
    */
   @Override
   public void read(PacketBuffer buf) {
      this.position = buf.readBlockPos();
      this.placedDirection = buf.readUnsignedByte();
      this.item = buf.readItemStack();
      this.hitX = (float)buf.readUnsignedByte() / 16.0F;
      this.hitY = (float)buf.readUnsignedByte() / 16.0F;
      this.hitZ = (float)buf.readUnsignedByte() / 16.0F;
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeBlockPos(this.position);
      buf.writeByte(this.placedDirection);
      buf.writeItemStack(this.item);
      buf.writeByte((int)(this.hitX * 16.0F));
      buf.writeByte((int)(this.hitY * 16.0F));
      buf.writeByte((int)(this.hitZ * 16.0F));
   }

   public BlockPos getPosition() {
      return this.position;
   }

   public int getPlacedDirection() {
      return this.placedDirection;
   }

   public ItemStack getItem() {
      return this.item;
   }

   public float getHitX() {
      return this.hitX;
   }

   public float getHitY() {
      return this.hitY;
   }

   public float getHitZ() {
      return this.hitZ;
   }

   public void accept(GamePacketVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((GamePacketVisitor) listener);
   }
}

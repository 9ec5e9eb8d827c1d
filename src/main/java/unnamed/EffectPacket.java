package unnamed;

/**
 * Something the player did that the server must hear of: sneaking, sprinting, leaving a bed, a
 * ridden horse's jump (with its power as data) or opening the ridden horse's inventory.
 */
public class EffectPacket implements Packet {
   private int entityId;
   private EffectPacket.Action type;
   private int data;

   public EffectPacket() {
   }

   public EffectPacket(Entity entity, EffectPacket.Action type) {
      this(entity, type, 0);
   }

   public EffectPacket(Entity entity, EffectPacket.Action type, int data) {
      this.entityId = entity.getEntityId();
      this.type = type;
      this.data = data;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.entityId = buf.readVarInt();
      this.type = buf.readEnumValue(EffectPacket.Action.class);
      this.data = buf.readVarInt();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.entityId);
      buf.writeEnumValue(this.type);
      buf.writeVarInt(this.data);
   }

   public EffectPacket.Action getType() {
      return this.type;
   }

   public int getData() {
      return this.data;
   }

   public void accept(GamePacketVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((GamePacketVisitor) listener);
   }

   public static enum Action {
      START_SNEAKING,
      STOP_SNEAKING,
      STOP_SLEEPING,
      START_SPRINTING,
      STOP_SPRINTING,
      SET_JUMP_POWER,
      OPEN_HORSE_INVENTORY;
   }
}

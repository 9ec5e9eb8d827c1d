package unnamed;

import io.netty.handler.codec.DecoderException;

/**
 * Removes the entities with these ids from the client's world.
 */
public class IntArrayData implements Packet {
   private int[] entityIds;

   public IntArrayData() {
   }

   public IntArrayData(int... entityIds) {
      this.entityIds = entityIds;
   }

   @Override
   public void read(PacketBuffer buf) {
      int count = buf.readVarInt();
      if (count < 0 || count > buf.readableBytes()) {
         throw new DecoderException("The received id count is invalid (" + count + ", " + buf.readableBytes() + " bytes readable)");
      }
      this.entityIds = new int[count];

      for (int i = 0; i < this.entityIds.length; ++i) {
         this.entityIds[i] = buf.readVarInt();
      }
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.entityIds.length);

      for (int entityId : this.entityIds) {
         buf.writeVarInt(entityId);
      }
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public int[] getEntityIds() {
      return this.entityIds;
   }
}

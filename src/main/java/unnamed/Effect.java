/*
 * Describes an effect at a block position: an int effect id, the position, an int of
 * effect-specific data and a disableRelative flag, written and read in that order. Getters expose
 * each field to the PacketHandler that handle dispatches to.
 */
package unnamed;

public class Effect implements Packet {
   private int effectId;
   private BlockPos pos;
   private int data;
   private boolean disableRelative;

   public Effect(int effectId, BlockPos pos, int data, boolean disableRelative) {
      this.effectId = effectId;
      this.pos = pos;
      this.data = data;
      this.disableRelative = disableRelative;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.effectId = buf.readInt();
      this.pos = buf.readBlockPos();
      this.data = buf.readInt();
      // The flag is the last field, so it must stay after data in both read and write, or every
      // later byte would shift.
      this.disableRelative = buf.readBoolean();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeInt(this.effectId);
      buf.writeBlockPos(this.pos);
      buf.writeInt(this.data);
      buf.writeBoolean(this.disableRelative);
   }

   public int getData() {
      return this.data;
   }

   public int getEffectId() {
      return this.effectId;
   }

   public boolean isDisableRelative() {
      return this.disableRelative;
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }
   
   public Effect() {
   }
}

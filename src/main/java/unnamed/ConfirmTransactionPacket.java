package unnamed;

/**
 * The client's answer to a ConfirmTransaction: the window, the action number it refers to and
 * whether the client accepted it.
 */
public class ConfirmTransactionPacket implements Packet {
   private int windowId;
   private short actionNumber;
   private boolean accepted;

   public ConfirmTransactionPacket() {
   }

   public ConfirmTransactionPacket(int windowId, short actionNumber, boolean accepted) {
      this.windowId = windowId;
      this.actionNumber = actionNumber;
      this.accepted = accepted;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.windowId = buf.readByte();
      this.actionNumber = buf.readShort();
      this.accepted = buf.readByte() != 0;
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeByte(this.windowId);
      buf.writeShort(this.actionNumber);
      buf.writeByte(this.accepted ? 1 : 0);
   }

   public int getWindowId() {
      return this.windowId;
   }

   public short getActionNumber() {
      return this.actionNumber;
   }

   public void accept(GamePacketVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((GamePacketVisitor) listener);
   }
}

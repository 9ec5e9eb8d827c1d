/*
 * Pairs a window id with an action number and an accepted flag, sent as byte, short and boolean in
 * that order, and read and write must keep that order. The packet reaches its handler by casting
 * the listener to PacketHandler, and getters expose the three values.
 */
package unnamed;

public class ConfirmTransaction implements Packet {
   private int windowId;
   private short actionNumber;
   private boolean accepted;

   public ConfirmTransaction(int windowId, short actionNumber, boolean accepted) {
      this.windowId = windowId;
      this.actionNumber = actionNumber;
      this.accepted = accepted;
   }

   @Override
   public void read(PacketBuffer buf) {
      // Unsigned read, so the window id is 0 to 255 on receipt.
      this.windowId = buf.readUnsignedByte();
      this.actionNumber = buf.readShort();
      this.accepted = buf.readBoolean();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeByte(this.windowId);
      buf.writeShort(this.actionNumber);
      buf.writeBoolean(this.accepted);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }
   
   public ConfirmTransaction() {
   }

   public int getWindowId() {
      return this.windowId;
   }

   public boolean isAccepted() {
      return this.accepted;
   }

   public short getActionNumber() {
      return this.actionNumber;
   }
}

/*
 * Carries the id of a window to close as one byte, read unsigned so received ids range from 0 to
 * 255, and hands itself to a PacketHandler when handled.
 */
package unnamed;

public class CloseWindow implements Packet {
   private int windowId;

   public CloseWindow(int windowId) {
      this.windowId = windowId;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.windowId = buf.readUnsignedByte();
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeByte(this.windowId);
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }
   
   public CloseWindow() {
   }
}

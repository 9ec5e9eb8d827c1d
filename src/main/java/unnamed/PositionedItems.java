/*
 * Sends a block position with exactly four text components. The source world given to the
 * constructor is stored but never written, so a packet filled by read has a null source.
 */
package unnamed;

public class PositionedItems implements Packet {
   private World source;
   private BlockPos pos;
   private TextComponent[] items;

   public PositionedItems(World source, BlockPos pos, TextComponent[] items) {
      this.source = source;
      this.pos = pos;
      // Only the first four entries are copied, and an array shorter than four throws
      // ArrayIndexOutOfBoundsException.
      this.items = new TextComponent[]{items[0], items[1], items[2], items[3]};
   }

   @Override
   public void read(PacketBuffer buf) {
      this.pos = buf.readBlockPos();
      this.items = new TextComponent[4];

      for(int i = 0; i < 4; ++i) {
         this.items[i] = buf.readTextComponent();
      }

   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeBlockPos(this.pos);

      for(int i = 0; i < 4; ++i) {
         buf.writeTextComponent(this.items[i]);
      }

   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }
   
   public PositionedItems() {
   }

   public TextComponent[] getItems() {
      return this.items;
   }

   public BlockPos getPos() {
      return this.pos;
   }
}

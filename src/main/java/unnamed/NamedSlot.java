/*
 * Carries a window id, a name read with a limit of 32, a text component, a count byte and, for one
 * particular name, an extra int. The constructors chain down to the four-argument one, and the
 * five-argument one also sets data. read and write decide whether the int is present by comparing
 * the name with a string-table entry.
 */
package unnamed;

public class NamedSlot implements Packet {
   private int windowId;
   private String name;
   private TextComponent item;
   private int count;
   private int data;

   public NamedSlot(int windowId, String channelName, TextComponent packetData, int dataLength, int i) {
      this(windowId, channelName, packetData, dataLength);
      this.data = i;
   }

   public NamedSlot(int windowId, String channelName, TextComponent packetData, int dataLength) {
      this.windowId = windowId;
      this.name = channelName;
      this.item = packetData;
      this.count = dataLength;
   }

   public NamedSlot(int windowId, String channelName, TextComponent packetData) {
      // Without a count argument the packet carries a count of 0, so hasCount returns false.
      this(windowId, channelName, packetData, 0);
   }

   @Override
   public void read(PacketBuffer buf) {
      this.windowId = buf.readUnsignedByte();
      this.name = buf.readString(32);
      this.item = buf.readTextComponent();
      this.count = buf.readUnsignedByte();
      // The extra int is read only when the name equals this table entry; otherwise data stays 0
      // in a fresh packet.
      if (this.name.equals(StringTable3.strings[~0x7e04 & 0xab])) {
         this.data = buf.readInt();
      }

   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeByte(this.windowId);
      buf.writeString(this.name);
      buf.writeTextComponent(this.item);
      buf.writeByte(this.count);
      if (this.name.equals(StringTable3.strings[0x3fb & ~0x3b54])) {
         buf.writeInt(this.data);
      }

   }

   public boolean hasCount() {
      return this.count > 0;
   }

   public int getWindowId() {
      return this.windowId;
   }

   public String getName() {
      return this.name;
   }

   public TextComponent getItem() {
      return this.item;
   }

   public int getCount() {
      return this.count;
   }

   public int getData() {
      return this.data;
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }
   
   public NamedSlot() {
   }
}

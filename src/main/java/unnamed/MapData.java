/*
 * Carries a map update: map id, scale, a list of icons and, optionally, a rectangular patch of
 * colour bytes from a 128-wide map. The full-map constructor cuts the patch out. read and write
 * move the patch, with a columns byte of 0 meaning no patch follows. applyTo copies the scale,
 * icons and patch into a MapDataState, writing the patch only when regionFits allows it.
 */
package unnamed;

import io.netty.handler.codec.DecoderException;
import java.util.Collection;

public class MapData implements Packet {
   private int mapId;
   private byte scale;
   private Color2[] icons;
   private int startX;
   private int startY;
   private int columns;
   private int rows;
   private byte[] colors;

   public MapData(int mapId, byte scale, Collection<Color2> mapIcons, byte[] data, int startX, int startY, int columns, int rows) {
      this.mapId = mapId;
      this.scale = scale;
      this.icons = mapIcons.toArray(new Color2[mapIcons.size()]);
      this.startX = startX;
      this.startY = startY;
      this.columns = columns;
      this.rows = rows;
      this.colors = new byte[columns * rows];

      // copy the updated region out of the full 128x128 map
      for(int i = 0; i < columns; ++i) {
         for(int j = 0; j < rows; ++j) {
            // With startX 5, startY 3 and columns 2, entry i=1, j=0 goes to colors[1] and comes
            // from data[5 + 1 + 3*128], which is data[390].
            this.colors[i + j * columns] = data[startX + i + (startY + j) * 128];
         }
      }

   }

   @Override
   public void read(PacketBuffer buf) {
      this.mapId = buf.readVarInt();
      this.scale = buf.readByte();
      int count = buf.readVarInt();
      // Each icon takes three bytes, so a count above the readable bytes cannot be valid, and
      // checking it first avoids allocating an array from a bad count.
      if (count < 0 || count > buf.readableBytes()) {
         throw new DecoderException("The received icon count is invalid (" + count + ", " + buf.readableBytes() + " bytes readable)");
      }
      this.icons = new Color2[count];

      for(int i = 0; i < this.icons.length; ++i) {
         // One byte packs two 4-bit values: the high nibble becomes the first Color2 argument and
         // the low nibble the fourth.
         short dir = (short)buf.readByte();
         this.icons[i] = new Color2((byte)(dir >> 4 & 15), buf.readByte(), buf.readByte(), (byte)(dir & 15));
      }

      this.columns = buf.readUnsignedByte();
      // When columns is 0 the rest is absent, and rows, startX, startY and colors keep their
      // earlier values, so colors stays null in a fresh packet.
      if (this.columns > 0) {
         this.rows = buf.readUnsignedByte();
         this.startX = buf.readUnsignedByte();
         this.startY = buf.readUnsignedByte();
         this.colors = buf.readByteArray();
      }

   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeVarInt(this.mapId);
      buf.writeByte(this.scale);
      buf.writeVarInt(this.icons.length);

      for (Color2 icon : this.icons) {
         buf.writeByte((icon.getA() & 15) << 4 | icon.getR() & 15);
         buf.writeByte(icon.getG());
         buf.writeByte(icon.getB());
      }

      buf.writeByte(this.columns);
      if (this.columns > 0) {
         buf.writeByte(this.rows);
         buf.writeByte(this.startX);
         buf.writeByte(this.startY);
         buf.writeByteArray(this.colors);
      }

   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }
   
   public MapData() {
   }

   public int getMapId() {
      return this.mapId;
   }

   public void applyTo(MapDataState mapData) {
      mapData.scale = this.scale;
      // Old decorations are cleared first, so the packet's icons replace the existing set rather
      // than add to it.
      mapData.mapDecorations.clear();

      int i;
      for(i = 0; i < this.icons.length; ++i) {
         Color2 icon = this.icons[i];
         // Each icon is stored under a key built from a fixed string-table entry and its index i.
         mapData.mapDecorations.put(e.q[0x2172 & 0x723] + i, icon);
      }

      if (this.regionFits(mapData.colors.length)) {
         for(i = 0; i < this.columns; ++i) {
            for(int j = 0; j < this.rows; ++j) {
               mapData.colors[this.startX + i + (this.startY + j) * 128] = this.colors[i + j * this.columns];
            }
         }
      }

   }

   /**
    * Accepts the patch only if every write in applyTo stays inside the target array and every read
    * stays inside colors; a null colors array, as left by a read with columns 0, is rejected.
    */
   private boolean regionFits(int mapSize) {
      return this.colors != null && this.startX >= 0 && this.startY >= 0 && this.columns >= 0 && this.rows >= 0
         && this.startX + this.columns <= 128 && (this.startY + this.rows) * 128 <= mapSize
         && this.colors.length >= this.columns * this.rows;
   }
}

/*
 * Bundles several chunk columns into one packet: per-column coordinates, section bit masks and raw
 * section bytes, plus one sky-light flag shared by all of them. The list constructor builds each
 * entry through ChunkDataPacket.createChunkData. read rebuilds the entries, sizing each byte array
 * from its mask through ChunkDataPacket.computeSize, and the getters expose entry i by index.
 */
package unnamed;

import java.util.List;

public class ChunkBulk implements Packet {
   private int[] chunkX;
   private int[] chunkZ;
   private ChunkData[] chunks;
   private boolean skyLight;

   @Override
   public void read(PacketBuffer buf) {
      this.skyLight = buf.readBoolean();
      int chunks = buf.readVarInt();
      this.chunkX = new int[chunks];
      this.chunkZ = new int[chunks];
      this.chunks = new ChunkData[chunks];
      int i;
      for(i = 0; i < chunks; ++i) {
         this.chunkX[i] = buf.readInt();
         this.chunkZ[i] = buf.readInt();
         this.chunks[i] = new ChunkData();
         // Masking with 0xFFFF turns the signed short into a 0 to 65535 mask, so a set top bit
         // does not sign-extend into a negative value.
         this.chunks[i].bitMask = buf.readShort() & '\uffff';
         // The payload length depends on how many mask bits are set, so a mask of 0x0003 sizes the
         // buffer for two sections.
         this.chunks[i].data = new byte[ChunkDataPacket.computeSize(Integer.bitCount(this.chunks[i].bitMask), this.skyLight, true)];
      }

      // chunk payloads follow after all headers
      for(i = 0; i < chunks; ++i) {
         // Headers for all columns come first, so the payload sizes are all known before any
         // payload byte is read.
         buf.readBytes(this.chunks[i].data);
      }
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeBoolean(this.skyLight);
      buf.writeVarInt(this.chunks.length);

      int i;
      for(i = 0; i < this.chunkX.length; ++i) {
         buf.writeInt(this.chunkX[i]);
         buf.writeInt(this.chunkZ[i]);
         buf.writeShort((short)(this.chunks[i].bitMask & '\uffff'));
      }

      for(i = 0; i < this.chunkX.length; ++i) {
         buf.writeBytes(this.chunks[i].data);
      }

   }

   public int getChunkZ(int i) {
      return this.chunkZ[i];
   }

   public int getBitMask(int i) {
      return this.chunks[i].bitMask;
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public int getChunkX(int i) {
      return this.chunkX[i];
   }

   public ChunkBulk() {
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   public ChunkBulk(List<ChunkColumn> chunks) {
      int i = chunks.size();
      this.chunkX = new int[i];
      this.chunkZ = new int[i];
      this.chunks = new ChunkData[i];
      // Sky light is taken from the first column's world alone, so an empty list throws at get(0).
      this.skyLight = !chunks.get(0).getWorld().provider.getHasNoSky();

      for(int j = 0; j < i; ++j) {
         ChunkColumn chunk = chunks.get(j);
         // Each column is encoded with a full 16-bit mask, 0xFFFF.
         ChunkData chunkMap = ChunkDataPacket.createChunkData(chunk, true, this.skyLight, '\uffff');
         this.chunkX[j] = chunk.xPos;
         this.chunkZ[j] = chunk.zPos;
         this.chunks[j] = chunkMap;
      }

   }

   public int getChunkCount() {
      return this.chunkX.length;
   }

   public byte[] getData(int i) {
      return this.chunks[i].data;
   }
}

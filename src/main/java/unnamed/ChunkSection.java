package unnamed;

/**
 * One 16x16x16 slice of a chunk column: a state id per block (index y << 8 | z << 4 | x), the
 * block light and, where the world has a sky, the sky light. It also counts its non-air blocks.
 */
public class ChunkSection {
   private final int yBase;
   private int blockRefCount;
   private char[] data;
   private NibbleArray blockLight;
   private NibbleArray skyLight;

   public ChunkSection(int yBase, boolean storeSkylight) {
      this.yBase = yBase;
      this.data = new char[4096];
      this.blockLight = new NibbleArray();

      if (storeSkylight) {
         this.skyLight = new NibbleArray();
      }
   }

   /**
    * An id that names no state reads as air.
    */
   public BlockState2 getBlockState(int x, int y, int z) {
      BlockState2 state = (BlockState2)Block.stateIds.getAt(this.data[y << 8 | z << 4 | x]);
      return state != null ? state : Blocks.blockTX.getDefaultState();
   }

   public Block getBlock(int x, int y, int z) {
      return this.getBlockState(x, y, z).getBlock();
   }

   public void setBlockState(int x, int y, int z, BlockState2 state) {
      Block oldBlock = this.getBlock(x, y, z);
      Block newBlock = state.getBlock();

      if (oldBlock != Blocks.blockTX) {
         --this.blockRefCount;
      }

      if (newBlock != Blocks.blockTX) {
         ++this.blockRefCount;
      }

      this.data[y << 8 | z << 4 | x] = (char)Block.stateIds.indexOf(state);
   }

   /**
    * True when every block of the section is air, so it need not be stored or sent.
    */
   public boolean isEmpty() {
      return this.blockRefCount == 0;
   }

   public int getYLocation() {
      return this.yBase;
   }

   public int getSkyLight(int x, int y, int z) {
      return this.skyLight.getNibble(x, y, z);
   }

   public void setSkyLight(int x, int y, int z, int value) {
      this.skyLight.setNibble(x, y, z, value);
   }

   public int getBlockLight(int x, int y, int z) {
      return this.blockLight.getNibble(x, y, z);
   }

   public void setBlockLight(int x, int y, int z, int value) {
      this.blockLight.setNibble(x, y, z, value);
   }

   /**
    * Recounts the non-air blocks after the ids were replaced as a whole.
    */
   public void removeInvalidBlocks() {
      this.blockRefCount = 0;

      for (int x = 0; x < 16; ++x) {
         for (int y = 0; y < 16; ++y) {
            for (int z = 0; z < 16; ++z) {
               if (this.getBlock(x, y, z) != Blocks.blockTX) {
                  ++this.blockRefCount;
               }
            }
         }
      }
   }

   public char[] getData() {
      return this.data;
   }

   public void setData(char[] data) {
      this.data = data;
   }

   public NibbleArray getBlockLight() {
      return this.blockLight;
   }

   public void setBlockLight(NibbleArray blockLight) {
      this.blockLight = blockLight;
   }

   public NibbleArray getSkyLight() {
      return this.skyLight;
   }

   public void setSkyLight(NibbleArray skyLight) {
      this.skyLight = skyLight;
   }
}

package unnamed;

/**
 * The grid of render chunks around the viewer: as many columns as the render distance asks for on
 * each side, sixteen sections high. Each chunk keeps its slot and is moved to whichever position
 * of that slot lies nearest the viewer, so the grid follows the viewer without being rebuilt.
 */
public class WorldAccess {
   private final int countX;
   private final int countY = 16;
   private final int countZ;
   public final RenderChunk[] chunkArray;

   public WorldAccess(World world, int renderDistanceChunks, WorldRenderer renderer, ChunkRenderFactory factory) {
      int size = renderDistanceChunks * 2 + 1;
      this.countX = size;
      this.countZ = size;
      this.chunkArray = new RenderChunk[this.countX * this.countY * this.countZ];
      int index = 0;

      for (int x = 0; x < this.countX; ++x) {
         for (int y = 0; y < this.countY; ++y) {
            for (int z = 0; z < this.countZ; ++z) {
               this.chunkArray[(z * this.countY + y) * this.countX + x] = factory.createRenderChunk(world, renderer, new BlockPos(x * 16, y * 16, z * 16), index++);
            }
         }
      }
   }

   public void deleteGlResources() {
      for (RenderChunk chunk : this.chunkArray) {
         chunk.releaseResources();
      }
   }

   /**
    * Moves every chunk to the position of its slot nearest the viewer.
    */
   public void setViewCenter(double viewX, double viewZ) {
      int baseX = MathHelper.floor_double(viewX) - 8;
      int baseZ = MathHelper.floor_double(viewZ) - 8;
      int width = this.countX * 16;

      for (int x = 0; x < this.countX; ++x) {
         int posX = this.nearest(baseX, width, x);

         for (int z = 0; z < this.countZ; ++z) {
            int posZ = this.nearest(baseZ, width, z);

            for (int y = 0; y < this.countY; ++y) {
               RenderChunk chunk = this.chunkArray[(z * this.countY + y) * this.countX + x];
               BlockPos pos = new BlockPos(posX, y * 16, posZ);

               if (!pos.equals(chunk.getPosition())) {
                  chunk.setPosition(pos);
               }
            }
         }
      }
   }

   /**
    * The block coordinate, a whole number of grid widths away from the slot's own, that falls in
    * the width-wide window centred on base.
    */
   private int nearest(int base, int width, int slot) {
      int start = slot * 16;
      int offset = start - base + width / 2;

      if (offset < 0) {
         offset -= width - 1;
      }

      return start - offset / width * width;
   }

   /**
    * Every chunk touching the box, within the world's height, needs rebuilding.
    */
   public void markRangeDirty(int startX, int startY, int startZ, int endX, int endY, int endZ) {
      int minX = Math.floorDiv(startX, 16);
      int minY = Math.floorDiv(startY, 16);
      int minZ = Math.floorDiv(startZ, 16);
      int maxX = Math.floorDiv(endX, 16);
      int maxY = Math.floorDiv(endY, 16);
      int maxZ = Math.floorDiv(endZ, 16);

      for (int x = minX; x <= maxX; ++x) {
         int slotX = Math.floorMod(x, this.countX);

         for (int y = Math.max(minY, 0); y <= Math.min(maxY, this.countY - 1); ++y) {
            for (int z = minZ; z <= maxZ; ++z) {
               int slotZ = Math.floorMod(z, this.countZ);
               this.chunkArray[(slotZ * this.countY + y) * this.countX + slotX].setNeedsUpdate(true);
            }
         }
      }
   }

   /**
    * Null above or below the world.
    */
   public RenderChunk getChunkAt(BlockPos pos) {
      int y = Math.floorDiv(pos.getY(), 16);

      if (y >= 0 && y < this.countY) {
         int slotX = Math.floorMod(Math.floorDiv(pos.getX(), 16), this.countX);
         int slotZ = Math.floorMod(Math.floorDiv(pos.getZ(), 16), this.countZ);
         return this.chunkArray[(slotZ * this.countY + y) * this.countX + slotX];
      } else {
         return null;
      }
   }
}

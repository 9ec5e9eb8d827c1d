/*
 * Applies a temporary opacity to Blocks.blockQx and Blocks.blockSi based on the settings, then
 * marks dirty every loaded column around the view entity that contains either block. A null
 * settings skips the opacity step. A null world, chunk provider or view entity skips the scan. The
 * number of touched columns is logged when it is above zero.
 */
package unnamed;

public class ChunkRefresher {

  public static void refresh(GameSettings settings, World world) {
    if (settings != null) {
      // Opacity is 1 when showTextShadow is set and 3 otherwise.
      int leavesOpacity = 3;
      if (settings.showTextShadow) {
        leavesOpacity = 1;
      }

      BlockLeavesBase.setTemporaryOpacity(Blocks.blockQx, leavesOpacity);
      BlockLeavesBase.setTemporaryOpacity(Blocks.blockSi, leavesOpacity);
    }

    if (world != null) {
      ChunkSource provider = world.getChunkProvider();
      if (provider != null) {
        Entity player = GameDisplay.getGame().getRenderViewEntity();
        if (player != null) {
          // The scan covers chunks from the center minus 512 up to, but not including, the center
          // plus 512 on each axis. A view entity at x 40 gives center chunk 2 and x chunks -510 to
          // 513.
          int centerChunkX = (int)player.posX / 16;
          int centerChunkZ = (int)player.posZ / 16;
          int minChunkX = centerChunkX - 512;
          int maxChunkX = centerChunkX + 512;
          int minChunkZ = centerChunkZ - 512;
          int maxChunkZ = centerChunkZ + 512;
          int chunksToRefresh = 0;

          for(int chunkX = minChunkX; chunkX < maxChunkX; ++chunkX) {
            for(int chunkZ = minChunkZ; chunkZ < maxChunkZ; ++chunkZ) {
              if (provider.isChunkLoaded(chunkX, chunkZ)) {
                ChunkColumn chunk = provider.getChunkAt(chunkX, chunkZ);
                if (chunk != null && !(chunk instanceof EmptyChunk)) {
                  // Shifting by 4 gives the chunk's first block coordinate, so chunk 2 covers x 32
                  // to 47.
                  int minInnerX = chunkX << 4;
                  int minInnerZ = chunkZ << 4;
                  int maxInnerX = minInnerX + 16;
                  int maxInnerZ = minInnerZ + 16;
                  // Allocated once per chunk and reused across all 256 of its columns.
                  MutableVec3i pos1 = new MutableVec3i(0, 0, 0);
                  MutableVec3i pos2 = new MutableVec3i(0, 0, 0);

                  for(int x = minInnerX; x < maxInnerX; ++x) {
                    for(int z = minInnerZ; z < maxInnerZ; ++z) {
                      pos1.set(x, 0, z);
                      BlockPos topPos = world.getPrecipitationHeight(pos1);

                      // Scans from y 0 up to, but not including, the column's lowest position. The
                      // first leaves block relights from there to that position and ends the
                      // column.
                      for(int y = 0; y < topPos.getY(); ++y) {
                        pos2.set(x, y, z);
                        BlockState2 state = world.getBlockState(pos2);
                        Block block = state.getBlock();
                        if (block == Blocks.blockQx || block == Blocks.blockSi) {
                          world.markBlocksDirtyVertical(x, z, pos2.getY(), topPos.getY());
                          // Counts columns, not chunks, since each column adds at most one.
                          ++chunksToRefresh;
                          break;
                        }
                      }
                    }
                  }
                }
              }
            }
          }

          if (chunksToRefresh > 0) {
            String label = StringTableU.strings[0x2dbf & 0x413b];
            // Only the label differs between a call on the main thread and a call on any other
            // thread.
            if (GameDisplay.isOnMainThread()) {
              label = StringTableU.strings[0x413c & 0x19bf];
            }

            GameDisplay.logInfo(StringTableU.strings[0x53d & 0x13d] + label + StringTableU.strings[~0x3ec1 & 0x13f] + chunksToRefresh + StringTableU.strings[0x293f & 0x517f]);
          }
        }
      }
    }
  }
}

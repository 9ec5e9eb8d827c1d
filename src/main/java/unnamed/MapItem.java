/*
 * A map item whose damage value selects a saved map data record. getMapData loads that record and,
 * on the server, creates one centred on the world spawn when it is missing. onUpdate registers the
 * holding player and, while the map is selected, redraws the terrain around them in updateMapData.
 * onCreated makes a zoomed-out copy when the crafted stack's tag carries a flag, and
 * addInformation lists scale details in advanced tooltips.
 */
package unnamed;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.List;

public class MapItem
  extends ItemAction
{
  @Override
  public void onCreated(ItemStack itemstack, World world, EntityPlayer entityplayer)
  {
    if ((itemstack.hasTagCompound()) && (itemstack.getTagCompound().getBoolean(ShaderStringTable.strings[~0x7d99 & 0x62e2])))
    {
      // The source map must be read before the damage is replaced with a new id, because
      // getMapData looks up the record by damage.
      MapDataState worldmap = Items.filledMap.getMapData(itemstack, world);
      itemstack.setItemDamage(world.getUniqueDataId(StringTableQ.strings[0x16bf & 0x2abf]));
      MapDataState worldmap1 = new MapDataState(StringTable3.strings[0x13de & 0x6bde] + itemstack.getItemDamage());
      // The copy is one scale step above the source, capped at 4, e.g. source scale 2 gives 3 and
      // source 4 stays 4.
      worldmap1.scale = ((byte)(worldmap.scale + 1));
      if (worldmap1.scale > 4) {
        worldmap1.scale = 4;
      }
      // The centre is recalculated from the old centre for the new scale, so the zoomed map stays
      // around the same area.
      worldmap1.calculateMapCenter(worldmap.centerX, worldmap.centerZ, worldmap1.scale);
      worldmap1.dimension = worldmap.dimension;
      worldmap1.markDirty();
      world.saveData(StringTable3.strings[~0x7821 & 0x1bff] + itemstack.getItemDamage(), worldmap1);
    }
  }
  
  @Override
  public Packet getGuiAction(ItemStack itemstack, World world, EntityPlayer entityplayer)
  {
    return getMapData(itemstack, world).getMapPacket(itemstack, world, entityplayer);
  }
  
  protected MapItem()
  {
    setHasSubtypes(true);
  }
  
  public MapDataState getMapData(ItemStack itemstack, World world)
  {
    // The lookup key is a fixed prefix followed by the damage value, so stacks with equal damage
    // share one record.
    String s = StringTable3.strings[0x3de & 0xbff] + itemstack.getItemDamage();
    MapDataState worldmap = (MapDataState)world.loadData(MapDataState.class, s);
    // When the record is missing, a client gets null. Only the server allocates a new id, writes
    // it into the stack's damage, and saves data at scale 3 centred on the spawn in the current
    // dimension.
    if ((worldmap == null) && (!world.isRemote))
    {
      itemstack.setItemDamage(world.getUniqueDataId(StringTableQ.strings[~0x7940 & 0x13bf]));
      String s1 = StringTable3.strings[~0x7c21 & 0x3ff] + itemstack.getItemDamage();
      worldmap = new MapDataState(s1);
      worldmap.scale = 3;
      worldmap.calculateMapCenter(world.getWorldInfo().getSpawnX(), world.getWorldInfo().getSpawnZ(), worldmap.scale);
      worldmap.dimension = ((byte)world.provider.getDimensionId());
      worldmap.markDirty();
      world.saveData(s1, worldmap);
    }
    return worldmap;
  }
  
  /**
   * Unlike getMapData, this loads or creates data for an explicit id without touching any stack,
   * and it does not set scale, centre or dimension.
   */
  public static MapDataState createMapData(int mapId, World world)
  {
    String s = StringTable3.strings[0x7de & 0x3df] + mapId;
    MapDataState worldmap = (MapDataState)world.loadData(MapDataState.class, s);
    if (worldmap == null)
    {
      worldmap = new MapDataState(s);
      world.saveData(s, worldmap);
    }
    return worldmap;
  }
  
  @Override
  public void addInformation(ItemStack itemstack, EntityPlayer entityplayer, List<String> list, boolean advanced)
  {
    MapDataState worldmap = getMapData(itemstack, entityplayer.world);
    // Lines appear only for advanced tooltips. The first shows the blocks per pixel as 1 << scale
    // (scale 3 shows 8), and the second shows the scale against the maximum of 4.
    if (advanced) {
      if (worldmap == null)
      {
        list.add(y.q[0xe4f & ~0x3d38]);
      }
      else
      {
        list.add(y.q[0x348 & ~0x2904] + (1 << worldmap.scale));
        list.add(y.q[0x369 & ~0x75b6] + worldmap.scale + StringTableQ.strings[0x806 & 0x1126] + 4 + StringTableQ.strings[0x6b & 0x314b]);
      }
    }
  }
  
  @Override
  public void onUpdate(ItemStack itemstack, World world, Entity entity, int slot, boolean isSelected)
  {
    // Only the server tracks players and redraws the map; the data can be freshly created by
    // getMapData here.
    if (!world.isRemote)
    {
      MapDataState mapdata = getMapData(itemstack, world);
      if ((entity instanceof EntityPlayer))
      {
        EntityPlayer player = (EntityPlayer)entity;
        mapdata.updateVisiblePlayers(player, itemstack);
      }
      if (isSelected) {
        updateMapData(world, entity, mapdata);
      }
    }
  }
  
  public void updateMapData(World world, Entity entity, MapDataState mapdata)
  {
    // The redraw runs only for a player who stands in the same dimension as the map.
    if ((world.provider.getDimensionId() == mapdata.dimension) && ((entity instanceof EntityPlayer)))
    {
      // The map is 128 by 128 pixels, and each pixel covers 2^scale blocks per side. The player's
      // pixel is their offset from the centre divided by that and shifted by 64, e.g. scale 1 and
      // 40 blocks east of the centre gives x 84.
      int blocksPerPixel = 1 << mapdata.scale;
      int centerX = mapdata.centerX;
      int centerZ = mapdata.centerZ;
      int playerX = MathHelper.floor(entity.posX - centerX) / blocksPerPixel + 64;
      int playerZ = MathHelper.floor(entity.posZ - centerZ) / blocksPerPixel + 64;
      // The radius in pixels is 128 / blocksPerPixel, halved in skyless worlds; scale 0 gives 128
      // and scale 3 gives 16.
      int radius = 128 / blocksPerPixel;
      if (world.provider.getHasNoSky()) {
        radius /= 2;
      }
      MapTrackerEntry tracker = mapdata.getTrackerEntry((EntityPlayer)entity);
      // Incrementing dirtyCount before the loop rotates the selected column residue, so sixteen
      // consecutive calls visit each value of x mod 16 once.
      tracker.dirtyCount++;
      boolean changed = false;
      for (int x = playerX - radius + 1; x < playerX + radius; x++) {
        // each update refreshes one column in sixteen, plus the column after a change
        if (((x & 0xF) == (tracker.dirtyCount & 0xF)) || (changed))
        {
          changed = false;
          // prevHeight resets per column. The z loop starts at -1, one row above the map, so the
          // row z = 0 has a real neighbour height for its slope.
          double prevHeight = 0.0D;
          for (int z = playerZ - radius - 1; z < playerZ + radius; z++) {
            if ((x >= 0) && (z >= -1) && (x < 128) && (z < 128))
            {
              int dx = x - playerX;
              int dz = z - playerZ;
              // outerRing marks pixels near the edge of the circle; these are written only where x
              // + z is odd, which dithers the border.
              boolean outerRing = dx * dx + dz * dz > (radius - 2) * (radius - 2);
              // blockX is the world x of the pixel's first block: the centre in pixel units plus
              // the offset from pixel 64, scaled back to blocks, e.g. centre 0, scale 1 and x 84
              // give 40.
              int blockX = (centerX / blocksPerPixel + x - 64) * blocksPerPixel;
              int blockZ = (centerZ / blocksPerPixel + z - 64) * blocksPerPixel;
              Multiset colorCounts = HashMultiset.create();
              ChunkColumn chunk = world.getChunkFromBlockCoords(new BlockPos(blockX, 0, blockZ));
              // A pixel in an empty chunk is skipped entirely, leaving its stored colour and
              // prevHeight unchanged.
              if (!chunk.isEmpty())
              {
                int localX = blockX & 0xF;
                int localZ = blockZ & 0xF;
                int liquidDepth = 0;
                double height = 0.0D;
                if (world.provider.getHasNoSky())
                {
                  // skyless worlds get a fixed noise pattern instead of terrain
                  int noise = blockX + blockZ * 231871;
                  if ((noise * noise * 31287121 + noise * 11 >> 20 & 0x1) == 0) {
                    colorCounts.add(Blocks.dirt.getMapColor(Blocks.dirt.getDefaultState().withProperty(PaintedBlock.COLOR, PaintColor.DIRT)), 10);
                  } else {
                    colorCounts.add(Blocks.stone.getMapColor(Blocks.stone.getDefaultState().withProperty(VariantBlock2.VARIANT, Variant.STONE)), 100);
                  }
                  height = 100.0D;
                }
                else
                {
                  MutableVec3i mutablepos = new MutableVec3i();
                  for (int offsetX = 0; offsetX < blocksPerPixel; offsetX++) {
                    for (int offsetZ = 0; offsetZ < blocksPerPixel; offsetZ++)
                    {
                      // The scan starts one above the height map value and steps down past blocks
                      // whose map colour is air, stopping at the first visible block or at 0.
                      int top = chunk.getHeightValue(offsetX + localX, offsetZ + localZ) + 1;
                      unnamed.BlockState2 state = Blocks.air.getDefaultState();
                      if (top > 1)
                      {
                        do
                        {
                          top--;
                          state = chunk.getBlockData(mutablepos.set(offsetX + localX, top, offsetZ + localZ));
                        } while ((state.getBlock().getMapColor(state) == MapColor.airColor) && (top > 0));
                        // For a visible liquid, the loop counts blocks going down from the one
                        // below the surface, including the first non-liquid block reached, and
                        // sums them over all samples.
                        if ((top > 0) && (state.getBlock().getMaterial().isLiquid()))
                        {
                          int depthY = top - 1;
                          Block below;
                          do
                          {
                            below = chunk.getBlock(offsetX + localX, depthY--, offsetZ + localZ);
                            liquidDepth++;
                          } while ((depthY > 0) && (below.getMaterial().isLiquid()));
                        }
                      }
                      // height becomes the mean surface y over blocksPerPixel squared samples,
                      // e.g. at scale 1 each top adds a quarter.
                      height += (double)top / (blocksPerPixel * blocksPerPixel);
                      colorCounts.add(state.getBlock().getMapColor(state));
                    }
                  }
                }
                int avgDepth = liquidDepth / (blocksPerPixel * blocksPerPixel);
                // slope is the height change from the previous row, multiplied by 4 /
                // (blocksPerPixel + 4), plus a ±0.2 checkerboard jitter. Above 0.6 it picks shade
                // 2, below -0.6 shade 0. At scale 0 a rise of 1 gives 0.6 or 1.0, so shade 1 or 2.
                double slope = (height - prevHeight) * 4.0D / (blocksPerPixel + 4) + ((x + z & 0x1) - 0.5D) * 0.4D;
                byte shade = 1;
                if (slope > 0.6D) {
                  shade = 2;
                }
                if (slope < -0.6D) {
                  shade = 0;
                }
                // The most frequent map colour among the samples wins, with air as the default for
                // an empty multiset.
                MapColor first = Iterables.getFirst(Multisets.copyHighestCountFirst(colorCounts), MapColor.airColor);
                if (first == MapColor.waterColor)
                {
                  // Water is shaded by average depth instead: below 0.5 gives shade 2 and above
                  // 0.9 gives shade 0. E.g. depth 3 on an odd pixel gives 0.5 and stays shade 1.
                  double depthShade = avgDepth * 0.1D + (x + z & 0x1) * 0.2D;
                  shade = 1;
                  if (depthShade < 0.5D) {
                    shade = 2;
                  }
                  if (depthShade > 0.9D) {
                    shade = 0;
                  }
                }
                prevHeight = height;
                if ((z >= 0) && (dx * dx + dz * dz < radius * radius) && ((!outerRing) || ((x + z & 0x1) != 0)))
                {
                  // The stored byte is colorIndex * 4 + shade (index 7 with shade 2 gives 30).
                  // Only a changed byte is written and its region marked dirty, and it sets
                  // changed, which forces the next column to refresh too.
                  byte previous = mapdata.colors[(x + z * 128)];
                  byte updated = (byte)(first.colorIndex * 4 + shade);
                  if (previous != updated)
                  {
                    mapdata.colors[(x + z * 128)] = updated;
                    mapdata.markDirtyRegion(x, z);
                    changed = true;
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}

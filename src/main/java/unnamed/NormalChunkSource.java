package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Random;

/**
 * Generates the surface world, 256 blocks tall: a density grid of cells 4 blocks wide and 8 high
 * shapes stone and sea by the biomes' base height and variation, the biomes lay their surfaces,
 * then caves and structures are carved and each chunk is decorated once its neighbours exist.
 *
 * Values chosen here: the terrain sits at sea level for a base height of 0, one unit of base
 * height raises it by 4 cells (32 blocks), each grid column averages the height of the 3 x 3
 * columns around it, and the density falls by 12 per cell above that height, divided by 1 + 8 x
 * the variation. The preset (Settings) gives the sea level, when it is not empty, and turns caves,
 * each structure, dungeons and lakes on or off; the terrain and biome sizes have no step to set.
 */
public class NormalChunkSource implements ChunkSource {
   private final World world;
   private final Random random;
   private final boolean generateStructures;
   private final Settings settings;
   private final OctaveNoise lowNoise;
   private final OctaveNoise highNoise;
   private final OctaveNoise blendNoise;
   private final OctaveNoise surfaceNoise;
   private final CaveCarver caveCarver = new DefaultCaveCarver();
   private final List<StructureFeature> features = Lists.newArrayList();
   private StrongholdFeature strongholds;
   private double[] lowBuffer;
   private double[] highBuffer;
   private double[] blendBuffer;
   private double[] surfaceBuffer = new double[256];

   public NormalChunkSource(World world, long seed, boolean generateStructures, String presetSettings) {
      this.world = world;
      this.generateStructures = generateStructures;
      this.random = new Random(seed);
      this.settings = Settings.fromJson(presetSettings);
      if (!presetSettings.isEmpty()) world.setSeaLevel(this.settings.setting17);
      // All octave generators draw from this one Random in this order.
      this.lowNoise = new OctaveNoise(this.random, 16);
      this.highNoise = new OctaveNoise(this.random, 16);
      this.blendNoise = new OctaveNoise(this.random, 8);
      this.surfaceNoise = new OctaveNoise(this.random, 4);
      if (generateStructures) {
         if (this.settings.setting22) this.features.add(new VillageGenerator());
         if (this.settings.setting23) this.features.add(new MineshaftGenerator(Maps.newHashMap()));
         if (this.settings.setting21) this.features.add(this.strongholds = new StrongholdFeature(Maps.newHashMap()));
         if (this.settings.setting24) this.features.add(new ScatteredFeatureGenerator(Maps.newHashMap()));
         if (this.settings.setting31) this.features.add(new SpreadFeature());
      }
   }

   @Override
   public ChunkColumn getChunkAt(int chunkX, int chunkZ) {
      this.random.setSeed(chunkX * 0x4f9939f508L + chunkZ * 0x1ef1565bd5L);
      BlockStateStorage storage = new BlockStateStorage();
      this.buildTerrain(chunkX, chunkZ, storage);
      Biome[] biomes = this.world.getBiomeSource().getBiomes((Biome[]) null, chunkX * 16, chunkZ * 16, 16, 16);
      this.buildSurface(chunkX, chunkZ, storage, biomes);
      if (this.settings.setting18) this.caveCarver.carve(this, this.world, chunkX, chunkZ, storage);
      for (StructureFeature feature : this.features) {
         feature.generate(this, this.world, chunkX, chunkZ, storage);
      }

      ChunkColumn chunk = new ChunkColumn(this.world, storage, chunkX, chunkZ);
      byte[] biomeArray = chunk.getBiomeArray();
      for (int i = 0; i < biomeArray.length; ++i) {
         biomeArray[i] = (byte) biomes[i].biomeId;
      }

      chunk.rebuildHeightMap();
      return chunk;
   }

   /**
    * Fills stone where the density is positive and water below sea level elsewhere.
    */
   private void buildTerrain(int chunkX, int chunkZ, BlockStateStorage storage) {
      int seaLevel = this.world.getSeaLevel();
      double[] density = this.densityGrid(chunkX, chunkZ);
      BlockState2 stone = Blocks.stone.getDefaultState();
      BlockState2 water = Blocks.water.getDefaultState();

      for (int gx = 0; gx < 4; ++gx) {
         for (int gz = 0; gz < 4; ++gz) {
            for (int gy = 0; gy < 32; ++gy) {
               double d000 = density[index(gx, gz, gy)];
               double d010 = density[index(gx, gz + 1, gy)];
               double d100 = density[index(gx + 1, gz, gy)];
               double d110 = density[index(gx + 1, gz + 1, gy)];
               double s000 = (density[index(gx, gz, gy + 1)] - d000) / 8.0;
               double s010 = (density[index(gx, gz + 1, gy + 1)] - d010) / 8.0;
               double s100 = (density[index(gx + 1, gz, gy + 1)] - d100) / 8.0;
               double s110 = (density[index(gx + 1, gz + 1, gy + 1)] - d110) / 8.0;

               for (int dy = 0; dy < 8; ++dy) {
                  double z0 = d000;
                  double z1 = d100;
                  double stepZ0 = (d010 - d000) / 4.0;
                  double stepZ1 = (d110 - d100) / 4.0;
                  for (int dz = 0; dz < 4; ++dz) {
                     double value = z0;
                     double stepX = (z1 - z0) / 4.0;
                     for (int dx = 0; dx < 4; ++dx) {
                        int y = gy * 8 + dy;
                        BlockState2 state = null;
                        if (value > 0.0) {
                           state = stone;
                        } else if (y < seaLevel) {
                           state = water;
                        }
                        if (state != null) {
                           storage.setState(gx * 4 + dx, y, gz * 4 + dz, state);
                        }
                        value += stepX;
                     }
                     z0 += stepZ0;
                     z1 += stepZ1;
                  }
                  d000 += s000;
                  d010 += s010;
                  d100 += s100;
                  d110 += s110;
               }
            }
         }
      }
   }

   private static int index(int gx, int gz, int gy) {
      return (gx * 5 + gz) * 33 + gy;
   }

   /**
    * 5 x 5 columns of 33 samples, laid out as ((x * 5 + z) * 33 + y).
    */
   private double[] densityGrid(int chunkX, int chunkZ) {
      int x = chunkX * 4;
      int z = chunkZ * 4;
      double horizontal = 684.412;
      double vertical = 684.412;
      this.lowBuffer = this.lowNoise.generateNoise(this.lowBuffer, x, 0, z, 5, 33, 5, horizontal, vertical, horizontal);
      this.highBuffer = this.highNoise.generateNoise(this.highBuffer, x, 0, z, 5, 33, 5, horizontal, vertical, horizontal);
      this.blendBuffer = this.blendNoise.generateNoise(this.blendBuffer, x, 0, z, 5, 33, 5, horizontal / 80.0, vertical / 160.0, horizontal / 80.0);
      double[] result = new double[5 * 5 * 33];
      double seaCell = this.world.getSeaLevel() / 8.0;

      for (int gx = 0; gx < 5; ++gx) {
         for (int gz = 0; gz < 5; ++gz) {
            double height = 0.0;
            double variation = 0.0;
            for (int ox = -1; ox <= 1; ++ox) {
               for (int oz = -1; oz <= 1; ++oz) {
                  Biome biome = this.world.getBiomeSource().biomeAt(new BlockPos((x + gx + ox) * 4, 0, (z + gz + oz) * 4));
                  height += biome.minHeight;
                  variation += biome.baseHeightVariation;
               }
            }
            height /= 9.0;
            variation /= 9.0;
            double baseCell = seaCell + height * 4.0;
            double falloff = 12.0 / (1.0 + variation * 8.0);

            for (int gy = 0; gy < 33; ++gy) {
               int i = index(gx, gz, gy);
               double low = this.lowBuffer[i] / 512.0;
               double high = this.highBuffer[i] / 512.0;
               double blend = (this.blendBuffer[i] / 10.0 + 1.0) / 2.0;
               double value = blend < 0.0 ? low : blend > 1.0 ? high : low + (high - low) * blend;
               value -= (gy - baseCell) * falloff;
               // The top three samples fade to -10, so the world's ceiling stays open.
               if (gy > 29) {
                  double fade = (gy - 29) / 3.0;
                  value = value * (1.0 - fade) - 10.0 * fade;
               }
               result[i] = value;
            }
         }
      }

      return result;
   }

   /**
    * Lets each column's biome lay its surface. The biomes write their storage index as (z, y, x)
    * of the coordinates they are given, so the column (x, z) is handed over as (z, x).
    */
   private void buildSurface(int chunkX, int chunkZ, BlockStateStorage storage, Biome[] biomes) {
      double scale = 0.0625;
      this.surfaceBuffer = this.surfaceNoise.generateNoise(this.surfaceBuffer, chunkX * 16, chunkZ * 16, 16, 16, scale, scale, 1.0);
      for (int lx = 0; lx < 16; ++lx) {
         for (int lz = 0; lz < 16; ++lz) {
            Biome biome = biomes[lz * 16 + lx];
            biome.generateTerrain(this.world, this.random, storage, chunkX * 16 + lz, chunkZ * 16 + lx, this.surfaceBuffer[lz * 16 + lx]);
         }
      }
   }

   @Override
   public void onNeighborChunk(ChunkSource source, int chunkX, int chunkZ) {
      FallingBlock.fallInstantly = true;
      int x = chunkX * 16;
      int z = chunkZ * 16;
      BlockPos origin = new BlockPos(x, 0, z);
      Biome biome = this.world.getBiomeAt(new BlockPos(x + 16, 0, z + 16));
      this.random.setSeed(this.world.getSeed());
      long xSeed = this.random.nextLong() / 2L * 2L + 1L;
      long zSeed = this.random.nextLong() / 2L * 2L + 1L;
      this.random.setSeed(chunkX * xSeed + chunkZ * zSeed ^ this.world.getSeed());
      Player chunkPos = new Player(chunkX, chunkZ);
      boolean village = false;
      for (StructureFeature feature : this.features) {
         village |= feature.generateInChunk(this.world, this.random, chunkPos) && feature instanceof VillageGenerator;
      }

      // Lakes are left out of a village's chunk; lava stays below the sea but one time in ten.
      if (this.settings.setting26 && !village && this.random.nextInt(this.settings.setting28) == 0)
         new LakeFeature(Blocks.water).place(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(256), this.random.nextInt(16) + 8));
      if (this.settings.setting27 && !village && this.random.nextInt(this.settings.setting30) == 0) {
         BlockPos lava = origin.add(this.random.nextInt(16) + 8, this.random.nextInt(this.random.nextInt(248) + 8), this.random.nextInt(16) + 8);
         if (lava.getY() < this.world.getSeaLevel() || this.random.nextInt(10) == 0)
            new LakeFeature(Blocks.LAVA).place(this.world, this.random, lava);
      }
      // The dungeon chance is the number of attempts in each chunk.
      for (int i = 0; this.settings.setting19 && i < this.settings.setting20; ++i)
         new DungeonFeature().place(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(256), this.random.nextInt(16) + 8));

      biome.decorate(this.world, this.random, origin);
      SpecialSpawner.spawnInNewChunk(this.world, biome, x + 8, z + 8, this.random);
      // Cold biomes freeze their still water at the surface and lay snow where it stands.
      for (int dx = 8; dx < 24; ++dx) {
         for (int dz = 8; dz < 24; ++dz) {
            BlockPos top = this.world.getPrecipitationHeight(origin.add(dx, 0, dz));
            BlockPos below = top.down();
            if (this.world.canBlockFreezeWater(below)) {
               this.world.setBlockState(below, Blocks.ice.getDefaultState(), 2);
            }
            if (this.world.canIceFormAt(top, true)) {
               this.world.setBlockState(top, Blocks.snowLayer.getDefaultState(), 2);
            }
         }
      }
      FallingBlock.fallInstantly = false;
   }

   @Override
   public void onChunkChanged(ChunkColumn chunk, int chunkX, int chunkZ) {
      for (StructureFeature feature : this.features) {
         feature.generate(this, this.world, chunkX, chunkZ, null);
      }
   }

   @Override
   public ChunkColumn getChunkAtPosition(BlockPos pos) {
      return this.getChunkAt(pos.getX() >> 4, pos.getZ() >> 4);
   }

   @Override
   public boolean copyChunk(ChunkSource source, ChunkColumn chunk, int x, int z) {
      return false;
   }

   @Override
   public boolean shouldTickEntity(boolean flag, TextWriter progress) {
      return true;
   }

   @Override
   public boolean isChunkLoaded(int x, int z) {
      return true;
   }

   @Override
   public void saveAllChunks() {
   }

   @Override
   public boolean isHardcore() {
      return false;
   }

   @Override
   public String getSaveName() {
      return w.q[0x2bf & 0x1ee8];
   }

   @Override
   public BlockPos findNearestStructure(World world, String name, BlockPos pos) {
      return this.strongholds != null && StringTable.strings[0x12bf & 0x423f].equals(name) ? this.strongholds.locate(world, pos) : null;
   }

   @Override
   public boolean isClosed() {
      return true;
   }

   @Override
   public int getDifficulty() {
      return 0;
   }

   @Override
   public List<SpawnEntry> getEntitiesNear(EntityCategory category, BlockPos pos) {
      return this.world.getBiomeAt(pos).getSpawnList(category);
   }
}

/*
 * Builds chunk columns from seeded octave noise and decorates them afterwards. getChunkAt reseeds
 * the shared Random from the chunk coordinates. buildTerrain then turns a coarse density grid from
 * generateNoiseArray into blocks, and buildSurface rewrites the top layers of each column plus its
 * ceiling and floor bands. The cave carver and optional structure pass run next, and biome ids are
 * copied into the new column. onNeighborChunk places features through the world with the same
 * Random without reseeding it, so its output depends on whatever earlier calls drew from it. The
 * noise arrays are instance fields reused as buffers on every call.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class NoiseChunkGenerator implements ChunkSource {
   /**
    * Shared by terrain, surface and decoration; only getChunkAt resets its seed.
    */
   private final Random random;
   private final OctaveNoise lowerNoiseA;
   private final OctaveNoise lowerNoiseB;
   private final OctaveNoise upperNoise;
   private final OctaveNoise beachNoiseB;
   private final OctaveNoise surfaceNoiseB;
   public final OctaveNoise depthNoise;
   public final OctaveNoise depthScaleNoise;
   private final World world;
   private final boolean generateStructures;
   private final CaveCarver caveCarver;
   private final PlantFeature lavaSpringGenerator;
   private final PlantFeature waterSpringGenerator;
   private final Decorator dirtGenerator;
   private final SpringFeature lowerOreGenerator;
   private final SpringFeature springGenerator;
   private final SugarCaneFeature reedGenerator;
   private final CactusFeature cactusGenerator;
   private final PumpkinFeature pumpkinGenerator;
   private final NetherFeature villageGenerator;
   /**
    * Density samples on a 5 x 17 x 5 corner grid indexed ((x * 5 + z) * 17 + y), refilled by
    * buildTerrain for each chunk.
    */
   private double[] cellNoise;
   /**
    * 16 x 16 noise maps for buildSurface, passed back into generateNoise as buffers on every call.
    */
   private double[] surfaceNoiseA;
   private double[] bedrockNoise;
   private double[] sandNoise = new double[256];
   /**
    * Buffers written by generateNoiseArray; minNoise, maxNoise and blendNoise feed the density.
    */
   double[] depthOffsetNoise;
   double[] scaleNoise;
   double[] minNoise;
   double[] maxNoise;
   double[] blendNoise;

   public NoiseChunkGenerator(World world, boolean generateStructures, long seed) {
      super();
      bedrockNoise = new double[256];
      surfaceNoiseA = new double[256];
      reedGenerator = new SugarCaneFeature();
      cactusGenerator = new CactusFeature();
      pumpkinGenerator = new PumpkinFeature();
      dirtGenerator = new DecorationFeature(Blocks.blockTV.getDefaultState(), 14, BlockStateMatcher.forBlock(Blocks.blockRD));
      lowerOreGenerator = new SpringFeature(Blocks.blockTD, true);
      springGenerator = new SpringFeature(Blocks.blockTD, false);
      lavaSpringGenerator = new PlantFeature(Blocks.blockQO);
      waterSpringGenerator = new PlantFeature(Blocks.blockRj);
      villageGenerator = new NetherFeature();
      caveCarver = new DefaultCaveCarver();
      this.world = world;
      this.generateStructures = generateStructures;
      this.random = new Random(seed);
      lowerNoiseB = new OctaveNoise(random, 16);
      upperNoise = new OctaveNoise(random, 16);
      lowerNoiseA = new OctaveNoise(random, 8);
      beachNoiseB = new OctaveNoise(random, 4);
      surfaceNoiseB = new OctaveNoise(random, 4);
      depthNoise = new OctaveNoise(random, 10);
      depthScaleNoise = new OctaveNoise(random, 16);
      // Fixes sea level at 63, which buildTerrain halves to get its fill height and buildSurface
      // uses for its shoreline band.
      world.setSeaLevel(63);
   }

   /**
    * Fills blocks from density. The chunk is split into 4 x 16 x 4 cells, each 4 blocks wide in x
    * and z and 8 tall, and each block's value is trilinearly interpolated from its cell's eight
    * corner samples. Positive density gives blockRD; otherwise blocks below j1 get blockRL and the
    * rest stay null, over heights 0 to 127.
    */
   public void buildTerrain(int i, int j, BlockStateStorage block_state_storage) {
      int i1 = 4;
      // With the sea level of 63 set in the constructor, integer division gives j1 = 63 / 2 + 1 =
      // 32.
      int j1 = world.getSeaLevel() / 2 + 1;
      int k1 = i1 + 1;
      int l1 = 17;
      int i2 = i1 + 1;
      // The noise origin is in cell units: chunk i = 3 starts sampling at x = 12, which is block
      // 48.
      cellNoise = generateNoiseArray(cellNoise, i * i1, 0, j * i1, k1,
            l1, i2);

      for(int j2 = 0; j2 < i1; ++j2) {
         for(int k2 = 0; k2 < i1; ++k2) {
            for(int l2 = 0; l2 < 16; ++l2) {
               // Steps of 1/8 carry each corner value up the 8 block layers of the cell; d6 to d9
               // are those per-layer increments.
               double d1 = 0.125D;
               // Example: the corner x = 1, z = 2, y = 3 sits at ((1 * 5 + 2) * 17 + 3) = 122.
               double d2 = cellNoise[((j2 + 0) * i2 + k2 + 0) * l1 + l2 + 0];
               double d3 = cellNoise[((j2 + 0) * i2 + k2 + 1) * l1 + l2 + 0];
               double d4 = cellNoise[((j2 + 1) * i2 + k2 + 0) * l1 + l2 + 0];
               double d5 = cellNoise[((j2 + 1) * i2 + k2 + 1) * l1 + l2 + 0];
               double d6 = (cellNoise[((j2 + 0) * i2 + k2 + 0) * l1 + l2 + 1] - d2) * d1;
               double d7 = (cellNoise[((j2 + 0) * i2 + k2 + 1) * l1 + l2 + 1] - d3) * d1;
               double d8 = (cellNoise[((j2 + 1) * i2 + k2 + 0) * l1 + l2 + 1] - d4) * d1;
               double d9 = (cellNoise[((j2 + 1) * i2 + k2 + 1) * l1 + l2 + 1] - d5) * d1;

               for(int i3 = 0; i3 < 8; ++i3) {
                  // Quarter steps interpolate along x between corner values, and d15 below does
                  // the same along z, each across 4 blocks.
                  double d10 = 0.25D;
                  double d11 = d2;
                  double d12 = d3;
                  double d13 = (d4 - d2) * d10;
                  double d14 = (d5 - d3) * d10;

                  for(int j3 = 0; j3 < 4; ++j3) {
                     double d15 = 0.25D;
                     double d16 = d11;
                     double d17 = (d12 - d11) * d15;

                     for(int k3 = 0; k3 < 4; ++k3) {
                        BlockState2 IBLockState = null;
                        if(l2 * 8 + i3 < j1) {
                           IBLockState = Blocks.blockRL.getDefaultState();
                        }

                        // Density overrides the fill: a positive value places blockRD even below
                        // j1.
                        if(d16 > 0.0D) {
                           IBLockState = Blocks.blockRD.getDefaultState();
                        }

                        block_state_storage.setState(j2 * 4 + j3, l2 * 8 + i3, k2 * 4 + k3, IBLockState);
                        d16 += d17;
                     }

                     d11 += d13;
                     d12 += d14;
                  }

                  d2 += d6;
                  d3 += d7;
                  d4 += d8;
                  d5 += d9;
               }
            }
         }
      }

   }

   /**
    * Walks each of the 256 columns from y = 127 down. The first blocks under air become a top and
    * a filler state chosen from three noise maps, and random-depth ceiling and floor bands become
    * blockRq. With the constructor's sea level, i1 is 64.
    */
   public void buildSurface(int i, int j, BlockStateStorage block_state_storage) {
      int i1 = world.getSeaLevel() + 1;
      double d0 = 0.03125D;
      sandNoise = beachNoiseB.generateNoise(sandNoise, i * 16, j * 16, 0, 16, 16, 1, d0, d0, 1.0D);
      bedrockNoise = beachNoiseB.generateNoise(bedrockNoise, i * 16, 109, j * 16, 16, 1, 16, d0, 1.0D, d0);
      surfaceNoiseA = surfaceNoiseB.generateNoise(surfaceNoiseA, i * 16, j * 16, 0, 16, 16, 1, d0 * 2.0D, d0 * 2.0D, d0 * 2.0D);

      for(int j1 = 0; j1 < 16; ++j1) {
         for(int k1 = 0; k1 < 16; ++k1) {
            // Adding up to 0.2 of jitter blurs the region edges; flag picks blockQA for both top
            // and filler, and flag1 picks blockRl as the top.
            boolean flag = sandNoise[j1 + k1 * 16] + random.nextDouble() * 0.2D > 0.0D;
            boolean flag1 = bedrockNoise[j1 + k1 * 16] + random.nextDouble() * 0.2D > 0.0D;
            // Surface depth: noise 3.0 with jitter 0.1 gives (int)(1.0 + 3.0 + 0.1) = 4 filler
            // layers; a value at or below 0 means no top block.
            int l1 = (int)(surfaceNoiseA[j1 + k1 * 16] / 3.0D + 3.0D + random.nextDouble() * 0.25D);
            int i2 = -1;
            BlockState2 IBLockState = Blocks.blockRD.getDefaultState();
            // Declared outside the height loop, so a later surface in the same column reuses the
            // last choice when it lies outside the shoreline band.
            BlockState2 IBLockState1 = Blocks.blockRD.getDefaultState();

            for(int j2 = 127; j2 >= 0; --j2) {
               // Each height draws its own bounds, so the blockRq bands are 1 to 5 blocks thick: y
               // = 127 and y = 0 are always replaced, and y = 123 only when the draw is 4.
               if(j2 < 127 - random.nextInt(5) && j2 > random.nextInt(5)) {
                  BlockState2 IBLockState2 = block_state_storage.getState(k1, j2, j1);
                  if(IBLockState2.getBlock() == null || IBLockState2.getBlock().getMaterial() == Material.air) {
                     // Air or null resets the counter, so the next solid block is treated as a
                     // fresh surface.
                     i2 = -1;
                  } else if(IBLockState2.getBlock() == Blocks.blockRD) {
                     // First blockRD under air: within the band 60 to 65 the defaults are reset
                     // and the flags applied, with flag overriding flag1.
                     if(i2 == -1) {
                        if(l1 <= 0) {
                           IBLockState = null;
                           IBLockState1 = Blocks.blockRD.getDefaultState();
                        } else if(j2 >= i1 - 4 && j2 <= i1 + 1) {
                           IBLockState = Blocks.blockRD.getDefaultState();
                           IBLockState1 = Blocks.blockRD.getDefaultState();
                           if(flag1) {
                              IBLockState = Blocks.blockRl.getDefaultState();
                              IBLockState1 = Blocks.blockRD.getDefaultState();
                           }

                           if(flag) {
                              IBLockState = Blocks.blockQA.getDefaultState();
                              IBLockState1 = Blocks.blockQA.getDefaultState();
                           }
                        }

                        // Below 64, a missing or air top is replaced with blockRL.
                        if(j2 < i1 && (IBLockState == null || IBLockState.getBlock().getMaterial() == Material.air)) {
                           IBLockState = Blocks.blockRL.getDefaultState();
                        }

                        i2 = l1;
                        // From 63 up the top state is placed; below that even the first block gets
                        // the filler.
                        if(j2 >= i1 - 1) {
                           block_state_storage.setState(k1, j2, j1, IBLockState);
                        } else {
                           block_state_storage.setState(k1, j2, j1, IBLockState1);
                        }
                     } else if(i2 > 0) {
                        --i2;
                        block_state_storage.setState(k1, j2, j1, IBLockState1);
                     }
                  }
               } else {
                  block_state_storage.setState(k1, j2, j1, Blocks.blockRq.getDefaultState());
               }
            }
         }
      }

   }

   @Override
   public ChunkColumn getChunkAt(int i, int j) {
      // Reseeding from the coordinates makes a chunk's terrain and surface jitter the same in
      // whatever order chunks are generated.
      random.setSeed(i * 0x4f9939f508L + j * 0x1ef1565bd5L);
      BlockStateStorage rand = new BlockStateStorage();
      buildTerrain(i, j, rand);
      buildSurface(i, j, rand);
      caveCarver.carve(this, world, i, j, rand);
      if(generateStructures) {
         villageGenerator.generate(this, world, i, j, rand);
      }

      ChunkColumn chunk = new ChunkColumn(world, rand, i, j);
      // Biomes are fetched for the chunk's 16 x 16 block area. The copy loop relies on getBiomes
      // returning at least as many entries as the chunk's biome array, and each biomeId is
      // truncated to a byte.
      Biome[] abiome = world.getBiomeSource().getBiomes((Biome[])null, i * 16, j * 16, 16, 16);
      byte[] abyte1 = chunk.getBiomeArray();

      for (int k = 0; k < abyte1.length; ++k) {
         abyte1[k] = (byte)abiome[k].biomeId;
      }

      chunk.resetRelightCounter();
      return chunk;
   }

   /**
    * Produces density samples with x outermost, z next and y innermost, so entry (x, z, y) sits at
    * (x * sizeZ + z) * sizeY + y, the layout buildTerrain reads. Each sample blends two noises, is
    * lowered by a height profile, and fades toward -10 near the top.
    */
   private double[] generateNoiseArray(double[] ad, int i, int j, int k, int sizeX, int sizeY, int sizeZ) {
      if (ad == null) {
         ad = new double[sizeX * sizeY * sizeZ];
      }

      // Horizontal and vertical coordinate scales; the blend noise uses them divided by 80 and 60.
      double d = 684.412D;
      double d1 = 2053.236D;
      depthOffsetNoise = depthNoise.generateNoise(depthOffsetNoise, i, j, k, sizeX, 1, sizeZ, 1.0D, 0.0D, 1.0D);
      scaleNoise = depthScaleNoise.generateNoise(scaleNoise, i, j, k, sizeX, 1, sizeZ, 100.0D, 0.0D, 100.0D);
      blendNoise = lowerNoiseA.generateNoise(blendNoise, i, j, k, sizeX, sizeY, sizeZ, d / 80.0D, d1 / 60.0D, d / 80.0D);
      minNoise = lowerNoiseB.generateNoise(minNoise, i, j, k, sizeX, sizeY, sizeZ, d, d1, d);
      maxNoise = upperNoise.generateNoise(maxNoise, i, j, k, sizeX, sizeY, sizeZ, d, d1, d);
      int l = 0;
      double[] ad1 = new double[sizeY];

      for (int i1 = 0; i1 < sizeY; ++i1) {
         // Height profile: a cosine of amplitude 2 with three periods over the column, minus a
         // cubic penalty within 4 samples of either end. For sizeY = 17, y = 0 gives 2 - 4 * 4 * 4
         // * 10 = -638, and y = 3 loses only 10.
         ad1[i1] = Math.cos(i1 * 3.141592653589793D * 6.0D / sizeY) * 2.0D;
         double d3 = i1;
         // Mirrors indices above the middle so both ends get the same penalty; with sizeY = 17, y
         // = 16 counts as 0.
         if (i1 > sizeY / 2) {
            d3 = sizeY - 1 - i1;
         }

         if (d3 < 4.0D) {
            d3 = 4.0D - d3;
            ad1[i1] -= d3 * d3 * d3 * 10.0D;
         }
      }

      for(int j1 = 0; j1 < sizeX; ++j1) {
         for(int k1 = 0; k1 < sizeZ; ++k1) {
            double d4 = 0.0D;

            for(int j2 = 0; j2 < sizeY; ++j2) {
               double d5 = ad1[j2];
               double d6 = minNoise[l] / 512.0D;
               double d7 = maxNoise[l] / 512.0D;
               // Maps blend noise to a weight: below 0 only minNoise is used, above 1 only
               // maxNoise, and in between a linear mix; a blend value of 0 gives the midpoint 0.5.
               double d8 = (blendNoise[l] / 10.0D + 1.0D) / 2.0D;
               double d9;
               if (d8 < 0.0D) {
                  d9 = d6;
               } else if (d8 > 1.0D) {
                  d9 = d7;
               } else {
                  d9 = d6 + (d7 - d6) * d8;
               }

               d9 -= d5;
               double d10;
               // The top three samples fade toward -10: for sizeY = 17, y = 14, 15 and 16 get
               // weights 1/3, 2/3 and 1, so the last one is exactly -10.
               if (j2 > sizeY - 4) {
                  d10 = (j2 - (sizeY - 4)) / 3.0F;
                  d9 = d9 * (1.0D - d10) + -10.0D * d10;
               }

               if (j2 < d4) {
                  d10 = (d4 - j2) / 4.0D;
                  d10 = MathHelper.clamp(d10, 0.0D, 1.0D);
                  d9 = d9 * (1.0D - d10) + -10.0D * d10;
               }

               ad[l] = d9;
               ++l;
            }
         }
      }

      return ad;
   }

   @Override
   public boolean isChunkLoaded(int i, int j) {
      return true;
   }

   /**
    * Decorates chunk (i, j) by placing features at random positions through the world. The static
    * FallingBlock.fallInstantly flag is raised for the whole pass and lowered at the end.
    */
   @Override
   public void onNeighborChunk(ChunkSource icp, int i, int j) {
      FallingBlock.fallInstantly = true;
      BlockPos blockpos = new BlockPos(i * 16, 0, j * 16);
      // Structure pieces for this chunk are placed first, before any feature draws from the
      // random.
      villageGenerator.generateInChunk(world, random, new Player(i, j));

      int k;
      int l1;
      int l;
      int k1;
      for(k = 0; k < 8; ++k) {
         // Most features use x and z offsets of 8 to 23, which can reach into neighbouring chunks;
         // the last two loops use 0 to 15 and stay inside this one.
         l1 = random.nextInt(16) + 8;
         l = random.nextInt(120) + 4;
         k1 = random.nextInt(16) + 8;
         springGenerator.place(world, random, blockpos.addCoords(l1, l, k1));
      }

      // The loop bound is redrawn on every test, so the count is not one fixed draw and each test
      // uses two more random values. This loop runs at least once, while the cactus loop below can
      // run zero times.
      for(k = 0; k < random.nextInt(random.nextInt(10) + 1) + 1; ++k) {
         l1 = random.nextInt(16) + 8;
         l = random.nextInt(120) + 4;
         k1 = random.nextInt(16) + 8;
         reedGenerator.place(world, random, blockpos.addCoords(l1, l, k1));
      }

      for(k = 0; k < random.nextInt(random.nextInt(10) + 1); ++k) {
         l1 = random.nextInt(16) + 8;
         l = random.nextInt(120) + 4;
         k1 = random.nextInt(16) + 8;
         cactusGenerator.place(world, random, blockpos.addCoords(l1, l, k1));
      }

      for(k = 0; k < 10; ++k) {
         l1 = random.nextInt(16) + 8;
         l = random.nextInt(128);
         k1 = random.nextInt(16) + 8;
         pumpkinGenerator.place(world, random, blockpos.addCoords(l1, l, k1));
      }

      // Each of the two single placements happens with probability one half.
      if(random.nextBoolean()) {
         l1 = random.nextInt(16) + 8;
         l = random.nextInt(128);
         k1 = random.nextInt(16) + 8;
         lavaSpringGenerator.place(world, random, blockpos.addCoords(l1, l, k1));
      }

      if(random.nextBoolean()) {
         l1 = random.nextInt(16) + 8;
         l = random.nextInt(128);
         k1 = random.nextInt(16) + 8;
         waterSpringGenerator.place(world, random, blockpos.addCoords(l1, l, k1));
      }

      for(k = 0; k < 16; ++k) {
         l1 = random.nextInt(16);
         l = random.nextInt(108) + 10;
         k1 = random.nextInt(16);
         dirtGenerator.place(world, random, blockpos.addCoords(l1, l, k1));
      }

      for(k = 0; k < 16; ++k) {
         l1 = random.nextInt(16);
         l = random.nextInt(108) + 10;
         k1 = random.nextInt(16);
         lowerOreGenerator.place(world, random, blockpos.addCoords(l1, l, k1));
      }

      FallingBlock.fallInstantly = false;
   }

   /**
    * Never copies, so CachingChunkProvider.copyChunk returns false when this is its delegate.
    */
   @Override
   public boolean copyChunk(ChunkSource icp, ChunkColumn chunk, int i, int j) {
      return false;
   }

   @Override
   public boolean shouldTickEntity(boolean flag, TextWriter iprogressupdate) {
      return true;
   }

   @Override
   public void saveAllChunks() {
   }

   @Override
   public boolean isClosed() {
      return true;
   }

   @Override
   public String getSaveName() {
      return w.q[0x2bf & 0x1ee8];
   }

   /**
    * Monster queries inside the structure, or at a spawn site standing on blockTJ, get the
    * structure's own list; everything else uses the biome's spawn list.
    */
   @Override
   public List<SpawnEntry> getEntitiesNear(EntityCategory oe, BlockPos blockpos) {
      if (oe == EntityCategory.MONSTER) {
         if (villageGenerator.isInsideVillage(blockpos)) {
            return villageGenerator.getSpawnEntries();
         }

         if (villageGenerator.isVillageSpawnSite(world, blockpos) && world.getBlockState(blockpos.down()).getBlock() == Blocks.blockTJ) {
            return villageGenerator.getSpawnEntries();
         }
      }

      return world.getBiomeAt(blockpos).getSpawnList(oe);
   }

   @Override
   public BlockPos findNearestStructure(World world, String name, BlockPos pos) {
      return null;
   }

   /**
    * Reruns the structure pass for these coordinates with no block storage; CachingChunkProvider
    * calls this after reading a column from disk.
    */
   @Override
   public void onChunkChanged(ChunkColumn chunk, int i, int j) {
      villageGenerator.generate(this, world, i, j, null);
   }

   @Override
   public boolean isHardcore() {
      return false;
   }

   @Override
   public int getDifficulty() {
      return 0;
   }

   @Override
   public ChunkColumn getChunkAtPosition(BlockPos blockpos) {
      return getChunkAt(blockpos.getX() >> 4, blockpos.getZ() >> 4);
   }
}

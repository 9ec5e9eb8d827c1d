package unnamed;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The server world's natural spawning: each call tries to add mobs of every spawn group in the
 * chunks around the players, while the counts stay below their caps.
 *
 * Values chosen here: chunks within 8 of a player take part; per 289 such chunks the caps are 64
 * hostile mobs, 16 animals and 8 other mobs; each chunk tries 3 groups per spawn group, every group
 * member lands within 5 blocks of the last one, and nothing spawns within 24 blocks of a player or
 * of the world spawn.
 */
public class SpecialSpawner {
   private static final int CHUNK_RADIUS = 8;
   private static final int GROUPS_PER_CHUNK = 3;
   private static final int SPREAD = 5;
   private static final double MIN_DISTANCE_SQ = 24.0 * 24.0;
   private final Set<Long> eligibleChunks = Sets.newHashSet();

   /**
    * hostiles, peaceful and animals gate the three kinds of mob (HostileMob, other, and
    * AbstractBreedableAnimal). Returns how many mobs were spawned.
    */
   public int spawnMobs(ServerWorld world, boolean hostiles, boolean peaceful, boolean animals) {
      if (!hostiles && !peaceful && !animals) {
         return 0;
      }

      this.eligibleChunks.clear();
      for (EntityPlayer player : world.loadedEntities) {
         if (player.isSpectatorMode()) {
            continue;
         }
         int chunkX = MathHelper.floor(player.posX / 16.0);
         int chunkZ = MathHelper.floor(player.posZ / 16.0);
         for (int dx = -CHUNK_RADIUS; dx <= CHUNK_RADIUS; ++dx) {
            for (int dz = -CHUNK_RADIUS; dz <= CHUNK_RADIUS; ++dz) {
               this.eligibleChunks.add(chunkKey(chunkX + dx, chunkZ + dz));
            }
         }
      }

      int chunkCount = this.eligibleChunks.size();
      int hostileCap = 64 * chunkCount / 289;
      int animalCap = 16 * chunkCount / 289;
      int otherCap = 8 * chunkCount / 289;
      int hostileCount = world.countEntities(HostileMob.class);
      int animalCount = world.countEntities(AbstractBreedableAnimal.class);
      int otherCount = world.countEntities(LivingEntity.class) - hostileCount - animalCount;
      BlockPos spawn = world.getSpawnPoint();
      int spawned = 0;

      for (EntityCategory category : EntityCategory.values()) {
         for (long key : this.eligibleChunks) {
            int chunkX = (int) (key >> 32);
            int chunkZ = (int) key;
            for (int group = 0; group < GROUPS_PER_CHUNK; ++group) {
               BlockPos start = randomPositionIn(world, chunkX, chunkZ);
               if (start == null || world.getBlockState(start).getBlock().isNormalCube()) {
                  continue;
               }

               SpawnEntry entry = world.pickRandomEntry(category, start);
               if (entry == null) {
                  continue;
               }

               boolean hostile = HostileMob.class.isAssignableFrom(entry.entityClass);
               boolean animal = AbstractBreedableAnimal.class.isAssignableFrom(entry.entityClass);
               if (hostile ? !hostiles || hostileCount >= hostileCap
                     : animal ? !animals || animalCount >= animalCap
                     : !peaceful || otherCount >= otherCap) {
                  continue;
               }

               int size = entry.minGroupSize + world.rand.nextInt(1 + entry.maxGroupSize - entry.minGroupSize);
               int x = start.getX();
               int y = start.getY();
               int z = start.getZ();
               for (int member = 0; member < size; ++member) {
                  x += world.rand.nextInt(SPREAD + 1) - world.rand.nextInt(SPREAD + 1);
                  z += world.rand.nextInt(SPREAD + 1) - world.rand.nextInt(SPREAD + 1);
                  BlockPos pos = new BlockPos(x, y, z);
                  if (!this.canSpawnAt(world, category, entry, pos, spawn)) {
                     continue;
                  }

                  LivingEntity mob = createMob(world, entry);
                  if (mob == null) {
                     break;
                  }

                  mob.setLocationAndAngles(x + 0.5, y, z + 0.5, world.rand.nextFloat() * 360.0F, 0.0F);
                  if (mob.checkSpawnConditions() && mob.canSpawnHere()) {
                     mob.onInitialSpawn(world.getDifficultyForLocation(pos), null);
                     world.spawnEntity(mob);
                     ++spawned;
                     if (hostile) {
                        ++hostileCount;
                     } else if (animal) {
                        ++animalCount;
                     } else {
                        ++otherCount;
                     }
                  }
               }
            }
         }
      }

      return spawned;
   }

   private boolean canSpawnAt(ServerWorld world, EntityCategory category, SpawnEntry entry, BlockPos pos, BlockPos spawn) {
      if (!world.isBlockLoaded(pos, true)) {
         return false;
      }
      if (world.getClosestPlayer(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, Math.sqrt(MIN_DISTANCE_SQ)) != null) {
         return false;
      }
      if (spawn != null && spawn.distanceSq(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5) < MIN_DISTANCE_SQ) {
         return false;
      }
      if (!world.containsEntry(category, entry, pos)) {
         return false;
      }
      // A position in liquid is left to the mob's own spawn check; anywhere else it must stand.
      return world.getBlockState(pos).getBlock().getMaterial().isLiquid()
            || StructureLocator.isInStructure(StructureType.STRUCTURE, world, pos);
   }

   /**
    * Stocks a newly populated 16 x 16 area at (x, z) with the biome's animals (the running spawner
    * adds them under one cap for all biomes): while a draw stays below the biome's spawning
    * chance, a group of one weighted entry stands on the ground, members within 5 blocks of the
    * last one and inside the area, sharing the group's spawn data.
    */
   public static void spawnInNewChunk(World world, Biome biome, int x, int z, Random random) {
      // The biomes list their animals under WATER_CREATURE.
      List<SpawnEntry> entries = biome.getSpawnList(EntityCategory.WATER_CREATURE);
      while (!entries.isEmpty() && random.nextFloat() < biome.getSpawningChance()) {
         SpawnEntry entry = WeightedPicker.getRandomItem(random, entries);
         int size = entry.minGroupSize + random.nextInt(1 + entry.maxGroupSize - entry.minGroupSize);
         int mobX = x + random.nextInt(16);
         int mobZ = z + random.nextInt(16);
         IBooleanPair groupData = null;
         for (int member = 0; member < size; ++member) {
            BlockPos pos = world.getTopSolidBlock(new BlockPos(mobX, 0, mobZ));
            LivingEntity mob = createMob(world, entry);
            if (mob == null) {
               return;
            }
            mob.setLocationAndAngles(mobX + 0.5, pos.getY(), mobZ + 0.5, random.nextFloat() * 360.0F, 0.0F);
            if (StructureLocator.isInStructure(StructureType.STRUCTURE, world, pos) && mob.canSpawnHere()) {
               groupData = mob.onInitialSpawn(world.getDifficultyForLocation(pos), groupData);
               world.spawnEntity(mob);
            }
            mobX = MathHelper.clamp(mobX + random.nextInt(SPREAD + 1) - random.nextInt(SPREAD + 1), x, x + 15);
            mobZ = MathHelper.clamp(mobZ + random.nextInt(SPREAD + 1) - random.nextInt(SPREAD + 1), z, z + 15);
         }
      }
   }

   private static LivingEntity createMob(World world, SpawnEntry entry) {
      try {
         return entry.entityClass.getConstructor(World.class).newInstance(world);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * A random position of the chunk, from the bottom of the world up to its highest block plus
    * one; null while the chunk is not loaded.
    */
   private static BlockPos randomPositionIn(ServerWorld world, int chunkX, int chunkZ) {
      int x = chunkX * 16 + world.rand.nextInt(16);
      int z = chunkZ * 16 + world.rand.nextInt(16);
      BlockPos column = new BlockPos(x, 0, z);
      if (!world.isBlockLoaded(column, true)) {
         return null;
      }
      int top = world.getHeight(column).getY() + 1;
      return new BlockPos(x, world.rand.nextInt(Math.max(top, 1)), z);
   }

   private static long chunkKey(int chunkX, int chunkZ) {
      return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
   }
}

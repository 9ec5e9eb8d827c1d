package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import com.google.common.collect.Lists;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * New chunks of the integrated server's worlds as their biomes and structures make them: the
 * End's dragon, the desert's well, the Nether's and the savanna's mobs, the village lamp post, the
 * monument's elder guardians and ice on cold water.
 */
public class BiomesAndStructuresTest {
    private static LanServer server;
    private static ServerWorld world;

    @BeforeClass
    public static void start() throws Exception {
        server = TestGame.startServer("biomes", "Biomes", new GeneratorSettings(48L, GameMode.SURVIVAL, true, false, GeneratorType.normal));
        world = server.worlds[0];
    }

    @AfterClass
    public static void stop() throws InterruptedException {
        TestGame.stopServer(server);
    }

    private static <T> T onServer(Callable<T> job) throws Exception {
        return server.submit(job).get();
    }

    /** Generates the chunk and the three after it, so that it is populated. */
    private static void populate(ServerWorld in, int chunkX, int chunkZ) {
        for (int x = chunkX; x <= chunkX + 1; ++x) {
            for (int z = chunkZ; z <= chunkZ + 1; ++z) {
                ((CachingChunkProvider) in.getChunkProvider()).getOrGenerateChunk(x, z);
            }
        }
    }

    /** A chunk near the origin that its populating column puts in the biome. */
    private static int[] chunkIn(Biome biome) {
        for (int i = 0; ; ++i) {
            int x = i % 64 - 32;
            int z = i / 64 - 32;
            if (world.getBiomeAt(new BlockPos(x * 16 + 16, 0, z * 16 + 16)) == biome) {
                return new int[]{x, z};
            }
        }
    }

    private static int count(World in, Block block, StructureBoundingBox box) {
        int found = 0;
        for (int x = box.minX; x <= box.maxX; ++x) {
            for (int y = box.minY; y <= box.maxY; ++y) {
                for (int z = box.minZ; z <= box.maxZ; ++z) {
                    found += in.getBlockState(new BlockPos(x, y, z)).getBlock() == block ? 1 : 0;
                }
            }
        }
        return found;
    }

    @Test(timeout = 120000)
    public void theEndsOriginChunkGetsTheDragon() throws Exception {
        ServerWorld end = server.worldForDimension(1);
        assertTrue(onServer(() -> {
            populate(end, 0, 0);
            return end.loadedEntityList.stream().anyMatch(entity -> entity instanceof DragonEntity);
        }));
    }

    @Test(timeout = 120000)
    public void aDesertBuildsItsWellOnFlatSand() throws Exception {
        // Sand for the well to stand on anywhere in the decorated square, and a draw that always
        // picks the well.
        assertTrue(onServer(() -> {
            for (int x = 0; x < 32; ++x) {
                for (int z = 0; z < 32; ++z) {
                    world.setBlockState(new BlockPos(x, 200, z), Blocks.sand.getDefaultState());
                }
            }
            Biome.getBiome(2).decorate(world, new Random(1L) {
                @Override
                public int nextInt(int bound) {
                    return bound == 1000 ? 0 : super.nextInt(bound);
                }
            }, BlockPos.ORIGIN);
            return count(world, Blocks.sandstone, new StructureBoundingBox(0, 200, 0, 31, 204, 31)) > 0;
        }));
    }

    @Test(timeout = 120000)
    public void theNetherSpawnsZombiePigmenAndMagmaCubes() throws Exception {
        ServerWorld nether = server.worldForDimension(-1);
        assertTrue(onServer(() -> nether.getChunkProvider().getEntitiesNear(EntityCategory.CREATURE, new BlockPos(0, 64, 0)).stream()
                .map(entry -> entry.entityClass).collect(Collectors.toList())
                .containsAll(Lists.newArrayList(Ghast.class, OwnedAngerableMonster.class, SlimeEntity.class))));
    }

    @Test(timeout = 120000)
    public void savannasSpawnHorses() throws Exception {
        int[] chunk = chunkIn(Biome.getBiome(35));
        assertTrue(onServer(() -> world.getChunkProvider().getEntitiesNear(EntityCategory.WATER_CREATURE, new BlockPos(chunk[0] * 16 + 16, 64, chunk[1] * 16 + 16))
                .stream().anyMatch(entry -> entry.entityClass == Horse.class)));
    }

    @Test(timeout = 120000)
    public void aVillageStreetWithNoHouseLeftEndsInALampPostWithFourTorches() throws Exception {
        int[] chunk = chunkIn(Biome.getBiome(1));
        int x = chunk[0] * 16 + 16;
        int z = chunk[1] * 16 + 16;
        assertEquals(4, (int) onServer(() -> {
            // The one house left is of a kind the street never builds.
            StartPiece start = new StartPiece(world.getBiomeSource(), 0, new Random(1L), x, z, Lists.newArrayList(new PieceWeight(PathPiece.class, 1, 1)), 0);
            StructurePiece lamp = PieceGenerator.generateChild(start, Lists.<StructurePiece>newArrayList(start), new Random(1L), x + 16, 64, z, Direction.SOUTH, 1);
            StructureBoundingBox area = new StructureBoundingBox(x - 16, z - 16, x + 32, z + 32);
            lamp.placeStructure(world, new Random(1L), area);
            StructureBoundingBox box = lamp.getBoundingBox();
            return count(world, Blocks.torch, new StructureBoundingBox(box.minX - 1, box.minY, box.minZ - 1, box.maxX + 1, box.maxY, box.maxZ + 1));
        }));
    }

    @Test(timeout = 120000)
    public void aMonumentHasAnElderGuardianInEachWingAndInItsTopRoom() throws Exception {
        assertEquals(3L, (long) onServer(() -> {
            FeatureStart start = new FeatureStart(world, new Random(1L), 40, 40);
            StructureBoundingBox box = start.getBoundingBox();
            start.removeInvalid(world, new Random(1L), new StructureBoundingBox(box.minX, box.minZ, box.maxX, box.maxZ));
            return world.loadedEntityList.stream().filter(entity -> entity instanceof SwarmMonster && ((SwarmMonster) entity).isEnraged()).count();
        }));
    }

    @Test(timeout = 120000)
    public void waterAtTheSurfaceOfANewColdChunkFreezes() throws Exception {
        int[] chunk = chunkIn(Biome.getBiome(11));
        assertEquals(Blocks.ice, onServer(() -> {
            // Water put on the top of the generated chunk before its neighbours populate it.
            ((CachingChunkProvider) world.getChunkProvider()).getOrGenerateChunk(chunk[0], chunk[1]);
            BlockPos pool = world.getPrecipitationHeight(new BlockPos(chunk[0] * 16 + 12, 0, chunk[1] * 16 + 12)).north();
            world.setBlockState(pool, Blocks.water.getDefaultState());
            populate(world, chunk[0], chunk[1]);
            return world.getBlockState(pool).getBlock();
        }));
    }

    @Test(timeout = 120000)
    public void aNewSavannaChunkGetsItsHorsesWhenPopulated() throws Exception {
        // On seed 48 this savanna chunk draws a horse group, weight 1 of 51 in the savanna's list.
        assertTrue(onServer(() -> {
            populate(world, 68, -139);
            return world.loadedEntityList.stream().anyMatch(entity -> entity instanceof Horse);
        }));
    }
}

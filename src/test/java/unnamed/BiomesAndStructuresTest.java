package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import com.google.common.collect.Lists;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * New chunks of the integrated server's worlds as their biomes and structures make them: the
 * End's dragon, the desert's well, the Nether's and the savanna's mobs, the village lamp post, the
 * monument's elder guardians, ice on cold water, snow and cacti; and a chunk's scheduled ticks kept
 * through its save, and its mobs due for saving with the daylight cycle off; and sand set over
 * air falling onto the block below, and red sand that can't land dropping as red sand.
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
    public void theDragonFliesAtATargetThatLiesOffAnAxis() throws Exception {
        ServerWorld end = server.worldForDimension(1);
        DragonEntity dragon = onServer(() -> {
            populate(end, 0, 0);
            DragonEntity flying = new DragonEntity(end);
            flying.setPosition(0.0D, 120.0D, 0.0D);
            // The target lies at a bearing of about 53 degrees, and the dragon faces it at rest.
            flying.targetX = 40.0D;
            flying.targetY = 120.0D;
            flying.targetZ = 30.0D;
            flying.rotationYaw = (float) (180.0D - Math.atan2(40.0D, 30.0D) * 180.0D / Math.PI);
            for (int tick = 0; tick < 20; ++tick) {
                flying.updateMovement();
            }
            return flying;
        });
        assertTrue(dragon.posX + " " + dragon.posZ, dragon.posX > 1.0D && dragon.posZ > 1.0D);
    }

    @Test(timeout = 120000)
    public void aDyingDragonBuildsItsPortalWithAnUprightPillarTorchesOnItsSidesAndTheEggOnTop() throws Exception {
        ServerWorld end = server.worldForDimension(1);
        BlockPos centre = new BlockPos(16, 64, 16);
        assertTrue(onServer(() -> {
            populate(end, 0, 0);
            DragonEntity dying = new DragonEntity(end);
            dying.setPosition(16.5D, 80.0D, 16.5D);
            while (dying.deathTicks < 200) {
                dying.updateDeathAnimation();
            }
            for (int y = 0; y < 4; ++y) {
                assertEquals(Blocks.blockRq, end.getBlockState(centre.add(0, y, 0)).getBlock());
            }
            assertEquals(Blocks.blockRT, end.getBlockState(centre.add(0, 4, 0)).getBlock());
            BlockState2 torch = end.getBlockState(centre.add(-1, 2, 0));
            return torch.getBlock() == Blocks.blockTd && torch.getValue(TripwireHook2.FACING) == Direction.WEST;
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
    public void aDesertPyramidKeepsTheWallOfEachLowerStepAndItsDoorwayLeadsIntoTheRoom() throws Exception {
        BlockPos spawn = world.getSpawnPoint();
        ScatteredPieces.Pyramid pyramid = new ScatteredPieces.Pyramid(new Random(1L), spawn.getX(), spawn.getZ());
        // Taken as settled, so it is built where it was laid out.
        pyramid.groundLevel = 64;
        StructureBoundingBox all = new StructureBoundingBox(spawn.getX() - 16, 0, spawn.getZ() - 16, spawn.getX() + 32, 255, spawn.getZ() + 32);
        List<Block> found = onServer(() -> {
            pyramid.placeStructure(world, new Random(1L), all);
            // The side wall of steps one to four, then feet and head room just inside the doorway.
            return Lists.newArrayList(pyramid.getBlockIfInBounds(world, 1, 1, 7, all).getBlock(), pyramid.getBlockIfInBounds(world, 2, 2, 7, all).getBlock(),
                    pyramid.getBlockIfInBounds(world, 3, 3, 7, all).getBlock(), pyramid.getBlockIfInBounds(world, 4, 4, 7, all).getBlock(),
                    pyramid.getBlockIfInBounds(world, 7, 1, 2, all).getBlock(), pyramid.getBlockIfInBounds(world, 7, 2, 2, all).getBlock());
        });
        assertEquals(Arrays.asList(Blocks.sandstone, Blocks.sandstone, Blocks.sandstone, Blocks.sandstone, Blocks.air, Blocks.air), found);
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
    public void monumentsWhoseSpacingIsSetNoLargerThanTheirSeparationStillLayOutTheirStarts() throws Exception {
        java.util.Map<String, String> options = new java.util.HashMap<>();
        options.put(StringTable5.strings[0x3fc & 0x57f8], "5");
        options.put(StringTableU.strings[~0x2f04 & 0x1fb], "5");
        SpreadFeature monuments = new SpreadFeature(options);
        assertTrue(onServer(() -> {
            monuments.generate(null, world, 0, 0, null);
            return true;
        }));
    }

    @Test(timeout = 120000)
    public void waterAtTheSurfaceOfANewColdChunkFreezes() throws Exception {
        // On seed 48 the populated square of chunk (-6, -29) is all ice plains.
        int[] chunk = {-6, -29};
        assertEquals(Blocks.ice, onServer(() -> {
            // Water put on the top of the generated chunk before its neighbours populate it.
            ((CachingChunkProvider) world.getChunkProvider()).getOrGenerateChunk(chunk[0], chunk[1]);
            BlockPos pool = world.getPrecipitationHeight(new BlockPos(chunk[0] * 16 + 12, 0, chunk[1] * 16 + 12)).down();
            world.setBlockState(pool, Blocks.water.getDefaultState());
            populate(world, chunk[0], chunk[1]);
            return world.getBlockState(pool).getBlock();
        }));
    }

    @Test(timeout = 120000)
    public void theLayoutGivesEachBiomeItChoosesByItsOwnId() throws Exception {
        Set<Integer> ids = onServer(() -> {
            Set<Integer> found = new TreeSet<>();
            for (int x = -1024; x < 1024; x += 16) {
                for (int z = -1024; z < 1024; z += 16) {
                    found.add(world.getBiomeAt(new BlockPos(x, 0, z)).biomeId);
                }
            }
            return found;
        });
        // Ocean, plains, desert, hills, forest, taiga, swamp, ice plains, jungle, birch forest,
        // roofed forest, mega taiga, savanna and mesa; no frozen river or beach.
        assertEquals(new TreeSet<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 12, 21, 27, 29, 32, 35, 37)), ids);
    }

    @Test(timeout = 120000)
    public void newIcePlainsChunksHaveSnowOnTheirGroundButNotOnIceAndNewDesertChunksHaveCacti() throws Exception {
        // On seed 48 chunk (-8, -30) is ice plains land, chunk (-26, -32) ice plains water that
        // freezes, where snow does not stand, and the six chunks from (-15, -32) desert.
        assertTrue(onServer(() -> {
            populate(world, -8, -30);
            populate(world, -26, -32);
            for (int x = -15; x <= -13; ++x) {
                for (int z = -32; z <= -31; ++z) {
                    populate(world, x, z);
                }
            }
            return count(world, Blocks.snowLayer, new StructureBoundingBox(-120, 0, -472, -105, 255, -457)) > 0
                    && count(world, Blocks.snowLayer, new StructureBoundingBox(-408, 0, -504, -393, 255, -489)) == 0
                    && count(world, Blocks.cactus, new StructureBoundingBox(-232, 0, -504, -185, 255, -473)) > 0;
        }));
    }

    @Test(timeout = 120000)
    public void aCustomizedWorldHasItsSeaLevelItsSingleBiomeAndItsDungeons() throws Exception {
        // Sea level 100, the single biome desert and a hundred dungeon attempts a chunk; on seed
        // 48 chunk (-3, 1) then gets dungeons.
        Settings preset = new Settings();
        preset.setting17 = 100;
        preset.setting20 = 100;
        preset.setting32 = 2;
        PlayerData info = new PlayerData(new GeneratorSettings(48L, GameMode.SURVIVAL, true, false, GeneratorType.amplified).setPresetName(preset.toString()), "Custom");
        ServerWorld custom = onServer(() -> (ServerWorld) new DayNightTicker(server, server.getSaveStorage().openStorage("custom", true), info, 0, server.profiler).initWorld());
        assertEquals("[2] true true", onServer(() -> {
            populate(custom, -3, 1);
            Set<Integer> biomes = new TreeSet<>();
            for (int i = 0; i < 64; ++i) {
                biomes.add(custom.getBiomeAt(new BlockPos(i * 97, 0, i * -61)).biomeId);
            }
            return biomes + " " + (count(custom, Blocks.water, new StructureBoundingBox(-40, 99, 24, -25, 99, 39)) > 0)
                    + " " + (count(custom, Blocks.mobSpawner, new StructureBoundingBox(-40, 0, 24, -25, 255, 39)) > 0);
        }));
    }

    @Test(timeout = 120000)
    public void aTickDueWhileItsChunkIsUnloadedRunsAfterTheChunkIsLoadedAgain() throws Exception {
        CachingChunkProvider chunks = (CachingChunkProvider) world.getChunkProvider();
        BlockPos pos = new BlockPos(40 * 16 + 8, 200, 40 * 16 + 8);
        onServer(() -> {
            chunks.getOrGenerateChunk(40, 40);
            world.setBlockState(pos, Blocks.FLOWING_WATER.getDefaultState());
            chunks.queueForUnload(40, 40);
            return chunks.isHardcore();
        });
        // The tick comes due, and is dropped, while the chunk is away.
        Thread.sleep(1000L);
        assertTrue(onServer(() -> {
            ChunkColumn chunk = chunks.getOrGenerateChunk(40, 40);
            List<TickEntry> ticks = world.getPendingBlockUpdates(chunk, false);
            return ticks != null && ticks.stream().anyMatch(tick -> tick.pos.equals(pos));
        }));
    }

    @Test(timeout = 120000)
    public void withTheDaylightCycleOffAChunkWhoseOnlyChangeIsAMobIsDueForSaving() throws Exception {
        CachingChunkProvider chunks = (CachingChunkProvider) world.getChunkProvider();
        ChunkColumn chunk = onServer(() -> {
            world.getGameRules().setRule("doDaylightCycle", "false");
            ChunkColumn loaded = chunks.getOrGenerateChunk(-40, 40);
            chunks.shouldTickEntity(true, null);
            Pig pig = new Pig(world);
            pig.setLocationAndAngles(-40 * 16 + 8, 200, 40 * 16 + 8, 0.0F, 0.0F);
            world.spawnEntityInWorld(pig);
            return loaded;
        });
        // The day time stands still while the world's running time goes on.
        Thread.sleep(500L);
        try {
            assertTrue(onServer(() -> chunk.needsSaving(true)));
        } finally {
            onServer(() -> { world.getGameRules().setRule("doDaylightCycle", "true"); return null; });
        }
    }

    @Test(timeout = 120000)
    public void aNewSavannaChunkGetsItsHorsesWhenPopulated() throws Exception {
        // On seed 48 this savanna chunk draws a horse group, weight 1 of 51 in the savanna's list.
        assertTrue(onServer(() -> {
            populate(world, 44, -167);
            return world.loadedEntityList.stream().anyMatch(entity -> entity instanceof Horse);
        }));
    }

    @Test(timeout = 120000)
    public void sandSetOverAirFallsOntoTheBlockBelowAsTheWorldTicks() throws Exception {
        BlockPos pos = world.getSpawnPoint().add(3, 60, 3);
        onServer(() -> {
            world.setBlockState(pos.add(0, -4, 0), Blocks.stone.getDefaultState());
            world.setBlockState(pos, Blocks.sand.getDefaultState());
            // Red sand over a torch can't land there and drops as red sand, not plain sand.
            world.setBlockState(pos.add(1, -4, 0), Blocks.stone.getDefaultState());
            world.setBlockState(pos.add(1, -3, 0), Blocks.torch.getDefaultState());
            world.setBlockState(pos.add(1, 0, 0), Blocks.sand.getDefaultState().withProperty(BlockSnow2.layers, SandType.RED_SAND));
            return null;
        });
        AxisAlignedBB torchCell = new AxisAlignedBB(pos.add(0, -4, -1), pos.add(3, -1, 2));
        for (int i = 0; i < 100 && (onServer(() -> world.getBlockState(pos.add(0, -3, 0)).getBlock()) != Blocks.sand
                || onServer(() -> world.getEntitiesWithinAABB(ItemEntity.class, torchCell)).isEmpty()); i++) {
            Thread.sleep(100L);
        }
        assertEquals(Blocks.sand, onServer(() -> world.getBlockState(pos.add(0, -3, 0)).getBlock()));
        assertEquals(Blocks.AIR, onServer(() -> world.getBlockState(pos).getBlock()));
        assertEquals(Blocks.torch, onServer(() -> world.getBlockState(pos.add(1, -3, 0)).getBlock()));
        ItemStack dropped = onServer(() -> world.getEntitiesWithinAABB(ItemEntity.class, torchCell).get(0).getItem());
        assertEquals(Item.getItemFromBlock(Blocks.sand), dropped.getItem());
        assertEquals(SandType.RED_SAND.getMetadata(), dropped.getMetadata());
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The parts of the world pass that run without a window: a dispenser, a dropper and a flower pot
 * are built into their chunk, water vertices hold their colour where the chunk format reads it, a
 * lever on a wall has its box against the block that holds it, a stair turned against another asks
 * for its corner model, and flowers, prismarine and red sandstone ask for their kinds' files. The
 * outline, cracks, border and outline effect are drawn only through GL.
 */
public class WorldRenderTest {
    @BeforeClass
    public static void startGame() throws Exception {
        TestGame.start();
    }

    /** Blocks as a chunk holds them: the given state at the origin, air around it, in daylight. */
    private static IBlockAccess holding(BlockState2 state) {
        return new IBlockAccess() {
            public BlockState2 getBlockState(BlockPos pos) {
                return pos.equals(BlockPos.ORIGIN) ? state : Blocks.air.getDefaultState();
            }

            public TileEntity getTileEntity(BlockPos pos) {
                return null;
            }

            public boolean isAirBlock(BlockPos pos) {
                return !pos.equals(BlockPos.ORIGIN);
            }

            public int getCombinedLight(BlockPos pos, int minBlockLight) {
                return 15 << 20;
            }

            public int getStrongPower(BlockPos pos, Direction side) {
                return 0;
            }

            public Biome getBiome(BlockPos pos) {
                return Biome.oceanBiome;
            }

            public GeneratorType getWorldSettings() {
                return GeneratorType.normal;
            }
        };
    }

    /** As holding(state), with one more block beside it. */
    private static IBlockAccess holding(BlockState2 state, BlockPos besidePos, BlockState2 beside) {
        IBlockAccess plain = holding(state);
        return (IBlockAccess) Proxy.newProxyInstance(IBlockAccess.class.getClassLoader(), new Class<?>[] {IBlockAccess.class},
            (proxy, method, args) -> method.getName().equals("getBlockState") && besidePos.equals(args[0]) ? beside : method.invoke(plain, args));
    }

    private static VertexBuilder2 chunkBuffer() {
        VertexBuilder2 buffer = new VertexBuilder2(4096);
        buffer.begin(7, VertexFormats2.defaultFormat);
        return buffer;
    }

    @Test
    public void aDispenserADropperAndAFlowerPotAreBuiltIntoTheirChunk() throws Exception {
        BakedQuad quad = new BakedQuad(new int[28], -1, Direction.UP, new AtlasSprite("quad"));
        List<List<BakedQuad>> faces = new ArrayList<>(Collections.nCopies(6, Collections.<BakedQuad>emptyList()));
        ModelVariant model = new SimpleModelVariant(Collections.singletonList(quad), faces, false, true, null, null);
        StateModelRegistry models = new StateModelRegistry(new VariantRegistry(null)) {
            @Override
            public ModelVariant getModel(BlockState2 state) {
                return model;
            }
        };
        BlockRenderDispatcher dispatcher = new BlockRenderDispatcher(models, TestGame.start().gameSettings);

        for (Block block : new Block[] {Block.getById(23), Block.getById(158), Block.getById(140)}) {
            assertTrue(block.toString(), dispatcher.renderBlock(block.getDefaultState(), BlockPos.ORIGIN, holding(block.getDefaultState()), chunkBuffer()));
        }
    }

    @Test
    public void aFallingAnvilIsDrawnWhereTheWorldHoldsAir() {
        BakedQuad quad = new BakedQuad(new int[28], -1, Direction.UP, new AtlasSprite("quad"));
        List<List<BakedQuad>> faces = new ArrayList<>(Collections.nCopies(6, Collections.<BakedQuad>emptyList()));
        ModelVariant model = new SimpleModelVariant(Collections.singletonList(quad), faces, false, true, null, null);
        // As the falling block's renderer asks it: at the entity's own cell, which holds air.
        assertTrue(new BlockRenderer().renderModel(holding(Blocks.air.getDefaultState()), model, Blocks.anvil.getDefaultState(), BlockPos.ORIGIN, chunkBuffer(), false));
    }

    @Test
    public void aBlockDiagonallyOverACubesTopShadesTheCornerOfItsTopFace() {
        BlockState2 stone = Block.getById(1).getDefaultState();
        java.util.BitSet flags = new java.util.BitSet(2);
        flags.set(0);
        BlockLighter open = new BlockLighter();
        open.renderFace(holding(stone), stone.getBlock(), BlockPos.ORIGIN, Direction.UP, new float[12], flags);
        BlockLighter shaded = new BlockLighter();
        shaded.renderFace(holding(stone, new BlockPos(1, 1, 1), stone), stone.getBlock(), BlockPos.ORIGIN, Direction.UP, new float[12], flags);
        float darkest = 1.0F;
        for (int i = 0; i < 4; ++i) {
            assertEquals(1.0F, open.cornerBrightness[i], 0.0F);
            darkest = Math.min(darkest, shaded.cornerBrightness[i]);
        }
        assertEquals(0.8F, darkest, 1.0E-6F);
    }

    @Test
    public void aStoneWallAcrossASectionAtXEightHidesItsWestFaceFromItsEastFaceButNotItsNorthFaceFromItsSouthFace() {
        VisGraphCalculator cells = new VisGraphCalculator();
        for (int y = 0; y < 16; ++y) {
            for (int z = 0; z < 16; ++z) {
                cells.markVisited(new BlockPos(8, y, z));
            }
        }
        VisGraph graph = cells.buildVisGraph();
        assertEquals(false, graph.isConnected(Direction.WEST, Direction.EAST));
        assertTrue(graph.isConnected(Direction.NORTH, Direction.SOUTH));
    }

    @Test
    public void waterVerticesHoldTheirColourWhereTheChunkFormatReadsIt() throws Exception {
        LiquidRenderer liquids = new LiquidRenderer();
        Field sprites = LiquidRenderer.class.getDeclaredField("waterSprites");
        sprites.setAccessible(true);
        Arrays.fill((AtlasSprite[]) sprites.get(liquids), new AtlasSprite("water"));
        BlockState2 water = Blocks.water.getDefaultState();
        int color = Blocks.water.getColorMultiplier(holding(water), BlockPos.ORIGIN, 0);
        VertexBuilder2 buffer = chunkBuffer();

        assertTrue(liquids.renderLiquid(holding(water), water, BlockPos.ORIGIN, buffer));
        // The top face comes first, unshaded; the colour element follows the position's 12 bytes.
        int offset = VertexFormats2.defaultFormat.getOffset(1);
        assertEquals(color >> 16 & 255, buffer.getByteBuffer().get(offset) & 255);
        assertEquals(255, buffer.getByteBuffer().get(offset + 3) & 255);
    }

    @Test
    public void aLeverOnAWallHasItsBoxAgainstTheBlockHoldingIt() {
        Block lever = Block.getById(69);
        for (Direction side : Plane.HORIZONTAL) {
            BlockState2 state = lever.getDefaultState().withProperty(TripwireHook.FACING, HookFacing.fromDirection(side, side));
            lever.setBlockBoundsBasedOnState(holding(state), BlockPos.ORIGIN);
            // The block holding it lies opposite the side the lever points out of.
            double outX = (lever.getMinX() + lever.getMaxX()) / 2.0D - 0.5D;
            double outZ = (lever.getMinZ() + lever.getMaxZ()) / 2.0D - 0.5D;
            assertTrue(side.toString(), outX * side.getFrontOffsetX() + outZ * side.getFrontOffsetZ() < 0.0D);
        }
    }

    @Test
    public void aStairBesideAnotherTurnedAQuarterAsksForItsCornerModel() {
        Block stairs = Block.getById(53);
        // Meta 0 faces east (the step on the east side), meta 2 faces south.
        BlockState2 east = stairs.getStateFromMeta(0);
        BlockState2 south = stairs.getStateFromMeta(2);
        Map<BlockState2, VariantKey> keys = new VariantRegistry(new TextureAtlas("textures")).getStore().getMapperRegistry().buildStateMap();
        String key = "minecraft:oak_stairs#facing=east,half=bottom,shape=";

        // Behind the step the turned stair makes an outer corner, in front of it an inner one.
        assertEquals(key + "outer_right", keys.get(stairs.getActualState(east, holding(east, BlockPos.ORIGIN.offset(Direction.EAST), south), BlockPos.ORIGIN)).toString());
        assertEquals(key + "inner_right", keys.get(stairs.getActualState(east, holding(east, BlockPos.ORIGIN.offset(Direction.WEST), south), BlockPos.ORIGIN)).toString());
        assertEquals(key + "straight", keys.get(stairs.getActualState(east, holding(east), BlockPos.ORIGIN)).toString());
    }

    @Test
    public void flowersPrismarineAndRedSandstoneAskForTheirKindsFiles() {
        Map<BlockState2, VariantKey> keys = new VariantRegistry(new TextureAtlas("textures")).getStore().getMapperRegistry().buildStateMap();

        assertEquals("minecraft:allium#normal", keys.get(Block.getById(38).getStateFromMeta(2)).toString());
        assertEquals("minecraft:dandelion#normal", keys.get(Block.getById(37).getDefaultState()).toString());
        assertEquals("minecraft:prismarine_bricks#normal", keys.get(Block.getById(168).getStateFromMeta(1)).toString());
        assertEquals("minecraft:chiseled_red_sandstone#normal", keys.get(Block.getById(179).getStateFromMeta(1)).toString());
    }

    @Test
    public void aSignsTileEntityHasARendererForItsBoardAndLines() {
        assertNotNull(RenderManager2.instance.getRenderer(new MultiSlotDevice()));
    }

    @Test
    public void leavesTakeTheFoliageColourOfTheirBiome() {
        IBlockAccess leaves = holding(Blocks.leaves.getDefaultState());
        IBlockAccess mesa = (IBlockAccess) Proxy.newProxyInstance(IBlockAccess.class.getClassLoader(), new Class<?>[] {IBlockAccess.class},
            (proxy, method, args) -> method.getName().equals("getBiome") ? Biome.mesaBiome : method.invoke(leaves, args));
        assertEquals(0x9e814d, Blocks.leaves.colorMultiplier(mesa, BlockPos.ORIGIN, 0));
    }

    @Test
    public void aChunkBuiltOnAWorkerIsQueuedForTheClientThreadToUpload() throws Exception {
        RenderDispatcher dispatcher = new RenderDispatcher();
        List<Future<Object>> upload = new ArrayList<>();
        Thread worker = new Thread(() -> upload.add(dispatcher.scheduleRebuild(EnumBlockRenderType.SOLID, chunkBuffer(), null, null)));
        worker.start();
        worker.join();
        assertFalse(upload.get(0).isDone());
    }
}

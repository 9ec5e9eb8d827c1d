package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The resource-pack render options that change the quads the block renderer writes: better grass,
 * a pack's random face variants, its connected-texture rules and smart leaves. The lightmap, fog
 * and underwater colours and a shader pack's noise texture are applied only through GL.
 */
public class ResourcePackRenderOptionsTest {
    private static Minecraft game;
    private static TextureAtlas atlas;
    private static File packs;

    @BeforeClass
    public static void startGame() throws Exception {
        game = TestGame.start();
        atlas = new TextureAtlas("textures");
        set("textureMap", atlas);
    }

    @AfterClass
    public static void dropAtlas() throws Exception {
        set("textureMap", null);
    }

    @After
    public void dropPack() throws Exception {
        set("resourceManager", null);
        set("resourcePackManager", null);
        FileUtils.deleteQuietly(packs);
    }

    private static void set(String field, Object value) throws Exception {
        set(game, field, value);
    }

    private static void set(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** The vertex data the renderer writes for the model of state drawn at pos in a world of air. */
    private static List<int[]> written(ModelVariant model, BlockState2 state, BlockPos pos) {
        List<int[]> written = new ArrayList<>();
        VertexBuilder2 buffer = new VertexBuilder2(65536) {
            @Override
            public void appendRaw(int[] data) {
                written.add(data);
                super.appendRaw(data);
            }
        };
        buffer.begin(7, VertexFormats2.defaultFormat);
        IBlockAccess air = new IBlockAccess() {
            public BlockState2 getBlockState(BlockPos at) { return at.equals(pos) ? state : Blocks.air.getDefaultState(); }
            public TileEntity getTileEntity(BlockPos at) { return null; }
            public boolean isAirBlock(BlockPos at) { return !at.equals(pos); }
            public int getCombinedLight(BlockPos at, int minBlockLight) { return 15 << 20; }
            public int getStrongPower(BlockPos at, Direction side) { return 0; }
            public Biome getBiome(BlockPos at) { return Biome.plainsBiome; }
            public GeneratorType getWorldSettings() { return GeneratorType.normal; }
        };
        new BlockRenderer().renderModel(air, model, state, pos, buffer, false);
        return written;
    }

    @Test
    public void betterGrassDressesTheSidesOfGrassOnlyWhenSwitchedOn() {
        ListSelector.init();
        ModelVariant model = BlockModelFactory.buildModel(atlas.getOrCreateSprite(new ResourceLocation("blocks/grass_side")), -1);
        int[] side = model.getFaceQuads(Direction.NORTH).get(0).getVertexData();
        try {
            game.gameSettings.entityShadows = 1;
            assertFalse(written(model, Blocks.blockRK.getDefaultState(), BlockPos.ORIGIN).contains(side));
            game.gameSettings.entityShadows = 3;
            assertTrue(written(model, Blocks.blockRK.getDefaultState(), BlockPos.ORIGIN).contains(side));
        } finally {
            game.gameSettings.entityShadows = 3;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void betterGrassDressesTheSidesOfMyceliumInItsOwnTop() throws Exception {
        Field stitched = TextureAtlas.class.getDeclaredField("stitchedSprites");
        stitched.setAccessible(true);
        Map<String, AtlasSprite> sprites = (Map<String, AtlasSprite>) stitched.get(atlas);
        // The mycelium top and the snow, side by side on a 32 by 16 atlas.
        for (String name : new String[] {"blocks/mycelium_top", "blocks/snow"}) {
            AtlasSprite sprite = AtlasSprite.create(new ResourceLocation(name));
            sprite.setWidth(16);
            sprite.setHeight(16);
            sprite.setFrameBounds(32, 16, sprites.size() * 16, 0, false);
            sprites.put(new ResourceLocation(name).toString(), sprite);
        }
        int[] side = BlockModelFactory.buildModel(sprites.get("minecraft:blocks/mycelium_top"), -1).getFaceQuads(Direction.NORTH).get(0).getVertexData();
        try {
            ListSelector.init();
            game.gameSettings.entityShadows = 1;
            boolean dressed = false;
            for (int[] data : written(grassTop(), Blocks.blockTS.getDefaultState(), BlockPos.ORIGIN))
                dressed |= Arrays.equals(side, data);
            assertTrue(dressed);
        } finally {
            game.gameSettings.entityShadows = 3;
            sprites.clear();
        }
    }

    /** A pack with a random variant table and a connected-texture rule for grass_top, enabled in the game. */
    private static void enablePack() throws Exception {
        File dir = packs = Files.createTempDirectory("packs").toFile();
        File assets = new File(dir, "p/assets/minecraft");
        FileUtils.write(new File(assets, "optifine/natural.properties"), "# one rule a line\ngrass_top=4F\n", StandardCharsets.UTF_8);
        FileUtils.write(new File(assets, "mcpatcher/ctm/g/g.properties"), "method=fixed\ntiles=0\nmatchTiles=grass_top\n", StandardCharsets.UTF_8);
        ResourcePackManager packs = new ResourcePackManager(dir, new File(dir, "downloads"), new DefaultResourcePack(Collections.emptyMap()), new GsonRegistry(), game.gameSettings);
        ResourcePackEntry entry = new ResourcePackEntry(packs, new File(dir, "p"));
        set(entry, "pack", new FolderResourcePack(new File(dir, "p")));
        packs.setEnabledPacks(Collections.singletonList(entry));
        ResourceManager resources = new ResourceManager(new GsonRegistry());
        resources.addPack(entry.getPack());
        set("resourcePackManager", packs);
        set("resourceManager", resources);
    }

    /** A cube of grass_top, placed on a 16 by 16 atlas. */
    private static ModelVariant grassTop() {
        AtlasSprite sprite = atlas.getOrCreateSprite(new ResourceLocation("blocks/grass_top"));
        sprite.setWidth(16);
        sprite.setHeight(16);
        sprite.setFrameBounds(16, 16, 0, 0, false);
        return BlockModelFactory.buildModel(sprite, -1);
    }

    @Test
    public void randomTexturesTurnTheFacesThatThePacksTableNames() throws Exception {
        enablePack();
        ModelVariant model = grassTop();
        int[] top = model.getFaceQuads(Direction.UP).get(0).getVertexData();
        try {
            game.gameSettings.showFps = true;
            CtmManager.load();
            boolean turned = false;
            for (int x = 0; x < 8; ++x)
                turned |= !written(model, Blocks.stone.getDefaultState(), new BlockPos(x, 0, 0)).contains(top);
            assertTrue(turned);
        } finally {
            game.gameSettings.showFps = false;
            CtmManager.load();
        }
    }

    @Test
    public void connectedTexturesGiveTheFacesThatTheRuleMatchesItsTile() throws Exception {
        enablePack();
        ModelVariant model = grassTop();
        int[] top = model.getFaceQuads(Direction.UP).get(0).getVertexData();
        try {
            TileRules.reloadRules(atlas);
            assertFalse(written(model, Blocks.stone.getDefaultState(), BlockPos.ORIGIN).contains(top));
        } finally {
            // Off (3), the rules are dropped.
            game.gameSettings.entityDistance = 3;
            TileRules.reloadRules(atlas);
            game.gameSettings.entityDistance = 2;
        }
    }

    @Test
    public void smartLeavesDrawTheLeavesTwoSidedOnlyWhenSwitchedOn() throws Exception {
        // The oak leaves' model of the default pack: a cube whose six quads are general ones.
        ModelVariant cube = grassTop();
        List<BakedQuad> general = new ArrayList<>();
        List<List<BakedQuad>> faces = new ArrayList<>();
        for (Direction face : Direction.VALUES) {
            general.addAll(cube.getFaceQuads(face));
            faces.add(new ArrayList<>());
        }
        ModelVariant leaves = new SimpleModelVariant(general, faces, true, true, null, ItemTransforms.EMPTY);
        BlockState2 oak = Blocks.blockQx.getDefaultState();
        // The registry holds the model under the key the leaves' state mapper gives.
        set("modelManager", new VariantRegistry(atlas) {
            final VariantKey key = getStore().getMapperRegistry().buildStateMap().get(oak);

            @Override
            public ModelVariant getVariant(VariantKey asked) {
                return key.equals(asked) ? leaves : null;
            }
        });
        packs = Files.createTempDirectory("packs").toFile();
        // The default pack holds the leaves' variant list and model where the loader reads them.
        Map<String, File> files = new HashMap<>();
        for (String file : new String[] {"blockstates/oak_leaves.json", "models/block/oak_leaves.json"})
            files.put(new ResourceLocation(file).toString(), new File(packs, file));
        ModelSource defaultPack = new DefaultResourcePack(files);
        set("resourcePackManager", new ResourcePackManager(packs, new File(packs, "downloads"), defaultPack, new GsonRegistry(), game.gameSettings));
        try {
            game.gameSettings.clampMode = 4;
            CubeMapBuilder.loadCubeMaps();
            assertEquals(12, written(leaves, oak, BlockPos.ORIGIN).size());
            game.gameSettings.clampMode = 0;
            assertEquals(6, written(leaves, oak, BlockPos.ORIGIN).size());
        } finally {
            game.gameSettings.clampMode = 0;
            set("modelManager", null);
        }
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Test;

/**
 * Jobs that rest on a shared string's value: the assets folder read through its index, a block
 * state's variant key in the block state files' form (the names and values of their properties), a plain window opened by the client as a
 * chest, an achievement's name in brackets in its chat line, the wooden door's item under the
 * door block's name, a mob's hover in chat with its name, type and uuid, a dye's name by its colour and a
 * command block's tag keys.
 */
public class StringTableSlotsTest {
    @Test
    public void theAssetsIndexGivesTheDefaultPackItsFilesFromTheObjectsFolder() throws Exception {
        File assets = Files.createTempDirectory("assets").toFile();
        try {
            FileUtils.write(new File(assets, "indexes/check.json"), "{\"objects\":{\"minecraft/lang/fr_FR.lang\":{\"hash\":\"ab01\",\"size\":9}}}", StandardCharsets.UTF_8);
            FileUtils.write(new File(assets, "objects/ab/ab01"), "gui.done=OK", StandardCharsets.UTF_8);
            DefaultResourcePack pack = new DefaultResourcePack(new AssetIndex(assets, "check").getFiles());
            try (InputStream in = pack.openStream(new ResourceLocation("lang/fr_FR.lang"))) {
                assertEquals("gui.done=OK", IOUtils.toString(in, StandardCharsets.UTF_8));
            }
        } finally {
            FileUtils.deleteQuietly(assets);
        }
    }

    @Test
    public void aStatesVariantKeyReadsAsTheBlockStateFilesDo() throws Exception {
        TestGame.start();
        BlockState2 piston = Blocks.piston.getDefaultState();
        VariantKey key = new VariantRegistry(new TextureAtlas("textures")).getStore().getMapperRegistry().buildStateMap().get(piston);
        assertEquals("minecraft:piston#extended=false,facing=north", key.toString());
    }

    @Test
    public void blocksAskForTheKeysOfTheUsualBlockStateFiles() throws Exception {
        TestGame.start();
        Map<BlockState2, VariantKey> keys = new VariantRegistry(new TextureAtlas("textures")).getStore().getMapperRegistry().buildStateMap();
        // Grass, podzol and dirt, a damaged anvil, a cake, wet farmland, a door's lower half, a
        // bed's head, a lever on the ceiling and on the floor, and a tripwire.
        int[][] idAndMeta = {{2, 0}, {3, 2}, {3, 0}, {145, 4}, {92, 3}, {60, 7}, {64, 0}, {26, 8}, {69, 0}, {69, 5}, {132, 0}};
        String[] expected = {"grass#snowy=false", "podzol#snowy=false", "dirt#normal", "anvil#damage=1,facing=south", "cake#bites=3",
            "farmland#moisture=7", "wooden_door#facing=east,half=lower,hinge=left,open=false", "bed#facing=south,part=head",
            "lever#facing=down_x,powered=false", "lever#facing=up_z,powered=false",
            "tripwire#attached=false,east=false,north=false,south=false,suspended=false,west=false"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("minecraft:" + expected[i], keys.get(Block.getById(idAndMeta[i][0]).getStateFromMeta(idAndMeta[i][1])).toString());
        }
    }

    @Test
    public void thePlainWindowThatAnEnderChestSendsOpensAsAChest() throws Exception {
        Minecraft game = TestGame.start();
        ClientPacketListener listener = new ClientPacketListener(game, null, null, new GameProfile(UUID.randomUUID(), "Player"));
        CosmeticsTest.world(game, listener);
        try {
            listener.visit(new NamedSlot(1, "minecraft:container", new ChatMessage("container.enderchest"), 27));
            assertTrue(String.valueOf(game.currentScreen), game.currentScreen instanceof ChestScreen);
        } finally {
            game.currentScreen = null;
            game.world = null;
            game.player = null;
        }
    }

    @Test
    public void theBrewingStandsWindowTakesTheBrewingStandsBackground() throws Exception {
        Minecraft game = TestGame.start();
        ClientPacketListener listener = new ClientPacketListener(game, null, null, new GameProfile(UUID.randomUUID(), "Player"));
        CosmeticsTest.world(game, listener);
        try {
            listener.visit(new NamedSlot(1, "minecraft:brewing_stand", new ChatMessage("container.brewing"), 5));
            assertTrue(String.valueOf(game.currentScreen), game.currentScreen instanceof FurnaceScreen);
            Field background = FurnaceScreen.class.getDeclaredField("background");
            background.setAccessible(true);
            assertEquals("textures/gui/container/brewing_stand.png", ((ResourceLocation) background.get(null)).getPath());
        } finally {
            game.currentScreen = null;
            game.world = null;
            game.player = null;
        }
    }

    @Test
    public void theWoodenDoorsItemIsADoorUnderTheBlocksName() throws Exception {
        TestGame.start();
        assertTrue(String.valueOf(Item.getByName("wooden_door")), Item.getByName("wooden_door") instanceof ItemDoor);
    }

    @Test
    public void theInventorysEffectListGivesTiersOneToThreeTheLevelsTheEnchantmentHoversShow() throws Exception {
        Minecraft game = TestGame.start();
        ClientPacketListener listener = new ClientPacketListener(game, null, null, new GameProfile(UUID.randomUUID(), "Player"));
        CosmeticsTest.world(game, listener);
        List<String> drawn = new ArrayList<>();
        // A font and textures that draw nothing; the font keeps the lines it is given.
        game.fontRenderer = new BitmapFontRenderer(null, new ResourceLocation("textures/font/ascii.png"), null, false) {
            @Override
            protected void bindTexture(ResourceLocation location) {
            }

            @Override
            protected InputStream openResource(ResourceLocation location) {
                return new ByteArrayInputStream(new byte[65536]);
            }

            @Override
            public int drawString(String text, float x, float y, int color, boolean dropShadow) {
                drawn.add(text);
                return 0;
            }
        };
        Field textures = Minecraft.class.getDeclaredField("textureManager");
        textures.setAccessible(true);
        textures.set(game, new TextureManager(null) {
            @Override
            public void bindTexture(ResourceLocation location) {
            }
        });
        try {
            PlayerInventoryScreen screen = new PlayerInventoryScreen(game.player) {
                @Override
                public void drawTexturedRect(int x, int y, int u, int v, int width, int height) {
                }
            };
            screen.mc = game;
            Method drawList = PlayerListOverlay.class.getDeclaredMethod("drawPlayerList");
            drawList.setAccessible(true);
            for (int tier = 1; tier <= 3; tier++) {
                game.player.addEffect(new EnchantmentInstance(Effect2.regeneration.id, 1200, tier));
                drawn.clear();
                drawList.invoke(screen);
                game.player.getActivePotionEffects().clear();
                assertEquals(I18n2.translate(Effect2.regeneration.getName()) + " " + I18n2.translate("enchantment.level." + (tier + 1)), drawn.get(0));
            }
        } finally {
            game.fontRenderer = null;
            game.world = null;
            game.player = null;
        }
    }

    @Test
    public void aMobsHoverInChatShowsItsNameTypeAndUuid() throws Exception {
        Minecraft game = TestGame.start();
        ClientPacketListener listener = new ClientPacketListener(game, null, null, new GameProfile(UUID.randomUUID(), "Player"));
        try {
            Pig pig = new Pig(CosmeticsTest.world(game, listener));
            String hover = pig.getDisplayName().getStyle().getHoverEvent().getItem().getUnformattedText();
            assertTrue(hover, hover.contains("id:\"" + pig.getUniqueID() + "\"") && hover.contains("type:\"Pig\"") && hover.contains("name:"));
        } finally {
            game.world = null;
            game.player = null;
        }
    }

    @Test
    public void eachDyeIsNamedByItsColour() throws Exception {
        TestGame.start();
        String red = new ItemStack(Items.dye, 1, DyeColor.RED.getDyeDamage()).getItemName();
        assertEquals(Items.dye.getTranslationKey() + ".red", red);
        assertEquals(Items.dye.getTranslationKey() + ".blue", new ItemStack(Items.dye, 1, DyeColor.BLUE.getDyeDamage()).getItemName());
    }

    @Test
    public void eachEnchantmentShowsANameOfItsOwnOnTheHover() throws Exception {
        TestGame.start();
        java.util.Set<String> lines = new java.util.HashSet<>();
        int kinds = 0;
        for (Enchantment kind : Enchantment.ALL) {
            if (kind != null) {
                ItemStack sword = new ItemStack(Items.diamondSword);
                sword.addEnchantment(kind, 1);
                lines.add(sword.addInformation(null, false).get(1));
                kinds++;
            }
        }
        assertEquals(lines.toString(), kinds, lines.size());
        for (String name : new String[] {"damage.all", "lootBonusDigger", "arrowDamage", "arrowInfinite", "respiration"}) {
            assertTrue(lines.toString(), lines.contains("enchantment." + name + " enchantment.level.1"));
        }
    }

    @Test
    public void aFlatPresetsCountsComeBackFromTheLayerScreenUnderLabelsOfItsOwn() throws Exception {
        Minecraft game = TestGame.start();
        EntryListScreen screen = new EntryListScreen(null, "3;minecraft:bedrock,5*minecraft:stone,minecraft:sand;1;");
        screen.setWorldAndResolution(game, 427, 240);
        // Done hands this text to the world's generator.
        List<Layer> layers = WorldPresetSpec.parse(screen.getListText()).getLayers();
        assertEquals(Block.byName("minecraft:stone"), layers.get(1).getBlockState().getBlock());
        assertEquals(5, layers.get(1).getHeight());
        assertEquals(6, layers.get(2).getMinY());
        // The title, the column heads and the buttons shown: none of the server editor's, no two alike.
        List<String> labels = new ArrayList<>();
        for (String name : new String[] {"title", "leftLabel", "rightLabel"}) {
            Field field = EntryListScreen.class.getDeclaredField(name);
            field.setAccessible(true);
            labels.add((String) field.get(screen));
        }
        for (GuiButton button : screen.buttonList) {
            if (button.visible) {
                labels.add(button.message);
            }
        }
        for (String label : labels) {
            assertTrue(label, !label.startsWith("selectServer.") && !label.startsWith("addServer."));
        }
        assertEquals(labels.toString(), labels.size(), new HashSet<>(labels).size());
        ServerEditScreen editor = new ServerEditScreen(null, new ServerEntry4("", "", false), 0, false);
        editor.setWorldAndResolution(game, 427, 240);
        assertEquals("gui.done gui.cancel", editor.buttonList.get(0).message + " " + editor.buttonList.get(1).message);
    }

    @Test
    public void aCommandBlockTakesAndKeepsItsCommandTag() throws Exception {
        TestGame.start();
        TileHolder block = new TileHolder();
        block.readPosition(TagParser.parse("{Command:\"/time set 1000\",CustomName:\"@\"}"));
        assertEquals("/time set 1000", block.getState().getKey());
        CompoundTag written = new CompoundTag();
        block.writeNbt(written);
        assertEquals("/time set 1000", written.getString("Command"));
        assertTrue(written.toString(), written.hasType("SuccessCount", 3) && written.hasType("TrackOutput", 1) && written.hasType("CustomName", 8));
    }

    @Test
    public void anAchievementsChatLineShowsItsNameInBrackets() throws Exception {
        TestGame.start();
        // The line that the server sends when a player earns it.
        String line = new ChatMessage("chat.type.achievement", "Player", Techs.rootTech.buildWrapped()).getUnformattedText();
        assertEquals("Player earned [" + Techs.rootTech.toTemplate().getUnformattedText() + "]", line);
    }
}

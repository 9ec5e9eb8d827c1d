package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * The player's own client in a world, on a connection that keeps what it sends: the death screen
 * opens and stays for a dead player, and in a hardcore world its button asks to respawn (the
 * server then deletes the world) and leaves the world; the hearts blink on a health drop even when the watched data
 * brought the lower health first, a new achievement slides its notice in (the join's full update
 * does not), the spectator menu teleports to a listed player, a team without a colour arrives with
 * no colour index, the sleep screen gets the player out of bed
 * and the display tick reaches a torch's flame; each particle kind makes the particle of its own kind,
 * and smoke rises through the smoke frames; a respawned player comes back into its world when the
 * chunk it stood in unloads, with its own health; the own window's main rows take the server's
 * slots after the terrain loaded; the creative search tab narrows as typed, and its inventory tab
 * puts on a helmet and sends it; a stack carried onto another tab stays carried; an item that the
 * aimed mob takes nothing from is used on its own.
 */
public class FirstPersonAndHudTest {
    private final List<Packet> sent = new ArrayList<>();
    private Minecraft game;
    private ClientPacketListener listener;
    private World2 world;

    @Before
    public void join() throws Exception {
        this.game = TestGame.start();
        NetworkConnection connection = new NetworkConnection(PacketDirection.SERVERBOUND) {
            @Override
            public void sendPacket(Packet packet) {
                FirstPersonAndHudTest.this.sent.add(packet);
            }

            // Leaving the world closes no channel here.
            @Override
            public void disconnect(TextComponent reason) {
            }
        };
        this.listener = new ClientPacketListener(this.game, null, connection, new GameProfile(UUID.randomUUID(), "Player"));
        this.world = CosmeticsTest.world(this.game, this.listener);
        this.game.playerController = new InteractionController(this.game, this.listener);
        this.game.ingameGUI = new InGameHud(this.game);
        this.setSoundManager(new SpawnManager(null, this.game.gameSettings));
    }

    /** The sounds that a screen closed to the game resumes. */
    private void setSoundManager(SpawnManager sounds) throws Exception {
        Field field = Minecraft.class.getDeclaredField("soundManager");
        field.setAccessible(true);
        field.set(this.game, sounds);
    }

    @After
    public void leave() throws Exception {
        this.game.world = null;
        this.game.player = null;
        this.game.currentScreen = null;
        this.setSoundManager(null);
        this.game.playerController = null;
        this.game.ingameGUI = null;
        this.game.achievementNotice = null;
        this.game.soundHandler = null;
        this.game.renderGlobal = null;
        this.game.objectMouseOver = null;
    }

    @Test
    public void aDeadPlayersClosedScreenIsTheDeathScreen() {
        this.game.player.setHealth(0.0F);
        this.game.displayGuiScreen(new SleepScreen());
        // A portal closes the open screen each tick.
        this.game.displayGuiScreen(null);
        Screen death = this.game.currentScreen;
        assertTrue(death instanceof MainMenuScreen);
        this.game.displayGuiScreen(null);
        assertSame(death, this.game.currentScreen);
    }

    @Test
    public void theHardcoreDeathScreensButtonAsksToRespawnAndLeavesTheWorld() throws Exception {
        // Leaving hands the renderers no world; without the window they are made empty.
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        this.game.soundHandler = (WorldRenderer) unsafe.allocateInstance(WorldRenderer.class);
        Field renderManager = WorldRenderer.class.getDeclaredField("renderManager");
        renderManager.setAccessible(true);
        renderManager.set(this.game.soundHandler, unsafe.allocateInstance(RenderManager.class));
        this.game.renderGlobal = new ParticleManager(this.world, this.game.getTextureManager());
        this.world.getWorldInfo().setHardcore(true);
        MainMenuScreen screen = new MainMenuScreen() {
            // The title screen that opens next needs the window: the test stops as this one closes.
            @Override
            public void onGuiClosed() {
                throw new IllegalStateException();
            }
        };
        this.game.displayGuiScreen(screen);
        assertThrows(IllegalStateException.class, () -> screen.actionPerformed(screen.buttonList.get(0)));
        // The server deletes a hardcore world when its dead owner asks to respawn.
        assertTrue(this.sent.stream().anyMatch(p -> p instanceof ContainerPacket && ((ContainerPacket) p).getContent() == ClientStatus.RESPAWN));
        assertEquals(null, this.game.world);
    }

    @Test
    public void aHealthDropMakesTheHeartsBlink() {
        this.listener.visit(new UpdateHealth(20.0F, 20, 5.0F));
        this.listener.visit(new UpdateHealth(15.0F, 20, 5.0F));
        assertEquals(15.0F, this.game.player.getHealth(), 0.0F);
        assertEquals(10, this.game.player.hurtTime);
    }

    @Test
    public void theOwnHealthInTheWatchedDataLeavesTheDropToTheHealthUpdate() {
        this.listener.visit(new UpdateHealth(20.0F, 20, 5.0F));
        ClientPlayer server = this.game.playerController.newPlayerSession(this.world, new LevelTracker());
        server.setHealth(15.0F);
        this.listener.visit(new EntryListPacket(this.game.player.getEntityId(), server.getDataWatcher(), false));
        this.listener.visit(new UpdateHealth(15.0F, 20, 5.0F));
        assertEquals(10, this.game.player.hurtTime);
    }

    @Test
    public void aNewAchievementShowsItsNoticeOnceAndTheJoinsFullUpdateNone() throws Exception {
        this.game.achievementNotice = new ServerTooltipRenderer(this.game);
        Field shown = ServerTooltipRenderer.class.getDeclaredField("server");
        shown.setAccessible(true);
        // The join's full update in a new world holds nothing earned.
        this.listener.visit(new CountMapPacket(Collections.emptyMap()));
        this.listener.visit(new CountMapPacket(Collections.singletonMap(Techs.rootTech, 1)));
        assertSame(Techs.rootTech, shown.get(this.game.achievementNotice));
        this.game.achievementNotice.clear();
        this.listener.visit(new CountMapPacket(Collections.singletonMap(Techs.rootTech, 1)));
        assertEquals(null, shown.get(this.game.achievementNotice));
        // Reopened: a fresh tracker, and the join's full update holds the achievement earned before.
        this.game.player.getStatTracker().setLevel(this.game.player, Techs.rootTech, 0);
        new ClientPacketListener(this.game, null, null, this.listener.getProfile()).visit(new CountMapPacket(Collections.singletonMap(Techs.rootTech, 1)));
        assertEquals(null, shown.get(this.game.achievementNotice));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSpectatorMenuListsTheOtherPlayersAndTeleportsToTheChosenOne() throws Exception {
        GameProfile other = new GameProfile(UUID.randomUUID(), "Other");
        Field infos = ClientPacketListener.class.getDeclaredField("playerInfoMap");
        infos.setAccessible(true);
        Map<UUID, DownloadRequest> listed = (Map<UUID, DownloadRequest>) infos.get(this.listener);
        listed.put(other.getId(), new DownloadRequest(other));
        listed.put(this.listener.getProfile().getId(), new DownloadRequest(this.listener.getProfile()));
        HotbarHud menu = this.game.ingameGUI.getSpectatorGui();
        Field selection = HotbarHud.class.getDeclaredField("selection");
        selection.setAccessible(true);
        // The pick-block key opens the menu, a hotbar key selects, the pick-block key chooses.
        menu.cycleSelection();
        assertEquals("Other", ActionTarget.stripFormatting(((SpectatorMenu) selection.get(menu)).getItem(0).getName().getFormattedText()));
        assertSame(SpectatorMenu.EMPTY_ITEM, ((SpectatorMenu) selection.get(menu)).getItem(1));
        menu.selectSlot(0);
        menu.cycleSelection();
        Field target = EntityUuidPacket.class.getDeclaredField("uuid");
        target.setAccessible(true);
        assertEquals(other.getId(), target.get(this.sent.get(this.sent.size() - 1)));
        assertFalse(menu.hasSelection());
    }

    @Test
    public void aTeamAddedWithoutAColourReachesTheClientWithTheNoColourIndexThatTheHudReads() {
        this.listener.visit(new TeamUpdatePacket(new Scoreboard().addTeam("red"), 0));
        assertEquals(-1, this.world.getScoreboard().getTeam("red").getColor().getColorIndex());
    }

    @Test
    public void theSleepScreensButtonAndEscapeAskTheServerToWakeThePlayer() {
        SleepScreen screen = new SleepScreen();
        this.game.displayGuiScreen(screen);
        screen.actionPerformed(screen.buttonList.get(0));
        screen.keyTyped((char) 0, 1);
        assertEquals(2, this.sent.stream().filter(p -> p instanceof EffectPacket && ((EffectPacket) p).getType() == EffectPacket.Action.STOP_SLEEPING).count());
    }

    @Test
    public void aRespawnedPlayerComesBackToItsWorldAfterTheChunkItStoodInUnloads() {
        this.world.spawnEntityInWorld(this.game.player);
        this.listener.visit(new EntityData(0, Difficulty.NORMAL, GeneratorType.normal, GameMode.SURVIVAL));
        ClientPlayer player = this.game.player;
        this.world.updateEntities();
        this.world.unloadEntities(Collections.singletonList(player));
        this.world.updateEntities();
        this.world.tick();
        assertTrue(this.world.loadedEntityList.stream().anyMatch(entity -> entity == player));
    }

    @Test
    public void aRespawnedPlayerKeepsItsOwnHealthNotTheDeadOnes() {
        this.game.player.setHealth(0.0F);
        this.listener.visit(new EntityData(0, Difficulty.NORMAL, GeneratorType.normal, GameMode.SURVIVAL));
        assertEquals(this.game.player.getMaxHealth(), this.game.player.getHealth(), 0.0F);
    }

    @Test
    public void aMainRowSlotOfTheOwnWindowIsTakenAfterTheTerrainLoaded() throws Exception {
        // The first position packet sets it, and then takes the mouse, which needs a window.
        Field loaded = ClientPacketListener.class.getDeclaredField("doneLoadingTerrain");
        loaded.setAccessible(true);
        loaded.set(this.listener, true);
        this.listener.visit(new SetSlot(0, 9, new ItemStack(Blocks.torch, 4)));
        assertEquals(4, this.game.player.inventory.getStackInSlot(9).stackSize);
    }

    @Test
    public void theCreativeSearchNarrowsAsTypedAndTheInventoryTabPutsOnAHelmetAndSendsIt() {
        this.game.playerController.setGameType(GameMode.CREATIVE);
        CreativeInventory screen = new CreativeInventory(this.game.player);
        screen.setWorldAndResolution(this.game, 427, 240);
        IInventory grid = screen.container.getSlot(0).container;
        screen.mouseClicked(screen.guiLeft + 5 * 28 + 1, screen.guiTop - 27, 0);
        // An empty text lists every tab's items, from the first tab's first on.
        assertSame(Item.getItemFromBlock(Blocks.STONE), grid.getStackInSlot(0).getItem());
        assertTrue(grid.getStackInSlot(44) != null);
        for (char c : "wool".toCharArray()) {
            screen.keyTyped(c, 0);
        }
        assertTrue(grid.getStackInSlot(0).getDisplayNameString().toLowerCase().contains("wool"));
        assertEquals(null, grid.getStackInSlot(44));

        screen.mouseClicked(screen.guiLeft + 5 * 28 + 1, screen.guiTop + 137, 0);
        // A helmet picked up reaches the first main row, slot 9 of the player's own container.
        this.listener.visit(new SetSlot(0, 9, new ItemStack(Items.leatherHelmet)));
        // Armour (helmet first), then the main rows.
        screen.handleMouseClick(screen.container.getSlot(4), 4, 0, 0);
        screen.handleMouseClick(screen.container.getSlot(0), 0, 0, 0);
        assertSame(Items.leatherHelmet, this.game.player.inventory.armorItemInSlot(3).getItem());
        // The helmet slot is slot 5 of the player's own container on the server.
        Packet helmet = this.sent.stream().filter(packet -> packet instanceof SetSlotPacket && ((SetSlotPacket) packet).getSlot() == 5).reduce((first, last) -> last).get();
        assertSame(Items.leatherHelmet, ((SetSlotPacket) helmet).getItem().getItem());
    }

    @Test
    public void aStackTakenFromTheSearchTabAndCarriedOntoAnotherTabStaysCarried() {
        this.game.playerController.setGameType(GameMode.CREATIVE);
        CreativeInventory screen = new CreativeInventory(this.game.player);
        screen.setWorldAndResolution(this.game, 427, 240);
        screen.mouseClicked(screen.guiLeft + 5 * 28 + 1, screen.guiTop - 27, 0);
        screen.mouseReleased(screen.guiLeft + 5 * 28 + 1, screen.guiTop - 27, 0);
        // The grid's first slot, then the first tab, above the window and left of the search tab.
        screen.handleMouseClick(screen.container.getSlot(0), 0, 0, 0);
        ItemStack carried = this.game.player.inventory.getCarried();
        screen.mouseClicked(screen.guiLeft + 1, screen.guiTop - 27, 0);
        screen.mouseReleased(screen.guiLeft + 1, screen.guiTop - 27, 0);
        assertSame(Item.getItemFromBlock(Blocks.STONE), carried.getItem());
        assertSame(carried, this.game.player.inventory.getCarried());
        // Slot -1 is the creative drop into the world.
        assertFalse(this.sent.stream().anyMatch(packet -> packet instanceof SetSlotPacket && ((SetSlotPacket) packet).getSlot() == -1));
    }

    @Test
    public void aStackCarriedWhenEscapeClosesTheCreativeScreenIsDroppedIntoTheWorld() {
        this.game.playerController.setGameType(GameMode.CREATIVE);
        CreativeInventory screen = new CreativeInventory(this.game.player);
        this.game.displayGuiScreen(screen);
        // The first tab, then the grid's first slot.
        screen.mouseClicked(screen.guiLeft + 1, screen.guiTop - 27, 0);
        screen.handleMouseClick(screen.container.getSlot(0), 0, 0, 0);
        // A dead player's screen closes to the death screen, which needs no window.
        this.game.player.setHealth(0.0F);
        screen.keyTyped((char) 0, 1);
        assertTrue(this.game.currentScreen instanceof MainMenuScreen);
        assertEquals(null, this.game.player.inventory.getCarried());
        // Slot -1 is the creative drop into the world: the grid's first stone, a full stack.
        Packet drop = this.sent.stream().filter(packet -> packet instanceof SetSlotPacket && ((SetSlotPacket) packet).getSlot() == -1).findFirst().get();
        assertSame(Item.getItemFromBlock(Blocks.STONE), ((SetSlotPacket) drop).getItem().getItem());
        assertEquals(64, ((SetSlotPacket) drop).getItem().stackSize);
    }

    @Test
    public void theDisplayTickAroundThePlayerReachesATorchsFlame() {
        List<Integer> particles = new ArrayList<>();
        this.world.addWorldAccess((WorldEventListener) Proxy.newProxyInstance(WorldEventListener.class.getClassLoader(), new Class<?>[] {WorldEventListener.class},
                (proxy, method, args) -> method.getName().equals("spawnParticleSafe") && particles.add((Integer) args[0]) ? null : null));
        BlockPos torch = new BlockPos(8, 64, 8);
        this.world.setBlockState(torch, Blocks.torch.getDefaultState());
        for (int i = 0; i < 1000 && particles.isEmpty(); ++i) {
            this.world.scatterFeatures(8, 64, 8);
        }
        assertTrue(particles.contains(EnumParticleTypes.FLAME.getId()));
    }

    @Test
    public void aTorchAnExplosionRainAndAPortalMakeParticlesOfTheirOwnKinds() {
        ParticleManager particles = new ParticleManager(this.world, this.game.getTextureManager());
        EnumParticleTypes[] kinds = {EnumParticleTypes.FLAME, EnumParticleTypes.SMOKE_NORMAL, EnumParticleTypes.SMOKE_LARGE, EnumParticleTypes.CRIT, EnumParticleTypes.EXPLOSION_HUGE, EnumParticleTypes.EXPLOSION_LARGE, EnumParticleTypes.WATER_DROP, EnumParticleTypes.PORTAL};
        Class<?>[] made = {SmokeParticle.class, LargeParticle.class, LargeExplosionParticle.class, SmokeParticle2.class, SpawnerParticle.class, SparkleParticle.class, DripParticle.class, ConvergeParticle.class};
        for (int i = 0; i < kinds.length; ++i) {
            assertSame(kinds[i].name(), made[i], particles.addParticle(kinds[i].getId(), 8.5D, 65.0D, 8.5D, 0.0D, 0.0D, 0.0D).getClass());
        }
    }

    @Test
    public void smokeRisesThroughTheSmokeFramesFromTheSeventhToTheFirstOverItsAge() {
        Particle smoke = new ParticleManager(this.world, this.game.getTextureManager()).addParticle(EnumParticleTypes.SMOKE_NORMAL.getId(), 8.5D, 70.0D, 8.5D, 0.0D, 0.0D, 0.0D);
        double y = smoke.posY;
        List<Integer> cells = new ArrayList<>();
        for (cells.add(smoke.textureV * 16 + smoke.textureU); !smoke.isDead; cells.add(smoke.textureV * 16 + smoke.textureU)) {
            smoke.tick();
        }
        cells.remove(cells.size() - 1);
        assertEquals(7, (int) cells.get(0));
        assertEquals(0, (int) cells.get(cells.size() - 1));
        for (int i = 1; i < cells.size(); ++i) {
            assertTrue(cells.toString(), cells.get(i) <= cells.get(i - 1));
        }
        assertTrue(smoke.posY > y);
    }

    @Test
    public void anItemTheAimedMobTakesNothingFromIsUsedOnItsOwn() throws Exception {
        this.game.player.inventory.mainSlots[this.game.player.inventory.selectedSlot] = new ItemStack(Items.snowball, 2);
        this.game.objectMouseOver = new Placement(new Pig(this.world), new Vec3(0.0D, 0.5D, 0.0D));
        Method rightClick = Minecraft.class.getDeclaredMethod("rightClickMouse");
        rightClick.setAccessible(true);
        rightClick.invoke(this.game);
        assertEquals(1, this.game.player.getHeldItem().stackSize);
    }

    /** Sets a static field of the window library's input. */
    private static void setInput(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void eachPressOfAMouseButtonInPlayIsCountedOnItsSide() throws Exception {
        // The window's events: two presses of the left button and one of the right; no key.
        ByteBuffer events = ByteBuffer.allocate(3 * Mouse.EVENT_SIZE);
        for (int button : new int[] {0, 0, 1}) {
            events.put((byte) button).put((byte) 1).putInt(0).putInt(0).putInt(0).putLong(0L);
        }
        events.flip();
        setInput(Mouse.class, "readBuffer", events);
        setInput(Keyboard.class, "readBuffer", ByteBuffer.allocate(0));
        setInput(Mouse.class, "created", true);
        setInput(Keyboard.class, "created", true);
        Mouse.setClipMouseCoordinatesToWindow(false);
        this.game.mouseGrabbed = true;
        try {
            Method handleGameInput = Minecraft.class.getDeclaredMethod("handleGameInput");
            handleGameInput.setAccessible(true);
            handleGameInput.invoke(this.game);
            assertEquals(2, Client.textureRegistry.getCount());
            assertEquals(1, Client.soundRegistry.getCount());
        } finally {
            this.game.mouseGrabbed = false;
            RegistryEntry.resetAllEntries();
            setInput(Mouse.class, "created", false);
            setInput(Keyboard.class, "created", false);
        }
    }

    @Test
    public void aTorchInThePlayersHandGivesLightUntilThePlayerLeavesTheWorld() throws Exception {
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        WorldRenderer renderer = (WorldRenderer) ((sun.misc.Unsafe) theUnsafe.get(null)).allocateInstance(WorldRenderer.class);
        this.game.gameSettings.shadowMode = 2;
        try {
            TrackerManager.clear();
            this.game.player.inventory.mainSlots[this.game.player.inventory.selectedSlot] = new ItemStack(Blocks.torch);
            renderer.onEntityAdded(this.game.player);
            assertEquals(1, TrackerManager.getCount());
            renderer.onEntityRemoved(this.game.player);
            assertEquals(0, TrackerManager.getCount());
        } finally {
            this.game.gameSettings.shadowMode = 3;
        }
    }
}

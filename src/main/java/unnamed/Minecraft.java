package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.properties.PropertyMap;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import java.io.File;
import java.net.Proxy;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;

/**
 * The game: opens the window, creates and joins every part (settings, resources, textures, fonts,
 * sound, renderers, the client core and its loading screen), then runs the tick and render loop
 * until shutdown. There is one instance, reached through getMinecraft().
 */
public class Minecraft implements Runnable, TaskExecutor {
    private static final Logger LOGGER = LogManager.getLogger();
    private static Minecraft instance;
    private static int debugFPS;

    /** Ticks per second of the game logic. */
    private static final float TICKS_PER_SECOND = 20.0F;

    public final File gameDir;
    private final File assetsDir;
    private final String assetIndex;
    public final String version;
    private final boolean demo;
    private final Proxy proxy;
    private final PropertyMap profileProperties;
    private final String serverHost;
    private final int serverPort;
    public UserSession session;
    private final MinecraftSessionService sessionService;

    public int displayWidth;
    public int displayHeight;
    private boolean fullscreen;
    private int windowedWidth;
    private int windowedHeight;

    public volatile boolean running = true;
    public final FrameTimer2 timer = new FrameTimer2(TICKS_PER_SECOND);
    public final Profiler profiler = new Profiler();
    private final Queue<ListenableFutureTask<?>> scheduledTasks = Queues.newArrayDeque();
    private final Thread mainThread = Thread.currentThread();
    private CrashReport crashReport;

    public GameSettings gameSettings;
    public ClientCore client;
    public BitmapFontRenderer fontRenderer;
    public BitmapFontRenderer fontRendererAlt;
    public DependencyManager tutorial;
    public InGameHud ingameGUI;
    public SceneRenderer2 ingameOverlay;
    public WorldRenderer soundHandler;
    public ParticleManager renderGlobal;
    public InteractionController playerController;
    public World2 world;
    public ClientPlayer player;
    public Entity pointedEntity;
    public Placement objectMouseOver;
    public Screen currentScreen;
    public boolean mouseGrabbed;
    public MouseHelper mouseHelper;
    public boolean renderChunksMany = true;
    public int attackCooldown;
    /** The notice that slides in at the top right when an achievement is taken. */
    public ServerTooltipRenderer achievementNotice;

    private final GsonRegistry metadataSerializer = new GsonRegistry();
    private ModelSource defaultPack;
    private ResourcePackManager resourcePackManager;
    private ResourceManager resourceManager;
    private TextureManager textureManager;
    private TextureAtlas textureMap;
    private VariantRegistry modelManager;
    private MobRenderer itemRenderer;
    private HeldItemRenderer heldItemRenderer;
    private RenderManager renderManager;
    private BlockRenderDispatcher blockRenderDispatcher;
    private SpawnManager soundManager;
    private WanderController musicTicker;
    private SkinManager skinManager;
    private LauncherApi saveLoader;
    private Framebuffer framebuffer;
    private Entity renderViewEntity;
    private LanServer integratedServer;
    private boolean integratedServerRunning;
    private NetworkConnection connection;
    private ServerEntry4 currentServerData;
    private boolean isGamePaused;
    private float renderPartialTicksPaused;
    private int rightClickDelayTimer;
    private int fpsCounter;
    private long debugUpdateTime = getSystemTime();
    /** The smooth-camera key's state; while on, mouse look goes through the two filters. */
    private boolean smoothCamera;
    private final SmoothingFilter mouseFilterX = new SmoothingFilter();
    private final SmoothingFilter mouseFilterY = new SmoothingFilter();

    public Minecraft(UserSession session, File gameDir, File assetsDir, String assetIndex, int width, int height, boolean fullscreen, String version, boolean demo, Proxy proxy, PropertyMap profileProperties, String serverHost, int serverPort) {
        instance = this;
        this.session = session;
        this.gameDir = gameDir;
        this.assetsDir = assetsDir;
        this.assetIndex = assetIndex;
        this.displayWidth = width > 0 ? width : 1;
        this.displayHeight = height > 0 ? height : 1;
        this.windowedWidth = this.displayWidth;
        this.windowedHeight = this.displayHeight;
        this.fullscreen = fullscreen;
        this.version = version;
        this.demo = demo;
        this.proxy = proxy == null ? Proxy.NO_PROXY : proxy;
        this.profileProperties = profileProperties;
        this.serverHost = serverHost;
        this.serverPort = serverPort;
        this.sessionService = new YggdrasilAuthenticationService(this.proxy, UUID.randomUUID().toString()).createMinecraftSessionService();
        GameBootstrap.initialize();
    }

    public static Minecraft getMinecraft() {
        return instance;
    }

    /** Milliseconds from the high resolution clock. */
    public static long getSystemTime() {
        return Sys.getTime() * 1000L / Sys.getTimerResolution();
    }

    /** Frames drawn in the last whole second. */
    public static int getDebugFPS() {
        return debugFPS;
    }

    public static boolean isFancyGraphicsEnabled() {
        return instance != null && instance.gameSettings.cloudsEnabled;
    }

    /** Smooth shading follows the ambient occlusion option. */
    public static boolean isOptionActive() {
        return instance != null && instance.gameSettings.difficulty != 0;
    }

    /** Names of the player sent with a resource pack download. */
    public static Map<String, String> getDebugInfo() {
        Map<String, String> map = Maps.newHashMap();
        map.put("X-Minecraft-Username", getMinecraft().getSession().getUsername());
        map.put("X-Minecraft-UUID", String.valueOf(getMinecraft().getSession().getProfile().getId()));
        map.put("X-Minecraft-Version", getMinecraft().version);
        return map;
    }

    /** Largest texture side the GL proxy texture accepts. */
    public static int getMaxTextureSize() {
        for (int size = 16384; size > 0; size >>= 1) {
            GL11.glTexImage2D(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_RGBA, size, size, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (java.nio.ByteBuffer) null);
            if (GL11.glGetTexLevelParameteri(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH) != 0) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public void run() {
        try {
            this.startGame();
        } catch (Throwable throwable) {
            this.displayCrashReport(this.addCrashInfo(CrashReport.makeCrashReport(throwable, "Initializing game")));
            return;
        }

        try {
            while (this.running) {
                if (this.crashReport != null) {
                    this.displayCrashReport(this.crashReport);
                    return;
                }
                this.runGameLoop();
            }
        } catch (WrappedException e) {
            this.displayCrashReport(this.addCrashInfo(e.getDetail()));
        } catch (Throwable throwable) {
            this.displayCrashReport(this.addCrashInfo(CrashReport.makeCrashReport(throwable, "Unexpected error")));
        } finally {
            this.shutdownGame();
        }
    }

    private void startGame() throws LWJGLException {
        this.gameSettings = new GameSettings(this, this.gameDir);
        Techs.rootTech.setNameFormatter(new DebugTextFormatter(this));
        this.createDisplay();
        GlCompat.detectCapabilities();
        if (this.gameSettings.fullscreenToggle && !this.fullscreen) {
            this.toggleFullscreen();
        }
        this.framebuffer = new Framebuffer(this.displayWidth, this.displayHeight, true);
        this.framebuffer.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);

        this.metadataSerializer.registerAdapter(new CurveSerializer(), CurveSet.class);
        this.metadataSerializer.registerAdapter(new IntListConfigAdapter(), IntListConfig.class);
        this.metadataSerializer.registerAdapter(new FrameSequenceSerializer(), FrameSequence.class);
        this.metadataSerializer.registerAdapter(new SlotRefAdapter(), SlotRef.class);
        this.metadataSerializer.registerAdapter(new DependencyListAdapter(), DependencyList.class);
        this.defaultPack = new DefaultResourcePack(new AssetIndex(this.assetsDir, this.assetIndex).getFiles());
        this.client = new ClientCore(this);
        this.resourcePackManager = new ResourcePackManager(new File(this.gameDir, "resourcepacks"), new File(this.gameDir, "server-resource-packs"), this.defaultPack, this.metadataSerializer, this.gameSettings);
        this.resourceManager = new ResourceManager(this.metadataSerializer);
        this.tutorial = new DependencyManager(this.metadataSerializer, this.gameSettings.lastLanguage);
        this.resourceManager.addReloadListener(this.tutorial);
        this.refreshResources();

        this.textureManager = new TextureManager(this.resourceManager);
        this.resourceManager.addReloadListener(this.textureManager);
        this.skinManager = new SkinManager(this.textureManager, new File(this.assetsDir, "skins"), this.sessionService);
        this.saveLoader = new AnvilConverter(new File(this.gameDir, "saves"));
        this.soundManager = new SpawnManager(this.resourceManager, this.gameSettings);
        this.resourceManager.addReloadListener(this.soundManager);
        this.resourceManager.addReloadListener(new LanguageReloader());
        this.resourceManager.addReloadListener(new SoundReloader());
        this.musicTicker = new WanderController(this);

        this.fontRenderer = new BitmapFontRenderer(this.gameSettings, new ResourceLocation("textures/font/ascii.png"), this.textureManager, false);
        this.fontRenderer.setUnicodeFlag(this.shouldShowTutorial());
        this.resourceManager.addReloadListener(this.fontRenderer);
        this.fontRendererAlt = new BitmapFontRenderer(this.gameSettings, new ResourceLocation("textures/font/ascii_sga.png"), this.textureManager, false);
        this.resourceManager.addReloadListener(this.fontRendererAlt);

        this.mouseHelper = new MouseHelper();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glClearDepth(1.0D);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        GL11.glCullFace(GL11.GL_BACK);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);

        this.textureMap = new TextureAtlas("textures");
        this.textureMap.setMipmapLevel(this.gameSettings.guiScale);
        this.textureManager.registerTickable(TextureAtlas.TEXTURE_ATLAS_LOCATION, this.textureMap);
        this.modelManager = new VariantRegistry(this.textureMap);
        this.resourceManager.addReloadListener(this.modelManager);
        this.itemRenderer = new MobRenderer(this.textureManager, this.modelManager);
        this.renderManager = new RenderManager(this.textureManager, this.itemRenderer);
        this.heldItemRenderer = HeldItemRenderer.instance;
        this.resourceManager.addReloadListener(this.itemRenderer);
        this.achievementNotice = new ServerTooltipRenderer(this);
        this.ingameOverlay = new SceneRenderer2(this, this.resourceManager);
        this.resourceManager.addReloadListener(this.ingameOverlay);
        this.blockRenderDispatcher = new BlockRenderDispatcher(this.modelManager.getStore(), this.gameSettings);
        this.resourceManager.addReloadListener(this.blockRenderDispatcher);
        this.soundHandler = new WorldRenderer(this);
        this.resourceManager.addReloadListener(this.soundHandler);
        TextureUtil.registerInitScreen();
        this.renderGlobal = new ParticleManager(this.world, this.textureManager);
        GL11.glViewport(0, 0, this.displayWidth, this.displayHeight);
        this.ingameGUI = new OverlayScreen(this);

        this.client.initialize(new LoadingScreenRenderer(this, 8));
        this.client.postInit();

        if (this.serverHost != null) {
            this.displayGuiScreen(new ConnectingScreen(new MainMenuScreen3(), this, this.serverHost, this.serverPort));
        } else {
            this.displayGuiScreen(new MainMenuScreen3());
        }
        this.renderChunksMany = false;
        this.gameSettings.saveOptions();
    }

    private void createDisplay() throws LWJGLException {
        Display.setResizable(true);
        if (this.fullscreen) {
            Display.setDisplayMode(Display.getDesktopDisplayMode());
            Display.setFullscreen(true);
            DisplayMode mode = Display.getDisplayMode();
            this.displayWidth = Math.max(1, mode.getWidth());
            this.displayHeight = Math.max(1, mode.getHeight());
        } else {
            Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
        }
        try {
            Display.create(new PixelFormat().withDepthBits(24).withAccumulationBitsPerPixel(64));
        } catch (LWJGLException e) {
            LOGGER.error("Couldn't set pixel format", e);
            Display.create();
        }
        Display.setVSyncEnabled(this.gameSettings.vsyncOption);
    }

    private void runGameLoop() {
        long nanoTime = System.nanoTime();
        this.profiler.startSection("root");
        if (Display.isCreated() && Display.isCloseRequested()) {
            this.requestShutdown();
        }

        if (this.isGamePaused && this.world != null) {
            float pausedTicks = this.timer.renderPartialTick;
            this.timer.updateTimer();
            this.timer.renderPartialTick = pausedTicks;
        } else {
            this.timer.updateTimer();
        }

        this.profiler.startSection("scheduledExecutables");
        synchronized (this.scheduledTasks) {
            while (!this.scheduledTasks.isEmpty()) {
                this.scheduledTasks.poll().run();
            }
        }
        this.profiler.endSection();

        this.profiler.startSection("tick");
        for (int i = 0; i < this.timer.elapsedTicks; ++i) {
            this.runTick();
        }
        this.profiler.endSection();

        this.profiler.startSection("render");
        GL11.glPushMatrix();
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        this.framebuffer.bindFramebuffer(true);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        float partialTicks = this.isGamePaused ? this.renderPartialTicksPaused : this.timer.renderPartialTick;
        // Mouse look: the camera smoother takes the motion while it smooths, else the player turns.
        if (this.player != null && this.client.sceneManager.updateCamera() && Display.isActive()) {
            this.mouseHelper.mouseXYChange();
            float sensitivity = this.gameSettings.masterVolume * 0.6F + 0.2F;
            float scale = sensitivity * sensitivity * sensitivity * 8.0F;
            float yaw = this.mouseHelper.deltaX * scale;
            float pitch = this.mouseHelper.deltaY * scale;
            if (this.smoothCamera) {
                yaw = this.mouseFilterX.smooth(yaw, 0.25F);
                pitch = this.mouseFilterY.smooth(pitch, 0.25F);
            } else {
                this.mouseFilterX.reset();
                this.mouseFilterY.reset();
            }
            this.player.turn(yaw, pitch * (this.gameSettings.invertMouse ? -1 : 1));
        }
        this.client.dataRegistry.bowRenderer.updateDeltaTime();
        if (this.world != null) {
            this.ingameOverlay.renderWorld(partialTicks, nanoTime);
            // Motion blur blends the world drawn with the frames before it; the HUD stays sharp.
            if (MotionBlurModule.instance.isEnabled()) {
                MotionBlurModule.instance.applyAccumulation();
            }
        }
        this.renderGui(partialTicks);
        this.achievementNotice.render();
        this.framebuffer.unbind();
        GL11.glPopMatrix();
        this.framebuffer.drawFullscreen(this.displayWidth, this.displayHeight);
        this.profiler.endSection();

        this.updateDisplay();
        Thread.yield();

        ++this.fpsCounter;
        boolean paused = this.isSingleplayer() && this.currentScreen != null && this.currentScreen.doesGuiPauseGame() && !this.integratedServer.isLanOpen();
        if (this.isGamePaused != paused) {
            if (paused) {
                this.renderPartialTicksPaused = this.timer.renderPartialTick;
            } else {
                this.timer.renderPartialTick = this.renderPartialTicksPaused;
            }
            this.isGamePaused = paused;
        }

        while (getSystemTime() >= this.debugUpdateTime + 1000L) {
            debugFPS = this.fpsCounter;
            this.debugUpdateTime += 1000L;
            this.fpsCounter = 0;
        }

        if (this.world == null && this.currentScreen != null) {
            Display.sync(30);
        } else if (!this.gameSettings.vsyncOption) {
            Display.sync(this.gameSettings.maxFps);
        }
        this.profiler.endSection();
    }

    /** Draws the heads-up display and the open screen in GUI coordinates. */
    private void renderGui(float partialTicks) {
        ScaledResolution resolution = new ScaledResolution(this);
        this.ingameOverlay.setupOverlayRendering();
        if (this.world != null && !this.gameSettings.hideGui) {
            this.ingameGUI.render(partialTicks);
        }
        if (this.currentScreen != null) {
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
            int mouseX = Mouse.getX() * resolution.getScaledWidth() / this.displayWidth;
            int mouseY = resolution.getScaledHeight() - Mouse.getY() * resolution.getScaledHeight() / this.displayHeight - 1;
            try {
                this.currentScreen.drawScreen(mouseX, mouseY, partialTicks);
            } catch (Throwable throwable) {
                CrashReport report = CrashReport.makeCrashReport(throwable, "Rendering screen");
                CrashReportCategory category = report.addSection("Screen render details");
                category.addDetail("Screen name", new GameClassNameCallable(this.ingameOverlay));
                category.addDetail("Mouse location", new MouseInfoCallable(this.ingameOverlay, mouseX, mouseY));
                category.addDetail("Screen size", new StatsInfoCallable(this.ingameOverlay, resolution));
                throw new WrappedException(report);
            }
        }
    }

    /** One game tick: input, screen, world, sound and the integrated connection. */
    public void runTick() {
        if (this.rightClickDelayTimer > 0) {
            --this.rightClickDelayTimer;
        }
        if (this.attackCooldown > 0) {
            --this.attackCooldown;
        }
        if (this.player != null) {
            this.client.sceneManager.tick();
        }

        this.profiler.startSection("gui");
        if (!this.isGamePaused) {
            this.ingameGUI.tick();
        }
        this.profiler.endSection();

        if (this.world != null && this.playerController != null) {
            this.objectMouseOver = this.ingameOverlay.getMouseOver(1.0F);
            if (!this.isGamePaused) {
                this.playerController.flushPackets();
            }
        }

        this.profiler.startSection("textures");
        if (!this.isGamePaused) {
            this.textureManager.tick();
        }
        this.profiler.endSection();

        if (this.currentScreen != null) {
            this.attackCooldown = 10000;
            try {
                this.currentScreen.handleInput();
            } catch (Throwable throwable) {
                CrashReport report = CrashReport.makeCrashReport(throwable, "Updating screen events");
                report.addSection("Affected screen").addDetail("Screen name", new ClassNameCallable(this));
                throw new WrappedException(report);
            }
            if (this.currentScreen != null) {
                try {
                    this.currentScreen.updateScreen();
                } catch (Throwable throwable) {
                    CrashReport report = CrashReport.makeCrashReport(throwable, "Ticking screen");
                    report.addSection("Affected screen").addDetail("Screen name", new ObjectClassNameCallable(this));
                    throw new WrappedException(report);
                }
            }
        } else {
            this.handleGameInput();
        }

        if (this.world != null) {
            if (!this.isGamePaused) {
                this.profiler.startSection("level");
                this.ingameOverlay.updateRenderer();
                this.world.updateEntities();
                this.world.tick();
                this.world.scatterFeatures(MathHelper.floor(this.player.posX), MathHelper.floor(this.player.posY), MathHelper.floor(this.player.posZ));
                this.soundHandler.tickEffects();
                this.renderGlobal.tick();
                this.profiler.endSection();
            }
            this.soundManager.setTarget(this.player, 1.0F);
            // In bed the sleep screen offers to get up; it closes itself once the player is awake.
            if (this.currentScreen == null && this.player.isSleeping()) {
                this.displayGuiScreen(new SleepScreen());
            }
        }
        this.musicTicker.refresh();
        this.soundManager.refresh();

        // A connection not active yet (no channel) is skipped, as NetworkServer.tick does.
        if (this.connection != null && !this.connection.hasNoChannel()) {
            if (this.connection.isConnected()) {
                this.connection.flushChannel();
            } else {
                this.connection.handleDisconnect();
                this.connection = null;
            }
        }
    }

    /** Keyboard and mouse while no screen is open: key bindings, the pause menu and clicks. */
    private void handleGameInput() {
        while (Mouse.next()) {
            int button = Mouse.getEventButton();
            RegistryEntry.setActive(button - 100, Mouse.getEventButtonState());
            if (Mouse.getEventButtonState()) {
                RegistryEntry.incrementPending(button - 100);
                if (button == 0) {
                    Client.textureRegistry.addEntry();
                } else if (button == 1) {
                    Client.soundRegistry.addEntry();
                }
            }
            int wheel = Mouse.getEventDWheel();
            if (wheel != 0 && this.player != null && this.playerController.isSpectatorMode()) {
                if (this.ingameGUI.getSpectatorGui().hasSelection()) {
                    this.ingameGUI.getSpectatorGui().scrollSelection(wheel > 0 ? -1 : 1);
                }
            } else if (wheel != 0 && this.player != null) {
                int size = PlayerInventory.getHotbarSize();
                this.player.inventory.selectedSlot = (this.player.inventory.selectedSlot + (wheel > 0 ? size - 1 : 1)) % size;
            }
            if (this.currentScreen != null) {
                return;
            }
            if (!this.mouseGrabbed && Mouse.getEventButtonState()) {
                this.setIngameFocus();
            }
        }

        while (Keyboard.next()) {
            int key = Keyboard.getEventKey() == 0 ? Keyboard.getEventCharacter() + 256 : Keyboard.getEventKey();
            RegistryEntry.setActive(key, Keyboard.getEventKeyState());
            if (Keyboard.getEventKeyState()) {
                RegistryEntry.incrementPending(key);
                if (this.player != null && ListFileStore.instance.isEnabled()) {
                    // AutoText: every entry bound to this key sends its text as a chat line.
                    ListFileStore.instance.entries.stream().filter(entry -> entry.port == key).forEach(entry -> this.player.sendSignText(entry.address));
                }
                if (key == Keyboard.KEY_ESCAPE) {
                    this.displayInGameMenu();
                } else if (key == Keyboard.KEY_F1) {
                    this.gameSettings.hideGui = !this.gameSettings.hideGui;
                } else if (key == Keyboard.KEY_B && Keyboard.isKeyDown(Keyboard.KEY_F3)) {
                    this.renderManager.setDebugBoxes(!this.renderManager.getDebugBoxes());
                } else if (key == Keyboard.KEY_F3) {
                    this.ingameGUI.getDebugOverlay().visible = !this.ingameGUI.getDebugOverlay().visible;
                } else if (key == Keyboard.KEY_F11) {
                    this.toggleFullscreen();
                } else if (key == this.gameSettings.keyScreenshot.getKeyCode()) {
                    ScreenshotUtil.capture(this.gameDir, this.displayWidth, this.displayHeight, this.framebuffer);
                }
            }
            if (this.currentScreen != null) {
                return;
            }
        }

        if (this.player == null) {
            return;
        }
        for (int slot = 0; slot < PlayerInventory.getHotbarSize(); ++slot) {
            if (this.gameSettings.hotbarKeys[slot].tryConsume()) {
                if (this.playerController.isSpectatorMode()) {
                    this.ingameGUI.getSpectatorGui().selectSlot(slot);
                } else {
                    this.player.inventory.selectedSlot = slot;
                }
            }
        }
        while (this.gameSettings.keyInventory.tryConsume()) {
            // The server takes the first opening as the inventory achievement.
            this.player.connection.sendPacket(new ContainerPacket(ClientStatus.OPEN_INVENTORY));
            this.displayGuiScreen(new PlayerInventoryScreen(this.player));
        }
        while (this.gameSettings.keyDrop.tryConsume()) {
            this.player.dropHeldItem(Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL));
        }
        while (this.gameSettings.keyChat.tryConsume()) {
            this.displayGuiScreen(new GuiChat());
        }
        while (this.gameSettings.keyCommand.tryConsume()) {
            this.displayGuiScreen(new GuiChat("/"));
        }
        while (this.gameSettings.keyModuleList.tryConsume()) {
            this.displayGuiScreen(new ScrollingListScreen(null));
        }
        while (this.gameSettings.keyHudLayout.tryConsume()) {
            this.displayGuiScreen(new DragLayoutScreen(null));
        }
        // The view cycles first person, behind, in front.
        while (this.gameSettings.keyTogglePerspective.tryConsume()) {
            this.gameSettings.thirdPersonView = (this.gameSettings.thirdPersonView + 1) % 3;
        }
        if (this.player.isUsingItem() && !this.gameSettings.keyUse.isActive()) {
            this.playerController.wakeUp(this.player);
        }
        while (this.gameSettings.keyAttack.tryConsume()) {
            this.clickMouse();
        }
        while (this.gameSettings.keyUse.tryConsume()) {
            this.rightClickMouse();
        }
        while (this.gameSettings.keyPickBlock.tryConsume()) {
            if (this.playerController.isSpectatorMode()) {
                this.ingameGUI.getSpectatorGui().cycleSelection();
            } else {
                this.middleClickMouse();
            }
        }
        while (this.gameSettings.keySmoothCamera.tryConsume()) {
            this.smoothCamera = !this.smoothCamera;
        }
        if (this.gameSettings.keyUse.isActive() && this.rightClickDelayTimer == 0 && !this.player.isUsingItem()) {
            this.rightClickMouse();
        }
        this.sendClickBlockToController(this.gameSettings.keyAttack.isActive() && this.mouseGrabbed);
    }

    /** Attacks the entity or starts breaking the block under the cross-hair. */
    private void clickMouse() {
        if (this.attackCooldown > 0 || this.objectMouseOver == null) {
            return;
        }
        this.player.startSwinging();
        if (this.objectMouseOver.kind == PlacementKind.ENTITY) {
            this.client.onWorldUpdate(this.objectMouseOver);
            this.playerController.interactEntity(this.player, this.objectMouseOver.item);
        } else if (this.objectMouseOver.kind == PlacementKind.BLOCK) {
            BlockPos pos = this.objectMouseOver.getSource();
            if (this.world.getBlockState(pos).getBlock().getMaterial() != Material.air) {
                this.playerController.clickBlock(pos, this.objectMouseOver.owner);
            }
        }
    }

    /** Selects the item of the block under the cross-hair; in creative mode it is put in the hand. */
    private void middleClickMouse() {
        if (this.objectMouseOver == null || this.objectMouseOver.kind != PlacementKind.BLOCK) {
            return;
        }
        BlockPos pos = this.objectMouseOver.getSource();
        Block block = this.world.getBlockState(pos).getBlock();
        Item item = block.getItem(this.world, pos);
        if (block.getMaterial() == Material.air || item == null) {
            return;
        }
        boolean creative = this.player.abilities.isCreativeMode;
        int damage = item.hasSubtypes() ? block.getDamageValue(this.world, pos) : 0;
        this.player.inventory.selectItem(item, damage, item.hasSubtypes(), creative);
        if (creative) {
            int slot = this.player.inventory.selectedSlot;
            this.playerController.sendSlot(this.player.inventory.getStackInSlot(slot), 36 + slot);
        }
    }

    /** Uses the held item on the entity or block under the cross-hair, or on its own. */
    private void rightClickMouse() {
        this.rightClickDelayTimer = 4;
        ItemStack stack = this.player.inventory.getStackInSlot(this.player.inventory.selectedSlot);
        if (this.objectMouseOver != null) {
            if (this.objectMouseOver.kind == PlacementKind.ENTITY) {
                if (this.playerController.attackEntity(this.player, this.objectMouseOver.item, this.objectMouseOver)
                        || this.playerController.interactEntityAt(this.player, this.objectMouseOver.item)) {
                    return;
                }
            }
            if (this.objectMouseOver.kind == PlacementKind.BLOCK) {
                BlockPos pos = this.objectMouseOver.getSource();
                if (this.world.getBlockState(pos).getBlock().getMaterial() != Material.air
                        && this.playerController.rightClickBlock(this.player, this.world, stack, pos, this.objectMouseOver.owner, this.objectMouseOver.state)) {
                    this.player.startSwinging();
                    return;
                }
            }
        }
        if (stack != null) {
            this.playerController.useItem(this.player, this.world, stack);
        }
    }

    private void sendClickBlockToController(boolean leftClick) {
        if (!leftClick) {
            this.attackCooldown = 0;
        }
        if (this.attackCooldown <= 0 && !this.player.isUsingItem()) {
            if (leftClick && this.objectMouseOver != null && this.objectMouseOver.kind == PlacementKind.BLOCK) {
                BlockPos pos = this.objectMouseOver.getSource();
                if (this.world.getBlockState(pos).getBlock().getMaterial() != Material.air
                        && this.playerController.onPlayerDamageBlock(pos, this.objectMouseOver.owner)) {
                    this.renderGlobal.addBlockHitEffect(pos, this.objectMouseOver.owner);
                    this.player.startSwinging();
                }
            } else {
                this.playerController.cancelBreaking();
            }
        }
    }

    /** Opens the menu shown on pause, unless a screen is already open. */
    public void displayInGameMenu() {
        if (this.currentScreen == null) {
            this.displayGuiScreen(new MainMenuScreen2());
        }
    }

    /** Closes the current screen and opens the given one; null returns to the game. */
    public void displayGuiScreen(Screen screen) {
        if (this.currentScreen != null) {
            this.currentScreen.onGuiClosed();
        }
        if (screen == null && this.world == null) {
            screen = new MainMenuScreen3();
        } else if (screen == null && this.player != null && this.player.getHealth() <= 0.0F) {
            // A dead player keeps the death screen (a portal closes screens each tick) until alive again.
            if (this.currentScreen instanceof MainMenuScreen) {
                return;
            }
            screen = new MainMenuScreen();
        }
        this.currentScreen = screen;
        if (screen != null) {
            this.setIngameNotInFocus();
            ScaledResolution resolution = new ScaledResolution(this);
            screen.setWorldAndResolution(this, resolution.getScaledWidth(), resolution.getScaledHeight());
        } else {
            this.soundManager.resetTasks();
            this.setIngameFocus();
        }
    }

    /** Same as displayGuiScreen, for callers that name it so. */
    public void displayScreen(Screen screen) {
        this.displayGuiScreen(screen);
    }

    public void setIngameFocus() {
        if (Display.isActive() && !this.mouseGrabbed) {
            this.mouseGrabbed = true;
            this.mouseHelper.grabMouseCursor();
            this.displayGuiScreen(null);
            this.attackCooldown = 10000;
        }
    }

    public void setIngameNotInFocus() {
        if (this.mouseGrabbed) {
            RegistryEntry.resetAllEntries();
            this.mouseGrabbed = false;
            this.mouseHelper.ungrabMouseCursor();
        }
    }

    public void ungrabMouseCursor() {
        this.setIngameNotInFocus();
    }

    /** Swaps the buffers and polls the window. */
    public void updateDisplay() {
        this.profiler.startSection("display_update");
        Display.update();
        this.profiler.endSection();
        this.checkWindowResize();
    }

    private void checkWindowResize() {
        if (!this.fullscreen && Display.wasResized()) {
            this.resize(Math.max(1, Display.getWidth()), Math.max(1, Display.getHeight()));
        }
    }

    private void resize(int width, int height) {
        this.displayWidth = Math.max(1, width);
        this.displayHeight = Math.max(1, height);
        if (this.currentScreen != null) {
            ScaledResolution resolution = new ScaledResolution(this);
            this.currentScreen.onResize(this, resolution.getScaledWidth(), resolution.getScaledHeight());
        }
        if (this.framebuffer != null) {
            this.framebuffer.resize(this.displayWidth, this.displayHeight);
        }
        GL11.glViewport(0, 0, this.displayWidth, this.displayHeight);
    }

    public boolean isFullScreen() {
        return this.fullscreen;
    }

    public void toggleFullscreen() {
        try {
            this.fullscreen = !this.fullscreen;
            this.gameSettings.fullscreenToggle = this.fullscreen;
            if (this.fullscreen) {
                this.windowedWidth = this.displayWidth;
                this.windowedHeight = this.displayHeight;
                Display.setDisplayMode(Display.getDesktopDisplayMode());
                Display.setFullscreen(true);
                DisplayMode mode = Display.getDisplayMode();
                this.resize(mode.getWidth(), mode.getHeight());
            } else {
                Display.setDisplayMode(new DisplayMode(this.windowedWidth, this.windowedHeight));
                this.resize(this.windowedWidth, this.windowedHeight);
            }
            Display.setFullscreen(this.fullscreen);
            Display.setVSyncEnabled(this.gameSettings.vsyncOption);
            this.updateDisplay();
        } catch (LWJGLException e) {
            LOGGER.error("Couldn't toggle fullscreen", e);
        }
    }

    /** True when text is drawn with the unicode font: the language asks for it or the option forces it. */
    public boolean shouldShowTutorial() {
        return this.tutorial.isReady() || this.gameSettings.showOverlay;
    }

    /** Loads the default pack, the chosen packs and a server pack, then reloads every listener. */
    public void refreshResources() {
        List<ModelSource> packs = new ArrayList<>();
        packs.add(this.defaultPack);
        for (ResourcePackEntry entry : this.resourcePackManager.getEnabledPacks()) {
            packs.add(entry.getPack());
        }
        if (this.resourcePackManager.getPendingPack() != null) {
            packs.add(this.resourcePackManager.getPendingPack());
        }
        this.tutorial.collectDependencies(packs);
        this.resourceManager.addPacks(packs);
        if (this.tutorial != null && this.fontRenderer != null) {
            this.fontRenderer.setUnicodeFlag(this.shouldShowTutorial());
        }
        if (this.soundHandler != null) {
            this.soundHandler.reloadRenderers();
        }
    }

    /** Reloads the resources on the game thread. */
    public ListenableFuture<Object> scheduleAsyncTask() {
        return this.submit(new TickRunnable(this));
    }

    /** True on the client thread, the one that owns the world and GL state. */
    public boolean isOnServerThread() {
        return Thread.currentThread() == this.mainThread;
    }

    /** Runs the task on the game thread, at once when called from it. */
    public ListenableFuture<Object> submit(Runnable task) {
        return this.submit(Executors.callable(task));
    }

    public <V> ListenableFuture<V> submit(Callable<V> task) {
        if (Thread.currentThread() == this.mainThread) {
            try {
                return com.google.common.util.concurrent.Futures.immediateFuture(task.call());
            } catch (Exception e) {
                return com.google.common.util.concurrent.Futures.immediateFailedFuture(e);
            }
        }
        ListenableFutureTask<V> future = ListenableFutureTask.create(task);
        synchronized (this.scheduledTasks) {
            this.scheduledTasks.add(future);
        }
        return future;
    }

    /** Starts the integrated server on a save and joins it over an in-process connection. */
    public void launchIntegratedServer(String folderName, String worldName, GeneratorSettings settings) {
        this.loadWorld(null);
        this.integratedServer = new LanServer(this, folderName, worldName, settings);
        this.integratedServer.startServerThread();
        this.integratedServerRunning = true;
        // While the server starts, the loading screen shows what it is doing.
        LoadingScreen loading = new LoadingScreen(this);
        while (!this.integratedServer.getActive()) {
            if (this.crashReport != null || !this.integratedServer.isRunning()) {
                this.integratedServerRunning = false;
                this.displayGuiScreen(null);
                return;
            }
            String message = this.integratedServer.getStatusMessage();
            if (message != null) {
                loading.writeName(I18n2.translate(message));
            }
            try {
                Thread.sleep(200L);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
        SocketAddress address = this.integratedServer.getIoHandler().bindLocal();
        NetworkConnection networkConnection = NetworkConnection.connectLocal(address);
        networkConnection.setPacketListener(new ClientLoginHandler(networkConnection, this, null));
        networkConnection.sendPacket(new HandshakePacket(47, address.toString(), 0, NextState.LOGIN));
        networkConnection.sendPacket(new LoginStartPacket(this.getSession().getProfile()));
        this.connection = networkConnection;
    }

    /** Joins the given world, or with null leaves the current one and stops the integrated server. */
    public void loadWorld(World2 worldIn) {
        if (worldIn == null) {
            ClientPacketListener netHandler = this.getNetHandler();
            if (netHandler != null) {
                netHandler.cleanup();
            }
            this.ingameGUI.tickHudItems();
            if (this.integratedServer != null && this.integratedServer.isRunning()) {
                this.integratedServer.stopRunning();
            }
            this.integratedServer = null;
            this.integratedServerRunning = false;
            this.connection = null;
        }
        this.renderViewEntity = null;
        this.world = worldIn;
        this.soundHandler.setWorld(worldIn);
        this.renderGlobal.setWorld(worldIn);
        if (worldIn != null) {
            if (this.player == null) {
                this.player = this.playerController.newPlayerSession(worldIn, new LevelTracker());
            }
            worldIn.spawnEntityInWorld(this.player);
            this.renderViewEntity = this.player;
        } else {
            this.soundManager.clearTasks();
            this.player = null;
        }
    }

    public void setServerData(ServerEntry4 serverData) {
        this.currentServerData = serverData;
    }

    public ServerEntry4 getCurrentServerData() {
        return this.currentServerData;
    }

    public boolean isIntegrated() {
        return this.isIntegratedServerRunning();
    }

    public boolean isIntegratedServerRunning() {
        return this.integratedServerRunning;
    }

    public boolean isSingleplayer() {
        return this.integratedServerRunning && this.integratedServer != null;
    }

    public LanServer getServerLoader() {
        return this.integratedServer;
    }

    /** True once a world is joined. */
    public boolean isWorldLoaded() {
        return this.world != null;
    }

    public boolean isGamePaused() {
        return this.isGamePaused;
    }

    /** The chunk uploader's question: is the caller on the client thread, where GL calls may run. */
    public boolean isRunning() {
        return this.isOnServerThread();
    }

    public boolean isDemo() {
        return this.demo;
    }

    public ClientPacketListener getNetHandler() {
        return this.player != null ? this.player.connection : null;
    }

    public ClientPacketListener getNetworkHandler() {
        return this.getNetHandler();
    }

    public UserSession getSession() {
        return this.session;
    }

    public MinecraftSessionService getSessionService() {
        return this.sessionService;
    }

    /** Profile properties given at launch (for example the skin), used for the own profile. */
    public PropertyMap getProfileProperties() {
        return this.profileProperties;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public ClientPlayer getPlayer() {
        return this.player;
    }

    /** The entity the camera follows. */
    public Entity getRenderViewEntity() {
        return this.renderViewEntity;
    }

    public void setRenderViewEntity(Entity entity) {
        this.renderViewEntity = entity;
    }

    public TextureManager getTextureManager() {
        return this.textureManager;
    }

    public TextureAtlas getTextureMap() {
        return this.textureMap;
    }

    public VariantRegistry getModelManager() {
        return this.modelManager;
    }

    public ResourceManager getReloadableManager() {
        return this.resourceManager;
    }

    public ResourcePackManager getResourcePackRepository() {
        return this.resourcePackManager;
    }

    public ResourcePackManager getResourcePackManager() {
        return this.resourcePackManager;
    }

    public DependencyManager getTutorial() {
        return this.tutorial;
    }

    public LauncherApi getSaveLoader() {
        return this.saveLoader;
    }

    public SpawnManager getSoundHandler() {
        return this.soundManager;
    }

    public SpawnManager getRenderHelper() {
        return this.soundManager;
    }

    /** The background music player. */
    public WanderController getEntityRenderer() {
        return this.musicTicker;
    }

    /** The music for the current state: the menu one until a player is in a world. */
    public WanderState getPresenceState() {
        return this.world != null && this.player != null ? WanderState.GAME : WanderState.MENU;
    }

    public SkinManager getSkinManager() {
        return this.skinManager;
    }

    public MobRenderer getItemRenderer() {
        return this.itemRenderer;
    }

    public HeldItemRenderer getCommandManager() {
        return this.heldItemRenderer;
    }

    public RenderManager getRenderManager() {
        return this.renderManager;
    }

    public RenderManager getShaderManager() {
        return this.renderManager;
    }

    public BlockRenderDispatcher getEffectRenderer() {
        return this.blockRenderDispatcher;
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return this.blockRenderDispatcher;
    }

    public Framebuffer getFramebuffer() {
        return this.framebuffer;
    }

    /** Keeps the report; the game loop shows it and stops. */
    public void setCrashReport(CrashReport report) {
        this.crashReport = report;
    }

    /** Adds the game's own details to a crash report. */
    public CrashReport addCrashInfo(CrashReport report) {
        CrashReportCategory details = report.getSystemDetails();
        details.addDetail("Launched Version", new TextCallable(this));
        details.addDetail("LWJGL", new LwjglVersionCallable(this));
        details.addDetail("CPU", new SystemInfoCallable2(this));
        details.addDetail("OpenGL", new GlInfoCallable(this));
        details.addDetail("GL Caps", new BuildInfoCallable(this));
        details.addDetail("Is Modded", new BrandCallable(this));
        details.addDetail("Jar Signature", new JarSignatureCallable(this));
        details.addDetail("Type", new ModeNameCallable(this));
        details.addDetail("Resource Packs", new PlayerNamesCallable(this));
        details.addDetail("Profiler Position", new LabelCallable(this));
        if (this.tutorial != null) {
            details.addDetail("Current Language", new SystemInfoCallable(this));
        }
        if (this.integratedServer != null) {
            this.integratedServer.addCrashDetails(report);
        }
        return report;
    }

    private void displayCrashReport(CrashReport report) {
        File dir = new File(this.gameDir, "crash-reports");
        File file = new File(dir, "crash-" + System.currentTimeMillis() + "-client.txt");
        GameBootstrap.printLine(report.getCompleteReport());
        if (report.getSaveFile() != null) {
            GameBootstrap.printLine("#@!@# Game crashed! Crash report saved to: #@!@# " + report.getSaveFile());
        } else if (report.saveToFile(file)) {
            GameBootstrap.printLine("#@!@# Game crashed! Crash report saved to: #@!@# " + file.getAbsolutePath());
        } else {
            GameBootstrap.printLine("#@?@# Game crashed! Crash report could not be saved. #@?@#");
        }
        this.shutdownGame();
        System.exit(-1);
    }

    /** Asks the loop to stop; the game closes after the current frame. */
    public void requestShutdown() {
        this.running = false;
    }

    private void shutdownGame() {
        try {
            LOGGER.info("Stopping!");
            try {
                this.loadWorld(null);
            } catch (Throwable ignored) {
            }
            if (this.soundManager != null) {
                this.soundManager.stopAll();
            }
            if (this.gameSettings != null) {
                this.gameSettings.saveOptions();
            }
        } finally {
            Display.destroy();
        }
    }
}

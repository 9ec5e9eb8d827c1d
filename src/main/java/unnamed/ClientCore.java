/*
 * Builds and holds the client's shared state: initialize runs once on the loading screen, reads
 * the version strings, probes the GL vendor and Java version to set the mode flags, creates the
 * managers, thread pool, scheduler and fonts, starts the network clients and detector, then
 * schedules the periodic tasks. Methods such as getTitle, updateSlot, onWorldUpdate and the async
 * loaders use objects it makes, so they need it to have run first. Texture downloads go through
 * the game's texture manager under a resource location built from the file's base name, so a
 * finished entry is reused rather than fetched again. Several fields alias one object under other
 * callers' names.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonParser;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class ClientCore {
   /**
    * Set by each constructor call, so getInstance returns the most recently built core, or null
    * before any exists.
    */
   private static ClientCore instance;
   public final Minecraft mc;
   private final Logger logger;
   /**
    * Rebuilt by reloadResources and read through getGuiScale and getViewport.
    */
   private ScaledResolution resourceManager;
   public NettyClient packetSender;
   public IpcClient connection;
   public DetectorThread networkHandler;
   public CameraSmoother sceneManager;
   public SlideMenuOverlay shaderManager;
   public DeathFadeTracker statsManager;
   public TelemetryThread soundManager;
   public Client inputHandler;
   public MessageEncryptor audioManager;
   public RenderHandler renderManager;
   public HudRenderer dataRegistry;
   public List<String> loadedNames;
   public List<String> pendingNames;
   public ExecutorService executor;
   public ScheduledExecutorService scheduler;
   /**
    * Copy-on-write, so it can be iterated while another thread adds or removes callbacks.
    */
   public List<ClientCallback> callbacks;
   public UpdateManager textureManager;
   public ClientDataLoader modManager;
   /**
    * True when the lowercased GL vendor name contains either of two table strings; set in
    * initialize.
    */
   public boolean isCompatMode;
   /**
    * Only when true does initialize build modManager and shaderManager; otherwise both stay null.
    */
   public boolean isSafeMode;
   public boolean isDevBuild;
   public boolean isReady;
   public String buildId;
   public String clientName;
   public TrueTypeFontRenderer fontRegular;
   public TrueTypeFontRenderer fontBold;
   public TrueTypeFontRenderer fontSmall;
   /**
    * When false, isOutdated returns true without fetching the remote version.
    */
   public boolean checkVersion;
   public String currentVersion;
   /** currentVersion's parts before and after its first dot, and buildId, for the main menu. */
   public String versionMajor;
   public String versionMinor;
   public String versionSuffix;
   /** Set when the remote version differs; the main menu then starts the download once. */
   public volatile boolean displayRequested;
   /** Motion blur needs an accumulation buffer in the display's pixel format. */
   public boolean motionBlurAllowed;
   /** The name-tag renderers' names for sceneManager. */
   public CameraSmoother cameraRotation;
   public CameraSmoother timer;
   public CameraSmoother renderTimer;
   /** The render chunks' name for statsManager. */
   public DeathFadeTracker chunkCache;
   /** The player models' names for dataRegistry. */
   public HudRenderer cosmeticRenderer;
   public HudRenderer cosmetics;
   /** Applies the time of day that the config module's value setting holds. */
   public final WorldTimeHandler optionHandler = new WorldTimeHandler();
   /** The server list's name for loadedNames: the featured servers fetched by the update manager. */
   public List<String> presetServers;
   /** Gives the host and port the handshake names. */
   public final HostResolver hostResolver = new HostResolver();

   public static ClientCore getInstance() {
      return instance;
   }

   /**
    * Registers itself as the instance before anything else; all heavy setup waits for initialize.
    */
   public ClientCore(Minecraft mc) {
      instance = this;
      this.mc = mc;
      logger = LogManager.getLogger(this.getClass());
   }

   /**
    * Whether the client's web service answers: its featured server list can be read.
    */
   public boolean isOnline() {
      // Only opens and closes the stream to test reachability; any exception, a malformed URL
      // included, yields false, and the call blocks until the connection succeeds or fails.
      try {
         new URL(StringTable3.strings[1006] + StringTable3.strings[1004]).openStream().close();
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Forwards to inputHandler, which initialize creates, so it must follow initialize.
    */
   public void postInit() {
      inputHandler.postInit();
   }

   public void loadAsync(String s, AvailableListener listener) {
      // Needs the executor from initialize; downloadFile itself returns at once if a finished
      // entry already exists.
      executor.submit(() -> {
         downloadFile(s, listener);
      });
   }

   /** The menus' name for openBrowser. */
   public void openLink(String url) {
      this.openBrowser(url);
   }

   public void openBrowser(String url) {
      // On any failure, such as no desktop support or a bad URI, the error is logged and a
      // two-line message screen opens with the current screen as its parent, so closing it returns
      // there.
      try {
         Desktop.getDesktop().browse(new URI(url));
      } catch (Exception ex) {
         logger.warn(StringTableQ.strings[303] + ex.getMessage());
         Minecraft mc = this.mc;
         Screen parent = this.mc.currentScreen;
         String[] message = new String[2];
         message[0] = StringTableQ.strings[304] + url + StringTableQ.strings[305];
         message[1] = StringTableQ.strings[306] + ex.getMessage();
         mc.displayGuiScreen(new TextListScreen(parent, message));
      }
   }

   /**
    * Order matters: isDevBuild is read from the vendor before isSafeMode is worked out, since a
    * dev-build vendor forces safe mode off; the executor exists before the version check is
    * submitted to it; networkHandler comes last, so getTitle and onWorldUpdate must not run
    * earlier.
    */
   public void initialize(LoadingScreenRenderer loadingScreen) {
      loadingScreen.setMessage(StringTableQ.strings[256]);
      logger.info(StringTableQ.strings[257]);
      currentVersion = StringTableQ.strings[258];
      clientName = StringTableQ.strings[259];
      buildId = StringTableQ.strings[260];
      // Splits at the first dot: 2.10.3 gives major 2 and minor 10.3; with no dot the whole string
      // is the major and the minor is a fixed table string.
      int dot = currentVersion.indexOf('.');
      versionMajor = dot < 0 ? currentVersion : currentVersion.substring(0, dot);
      versionMinor = dot < 0 ? StringTableQ.strings[21] : currentVersion.substring(dot + 1);
      versionSuffix = buildId;
      checkVersion = true;
      String title = String.format(
         StringTableQ.strings[261],
         currentVersion,
         clientName,
         buildId
      );
      logger.info(StringTableQ.strings[262], title);
      Display.setTitle(title);
      loadingScreen.setMessage(StringTableQ.strings[263]);
      logger.info(StringTableQ.strings[264]);
      audioManager = new MessageEncryptor(this.mc);
      logger.info(StringTableQ.strings[265] + GlCompat.getCpuName());
      String glVendor = GameDisplay.glVendor;
      // Needs a current GL context; any red accumulation bits mean the pixel format has an
      // accumulation buffer.
      motionBlurAllowed = GL11.glGetInteger(GL11.GL_ACCUM_RED_BITS) > 0;
      logger.info(StringTableQ.strings[266] + glVendor);
      // The warning is logged when neither string matches the lowercased vendor.
      isCompatMode = glVendor.toLowerCase().contains(StringTableQ.strings[267]) || glVendor.toLowerCase().contains(StringTableQ.strings[268]);
      if (!isCompatMode) {
         logger.warn(StringTableQ.strings[269]);
      }

      // Unlike the checks above, this match is case-sensitive.
      isDevBuild = glVendor.contains(StringTableQ.strings[270]);
      if (isDevBuild) {
         logger.warn(StringTableQ.strings[271]);
      }

      loadingScreen.setMessage(StringTableQ.strings[272]);
      logger.info(StringTableQ.strings[273]);
      String version = System.getProperty(StringTableQ.strings[274]);
      logger.info(
         StringTableQ.strings[275]
            + version
            + StringTableQ.strings[7]
            + System.getProperty(StringTableQ.strings[276])
            + StringTableQ.strings[75]
      );
      // Safe mode needs the Java version to differ from all three listed values and the vendor not
      // to mark a dev build.
      isSafeMode = !version.equals(StringTableQ.strings[277])
         && !version.equals(StringTableQ.strings[278])
         && !version.equals(StringTableQ.strings[279])
         && !isDevBuild;
      if (isSafeMode) {
         modManager = new ClientDataLoader(this);
         logger.info(StringTableQ.strings[280]);
         shaderManager = new SlideMenuOverlay(this.mc);
         logger.info(StringTableQ.strings[281]);
      } else {
         logger.warn(StringTableQ.strings[282]);
      }

      // TelemetryThread is created only on Windows, so soundManager stays null elsewhere.
      if (TaskUtil.getOperatingSystem() == OperatingSystem.WINDOWS) {
         soundManager = new TelemetryThread(this.mc);
         logger.info(StringTableQ.strings[283]);
      } else {
         logger.warn(StringTableQ.strings[284]);
      }

      loadingScreen.setMessage(StringTableQ.strings[285]);
      logger.info(StringTableQ.strings[286]);
      resourceManager = new ScaledResolution(this.mc);
      sceneManager = new CameraSmoother(this.mc);
      // The three aliases and sceneManager share one object; assigning sceneManager later would
      // not update them.
      cameraRotation = timer = renderTimer = sceneManager;
      statsManager = new DeathFadeTracker(this.mc);
      chunkCache = statsManager;
      renderManager = new RenderHandler(this.mc);
      inputHandler = new Client(this.mc);
      inputHandler.init();
      loadingScreen.setMessage(StringTableQ.strings[287]);
      logger.info(StringTableQ.strings[288]);
      dataRegistry = new HudRenderer(this.mc);
      cosmeticRenderer = cosmetics = dataRegistry;
      loadingScreen.setMessage(StringTableQ.strings[289]);
      logger.info(StringTableQ.strings[290]);
      loadedNames = new ArrayList<>();
      pendingNames = new ArrayList<>();
      // Same list object, so names added through either field are seen through both.
      presetServers = loadedNames;
      // The pool size comes from the CPU count; the scheduler is separate and single-threaded.
      executor = Executors.newFixedThreadPool(GameDisplay.getCpuCountValue());
      scheduler = Executors.newSingleThreadScheduledExecutor();
      callbacks = Lists.newCopyOnWriteArrayList();
      textureManager = new UpdateManager(this.mc);
      // isOutdated blocks on the network, so it runs on the executor.
      executor.submit(() -> {
         // isOutdated is false only when the remote version differs, so displayRequested becomes
         // true then; a failed fetch returns currentVersion and leaves it false.
         displayRequested = !isOutdated();
      });
      loadingScreen.setMessage(StringTableQ.strings[291]);
      logger.info(StringTableQ.strings[292]);
      initFonts();
      loadingScreen.setMessage(StringTableQ.strings[293]);
      logger.info(StringTableQ.strings[294]);
      // Both clients are started here; networkHandler takes this core, and only then do the
      // periodic tasks begin.
      packetSender = new NettyClient(this.mc);
      packetSender.start();
      connection = new IpcClient(this.mc);
      connection.start();
      networkHandler = new DetectorThread(this);
      schedulePeriodicTasks();
      logger.info(StringTableQ.strings[295]);
   }

   public void loadImageAsync(String s, DownloadRequest request) {
      executor.submit(() -> {
         loadImage(s, request);
      });
   }

   public void loadImage(String locationText, DownloadRequest request) {
      // A null or empty name does nothing and leaves the request untouched.
      if (locationText != null && !locationText.isEmpty()) {
         String textureUrl = StringTableQ.strings[307] + locationText + StringTableQ.strings[308];
         // The base name drops the path and extension, so the resource location depends only on
         // the file-name part of the built URL.
         String textureName = FilenameUtils.getBaseName(textureUrl);
         ResourceLocation resourceLocation = new ResourceLocation(StringTableQ.strings[309] + textureName);
         TextureManager textureManager = this.mc.getTextureManager();
         CacheEntry existing = textureManager.get(resourceLocation);
         if (existing instanceof DownloadableImage) {
            DownloadableImage downloadImage = (DownloadableImage)existing;
            // A null flag falls through to a new download that replaces the entry; false returns
            // without retrying and leaves the request unfilled.
            if (downloadImage.loaded != null) {
               if (downloadImage.loaded) {
                  // An all-zero ARGB value at (54, 20) is a fully transparent pixel; this picks
                  // between two table names as ImageCallback does for a fresh download, but here
                  // offlineName and fallbackSkin are set instead of skinType and skinLocation.
                  if (downloadImage.image.getRGB(54, 20) == 0) {
                     request.offlineName = StringTableQ.strings[248];
                  } else {
                     request.offlineName = StringTableQ.strings[249];
                  }

                  request.fallbackSkin = resourceLocation;
               }
               return;
            }
         }

         // ImageCallback fills the request while the image is processed and once loading
         // completes.
         TextureFilter callback = new ImageCallback(this, request, resourceLocation);
         DownloadableImage image = new DownloadableImage(null, textureUrl, null, callback);
         image.proxyEnabled = true;
         textureManager.loadEntry(resourceLocation, image);
      }
   }

   private void initFonts() {
      String fontName = StringTableQ.strings[296];
      // Each size is a product of floats, near 24, 21 and 13 in turn, e.g. 0.25757575 × 93.176476
      // ≈ 24.
      fontRegular = new TrueTypeFontRenderer(this.mc, fontName, 0.25757575F * 93.176476F);
      fontBold = new TrueTypeFontRenderer(this.mc, fontName, 2.8125F * 7.4666667F);
      fontSmall = new TrueTypeFontRenderer(this.mc, fontName, 10.242425F * 1.2692307F);
   }

   public String getTitle() {
      // While the detector is inactive, the title gets an extra suffix after the client name.
      return networkHandler.isActive()
         ? StringTableQ.strings[300] + clientName
         : StringTableQ.strings[300]
            + clientName
            + StringTableQ.strings[301];
   }

   public Logger getLogger() {
      return logger;
   }

   public boolean isOutdated() {
      // True when checking is off or the versions match; false only when checking is on and the
      // remote version differs.
      return checkVersion && !currentVersion.equals(fetchRemoteVersion())
         ? false
         : true;
   }

   public String fetchRemoteVersion() {
      // Any failure, from the connection, parsing or a missing field, is caught as Throwable and
      // returns currentVersion, which isOutdated then treats as matching.
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(StringTableQ.strings[297]).openStream()))) {
         return new JsonParser().parse(reader).getAsJsonObject().get(StringTableQ.strings[298]).getAsString();
      } catch (Throwable e) {
         return currentVersion;
      }
   }

   public void updateSlot(String playerName, int slotNumber) {
      EntityPlayer player = this.mc.world.getPlayerByName(playerName);
      // Players without a particle emitter are skipped, and a slot number with no id mapping does
      // nothing; modManager exists only when initialize ran in safe mode.
      if (player != null && player.particleEmitter != null) {
         String defName = modManager.idToName.get(slotNumber);
         if (defName != null) {
            player.particleEmitter.apply(player, modManager.definitionsByName.get(defName));
         }
      }
   }

   /** Leaving a world: the detector starts afresh, so the counts of the left server don't carry to the next. */
   public void onQuit() {
      // networkHandler is null until initialize reaches it, hence the check.
      if (networkHandler != null) {
         networkHandler.start();
      }
   }

   public void sendPresence() {
      // Local worlds report a fixed table string instead of a server address; when neither case
      // applies nothing is sent.
      if (this.mc.isIntegratedServerRunning()) {
         this.mc
            .client
            .packetSender
            .send(new StringPairMessage(this.mc.getSession().getUsername(), StringTableQ.strings[302]));
      } else if (this.mc.getCurrentServerData() != null) {
         this.mc.client.packetSender.send(new StringPairMessage(this.mc.getSession().getUsername(), this.mc.getCurrentServerData().ip));
      }
   }

   /**
    * The cosmetic renderers' name for downloadFile.
    */
   public void loadTexture(String url, AvailableListener listener) {
      this.downloadFile(url, listener);
   }

   /** The cape renderer's name for downloadFile. */
   public void downloadImage(String url, AvailableListener listener) {
      this.downloadFile(url, listener);
   }

   public void downloadFile(String url, AvailableListener listener) {
      // Keyed by base name only, so a/x.png and b/x.png share one resource location, and once the
      // first has loaded the second reuses its entry.
      ResourceLocation resourceLocation = new ResourceLocation(StringTableQ.strings[299] + FilenameUtils.getBaseName(url));
      TextureManager textureManager = this.mc.getTextureManager();
      CacheEntry existing = textureManager.get(resourceLocation);
      if (existing instanceof DownloadableImage) {
         DownloadableImage downloadImage = (DownloadableImage)existing;
         if (downloadImage.loaded != null) {
            // A finished success calls the listener at once on the caller's thread; a finished
            // failure returns silently, so the listener is never called.
            if (downloadImage.loaded) {
               listener.available(resourceLocation);
            }
            return;
         }
      }

      // For a fresh download the listener is called from AvailableCallback.onComplete instead.
      TextureFilter callback = new AvailableCallback(this, listener, resourceLocation);
      DownloadableImage image = new DownloadableImage(null, url, null, callback);
      image.proxyEnabled = true;
      textureManager.loadEntry(resourceLocation, image);
   }

   public void onWorldUpdate(Placement lookResult) {
      // Each look result reaches the detector first; the two overlays are fed only while they are
      // enabled.
      networkHandler.onUpdate(lookResult);
      TimerDisplay timerOverlay = TimerDisplay.instance;
      if (timerOverlay.isEnabled()) {
         // Distance from the look result's state to the view entity's eye position at partial tick
         // 1.0.
         timerOverlay.setDisplayValue(lookResult.state.distanceTo(this.mc.getRenderViewEntity().getEyePosition(1.0F)));
      }

      ComboCounter localizedItemOverlay = ComboCounter.instance;
      if (localizedItemOverlay.isEnabled()) {
         localizedItemOverlay.onSwing(this.mc.player, lookResult.item);
      }
   }

   public ScaledResolution getGuiScale() {
      return resourceManager;
   }

   /** The slide menu's name for getGuiScale. */
   public ScaledResolution getViewport() {
      return this.getGuiScale();
   }

   /** The slide menu's form of updateSlot: the player is given by entity id. */
   public void selectSlot(int entityId, int slotNumber) {
      Entity entity = this.mc.world.getEntityByID(entityId);
      // Missing ids and non-player entities are ignored; updateSlot then finds the player again by
      // name.
      if (entity instanceof EntityPlayer) {
         this.updateSlot(entity.getName(), slotNumber);
      }
   }

   private void schedulePeriodicTasks() {
      // FrequentTask runs every millisecond and PeriodicTask every 25 seconds, each first after
      // one period; as they share one thread, a long run of either delays the other, and
      // fixed-rate runs of one task never overlap.
      scheduler.scheduleAtFixedRate(
         new FrequentTask(this),
         1L,
         1L,
         TimeUnit.MILLISECONDS
      );
      scheduler.scheduleAtFixedRate(
         new PeriodicTask(this),
         25L,
         25L,
         TimeUnit.SECONDS
      );
   }

   public void reloadResources() {
      // ScaledResolution is rebuilt on every call, whatever the game state.
      resourceManager = new ScaledResolution(this.mc);
      // Animations advance only while the game runs unpaused in a world and the chat timestamps
      // toggle is on.
      if (!this.mc.isGamePaused() && this.mc.world != null && ChatSettings.instance.timestamps.isToggled()) {
         for (FrameAnimation texture : dataRegistry.items.values()) {
            texture.advance();
         }
      }
   }
}

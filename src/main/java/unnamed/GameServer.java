/*
 * Runs the game server's main loop on its own thread. run calls initServer, then steps tick in 50
 * ms units while running is true, and on any exit it drains queued tasks, saves and stops
 * services. Each tick drains tasks that other threads queued through submit, then ticks the three
 * worlds built by loadWorld, the network handler, the player list and every refreshable, keeping
 * ring buffers of tick times. A status entry for the server list gets player counts and a sample
 * of profiles at most every five seconds. Subclasses supply configuration through the abstract
 * methods and the onCrash and onShutdownCleanup hooks.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.Proxy;
import java.security.KeyPair;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Also acts as a task executor and as a command sender with a zero position, no entity and every
 * permission granted. One static instance is kept for global lookup.
 */
public abstract class GameServer implements TaskExecutor, Runnable, CommandSender {
   static final Logger LOGGER = LogManager.getLogger();
   public static final File serverIconFile = new File(StringTable.strings[~0x6f0c & 0x40f3]);
   private final File worldDirectory;
   protected final Proxy proxy;
   /**
    * Each entry's refresh is called once per tick, in list order, at the end of tickWorlds.
    */
   private final List<Refreshable> refreshables = Lists.newArrayList();
   protected final CommandRegistry2 commandManager;
   public final Profiler profiler = new Profiler();
   private final NetworkServer ioHandler;
   /**
    * Server-list status entry. run sets its description, version and icon, and tick updates its
    * player sample.
    */
   private final ServerEntry statusHandler = new ServerEntry();
   private final Random random = new Random();
   private final LauncherApi saveStorage;
   public ServerWorld[] worlds;
   private final UserCache fileSystemHolder;
   private final MinecraftSessionService sessionService;
   private final GameProfileRepository profileRepository;
   private final YggdrasilAuthenticationService authService;
   /**
    * Counts calls to tick. Its value modulo 100, 900 and 20 picks ring-buffer slots, autosaves and
    * time broadcasts.
    */
   private int tickCounter;
   /**
    * Set true after the first main-loop sleep and never cleared here; isTicking and getActive both
    * read it.
    */
   private boolean ticking;
   /**
    * Minutes a player may stay idle before PlayerConnection disconnects them; 0 turns the check off.
    */
   private int idleTimeout;
   /**
    * Ring buffer of the last 100 tick durations in nanoseconds, written at slot tickCounter % 100.
    */
   public final long[] tickTimes = new long[100];
   /**
    * Per-world ring buffers indexed as [world index][tickCounter % 100]. They are allocated in
    * loadWorld, so this is null before a world is loaded.
    */
   public long[][] tickTimesPerWorld;
   private String worldName;
   private String motdLine1;
   private String motdLine2;
   private boolean onlineMode;
   private int viewDistance;
   private boolean allowFlight;
   private String statusMessage;
   private String worldSeed;
   private int buildLimit;
   private KeyPair keyPair;
   private String levelName;
   private boolean bonusChest;
   private boolean demo;
   private boolean spawnNpcs;
   private boolean pvpAllowed;
   private boolean paused;
   private boolean gameModeForced;
   /**
    * Set by requestProfiler and consumed at the start of the next tick, which clears the profiler
    * and turns tracking on.
    */
   private boolean profilerRequested;
   public String statusTitle;
   public int progressPercent;
   /**
    * The main loop runs while this is true; stopRunning and deleteWorldAndStop clear it.
    */
   private boolean running;
   private boolean stopping;
   /**
    * Once deleteWorldAndStop sets this, saveWorlds and stopServices return at once without writing
    * anything.
    */
   private boolean worldScheduler;
   /**
    * Millisecond time of the previous loop iteration, used to measure the gap between iterations.
    */
   private long lastTickTime;
   /**
    * Holds the lastTickTime of the last overload warning, which limits those warnings to one per
    * 15 seconds.
    */
   private long lastWarningTime;
   private Thread serverThread;
   /**
    * Holds System.nanoTime values, not milliseconds. tick compares it with its own start time to
    * space status refreshes five seconds apart.
    */
   private long lastStatusSendTime;
   PlayerList playerList;
   /**
    * Set by each constructor and by setAsInstance, so getInstance returns the most recently built
    * server.
    */
   private static GameServer instance;
   private final int unsetId = -1;
   /**
    * Holds tasks queued from other threads. Every access synchronizes on the queue itself, and the
    * server thread drains it at the start of tickWorlds.
    */
   protected final Queue<FutureTask<?>> pendingTasks = Queues.newArrayDeque();
   private String serverDescription;
   private String serverVersionName;

   /**
    * createCommandManager is called from this constructor, so an override runs before the
    * subclass's own field initializers.
    */
   public GameServer(File worldDirectory, Proxy proxy, File userCacheFile) {
      this.running = true;
      this.buildLimit = 0;
      this.motdLine1 = StringPool.strings[0x2335 & ~0x7f62];
      this.motdLine2 = StringPool.strings[0x4497 & 0x2a15];
      this.lastStatusSendTime = 0L;
      this.lastTickTime = currentTimeMillis();
      this.proxy = proxy;
      instance = this;
      this.worldDirectory = worldDirectory;
      this.ioHandler = new NetworkServer(this);
      this.fileSystemHolder = new UserCache(this, userCacheFile);
      this.commandManager = this.createCommandManager();
      this.saveStorage = new AnvilConverter(worldDirectory);
      // The authentication service gets a fresh random UUID string, and both the session service
      // and the profile repository are created from it.
      this.authService = new YggdrasilAuthenticationService(proxy, UUID.randomUUID().toString());
      this.sessionService = this.authService.createMinecraftSessionService();
      this.profileRepository = this.authService.createProfileRepository();
   }

   // Variant without a world directory, network handler, command manager or save storage.
   public GameServer(Proxy proxy, File userCacheFile) {
      this.running = true;
      this.buildLimit = 0;
      this.motdLine1 = StringPool.strings[0x1915 & 0x6bd];
      this.motdLine2 = StringPool.strings[0x4415 & 0x117];
      this.lastStatusSendTime = 0L;
      this.lastTickTime = currentTimeMillis();
      this.proxy = proxy;
      instance = this;
      this.worldDirectory = null;
      this.ioHandler = null;
      this.fileSystemHolder = new UserCache(this, userCacheFile);
      this.commandManager = null;
      this.saveStorage = null;
      this.authService = new YggdrasilAuthenticationService(proxy, UUID.randomUUID().toString());
      this.sessionService = this.authService.createMinecraftSessionService();
      this.profileRepository = this.authService.createProfileRepository();
   }

   /**
    * Overridable factory used only by the first constructor; the second one leaves commandManager
    * null.
    */
   protected CommandRegistry createCommandManager() {
      return new CommandRegistry();
   }

   protected abstract boolean initServer();

   /**
    * Settings are applied only when the save storage reports the named level as loaded, with
    * progress reported through a ChunkProgressLogger.
    */
   protected void prepareLevel(String name) {
      if(this.getSaveStorage().isLoaded(name)) {
         LOGGER.info(StringTable.strings[0x5bfe & ~0x7f3b]);
         this.setStatusMessage(StringTable.strings[0x28c5 & 0x50c5]);
         this.getSaveStorage().applySettings(name, new ChunkProgressLogger(this));
      }

   }

   /**
    * Builds the three dimension worlds from one storage, initializes the player list with them,
    * applies difficulty and loads the spawn area. playerList must be set before this is called.
    */
   protected void loadWorld(String name, String displayName, long seed, GeneratorType generatorType, String generatorOptions) {
      this.prepareLevel(name);
      this.setStatusMessage(StringTable.strings[0x4f7 & ~0x3f31]);
      this.worlds = new ServerWorld[3];
      this.tickTimesPerWorld = new long[this.worlds.length][100];
      WorldStorage storage = this.saveStorage.openStorage(name, true);
      this.checkLevelData(this.getLevelName(), storage);
      PlayerData data = storage.getDefaultProfile();
      GeneratorSettings settings;
      // With no saved default profile, new generator settings come from the parameters and the
      // bonus-chest flag. Otherwise the saved data is reused under the new display name, and seed,
      // generatorType and generatorOptions are ignored.
      if(data == null) {
         settings = new GeneratorSettings(seed, this.getGameType(), this.canStructuresSpawn(), this.isHardcore(), generatorType);
         settings.setPresetName(generatorOptions);
         if(this.bonusChest) {
            settings.enableBonusChest();
         }

         data = new PlayerData(settings, displayName);
      } else {
         data.setName(displayName);
         settings = new GeneratorSettings(data);
      }

      for(int index = 0; index < this.worlds.length; ++index) {
         // index 1 is dimension -1, index 2 is dimension 1
         byte dimension = 0;
         if(index == 1) {
            dimension = -1;
         }

         if(index == 2) {
            dimension = 1;
         }

         // Only the first world runs the generator settings. The other two are SharedCacheLayer
         // worlds built on worlds[0], so index 0 must be created first.
         if(index == 0) {
            this.worlds[index] = (ServerWorld)(new ServerWorld(this, storage, data, dimension, this.profiler)).initWorld();
            this.worlds[index].runTask(settings);
         } else {
            this.worlds[index] = (ServerWorld)(new SharedCacheLayer(this, storage, dimension, this.worlds[0], this.profiler)).initWorld();
         }

         this.worlds[index].addWorldAccess(new WorldManager(this, this.worlds[index]));
         // The server's game mode is copied into each world only when no world seed string is set.
         if(!this.isWorldSeedSet()) {
            this.worlds[index].getWorldInfo().setGameMode(this.getGameType());
         }
      }

      this.playerList.initialize(this.worlds);
      this.setDifficultyForAllWorlds(this.getDifficulty());
      this.placeSpawnChunks();
   }

   /**
    * Loads chunks around world 0's spawn in a square from -192 to 192 blocks on each axis, in
    * 16-block steps: 25 by 25, or 625 chunks. For example, after 300 chunks the status shows 300 *
    * 100 / 625 = 48 percent.
    */
   protected void placeSpawnChunks() {
      int loaded = 0;
      this.setStatusMessage(StringTable.strings[0x4ed7 & 0x1c7]);
      int dimensionIndex = 0;
      LOGGER.info(StringTable.strings[0x20ca & ~0x6f17] + dimensionIndex);
      ServerWorld world = this.worlds[dimensionIndex];
      BlockPos spawn = world.getSpawnPosition();
      long lastReport = currentTimeMillis();

      // Both loops also check isRunning, so stopping the server cuts the load short.
      for(int dx = -192; dx <= 192 && this.isRunning(); dx += 16) {
         for(int dz = -192; dz <= 192 && this.isRunning(); dz += 16) {
            long now = currentTimeMillis();
            // Progress is reported at most once per second, not once per chunk.
            if(now - lastReport > 1000L) {
               this.setStatusLine(StringTable.strings[0x38fd & 0x4cb], loaded * 100 / 625);
               lastReport = now;
            }

            ++loaded;
            // Shifting right by 4 turns block coordinates into chunk coordinates, and + binds
            // tighter than >>. For example, spawn x 100 with dx -192 gives -92 >> 4 = -6.
            world.chunkMap.getOrGenerateChunk(spawn.getX() + dx >> 4, spawn.getZ() + dz >> 4);
         }
      }

      // Clears the status title and percent once loading ends or is stopped.
      this.resetStatusLine();
   }

   /**
    * When a particular file exists in the storage's root directory, both MOTD lines are replaced
    * with text naming the level and that file.
    */
   protected void checkLevelData(String name, WorldStorage storage) {
      File file = new File(storage.getRootDirectory(), StringTable.strings[0x21da & ~0x7715]);
      if(file.isFile()) {
         this.setMotd(StringTable.strings[0xcf & 0x10db] + name + StringPool.strings[0x2246 & 0x1017] + file.getName(), StringPool.strings[0x1415 & ~0x7fe2]);
      }

   }

   /**
    * Saves every non-null world and logs each by name and dimension unless silent is set. A
    * SaveException is only logged as a warning, so one failing world does not stop the rest.
    */
   protected void saveWorlds(boolean silent) {
	  if(worldScheduler) return;
      for(ServerWorld world : this.worlds) {
         if(world != null) {
            if(!silent) {
               LOGGER.info(StringTable.strings[0x41ce & ~0x5713] + world.getWorldInfo().getName() + StringTable.strings[0xcdf & 0x2cd] + world.provider.getDimensionName());
            }

            try {
               world.saveAllChunks(true, null);
            } catch (SaveException exception) {
               LOGGER.warn(exception.getMessage());
            }
         }
      }

   }

   /**
    * Shuts down in order: stop the network handler, save and disconnect players, then save worlds
    * and flush their region files. ioHandler, playerList and worlds are each checked for null, so
    * this also runs after an init that did not finish.
    */
   public void stopServices() {
	  if(worldScheduler) return;
      LOGGER.info(StringTable.strings[0x1de & 0x68cf]);
      if(this.getIoHandler() != null) {
         this.getIoHandler().stop();
      }

      if(this.playerList != null) {
         LOGGER.info(StringTable.strings[0x76cf & 0x9ff]);
         this.playerList.saveAllPlayerData();
         this.playerList.disconnectAll();
      }

      if(this.worlds != null) {
         LOGGER.info(StringTable.strings[0xad8 & ~0x7f2f]);
         this.saveWorlds(false);

         for(int index = 0; index < this.worlds.length; ++index) {
            this.worlds[index].flushRegionFiles();
         }
      }

   }

   /**
    * Sets the flag that makes later saves skip, refreshes the save storage, flushes each world's
    * region files, queries the storage by world 0's save name and ends the main loop. The worlds
    * must already be loaded.
    */
   public void deleteWorldAndStop() {
      this.worldScheduler = true;
      this.getSaveStorage().refresh();

      for(int index = 0; index < this.worlds.length; ++index) {
         ServerWorld world = this.worlds[index];
         if(world != null) {
            world.flushRegionFiles();
         }
      }

      this.getSaveStorage().isPresent(this.worlds[0].getSaveHandler().getSaveName());
      this.stopRunning();
   }

   public boolean isRunning() {
      return this.running;
   }

   public void stopRunning() {
      this.running = false;
   }

   /**
    * Runs on the thread started by startServerThread. If initServer returns false the loop never
    * starts and onCrash gets null; the finally block runs in every case.
    */
   @Override
   public void run() {
      try {
         if(this.initServer()) {
            this.lastTickTime = currentTimeMillis();
            long pendingTime = 0L;
            this.statusHandler.setDescription(new ItemMinecartNamed(this.worldName));
            this.statusHandler.setVersion(new VersionInfo(SharedStrings.strings[0x13b7 & ~0x7464], 47));
            this.loadIcon(this.statusHandler);

            // Fixed-step loop: elapsed wall time accumulates in pendingTime, and each 50 ms step
            // taken while more than 50 ms is pending pays for one tick. For example, 120 ms
            // pending gives two ticks (120 to 70 to 20), then a 30 ms sleep.
            while(this.running) {
               long now = currentTimeMillis();
               long elapsed = now - this.lastTickTime;
               // A gap over 2000 ms is logged with its length in milliseconds and in 50 ms ticks,
               // then clamped to 2000 ms, which allows at most 40 catch-up ticks. The clamp
               // happens only together with the warning, so at most once per 15 seconds.
               if (elapsed > 2000L && this.lastTickTime - this.lastWarningTime >= 15000L) {
                  LOGGER.warn(StringTable.strings[0x48f7 & 0xd9], new Object[]{Long.valueOf(elapsed), Long.valueOf(elapsed / 50L)});
                  elapsed = 2000L;
                  this.lastWarningTime = this.lastTickTime;
               }

               // A negative gap, which happens when the clock goes backward, is treated as zero.
               if (elapsed < 0L) {
                  LOGGER.warn(StringTable.strings[~0x5d2c & 0x41d6]);
                  elapsed = 0L;
               }

               pendingTime += elapsed;
               this.lastTickTime = now;
               // When world 0's canSkipNight returns true, exactly one tick runs per iteration and
               // pending time is dropped rather than caught up.
               if(this.worlds[0].canSkipNight()) {
                  this.tick();
                  pendingTime = 0L;
               } else {
                  while(pendingTime > 50L) {
                	 pendingTime -= 50L;
                     this.tick();
                  }
               }

               // pendingTime is at most 50 here, so the sleep lasts between 1 and 50 ms.
               Thread.sleep(Math.max(1L, 50L - pendingTime));
               this.ticking = true;
            }
         } else {
            this.onCrash((CrashReport)null);
         }
      } catch (Throwable throwable) {
         LOGGER.error(StringTable.strings[0x60f5 & ~0x672b], throwable);
         CrashReport report;
         if(throwable instanceof WrappedException) {
            report = this.addCrashDetails(((WrappedException)throwable).getDetail());
         } else {
            report = this.addCrashDetails(new CrashReport(StringTable.strings[0x29d5 & 0x50d5], throwable));
         }

         File reportFile = new File(new File(this.getDataDirectory(), StringTable.strings[0x13d6 & 0x8de]), StringTable.strings[0xd7 & 0x6d7] + (new SimpleDateFormat(StringTable.strings[0xd9 & 0x22d8])).format(new Date()) + StringTable.strings[0x40f9 & 0x18db]);
         if(report.saveToFile(reportFile)) {
            LOGGER.error(StringTable.strings[0xda & 0x9fb] + reportFile.getAbsolutePath());
         } else {
            LOGGER.error(StringTable.strings[~0x7e24 & 0x10db]);
         }

         this.onCrash(report);
      } finally {
         try {
            // stopping is set before stopServices, so tasks submitted from now on run inline
            // instead of waiting in a queue that is no longer drained; those already queued run
            // here, as their submitters may wait on them.
            this.stopping = true;
            synchronized(this.pendingTasks) {
               while(!this.pendingTasks.isEmpty()) {
                  TaskUtil.runAndGet(this.pendingTasks.poll(), LOGGER);
               }
            }
            this.stopServices();
         } catch (Throwable throwable) {
            LOGGER.error(StringTable.strings[0x20d3 & 0x45db], throwable);
         } finally {
            this.onShutdownCleanup();
         }

      }

   }

   /**
    * Encodes a 64 by 64 image file from the data directory as Base64 text, adds a fixed prefix and
    * stores the result on the status entry. A wrong size makes Validate throw
    * IllegalStateException, which the catch below logs; the buffer is released in every case.
    */
   private void loadIcon(ServerEntry entry) {
      File iconFile = this.getFile(StringTable.strings[0x13fc & ~0x7b20]);
      if(iconFile.isFile()) {
         ByteBuf buffer = Unpooled.buffer();

         try {
            BufferedImage image = ImageIO.read(iconFile);
            Validate.validState(image.getWidth() == 64, StringTable.strings[0x9fd & 0x4dd], new Object[0]);
            Validate.validState(image.getHeight() == 64, StringTable.strings[0x18de & ~0x5920], new Object[0]);
            ImageIO.write(image, StringTable.strings[0x1ff & ~0x2d20], new ByteBufOutputStream(buffer));
            ByteBuf encoded = Base64.encode(buffer);
            entry.setName(StringTable.strings[~0x7b0f & 0x48e9] + encoded.toString(Charsets.UTF_8));
         } catch (Exception exception) {
            LOGGER.error(StringTable.strings[~0x6b1c & 0x20e5], exception);
         } finally {
            buffer.release();
         }
      }

   }

   /**
    * Returns a new File for a fixed relative path on each call, so it resolves against the process
    * working directory.
    */
   public File getDataDirectory() {
      return new File(StringPool.strings[0x480f & 0x1cd]);
   }

   public File getFile(String name) {
      return new File(this.getDataDirectory(), name);
   }

   protected void onCrash(CrashReport report) {
   }

   protected void onShutdownCleanup() {
   }

   /**
    * Runs one server tick: queued tasks and worlds, a status refresh every five seconds, an
    * autosave every 900 ticks, then records the tick's length in nanoseconds. The outer profiler
    * section opened here is closed by the last endSection, so sections must stay balanced.
    */
   public void tick() {
      long startTime = System.nanoTime();
      ++this.tickCounter;
      if(this.profilerRequested) {
         this.profilerRequested = false;
         this.profiler.tracking = true;
         this.profiler.clear();
      }

      this.profiler.startSection(StringPool.strings[0x9f7 & 0x157e]);
      this.tickWorlds();
      // 5000000000 ns is five seconds.
      if(startTime - this.lastStatusSendTime >= 5000000000L) {
         this.lastStatusSendTime = startTime;
         this.statusHandler.setPlayers(new PlayerSample(this.getCurrentPlayerCount(), this.getPlayerCountOnline()));
         // Takes a contiguous run of up to 12 players from a random offset, then shuffles it. For
         // example, 20 players give 12 profiles starting at an offset that MathHelper.nextInt
         // picks between 0 and 8.
         GameProfile[] profiles = new GameProfile[Math.min(this.getCurrentPlayerCount(), 12)];
         int offset = MathHelper.nextInt(this.random, 0, this.getCurrentPlayerCount() - profiles.length);

         for(int index = 0; index < profiles.length; ++index) {
            profiles[index] = this.playerList.getPlayers().get(offset + index).getGameProfile();
         }

         Collections.shuffle(Arrays.asList(profiles));
         this.statusHandler.getPlayers().setProfiles(profiles);
      }

      // At 50 ms per tick, 900 ticks are 45 seconds between autosaves of players and worlds.
      if(this.tickCounter % 900 == 0) {
         this.profiler.startSection(StringTable.strings[0x63ea & 0x14f2]);
         this.playerList.saveAllPlayerData();
         this.saveWorlds(true);
         this.profiler.endSection();
      }

      this.profiler.startSection(StringTable.strings[~0x5d18 & 0x14f3]);
      // The duration includes any status refresh and autosave. Slot tickCounter % 100 overwrites
      // the value from 100 ticks earlier.
      this.tickTimes[this.tickCounter % 100] = System.nanoTime() - startTime;
      this.profiler.endSection();
      this.profiler.endSection();
   }

   /**
    * Drains queued tasks under the queue lock first, so work submitted from other threads runs
    * before the worlds tick. Then it ticks each world, the network handler, the player list and
    * the refreshables, each in its own profiler section.
    */
   public void tickWorlds() {
      this.profiler.startSection(StringTable.strings[~0x3e1b & 0xee5]);
      synchronized(this.pendingTasks) {
         while(!this.pendingTasks.isEmpty()) {
            TaskUtil.runAndGet(this.pendingTasks.poll(), LOGGER);
         }
      }

      this.profiler.endStartSection(StringTable.strings[0xef & 0xce5]);

      for(int index = 0; index < this.worlds.length; ++index) {
         long startTime = System.nanoTime();
         // World 0 always ticks; the others tick only when shouldTickAllWorlds is true, which is
         // always the case unless a subclass overrides it.
         if(index == 0 || this.shouldTickAllWorlds()) {
            ServerWorld world = this.worlds[index];
            this.profiler.startSection(world.getWorldInfo().getName());
            // Every 20 ticks, or once a second, players in that dimension get the world's age, its
            // time of day and a game-rule flag.
            if(this.tickCounter % 20 == 0) {
               this.profiler.startSection(StringTable.strings[0x44e6 & 0x1f6]);
               this.playerList.sendToDimension(new TimeUpdatePacket(world.getWorldAge(), world.getTimeOfDay(), world.getGameRules().getBoolean(StringTable.strings[~0x6b10 & 0x22e7])), world.provider.getDimensionId());
               this.profiler.endSection();
            }

            this.profiler.startSection(StringTable.strings[0x20e8 & 0x3eb]);

            // A failure in world or entity ticking becomes a WrappedException holding a crash
            // report with the world's info, which run catches and saves.
            try {
               world.tick();
            } catch (Throwable throwable) {
               CrashReport report = CrashReport.makeCrashReport(throwable, StringTable.strings[0x5eb & 0x38e9]);
               world.addWorldInfoToCrashReport(report);
               throw new WrappedException(report);
            }

            try {
               world.updateEntities();
            } catch (Throwable throwable) {
               CrashReport report = CrashReport.makeCrashReport(throwable, StringTable.strings[0x12fe & 0x60ea]);
               world.addWorldInfoToCrashReport(report);
               throw new WrappedException(report);
            }

            this.profiler.endSection();
            this.profiler.startSection(StringTable.strings[0x2efb & 0xef]);
            world.getEntityTracker().updatePlayers();
            this.profiler.endSection();
            this.profiler.endSection();
         }

         // Recorded for every index, so a world that did not tick gets only the time of the check.
         this.tickTimesPerWorld[index][this.tickCounter % 100] = System.nanoTime() - startTime;
      }

      this.profiler.endStartSection(StringTable.strings[0x20ec & 0x11ec]);
      this.getIoHandler().tick();
      this.profiler.endStartSection(SharedStrings.strings[~0x445e & 0xa0]);
      this.playerList.sendPeriodicUpdate();
      this.profiler.endStartSection(StringTable.strings[0xed & ~0x3f10]);

      for(int index = 0; index < this.refreshables.size(); ++index) {
         this.refreshables.get(index).refresh();
      }

      this.profiler.endSection();
   }

   /**
    * canUsePortal and shouldTick both return this value, so overriding it changes all three.
    */
   public boolean shouldTickAllWorlds() {
      return true;
   }

   public boolean canUsePortal() {
      return this.shouldTickAllWorlds();
   }

   public boolean shouldTick() {
      return this.canUsePortal();
   }

   /**
    * Whether a player's newly taken or lost stat node is told to every player in chat.
    */
   public boolean shouldNotify() {
      return true;
   }

   public String getServerName() {
      return StringTable.strings[0xff & 0x28ef];
   }

   public String getWorldName() {
      return this.worldName;
   }

   public void setWorldName(String worldName) {
      this.worldName = worldName;
   }

   /**
    * Returns the player list's maximum player count, which tick passes as the second PlayerSample
    * value.
    */
   public int getPlayerCountOnline() {
      return this.playerList.getMaxPlayers();
   }

   public int getCurrentPlayerCount() {
      return this.playerList.getCurrentPlayerCount();
   }

   public String[] getPlayerNames() {
      return this.playerList.getPlayerNames();
   }

   public GameProfile[] getGameProfiles() {
      return this.playerList.getPlayerProfiles();
   }

   public abstract String getWorldDescription(GameMode gameType, boolean allowCheats);

   public String getServerType() {
      return SharedStrings.strings[~0x5828 & 0x439b];
   }

   public abstract GameMode getGameType();

   public abstract Difficulty getDifficulty();

   public abstract boolean isHardcore();

   public abstract boolean canStructuresSpawn();

   public abstract boolean isDedicated();

   public abstract boolean isCommandBlocked();

   public abstract boolean shouldBroadcastRcon();

   public abstract boolean shouldBroadcastConsole();

   public abstract boolean useNativeTransport();

   public abstract int getOpPermissionLevel();

   public boolean isOnlineMode() {
      return this.onlineMode;
   }

   public void setOnlineMode(boolean onlineMode) {
      this.onlineMode = onlineMode;
   }

   public boolean isSpawnAnimals() {
      return true;
   }

   public boolean isSpawnNpcs() {
      return this.spawnNpcs;
   }

   public void setSpawnNpcs(boolean spawnNpcs) {
      this.spawnNpcs = spawnNpcs;
   }

   public boolean isPvpAllowed() {
      return this.pvpAllowed;
   }

   public void setPvpAllowed(boolean pvpAllowed) {
      this.pvpAllowed = pvpAllowed;
   }

   /** The LAN server's name for setSpawnNpcs. */
   public void setFlagJ(boolean spawnNpcs) {
      this.setSpawnNpcs(spawnNpcs);
   }

   /** The LAN server's name for setPvpAllowed. */
   public void setSpawnProtected(boolean pvpAllowed) {
      this.setPvpAllowed(pvpAllowed);
   }

   public void setPaused(boolean paused) {
      this.paused = paused;
   }

   public boolean isPaused() {
      return this.paused;
   }

   public boolean isDemo() {
      return this.demo;
   }

   public void setDemo(boolean demo) {
      this.demo = demo;
   }

   public void setBonusChest(boolean bonusChest) {
      this.bonusChest = bonusChest;
   }

   public boolean isGameModeForced() {
      return this.gameModeForced;
   }

   public boolean isTicking() {
      return this.ticking;
   }

   public CommandRegistry2 getCommandManager() {
      return this.commandManager;
   }

   public KeyPair getKeyPair() {
      return this.keyPair;
   }

   public String getServerDescription() {
      return this.serverDescription;
   }

   public void setServerDescription(String serverDescription) {
      this.serverDescription = serverDescription;
   }

   public void setKeyPair(KeyPair keyPair) {
      this.keyPair = keyPair;
   }

   /**
    * Writes the mode into every world's info, reaching the worlds through the static instance.
    */
   public void setGameType(GameMode gameType) {
      for(int index = 0; index < this.worlds.length; ++index) {
         getInstance().worlds[index].getWorldInfo().setGameMode(gameType);
      }

   }

   /**
    * Maps dimension -1 to worlds[1], 1 to worlds[2] and any other value to worlds[0].
    */
   public ServerWorld worldForDimension(int dimension) {
      return dimension == -1 ? this.worlds[1] : (dimension == 1 ? this.worlds[2] : this.worlds[0]);
   }

   public ServerWorld getWorld(int dimension) {
      return this.worldForDimension(dimension);
   }

   /**
    * The game version the server reports, the same name its status answer carries.
    */
   public String getVersionName() {
      return SharedStrings.strings[0x13b7 & ~0x7464];
   }

   /**
    * Packets of at least this many bytes are sent compressed to players who are not local.
    */
   public int getCompressionThreshold() {
      return 256;
   }

   /**
    * Synchronized together with getStatusMessage, so a reader on another thread sees the latest
    * message.
    */
   protected synchronized void setStatusMessage(String message) {
      this.statusMessage = message;
   }

   public synchronized String getStatusMessage() {
      return this.statusMessage;
   }

   /**
    * Also logs the title and percent; placeSpawnChunks calls this at most once a second.
    */
   protected void setStatusLine(String title, int percent) {
      this.statusTitle = title;
      this.progressPercent = percent;
      LOGGER.info(title + StringPool.strings[~0x7ea0 & 0x179] + percent + StringTable.strings[0xd15 & ~0x6fda]);
   }

   public void setProgressPercent(int percent) {
      this.progressPercent = percent;
   }

   protected void resetStatusLine() {
      this.statusTitle = null;
      this.progressPercent = 0;
   }

   @Override
   public void sendMessage(TextComponent message) {
      LOGGER.info(message.getUnformattedText());
   }

   public UserCache getUserCache() {
      return this.fileSystemHolder;
   }

   public void requestProfiler() {
      this.profilerRequested = true;
   }

   public void resetStatusTimer() {
      this.lastStatusSendTime = 0L;
   }

   @Override
   public BlockPos getPosition() {
      return BlockPos.ZERO;
   }

   @Override
   public Vec3 getPositionVector() {
      return new Vec3(0.0D, 0.0D, 0.0D);
   }

   @Override
   public World getEntityWorld() {
      return this.worlds[0];
   }

   @Override
   public Entity getCommandSenderEntity() {
      return null;
   }

   public Proxy getProxy() {
      return this.proxy;
   }

   public int getMaxBuildHeight() {
      return 16;
   }

   public int getIdleTimeout() {
      return this.idleTimeout;
   }

   public int getMaxWorldSize() {
      return 29999984;
   }

   public static long currentTimeMillis() {
      return System.currentTimeMillis();
   }

   public int getViewDistance() {
      return this.viewDistance;
   }

   public void setViewDistance(int viewDistance) {
      this.viewDistance = viewDistance;
   }

   public int getBuildLimit() {
      return this.buildLimit;
   }

   public void setBuildLimit(int buildLimit) {
      this.buildLimit = buildLimit;
   }

   public PlayerList getPlayerList() {
      return this.playerList;
   }

   /** The entity tracker's name for getPlayerList. */
   public PlayerList getSettings() {
      return this.getPlayerList();
   }

   public void setPlayerList(PlayerList playerList) {
      this.playerList = playerList;
   }

   /**
    * Hardcore worlds get HARD and setAllowedSpawnTypes(true, true) whatever difficulty is passed.
    * With a world seed set, the first flag is true unless the difficulty is PEACEFUL; otherwise
    * the flags come from shouldSyncDifficulty and allowFlight.
    */
   public void setDifficultyForAllWorlds(Difficulty difficulty) {
      for(int index = 0; index < this.worlds.length; ++index) {
         World world = this.worlds[index];
         if(world != null) {
            if(world.getWorldInfo().isHardcore()) {
               world.getWorldInfo().setDifficulty(Difficulty.HARD);
               world.setAllowedSpawnTypes(true, true);
            } else if(this.isWorldSeedSet()) {
               world.getWorldInfo().setDifficulty(difficulty);
               world.setAllowedSpawnTypes(world.getDifficulty() != Difficulty.PEACEFUL, true);
            } else {
               world.getWorldInfo().setDifficulty(difficulty);
               world.setAllowedSpawnTypes(this.shouldSyncDifficulty(), this.allowFlight);
            }
         }
      }

   }

   protected boolean shouldSyncDifficulty() {
      return true;
   }

   public boolean hasWorldDirectory() {
      return this.worldDirectory != null;
   }

   public static GameServer getInstance() {
      return instance;
   }

   protected void setAsInstance() {
      instance = this;
   }

   protected void registerInstance() {
      this.setAsInstance();
   }

   public String getServerVersionName() {
      return this.serverVersionName;
   }

   public void setServerVersionName(String serverVersionName) {
      this.serverVersionName = serverVersionName;
   }

   public void updateGameType(Difficulty difficulty) {
      this.setDifficultyForAllWorlds(difficulty);
   }

   @Override
   public String getName() {
      return StringTable.strings[0x2f3 & ~0x3309];
   }

   @Override
   public TextComponent getDisplayName() {
      return new ItemMinecartNamed(this.getName());
   }

   public void logWarning(String message) {
      LOGGER.warn(message);
   }

   public String getMotdLine1() {
      return this.motdLine1;
   }

   public void setMotd(String line1, String line2) {
      this.motdLine1 = line1;
      this.motdLine2 = line2;
   }

   public String getMotdLine2() {
      return this.motdLine2;
   }

   public boolean isAllowFlight() {
      return this.allowFlight;
   }

   public void setAllowFlight(boolean allowFlight) {
      this.allowFlight = allowFlight;
   }

   public String getLevelName() {
      return this.levelName;
   }

   public void setLevelName(String levelName) {
      this.levelName = levelName;
   }

   public String getWorldSeed() {
      return this.worldSeed;
   }

   public void setWorldSeed(String worldSeed) {
      this.worldSeed = worldSeed;
   }

   /**
    * A non-null seed string switches loadWorld and setDifficultyForAllWorlds to their seed-set
    * branches.
    */
   public boolean isWorldSeedSet() {
      return this.worldSeed != null;
   }

   /**
    * Off the server thread and before shutdown, this queues the task for the next tickWorlds and
    * returns its future. On the server thread, or once stopping is set, it runs the callable now
    * and returns a completed future, so the server thread never waits on its own queue. An
    * exception thrown by the callable becomes a failed future.
    */
   public <V> ListenableFuture<V> submit(Callable<V> callable) {
      Validate.notNull(callable);
      if(!this.isOnServerThread() && !this.isStopping()) {
         ListenableFutureTask task = ListenableFutureTask.create(callable);
         synchronized(this.pendingTasks) {
            this.pendingTasks.add(task);
            return task;
         }
      } else {
         try {
            return Futures.immediateFuture(callable.call());
         } catch (Exception exception) {
            return Futures.immediateFailedCheckedFuture(exception);
         }
      }
   }

   @Override
   public ListenableFuture<Object> submit(Runnable runnable) {
      Validate.notNull(runnable);
      // Executors.callable wraps the runnable, so the future's value is null.
      return this.submit(Executors.callable(runnable));
   }

   public ListenableFuture<Object> scheduleTask(Runnable task) {
      return this.submit(task);
   }

   public boolean isCommandBlockEnabled() {
      return this.shouldBroadcastRcon();
   }

   @Override
   public boolean isOnServerThread() {
      // serverThread is null until startServerThread runs, so before then this is false on every
      // thread.
      return Thread.currentThread() == this.serverThread;
   }

   /**
    * Starts run on a new named thread, which isOnServerThread then compares against.
    */
   public void startServerThread() {
      this.serverThread = new Thread(this, StringTable.strings[0x65ee & ~0x7f10]);
      this.serverThread.start();
   }

   public int getMaxBuildLimit() {
      return 256;
   }

   /**
    * Searches the worlds in index order and returns the first match, or null when no non-null
    * world has that UUID.
    */
   public Entity getEntityByUuid(UUID uuid) {
      for(ServerWorld world : this.worlds) {
         if(world != null) {
            Entity entity = world.getEntityByUuid(uuid);
            if(entity != null) {
               return entity;
            }
         }
      }

      return null;
   }

   @Override
   public boolean notifiesOps() {
      return getInstance().worlds[0].getGameRules().getBoolean(StringPool.strings[~0x7143 & 0x3ee]);
   }

   @Override
   public void setStat(CommandResultType type, int amount) {
   }

   @Override
   public boolean hasPermission(int permissionLevel, String command) {
      return true;
   }

   public boolean isBlockProtected(World world, BlockPos pos, EntityPlayer player) {
      return false;
   }

   public MinecraftSessionService getSessionService() {
      return this.sessionService;
   }

   public GameProfileRepository getProfileRepository() {
      return this.profileRepository;
   }

   public LauncherApi getSaveStorage() {
      return this.saveStorage;
   }

   public NetworkServer getIoHandler() {
      return this.ioHandler;
   }

   public ServerEntry getStatusHandler() {
      return this.statusHandler;
   }

   public int getTickCounter() {
      return this.tickCounter;
   }

   /**
    * Always adds server-name details, and adds player-list details only once a player list is set;
    * returns the same report.
    */
   public CrashReport addCrashDetails(CrashReport report) {
      report.getSystemDetails().addDetail(StringTable.strings[0x10f0 & 0x1f6], new ServerNameCallable(this));
      if(this.playerList != null) {
         report.getSystemDetails().addDetail(StringTable.strings[~0x6d0e & 0x41f1], new AddressDescriptionCallable(this));
      }

      return report;
   }

   public boolean getActive() {
      return this.ticking;
   }

   /**
    * Input starting with the command prefix is completed by the command manager. Other input has
    * its last separated word completed against online player names.
    */
   public List<String> getCompletions(CommandSender sender, String input, BlockPos pos) {
      List<String> completions = Lists.newArrayList();
      if(input.startsWith(StringPool.strings[~0x5cf9 & 0xa7])) {
         String command = input.substring(1);
         // the prefix is put back only while the first word is still being typed
         boolean addPrefix = !command.contains(StringPool.strings[~0x7d32 & 0x484f]);
         List<String> matches = this.commandManager.complete(sender, command, pos);
         if(matches != null) {
            for(String match : matches) {
               if(addPrefix) {
                  completions.add(StringPool.strings[0x4b17 & 0x8e] + match);
               } else {
                  completions.add(match);
               }
            }
         }

         return completions;
      } else {
         // The -1 limit keeps a trailing empty part, so input ending in the separator completes an
         // empty last word.
         String[] parts = input.split(StringPool.strings[0xa4d & 0xcd], -1);
         String lastPart = parts[parts.length - 1];

         for(String name : this.playerList.getPlayerNames()) {
            if(CommandBase.startsWithIgnoreCase(lastPart, name)) {
               completions.add(name);
            }
         }

         return completions;
      }
   }

   public boolean isStopping() {
      return this.stopping;
   }
}

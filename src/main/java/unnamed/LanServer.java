/*
 * Runs an integrated game server inside the client. It loads three linked worlds from the client's
 * game directory, follows the client's pause state, render distance and difficulty on every tick,
 * and can be opened to the local network. getWorldDescription binds a port and starts a
 * LanServerBroadcaster thread, which stopRunning and stopServices interrupt. While the client is
 * paused, tick only drains queued tasks; otherwise it runs the normal server tick and then copies
 * client settings into the server. The host's username, stored through setWorldSeed, is the name
 * LoginHandler checks incoming players against.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;

import java.io.File;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LanServer extends GameServer
{
    /**
     * The client that owns this server; it supplies the game directory, settings, client world and
     * crash handling.
     */
    private final Minecraft minecraft;
    /**
     * Set only after a successful bind in getWorldDescription.
     */
    private boolean lanOpen;
    private static final Logger LOGGER = LogManager.getLogger();
    private final GeneratorSettings settings;
    /**
     * Null until the server is opened to the network, and null again after either stop path.
     */
    private LanServerBroadcaster lanThread;
    /**
     * The pause state seen on the previous tick, used to detect the tick on which the client
     * pauses.
     */
    private boolean connected;

    public LanServer(Minecraft minecraft)
    {
        super(minecraft.getProxy(), new File(minecraft.gameDir, serverIconFile.getName()));
        this.minecraft = minecraft;
        this.settings = null;
    }

    @Override
    public String getWorldDescription(GameMode worldSettings, boolean bypassLimit)
    {
        try
        {
            // Stays -1 if findFreePort throws, which sends it to the fixed fallback below; a zero
            // or negative result takes the same fallback.
            int port = -1;

            try
            {
                port = PackDownloader.findFreePort();
            }
            catch (IOException ignored)
            {
            }

            if (port <= 0)
            {
                port = 25564;
            }

            // If bind throws IOException, the outer catch returns null and lanOpen stays false, so
            // the flag is set only for a bound port.
            this.getIoHandler().bind(null, port);
            LOGGER.info(StringTable3.strings[~0x7d67 & 0x13f8] + port);
            this.lanOpen = true;
            // The broadcaster receives the world name and the port as text, and it is started only
            // after the bind has succeeded.
            this.lanThread = new LanServerBroadcaster(this.getWorldName(), port + StringTableQ.strings[0x237 & 0x6815]);
            this.lanThread.start();
            this.getPlayerList().setDefaultSpawn(worldSettings);
            this.getPlayerList().setBypassPlayerLimit(bypassLimit);
            // Returns the port as text on success; a bind failure returns null instead.
            return port + StringTableQ.strings[~0x7eca & 0x4817];
        }
        catch (IOException e)
        {
            return null;
        }
    }

    @Override
    protected boolean initServer()
    {
        LOGGER.info(StringTable3.strings[0x6a9f & 0x291]);
        this.setFlagJ(true);
        this.setAllowFlight(true);
        this.setPaused(true);
        this.setOnlineMode(true);
        this.setSpawnProtected(true);
        LOGGER.info(StringTable3.strings[0x7bbe & 0x2d3]);
        this.setKeyPair(CryptoUtil.generateRsaKeyPair());
        // This dereferences settings, so initServer needs the constructor that receives
        // GeneratorSettings.
        this.loadWorld(this.getLevelName(), this.getServerVersionName(), this.settings.getSeed(), this.settings.getGeneratorType(), this.settings.getPresetName());
        // Reads worlds[0], so it must follow loadWorld.
        this.setWorldName(this.getWorldSeed() + ShaderStringTable.strings[0x2d4 & 0x3864] + worlds[0].getWorldInfo().getName());
        return true;
    }

    @Override
    public boolean isHardcore()
    {
        return this.settings.isHardcore();
    }

    @Override
    public CrashReport addCrashDetails(CrashReport report)
    {
        report = super.addCrashDetails(report);
        // Each detail is supplied as a Callable rather than a ready string.
        report.getSystemDetails().addDetail(StringTableQ.strings[0x11f3 & 0xbd9], new TitleCallable(this));
        report.getSystemDetails().addDetail(StringTable3.strings[~0x4828 & 0x42b7], new SigningStatusCallable(this));
        return report;
    }

    public boolean isLanOpen()
    {
        return this.lanOpen;
    }

    @Override
    protected CommandRegistry createCommandManager()
    {
        return new LanWorldSettings();
    }

    @Override
    public Difficulty getDifficulty()
    {
        // Uses the client world's difficulty when a world is loaded, and the client's default
        // setting otherwise.
        return this.minecraft.world == null ? this.minecraft.gameSettings.difficultyMode : this.minecraft.world.getWorldInfo().getDifficulty();
    }

    @Override
    public int getOpPermissionLevel()
    {
        return 4;
    }

    @Override
    public void stopRunning()
    {
        // getUnchecked blocks until PlayerRemovalTask finishes, so every player is logged out
        // before the parent stop runs; the broadcaster is interrupted after that.
        Futures.getUnchecked(this.submit(new PlayerRemovalTask(this)));
        super.stopRunning();

        if (this.lanThread != null)
        {
            this.lanThread.interrupt();
            this.lanThread = null;
        }
    }

    @Override
    public boolean useNativeTransport()
    {
        return false;
    }

    @Override
    protected void onCrash(CrashReport report)
    {
        this.minecraft.setCrashReport(report);
    }

    @Override
    public File getDataDirectory()
    {
        return this.minecraft.gameDir;
    }

    @Override
    public void tick()
    {
        boolean wasConnected = this.connected;
        // Counts as paused only when the client has a network handler and reports the game as
        // paused.
        this.connected = Minecraft.getMinecraft().getNetHandler() != null && Minecraft.getMinecraft().isGamePaused();

        // Saves players and worlds once, on the tick the client enters pause, not on every paused
        // tick.
        if (!wasConnected && this.connected)
        {
            LOGGER.info(StringTable3.strings[0x42bb & 0x297]);
            this.getPlayerList().saveAllPlayerData();
            this.saveWorlds(false);
        }

        if (this.connected)
        {
            // while paused only the queued tasks are run
            synchronized (this.pendingTasks)
            {
                while (!this.pendingTasks.isEmpty())
                {
                    TaskUtil.runAndGet(this.pendingTasks.poll(), LOGGER);
                }
            }
        }
        else
        {
            // The parent tick runs first, and the client settings are copied in after it.
            super.tick();

            // Example: a client render distance of 12 against a player-list view distance of 10
            // logs both values and sets the player list to 12.
            if (this.minecraft.gameSettings.renderDistance != this.getPlayerList().getViewDistance())
            {
                LOGGER.info(StringTable3.strings[0x79c & 0x4a94], new Object[] {Integer.valueOf(this.minecraft.gameSettings.renderDistance), Integer.valueOf(this.getPlayerList().getViewDistance())});
                this.getPlayerList().setViewDistance(this.minecraft.gameSettings.renderDistance);
            }

            if (this.minecraft.world != null)
            {
                PlayerData serverInfo = worlds[0].getWorldInfo();
                PlayerData clientInfo = this.minecraft.world.getWorldInfo();

                // Difficulty flows from client to server only while the server world's difficulty is not locked.
                // The lock only ever goes from client to server and is applied to every loaded
                // world.
                if (!serverInfo.isDifficultyLocked() && clientInfo.getDifficulty() != serverInfo.getDifficulty())
                {
                    LOGGER.info(StringTable3.strings[~0x7d2a & 0x7b7], new Object[] {clientInfo.getDifficulty(), serverInfo.getDifficulty()});
                    this.setDifficultyForAllWorlds(clientInfo.getDifficulty());
                }
                else if (clientInfo.isDifficultyLocked() && !serverInfo.isDifficultyLocked())
                {
                    LOGGER.info(StringTable3.strings[~0x2d61 & 0x7d6], new Object[] {clientInfo.getDifficulty()});

                    // Null world slots are skipped.
                    for (ServerWorld world : this.worlds)
                    {
                        if (world != null)
                        {
                            world.getWorldInfo().setDifficultyLocked(true);
                        }
                    }
                }
            }
        }
    }

    public void reset()
    {
        this.registerInstance();
    }

    @Override
    public GameMode getGameType()
    {
        return this.settings.getGameMode();
    }

    @Override
    public boolean isSpawnAnimals()
    {
        return false;
    }

    @Override
    public boolean canStructuresSpawn()
    {
        return false;
    }

    /**
     * A game served from the client has no remote console and no server console to tell of
     * commands.
     */
    @Override
    public boolean shouldBroadcastRcon()
    {
        return false;
    }

    @Override
    public boolean shouldBroadcastConsole()
    {
        return false;
    }

    @Override
    public boolean isCommandBlocked()
    {
        return true;
    }

    public LanServer(Minecraft minecraft, String levelName, String versionName, GeneratorSettings settings)
    {
        super(new File(minecraft.gameDir, StringTable3.strings[~0x6d6f & 0x2e93]), minecraft.getProxy(), new File(minecraft.gameDir, serverIconFile.getName()));
        // Stores the session username through setWorldSeed; initServer prefixes the world name
        // with it, and LoginHandler matches player names against it.
        this.setWorldSeed(minecraft.getSession().getUsername());
        this.setLevelName(levelName);
        this.setServerVersionName(versionName);
        this.setBonusChest(settings.isBonusChestEnabled());
        // The server value is 256, while LoginHandler's constructor sets the player list's own
        // view distance to 10, which tick later aligns with the client render distance.
        this.setViewDistance(256);
        // The player list is created before minecraft and settings are assigned, so its
        // construction must not rely on them.
        this.setPlayerList(new LoginHandler(this));
        this.minecraft = minecraft;
        this.settings = settings;
    }

    @Override
    public void setDifficultyForAllWorlds(Difficulty mode)
    {
        super.setDifficultyForAllWorlds(mode);

        // Also writes the difficulty into the client world, so the next tick sees no mismatch and does
        // not apply it again.
        if (this.minecraft.world != null)
        {
            this.minecraft.world.getWorldInfo().setDifficulty(mode);
        }
    }

    @Override
    public void setGameType(GameMode worldSettings)
    {
        // Only changes the default game mode handed out by the player list; settings is left
        // untouched.
        this.getPlayerList().setDefaultSpawn(worldSettings);
    }

    @Override
    public void stopServices()
    {
        super.stopServices();

        // Same teardown as in stopRunning; nulling the field makes whichever path runs second skip
        // it.
        if (this.lanThread != null)
        {
            this.lanThread.interrupt();
            this.lanThread = null;
        }
    }

    @Override
    protected void loadWorld(String levelName, String worldName, long seed, GeneratorType generatorType, String preset)
    {
        // Prepares the level and opens its storage. A stored profile is renamed to worldName, and
        // a new PlayerData is built from settings when the storage holds none.
        this.prepareLevel(levelName);
        WorldStorage storage = this.getSaveStorage().openStorage(levelName, true);
        this.checkLevelData(this.getLevelName(), storage);
        PlayerData info = storage.getDefaultProfile();
        // Three world slots, each paired with a 100-entry row of tick times.
        this.worlds = new ServerWorld[3];
        this.tickTimesPerWorld = new long[this.worlds.length][100];
        this.checkLevelData(this.getLevelName(), storage);

        if (info == null)
        {
            info = new PlayerData(this.settings, worldName);
        }
        else
        {
            info.setName(worldName);
        }

        for (int index = 0; index < this.worlds.length; ++index)
        {
            // slot 1 holds dimension -1, slot 2 dimension 1
            int dimension = 0;

            if (index == 1)
            {
                dimension = -1;
            }

            if (index == 2)
            {
                dimension = 1;
            }

            if (index == 0)
            {
                // Slot 0 is built from the storage and world info and then runs runTask with
                // settings. Slots 1 and 2 are built on top of worlds[0], so the loop must fill
                // slot 0 first.
                this.worlds[index] = (ServerWorld) (new DayNightTicker(this, storage, info, dimension, this.profiler)).initWorld();
                this.worlds[index].runTask(this.settings);
            }
            else
            {
                this.worlds[index] = (ServerWorld) (new SharedCacheLayer(this, storage, dimension, this.worlds[0], this.profiler)).initWorld();
            }

            // Each world gets its own WorldManager bound to this server.
            this.worlds[index].addWorldAccess(new WorldManager(this, this.worlds[index]));
        }

        // The player list needs the finished array, so it is initialised only after all three
        // slots are filled.
        this.getPlayerList().initialize(this.worlds);

        // A world with no stored difficulty takes the client's default difficulty.
        if (this.worlds[0].getWorldInfo().getDifficulty() == null)
        {
            this.updateGameType(this.minecraft.gameSettings.difficultyMode);
        }

        // Spawn chunks are placed last, once the worlds, player list and difficulty are all set.
        this.placeSpawnChunks();
    }

    @Override
    public boolean isDedicated()
    {
        return false;
    }

    public boolean supportsLan()
    {
        return true;
    }
}

/*
 * Tracks the connected players in a list and a UUID map, and drives their lifecycle: joining
 * through initializeConnection and addPlayer, dimension moves through moveToDimension or
 * transferPlayerToDimension, and leaving through playerLoggedOut. initialize must run before any
 * player data is loaded or saved, because it takes the data handler from the first world.
 * getLoginRejectionReason checks a login against two profile lists, the whitelist and the host
 * list, each backed by its own JSON file. Broadcast helpers walk the players list and push packets
 * over each player's connection. Per-player statistics managers are cached by UUID until logout.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class PlayerList
{
    /**
     * Formats the expiry dates appended to login rejection messages.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(ItemKeys.strings[~0x3cdc & 0x7e3]);

    /** The Minecraft server instance. */
    private final GameServer server;

    /** The stored list of operators  */
    private final OpList opList;

    /** The stored list of whitelisted users. */
    private final WhitelistList whitelist;
    /**
     * Holds the latest instance per UUID. moveToDimension overwrites it with the replacement, and
     * playerLoggedOut clears it only while it still points at the leaving instance.
     */
    private final Map<UUID, ServerPlayer> playersByUuid = Maps.newHashMap();

    /** The IPBanList instance. */
    private final HostCache bannedIps;
    /**
     * Statistics managers cached by UUID; getStatsFile fills the cache lazily and playerLoggedOut
     * drops entries.
     */
    private final Map<UUID, NodeStateFile> playerStats;

    /**
     * Ordered list of online players that every broadcast and name lookup walks.
     */
    private final List<ServerPlayer> players = Lists.newArrayList();
    private static final Logger LOGGER = LogManager.getLogger();
    public static final File bannedPlayersFile = new File(ItemKeys.strings[0x725 & ~0x3c56]);
    public static final File whitelistFile = new File(ItemKeys.strings[0xb22 & 0x23b2]);
    public static final File opsFile = new File(ItemKeys.strings[~0x7000 & 0x431f]);
    public static final File ipBanFile = new File(ItemKeys.strings[0x23a8 & 0x1324]);

    /**
     * The maximum number of players that can be connected at a time.  Defaults to 8.
     */
    protected int maxPlayers;
    private final ProfileBanList ops;
    private int viewDistance;
    private GameMode defaultSpawn;

    private boolean whitelistEnabled;

    /**
     * Counts sendPeriodicUpdate calls between latency broadcasts.
     */
    private int tickCounter;

    private MapDataSerializer playerDataHandler;
    /**
     * While set, canBypassWhitelist returns true for every profile.
     */
    private boolean bypassPlayerLimit;

    public PlayerList(GameServer server)
    {
        this.ops = new ProfileBanList(opsFile);
        this.bannedIps = new HostCache(ipBanFile);
        this.opList = new OpList(bannedPlayersFile);
        this.whitelist = new WhitelistList(whitelistFile);
        this.playerStats = Maps.<UUID, NodeStateFile>newHashMap();
        this.server = server;
        // The ProfileBanList and HostCache start disabled, while the other two lists keep the
        // default enabled flag.
        this.ops.setEnabled(false);
        this.bannedIps.setEnabled(false);
        this.maxPlayers = 8;
    }

    public void initialize(ServerWorld[] worlds)
    {
        // All player data goes through the first world's save handler, so worlds must not be empty
        // and this must run before loadPlayerData or savePlayerData.
        this.playerDataHandler = worlds[0].getSaveHandler().getDataHandler();
        // Border changes in the first world are broadcast to every player through the forwarder.
        worlds[0].getWorldBorder().addListener(new WorldEventForwarder(this));
    }

    public void switchWorld(ServerPlayer player, ServerWorld world)
    {
        // Adds the player to its current world's sleep tracker, after removing it from the
        // previous world's tracker when one is given, then loads the chunk under it.
        ServerWorld worldserver = player.getServerLevel();

        if (world != null)
        {
            world.getSleepTracker().removePlayer(player);
        }

        worldserver.getSleepTracker().addPlayer(player);
        // Shifting right by 4 turns a block coordinate into a chunk coordinate. posX 37.9 gives
        // block 37 and chunk 2; -17.2 gives block -17 and chunk -2, because the int cast truncates
        // toward zero and the shift rounds down.
        worldserver.chunkMap.getOrGenerateChunk((int)player.posX >> 4, (int)player.posZ >> 4);
    }

    public int getEncodedViewDistance()
    {
        return PlayerChunkMap.toBlockCoord(this.getViewDistance());
    }

    /** The entity tracker's name for getEncodedViewDistance: the view distance in blocks. */
    public int getEntityRange()
    {
        return this.getEncodedViewDistance();
    }

    public ServerPlayer moveToDimension(ServerPlayer player, int dimension, boolean conqueredEnd)
    {
        // Detaches the old instance from tracking, the sleep tracker and the player list before
        // its replacement is built.
        player.getServerLevel().getEntityTracker().untrackEntity(player);
        player.getServerLevel().getEntityTracker().removePlayer(player);
        player.getServerLevel().getSleepTracker().removePlayer(player);
        this.players.remove(player);
        // At once, as transferPlayerToDimension does: the new instance takes this one's id, and
        // entities are equal by id, so a dead twin left in its chunk would, when that chunk
        // unloads, take the new player out of the world's entity list with it.
        this.server.getWorld(player.dimension).removeEntityImmediately(player);
        // Bed and forced-spawn values are read before the dimension changes, so the new instance
        // can try the same bed.
        BlockPos bedPos = player.getSpawnBed();
        boolean spawnForced = player.isSpawnForced();
        // From here on, every getWorld(player.dimension) returns the target world.
        player.dimension = dimension;
        BlockBreakManager playerinteractionmanager = new BlockBreakManager(this.server.getWorld(player.dimension));
        ServerPlayer entityplayerobj = new ServerPlayer(this.server, this.server.getWorld(player.dimension), player.getGameProfile(), playerinteractionmanager);
        // The replacement inherits the connection, the copied state and the old entity id, so the
        // client keeps addressing the same entity.
        entityplayerobj.connection = player.connection;
        entityplayerobj.copyFrom(player, conqueredEnd);
        entityplayerobj.setEntityId(player.getEntityId());
        entityplayerobj.copyPersistentData(player);
        ServerWorld worldserver = this.server.getWorld(player.dimension);
        // Passing the old player keeps its game mode instead of the default.
        this.copyWorldState(entityplayerobj, player, worldserver);

        if (bedPos != null)
        {
            // When the bed yields no position, a SetExperience packet of kind 0 is sent instead
            // and no spawn point is set.
            BlockPos blockpos = EntityPlayer.findBedSpawn(this.server.getWorld(player.dimension), bedPos, spawnForced);

            if (blockpos != null)
            {
                // Centres the player on the block: a bed position at x 10, z -4 gives x 10.5, z
                // -3.5, with y raised by 0.1.
                entityplayerobj.setLocationAndAngles((float)blockpos.getX() + 0.5F, (float)blockpos.getY() + 0.1F, (float)blockpos.getZ() + 0.5F, 0.0F, 0.0F);
                entityplayerobj.setSpawnPoint(bedPos, spawnForced);
            }
            else
            {
                entityplayerobj.connection.sendPacket(new SetExperience(0, 0.0F));
            }
        }

        worldserver.chunkMap.getOrGenerateChunk((int)entityplayerobj.posX >> 4, (int)entityplayerobj.posZ >> 4);

        // Raises the player one block at a time until nothing collides, stopping once posY reaches
        // 256. A player at y 60 with three obstructed blocks above ends at y 63.
        while (!worldserver.getCollidingBoundingBoxes(entityplayerobj, entityplayerobj.getEntityBoundingBox()).isEmpty() && entityplayerobj.posY < 256.0D)
        {
            entityplayerobj.setPosition(entityplayerobj.posX, entityplayerobj.posY + 1.0D, entityplayerobj.posZ);
        }

        // The dimension packet goes out before the position, spawn and experience packets that
        // follow.
        entityplayerobj.connection.sendPacket(new EntityData(entityplayerobj.dimension, entityplayerobj.world.getDifficulty(), entityplayerobj.world.getLevelData().getCategory(), entityplayerobj.gameModeData.getMode()));
        BlockPos blockpos1 = worldserver.getSpawnPosition();
        entityplayerobj.connection.setPlayerLocation(entityplayerobj.posX, entityplayerobj.posY, entityplayerobj.posZ, entityplayerobj.rotationYaw, entityplayerobj.rotationPitch);
        entityplayerobj.connection.sendPacket(new BlockPositionPacket(blockpos1));
        entityplayerobj.connection.sendPacket(new ExperiencePacket(entityplayerobj.foodSaturation, entityplayerobj.totalExperience, entityplayerobj.foodLevel));
        this.sendWorldInfo(entityplayerobj, worldserver);
        // Registers the replacement everywhere the old instance was removed, and replaces its UUID
        // map entry.
        worldserver.getSleepTracker().addPlayer(entityplayerobj);
        worldserver.spawnEntity(entityplayerobj);
        this.players.add(entityplayerobj);
        this.playersByUuid.put(entityplayerobj.getUniqueID(), entityplayerobj);
        entityplayerobj.updateContainer();
        entityplayerobj.setHealth(entityplayerobj.getHealth());
        return entityplayerobj;
    }

    /**
     * Moves a living player to another dimension without recreating the player entity.
     */
    public void transferPlayerToDimension(ServerPlayer player, int dimension)
    {
        // The source dimension is kept for transferEntity, and player.dimension is switched before
        // the new world is looked up.
        int oldDimension = player.dimension;
        ServerWorld oldWorld = this.server.getWorld(player.dimension);
        player.dimension = dimension;
        ServerWorld newWorld = this.server.getWorld(player.dimension);
        player.connection.sendPacket(new EntityData(player.dimension, player.world.getDifficulty(), player.world.getLevelData().getCategory(), player.gameModeData.getMode()));
        // Removed from the old world at once, then marked not dead, so that transferEntity's alive
        // checks pass and it spawns into the new world.
        oldWorld.removeEntityImmediately(player);
        player.isDead = false;
        this.transferEntity(player, oldDimension, oldWorld, newWorld);
        // Runs after transferEntity has set the player's world to newWorld, and removes the player
        // from oldWorld's sleep tracker.
        this.switchWorld(player, oldWorld);
        player.connection.setPlayerLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
        player.gameModeData.setWorld(newWorld);
        this.sendWorldInfo(player, newWorld);
        this.refreshPlayer(player);

        // Sends one packet per active effect.
        for (EnchantmentInstance potioneffect : player.getActiveEffects())
        {
            player.connection.sendPacket(new LightInfoPacket(player.getEntityId(), potioneffect));
        }
    }

    public void untrackPlayer(ServerPlayer player)
    {
        player.getServerLevel().getSleepTracker().updatePlayerPosition(player);
    }

    public void initializeConnection(NetworkConnection networkManager, ServerPlayer player)
    {
        GameProfile gameprofile = player.getGameProfile();
        UserCache playerprofilecache = this.server.getUserCache();
        // Keeps the name cached for this UUID before the join, falling back to the current name,
        // so a rename can be announced below.
        GameProfile gameprofile1 = playerprofilecache.getProfile(gameprofile.getId());
        String s;

        if (gameprofile1 == null)
        {
            s = gameprofile.getName();
        }
        else
        {
            s = gameprofile1.getName();
        }

        // The current profile is cached only after the lookup, so the old name is still available
        // for the comparison.
        playerprofilecache.add(gameprofile);
        // Saved data is loaded first, because the next line picks the world from player.dimension.
        CompoundTag nbttagcompound = this.loadPlayerData(player);
        player.setWorld(this.server.getWorld(player.dimension));
        player.gameModeData.setWorld((ServerWorld)player.world);
        // Used when the connection reports no remote address.
        String s1 = ItemKeys.strings[0x230e & ~0x3cf0];

        if (networkManager.getRemoteAddress() != null)
        {
            s1 = networkManager.getRemoteAddress().toString();
        }

        LOGGER.info(player.getName() + StringTableQ.strings[0x21d0 & 0x7db] + s1 + ItemKeys.strings[0x371f & 0x434f] + player.getEntityId() + ItemKeys.strings[0x1f9a & 0x2351] + player.posX + StringTableQ.strings[0x18db & 0x46cf] + player.posY + StringTableQ.strings[0x4cb & 0x22ff] + player.posZ + StringTableQ.strings[0xcb & 0x495b]);
        ServerWorld worldserver = this.server.getWorld(player.dimension);
        PlayerData worldinfo = worldserver.getLevelData();
        BlockPos blockpos = worldserver.getSpawnPosition();
        // With no old player, the game mode comes from the configured default when one is set.
        this.copyWorldState(player, (ServerPlayer)null, worldserver);
        // Creates the play connection for this player; the packets below go out through it in the
        // order written.
        PlayerConnection nethandlerplayserver = new PlayerConnection(this.server, networkManager, player);
        nethandlerplayserver.sendPacket(new JoinGamePacket(player.getEntityId(), player.gameModeData.getMode(), worldinfo.isHardcore(), worldserver.provider.getDimensionId(), worldserver.getDifficulty(), this.getMaxPlayers(), worldinfo.getCategory(), worldserver.getGameRules().getBoolean(EndermiteStrings.strings[0xabc & ~0x7dc2])));
        nethandlerplayserver.sendPacket(new CustomPayloadPacket(ItemKeys.strings[0x1b15 & 0x67b9], (new PacketBuffer(Unpooled.buffer())).writeString(this.getServer().getServerName())));
        nethandlerplayserver.sendPacket(new DifficultyPacket(worldinfo.getDifficulty(), worldinfo.isDifficultyLocked()));
        nethandlerplayserver.sendPacket(new BlockPositionPacket(blockpos));
        nethandlerplayserver.sendPacket(new PlayerAbilitiesPacket3(player.abilities));
        nethandlerplayserver.sendPacket(new ByteValueData(player.inventory.selectedSlot));
        player.getAdvancementsTracker().markAllChanged();
        player.getAdvancementsTracker().sendAll(player);
        this.sendScoreboardData((ServerScoreboard)worldserver.getScoreboard(), player);
        this.server.resetStatusTimer();
        ChatMessage itextcomponent;

        // A name that differs from the cached one, ignoring case, selects the rename message that
        // carries both names.
        if (!player.getName().equalsIgnoreCase(s))
        {
            itextcomponent = new ChatMessage(ItemKeys.strings[0x3b2 & ~0x78e5], player.getDisplayName(), s);
        }
        else
        {
            itextcomponent = new ChatMessage(ItemKeys.strings[0x73f & ~0x7c2c], player.getDisplayName());
        }

        itextcomponent.getStyle().setAction(ActionTarget.ACTION_TARGET);
        this.sendToAllPlayers(itextcomponent);
        // The join message is sent before the player is added to the list, so the joining player
        // is not among its recipients.
        this.addPlayer(player);
        nethandlerplayserver.setPlayerLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
        this.sendWorldInfo(player, worldserver);

        // The text packet goes out only when the first message line is non-empty.
        if (this.server.getMotdLine1().length() > 0)
        {
            player.sendTextPacket(this.server.getMotdLine1(), this.server.getMotdLine2());
        }

        for (EnchantmentInstance potioneffect : player.getActiveEffects())
        {
            nethandlerplayserver.sendPacket(new LightInfoPacket(player.getEntityId(), potioneffect));
        }

        player.updateContainer();

        // Tag type 10 is an NBT compound. A saved mount is re-created and the player is set riding
        // it. forceSpawn is true only while the entity is added and linked.
        if (nbttagcompound != null && nbttagcompound.hasType(StringTableQ.strings[0x21ec & 0x10cb], 10))
        {
            Entity entity = EntityRegistry2.createFromNBT(nbttagcompound.getCompound(StringTableQ.strings[~0x3611 & 0x10d8]), worldserver);

            if (entity != null)
            {
                entity.forceSpawn = true;
                worldserver.spawnEntity(entity);
                player.mountEntity(entity);
                entity.forceSpawn = false;
            }
        }
    }

    protected void sendScoreboardData(ServerScoreboard scoreboardIn, ServerPlayer player)
    {
        // Sends every team, then each objective shown in display slots 0 to 18. The set keeps an
        // objective shown in several slots from being sent twice.
        Set<Objective> set = Sets.<Objective>newHashSet();

        for (ScorePlayerTeam scoreplayerteam : scoreboardIn.getTeams())
        {
            player.connection.sendPacket(new TeamUpdatePacket(scoreplayerteam, 0));
        }

        for (int i = 0; i < 19; ++i)
        {
            Objective scoreobjective = scoreboardIn.getObjectiveInSlot(i);

            if (scoreobjective != null && !set.contains(scoreobjective))
            {
                for (Packet packet : scoreboardIn.createAddPackets(scoreobjective))
                {
                    player.connection.sendPacket(packet);
                }

                set.add(scoreobjective);
            }
        }
    }

    public NodeStateFile getStatsFile(EntityPlayer player)
    {
        UUID uuid = player.getUniqueID();
        // Uses the cached manager when there is one; otherwise the file is located or migrated,
        // loaded and cached.
        NodeStateFile statisticsmanagerserver = uuid == null ? null : this.playerStats.get(uuid);

        if (statisticsmanagerserver == null)
        {
            // Statistics files live in a subdirectory of world 0's save root and are named by UUID
            // plus a suffix.
            File file1 = new File(this.server.getWorld(0).getSaveHandler().getRootDirectory(), ItemKeys.strings[~0x7c05 & 0x5ae9]);
            File file2 = new File(file1, uuid.toString() + StringTableQ.strings[0x33dd & 0x2c8]);

            // When no file named by UUID exists, a file named by the player name is renamed to it,
            // so statistics saved under the name carry over. The result of renameTo is not
            // checked.
            if (!file2.exists())
            {
                File file3 = new File(file1, player.getName() + StringTableQ.strings[~0x7907 & 0x12c9]);

                if (file3.exists() && file3.isFile())
                {
                    file3.renameTo(file2);
                }
            }

            // A manager is created and loaded even when neither file exists.
            statisticsmanagerserver = new NodeStateFile(this.server, file2);
            statisticsmanagerserver.load();
            this.playerStats.put(uuid, statisticsmanagerserver);
        }

        return statisticsmanagerserver;
    }

    public void sendWorldInfo(ServerPlayer playerIn, ServerWorld worldIn)
    {
        // The border always comes from the first world, whichever world is passed in.
        MovementVisitor worldborder = this.server.worlds[0].getWorldBorder();
        playerIn.connection.sendPacket(new MovementPacket(worldborder, MovementKind.INITIALIZE));
        playerIn.connection.sendPacket(new TimeUpdatePacket(worldIn.getWorldAge(), worldIn.getTimeOfDay(), worldIn.getGameRules().getBoolean(GhastNbtKeys.strings[0x8ff & 0x34e7])));

        // While it rains, three SetExperience packets go out with kinds 1, 7 and 8. The last two
        // carry the rain and thunder strengths, each read with argument 1.0.
        if (worldIn.isRaining())
        {
            playerIn.connection.sendPacket(new SetExperience(1, 0.0F));
            playerIn.connection.sendPacket(new SetExperience(7, worldIn.getRainStrength(1.0F)));
            playerIn.connection.sendPacket(new SetExperience(8, worldIn.getWeightedThunderStrength(1.0F)));
        }
    }

    public void sendToTeamMembers(EntityPlayer player, TextComponent message)
    {
        AbstractTeam team = player.getLootTable();

        if (team != null)
        {
            for (String s : team.getMemberNames())
            {
                // Members are looked up among online players by name, ignoring case. Offline
                // members and the sender are skipped.
                ServerPlayer entityplayer = this.getPlayerByName(s);

                if (entityplayer != null && entityplayer != player)
                {
                    entityplayer.showChatMessage(message);
                }
            }
        }
    }

    public void sendToTeamOrAll(EntityPlayer player, TextComponent message)
    {
        AbstractTeam team = player.getLootTable();

        if (team == null)
        {
            this.sendToAllPlayers(message);
        }
        else
        {
            for (int i = 0; i < this.players.size(); ++i)
            {
                ServerPlayer entityplayer = this.players.get(i);

                if (entityplayer.getLootTable() != team)
                {
                    entityplayer.showChatMessage(message);
                }
            }
        }
    }

    public String getPlayerListString(boolean includeUUID)
    {
        String result = StringTableQ.strings[0x221d & 0x4995];
        // Iterates a snapshot of the players list. The UUID is added between two extra strings
        // only when includeUUID is set.
        List<ServerPlayer> lst = Lists.newArrayList(this.players);

        for (int i = 0; i < lst.size(); ++i)
        {
            if (i > 0)
            {
                result = result + StringTableQ.strings[0x2eb & 0x40cb];
            }

            result = result + (lst.get(i)).getName();

            if (includeUUID)
            {
                result = result + StringTableQ.strings[~0x7bf8 & 0x22c7] + lst.get(i).getUniqueID().toString() + StringTableQ.strings[~0x6fb4 & 0x55b];
            }
        }

        return result;
    }

    public String[] getPlayerNames()
    {
        String[] astring = new String[this.players.size()];

        for (int i = 0; i < this.players.size(); ++i)
        {
            astring[i] = (this.players.get(i)).getName();
        }

        return astring;
    }

    public GameProfile[] getPlayerProfiles()
    {
        GameProfile[] agameprofile = new GameProfile[this.players.size()];

        for (int i = 0; i < this.players.size(); ++i)
        {
            agameprofile[i] = (this.players.get(i)).getGameProfile();
        }

        return agameprofile;
    }

    public CompoundTag loadPlayerData(ServerPlayer player)
    {
        CompoundTag nbttagcompound = this.server.worlds[0].getLevelData().getTag();
        CompoundTag nbttagcompound1;

        // The player whose name equals server.getWorldSeed() gets the tag stored in the first
        // world's level data when that tag exists. Everyone else is read through the data handler,
        // and whatever it returns is passed on.
        if (player.getName().equals(this.server.getWorldSeed()) && nbttagcompound != null)
        {
            player.loadFromTag(nbttagcompound);
            nbttagcompound1 = nbttagcompound;
            LOGGER.debug(ItemKeys.strings[0xb34 & 0x6314]);
        }
        else
        {
            nbttagcompound1 = this.playerDataHandler.loadPlayerData(player);
        }

        return nbttagcompound1;
    }

    /**
     * Writes the player's data and saves their statistics, if they are loaded.
     */
    protected void savePlayerData(ServerPlayer playerIn)
    {
        this.playerDataHandler.savePlayerData(playerIn);
        NodeStateFile statisticsmanagerserver = this.playerStats.get(playerIn.getUniqueID());

        if (statisticsmanagerserver != null)
        {
            statisticsmanagerserver.save();
        }
    }

    /**
     * Adds a player to the list, spawns it in its world and exchanges the player list entries with everyone.
     */
    public void addPlayer(ServerPlayer playerIn)
    {
        // The newcomer's ADD_PLAYER entry goes to every listed player, the newcomer included since
        // it was just added. The newcomer then receives one entry per listed player.
        this.players.add(playerIn);
        this.playersByUuid.put(playerIn.getUniqueID(), playerIn);
        this.sendPacketToAll(new PlayerInfoPacket(PlayerInfoAction.ADD_PLAYER, playerIn));
        this.server.getWorld(playerIn.dimension).spawnEntity(playerIn);
        // With a null previous world, the player is only added to its current world's sleep
        // tracker and its chunk is loaded.
        this.switchWorld(playerIn, (ServerWorld)null);

        for (int i = 0; i < this.players.size(); ++i)
        {
            ServerPlayer entityplayer = this.players.get(i);
            playerIn.connection.sendPacket(new PlayerInfoPacket(PlayerInfoAction.ADD_PLAYER, entityplayer));
        }
    }

    public void playerLoggedOut(ServerPlayer player)
    {
        player.addStat(Stats.LEAVE_GAME);
        this.savePlayerData(player);
        ServerWorld worldserver = player.getServerLevel();

        // The mount is taken out of the world after the player data has been saved.
        if (player.ridingEntity != null)
        {
            worldserver.removeEntity(player.ridingEntity);
            LOGGER.debug(ItemKeys.strings[~0x24ea & 0x2335]);
        }

        worldserver.removeEntityImmediately(player);
        worldserver.getSleepTracker().removePlayer(player);
        this.players.remove(player);
        UUID uuid = player.getUniqueID();

        // only forget the stored entry if it still belongs to this player instance
        if (this.playersByUuid.get(uuid) == player)
        {
            this.playersByUuid.remove(uuid);
            this.playerStats.remove(uuid);
        }

        // Sent after removal from the list, so the leaving player does not receive its own
        // REMOVE_PLAYER.
        this.sendPacketToAll(new PlayerInfoPacket(PlayerInfoAction.REMOVE_PLAYER, player));
    }

    /**
     * Moves an entity from one world to another, scaling its position between the nether and the overworld.
     */
    public void transferEntity(Entity entityIn, int dimension, ServerWorld oldWorld, ServerWorld toWorld)
    {
        double d0 = entityIn.posX;
        double d1 = entityIn.posZ;
        // The branches read entityIn.dimension as the destination and the dimension argument as
        // the source; transferPlayerToDimension sets them that way before calling.
        double d2 = 8.0D;
        float f = entityIn.rotationYaw;
        oldWorld.profiler.push(ItemKeys.strings[0x77f & 0x331c]);

        if (entityIn.dimension == -1)
        {
            // Destination -1 divides by 8: x 800 becomes 100 and z -1600 becomes -200, each then
            // clamped to 16 blocks inside the target border.
            d0 = MathHelper.clamp(d0 / d2, toWorld.getWorldBorder().getMinX() + 16.0D, toWorld.getWorldBorder().getMaxX() - 16.0D);
            d1 = MathHelper.clamp(d1 / d2, toWorld.getWorldBorder().getMinZ() + 16.0D, toWorld.getWorldBorder().getMaxZ() - 16.0D);
            entityIn.setLocationAndAngles(d0, entityIn.posY, d1, entityIn.rotationYaw, entityIn.rotationPitch);

            if (entityIn.isAlive())
            {
                oldWorld.addEntityChecked(entityIn, false);
            }
        }
        else if (entityIn.dimension == 0)
        {
            // Destination 0 multiplies by 8: x 100 becomes 800, clamped the same way.
            d0 = MathHelper.clamp(d0 * d2, toWorld.getWorldBorder().getMinX() + 16.0D, toWorld.getWorldBorder().getMaxX() - 16.0D);
            d1 = MathHelper.clamp(d1 * d2, toWorld.getWorldBorder().getMinZ() + 16.0D, toWorld.getWorldBorder().getMaxZ() - 16.0D);
            entityIn.setLocationAndAngles(d0, entityIn.posY, d1, entityIn.rotationYaw, entityIn.rotationPitch);

            if (entityIn.isAlive())
            {
                oldWorld.addEntityChecked(entityIn, false);
            }
        }
        else
        {
            BlockPos blockpos;

            // Any other destination places the entity at a spawn point of the target world, facing
            // yaw 90. That is the spawn position when the source is dimension 1 and the spawn
            // coordinate otherwise.
            if (dimension == 1)
            {
                blockpos = toWorld.getSpawnPosition();
            }
            else
            {
                blockpos = toWorld.getSpawnCoordinate();
            }

            d0 = (double)blockpos.getX();
            entityIn.posY = (double)blockpos.getY();
            d1 = (double)blockpos.getZ();
            entityIn.setLocationAndAngles(d0, entityIn.posY, d1, 90.0F, 0.0F);

            if (entityIn.isAlive())
            {
                oldWorld.addEntityChecked(entityIn, false);
            }
        }

        oldWorld.profiler.pop();

        // When the source is dimension 1, this block is skipped, so the entity is not spawned into
        // toWorld here and only its world reference changes below.
        if (dimension != 1)
        {
            oldWorld.profiler.push(ItemKeys.strings[~0x7c22 & 0x131f]);
            // Truncates to int and clamps to plus or minus 29,999,872, so a scaled x of
            // 40,000,000.7 becomes 29,999,872.
            int j = MathHelper.clampInt((int)d0, -29999872, 29999872);
            int i = MathHelper.clampInt((int)d1, -29999872, 29999872);

            if (entityIn.isAlive())
            {
                entityIn.setLocationAndAngles(j, entityIn.posY, i, entityIn.rotationYaw, entityIn.rotationPitch);
                toWorld.getChunkCache().refreshEntityChunk(entityIn, f);
                toWorld.spawnEntity(entityIn);
                toWorld.addEntityChecked(entityIn, false);
            }

            oldWorld.profiler.pop();
        }

        // Runs on every path, including for dead entities.
        entityIn.setWorld(toWorld);
    }

    public void refreshPlayer(ServerPlayer player)
    {
        player.onOpenInventory(player.inventoryContainer);
        player.resetHealthTracking();
        player.connection.sendPacket(new ByteValueData(player.inventory.selectedSlot));
    }

    /**
     * Returns the Minecraft server instance.
     */
    public GameServer getServer()
    {
        return this.server;
    }

    public int getCurrentPlayerCount()
    {
        return this.players.size();
    }

    public int getMaxPlayers()
    {
        return this.maxPlayers;
    }

    /**
     * Returns the names known to the player data handler of the first world.
     */
    public String[] getSavedPlayerNames()
    {
        return this.server.worlds[0].getSaveHandler().getDataHandler().getSaveKeys();
    }

    public boolean canBypassWhitelist(GameProfile profile)
    {
        // True for any profile in opList. It is also true for the player whose name matches the
        // world seed, ignoring case, when the seed is set and the first world allows commands.
        // While bypassPlayerLimit is set, it is true for everyone.
        return this.opList.containsKey(profile) || (this.server.isWorldSeedSet() && this.server.worlds[0].getLevelData().areCommandsAllowed() && this.server.getWorldSeed().equalsIgnoreCase(profile.getName())) || this.bypassPlayerLimit;
    }

    public OpList getBannedPlayers()
    {
        return this.opList;
    }

    /**
     * Whether the profile may join: always when the whitelist is off, otherwise only if it is listed.
     */
    public boolean canJoin(GameProfile profile)
    {
        // Listed means present in opList or in the whitelist.
        return !this.whitelistEnabled || this.opList.containsKey(profile) || this.whitelist.containsKey(profile);
    }

    /**
     * Returns the reason a login is refused, or null if it is allowed.
     */
    public String getLoginRejectionReason(SocketAddress address, GameProfile profile)
    {
        // Checks run in a fixed order: profile ban, whitelist, host list, then the player cap. The
        // first match decides the message.
        if (this.ops.isBanned(profile))
        {
            ProfileBanEntry userlistopsentry = this.ops.getEntry(profile);
            // Appends the entry's comment, and the formatted expiry date only when the entry has
            // one.
            String s1 = ItemKeys.strings[0x396 & 0x131e] + userlistopsentry.getComment();

            if (userlistopsentry.getExpiresDate() != null)
            {
                s1 = s1 + ItemKeys.strings[0x317 & ~0x7ca8] + dateFormat.format(userlistopsentry.getExpiresDate());
            }

            return s1;
        }
        else if (!this.canJoin(profile))
        {
            return ItemKeys.strings[0x1b1d & ~0x3cc5];
        }
        else if (this.bannedIps.contains(address))
        {
            HostEntry ipbanentry = this.bannedIps.get(address);
            String s = ItemKeys.strings[0x3dd & 0x431b] + ipbanentry.getComment();

            if (ipbanentry.getExpiresDate() != null)
            {
                s = s + ItemKeys.strings[0x3337 & 0x35f] + dateFormat.format(ipbanentry.getExpiresDate());
            }

            return s;
        }
        else
        {
            // With maxPlayers 8 and 8 players online, a ninth profile is refused unless
            // canBypassPlayerLimit allows it, and this class always returns false there.
            return this.players.size() >= this.maxPlayers && !this.canBypassPlayerLimit(profile) ? ItemKeys.strings[0x4b1e & 0x231a] : null;
        }
    }

    public boolean canBypassPlayerLimit(GameProfile profile)
    {
        return false;
    }

    public ServerPlayer recreatePlayer(GameProfile profile)
    {
        // Collects every online instance with the profile's UUID, plus the UUID map's instance if
        // it is not already among them, and disconnects each one.
        UUID uuid = EntityPlayer.getUUIDFromProfile(profile);
        List<ServerPlayer> list = Lists.<ServerPlayer>newArrayList();

        for (int i = 0; i < this.players.size(); ++i)
        {
            ServerPlayer entityplayermp = this.players.get(i);

            if (entityplayermp.getUniqueID().equals(uuid))
            {
                list.add(entityplayermp);
            }
        }

        ServerPlayer entityplayermp2 = this.playersByUuid.get(profile.getId());

        if (entityplayermp2 != null && !list.contains(entityplayermp2))
        {
            list.add(entityplayermp2);
        }

        for (ServerPlayer entityplayermp1 : list)
        {
            entityplayermp1.connection.disconnect(ItemKeys.strings[0x177b & ~0x7ce4]);
        }

        BlockBreakManager playerinteractionmanager = new BlockBreakManager(this.server.getWorld(0));
        // The fresh player is built in world 0 and is not added to players or playersByUuid here.
        return new ServerPlayer(this.server, this.server.getWorld(0), profile, playerinteractionmanager);
    }

    public ServerPlayer getPlayerByName(String username)
    {
        for (ServerPlayer entityplayermp : this.players)
        {
            // Returns the first match, ignoring case.
            if (entityplayermp.getName().equalsIgnoreCase(username))
            {
                return entityplayermp;
            }
        }

        return null;
    }

    public List<ServerPlayer> getPlayersByName(String playerNameIn)
    {
        List<ServerPlayer> list = Lists.<ServerPlayer>newArrayList();

        for (ServerPlayer entityplayer : this.players)
        {
            if (entityplayer.getAddress().equals(playerNameIn))
            {
                list.add(entityplayer);
            }
        }

        return list;
    }

    public ServerPlayer getPlayerByUuid(UUID playerUUID)
    {
        return this.playersByUuid.get(playerUUID);
    }

    public void setWhitelistEnabled(boolean enabled)
    {
        this.whitelistEnabled = enabled;
    }

    public List<ServerPlayer> getPlayers()
    {
        // Returns the live list, unlike getOnlinePlayers, so changes through it change the
        // broadcast targets.
        return this.players;
    }

    /**
     * Returns no player data by default.
     */
    public CompoundTag getHostPlayerData()
    {
        return null;
    }

    public void setDefaultSpawn(GameMode gamemode)
    {
        this.defaultSpawn = gamemode;
    }

    private void copyWorldState(ServerPlayer player, ServerPlayer oldPlayer, World world)
    {
        // Takes the old instance's mode first, otherwise the configured default. In every case
        // initializeGameMode is then called with the world's game mode.
        if (oldPlayer != null)
        {
            player.gameModeData.setGameMode(oldPlayer.gameModeData.getMode());
        }
        else if (this.defaultSpawn != null)
        {
            player.gameModeData.setGameMode(this.defaultSpawn);
        }

        player.gameModeData.initializeGameMode(world.getLevelData().getGameMode());
    }

    /**
     * Flushes all player data to disk.
     */
    public void saveAllPlayerData()
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            this.savePlayerData(this.players.get(i));
        }
    }

    public WhitelistList getWhitelist()
    {
        return this.whitelist;
    }

    public String[] getWhitelistedNames()
    {
        return this.whitelist.getKeys();
    }

    public ProfileBanList getOpsList()
    {
        return this.ops;
    }

    public String[] getBannedPlayerNames()
    {
        return this.opList.getKeys();
    }

    public HostCache getBannedIps()
    {
        return this.bannedIps;
    }

    public List<EntityPlayer> getOnlinePlayers()
    {
        return java.util.Collections.<EntityPlayer>unmodifiableList(this.players);
    }

    public HostCache getIpBanList()
    {
        return this.getBannedIps();
    }

    public HostCache getNameList()
    {
        return this.getBannedIps();
    }

    public ProfileBanList getProfileBanList()
    {
        return this.getOpsList();
    }

    public ProfileBanList getProfileList()
    {
        return this.getOpsList();
    }

    public OpList getOpList()
    {
        return this.getBannedPlayers();
    }

    public String[] getOpNames()
    {
        return this.getBannedPlayerNames();
    }

    public void addToList(GameProfile profile)
    {
        this.banPlayer(profile);
    }

    public void removeOp(GameProfile profile)
    {
        this.unbanPlayer(profile);
    }

    public boolean isListed(GameProfile profile)
    {
        return this.opList.containsKey(profile);
    }

    public String[] getAvailablePlayerNames()
    {
        return this.getSavedPlayerNames();
    }

    public void addToWhitelist(GameProfile profile)
    {
        this.whitelist.addEntry(new ProfileSkullData(profile));
    }

    public void removeFromWhitelist(GameProfile profile)
    {
        this.whitelist.removeEntry(profile);
    }

    public void reloadWhitelist() {}

    public void sendPeriodicUpdate()
    {
        // The counter is incremented before the test, so the latency update goes out on the 601st
        // call and the count then restarts: once every 601 calls.
        if (++this.tickCounter > 600)
        {
            this.sendPacketToAll(new PlayerInfoPacket(PlayerInfoAction.UPDATE_LATENCY, this.players));
            this.tickCounter = 0;
        }
    }

    public void sendPacketToAll(Packet packetIn)
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            (this.players.get(i)).connection.sendPacket(packetIn);
        }
    }

    public void sendToDimension(Packet packetIn, int dimensionId)
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            ServerPlayer entityplayer = this.players.get(i);

            if (entityplayer.dimension == dimensionId)
            {
                entityplayer.connection.sendPacket(packetIn);
            }
        }
    }

    public void sendToAll(TextComponent message, boolean isChat)
    {
        // The message also goes to the server itself. The chat flag becomes byte 1 for chat and 0
        // otherwise.
        this.server.sendMessage(message);
        byte b0 = (byte)(isChat ? 1 : 0);
        this.sendPacketToAll(new UseItemPacket(message, b0));
    }

    public void sendToAllPlayers(TextComponent message)
    {
        this.sendToAll(message, true);
    }

    public void sendToNearbyExcept(EntityPlayer except, double x, double y, double z, double radius, int dimension, Packet packetIn)
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            ServerPlayer entityplayer = this.players.get(i);

            if (entityplayer != except && entityplayer.dimension == dimension)
            {
                double d0 = x - entityplayer.posX;
                double d1 = y - entityplayer.posY;
                double d2 = z - entityplayer.posZ;

                // Compares squared distances to avoid a square root. With radius 4, a player at
                // offset (2, 2, 2) is reached because 12 < 16, but one at (3, 2, 2) is not because
                // 17 ≥ 16.
                if (d0 * d0 + d1 * d1 + d2 * d2 < radius * radius)
                {
                    entityplayer.connection.sendPacket(packetIn);
                }
            }
        }
    }

    public void sendToNearby(double x, double y, double z, double radius, int dimension, Packet packetIn)
    {
        this.sendToNearbyExcept((EntityPlayer)null, x, y, z, radius, dimension, packetIn);
    }

    public void sendToAllNear(double x, double y, double z, double radius, int dimension, Packet packetIn)
    {
        this.sendToNearby(x, y, z, radius, dimension, packetIn);
    }

    public void sendAll(Packet packetIn)
    {
        this.sendPacketToAll(packetIn);
    }

    public void unbanPlayer(GameProfile profile)
    {
        this.opList.removeEntry(profile);
    }

    public void banPlayer(GameProfile profile)
    {
        // The entry takes the server's op permission level and a flag read from the list through
        // isOp, and replaces any entry with the same key.
        this.opList.addEntry(new OpEntry(profile, this.server.getOpPermissionLevel(), this.opList.isOp(profile)));
    }

    public void setBypassPlayerLimit(boolean bypassPlayerLimitIn)
    {
        this.bypassPlayerLimit = bypassPlayerLimitIn;
    }

    /**
     * Sets the view distance and passes it on to every loaded world.
     */
    public void setViewDistance(int viewDistance)
    {
        this.viewDistance = viewDistance;

        // worlds may still be null, and single slots may be null; both cases are skipped.
        if (this.server.worlds != null)
        {
            for (ServerWorld worldserver : this.server.worlds)
            {
                if (worldserver != null)
                {
                    worldserver.getSleepTracker().setViewDistance(viewDistance);
                }
            }
        }
    }

    /**
     * Return the server's view distance.
     */
    public int getViewDistance()
    {
        return this.viewDistance;
    }

    public void disconnectAll()
    {
        for (int i = 0; i < this.players.size(); ++i)
        {
            this.players.get(i).connection.disconnect(ItemKeys.strings[0x5b5e & ~0x7c61]);
        }
    }
}

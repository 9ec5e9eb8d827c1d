/*
 * Server-side player that mirrors its own state to its client through connection and to other
 * watchers through the world's entity tracker. Each onUpdate drains the queued entity ids, sends
 * up to ten ready chunks, and keeps a spectator on its camera entity. tickPlayer compares health,
 * food, saturation and experience with cached last values and sends only what changed. Opening a
 * window bumps windowCounter, sends an open packet, builds the container, stamps its windowId and
 * registers this player as its listener, which then receives the IContainerListener callbacks
 * below. Stats go to the advancements file and to matching scoreboard objectives, and the game
 * mode lives in gameModeData.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ServerPlayer extends EntityPlayer
implements IContainerListener {
    /**
     * Id of the most recently opened window, kept in 1..100 by incrementWindowId. It stays 0 until
     * the first window opens.
     */
    private int windowCounter;
    /**
     * Last health plus absorption pushed to HEALTH scoreboard objectives. It starts at
     * Float.MIN_VALUE, so the first tickPlayer differs from it and updates the scores.
     */
    private float lastTotalHealth = Float.MIN_VALUE;
    /**
     * Sentinel that no real health should equal, so the first tickPlayer sends a health packet.
     * resetHealthTracking restores it to force a resend.
     */
    private float lastHealth = -1.0E8F;
    public double pickupDistance;
    private long lastActionTime = System.currentTimeMillis();
    private final NodeStateFile advancements;
    public PlayerConnection connection;
    /**
     * Counted down once per onUpdate and never reset in this class. While it is above 0,
     * attackEntityFrom refuses most damage.
     */
    private int invulnerableTicks = 60;
    public boolean seenCredits;
    public double movementSpeed;
    private DisplayMode2 spawnPoint;
    public int ticksSinceRest;
    /**
     * Large negative sentinel, so the first tickPlayer comparison against the real food level
     * fails and a health packet goes out.
     */
    private int lastFood = -99999999;
    public final BlockBreakManager gameModeData;
    /**
     * Compared with totalExperience in tickPlayer. The sentinels set here, in changeDimension, in
     * copyFrom and in the food and hunger hooks force the experience packet to be sent again.
     */
    private int lastExperience = -99999999;
    public boolean hideInventory;
    public final GameServer server;
    public final List<Player> pendingChunks = Lists.newLinkedList();
    /**
     * Ids of non-player entities queued by trackEntity. onUpdate empties the whole list into a
     * single packet each tick.
     */
    private final List<Integer> pendingEntityIds = Lists.newLinkedList();
    /**
     * Null means the player views from itself. getCameraEntity maps null to this.
     */
    private Entity spectatedEntity = null;
    /**
     * Starts true, so with nonzero saturation the first tickPlayer already sees a change.
     */
    private boolean lastSaturationZero = true;

    @Override
    public void sendPickupEvent(Entity entity) {
        // Broadcast to the trackers watching this player. The value 5 is what separates this event
        // from the mount (4), wake (2) and eat (3) events built the same way.
        this.getServerLevel().getEntityTracker().setEquipment(this, new SlotData(entity, 5));
    }

    @Override
    public void sendMountEvent(Entity entity) {
        this.getServerLevel().getEntityTracker().setEquipment(this, new SlotData(entity, 4));
    }

    @Override
    public void setCameraEntity(Entity entity) {
        // Spectators switch the view through setSpectatorTarget, which also syncs position to the
        // client. Other modes go to the base class.
        if (this.gameModeData.getMode() == GameMode.SPECTATOR) {
            this.setSpectatorTarget(entity);
        } else {
            super.setCameraEntity(entity);
        }
    }

    @Override
    public void closeContainer() {
        // The close packet uses the current window id, so it must be sent before closeContainerNow
        // swaps in the inventory container.
        this.connection.sendPacket(new CloseWindow(this.openContainer.windowId));
        this.closeContainerNow();
    }

    public void updateContainer() {
        this.openContainer.addListener(this);
    }

    @Override
    public void notifyCombatTracker(Entity entity, int n) {
        super.notifyCombatTracker(entity, n);
        // Pushes any container slot changes caused by the base handling right away instead of
        // waiting for the next onUpdate.
        this.openContainer.detectAndSendChanges();
    }

    private void incrementWindowId() {
        // Cycles 1, 2, ..., 100, 1 and never yields 0. For example, 100 % 100 + 1 = 1, and the
        // initial 0 gives 1.
        this.windowCounter = this.windowCounter % 100 + 1;
    }

    /**
     * When the owner flag is set, the mode from getGameType replaces the stored one.
     */
    @Override
    public void readEntityFromNBT(CompoundTag nbtTagCompound) {
        super.readEntityFromNBT(nbtTagCompound);
        // The game mode is only touched when the key is present with type 99. Otherwise the mode
        // already held by gameModeData is kept.
        if (nbtTagCompound.hasType(ItemKeys.strings[0x5e1 & 0x6063], 99)) {
            if (GameServer.getInstance().isGameModeForced()) {
                this.gameModeData.setMode(GameServer.getInstance().getGameType());
            } else {
                this.gameModeData.setMode(GameMode.byId(nbtTagCompound.getInt(ItemKeys.strings[~0x7f1e & 0x607b])));
            }
        }
    }

    /**
     * Players are announced at once. Other entity ids are queued and sent in batches by
     * onUpdate.
     */
    public void trackEntity(Entity entity) {
        if (entity instanceof EntityPlayer) {
            // A player's id is sent in its own one-element IntArrayData right away, without
            // waiting for the batch.
            this.connection.sendPacket(new IntArrayData(entity.getEntityId()));
        } else {
            this.pendingEntityIds.add(entity.getEntityId());
        }
    }

    public DisplayMode2 getSpawnPoint() {
        return this.spawnPoint;
    }

    @Override
    public void mountEntity(Entity entity) {
        Entity entity2 = this.ridingEntity;
        super.mountEntity(entity);
        // Packets are sent only when the vehicle actually changed, for example from none to a boat
        // or from a boat to none. Re-mounting the same entity sends nothing.
        if (entity != entity2) {
            this.connection.sendPacket(new PairedEntityPacket(0, this, this.ridingEntity));
            this.connection.setPlayerLocation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
        }
    }

    public void resetLastActionTime() {
        this.lastActionTime = GameServer.currentTimeMillis();
    }

    @Override
    public void preTick() {
        super.preTick();
        // Sends the combat tracker state tagged RESPAWN after the base pre-tick work.
        // sendVehicleState sends the same tracker with BY_DURATION.
        this.connection.sendPacket(new SlotPacket(this.getCombatTracker(), SlotKind.RESPAWN));
    }

    @Override
    public void sendItemList(Container container, List<ItemStack> items) {
        this.connection.sendPacket(new WindowItems(container.windowId, items));
        // Slot -1 of window -1 carries the stack held on the cursor, so the client's cursor stays
        // in step with the full window refresh just sent.
        this.connection.sendPacket(new SetSlot(-1, -1, this.inventory.getCarried()));
    }

    public void setSpawnFromPacket(TitlePacket packet) {
        this.spawnPoint = packet.getType();
        // Stores the packet's level as a byte in data watcher slot 10. Levels above 127 wrap to
        // negative values in the cast.
        this.getDataWatcher().updateObject(10, (byte)packet.getLevel());
    }

    @Override
    public boolean canSeePlayer(ServerPlayer serverPlayer) {
        // A spectator is visible to this player only while this player views from itself. A
        // spectating viewer sees no one else through the base check.
        if (serverPlayer.isSpectatorMode()) {
            return this.getCameraEntity() == this;
        }
        return !this.isSpectatorMode() && super.canSeePlayer(serverPlayer);
    }

    protected void checkAchievements() {
        // Only the block column matters; y is fixed at 0 and x and z are floored.
        String string = this.world.getBiomeAt(new BlockPos(MathHelper.floor(this.posX), 0, MathHelper.floor(this.posZ))).biomeName;
        JsonStringSet set3 = (JsonStringSet)this.getAdvancementsTracker().getComponent((Stat)Techs.tech2);
        // The visited-names set is created on first use and stored back as the tech2 component.
        if (set3 == null) {
            set3 = this.getAdvancementsTracker().setComponent(Techs.tech2, new JsonStringSet());
        }
        set3.add(string);
        // Cheap exit: the full comparison runs only when tech2 can still be unlocked and at least
        // as many names were visited as there are snowy biomes. For example, 2 visited names
        // against 3 snowy biomes returns here.
        if (!this.getAdvancementsTracker().isUnlockable(Techs.tech2) || set3.size() < Biome.snowyBiomes.size()) {
            return;
        }
        // remove every biome already visited; the stat is granted once none is left
        Set set2 = Sets.newHashSet(Biome.snowyBiomes);
        for (Iterator visited = set3.iterator(); visited.hasNext();) {
            String string2 = (String)visited.next();
            Iterator iterator = set2.iterator();
            while (iterator.hasNext()) {
                if (!((Biome)iterator.next()).biomeName.equals(string2)) continue;
                iterator.remove();
            }
            // The scan over visited names stops as soon as every snowy biome has been matched.
            if (!set2.isEmpty()) continue;
            break;
        }
        // Example: with snowy biomes A, B and C, and visited names A, C, D and B, set2 empties
        // once B is reached and tech2 is granted. If C was never visited, one entry stays and
        // nothing is granted.
        if (set2.isEmpty()) {
            this.addStat(Techs.tech2);
        }
    }

    @Override
    public BlockPos getPosition() {
        // Lifted by 0.5 on y, so a player standing exactly on a block boundary maps to the block
        // the feet occupy.
        return new BlockPos(this.posX, this.posY + 0.5, this.posZ);
    }

    public void setSpectatorTarget(Entity entity) {
        Entity entity2 = this.getCameraEntity();
        // Passing null returns the view to the player itself.
        this.spectatedEntity = entity == null ? this : entity;
        // Compared against the previous camera, so setting the same target twice sends no packet
        // and no position sync.
        if (entity2 != this.spectatedEntity) {
            this.connection.sendPacket(new EntityReferencePacket(this.spectatedEntity));
            // Moves the player to the target so that the server position and the client's camera
            // agree.
            this.setPositionSync(this.spectatedEntity.posX, this.spectatedEntity.posY, this.spectatedEntity.posZ);
        }
    }

    @Override
    public void wakeUp(boolean bl, boolean bl2, boolean bl3) {
        // The wake event is broadcast only when the player was actually asleep before the base
        // class clears the sleeping state.
        if (this.isSleeping()) {
            this.getServerLevel().getEntityTracker().setEquipment(this, new SlotData(this, 2));
        }
        super.wakeUp(bl, bl2, bl3);
        // The null check allows wakeUp to run before a connection is attached.
        if (this.connection != null) {
            this.connection.setPlayerLocation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
        }
    }

    public void resetHealthTracking() {
        this.lastHealth = -1.0E8f;
    }

    @Override
    public void sendAllContents(Container container, IInventory iInventory) {
        // One WindowProperty per field, sent in index order. An inventory with no fields sends
        // nothing.
        int n = 0;
        while (n < iInventory.getFieldCount()) {
            this.connection.sendPacket(new WindowProperty(container.windowId, n, iInventory.getField(n)));
            ++n;
        }
    }

    @Override
    public void changeDimension(int n) {
        // Entering dimension 1 while already in it takes the credits path. The player leaves the
        // world, seenCredits is set, and there is no transfer.
        if (this.dimension == 1 && n == 1) {
            this.addStat(Techs.tech7);
            this.world.removeEntity(this);
            this.seenCredits = true;
            this.connection.sendPacket(new SetExperience(4, 0.0f));
        } else {
            // Going from 0 to 1 first moves the client to the target world's spawn coordinate,
            // when one exists, before the transfer.
            if (this.dimension == 0 && n == 1) {
                this.addStat(Techs.tech17);
                BlockPos blockPos = this.server.getWorld(n).getSpawnCoordinate();
                if (blockPos != null) {
                    this.connection.setPlayerLocation(blockPos.getX(), blockPos.getY(), blockPos.getZ(), 0.0f, 0.0f);
                }
                n = 1;
            } else {
                this.addStat(Techs.tech8);
            }
            this.server.getPlayerList().transferPlayerToDimension(this, n);
            // Resets the cached values so the next tickPlayer sends experience, health and food
            // again for the new dimension.
            this.lastExperience = -1;
            this.lastHealth = -1.0f;
            this.lastFood = -1;
        }
    }

    public ServerWorld getServerLevel() {
        // Unchecked cast: this player is only valid in a ServerWorld.
        return (ServerWorld)this.world;
    }

    public TextComponent getNoneValue() {
        return null;
    }

    @Override
    public void sendPlayerAbilities() {
        // Guarded because this can be called before a connection is attached. Effect state is
        // synced only together with the abilities packet.
        if (this.connection != null) {
            this.connection.sendPacket(new PlayerAbilitiesPacket3(this.abilities));
            this.syncEffectsToWatcher();
        }
    }

    public ServerPlayer(GameServer server, ServerWorld serverWorld, GameProfile gameProfile, BlockBreakManager playerInteractionManager) {
        super(serverWorld, gameProfile);
        // Links the interaction manager back to this player before gameModeData is assigned, so
        // the two refer to each other from here on.
        playerInteractionManager.player = this;
        this.gameModeData = playerInteractionManager;
        BlockPos blockPos = serverWorld.getSpawnPosition();
        // Outside adventure mode, in worlds whose provider does not allow respawning there, the
        // spawn is scattered around the world spawn.
        if (!serverWorld.provider.canRespawnHere() && serverWorld.getWorldInfo().getGameMode() != GameMode.ADVENTURE) {
            // Example: a build height of 16 gives radius max(5, 10) = 10. A border distance of 7.9
            // floors to 7 and caps the radius at 7, so each offset falls in [-7, 6]. A border
            // distance of 1 or less forces radius 1, giving offsets -1 or 0.
            int n = Math.max(5, server.getMaxBuildHeight() - 6);
            int n2 = MathHelper.floor(serverWorld.getWorldBorder().getDistanceToEdgeAt(blockPos.getX(), blockPos.getZ()));
            if (n2 < n) {
                n = n2;
            }
            if (n2 <= 1) {
                n = 1;
            }
            // The radius is always at least 1 here, so nextInt(n * 2) gets a positive bound. The y
            // coordinate is taken from the topmost solid or liquid block.
            blockPos = serverWorld.getTopSolidOrLiquidBlock(blockPos.addCoords(this.rand.nextInt(n * 2) - n, 0, this.rand.nextInt(n * 2) - n));
        }
        this.server = server;
        this.advancements = server.getPlayerList().getStatsFile(this);
        this.fallDistance = 0.0f;
        this.setLocationAndAnglesAt(blockPos, 0.0f, 0.0f);
        // Steps up one block at a time out of any collision, stopping at y 255 even if the box
        // still collides there.
        while (!serverWorld.getCollidingBoundingBoxes(this, this.getEntityBoundingBox()).isEmpty() && this.posY < 255.0) {
            this.setPosition(this.posX, this.posY + 1.0, this.posZ);
        }
    }

    public void sendTextPacket(String string, String string2) {
        this.connection.sendPacket(new LinkPacket(string, string2));
    }

    public void refreshInventory() {
        // While hideInventory is set, neither the cursor stack here nor single slots in
        // sendSlotContents are sent.
        if (!this.hideInventory) {
            this.connection.sendPacket(new SetSlot(-1, -1, this.inventory.getCarried()));
        }
    }

    @Override
    protected void onEffectRemoved(EnchantmentInstance effect) {
        super.onEffectRemoved(effect);
        this.connection.sendPacket(new EntityStatusPacket(this.getEntityId(), effect));
    }

    @Override
    public void onDeath(ActionType damageSource) {
        // Broadcasts the death message only when this game rule is on. The team's visibility
        // setting then chooses the recipients, and having no team or ALWAYS means all players.
        if (this.world.getGameRules().getBoolean(ShaderStringTable.strings[0x3239 & ~0x7d80])) {
            AbstractTeam team = this.getLootTable();
            if (team != null && team.getDeathMessageVisibility() != NameTagVisibility.ALWAYS) {
                if (team.getDeathMessageVisibility() == NameTagVisibility.OTHER_TEAMS_ONLY) {
                    this.server.getPlayerList().sendToTeamOrAll(this, this.getCombatTracker().buildMessage());
                } else if (team.getDeathMessageVisibility() == NameTagVisibility.OWN_TEAM_ONLY) {
                    this.server.getPlayerList().sendToTeamMembers(this, this.getCombatTracker().buildMessage());
                }
            } else {
                this.server.getPlayerList().sendToAllPlayers(this.getCombatTracker().buildMessage());
            }
        }
        // Items are dropped only when this second game rule is off.
        if (!this.world.getGameRules().getBoolean(ShaderStringTable.strings[0x2a34 & 0x374])) {
            this.inventory.dropAll();
        }
        // Every DEATH_COUNT objective gets this player's score raised by one, and the score is
        // created if missing.
        for (Objective mj : this.world.getScoreboard().getObjectivesByCriteria(Criterion.DEATH_COUNT)) {
            Score score = this.getScoreboard().getOrCreateScore(this.getName(), mj);
            score.increment();
        }
        LivingEntity2 livingEntity = this.getKillCredit();
        if (livingEntity != null) {
            // A killer whose entity id has spawn-egg info earns that info's secondary stat for
            // this player.
            SpawnEggInfo eggInfo = EntityRegistry2.eggInfoById.get(EntityRegistry2.getEntityId(livingEntity));
            if (eggInfo != null) {
                this.addStat(eggInfo.secondaryStat);
            }
            livingEntity.awardKillScore(this, this.scoreValue);
        }
        this.addStat(NodeRegistry.plainNodeD);
        this.onStatAdded(NodeRegistry.durationNodeB);
        // The combat tracker is expired last, after the death message built from it has already
        // been sent.
        this.getCombatTracker().expire();
    }

    @Override
    protected void sendDeathPacket() {
        // Sent to this player's own client before the base death handling.
        this.connection.sendPacket(new EntityFlagsPacket(this, (byte)9));
        super.sendDeathPacket();
    }

    @Override
    protected void updateFallState(double d, boolean bl, Block block, BlockPos blockPos) {
    }

    public long getLastActionTime() {
        return this.lastActionTime;
    }

    @Override
    public void sendWindowProperty(Container container, int n, int n2) {
        this.connection.sendPacket(new WindowProperty(container.windowId, n, n2));
    }

    @Override
    public void copyFrom(EntityPlayer entityPlayer, boolean bl) {
        super.copyFrom(entityPlayer, bl);
        this.lastExperience = -1;
        this.lastHealth = -1.0f;
        this.lastFood = -1;
        // Entity ids still queued on the old player instance carry over, so they are still sent
        // from this instance.
        this.pendingEntityIds.addAll(((ServerPlayer)entityPlayer).pendingEntityIds);
    }

    @Override
    public void onFishHooked(IInventory iInventory) {
        // Any window other than the player's own inventory is closed first.
        if (this.openContainer != this.inventoryContainer) {
            this.closeContainer();
        }
        if (iInventory instanceof LootableInventory) {
            LootableInventory inventoryLargeChest = (LootableInventory)iInventory;
            // A locked lootable inventory that this player cannot open, unless spectating, gets a
            // chat message and a sound. The method then returns without opening a window or using
            // up a window id.
            if (inventoryLargeChest.hasLoot() && !this.canOpen(inventoryLargeChest.getLootTable()) && !this.isSpectatorMode()) {
                this.connection.sendPacket(new UseItemPacket(new ChatMessage(ItemKeys.strings[0x865 & 0x764], iInventory.getDisplayName()), (byte)2));
                this.connection.sendPacket(new SoundEffect(SoundKeys.strings[0x47fb & 0x371], this.posX, this.posY, this.posZ, 1.0f, 1.0f));
                return;
            }
        }
        this.incrementWindowId();
        // Interaction objects supply their own GUI id and build their own container. Any other
        // inventory opens with a fixed GUI key as a ChestContainer.
        if (iInventory instanceof IInteractionObject) {
            this.connection.sendPacket(new NamedSlot(this.windowCounter, ((IInteractionObject)iInventory).getGuiId(), iInventory.getDisplayName(), iInventory.getSizeInventory()));
            this.openContainer = ((IInteractionObject)iInventory).createContainer(this.inventory, this);
        } else {
            this.connection.sendPacket(new NamedSlot(this.windowCounter, ShaderStringTable.strings[0x773 & ~0x249d], iInventory.getDisplayName(), iInventory.getSizeInventory()));
            this.openContainer = new ChestContainer(this.inventory, iInventory, this);
        }
        // The id is stamped and the listener added only after the container exists, so any packets
        // sent through this listener carry the new id.
        this.openContainer.windowId = this.windowCounter;
        this.openContainer.addListener(this);
    }

    @Override
    public void writeEntityToNBT(CompoundTag nbtTagCompound) {
        super.writeEntityToNBT(nbtTagCompound);
        // Saved under the same key that readEntityFromNBT checks, as the mode's numeric id.
        nbtTagCompound.putInt(ItemKeys.strings[0x2461 & 0x19e3], this.gameModeData.getMode().getId());
    }

    public void sendInventory(Container container) {
        this.sendItemList(container, container.getInventory());
    }

    public void onOpenInventory(Container container) {
        this.sendInventory(container);
    }

    /**
     * Sneaking takes a spectator off its camera entity.
     */
    public boolean isSpectating() {
        return this.isSneaking();
    }

    @Override
    public void onStatAdded(Stat stat) {
        if (stat != null) {
            // Sets the stat back to 0 rather than raising it, and clears the score in every
            // objective linked to the stat.
            this.advancements.setLevel(this, stat, 0);
            for (Objective mj : this.getScoreboard().getObjectivesByCriteria(stat.getLink())) {
                Score score = this.getScoreboard().getOrCreateScore(this.getName(), mj);
                score.setScore(0);
            }
            // Updates are pushed to the client only when the file reports changes.
            if (this.advancements.isDirty()) {
                this.advancements.sendUpdates(this);
            }
        }
    }

    @Override
    public void sendVehicleState() {
        super.sendVehicleState();
        this.connection.sendPacket(new SlotPacket(this.getCombatTracker(), SlotKind.BY_DURATION));
    }

    private boolean isAllowedToInteract() {
        // Both canAttack and the damage exception in attackEntityFrom depend on the server's
        // online-mode flag.
        return this.server.isOnlineMode();
    }

    @Override
    public void setUsingItem(ItemStack itemStack, int n) {
        super.setUsingItem(itemStack, n);
        // Each link in the chain is checked for null. Only items whose use action is EAT broadcast
        // the event, and the base class state is updated first.
        if (itemStack != null && itemStack.getItem() != null && itemStack.getItem().getItemUseAction(itemStack) == UseAction.EAT) {
            this.getServerLevel().getEntityTracker().setEquipment(this, new SlotData(this, 3));
        }
    }

    @Override
    public void onTouchedBy(Merchant iMerchant) {
        // The current window is not closed here first, unlike in onFishHooked and onInteract.
        this.incrementWindowId();
        this.openContainer = new MerchantContainer(this.inventory, iMerchant, this.world);
        this.openContainer.windowId = this.windowCounter;
        this.openContainer.addListener(this);
        IInventory iInventory = ((MerchantContainer)this.openContainer).getMerchantInventory();
        TextComponent iChatComponent = iMerchant.getDisplayName();
        this.connection.sendPacket(new NamedSlot(this.windowCounter, ItemKeys.strings[~0x5f98 & 0x65], iChatComponent, iInventory.getSizeInventory()));
        RecipeList merchantRecipeList = iMerchant.getRecipes(this);
        // Recipes are sent after the open packet as a custom payload. The window id comes first as
        // an int, so the client can match the recipes to this window. With no recipes, no payload
        // is sent.
        if (merchantRecipeList != null) {
            PacketBuffer packetBuffer = new PacketBuffer(Unpooled.buffer());
            packetBuffer.writeInt(this.windowCounter);
            merchantRecipeList.writeToBuf(packetBuffer);
            this.connection.sendPacket(new CustomPayloadPacket(ItemKeys.strings[0x1866 & 0x2167], packetBuffer));
        }
    }

    @Override
    public void addStatInt(Stat stat, int n) {
        if (stat != null) {
            // Raises the stat by n and increases every linked objective score by the same n.
            this.advancements.addLevel(this, stat, n);
            for (Objective mj : this.getScoreboard().getObjectivesByCriteria(stat.getLink())) {
                Score score = this.getScoreboard().getOrCreateScore(this.getName(), mj);
                score.increase(n);
            }
            if (this.advancements.isDirty()) {
                this.advancements.sendUpdates(this);
            }
        }
    }

    public NodeStateFile getAdvancementsTracker() {
        return this.advancements;
    }

    @Override
    public SleepResult trySleep(BlockPos blockPos) {
        SleepResult enumStatus = super.trySleep(blockPos);
        // On success, trackers get the sleep packet, the client's location is synced, and the same
        // packet goes to this client too. Failed results only return the status.
        if (enumStatus == SleepResult.OK) {
            EntityRef packet = new EntityRef(this, blockPos);
            this.getServerLevel().getEntityTracker().setEquipment(this, packet);
            this.connection.setPlayerLocation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
            this.connection.sendPacket(packet);
        }
        return enumStatus;
    }

    @Override
    protected void onEffectChanged(EnchantmentInstance effect, boolean bl) {
        super.onEffectChanged(effect, bl);
        this.connection.sendPacket(new LightInfoPacket(this.getEntityId(), effect));
    }

    public void tickPlayer() {
        try {
            super.onUpdate();
            for (int i = 0; i < this.inventory.getSizeInventory(); ++i) {
                Packet packet;
                ItemStack itemStack = this.inventory.getStackInSlot(i);
                // Each slot holding an item with a GUI action may produce a packet. Empty slots,
                // items without an action, and null packets are skipped.
                if (itemStack == null || !itemStack.getItem().hasGuiAction() || (packet = ((ItemAction)itemStack.getItem()).getGuiAction(itemStack, this.world, this)) == null) continue;
                this.connection.sendPacket(packet);
            }
            // The health packet goes out when health, food level, or whether saturation is exactly
            // zero has changed. A change in nonzero saturation alone does not trigger it.
            if (this.getHealth() != this.lastHealth || this.lastFood != this.foodStats.getFoodLevel() || this.foodStats.getFoodSaturation() == 0.0f != this.lastSaturationZero) {
                this.connection.sendPacket(new UpdateHealth(this.getHealth(), this.foodStats.getFoodLevel(), this.foodStats.getFoodSaturation()));
                this.lastHealth = this.getHealth();
                this.lastFood = this.foodStats.getFoodLevel();
                this.lastSaturationZero = this.foodStats.getFoodSaturation() == 0.0f;
            }
            // Absorption counts toward the scoreboard value, so gaining absorption updates every
            // HEALTH objective even when plain health is unchanged.
            if (this.getHealth() + this.getAbsorbedDamage() != this.lastTotalHealth) {
                this.lastTotalHealth = this.getHealth() + this.getAbsorbedDamage();
                for (Objective mj : this.getScoreboard().getObjectivesByCriteria(Criterion.HEALTH)) {
                    this.getScoreboard().getOrCreateScore(this.getName(), mj).update(Arrays.asList(new EntityPlayer[]{this}));
                }
            }
            if (this.totalExperience != this.lastExperience) {
                this.lastExperience = this.totalExperience;
                this.connection.sendPacket(new ExperiencePacket(this.foodSaturation, this.totalExperience, this.foodLevel));
            }
            // Read as (ticksExisted % 20) * 5 == 0, this is true only on multiples of 20. At tick
            // 40 it gives 0 and the check runs; at tick 45 it gives 25 and the check is skipped.
            if (this.ticksExisted % 20 * 5 == 0 && !this.getAdvancementsTracker().isUnlocked(Techs.tech2)) {
                this.checkAchievements();
            }
        }
        catch (Throwable throwable) {
            // Any failure during the tick is wrapped in a crash report that carries this entity's
            // details.
            CrashReport crashReport = CrashReport.makeCrashReport(throwable, ItemKeys.strings[0x6062 & 0x10e6]);
            CrashReportCategory crashReportCategory = crashReport.addSection(ItemKeys.strings[~0x7990 & 0x4073]);
            this.addEntityCrashInfo(crashReportCategory);
            throw new WrappedException(crashReport);
        }
    }

    public Entity getCameraEntity() {
        return this.spectatedEntity == null ? this : this.spectatedEntity;
    }

    /**
     * The block checked is the one 0.2 below the feet. When it is air and the block
     * below is a fence, pane or gate, that lower block is used instead.
     */
    public void updateOnGround(double d, boolean bl) {
        int n = MathHelper.floor(this.posX);
        // Example: at posY 64.1 the checked block is floor(63.9) = 63.
        int n2 = MathHelper.floor(this.posY - (double)0.2f);
        int n3 = MathHelper.floor(this.posZ);
        BlockPos blockPos = new BlockPos(n, n2, n3);
        Block block = this.world.getBlockState(blockPos).getBlock();
        if (block.getMaterial() == Material.air) {
            Block block2 = this.world.getBlockState(blockPos.down()).getBlock();
            if (block2 instanceof FenceBlock || block2 instanceof ConnectedPaneBlock || block2 instanceof FenceGateBlock) {
                blockPos = blockPos.down();
                block = this.world.getBlockState(blockPos).getBlock();
            }
        }
        // Goes to the base implementation directly, since this class's own updateFallState
        // override is empty.
        super.updateFallState(d, bl, block, blockPos);
    }

    @Override
    public void onFoodChange(int n) {
        super.onFoodChange(n);
        // Forces the experience packet on the next tickPlayer.
        this.lastExperience = -1;
    }

    @Override
    public boolean isSpectatorMode() {
        return this.gameModeData.getMode() == GameMode.SPECTATOR;
    }

    @Override
    public boolean attackEntityFrom(ActionType damageSource, float f) {
        Entity entity;
        if (this.isInvulnerableTo(damageSource)) {
            return false;
        }
        // bl allows damage through during the invulnerable period. It needs spawn animals, online
        // mode, and a damage source with one specific name.
        boolean bl = this.server.isSpawnAnimals() && this.isAllowedToInteract() && StringTable3.strings[0x505d & 0x205f].equals(damageSource.name);
        // While invulnerableTicks is above 0, damage is refused unless bl holds or the source is
        // OUT_OF_WORLD. Starting at 60 and dropping once per tick, this lasts 60 ticks after
        // construction.
        if (!bl && this.invulnerableTicks > 0 && damageSource != ActionType.OUT_OF_WORLD) {
            return false;
        }
        if (damageSource instanceof EntityDamageSourceIndirect) {
            ProjectileArrow entityArrow;
            entity = damageSource.getTargetObject();
            // Indirect damage from a player, or from an arrow shot by one, is refused when
            // canAttack rejects that player.
            if (entity instanceof EntityPlayer && !this.canAttack((EntityPlayer)entity)) {
                return false;
            }
            if (entity instanceof ProjectileArrow && (entityArrow = (ProjectileArrow)entity).shooter instanceof EntityPlayer && !this.canAttack((EntityPlayer)entityArrow.shooter)) {
                return false;
            }
        }
        return super.attackEntityFrom(damageSource, f);
    }

    @Override
    public void onItemUsed(ItemStack itemStack) {
        if (itemStack.getItem() == Items.writtenBook) {
            // A written book triggers an empty custom payload. Other items send nothing.
            this.connection.sendPacket(new CustomPayloadPacket(ItemKeys.strings[0x556f & ~0x7f98], new PacketBuffer(Unpooled.buffer())));
        }
    }

    @Override
    public void showChatMessage(TextComponent component) {
        this.connection.sendPacket(new UseItemPacket(component));
    }

    public void setMovementInput(float f, float f2, boolean bl, boolean bl2) {
        // Input is applied only while riding.
        if (this.ridingEntity != null) {
            // Strafe and forward values outside [-1, 1] are ignored and keep their previous
            // values, while jump and sneak always apply.
            if (f >= -1.0f && f <= 1.0f) {
                this.moveStrafing = f;
            }
            if (f2 >= -1.0f && f2 <= 1.0f) {
                this.moveForward = f2;
            }
            this.isJumping = bl;
            this.setSneaking(bl2);
        }
    }

    public void closeContainerNow() {
        // Lets the container finish closing before the reference moves back to the player's
        // inventory. No packet is sent here.
        this.openContainer.onContainerClosed(this);
        this.openContainer = this.inventoryContainer;
    }

    @Override
    public boolean hasPermission(int n, String string) {
        OpEntry userlistopsentry;
        // One key is always granted while spawn animals is off. Four other keys are always
        // granted.
        if (StringTableQ.strings[~0x3d51 & 0x6ae].equals(string) && !this.server.isSpawnAnimals()) {
            return true;
        }
        if (ItemKeys.strings[0xa6a & 0x7068].equals(string) || ItemKeys.strings[0x469 & 0x607f].equals(string) || StringTableQ.strings[0x4b79 & ~0x7e04].equals(string) || StringTableQ.strings[~0x7d82 & 0x5b75].equals(string)) {
            return true;
        }
        // Otherwise a player passing canBypassWhitelist compares n against its entry's level, or
        // the server op level when there is no entry. Example: an op level of 4 passes n = 2.
        // Anyone else is refused.
        if (this.server.getPlayerList().canBypassWhitelist(this.getGameProfile())) {
            userlistopsentry = this.server.getPlayerList().getBannedPlayers().getEntry(this.getGameProfile());
            return userlistopsentry != null ? userlistopsentry.getLevel() >= n : this.server.getOpPermissionLevel() >= n;
        }
        return false;
    }

    @Override
    public void onInteract(Horse horse, IInventory iInventory) {
        if (this.openContainer != this.inventoryContainer) {
            this.closeContainer();
        }
        this.incrementWindowId();
        // The horse's entity id is included in the open packet so the client can tie the window to
        // that horse.
        this.connection.sendPacket(new NamedSlot(this.windowCounter, StringTable3.strings[0x20bb & 0x5ab], iInventory.getDisplayName(), iInventory.getSizeInventory(), horse.getEntityId()));
        this.openContainer = new HorseContainer(this.inventory, iInventory, horse, this);
        this.openContainer.windowId = this.windowCounter;
        this.openContainer.addListener(this);
    }

    @Override
    public boolean canAttack(EntityPlayer entityPlayer) {
        // Attacking other players is allowed only when online mode is on and the base rules also
        // allow it.
        return this.isAllowedToInteract() && super.canAttack(entityPlayer);
    }

    @Override
    public void onOpenInventory(MultiSlotDevice tileEntityCommandBlock) {
        // The block gets this player as its owner before its position is sent to the client.
        tileEntityCommandBlock.setOwner(this);
        this.connection.sendPacket(new ItemIdPacket(tileEntityCommandBlock.getPosition()));
    }

    @Override
    protected void onEffectAdded(EnchantmentInstance effect) {
        super.onEffectAdded(effect);
        this.connection.sendPacket(new LightInfoPacket(this.getEntityId(), effect));
    }

    /**
     * The address is cut between the first marker and the last marker. If the second marker is
     * absent, lastIndexOf returns -1 and substring throws.
     */
    public String getAddress() {
        String string = this.connection.connection.getRemoteAddress().toString();
        string = string.substring(string.indexOf(StringTableQ.strings[0x4807 & 0x406]) + 1);
        string = string.substring(0, string.lastIndexOf(StringTableQ.strings[0x5dfa & ~0x5c24]));
        return string;
    }

    @Override
    public void onExplosion(IInteractionObject iInteractionObject) {
        // Opens the object's window without closing the current one. The container is built by the
        // object itself.
        this.incrementWindowId();
        this.connection.sendPacket(new NamedSlot(this.windowCounter, iInteractionObject.getGuiId(), iInteractionObject.getDisplayName()));
        this.openContainer = iInteractionObject.createContainer(this.inventory, this);
        this.openContainer.windowId = this.windowCounter;
        this.openContainer.addListener(this);
    }

    @Override
    public void onHungerChange(int n) {
        super.onHungerChange(n);
        // Forces the experience packet on the next tickPlayer.
        this.lastExperience = -1;
    }

    public void tickRiding() {
        if (this.riddenByEntity != null) {
            // A rider is passed to its own mountEntity with this player as the argument.
            this.riddenByEntity.mountEntity(this);
        }
        // wakeUp is called with its first flag true and the other two false.
        if (this.sleeping) {
            this.wakeUp(true, false, false);
        }
    }

    @Override
    public void onTrade(GameMode worldSettings$GameMode) {
        this.gameModeData.setMode(worldSettings$GameMode);
        // The client learns the new mode id through a SetExperience packet with kind 3.
        this.connection.sendPacket(new SetExperience(3, worldSettings$GameMode.getId()));
        // Entering spectator mode dismounts the player. Any other mode returns the camera to the
        // player, which sends a packet only if it was elsewhere.
        if (worldSettings$GameMode == GameMode.SPECTATOR) {
            this.mountEntity((Entity)null);
        } else {
            this.setSpectatorTarget(this);
        }
        this.sendPlayerAbilities();
        this.markEffectsDirty();
    }

    /**
     * The entity tracker always checks the player again, whether or not it is a spectator.
     */
    @Override
    protected void syncEffectsToWatcher() {
        if (this.isSpectatorMode()) {
            // For a spectator, the data watchers are reset and flag four is set, instead of the
            // base effect sync.
            this.resetDataWatchers();
            this.setDataFlagFour(true);
        } else {
            super.syncEffectsToWatcher();
        }
        this.getServerLevel().getEntityTracker().refreshPlayer(this);
    }

    @Override
    public void onUnknownPacket(TextComponent iChatComponent) {
        this.connection.sendPacket(new UseItemPacket(iChatComponent));
    }

    @Override
    public void onUpdate() {
        List list;
        List list2;
        Iterator chunkIterator;
        this.gameModeData.tickBreaking();
        // Decremented every tick with no lower bound, so it keeps falling past 0 once the grace
        // period ends.
        --this.invulnerableTicks;
        if (this.hurtResistantTime > 0) {
            --this.hurtResistantTime;
        }
        this.openContainer.detectAndSendChanges();
        // A window the player can no longer interact with is closed with a packet.
        if (!this.world.isRemote && !this.openContainer.canInteractWith(this)) {
            this.closeContainer();
            this.openContainer = this.inventoryContainer;
        }
        while (!this.pendingEntityIds.isEmpty()) {
            // The batch size equals the queue size, so each tick sends the whole queue in one
            // packet and the loop runs once.
            int n = Math.min(this.pendingEntityIds.size(), Integer.MAX_VALUE);
            int[] nArray = new int[n];
            Iterator iterator = this.pendingEntityIds.iterator();
            int n2 = 0;
            while (iterator.hasNext() && n2 < n) {
                nArray[n2++] = (Integer)iterator.next();
                iterator.remove();
            }
            this.connection.sendPacket(new IntArrayData(nArray));
        }
        if (!this.pendingChunks.isEmpty()) {
            list2 = Lists.newArrayList();
            chunkIterator = this.pendingChunks.iterator();
            list = Lists.newArrayList();
            // at most 10 loaded and lit chunks are sent per tick
            while (chunkIterator.hasNext() && list2.size() < 10) {
                Player player = (Player)chunkIterator.next();
                // Null entries are dropped. Chunks that are unloaded, or not yet fully lit, stay
                // queued for a later tick and do not count toward the limit of 10.
                if (player != null) {
                    if (this.world.isLoaded(new BlockPos(player.chunkX << 4, 0, player.chunkZ << 4))) {
                        ChunkColumn chunk = this.world.getChunkFromChunkCoords(player.chunkX, player.chunkZ);
                        if (chunk.isLightComplete()) {
                            list2.add(chunk);
                            // Collects what lies in the chunk's 16 by 16 column, from y 0 to 256.
                            // Example: chunk (2, -1) covers x 32..48 and z -16..0.
                            list.addAll(((ServerWorld)this.world).getEntitiesWithinBounds(player.chunkX * 16, 0, player.chunkZ * 16, player.chunkX * 16 + 16, 256, player.chunkZ * 16 + 16));
                            chunkIterator.remove();
                        }
                    }
                    continue;
                }
                chunkIterator.remove();
            }
            if (!list2.isEmpty()) {
                // A single chunk goes in its own ChunkDataPacket, and two or more share one
                // ChunkBulk.
                if (list2.size() == 1) {
                    this.connection.sendPacket(new ChunkDataPacket((ChunkColumn)list2.get(0), true, 65535));
                } else {
                    this.connection.sendPacket(new ChunkBulk(list2));
                }
                // Update packets for the collected objects are sent after the chunk data itself,
                // then the tracker is told about each chunk.
                for (TileEntity tileEntity : (List<TileEntity>)list) {
                    this.sendChunk(tileEntity);
                }
                for (ChunkColumn chunk : (List<ChunkColumn>)list2) {
                    this.getServerLevel().getEntityTracker().updateChunkWatchers(this, chunk);
                }
            }
        }
        Entity camera = this.getCameraEntity();
        if (camera != this) {
            // If the target can no longer be spectated, the camera falls back to the player.
            // Otherwise the player follows the target's position and rotation.
            if (!camera.canBeSpectated()) {
                this.setSpectatorTarget(this);
            } else {
                this.setLocationAndAngles(camera.posX, camera.posY, camera.posZ, camera.rotationYaw, camera.rotationPitch);
                this.server.getPlayerList().untrackPlayer(this);
                // Sneaking ends spectating at the end of the tick.
                if (this.isSpectating()) {
                    this.setSpectatorTarget(this);
                }
            }
        }
    }

    @Override
    public void setPositionSync(double d, double d2, double d3) {
        // Only the client position is sent. The rotation is kept from this player.
        this.connection.setPlayerLocation(d, d2, d3, this.rotationYaw, this.rotationPitch);
    }

    @Override
    public void sendSlotContents(Container container, int n, ItemStack itemStack) {
        // Crafting result slots are never sent one by one, and nothing is sent while hideInventory
        // is set.
        if (!(container.getSlot(n) instanceof SlotCrafting) && !this.hideInventory) {
            this.connection.sendPacket(new SetSlot(container.windowId, n, itemStack));
        }
    }

    private void sendChunk(TileEntity tileEntity) {
        // Null objects, and objects that produce no update packet, are skipped.
        if (tileEntity != null) {
            Packet packet = tileEntity.createUpdatePacket();
            if (packet != null) {
                this.connection.sendPacket(packet);
            }
        }
    }
}

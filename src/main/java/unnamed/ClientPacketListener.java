package unnamed;

import com.google.common.collect.Maps;
import com.google.common.util.concurrent.Futures;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The client's listener in the PLAY state: applies what the server sends to the client's world,
 * player and screens, and sends the client's packets on its connection.
 */
public class ClientPacketListener implements PacketHandler {
   final NetworkConnection connection;
   private final GameProfile profile;
   private final Screen guiScreenServer;
   Minecraft minecraft;
   private World2 world;
   private boolean doneLoadingTerrain;
   /** The join sends every earned achievement first; only those in later updates were earned in play. */
   private boolean statsReceived;
   private final Map<UUID, DownloadRequest> playerInfoMap = Maps.newHashMap();
   private final Random random = new Random();

   public ClientPacketListener(Minecraft minecraft, Screen guiScreenServer, NetworkConnection connection, GameProfile profile) {
      this.minecraft = minecraft;
      this.guiScreenServer = guiScreenServer;
      this.connection = connection;
      this.profile = profile;
   }

   /**
    * Forgets the world, so a later packet can not reach a world that was left.
    */
   public void cleanup() {
      this.world = null;
   }

   public void sendPacket(Packet packet) {
      this.connection.sendPacket(packet);
   }

   public NetworkConnection getNetworkManager() {
      return this.connection;
   }

   public GameProfile getProfile() {
      return this.profile;
   }

   public Collection<DownloadRequest> getPlayerInfos() {
      return this.playerInfoMap.values();
   }

   public DownloadRequest getPlayerInfoById(UUID id) {
      return this.playerInfoMap.get(id);
   }

   /**
    * Null when no player of that name is listed.
    */
   public DownloadRequest getPlayerInfo(String name) {
      for (DownloadRequest info : this.playerInfoMap.values()) {
         if (info.getGameProfile().getName().equals(name)) {
            return info;
         }
      }
      return null;
   }

   @Override
   public void handle(TextComponent reason) {
      this.minecraft.loadWorld(null);
      this.minecraft.displayGuiScreen(new TextListScreen2(this.guiScreenServer, "disconnect.lost", reason));
   }

   // Entities -----------------------------------------------------------------------------------

   /**
    * The entity under the id, or null when the world has none (or no world is joined).
    */
   private Entity getEntity(int entityId) {
      return this.world == null ? null : this.world.getEntityByID(entityId);
   }

   private void placeNew(Entity entity, int entityId, int x, int y, int z, float yaw, float pitch) {
      entity.serverPosX = x;
      entity.serverPosY = y;
      entity.serverPosZ = z;
      entity.setPositionAndRotationDirect(x / 32.0, y / 32.0, z / 32.0, yaw, pitch);
      Entity[] parts = entity.getParts();
      if (parts != null) {
         // The parts take the ids that follow the entity's own.
         int offset = entityId - entity.getEntityId();
         for (Entity part : parts) {
            part.setEntityId(part.getEntityId() + offset);
         }
      }
      this.world.setEntityInSlot(entityId, entity);
   }

   @Override
   public void visit(ItemEntityPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      double x = packet.getX() / 32.0;
      double y = packet.getY() / 32.0;
      double z = packet.getZ() / 32.0;
      Entity entity = null;
      // Where the data names an owner or a potion, it is spent on that and no motion follows.
      int data = packet.getData();
      switch (packet.getType()) {
         case 2:
            entity = new ItemEntity(this.world);
            break;
         case 10:
            entity = Minecart.create(this.world, x, y, z, MinecartType.byId(data));
            break;
         case 1:
         case 3:
         case 4:
            // The motion fields carry the fireball's acceleration; it starts at rest.
            Element fireball = packet.getType() == 1 ? new Arrow(this.world) : packet.getType() == 3 ? new ThrownSnowball(this.world) : new ExplosiveProjectile(this.world);
            fireball.accelX = packet.getVelocityX() / 8000.0;
            fireball.accelY = packet.getVelocityY() / 8000.0;
            fireball.accelZ = packet.getVelocityZ() / 8000.0;
            entity = fireball;
            data = 0;
            break;
         case 5:
            entity = new ThrownEnderPearl(this.world, x, y, z);
            break;
         case 6:
            entity = new EnderEye(this.world);
            break;
         case 7:
            entity = new ThrownExpBottle(this.world, x, y, z);
            break;
         case 8:
            entity = new FireworkRocketEntity(this.world, x, y, z, null);
            break;
         case 9:
            entity = new Boat(this.world, x, y, z);
            break;
         case 11:
            entity = new Grenade(this.world, x, y, z, null);
            break;
         case 12:
            entity = new EntityFallingBlock(this.world, x, y, z, Block.getStateById(data));
            break;
         case 13:
            entity = new ExperienceOrb(this.world, x, y, z, data);
            break;
         case 14:
            entity = new PrimedTnt(this.world, x, y, z);
            break;
         case 15:
            entity = new ProjectileArrow(this.world, x, y, z);
            break;
         case 16:
            entity = new RegisteredEntity(this.world, x, y, z);
            break;
         case 62:
            entity = new ThrownEgg(this.world, x, y, z);
            break;
         case 73:
            entity = new ThrownPotion(this.world, x, y, z, data);
            data = 0;
            break;
         case 90:
            Entity angler = this.getEntity(data);
            if (angler instanceof EntityPlayer) {
               entity = new FishingHook(this.world, x, y, z, (EntityPlayer) angler);
            }
            data = 0;
            break;
         case 71:
            entity = new ItemFrame(this.world, new BlockPos(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z)), Direction.getHorizontal(packet.getData()));
            break;
         case 77:
            entity = new LeashKnot(this.world, new BlockPos(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z)));
            break;
         default:
            break;
      }
      if (entity == null) {
         return;
      }
      this.placeNew(entity, packet.getEntityId(), packet.getX(), packet.getY(), packet.getZ(), packet.getYaw() * 360 / 256.0F, packet.getPitch() * 360 / 256.0F);
      if (data > 0) {
         entity.setVelocity(packet.getVelocityX() / 8000.0, packet.getVelocityY() / 8000.0, packet.getVelocityZ() / 8000.0);
      }
   }

   @Override
   public void visit(MobSpawnPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      LivingEntity2 entity = (LivingEntity2) EntityRegistry2.createById(packet.getType(), this.world);
      if (entity == null) {
         return;
      }
      entity.setRotationYawHead(packet.getHeadPitch() * 360 / 256.0F);
      entity.setRenderYawOffset(packet.getHeadPitch() * 360 / 256.0F);
      entity.setVelocity(packet.getVelocityX() / 8000.0, packet.getVelocityY() / 8000.0, packet.getVelocityZ() / 8000.0);
      if (packet.getWatchedObjects() != null) {
         entity.getDataWatcher().updateObjects(packet.getWatchedObjects());
      }
      this.placeNew(entity, packet.getEntityId(), packet.getX(), packet.getY(), packet.getZ(), packet.getYaw() * 360 / 256.0F, packet.getPitch() * 360 / 256.0F);
   }

   @Override
   public void visit(EntitySpawnPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      RemotePlayerEntity player = new RemotePlayerEntity(this.world, this.getPlayerInfoById(packet.getPlayerId()).getGameProfile());
      int item = packet.getCurrentItem();
      player.inventory.setInventorySlotContents(player.inventory.selectedSlot, item == 0 ? null : new ItemStack(Item.getItemById(item), 1, 0));
      if (packet.getWatchedObjects() != null) {
         player.getDataWatcher().updateObjects(packet.getWatchedObjects());
      }
      this.placeNew(player, packet.getEntityId(), packet.getX(), packet.getY(), packet.getZ(), packet.getYaw() * 360 / 256.0F, packet.getPitch() * 360 / 256.0F);
   }

   @Override
   public void visit(NamedItemData packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Painting painting = new Painting(this.world, packet.getPosition(), Direction.getHorizontal(packet.getFacing()), packet.getTitle());
      this.world.setEntityInSlot(packet.getEntityId(), painting);
   }

   @Override
   public void visit(EntityTeleport packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      // Only lightning is sent this way.
      double x = packet.getX() / 32.0;
      double y = packet.getY() / 32.0;
      double z = packet.getZ() / 32.0;
      if (packet.isOnGround() == 1) {
         LightningBolt bolt = new LightningBolt(this.world, x, y, z);
         bolt.setEntityId(packet.getEntityId());
         bolt.rotationYaw = 0.0F;
         bolt.rotationPitch = 0.0F;
         this.world.addWeatherEffect(bolt);
      }
   }

   @Override
   public void visit(IntArrayData packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      for (int entityId : packet.getEntityIds()) {
         this.world.removeSlotStack(entityId);
      }
   }

   @Override
   public void visit(BaseEntityData packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = this.getEntity(packet.getEntityId());
      if (entity != null) {
         entity.setVelocity(packet.getMotionX() / 8000.0, packet.getMotionY() / 8000.0, packet.getMotionZ() / 8000.0);
      }
   }

   @Override
   public void visit(EntityMovePacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = this.getEntity(packet.getEntityId());
      if (entity == null) {
         return;
      }
      float yaw = packet.hasRotation() ? packet.getYaw() * 360 / 256.0F : entity.rotationYaw;
      float pitch = packet.hasRotation() ? packet.getPitch() * 360 / 256.0F : entity.rotationPitch;
      entity.serverPosX += packet.getMoveX();
      entity.serverPosY += packet.getMoveY();
      entity.serverPosZ += packet.getMoveZ();
      entity.setPositionAndRotation(entity.serverPosX / 32.0, entity.serverPosY / 32.0,
            entity.serverPosZ / 32.0, yaw, pitch, 3, false);
      entity.onGround = packet.isOnGround();
   }

   @Override
   public void visit(RelativeMovePacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.visit((EntityMovePacket) packet);
   }

   @Override
   public void visit(TimedEntityData packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = this.getEntity(packet.getEntityId());
      if (entity == null) {
         return;
      }
      entity.serverPosX = packet.getPosX();
      entity.serverPosY = packet.getPosY();
      entity.serverPosZ = packet.getPosZ();
      double x = packet.getPosX() / 32.0;
      double y = packet.getPosY() / 32.0;
      double z = packet.getPosZ() / 32.0;
      entity.setPositionAndRotation(x, y + 0.015625, z, packet.getYaw() * 360 / 256.0F, packet.getPitch() * 360 / 256.0F, 3, true);
      entity.onGround = packet.isOnGround();
   }

   @Override
   public void visit(EntityVariantPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = packet.resolve(this.world);
      if (entity instanceof LivingEntity2) {
         ((LivingEntity2) entity).setRenderYawOffset(packet.getVariant() * 360 / 256.0F);
      }
   }

   @Override
   public void visit(EntityFlagsPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = packet.resolve(this.world);
      if (entity != null) {
         entity.handleStatusUpdate(packet.getFlags());
      }
      ComboCounter.instance.onPacket(packet);
   }

   @Override
   public void visit(PairedEntityPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = this.getEntity(packet.getPrimaryId());
      Entity other = this.getEntity(packet.getSecondId());
      if (packet.getKind() == 0) {
         if (entity != null) {
            entity.mountEntity(other);
         }
      } else if (packet.getKind() == 1 && entity instanceof LivingEntity) {
         if (other != null) {
            ((LivingEntity) entity).bindEntity(other, false);
         } else {
            ((LivingEntity) entity).releaseBoundEntity(false, false);
         }
      }
   }

   @Override
   public void visit(EntryListPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = this.getEntity(packet.getEntityId());
      if (entity != null && packet.getEntries() != null) {
         List<WatchedObject> entries = packet.getEntries();
         // The own player's health (entry 6) reaches it through the health update, where
         // damagePlayer sees the drop; the list itself may be shared with other connections.
         if (entity == this.minecraft.player) {
            entries = new ArrayList<>(entries);
            entries.removeIf(entry -> entry.getIndex() == 6);
         }
         entity.getDataWatcher().updateObjects(entries);
      }
   }

   @Override
   public void visit(LightInfoPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = this.getEntity(packet.getEntityId());
      if (entity instanceof LivingEntity2) {
         EnchantmentInstance effect = new EnchantmentInstance(packet.getSkyLight(), packet.getDuration(), packet.getBlockLight(), false, packet.isActive());
         effect.setVisible(packet.isPermanent());
         ((LivingEntity2) entity).addEffect(effect);
      }
   }

   @Override
   public void visit(EntityStatusPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = this.getEntity(packet.getEntityId());
      if (entity instanceof LivingEntity2) {
         ((LivingEntity2) entity).removeEffectSilently(packet.getStatus());
      }
   }

   @Override
   public void visit(UpdateAttributesPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = this.getEntity(packet.getEntityId());
      if (!(entity instanceof LivingEntity2)) {
         return;
      }
      BaseAttributeMap map = ((LivingEntity2) entity).getAttributeMap();
      for (AttributeSnapshot snapshot : packet.getAttributes()) {
         AttributeInstance instance = map.getInstanceByName(snapshot.getName());
         if (instance == null) {
            instance = map.registerAttribute(new RangedAttribute(null, snapshot.getName(), 0.0, 2.2250738585072014E-308, Double.MAX_VALUE));
         }
         instance.setBaseValue(snapshot.getBase());
         instance.removeAllModifiers();
         for (AttributeModifier modifier : snapshot.getModifiers()) {
            instance.addModifier(modifier);
         }
      }
   }

   @Override
   public void visit(SetWindowSlotPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      // The entity's equipment: the id, the slot and the stack.
      Entity entity = this.getEntity(packet.getWindowId());
      if (entity != null) {
         entity.setEquipmentInSlot(packet.getSlot(), packet.getItem());
      }
   }

   @Override
   public void visit(SlotData packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = this.getEntity(packet.getEntityId());
      if (entity == null) {
         return;
      }
      switch (packet.getType()) {
         case 0:
            ((LivingEntity2) entity).startSwinging();
            break;
         case 1:
            entity.handleStatusUpdate((byte) 2);
            break;
         case 2:
            ((EntityPlayer) entity).wakeUp(false, false, false);
            break;
         case 4:
            this.minecraft.renderGlobal.addDiggingEffect(entity, EnumParticleTypes.CRIT);
            break;
         case 5:
            this.minecraft.renderGlobal.addDiggingEffect(entity, EnumParticleTypes.CRIT_MAGIC);
            break;
         default:
            break;
      }
   }

   @Override
   public void visit(EntityRef packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = this.getEntity(packet.getPlayerId());
      if (entity instanceof EntityPlayer) {
         ((EntityPlayer) entity).trySleep(packet.getBedPos());
      }
   }

   @Override
   public void visit(IntPairData packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity collected = this.getEntity(packet.getCollectedId());
      LivingEntity2 collector = (LivingEntity2) this.getEntity(packet.getCollectorId());
      if (collector == null) {
         collector = this.minecraft.player;
      }
      if (collected != null) {
         this.world.playSoundAtEntity(collected, CommonStrings.strings[417], 0.2F, ((this.random.nextFloat() - this.random.nextFloat()) * 0.7F + 1.0F) * 2.0F);
         this.minecraft.renderGlobal.addEffect(new TrailParticle(this.world, collected, collector, 0.5F));
         this.world.removeSlotStack(packet.getCollectedId());
      }
   }

   @Override
   public void visit(ItemStackPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = packet.resolve(this.world);
      if (entity != null) {
         entity.readFromNbt(packet.getStack());
      }
   }

   @Override
   public void visit(EntityReferencePacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Entity entity = packet.resolveEntity(this.world);
      if (entity != null) {
         this.minecraft.setRenderViewEntity(entity);
      }
   }

   // The player ----------------------------------------------------------------------------------

   @Override
   public void visit(JoinGamePacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.minecraft.playerController = new InteractionController(this.minecraft, this);
      // The packet's getters keep the names of its fields: the game mode stands under getDimension,
      // the dimension under getMaxPlayers, the difficulty under getGameMode.
      this.world = new World2(this, new GeneratorSettings(0L, packet.getDimension(), false, packet.isHardcore(), packet.getLevelType()),
            packet.getMaxPlayers(), packet.getGameMode(), this.minecraft.profiler);
      this.minecraft.gameSettings.difficulty = packet.getGameMode().getId();
      // The player has the server's id before it enters the world's sets, which hash it by id.
      if (this.minecraft.player == null) {
         this.minecraft.player = this.minecraft.playerController.newPlayerSession(this.world, new LevelTracker());
      }
      this.minecraft.player.setEntityId(packet.getEntityId());
      this.minecraft.loadWorld(this.world);
      this.minecraft.player.dimension = packet.getMaxPlayers();
      this.minecraft.player.movementInput = new KeyboardMovementState(this.minecraft.gameSettings);
      this.minecraft.playerController.setGameType(packet.getDimension());
      this.minecraft.gameSettings.syncEnabledParts();
   }

   @Override
   public void visit(EntityData packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      if (packet.getDimension() != this.minecraft.player.dimension) {
         this.doneLoadingTerrain = false;
         Scoreboard scoreboard = this.world.getScoreboard();
         this.world = new World2(this, new GeneratorSettings(0L, packet.getGameMode(), false, this.minecraft.world.getWorldInfo().isHardcore(),
               packet.getLevelType()), packet.getDimension(), packet.getDifficulty(), this.minecraft.profiler);
         this.world.setWorldInfo(scoreboard);
         this.minecraft.loadWorld(this.world);
      }
      this.respawnPlayer(packet.getDimension());
      this.minecraft.playerController.setGameType(packet.getGameMode());
   }

   /**
    * Puts a new player in place of the old one in the given dimension; it keeps the old one's id,
    * stats and watched data but its own health. Entities are equal by id, so the old one leaves the world at once and
    * the new one enters it with the id: a later removal of the old one would take the new one's
    * place in the world's sets.
    */
   private void respawnPlayer(int dimension) {
      ClientPlayer old = this.minecraft.player;
      this.world.removeEntityImmediately(old);
      ClientPlayer player = this.minecraft.playerController.newPlayerSession(this.world, old.getStatTracker());
      float health = player.getHealth();
      player.getDataWatcher().updateObjects(old.getDataWatcher().getAll());
      player.setHealth(health);
      player.dimension = dimension;
      this.minecraft.player = player;
      this.minecraft.setRenderViewEntity(player);
      player.setEntityId(old.getEntityId());
      this.world.spawnEntityInWorld(player);
      this.minecraft.playerController.resetRotation(player);
      player.movementInput = new KeyboardMovementState(this.minecraft.gameSettings);
      this.minecraft.playerController.setPlayerCapabilities(player);
   }

   @Override
   public void visit(PositionData packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      ClientPlayer player = this.minecraft.player;
      double x = packet.getX();
      double y = packet.getY();
      double z = packet.getZ();
      float yaw = packet.getYaw();
      float pitch = packet.getPitch();
      if (packet.getFlags().contains(RelativeFlag.X)) {
         x += player.posX;
      } else {
         player.motionX = 0.0;
      }
      if (packet.getFlags().contains(RelativeFlag.Y)) {
         y += player.posY;
      } else {
         player.motionY = 0.0;
      }
      if (packet.getFlags().contains(RelativeFlag.Z)) {
         z += player.posZ;
      } else {
         player.motionZ = 0.0;
      }
      if (packet.getFlags().contains(RelativeFlag.X_ROT)) {
         pitch += player.rotationPitch;
      }
      if (packet.getFlags().contains(RelativeFlag.Y_ROT)) {
         yaw += player.rotationYaw;
      }
      player.setLocationAndAngles(x, y, z, yaw, pitch);
      this.connection.sendPacket(new PlayerPositionRotationPacket(player.posX, player.getEntityBoundingBox().minY, player.posZ, player.rotationPitch, player.rotationYaw, false));
      if (!this.doneLoadingTerrain) {
         this.minecraft.player.prevPosX = this.minecraft.player.posX;
         this.minecraft.player.prevPosY = this.minecraft.player.posY;
         this.minecraft.player.prevPosZ = this.minecraft.player.posZ;
         this.doneLoadingTerrain = true;
         this.minecraft.displayGuiScreen(null);
      }
   }

   @Override
   public void visit(ByteValueData packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      if (packet.getSlot() >= 0 && packet.getSlot() < PlayerInventory.getHotbarSize()) {
         this.minecraft.player.inventory.selectedSlot = packet.getSlot();
      }
   }

   @Override
   public void visit(UpdateHealth packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.minecraft.player.damagePlayer(packet.getHealth());
      this.minecraft.player.getFoodStats().setFoodLevel(packet.getFood());
      this.minecraft.player.getFoodStats().setFoodSaturation(packet.getSaturation());
      // The player has died: the death screen offers respawning or leaving.
      if (packet.getHealth() <= 0.0F && !(this.minecraft.currentScreen instanceof MainMenuScreen)) {
         this.minecraft.displayGuiScreen(new MainMenuScreen());
      } else if (packet.getHealth() > 0.0F && this.minecraft.currentScreen instanceof MainMenuScreen) {
         // Respawned: the death screen that stayed open closes.
         this.minecraft.displayGuiScreen(null);
      }
   }

   @Override
   public void visit(ExperiencePacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.minecraft.player.setFoodStats(packet.getExperienceBar(), packet.getTotalExperience(), packet.getLevel());
   }

   @Override
   public void visit(PlayerAbilitiesPacket3 packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      DecayConfig abilities = this.minecraft.player.abilities;
      abilities.flying = packet.isFlying();
      abilities.isCreativeMode = packet.isCreative();
      abilities.invulnerable = packet.isInvulnerable();
      abilities.allowFlying = packet.isAllowFlying();
      abilities.setFlySpeed(packet.getFlySpeed());
      abilities.setWalkSpeed(packet.getWalkSpeed());
   }

   @Override
   public void visit(BlockPositionPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.minecraft.world.setSpawnPoint(packet.getPos());
   }

   @Override
   public void visit(SlotPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      // Combat events are for the server's log and the death message the chat already got; the
      // client's own death shows through its health.
   }

   @Override
   public void visit(SetExperience packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      // Game state changes: the reason stands under getLevel, its value under getExperienceBar.
      EntityPlayer player = this.minecraft.player;
      int reason = packet.getLevel();
      float value = packet.getExperienceBar();
      int valueInt = MathHelper.floor(value + 0.5F);
      if (reason >= 0 && reason < SetExperience.NAMES.length && SetExperience.NAMES[reason] != null) {
         player.showChatMessage(new ChatMessage(SetExperience.NAMES[reason]));
      }
      if (reason == 1) {
         this.world.getWorldInfo().setRaining(true);
         this.world.setThunderStrength(0.0F);
      } else if (reason == 2) {
         this.world.getWorldInfo().setRaining(false);
         this.world.setThunderStrength(1.0F);
      } else if (reason == 3) {
         this.minecraft.playerController.setGameType(GameMode.byId(valueInt));
      } else if (reason == 4) {
         this.minecraft.displayGuiScreen(new CreditsScreen());
      } else if (reason == 7) {
         this.world.setThunderStrength(value);
      } else if (reason == 8) {
         this.world.setRainStrength(value);
      } else if (reason == 10) {
         this.world.spawnParticle(EnumParticleTypes.MOB_APPEARANCE, player.posX, player.posY, player.posZ, 0.0, 0.0, 0.0, new int[0]);
      }
   }

   // The world -----------------------------------------------------------------------------------

   @Override
   public void visit(TimeUpdatePacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.minecraft.world.setTotalWorldTime(packet.getWorldAge());
      this.minecraft.world.setWorldTime(packet.getTimeOfDay());
   }

   @Override
   public void visit(DifficultyPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.minecraft.world.getWorldInfo().setDifficulty(packet.getDifficulty());
      this.minecraft.world.getWorldInfo().setDifficultyLocked(packet.isLocked());
   }

   @Override
   public void visit(ChunkDataPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      if (packet.isGroundUp()) {
         if (packet.getPrimaryBitMask() == 0) {
            this.world.setChunkLoaded(packet.getChunkX(), packet.getChunkZ(), false);
            return;
         }
         this.world.setChunkLoaded(packet.getChunkX(), packet.getChunkZ(), true);
      }
      this.world.markBlockRangeDirty(packet.getChunkX() << 4, 0, packet.getChunkZ() << 4, (packet.getChunkX() << 4) + 15, 256, (packet.getChunkZ() << 4) + 15);
      ChunkColumn chunk = this.world.getChunkFromChunkCoords(packet.getChunkX(), packet.getChunkZ());
      chunk.readFromBuffer(packet.getData(), packet.getPrimaryBitMask(), packet.isGroundUp());
      this.world.markBlockRangeForRenderUpdate(packet.getChunkX() << 4, 0, packet.getChunkZ() << 4, (packet.getChunkX() << 4) + 15, 256, (packet.getChunkZ() << 4) + 15);
      if (!packet.isGroundUp() || !(this.world.provider instanceof DefaultDimension)) {
         chunk.resetRelightCounter();
      }
   }

   @Override
   public void visit(ChunkBulk packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      for (int i = 0; i < packet.getChunkCount(); ++i) {
         int chunkX = packet.getChunkX(i);
         int chunkZ = packet.getChunkZ(i);
         this.world.setChunkLoaded(chunkX, chunkZ, true);
         this.world.markBlockRangeDirty(chunkX << 4, 0, chunkZ << 4, (chunkX << 4) + 15, 256, (chunkZ << 4) + 15);
         ChunkColumn chunk = this.world.getChunkFromChunkCoords(chunkX, chunkZ);
         chunk.readFromBuffer(packet.getData(i), packet.getBitMask(i), true);
         this.world.markBlockRangeForRenderUpdate(chunkX << 4, 0, chunkZ << 4, (chunkX << 4) + 15, 256, (chunkZ << 4) + 15);
         if (!(this.world.provider instanceof DefaultDimension)) {
            chunk.resetRelightCounter();
         }
      }
   }

   @Override
   public void visit(BlockChangePacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.world.setBlock(packet.getPosition(), packet.getBlockState());
   }

   @Override
   public void visit(MultiBlockChangePacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      for (BlockChangeRecord record : packet.getRecords()) {
         this.world.setBlock(record.getPosition(), record.getBlockState());
      }
   }

   @Override
   public void visit(BlockActionPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.world.addBlockEvent(packet.getPosition(), packet.getBlockType(), packet.getActionId(), packet.getActionParam());
   }

   @Override
   public void visit(BlockAction packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      // A block's break progress: the breaking entity's id, the block and the stage.
      this.world.sendBlockBreakProgress(packet.getBlockId(), packet.getPos(), packet.getData());
   }

   @Override
   public void visit(ItemPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      if (!this.world.isBlockLoaded(packet.getTarget(), false)) {
         return;
      }
      TileEntity tileEntity = this.world.getTileEntity(packet.getTarget());
      if (tileEntity != null && packet.getLevel() >= 1 && packet.getLevel() <= 6) {
         tileEntity.readPosition(packet.getData());
      }
   }

   @Override
   public void visit(PositionedItems packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      if (this.world.isBlockLoaded(packet.getPos(), false)) {
         TileEntity tileEntity = this.world.getTileEntity(packet.getPos());
         if (tileEntity instanceof MultiSlotDevice) {
            System.arraycopy(packet.getItems(), 0, ((MultiSlotDevice) tileEntity).slots, 0, 4);
            tileEntity.markDirty();
         }
      }
   }

   @Override
   public void visit(ItemIdPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      TileEntity tileEntity = this.world.getTileEntity(packet.getTarget());
      if (!(tileEntity instanceof MultiSlotDevice)) {
         tileEntity = new MultiSlotDevice();
         tileEntity.setWorld(this.world);
         tileEntity.setPosition(packet.getTarget());
      }
      this.minecraft.player.onOpenInventory((MultiSlotDevice) tileEntity);
   }

   @Override
   public void visit(Explosion packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      ActionSource explosion = new ActionSource(this.minecraft.world, null, packet.getX(), packet.getY(), packet.getZ(), packet.getRadius(), false, true);
      explosion.getAffectedBlocks().addAll(packet.getAffectedBlocks());
      explosion.doExplosionB(true);
      this.minecraft.player.motionX += packet.getKnockbackX();
      this.minecraft.player.motionY += packet.getKnockbackY();
      this.minecraft.player.motionZ += packet.getKnockbackZ();
   }

   @Override
   public void visit(Effect packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      if (packet.isDisableRelative()) {
         this.minecraft.world.playBroadcastSound(packet.getEffectId(), packet.getPos(), packet.getData());
      } else {
         this.minecraft.world.playAuxSFX(packet.getEffectId(), packet.getPos(), packet.getData());
      }
   }

   @Override
   public void visit(SoundEffect packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.minecraft.world.playSound(packet.getX(), packet.getY(), packet.getZ(), packet.getType(), packet.getVolume(), packet.getPitch(), false);
   }

   @Override
   public void visit(ParticleEffect packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      if (packet.getCount() == 0) {
         double speed = packet.getSpeed();
         this.world.spawnParticleWithOverride(packet.getParticleType(), packet.isLongDistance(), packet.getX(), packet.getY(), packet.getZ(),
               speed * packet.getOffsetX(), speed * packet.getOffsetY(), speed * packet.getOffsetZ(), packet.getArgs());
         return;
      }
      for (int i = 0; i < packet.getCount(); ++i) {
         double dx = this.random.nextGaussian() * packet.getOffsetX();
         double dy = this.random.nextGaussian() * packet.getOffsetY();
         double dz = this.random.nextGaussian() * packet.getOffsetZ();
         double mx = this.random.nextGaussian() * packet.getSpeed();
         double my = this.random.nextGaussian() * packet.getSpeed();
         double mz = this.random.nextGaussian() * packet.getSpeed();
         this.world.spawnParticleWithOverride(packet.getParticleType(), packet.isLongDistance(), packet.getX() + dx, packet.getY() + dy, packet.getZ() + dz, mx, my, mz, packet.getArgs());
      }
   }

   @Override
   public void visit(MapData packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      MapDataState state = MapItem.createMapData(packet.getMapId(), this.minecraft.world);
      packet.applyTo(state);
      this.minecraft.ingameOverlay.getMapRenderer().updateMapTexture(state);
   }

   @Override
   public void visit(MovementPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      packet.apply(this.world.getWorldBorder());
   }

   // Windows -------------------------------------------------------------------------------------

   @Override
   public void visit(NamedSlot packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      ClientPlayer player = this.minecraft.player;
      if (!packet.hasCount()) {
         // A window with no slots of its own: the name tells its kind.
         player.onExplosion(new NamedTypedHolder(packet.getName(), packet.getItem()));
         player.openContainer.windowId = packet.getWindowId();
         return;
      }
      if (packet.getName().equals(StringTable3.strings[171])) {
         Entity entity = this.getEntity(packet.getData());
         if (entity instanceof Horse) {
            player.onInteract((Horse) entity, new InventoryBasic(packet.getItem(), packet.getCount()));
            player.openContainer.windowId = packet.getWindowId();
         }
         return;
      }
      if (packet.getName().equals(ItemKeys.strings[~0x5f98 & 0x65])) {
         player.onTouchedBy(new ClientMerchant(player, packet.getItem()));
         player.openContainer.windowId = packet.getWindowId();
         return;
      }
      player.onFishHooked(new NamedValueMap(packet.getName(), packet.getItem(), packet.getCount()));
      player.openContainer.windowId = packet.getWindowId();
   }

   @Override
   public void visit(CloseWindow packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.minecraft.player.clearDeathState();
   }

   @Override
   public void visit(SetSlot packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      EntityPlayer player = this.minecraft.player;
      if (packet.getWindowId() == -1) {
         player.inventory.setCarried(packet.getItem());
      } else if (packet.getWindowId() == 0 && packet.getSlot() >= 36 && packet.getSlot() < 45) {
         ItemStack old = player.inventoryContainer.getSlot(packet.getSlot()).peekStack();
         if (packet.getItem() != null && (old == null || old.stackSize < packet.getItem().stackSize)) {
            packet.getItem().cooldown = 5;
         }
         player.inventoryContainer.putStackInSlot(packet.getSlot(), packet.getItem());
      } else if (packet.getWindowId() == 0) {
         // Window 0 is the player's own container whatever screen is open; the creative screen's list has id 0 too.
         player.inventoryContainer.putStackInSlot(packet.getSlot(), packet.getItem());
      } else if (packet.getWindowId() == player.openContainer.windowId) {
         player.openContainer.putStackInSlot(packet.getSlot(), packet.getItem());
      }
   }

   @Override
   public void visit(WindowItems packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      EntityPlayer player = this.minecraft.player;
      if (packet.getWindowId() == 0) {
         player.inventoryContainer.putStacksInSlots(packet.getItems());
      } else if (packet.getWindowId() == player.openContainer.windowId) {
         player.openContainer.putStacksInSlots(packet.getItems());
      }
   }

   @Override
   public void visit(WindowProperty packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      EntityPlayer player = this.minecraft.player;
      if (player.openContainer != null && player.openContainer.windowId == packet.getWindowId()) {
         player.openContainer.updateProgressBar(packet.getProperty(), packet.getValue());
      }
   }

   @Override
   public void visit(ConfirmTransaction packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Container container = null;
      EntityPlayer player = this.minecraft.player;
      if (packet.getWindowId() == 0) {
         container = player.inventoryContainer;
      } else if (packet.getWindowId() == player.openContainer.windowId) {
         container = player.openContainer;
      }
      if (container != null && !packet.isAccepted()) {
         // A refused click is answered so the server resends the window.
         this.sendPacket(new ConfirmTransactionPacket(packet.getWindowId(), packet.getActionNumber(), true));
      }
   }

   // Chat, lists and the server -----------------------------------------------------------------

   @Override
   public void visit(PingPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.sendPacket(new CounterPacket(packet.getId()));
   }

   @Override
   public void visit(UseItemPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      // A chat line: 2 is the line above the hotbar, the others go to the chat.
      if (packet.getHand() == 2) {
         this.minecraft.ingameGUI.setOverlayComponent(packet.getItem(), false);
      } else {
         this.minecraft.ingameGUI.getChatHud().printChatMessage(packet.getItem());
         if (ChatFilterModule.instance.isEnabled()) ChatFilterModule.instance.onChatMessage(packet.getItem());
         if (KeywordAlertModule.instance.isEnabled()) KeywordAlertModule.instance.onChatMessage(packet.getItem());
      }
   }

   @Override
   public void visit(ChatPacket2 packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.connection.disconnect(packet.getComponent());
   }

   @Override
   public void visit(IntValuePacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      if (!this.connection.isLocal()) {
         this.connection.setCompressionThreshold(packet.getValue());
      }
   }

   @Override
   public void visit(PlayerInfoPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      for (PlayerInfoEntry entry : packet.getEntries()) {
         if (packet.getAction() == PlayerInfoAction.REMOVE_PLAYER) {
            this.playerInfoMap.remove(entry.getProfile().getId());
            continue;
         }
         DownloadRequest info = this.playerInfoMap.get(entry.getProfile().getId());
         if (packet.getAction() == PlayerInfoAction.ADD_PLAYER) {
            info = new DownloadRequest(entry);
            this.playerInfoMap.put(info.getGameProfile().getId(), info);
         }
         if (info == null) {
            continue;
         }
         switch (packet.getAction()) {
            case UPDATE_GAME_MODE:
               info.setGameMode(entry.getGameMode());
               break;
            case UPDATE_LATENCY:
               info.setResponseTime(entry.getPing());
               break;
            case UPDATE_DISPLAY_NAME:
               info.setPublicKey(entry.getDisplayName());
               break;
            default:
               break;
         }
      }
   }

   @Override
   public void visit(PairPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      this.minecraft.ingameGUI.getHudItems().setHeader(packet.getFirst().getUnformattedText().isEmpty() ? null : packet.getFirst());
      this.minecraft.ingameGUI.getHudItems().setFooter(packet.getSecond().getUnformattedText().isEmpty() ? null : packet.getSecond());
   }

   @Override
   public void visit(TypedMessage packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      TypedMessage.Type type = packet.getType();
      String title = null;
      String subtitle = null;
      String text = packet.getMessage() != null ? packet.getMessage().getUnformattedText() : "";
      switch (type) {
         case TITLE:
            title = text;
            break;
         case SUBTITLE:
            subtitle = text;
            break;
         case RESET:
            this.minecraft.ingameGUI.setTitles("", "", -1, -1, -1);
            this.minecraft.ingameGUI.resetTitleTimes();
            return;
         default:
            break;
      }
      this.minecraft.ingameGUI.setTitles(title, subtitle, packet.getFadeInTime(), packet.getDisplayTime(), packet.getFadeOutTime());
   }

   @Override
   public void visit(StringArrayPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      if (this.minecraft.currentScreen instanceof GuiChat) {
         ((GuiChat) this.minecraft.currentScreen).onAutocompleteResults(packet.getNames());
      }
   }

   @Override
   public void visit(CountMapPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      for (Map.Entry<Stat, Integer> entry : packet.getCounts().entrySet()) {
         // An achievement taken just now slides in its notice.
         if (this.statsReceived && entry.getKey() instanceof Tech && entry.getValue() > 0 && this.minecraft.player.getStatTracker().getLevel(entry.getKey()) == 0) {
            this.minecraft.achievementNotice.show((Tech) entry.getKey());
         }
         this.minecraft.player.getStatTracker().setLevel(this.minecraft.player, entry.getKey(), entry.getValue());
      }
      this.statsReceived = true;
   }

   @Override
   public void visit(CustomPayloadPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      // The merchant's offers, led by the window id, and the order to open the held book; other
      // channels carry nothing the client acts on.
      PacketBuffer payload = packet.getPayload();
      if (ItemKeys.strings[102].equals(packet.getChannel())) {
         int windowId = payload.readInt();
         if (this.minecraft.currentScreen instanceof RecipeScreen && windowId == this.minecraft.player.openContainer.windowId) {
            ((RecipeScreen) this.minecraft.currentScreen).getContainer().setRecipes(RecipeList.readRecipes(payload));
         }
      } else if (ItemKeys.strings[103].equals(packet.getChannel())) {
         ItemStack stack = this.minecraft.player.getHeldItem();
         if (stack != null && stack.getItem() == Items.writtenBook) {
            this.minecraft.displayGuiScreen(new BookEditScreen(this.minecraft.player, stack, false));
         }
      }
      payload.release();
   }

   @Override
   public void visit(LinkPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      final String url = packet.getUrl();
      final String hash = packet.getTitle();
      if (url.startsWith("level://")) {
         // A pack from the save folder of the world being played.
         File saves = new File(this.minecraft.gameDir, "saves");
         File pack = new File(saves, url.substring("level://".length()));
         if (pack.toPath().toAbsolutePath().normalize().startsWith(saves.toPath().toAbsolutePath().normalize()) && pack.isFile()) {
            this.connection.sendPacket(new ObjectivePacket(hash, ObjectiveValue.ACCEPTED));
            Futures.addCallback(this.minecraft.getResourcePackRepository().applyFile(pack), new ResourcePackDownloadCallbackAlt(this, hash));
         } else {
            this.connection.sendPacket(new ObjectivePacket(hash, ObjectiveValue.FAILED_DOWNLOAD));
         }
         return;
      }
      ServerEntry4 server = this.minecraft.getCurrentServerData();
      if (server != null && server.getResourceMode() == ResourceMode.ENABLED) {
         this.connection.sendPacket(new ObjectivePacket(hash, ObjectiveValue.ACCEPTED));
         Futures.addCallback(this.minecraft.getResourcePackRepository().download(url, hash), new ResourcePackDownloadCallback(this, hash));
      } else if (server != null && server.getResourceMode() != ResourceMode.PROMPT) {
         this.connection.sendPacket(new ObjectivePacket(hash, ObjectiveValue.DECLINED));
      } else {
         this.minecraft.submit(new ResourcePackAcceptTask(this, hash, url));
      }
   }

   // The scoreboard ------------------------------------------------------------------------------

   @Override
   public void visit(ObjectivePacket2 packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Scoreboard scoreboard = this.world.getScoreboard();
      if (packet.getMode() == 0) {
         Objective objective = scoreboard.addObjective(packet.getName(), Criterion.DUMMY);
         objective.setDisplayName(packet.getDisplayName());
         objective.setRenderType(packet.getType());
      } else {
         Objective objective = scoreboard.getObjective(packet.getName());
         if (packet.getMode() == 1) {
            scoreboard.removeObjective(objective);
         } else if (packet.getMode() == 2) {
            objective.setDisplayName(packet.getDisplayName());
            objective.setRenderType(packet.getType());
         }
      }
   }

   @Override
   public void visit(TeamPacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      // A score: the player's name, the objective's name and the value.
      Scoreboard scoreboard = this.world.getScoreboard();
      Objective objective = scoreboard.getObjective(packet.getSuffix());
      if (packet.getMode() == TeamPacketMode.ALWAYS) {
         scoreboard.getOrCreateScore(packet.getName(), objective).setScore(packet.getFlags());
      } else if (packet.getMode() == TeamPacketMode.NEVER) {
         if (packet.getSuffix() == null || packet.getSuffix().isEmpty()) {
            scoreboard.removeObjectiveFromEntity(packet.getName(), null);
         } else if (objective != null) {
            scoreboard.removeObjectiveFromEntity(packet.getName(), objective);
         }
      }
   }

   @Override
   public void visit(DisplayObjectivePacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Scoreboard scoreboard = this.world.getScoreboard();
      if (packet.getObjectiveName().isEmpty()) {
         scoreboard.setObjectiveInSlot(packet.getSlot(), null);
      } else {
         scoreboard.setObjectiveInSlot(packet.getSlot(), scoreboard.getObjective(packet.getObjectiveName()));
      }
   }

   @Override
   public void visit(TeamUpdatePacket packet) {
      PacketUtil.ensureOnThread(packet, this, this.minecraft);
      Scoreboard scoreboard = this.world.getScoreboard();
      ScorePlayerTeam team = packet.getMode() == 0 ? scoreboard.addTeam(packet.getName()) : scoreboard.getTeam(packet.getName());
      if (packet.getMode() == 0 || packet.getMode() == 2) {
         team.setDisplayName(packet.getDisplayName());
         team.setPrefix(packet.getPrefix());
         team.setSuffix(packet.getSuffix());
         // The packet's color field holds the team's flags and its flags field the color index.
         ActionTarget color = ActionTarget.byId(packet.getFlags());
         team.setColor(color == null ? ActionTarget.DEFAULT : color);
         team.setFlags(packet.getColor());
         NameTagVisibility visibility = NameTagVisibility.getByName(packet.getNameTagVisibility());
         if (visibility != null) {
            team.setNameTagVisibility(visibility);
         }
      }
      if (packet.getMode() == 0 || packet.getMode() == 3) {
         for (String player : packet.getPlayers()) {
            scoreboard.addPlayerToTeam(player, packet.getName());
         }
      }
      if (packet.getMode() == 4) {
         for (String player : packet.getPlayers()) {
            scoreboard.removePlayerFromTeam(player, team);
         }
      }
      if (packet.getMode() == 1) {
         scoreboard.removeTeam(team);
      }
   }
}

package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * One entity as the server tracks it: the players that see it, and its last sent position (in
 * 32nds of a block), angles (in 256ths of a turn) and motion. Each tick sends the moves and
 * changed data to those players; players come in range or leave it through trackPlayer.
 */
public class TrackedEntry {
   public final Entity trackedEntity;
   private final int range;
   private final int updateFrequency;
   private final boolean sendVelocityUpdates;
   private int encodedPosX;
   private int encodedPosY;
   private int encodedPosZ;
   private int encodedYaw;
   private int encodedPitch;
   private int encodedHeadYaw;
   private double lastMotionX;
   private double lastMotionY;
   private double lastMotionZ;
   private int updateCounter;
   private double lastPosX;
   private double lastPosY;
   private double lastPosZ;
   private boolean firstUpdateDone;
   private int ticksSinceTeleport;
   private Entity lastRidingEntity;
   private boolean wasRiding;
   private boolean onGround;
   /** Set in a tick where the entity moved far enough for every player to be checked again. */
   public boolean playerUpdates;
   private final Set<ServerPlayer> trackingPlayers = Sets.newHashSet();

   public TrackedEntry(Entity entity, int range, int updateFrequency, boolean sendVelocityUpdates) {
      this.trackedEntity = entity;
      this.range = range;
      this.updateFrequency = updateFrequency;
      this.sendVelocityUpdates = sendVelocityUpdates;
      this.encodedPosX = MathHelper.floor(entity.posX * 32.0);
      this.encodedPosY = MathHelper.floor(entity.posY * 32.0);
      this.encodedPosZ = MathHelper.floor(entity.posZ * 32.0);
      this.encodedYaw = MathHelper.floor(entity.rotationYaw * 256.0F / 360.0F);
      this.encodedPitch = MathHelper.floor(entity.rotationPitch * 256.0F / 360.0F);
      this.encodedHeadYaw = entity instanceof LivingEntity2 ? MathHelper.floor(((LivingEntity2) entity).renderYawOffset * 256.0F / 360.0F) : 0;
      this.onGround = entity.onGround;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof TrackedEntry && ((TrackedEntry) other).trackedEntity.getEntityId() == this.trackedEntity.getEntityId();
   }

   @Override
   public int hashCode() {
      return this.trackedEntity.getEntityId();
   }

   /**
    * Sends what changed since the last tick to the players that see the entity.
    */
   public void tick(List<? extends Entity> players) {
      this.playerUpdates = false;
      Entity entity = this.trackedEntity;
      if (!this.firstUpdateDone || entity.getDistanceSqToPoint(this.lastPosX, this.lastPosY, this.lastPosZ) > 16.0) {
         this.lastPosX = entity.posX;
         this.lastPosY = entity.posY;
         this.lastPosZ = entity.posZ;
         this.firstUpdateDone = true;
         this.playerUpdates = true;
         this.addPlayers(players);
      }

      if (this.lastRidingEntity != entity.ridingEntity || entity.ridingEntity != null && this.updateCounter % 60 == 0) {
         this.lastRidingEntity = entity.ridingEntity;
         this.sendToTrackedPlayers(new PairedEntityPacket(0, entity, entity.ridingEntity));
      }

      if (this.updateCounter % this.updateFrequency == 0 || entity.getDataWatcher().isDirty()) {
         if (entity.ridingEntity == null) {
            this.sendMove();
         } else {
            // A rider sends only its turns; its position follows the mount.
            int yaw = MathHelper.floor(entity.rotationYaw * 256.0F / 360.0F);
            int pitch = MathHelper.floor(entity.rotationPitch * 256.0F / 360.0F);
            if (Math.abs(yaw - this.encodedYaw) >= 4 || Math.abs(pitch - this.encodedPitch) >= 4) {
               this.sendToTrackedPlayers(new EntityMovePacket.Look(entity.getEntityId(), (byte) yaw, (byte) pitch, entity.onGround));
               this.encodedYaw = yaw;
               this.encodedPitch = pitch;
            }
            this.encodedPosX = MathHelper.floor(entity.posX * 32.0);
            this.encodedPosY = MathHelper.floor(entity.posY * 32.0);
            this.encodedPosZ = MathHelper.floor(entity.posZ * 32.0);
            this.sendChangedData();
            this.wasRiding = true;
         }

         if (entity instanceof LivingEntity2) {
            int headYaw = MathHelper.floor(((LivingEntity2) entity).renderYawOffset * 256.0F / 360.0F);
            if (Math.abs(headYaw - this.encodedHeadYaw) >= 4) {
               this.sendToTrackedPlayers(new EntityVariantPacket(entity, (byte) headYaw));
               this.encodedHeadYaw = headYaw;
            }
         }
      }

      ++this.updateCounter;
      if (entity.velocityChanged) {
         this.sendToTrackers(new BaseEntityData(entity.getEntityId(), entity.motionX, entity.motionY, entity.motionZ));
         entity.velocityChanged = false;
      }
   }

   /**
    * A move of less than four blocks goes as a relative move; a longer one, a change of ground, a
    * dismount or 400 ticks without one send a full teleport.
    */
   private void sendMove() {
      Entity entity = this.trackedEntity;
      ++this.ticksSinceTeleport;
      int x = MathHelper.floor(entity.posX * 32.0);
      int y = MathHelper.floor(entity.posY * 32.0);
      int z = MathHelper.floor(entity.posZ * 32.0);
      int yaw = MathHelper.floor(entity.rotationYaw * 256.0F / 360.0F);
      int pitch = MathHelper.floor(entity.rotationPitch * 256.0F / 360.0F);
      int dx = x - this.encodedPosX;
      int dy = y - this.encodedPosY;
      int dz = z - this.encodedPosZ;
      boolean moved = Math.abs(dx) >= 4 || Math.abs(dy) >= 4 || Math.abs(dz) >= 4 || this.updateCounter % 60 == 0;
      boolean turned = Math.abs(yaw - this.encodedYaw) >= 4 || Math.abs(pitch - this.encodedPitch) >= 4;
      Packet packet = null;
      if (this.updateCounter > 0) {
         if (dx >= -128 && dx < 128 && dy >= -128 && dy < 128 && dz >= -128 && dz < 128 && this.ticksSinceTeleport <= 400
               && !this.wasRiding && this.onGround == entity.onGround) {
            if (moved && turned) {
               packet = new EntityMovePacket.LookMove(entity.getEntityId(), (byte) dx, (byte) dy, (byte) dz, (byte) yaw, (byte) pitch, entity.onGround);
            } else if (moved) {
               packet = new RelativeMovePacket(entity.getEntityId(), (byte) dx, (byte) dy, (byte) dz, entity.onGround);
            } else if (turned) {
               packet = new EntityMovePacket.Look(entity.getEntityId(), (byte) yaw, (byte) pitch, entity.onGround);
            }
         } else {
            this.onGround = entity.onGround;
            this.ticksSinceTeleport = 0;
            packet = new TimedEntityData(entity);
         }
      }

      if (this.sendVelocityUpdates) {
         double mx = entity.motionX - this.lastMotionX;
         double my = entity.motionY - this.lastMotionY;
         double mz = entity.motionZ - this.lastMotionZ;
         double change = mx * mx + my * my + mz * mz;
         // A change of more than 0.02 a tick is sent, and so is coming to a stop.
         if (change > 4.0E-4 || change > 0.0 && entity.motionX == 0.0 && entity.motionY == 0.0 && entity.motionZ == 0.0) {
            this.lastMotionX = entity.motionX;
            this.lastMotionY = entity.motionY;
            this.lastMotionZ = entity.motionZ;
            this.sendToTrackedPlayers(new BaseEntityData(entity.getEntityId(), this.lastMotionX, this.lastMotionY, this.lastMotionZ));
         }
      }

      if (packet != null) {
         this.sendToTrackedPlayers(packet);
      }
      this.sendChangedData();
      if (moved) {
         this.encodedPosX = x;
         this.encodedPosY = y;
         this.encodedPosZ = z;
      }
      if (turned) {
         this.encodedYaw = yaw;
         this.encodedPitch = pitch;
      }
      this.wasRiding = false;
   }

   /**
    * The changed watched data and attributes go to the watchers and to the entity itself.
    */
   private void sendChangedData() {
      DataWatcher watcher = this.trackedEntity.getDataWatcher();
      if (watcher.isDirty()) {
         this.sendToTrackers(new EntryListPacket(this.trackedEntity.getEntityId(), watcher, false));
      }
      if (this.trackedEntity instanceof LivingEntity2) {
         ServerAttributeMap map = (ServerAttributeMap) ((LivingEntity2) this.trackedEntity).getAttributeMap();
         Set<AttributeInstance> changed = map.getWatchedAttributes();
         if (!changed.isEmpty()) {
            this.sendToTrackers(new UpdateAttributesPacket(this.trackedEntity.getEntityId(), changed));
         }
         changed.clear();
      }
   }

   public void sendToTrackedPlayers(Packet packet) {
      for (ServerPlayer player : this.trackingPlayers) {
         player.connection.sendPacket(packet);
      }
   }

   /**
    * Like sendToTrackedPlayers, and a tracked player also gets the packet about itself.
    */
   public void sendToTrackers(Packet packet) {
      this.sendToTrackedPlayers(packet);
      if (this.trackedEntity instanceof ServerPlayer) {
         ((ServerPlayer) this.trackedEntity).connection.sendPacket(packet);
      }
   }

   /**
    * Every watcher forgets the entity.
    */
   public void cleanup() {
      for (ServerPlayer player : this.trackingPlayers) {
         player.trackEntity(this.trackedEntity);
      }
   }

   public void sendDestroyTo(ServerPlayer player) {
      if (this.trackingPlayers.contains(player)) {
         player.trackEntity(this.trackedEntity);
         this.trackingPlayers.remove(player);
      }
   }

   public void untrackPlayer(ServerPlayer player) {
      if (this.trackingPlayers.remove(player)) {
         player.trackEntity(this.trackedEntity);
      }
   }

   public void addPlayers(List<? extends Entity> players) {
      for (Entity player : players) {
         if (player instanceof ServerPlayer) {
            this.trackPlayer((ServerPlayer) player);
         }
      }
   }

   private boolean isInRange(ServerPlayer player) {
      double dx = player.posX - this.trackedEntity.posX;
      double dz = player.posZ - this.trackedEntity.posZ;
      return dx >= -this.range && dx <= this.range && dz >= -this.range && dz <= this.range && this.trackedEntity.canSeePlayer(player);
   }

   /**
    * Starts showing the entity to a player that came in range and watches its chunk, or stops for
    * one that left the range.
    */
   public void trackPlayer(ServerPlayer player) {
      if (player == this.trackedEntity) {
         return;
      }
      if (!this.isInRange(player)) {
         this.untrackPlayer(player);
         return;
      }
      if (this.trackingPlayers.contains(player) || !this.trackedEntity.forceSpawn
            && !((ServerWorld) player.world).getSleepTracker().isWatchingChunk(player, this.trackedEntity.chunkX, this.trackedEntity.chunkZ)) {
         return;
      }
      this.trackingPlayers.add(player);
      Entity entity = this.trackedEntity;
      Packet spawn = this.createSpawnPacket();
      player.connection.sendPacket(spawn);
      if (!entity.getDataWatcher().isEmpty()) {
         player.connection.sendPacket(new EntryListPacket(entity.getEntityId(), entity.getDataWatcher(), true));
      }
      CompoundTag data = entity.getEntityData();
      if (data != null) {
         player.connection.sendPacket(new ItemStackPacket(entity.getEntityId(), data));
      }
      if (entity instanceof LivingEntity2) {
         Collection<AttributeInstance> attributes = ((ServerAttributeMap) ((LivingEntity2) entity).getAttributeMap()).getSyncableAttributes();
         if (!attributes.isEmpty()) {
            player.connection.sendPacket(new UpdateAttributesPacket(entity.getEntityId(), attributes));
         }
      }
      this.lastMotionX = entity.motionX;
      this.lastMotionY = entity.motionY;
      this.lastMotionZ = entity.motionZ;
      if (this.sendVelocityUpdates && !(spawn instanceof MobSpawnPacket)) {
         player.connection.sendPacket(new BaseEntityData(entity.getEntityId(), entity.motionX, entity.motionY, entity.motionZ));
      }
      if (entity.ridingEntity != null) {
         player.connection.sendPacket(new PairedEntityPacket(0, entity, entity.ridingEntity));
      }
      if (entity instanceof LivingEntity && ((LivingEntity) entity).getBoundEntity() != null) {
         player.connection.sendPacket(new PairedEntityPacket(1, entity, ((LivingEntity) entity).getBoundEntity()));
      }
      if (entity instanceof LivingEntity2) {
         for (int slot = 0; slot < 5; ++slot) {
            ItemStack stack = ((LivingEntity2) entity).getEquipmentStack(slot);
            if (stack != null) {
               player.connection.sendPacket(new SetWindowSlotPacket(entity.getEntityId(), slot, stack));
            }
         }
      }
      if (entity instanceof EntityPlayer && ((EntityPlayer) entity).isSleeping()) {
         player.connection.sendPacket(new EntityRef((EntityPlayer) entity, new BlockPos(entity.posX, entity.posY, entity.posZ)));
      }
      if (entity instanceof LivingEntity2) {
         for (EnchantmentInstance effect : ((LivingEntity2) entity).getActiveEffects()) {
            player.connection.sendPacket(new LightInfoPacket(entity.getEntityId(), effect));
         }
      }
   }

   /**
    * The packet that makes a client show the entity, by its kind; the object numbers are those the
    * client's spawn handler knows.
    */
   private Packet createSpawnPacket() {
      Entity entity = this.trackedEntity;
      if (entity instanceof ItemEntity) {
         return new ItemEntityPacket(entity, 2, 1);
      } else if (entity instanceof ServerPlayer) {
         return new EntitySpawnPacket((EntityPlayer) entity);
      } else if (entity instanceof Minecart) {
         return new ItemEntityPacket(entity, 10, ((Minecart) entity).getMinecartType().ordinal());
      } else if (entity instanceof LivingEntity2) {
         this.encodedHeadYaw = MathHelper.floor(((LivingEntity2) entity).renderYawOffset * 256.0F / 360.0F);
         return new MobSpawnPacket((LivingEntity2) entity);
      } else if (entity instanceof FishingHook) {
         EntityPlayer angler = ((FishingHook) entity).angler;
         return new ItemEntityPacket(entity, 90, angler != null ? angler.getEntityId() : entity.getEntityId());
      } else if (entity instanceof ThrownPotion) {
         return new ItemEntityPacket(entity, 73, ((ThrownPotion) entity).getPotionDamage());
      } else if (entity instanceof ThrownEgg) {
         return new ItemEntityPacket(entity, 62, 0);
      } else if (entity instanceof RegisteredEntity) {
         return new ItemEntityPacket(entity, 16, 0);
      } else if (entity instanceof Painting) {
         return new NamedItemData((Painting) entity);
      } else if (entity instanceof ItemFrame) {
         ItemEntityPacket packet = new ItemEntityPacket(entity, 71, ((ItemFrame) entity).getFacing().getHorizontalIndex());
         BlockPos pos = ((ItemFrame) entity).getPosition();
         packet.setPosition(pos);
         return packet;
      } else if (entity instanceof LeashKnot) {
         ItemEntityPacket packet = new ItemEntityPacket(entity, 77, 0);
         packet.setPosition(((LeashKnot) entity).getPosition());
         return packet;
      } else if (entity instanceof Element) {
         Element fireball = (Element) entity;
         ItemEntityPacket packet = new ItemEntityPacket(entity, entity instanceof Arrow ? 1 : entity instanceof ThrownSnowball ? 3 : 4,
               fireball.owner != null ? fireball.owner.getEntityId() : entity.getEntityId());
         packet.setVelocity(fireball.accelX, fireball.accelY, fireball.accelZ);
         return packet;
      } else if (entity instanceof ThrownEnderPearl) {
         return new ItemEntityPacket(entity, 5, 0);
      } else if (entity instanceof EnderEye) {
         return new ItemEntityPacket(entity, 6, 0);
      } else if (entity instanceof ThrownExpBottle) {
         return new ItemEntityPacket(entity, 7, 0);
      } else if (entity instanceof FireworkRocketEntity) {
         return new ItemEntityPacket(entity, 8, 0);
      } else if (entity instanceof Boat) {
         return new ItemEntityPacket(entity, 9, 0);
      } else if (entity instanceof Grenade) {
         return new ItemEntityPacket(entity, 11, 0);
      } else if (entity instanceof EntityFallingBlock) {
         return new ItemEntityPacket(entity, 12, Block.getStateId(((EntityFallingBlock) entity).getBlockState()));
      } else if (entity instanceof ExperienceOrb) {
         return new ItemEntityPacket(entity, 13, ((ExperienceOrb) entity).getXpValue());
      } else if (entity instanceof PrimedTnt) {
         return new ItemEntityPacket(entity, 14, 0);
      } else if (entity instanceof ProjectileArrow) {
         Entity shooter = ((ProjectileArrow) entity).shooter;
         return new ItemEntityPacket(entity, 15, shooter != null ? shooter.getEntityId() : entity.getEntityId());
      }
      throw new IllegalArgumentException("No spawn packet for " + entity.getClass());
   }
}

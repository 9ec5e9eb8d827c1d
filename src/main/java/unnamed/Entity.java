/*
 * Base for every object placed in a World, keeping position, motion, rotation and a bounding box
 * in step; after each move the position is re-derived from the box. onUpdate runs
 * updateAmbientSound and then updateMovement, which saves previous values, counts portal and fire
 * timers and checks water and lava. moveEntity clips motion against collision boxes axis by axis,
 * tries a step up, then updates ground, fall, sound and fire state. Flags, air, custom name and
 * two byte flags sit in DataWatcher slots 0 to 4. Saving and loading go through writeBaseNbt and
 * readFromNbt around subclass hooks, and copyDataFrom and changeDimension reuse that round trip.
 */
package unnamed;

import java.util.List;
import java.util.Random;
import java.util.UUID;

public abstract class Entity implements CommandSender {
   /**
    * Placeholder held only until the constructor's setPosition call replaces it with a box sized
    * by width and height.
    */
   private static final AxisAlignedBB ZERO_BOUNDING_BOX = new AxisAlignedBB(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
   /**
    * Shared counter post-incremented by each constructor, so the first entity gets id 0 and ids
    * follow construction order.
    */
   private static int nextEntityId;
   public World world;
   /**
    * The only value equals and hashCode read, so two instances with the same id compare equal;
    * setEntityId can change it.
    */
   private int entityId;
   /**
    * Multiplier on the view range in isInRenderDistance; it starts at 1.0, and 2.0 doubles the
    * range.
    */
   public double renderDistanceWeight;
   public boolean addedToChunk;
   /**
    * Kept paired with ridingEntity on the other entity by mountEntity: when A rides B,
    * A.ridingEntity is B and B.riddenByEntity is A.
    */
   public Entity riddenByEntity;
   public Entity ridingEntity;
   public int ticksExisted;
   public double posX;
   public double posY;
   public double posZ;
   /**
    * Copied from posX..posZ at the start of updateMovement, so during a tick they hold the
    * previous position that getInterpolatedPos blends from.
    */
   public double prevPosX;
   public double prevPosY;
   public double prevPosZ;
   /**
    * Per-tick velocity; moveEntity zeroes the X or Z part when that axis is blocked, and
    * readFromNbt drops any part above 10 in magnitude.
    */
   public double motionX;
   public double motionY;
   public double motionZ;
   /**
    * Set by addVelocity and by the non-invulnerable branch of attackEntityFrom; nothing in this
    * class sets it back to false.
    */
   public boolean velocityChanged;
   /**
    * True until the end of the first updateMovement; while set, entering water makes no splash and
    * setSize does not move the entity after widening.
    */
   protected boolean firstUpdate;
   public boolean forceSpawn;
   /**
    * Set by moveEntity from comparing each requested move with what collision allowed; collided is
    * the OR of the horizontal and vertical flags.
    */
   public boolean isCollidedHorizontally;
   public boolean collidedVertically;
   public boolean collided;
   /**
    * Refreshed every update by updateOnGround; isInWater returns it, while isInLiquid also counts
    * rain.
    */
   protected boolean inWater;
   public boolean unusedFlag3;
   public boolean isDead;
   /**
    * Defaults 0.6 by 1.8; setPosition builds the box width wide in X and Z around the position and
    * height tall above it.
    */
   public float width;
   public float height;
   /**
    * Walked distance, horizontal only, at 0.6 per block moved; prevDistanceWalked holds the value
    * from the start of the tick.
    */
   public float prevDistanceWalked;
   public float distanceWalked;
   public float rotationYaw;
   public float rotationPitch;
   public float prevRotationYaw;
   public float prevRotationPitch;
   /**
    * The collision box; moveEntity moves it and then sets posX..posZ from it, so after a move the
    * box decides the position.
    */
   private AxisAlignedBB boundingBox;
   /**
    * Set by setInWeb and cleared by the next moveEntity, which slows only that one move; it must
    * be set again each tick to keep the slowdown.
    */
   protected boolean inWeb;
   public boolean unusedFlag4;
   /** Drawn even when its box is outside the frustum (still subject to the range test). */
   public boolean ignoreFrustumCheck;
   public int hurtResistantTime;
   /**
    * Grows with each downward move while airborne and goes to 0 on landing, in water or in a web;
    * touching lava halves it each update.
    */
   public float fallDistance;
   /**
    * Threshold stepDistance must pass for the next step sound; each time it fires it moves to one
    * past the integer part of stepDistance.
    */
   private int nextStepDistance;
   public float stepDistance;
   public float unusedFloat;
   /**
    * Set together with pos and prevPos by setLocationAndAngles and readFromNbt.
    */
   public double lastTickPosX;
   public double lastTickPosY;
   public double lastTickPosZ;
   /**
    * Largest rise moveEntity tries when a horizontal move is blocked; 0 turns stepping off.
    */
   public float stepHeight;
   /**
    * When set, moveEntity shifts the box by the full move with no collision, fall, sound or fire
    * handling, and applyEntityCollision skips the pair.
    */
   public boolean noClip;
   /**
    * Fraction of push removed in applyEntityCollision: 0 keeps the full push, 1 cancels it, for
    * both entities of the pair.
    */
   public float knockbackResistance;
   /**
    * rand and random are the same Random, created in the constructor.
    */
   protected Random rand;
   protected Random random;
   public int unusedInt3;
   /**
    * fire is set to minus this value when the entity leaves fire or water puts it out, so with the
    * default 1 the next move inside fire ignites it.
    */
   public int fireCooldown;
   /**
    * inPortal is set by checkPortal while touching a portal; portalCounter counts ticks spent in
    * one and drains by 4 per tick outside.
    */
   protected boolean inPortal;
   protected int portalCounter;
   public int dimension;
   /**
    * Ticks before a portal acts again; set to getMaxAir, 300 by default, after travelling and
    * counted down by updateMovement.
    */
   public int portalCooldown;
   /**
    * Portal position last handled by checkPortal, with the offset and facing worked out from its
    * frame; copyDataFrom carries them to the new instance.
    */
   protected BlockPos lastPortalPos;
   protected Vec3 portalOffset;
   protected Direction portalDirection;
   public int unusedInt4;
   /**
    * Skips lava and fire damage, keeps isOnFire false and makes the fire counter drain by 4 per
    * update.
    */
   protected boolean immuneToFire;
   /**
    * dataWatcher and dataManager are the same watcher, built in the constructor with slots 0 to 4.
    */
   protected DataWatcher dataWatcher;
   protected DataWatcher dataManager;
   /**
    * Created in the constructor; written into and read from the entity's NBT and fed by setStat.
    */
   private final BindingStore bindingStore;
   /**
    * Accumulated vehicle yaw and pitch changes, wrapped into -180 to 180 and worked off in
    * updateRidden; mountEntity resets both.
    */
   private double ridingYawDelta;
   private double ridingPitchDelta;
   /**
    * Set by moveEntity only when a downward move was blocked; also saved and loaded with the
    * entity.
    */
   public boolean onGround;
   public boolean isAirBorne;
   public boolean persistent;
   /**
    * Read by isInvulnerableTo and kept in NBT; OUT_OF_WORLD and creative-player sources still get
    * through.
    */
   private boolean isInvulnerable;
   /**
    * Created on first use by getAnimation; the sneak PoseAnimation shares it.
    */
   private Animation animation;
   private PoseAnimation sneakAnimation;
   private boolean ignoreSaving;
   private boolean onMinSide;
   public int chunkX;
   public int chunkY;
   public int chunkZ;
   public int unusedInt8;
   /** Where the server last put the entity, in 32nds of a block; its relative moves step from here. */
   public int serverPosX;
   public int serverPosY;
   public int serverPosZ;
   /**
    * Wall-clock milliseconds at construction.
    */
   public long creationTime = System.currentTimeMillis();
   /**
    * Random at construction, drawn from rand; readFromNbt replaces it with the saved id.
    */
   protected UUID entityUniqueID;
   /**
    * Burn ticks left when positive; when not positive, minus the moves inside fire still needed
    * before ignition. Example with fireCooldown 1: out of fire it becomes -1, and the next move
    * inside fire raises it to 0, which calls setFire(8).
    */
   private int fire;

   public void setEquipmentInSlot(int slot, ItemStack stack) {
   }

   public void restorePosition(double x, double y, double z) {
      this.setPosition(x, y, z);
   }

   /**
    * Centres the box on x and z with its bottom at y. Example: width 0.6 and height 1.8 at (10,
    * 64, 5) give a box from (9.7, 64, 4.7) to (10.3, 65.8, 5.3).
    */
   public void setPosition(double x, double y, double z) {
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      float halfWidth = this.width / 2.0F;
      float height = this.height;
      this.setEntityBoundingBox(new AxisAlignedBB(x - halfWidth, y, z - halfWidth, x + halfWidth, y + height, z + halfWidth));
   }

   /**
    * Order matters: the id and default size come first so setPosition builds a real box, the world
    * is stored before its dimension is read, and the watcher slots exist before entityInit runs.
    */
   public Entity(World world) {
      this.entityId = nextEntityId++;
      this.renderDistanceWeight = 1.0;
      this.boundingBox = ZERO_BOUNDING_BOX;
      this.width = 0.6F;
      this.height = 1.8F;
      this.nextStepDistance = 1;
      this.rand = new Random();
      this.random = this.rand;
      this.fireCooldown = 1;
      this.firstUpdate = true;
      this.entityUniqueID = MathHelper.getRandomUUID(this.rand);
      this.bindingStore = new BindingStore();
      this.world = world;
      this.setPosition(0.0, 0.0, 0.0);
      // A null world is allowed here; dimension then keeps its default 0.
      if (world != null) {
         this.dimension = world.provider.getDimensionId();
      }

      this.dataWatcher = new DataWatcher(this);
      this.dataManager = this.dataWatcher;
      // Slot 0 is the flag byte getEntityFlag reads, 1 the air short starting at 300, 2 the custom
      // name string, 3 the byte isSneakingFlag reads and 4 the byte isInvisible reads.
      this.dataWatcher.addObject(0, (byte)0);
      this.dataWatcher.addObject(1, (short)300);
      this.dataWatcher.addObject(3, (byte)0);
      this.dataWatcher.addObject(2, StringTableQ.strings[~0x5fca & 0x1415]);
      this.dataWatcher.addObject(4, (byte)0);
      // Runs last, so subclass slots come after slots 0 to 4; it runs inside this constructor,
      // before any subclass field initializers.
      this.entityInit();
   }

   public boolean isAttackable() {
      return true;
   }

   /**
    * Builds a tag holding the UUID, the registered name when there is one, and getName, and wraps
    * the tag's text as a SHOW_ENTITY hover; getDisplayName attaches it.
    */
   protected StackEntry getPickedResult() {
      CompoundTag tag = new CompoundTag();
      String entityName = EntityRegistry2.getEntityName(this);
      tag.putString(StringTableQ.strings[0x20d6 & 0x4ce6], this.getUniqueID().toString());
      if (entityName != null) {
         tag.putString(w.q[0x2b81 & 0x8d], entityName);
      }

      tag.putString(StringTableQ.strings[~0x7909 & 0x76], this.getName());
      return new StackEntry(HoverEventAction.SHOW_ENTITY, new ItemMinecartNamed(tag.toString()));
   }

   protected abstract void entityInit();

   public DataWatcher getDataWatcher() {
      return this.dataWatcher;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof Entity && ((Entity)other).entityId == this.entityId;
   }

   @Override
   public int hashCode() {
      return this.entityId;
   }

   /**
    * Rises one block at a time until the box overlaps no collision box, but only while posY stays
    * inside (0, 256); motion and pitch are zeroed whether or not a free spot was found. Example: a
    * 1.8-tall box at y 64.5 with solid blocks only at 64 and 65 stops at 66.5.
    */
   protected void resetPositionToSafeSpot() {
      if (this.world != null) {
         while(this.posY > 0.0 && this.posY < 256.0) {
            this.setPosition(this.posX, this.posY, this.posZ);
            if (this.world.getEntityCollidingBoxes(this, this.getEntityBoundingBox()).isEmpty()) {
               break;
            }

            ++this.posY;
         }

         this.motionZ = 0.0;
         this.motionY = 0.0;
         this.motionX = 0.0;
         this.rotationPitch = 0.0F;
      }
   }

   protected boolean shouldResetPosition() {
      return true;
   }

   /**
    * onUpdate, tick and updateAmbientSound form a chain ending in updateMovement; an override that
    * skips the super call drops the whole base update.
    */
   public void onUpdate() {
      this.updateAmbientSound();
   }

   public void updateAmbientSound() {
      this.updateMovement();
   }

   /**
    * The profiler section opened here is closed at the end, with a nested one around the portal
    * logic; the two must stay balanced.
    */
   public void updateMovement() {
      this.world.profiler.startSection(e.q[0x2bef & ~0x7e30]);
      // A dead vehicle is dropped from this side only; its riddenByEntity is left as it was.
      if (this.ridingEntity != null && this.ridingEntity.isDead) {
         this.ridingEntity = null;
      }

      // Saved before anything moves or turns this tick, so prev and current differ by exactly what
      // changes after this point.
      this.prevDistanceWalked = this.distanceWalked;
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      this.prevRotationPitch = this.rotationPitch;
      this.prevRotationYaw = this.rotationYaw;
      // Portal timing runs only on a non-remote ServerWorld.
      if (!this.world.isRemote && this.world instanceof ServerWorld) {
         this.world.profiler.startSection(StringTableQ.strings[~0x7f04 & 0x26ab]);
         GameServer server = ((ServerWorld)this.world).getServerHandle();
         int waitTime = this.getPortalWaitTime();
         if (this.inPortal) {
            if (server.canUsePortal()) {
               // A rider neither counts nor travels, since the && skips the increment. The
               // post-increment compares the old value, so with the base wait of 0 the first tick
               // inside a portal travels; the counter is then pinned at the wait time and the
               // cooldown refreshed.
               if (this.ridingEntity == null && this.portalCounter++ >= waitTime) {
                  this.portalCounter = waitTime;
                  this.portalCooldown = this.getMaxAir();
                  // Dimension -1 leads to 0; any other dimension, 1 included, leads to -1.
                  int targetDimension = this.world.provider.getDimensionId() == -1 ? 0 : -1;
                  this.changeDimension(targetDimension);
               }

               // Cleared after each tick in which the server allows portals, so checkPortal must
               // set it again every tick the entity stays inside; when portals are disallowed it
               // stays set.
               this.inPortal = false;
            }
         } else {
            // Outside a portal the counter drains by 4 per tick and is floored at 0: 10 becomes 6,
            // 2, then 0.
            if (this.portalCounter > 0) {
               this.portalCounter -= 4;
            }

            if (this.portalCounter < 0) {
               this.portalCounter = 0;
            }
         }

         if (this.portalCooldown > 0) {
            --this.portalCooldown;
         }

         this.world.profiler.endSection();
      }

      this.updateBurnParticles();
      this.updateOnGround();
      // Clients zero the counter and read burning from flag bit 0, which the server publishes
      // below.
      if (this.world.isRemote) {
         this.fire = 0;
      } else if (this.fire > 0) {
         // Fire-immune entities burn out 4 ticks per update with no damage.
         if (this.immuneToFire) {
            this.fire -= 4;
            if (this.fire < 0) {
               this.fire = 0;
            }
         } else {
            // One damage whenever the remaining ticks are a multiple of 20, before counting down;
            // 160 ticks deal 8 hits, at 160, 140 and so on down to 20.
            if (this.fire % 20 == 0) {
               this.attackEntityFrom(ActionType.ON_FIRE, 1.0F);
            }

            --this.fire;
         }
      }

      // Checked every update, so staying in lava repeats the damage and keeps refreshing the fire.
      if (this.isTouchingLava()) {
         this.setOnFireFromLava();
         this.fallDistance *= 0.5F;
      }

      // Below y -64 onFallOffWorld runs every update; the base version kills the entity.
      if (this.posY < -64.0) {
         this.onFallOffWorld();
      }

      if (!this.world.isRemote) {
         this.setEntityFlag(0, this.fire > 0);
      }

      this.firstUpdate = false;
      this.world.profiler.endSection();
   }

   protected void onFallOffWorld() {
      this.setDead();
   }

   protected boolean isPushedByFluid() {
      return true;
   }

   /**
    * Despite the name it tests water: a box derived from the bounding box is checked for water,
    * and while it is found fall distance and fire are cleared. Returns the new inWater value.
    */
   public boolean updateOnGround() {
      if (this.world.isMaterialInBox(this.getEntityBoundingBox().expand(0.0, -0.4000000059604645, 0.0).deflate(0.001, 0.001, 0.001), Material.water, this)) {
         // Splash only on the change into water and not on the first update, so an entity loaded
         // in water stays quiet.
         if (!this.inWater && !this.firstUpdate) {
            this.onEnterWater();
         }

         this.fallDistance = 0.0F;
         this.inWater = true;
         this.fire = 0;
      } else {
         this.inWater = false;
      }

      return this.inWater;
   }

   protected void onEnterWater() {
      // Horizontal speed counts at 0.2 weight, then the result is scaled by 0.2 and capped at 1.
      // Example: motion (0, -1, 0) gives 0.2; motionY of -5 or faster reaches the cap.
      float volume = MathHelper.sqrt(this.motionX * this.motionX * 0.20000000298023224 + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.20000000298023224) * 0.2F;
      if (volume > 1.0F) {
         volume = 1.0F;
      }

      this.playSound(this.getSplashSound(), volume, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
      float surfaceY = (float)MathHelper.floor(this.getEntityBoundingBox().minY);

      // 1 + width × 20 particles, rounded up, so width 0.6 gives 13 splash and then 13 wake
      // particles, spread within ±width of the centre one block above the floored box bottom.
      for(int i = 0; (float)i < 1.0F + this.width * 20.0F; ++i) {
         float offsetX = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
         float offsetZ = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
         this.world.spawnParticle(EnumParticleTypes.WATER_SPLASH, this.posX + (double)offsetX, (double)(surfaceY + 1.0F), this.posZ + (double)offsetZ, this.motionX, this.motionY - (double)(this.rand.nextFloat() * 0.2F), this.motionZ);
      }

      for(int i = 0; (float)i < 1.0F + this.width * 20.0F; ++i) {
         float offsetX = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
         float offsetZ = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
         this.world.spawnParticle(EnumParticleTypes.WATER_WAKE, this.posX + (double)offsetX, (double)(surfaceY + 1.0F), this.posZ + (double)offsetZ, this.motionX, this.motionY, this.motionZ);
      }

   }

   /**
    * Landing with some fall distance hands it to the block, or to onFall at multiplier 1 when
    * there is no block, then clears it; in the air only downward moves add to it. Example: falling
    * 0.5 per tick for 6 ticks reaches 3.0, and upward moves never lower it.
    */
   protected void updateFallState(double deltaY, boolean landed, Block block, BlockPos pos) {
      if (landed) {
         if (this.fallDistance > 0.0F) {
            if (block != null) {
               block.onFallenUpon(this.world, pos, this, this.fallDistance);
            } else {
               this.onFall(this.fallDistance, 1.0F);
            }

            this.fallDistance = 0.0F;
         }
      } else if (deltaY < 0.0) {
         this.fallDistance = (float)((double)this.fallDistance - deltaY);
      }

   }

   public AxisAlignedBB getCollisionBox() {
      return null;
   }

   /**
    * 4 damage and at least 15 seconds of fire, both skipped for fire-immune entities.
    */
   protected void setOnFireFromLava() {
      if (!this.immuneToFire) {
         this.attackEntityFrom(ActionType.LAVA, 4.0F);
         this.setFire(15);
      }

   }

   public void kill() {
      this.setDead();
   }

   public void setInWeb() {
      this.inWeb = true;
      this.fallDistance = 0.0F;
   }

   public int getMaxFallHeight() {
      return 3;
   }

   /**
    * The custom name when slot 2 is non-empty; otherwise the registry name, or a fallback when
    * unregistered, wrapped in a prefix and suffix and translated.
    */
   @Override
   public String getName() {
      if (this.hasCustomNameTag()) {
         return this.getCustomNameTag();
      } else {
         String entityName = EntityRegistry2.getEntityName(this);
         if (entityName == null) {
            entityName = w.q[0xbfe & 0x33de];
         }

         return I18n.translateGlobal(StringTableQ.strings[0x40bf & ~0x7b01] + entityName + StringTableQ.strings[~0x6302 & 0xbd]);
      }
   }

   public void setWorld(World world) {
      this.world = world;
   }

   /**
    * x, y, z are offsets from the current box, not a target position; the moved box must meet no
    * collision box and no liquid.
    */
   public boolean canFitAt(double x, double y, double z) {
      AxisAlignedBB box = this.getEntityBoundingBox().offset(x, y, z);
      return this.isSpaceFree(box);
   }

   private boolean isSpaceFree(AxisAlignedBB box) {
      return this.world.getEntityCollidingBoxes(this, box).isEmpty() && !this.world.containsAnyLiquid(box);
   }

   public void rotateTowards(double x, double y, double z) {
      this.moveEntity(x, y, z);
   }

   /**
    * Moves by deltas, not to a position; the deltas are cut by collisions, and the clipped amounts
    * drive every flag and effect that follows.
    */
   public void moveEntity(double x, double y, double z) {
      // The box is shifted unchecked, and none of the ground, fall, step or fire handling below
      // runs.
      if (this.noClip) {
         this.setEntityBoundingBox(this.getEntityBoundingBox().offset(x, y, z));
         this.resetPositionToBox();
      } else {
         this.world.profiler.startSection(e.q[0x23be & 0x49fe]);
         double startX = this.posX;
         double startY = this.posY;
         double startZ = this.posZ;
         // A web cuts this one move to a quarter horizontally and a twentieth vertically and
         // zeroes motion.
         if (this.inWeb) {
            this.inWeb = false;
            x *= 0.25;
            y *= 0.05000000074505806;
            z *= 0.25;
            this.motionX = 0.0;
            this.motionY = 0.0;
            this.motionZ = 0.0;
         }

         // The requested amounts are kept so that comparing them with the clipped ones later shows
         // which axes hit something.
         double requestedX = x;
         double requestedY = y;
         double requestedZ = z;
         // a sneaking player on the ground does not walk off edges
         boolean sneakingOnEdge = this.onGround && this.isSneaking() && this instanceof EntityPlayer;
         if (sneakingOnEdge) {
            // Each pass trims 0.05 toward zero while the box, shifted by the move and one block
            // down, overlaps nothing, meaning there is nothing to stand on. Example: x 0.12
            // becomes 0.07, then 0.02, then 0 because 0.02 is under the step.
            double step = 0.05;

            while(x != 0.0 && this.world.getEntityCollidingBoxes(this, this.getEntityBoundingBox().offset(x, -1.0, 0.0)).isEmpty()) {
               if (x < step && x >= -step) {
                  x = 0.0;
               } else if (x > 0.0) {
                  x -= step;
               } else {
                  x += step;
               }

               // The trimmed value also becomes the request, so stopping at the edge counts as
               // neither a horizontal collision nor a reason to zero motion.
               requestedX = x;
            }

            while(z != 0.0 && this.world.getEntityCollidingBoxes(this, this.getEntityBoundingBox().offset(0.0, -1.0, z)).isEmpty()) {
               if (z < step && z >= -step) {
                  z = 0.0;
               } else if (z > 0.0) {
                  z -= step;
               } else {
                  z += step;
               }

               requestedZ = z;
            }

            // Diagonal moves need their own pass: each axis alone may have support while the
            // corner does not.
            while(x != 0.0 && z != 0.0 && this.world.getEntityCollidingBoxes(this, this.getEntityBoundingBox().offset(x, -1.0, z)).isEmpty()) {
               if (x < step && x >= -step) {
                  x = 0.0;
               } else if (x > 0.0) {
                  x -= step;
               } else {
                  x += step;
               }

               requestedX = x;
               if (z < step && z >= -step) {
                  z = 0.0;
               } else if (z > 0.0) {
                  z -= step;
               } else {
                  z += step;
               }

               requestedZ = z;
            }
         }

         // Collision boxes are gathered once over the box stretched by the whole move; all three
         // axis passes clip against this same list.
         List<AxisAlignedBB> collisions = this.world.getEntityCollidingBoxes(this, this.getEntityBoundingBox().stretch(x, y, z));
         AxisAlignedBB originalBox = this.getEntityBoundingBox();

         // Y is clipped and applied first, then X, then Z; each pass sees the box already moved
         // along the earlier axes, so this order decides how corners resolve.
         for(AxisAlignedBB box : collisions) {
            y = box.calculateYOffset(this.getEntityBoundingBox(), y);
         }

         this.setEntityBoundingBox(this.getEntityBoundingBox().offset(0.0, y, 0.0));
         // Stepping is allowed when standing at the start, or when a downward move was cut short,
         // which means the entity has just landed.
         boolean canStep = this.onGround || requestedY != y && requestedY < 0.0;

         for(AxisAlignedBB box : collisions) {
            x = box.calculateXOffset(this.getEntityBoundingBox(), x);
         }

         this.setEntityBoundingBox(this.getEntityBoundingBox().offset(x, 0.0, 0.0));

         for(AxisAlignedBB box : collisions) {
            z = box.calculateZOffset(this.getEntityBoundingBox(), z);
         }

         this.setEntityBoundingBox(this.getEntityBoundingBox().offset(0.0, 0.0, z));
         // try to step up onto the obstacle and keep whichever move gets further
         if (this.stepHeight > 0.0F && canStep && (requestedX != x || requestedZ != z)) {
            // The plain result is kept so it can still win if stepping gets no further.
            double plainX = x;
            double plainY = y;
            double plainZ = z;
            AxisAlignedBB plainBox = this.getEntityBoundingBox();
            this.setEntityBoundingBox(originalBox);
            double stepUp = this.stepHeight;
            // Step candidates restart from the box before this move, with collisions gathered over
            // the full horizontal request and the step height.
            List<AxisAlignedBB> stepCollisions = this.world.getEntityCollidingBoxes(this, this.getEntityBoundingBox().stretch(requestedX, stepUp, requestedZ));
            AxisAlignedBB raisedBox = this.getEntityBoundingBox();
            // Candidate A lifts only as high as the box stretched along the whole horizontal path
            // allows; candidate B, below, lifts against the unstretched box.
            AxisAlignedBB reachBox = raisedBox.stretch(requestedX, 0.0, requestedZ);
            double liftA = stepUp;

            for(AxisAlignedBB box : stepCollisions) {
               liftA = box.calculateYOffset(reachBox, liftA);
            }

            AxisAlignedBB liftedBoxA = raisedBox.offset(0.0, liftA, 0.0);
            double moveXA = requestedX;

            for(AxisAlignedBB box : stepCollisions) {
               moveXA = box.calculateXOffset(liftedBoxA, moveXA);
            }

            AxisAlignedBB movedBoxA = liftedBoxA.offset(moveXA, 0.0, 0.0);
            double moveZA = requestedZ;

            for(AxisAlignedBB box : stepCollisions) {
               moveZA = box.calculateZOffset(movedBoxA, moveZA);
            }

            AxisAlignedBB stepBoxA = movedBoxA.offset(0.0, 0.0, moveZA);
            AxisAlignedBB startBoxB = this.getEntityBoundingBox();
            double liftB = stepUp;

            for(AxisAlignedBB box : stepCollisions) {
               liftB = box.calculateYOffset(startBoxB, liftB);
            }

            AxisAlignedBB liftedBoxB = startBoxB.offset(0.0, liftB, 0.0);
            double moveXB = requestedX;

            for(AxisAlignedBB box : stepCollisions) {
               moveXB = box.calculateXOffset(liftedBoxB, moveXB);
            }

            AxisAlignedBB movedBoxB = liftedBoxB.offset(moveXB, 0.0, 0.0);
            double moveZB = requestedZ;

            for(AxisAlignedBB box : stepCollisions) {
               moveZB = box.calculateZOffset(movedBoxB, moveZB);
            }

            AxisAlignedBB stepBoxB = movedBoxB.offset(0.0, 0.0, moveZB);
            // The candidate covering more horizontal distance, by squared length, wins; ties go to
            // B.
            if (moveXA * moveXA + moveZA * moveZA > moveXB * moveXB + moveZB * moveZB) {
               x = moveXA;
               z = moveZA;
               // After the horizontal part the box is pushed back down by the lift, clipped so it
               // lands on whatever is now below. Example: stepHeight 0.6 against a 0.5-high ledge
               // lifts 0.6, moves fully, then drops back only 0.1, for a net rise of 0.5.
               y = -liftA;
               this.setEntityBoundingBox(stepBoxA);
            } else {
               x = moveXB;
               z = moveZB;
               y = -liftB;
               this.setEntityBoundingBox(stepBoxB);
            }

            for(AxisAlignedBB box : stepCollisions) {
               y = box.calculateYOffset(this.getEntityBoundingBox(), y);
            }

            this.setEntityBoundingBox(this.getEntityBoundingBox().offset(0.0, y, 0.0));
            // If the plain move went at least as far, the stepped result is dropped.
            if (plainX * plainX + plainZ * plainZ >= x * x + z * z) {
               x = plainX;
               y = plainY;
               z = plainZ;
               this.setEntityBoundingBox(plainBox);
            }
         }

         this.world.profiler.endSection();
         this.world.profiler.startSection(e.q[~0x7e0f & 0x11d4]);
         // posX and posZ become the box centre and posY its bottom.
         this.resetPositionToBox();
         // Flags come only from requested versus clipped amounts: onGround needs a blocked move
         // that was downward, so hitting a ceiling sets collidedVertically but not onGround.
         this.isCollidedHorizontally = requestedX != x || requestedZ != z;
         this.collidedVertically = requestedY != y;
         this.onGround = this.collidedVertically && requestedY < 0.0;
         this.collided = this.isCollidedHorizontally || this.collidedVertically;
         // The block taken as underfoot is the one 0.2 below the feet; if that is air, a fence,
         // pane or fence gate one block lower is used instead.
         int blockX = MathHelper.floor(this.posX);
         int blockY = MathHelper.floor(this.posY - 0.20000000298023224);
         int blockZ = MathHelper.floor(this.posZ);
         BlockPos pos = new BlockPos(blockX, blockY, blockZ);
         Block block = this.world.getBlockState(pos).getBlock();
         if (block.getMaterial() == Material.air) {
            Block below = this.world.getBlockState(pos.down()).getBlock();
            if (below instanceof FenceBlock || below instanceof ConnectedPaneBlock || below instanceof FenceGateBlock) {
               block = below;
               pos = pos.down();
            }
         }

         // Gets the clipped vertical move, so a blocked fall adds nothing to fall distance.
         this.updateFallState(y, this.onGround, block, pos);
         // Only blocked horizontal axes lose their motion here; motionY is left alone.
         if (requestedX != x) {
            this.motionX = 0.0;
         }

         if (requestedZ != z) {
            this.motionZ = 0.0;
         }

         // Runs on any vertical block, a ceiling included.
         if (requestedY != y) {
            block.onEntityWalk(this.world, this);
         }

         // Walk distance and step sounds are skipped for riders, while sneaking at an edge, and
         // when isPushedByFluid is overridden to return false.
         if (this.isPushedByFluid() && !sneakingOnEdge && this.ridingEntity == null) {
            double movedX = this.posX - startX;
            double movedY = this.posY - startY;
            double movedZ = this.posZ - startZ;
            // Vertical movement counts toward step distance only on a ladder.
            if (block != Blocks.LADDER) {
               movedY = 0.0;
            }

            // Standing on a block calls its three-argument onFallenUpon on every move, apart from
            // the landing call that carries the fall distance.
            if (this.onGround) {
               block.onFallenUpon(this.world, pos, this);
            }

            // Both totals grow by 0.6 per block moved; distanceWalked counts only horizontal
            // travel, stepDistance also counts ladder climbing.
            this.distanceWalked = (float)((double)this.distanceWalked + (double)MathHelper.sqrt(movedX * movedX + movedZ * movedZ) * 0.6);
            this.stepDistance = (float)((double)this.stepDistance + (double)MathHelper.sqrt(movedX * movedX + movedY * movedY + movedZ * movedZ) * 0.6);
            // A step sound plays each time stepDistance passes the threshold over a non-air block.
            // Example: 1.3 over threshold 1 moves the threshold to 2. In water a swim sound,
            // scaled like the splash but with 0.35 in place of 0.2, plays first.
            if (this.stepDistance > (float)this.nextStepDistance && block.getMaterial() != Material.air) {
               this.nextStepDistance = (int)this.stepDistance + 1;
               if (this.isInWater()) {
                  float volume = MathHelper.sqrt(this.motionX * this.motionX * 0.20000000298023224 + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.20000000298023224) * 0.35F;
                  if (volume > 1.0F) {
                     volume = 1.0F;
                  }

                  this.playSound(this.getSwimSound(), volume, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
               }

               this.playStepSound(pos, block);
            }
         }

         // A failure in a block's collision handler becomes a crash report carrying this entity's
         // details and is rethrown.
         try {
            this.checkBlockCollisions();
         } catch (Throwable throwable) {
            CrashReport report = CrashReport.makeCrashReport(throwable, e.q[0x63d1 & ~0x7226]);
            this.addEntityCrashInfo(report.addSection(e.q[0x43d2 & ~0x5e2c]));
            throw new WrappedException(report);
         }

         // Wet means in water, or in rain at feet or head height.
         boolean wet = this.isInLiquid();
         // Inside flammable blocks each move deals 1 fire damage unless immune; when dry it also
         // counts fire up, igniting for 8 seconds when that reaches exactly 0. A counter already
         // above 0 just climbs by one.
         if (this.world.isFlammableWithin(this.getEntityBoundingBox().deflate(0.001, 0.001, 0.001))) {
            this.dealFireDamage(1);
            if (!wet) {
               ++this.fire;
               if (this.fire == 0) {
                  this.setFire(8);
               }
            }
         } else if (this.fire <= 0) {
            // Out of fire with no burn left, the counter goes to minus fireCooldown, the moves
            // needed in fire before ignition.
            this.fire = -this.fireCooldown;
         }

         // Wet and burning: the fire goes out with a sound and the ignition delay starts again.
         if (wet && this.fire > 0) {
            this.playSound(w.q[0x1335 & 0x335], 0.7F, 1.6F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
            this.fire = -this.fireCooldown;
         }

         this.world.profiler.endSection();
      }

   }

   /**
    * posX and posZ are the box centre and posY the box bottom, the same layout setPosition builds.
    */
   private void resetPositionToBox() {
      this.posX = (this.getEntityBoundingBox().minX + this.getEntityBoundingBox().maxX) / 2.0;
      this.posY = this.getEntityBoundingBox().minY;
      this.posZ = (this.getEntityBoundingBox().minZ + this.getEntityBoundingBox().maxZ) / 2.0;
   }

   protected String getSwimSound() {
      return e.q[0x2df3 & 0x1db];
   }

   protected String getSplashSound() {
      return e.q[0x21fe & 0x11d6];
   }

   /**
    * Every block overlapping the box, shrunk by 0.001 on each side so faces that only touch are
    * left out, gets onEntityCollision, and only when that area is loaded. Example: a box from x
    * 10.0 to 10.6 covers only block 10 on X.
    */
   protected void checkBlockCollisions() {
      BlockPos from = new BlockPos(this.getEntityBoundingBox().minX + 0.001, this.getEntityBoundingBox().minY + 0.001, this.getEntityBoundingBox().minZ + 0.001);
      BlockPos to = new BlockPos(this.getEntityBoundingBox().maxX - 0.001, this.getEntityBoundingBox().maxY - 0.001, this.getEntityBoundingBox().maxZ - 0.001);
      if (this.world.isAreaLoaded(from, to)) {
         for(int x = from.getX(); x <= to.getX(); ++x) {
            for(int y = from.getY(); y <= to.getY(); ++y) {
               for(int z = from.getZ(); z <= to.getZ(); ++z) {
                  BlockPos pos = new BlockPos(x, y, z);
                  BlockState2 state = this.world.getBlockState(pos);

                  try {
                     state.getBlock().onEntityCollision(this.world, pos, state, this);
                  } catch (Throwable throwable) {
                     CrashReport report = CrashReport.makeCrashReport(throwable, e.q[0x1bd4 & 0x1fc]);
                     CrashReportCategory.addItemDetails(report.addSection(e.q[~0x5608 & 0x5dd]), pos, state);
                     throw new WrappedException(report);
                  }
               }
            }
         }
      }

   }

   /**
    * A snow layer above the block takes over the sound, and liquids play none. Volume is getWidth
    * × 0.15 and pitch getHeight of the sound entry.
    */
   protected void playStepSound(BlockPos pos, Block block) {
      TextEntry sound = block.stepSound;
      if (this.world.getBlockState(pos.up()).getBlock() == Blocks.SNOW_LAYER) {
         TextEntry snowSound = Blocks.SNOW_LAYER.stepSound;
         this.playSound(snowSound.getDescription(), snowSound.getWidth() * 0.15F, snowSound.getHeight());
      } else if (!block.getMaterial().isLiquid()) {
         this.playSound(sound.getDescription(), sound.getWidth() * 0.15F, sound.getHeight());
      }

   }

   /**
    * Tests for lava in a box adjusted by -0.1, -0.4 and -0.1 from the bounding box.
    */
   public boolean isTouchingLava() {
      return this.world.containsMaterial(this.getEntityBoundingBox().expand(-0.10000000149011612, -0.4000000059604645, -0.10000000149011612), Material.lava);
   }

   public boolean processInteract(EntityPlayer player) {
      return false;
   }

   public AxisAlignedBB getCollisionBox(Entity other) {
      return null;
   }

   /**
    * The rider's feet go to this entity's feet plus getMountedYOffset plus the rider's getYOffset;
    * height 1.8 puts them 1.35 higher before the rider's offset.
    */
   public void updateRiddenPosition() {
      if (this.riddenByEntity != null) {
         this.riddenByEntity.setPosition(this.posX, this.posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset(), this.posZ);
      }

   }

   public double getYOffset() {
      return 0.0;
   }

   public double getMountedYOffset() {
      return (double)this.height * 0.75;
   }

   public void addPassenger(Entity passenger) {
      passenger.mountEntity(this);
   }

   /**
    * Both deltas reset whatever the target. A null vehicle dismounts, placing the rider at the old
    * vehicle's centre on top of its box.
    */
   public void mountEntity(Entity vehicle) {
      this.ridingPitchDelta = 0.0;
      this.ridingYawDelta = 0.0;
      if (vehicle == null) {
         if (this.ridingEntity != null) {
            this.setLocationAndAngles(this.ridingEntity.posX, this.ridingEntity.getEntityBoundingBox().minY + (double)this.ridingEntity.height, this.ridingEntity.posZ, this.rotationYaw, this.rotationPitch);
            this.ridingEntity.riddenByEntity = null;
         }

         this.ridingEntity = null;
      } else {
         // Leaves the current vehicle before linking the new one.
         if (this.ridingEntity != null) {
            this.ridingEntity.riddenByEntity = null;
         }

         // Walks up the new vehicle's own chain of vehicles and stops if it reaches this entity,
         // so riding cannot form a loop.
         for(Entity entity = vehicle.ridingEntity; entity != null; entity = entity.ridingEntity) {
            if (entity == this) {
               return;
            }
         }

         this.ridingEntity = vehicle;
         vehicle.riddenByEntity = this;
      }

   }

   /**
    * Needs ridingEntity to be non-null. Runs this entity's full tick with zero motion, then lets
    * the vehicle place it.
    */
   public void updateRidden() {
      if (this.ridingEntity.isDead) {
         this.ridingEntity = null;
      } else {
         this.motionX = 0.0;
         this.motionY = 0.0;
         this.motionZ = 0.0;
         this.tick();
         if (this.ridingEntity != null) {
            this.ridingEntity.updateRiddenPosition();
            this.ridingYawDelta += (double)(this.ridingEntity.rotationYaw - this.ridingEntity.prevRotationYaw);
            this.ridingPitchDelta += (double)(this.ridingEntity.rotationPitch - this.ridingEntity.prevRotationPitch);

            // Wraps both deltas into [-180, 180).
            while(this.ridingYawDelta >= 180.0) {
               this.ridingYawDelta -= 360.0;
            }

            while(this.ridingYawDelta < -180.0) {
               this.ridingYawDelta += 360.0;
            }

            while(this.ridingPitchDelta >= 180.0) {
               this.ridingPitchDelta -= 360.0;
            }

            while(this.ridingPitchDelta < -180.0) {
               this.ridingPitchDelta += 360.0;
            }

            // Half of what is left is worked off each tick, capped at 10 degrees. Example: 50
            // drops to 40, and 8 drops to 4.
            double yawStep = this.ridingYawDelta * 0.5;
            double pitchStep = this.ridingPitchDelta * 0.5;
            float maxStep = 10.0F;
            if (yawStep > (double)maxStep) {
               yawStep = (double)maxStep;
            }

            if (yawStep < (double)(-maxStep)) {
               yawStep = (double)(-maxStep);
            }

            if (pitchStep > (double)maxStep) {
               pitchStep = (double)maxStep;
            }

            if (pitchStep < (double)(-maxStep)) {
               pitchStep = (double)(-maxStep);
            }

            this.ridingYawDelta -= yawStep;
            this.ridingPitchDelta -= pitchStep;
         }

      }
   }

   /**
    * increments and teleport are not read. After placing, if the box narrowed by 1/32 horizontally
    * overlaps collision boxes, the entity moves up by the highest of their tops minus its bottom.
    */
   public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int increments, boolean teleport) {
      this.setPosition(x, y, z);
      this.setRotation(yaw, pitch);
      List<AxisAlignedBB> collisions = this.world.getEntityCollidingBoxes(this, this.getEntityBoundingBox().deflate(0.03125, 0.0, 0.03125));
      if (!collisions.isEmpty()) {
         double highestTop = 0.0;

         for(AxisAlignedBB box : collisions) {
            if (box.maxY > highestTop) {
               highestTop = box.maxY;
            }
         }

         this.setPosition(x, y + (highestTop - this.getEntityBoundingBox().minY), z);
      }

   }

   public boolean isRiding() {
      return this.ridingEntity != null;
   }

   public boolean canBeCollidedWith() {
      return false;
   }

   public boolean canBeRidden() {
      return false;
   }

   public ItemEntity dropItem(Item item, int count) {
      return this.dropItemWithOffset(item, count, 0.0F);
   }

   public ItemEntity dropItemWithOffset(Item item, int count, float offsetY) {
      return this.dropItemStack(new ItemStack(item, count, 0), offsetY);
   }

   /**
    * A stack of size 0 or with no item drops nothing and returns null; otherwise the item spawns
    * at the feet raised by offsetY, with a short pickup delay.
    */
   public ItemEntity dropItemStack(ItemStack stack, float offsetY) {
      if (stack.stackSize != 0 && stack.getItem() != null) {
         ItemEntity itemEntity = new ItemEntity(this.world, this.posX, this.posY + (double)offsetY, this.posZ, stack);
         itemEntity.setPickupDelayShort();
         this.world.spawnEntity(itemEntity);
         return itemEntity;
      } else {
         return null;
      }
   }

   /**
    * An invulnerable entity still takes OUT_OF_WORLD and extended sources.
    */
   public boolean isInvulnerable(ActionType source) {
      return this.isInvulnerableTo(source);
   }

   public boolean isInvulnerableTo(ActionType source) {
      return this.isInvulnerable && source != ActionType.OUT_OF_WORLD && !source.isCreativePlayer();
   }

   public void setSneaking(boolean sneaking) {
      this.setEntityFlag(1, sneaking);
   }

   public float getEyeHeight() {
      return this.height * 0.85F;
   }

   public boolean isSprinting() {
      return this.getEntityFlag(5);
   }

   public void setSprinting(boolean sprinting) {
      this.setEntityFlag(5, sprinting);
   }

   public boolean isInvisible() {
      return this.dataWatcher.getByte(4) == 1;
   }

   /**
    * The name the target selector uses for isInvisible: the state in which worn armor alone
    * shows the entity.
    */
   public boolean hasFullArmor() {
      return this.isInvisible();
   }

   /**
    * Bit n of the slot-0 byte. Bits used here: 0 burning, 1 sneaking, 3 and 4 through setFlagThree
    * and setFlagFour, 5 sprinting.
    */
   protected boolean getEntityFlag(int flag) {
      return (this.dataWatcher.getByte(0) & 1 << flag) != 0;
   }

   /**
    * Read-modify-write of the whole byte. Example: flags 2 with bit 5 set become 34, and clearing
    * bit 1 from 34 gives 32.
    */
   protected void setEntityFlag(int flag, boolean value) {
      byte flags = this.dataWatcher.getByte(0);
      if (value) {
         this.dataWatcher.updateObject(0, (byte)(flags | 1 << flag));
      } else {
         this.dataWatcher.updateObject(0, (byte)(flags & ~(1 << flag)));
      }

   }

   public int getAir() {
      return this.dataWatcher.getShort(1);
   }

   /**
    * Stored as a short, so values outside -32768 to 32767 wrap: 40000 reads back as -25536.
    */
   public void setAir(int air) {
      this.dataWatcher.updateObject(1, (short)air);
   }

   /**
    * 5 damage, then the same ignition count as in flammable blocks: fire goes up by one and
    * ignites for 8 seconds only when that lands on exactly 0.
    */
   public void onStruckByLightning(LightningBolt lightning) {
      this.attackEntityFrom(ActionType.LIGHTNING_BOLT, 5.0F);
      ++this.fire;
      if (this.fire == 0) {
         this.setFire(8);
      }

   }

   /**
    * Spawns block dust while burning and not on the ground.
    */
   protected void updateBurnParticles() {
      if (this.isBurning() && !this.isOnGround()) {
         this.spawnRunningParticles();
      }

   }

   /**
    * Uses the block 0.2 below the feet, skips render type -1, and throws the dust against
    * horizontal motion at four times its speed.
    */
   protected void spawnRunningParticles() {
      int blockX = MathHelper.floor(this.posX);
      int blockY = MathHelper.floor(this.posY - 0.20000000298023224);
      int blockZ = MathHelper.floor(this.posZ);
      BlockPos pos = new BlockPos(blockX, blockY, blockZ);
      BlockState2 state = this.world.getBlockState(pos);
      if (state.getBlock().getRenderType() != -1) {
         this.world.spawnParticle(EnumParticleTypes.BLOCK_DUST, this.posX + ((double)this.rand.nextFloat() - 0.5) * (double)this.width, this.getEntityBoundingBox().minY + 0.1, this.posZ + ((double)this.rand.nextFloat() - 0.5) * (double)this.width, -this.motionX * 4.0, 1.5, -this.motionZ * 4.0, Block.getStateId(state));
      }

   }

   /**
    * inWater, or rain at the feet or at the head.
    */
   public boolean isInLiquid() {
      return this.inWater || this.world.isRainingAt(new BlockPos(this.posX, this.posY, this.posZ)) || this.world.isRainingAt(new BlockPos(this.posX, this.posY + (double)this.height, this.posZ));
   }

   public boolean isInWet() {
      return this.isInLiquid();
   }

   public boolean isInLiquidRain() {
      return this.isInLiquid();
   }

   public boolean isInWater() {
      return this.inWater;
   }

   public boolean isInLava() {
      return this.isTouchingLava();
   }

   public boolean isInsideOpaqueBlock() {
      return this.isInsideSolidBlock();
   }

   public void moveFlying(float strafe, float forward, float friction) {
      this.moveRelative(strafe, forward, friction);
   }

   public boolean isOffsetPositionValid(double x, double y, double z) {
      return this.canFitAt(x, y, z);
   }

   protected final Vec3 getVectorForRotation(float pitch, float yaw) {
      return this.getLookVec(pitch, yaw);
   }

   public boolean updateInWaterState() {
      return this.updateOnGround();
   }

   public void applyEnchantedTarget(Entity other) {
      this.applyEntityCollision(other);
   }

   public ItemEntity entityDropItem(ItemStack stack, float offsetY) {
      return this.dropItemStack(stack, offsetY);
   }

   public ItemEntity dropItemNoSpread(ItemStack stack, float offsetY) {
      return this.dropItemStack(stack, offsetY);
   }

   public boolean isAmbientActive() {
      return this.isAlive();
   }

   public boolean isWithinRestriction(double distanceSq) {
      return this.isInRenderDistance(distanceSq);
   }

   public double getDistanceSq(double x, double y, double z) {
      return this.getDistanceSqToPoint(x, y, z);
   }

   public float getDistanceToEntity(Entity other) {
      return this.getDistanceTo(other);
   }

   public float getDistance(Entity other) {
      return this.getDistanceTo(other);
   }

   public ItemEntity dropItem(ItemStack stack, float offsetY) {
      return this.dropItemStack(stack, offsetY);
   }

   public ItemEntity dropItemAmount(Item item, int count) {
      return this.dropItem(item, count);
   }

   public boolean hasCustomName() {
      return this.hasCustomNameTag();
   }

   public boolean isSilent() {
      return this.isInvisible();
   }

   /** Sets slot 4, which isSilent reads, under the name an item holder sets it by when built. */
   public void setImmovable(boolean value) {
      this.dataWatcher.updateObject(4, (byte)(value ? 1 : 0));
   }

   public Vec3 getLook() {
      return this.getLook(1.0F);
   }

   /**
    * partialTicks 1 uses the current angles; other values blend from the previous ones. Example:
    * previous yaw 10, current 30 and partialTicks 0.5 give 20.
    */
   public Vec3 getLook(float partialTicks) {
      if (partialTicks == 1.0F) {
         return this.getLookVec(this.rotationPitch, this.rotationYaw);
      } else {
         float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
         float yaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks;
         return this.getLookVec(pitch, yaw);
      }
   }

   /**
    * Degrees become radians through 0.017453292. Yaw 0 and pitch 0 give about (0, 0, 1); pitch 90
    * gives y -1 and pitch -90 gives y 1.
    */
   protected final Vec3 getLookVec(float pitch, float yaw) {
      float yawCos = MathHelper.cos(-yaw * 0.017453292F - 3.1415927F);
      float yawSin = MathHelper.sin(-yaw * 0.017453292F - 3.1415927F);
      float pitchCos = -MathHelper.cos(-pitch * 0.017453292F);
      float pitchSin = MathHelper.sin(-pitch * 0.017453292F);
      return new Vec3(yawSin * pitchCos, pitchSin, yawCos * pitchCos);
   }

   /**
    * Traces blocks from the interpolated eye position along the look vector for distance blocks.
    */
   public Placement rayTrace(double distance, float partialTicks) {
      Vec3 eyes = this.getInterpolatedPos(partialTicks);
      Vec3 look = this.getLook(partialTicks);
      Vec3 end = eyes.addVector(look.x * distance, look.y * distance, look.z * distance);
      return this.world.rayTraceBlocksFull(eyes, end, false, false, true);
   }

   /**
    * Light at the block holding the eyes, or 0 when that block is not loaded.
    */
   public float getBrightness(float partialTicks) {
      BlockPos pos = new BlockPos(this.posX, this.posY + (double)this.getEyeHeight(), this.posZ);
      return this.world.isLoaded(pos) ? this.world.getLightBrightness(pos) : 0.0F;
   }

   public int getPackedLight(float partialTicks) {
      return this.getBrightnessForRender(partialTicks);
   }

   public int getLightColor(float partialTicks) {
      return this.getBrightnessForRender(partialTicks);
   }

   /**
    * Combined light at the same eye block as getBrightness, or 0 when it is not loaded.
    */
   public int getBrightnessForRender(float partialTicks) {
      BlockPos pos = new BlockPos(this.posX, this.posY + (double)this.getEyeHeight(), this.posZ);
      return this.world.isLoaded(pos) ? this.world.getCombinedLight(pos, 0) : 0;
   }

   public AxisAlignedBB getEntityBoundingBox() {
      return this.boundingBox;
   }

   public void setEntityBoundingBox(AxisAlignedBB box) {
      this.boundingBox = box;
   }

   /**
    * Java's % keeps the sign, so angles land in (-360, 360): -370 gives -10 and 725 gives 5.
    */
   protected void setRotation(float yaw, float pitch) {
      this.rotationYaw = yaw % 360.0F;
      this.rotationPitch = pitch % 360.0F;
   }

   /**
    * Deltas are scaled by 0.15, pitch is inverted and clamped to [-90, 90], and the previous
    * angles move by the same actual change so interpolation shows no jump. Example: pitch 85 with
    * delta -100 becomes 90, and prevRotationPitch rises by 5.
    */
   public void turn(float yawDelta, float pitchDelta) {
      float oldPitch = this.rotationPitch;
      float oldYaw = this.rotationYaw;
      this.rotationYaw = (float)((double)this.rotationYaw + (double)yawDelta * 0.15);
      this.rotationPitch = (float)((double)this.rotationPitch - (double)pitchDelta * 0.15);
      this.rotationPitch = MathHelper.clampFloat(this.rotationPitch, -90.0F, 90.0F);
      this.prevRotationPitch += this.rotationPitch - oldPitch;
      this.prevRotationYaw += this.rotationYaw - oldYaw;
   }

   public void tick() {
      this.onUpdate();
   }

   /**
    * Input with squared length under 1.0E-4 is ignored. The vector is normalised only when longer
    * than 1, scaled by friction and turned by yaw. Example: forward 1 at yaw 90 with friction 0.1
    * subtracts 0.1 from motionX.
    */
   public void moveRelative(float strafe, float forward, float friction) {
      float lengthSq = strafe * strafe + forward * forward;
      if (lengthSq >= 1.0E-4F) {
         float length = MathHelper.sqrtFloat(lengthSq);
         if (length < 1.0F) {
            length = 1.0F;
         }

         float scale = friction / length;
         float scaledStrafe = strafe * scale;
         float scaledForward = forward * scale;
         float sin = MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F);
         float cos = MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F);
         this.motionX += (double)(scaledStrafe * cos - scaledForward * sin);
         this.motionZ += (double)(scaledForward * cos + scaledStrafe * sin);
      }

   }

   /**
    * Range is the box's average edge × 64 × renderDistanceWeight, compared as squares. Example:
    * edge 1 and weight 1 pass below 4096, i.e. 64 blocks; a NaN edge counts as 1.
    */
   public boolean isInRenderDistance(double distanceSq) {
      double edgeLength = this.getEntityBoundingBox().getAverageEdgeLength();
      if (Double.isNaN(edgeLength)) {
         edgeLength = 1.0;
      }

      double range = edgeLength * 64.0 * this.renderDistanceWeight;
      return distanceSq < range * range;
   }

   public void writeAdditional(CompoundTag tag) {
   }

   /**
    * Loads base fields, then subclass fields, and rethrows any failure as a crash report. The list
    * reads ask for element type 6 for position and motion and 5 for rotation, matching the double
    * and float lists writeBaseNbt writes.
    */
   public void readFromNbt(CompoundTag tag) {
      try {
         ListTag position = tag.getList(e.q[0x71df & ~0x7408], 6);
         ListTag motion = tag.getList(e.q[0x49f9 & 0x11dc], 6);
         ListTag rotation = tag.getList(e.q[0x49d9 & 0x13dd], 5);
         this.motionX = motion.getDouble(0);
         this.motionY = motion.getDouble(1);
         this.motionZ = motion.getDouble(2);
         // Any saved motion part above 10 in magnitude is replaced by 0.
         if (Math.abs(this.motionX) > 10.0) {
            this.motionX = 0.0;
         }

         if (Math.abs(this.motionY) > 10.0) {
            this.motionY = 0.0;
         }

         if (Math.abs(this.motionZ) > 10.0) {
            this.motionZ = 0.0;
         }

         // pos, prevPos and lastTickPos all take the saved value, so nothing interpolates from the
         // old location.
         double x = position.getDouble(0);
         this.posX = x;
         this.lastTickPosX = x;
         this.prevPosX = x;
         double y = position.getDouble(1);
         this.posY = y;
         this.lastTickPosY = y;
         this.prevPosY = y;
         double z = position.getDouble(2);
         this.posZ = z;
         this.lastTickPosZ = z;
         this.prevPosZ = z;
         this.prevRotationYaw = this.rotationYaw = rotation.getFloat(0);
         this.prevRotationPitch = this.rotationPitch = rotation.getFloat(1);
         // Both hooks get the loaded yaw; both are empty in this class.
         this.setRenderYawOffset(this.rotationYaw);
         this.setRotationYawHead(this.rotationYaw);
         this.fallDistance = tag.getFloat(e.q[~0x5a25 & 0x1bda]);
         this.fire = tag.getShort(e.q[0x1df & ~0x4204]);
         this.setAir(tag.getShort(StringTableQ.strings[0x23d & ~0x7f52]));
         this.onGround = tag.getBoolean(e.q[0x41dc & ~0x6a21]);
         this.dimension = tag.getInt(e.q[0x25dd & ~0x3e02]);
         this.isInvulnerable = tag.getBoolean(e.q[0x3bde & 0x41ff]);
         this.portalCooldown = tag.getInt(e.q[0x11df & ~0x7c00]);
         // A pair of longs takes precedence over a string id; with neither saved, the
         // constructor's random id stays.
         if (tag.hasType(StringTableQ.strings[~0x5c07 & 0x5bf8], 4) && tag.hasType(StringTableQ.strings[0x47fb & 0x13fd], 4)) {
            this.entityUniqueID = new UUID(tag.getLong(StringTableQ.strings[0x23fd & ~0x2405]), tag.getLong(StringTableQ.strings[0x4ff9 & 0x3fd]));
         } else if (tag.hasType(e.q[~0x7e01 & 0x43e4], 8)) {
            this.entityUniqueID = UUID.fromString(tag.getString(e.q[0x13f4 & 0x1ec]));
         }

         // Rebuilds the box at the loaded position before the subclass reads its part.
         this.setPosition(this.posX, this.posY, this.posZ);
         this.setRotation(this.rotationYaw, this.rotationPitch);
         // An empty saved name leaves the current name as it is.
         if (tag.hasType(StringTableQ.strings[~0x7a1c & 0xbe4], 8) && tag.getString(StringTableQ.strings[0x21f0 & 0x1be2]).length() > 0) {
            this.setCustomNameTag(tag.getString(StringTableQ.strings[0x49f2 & ~0x7a17]));
         }

         this.setDataFlagThree(tag.getBoolean(e.q[0x4df0 & 0x13e7]));
         this.bindingStore.readFrom(tag);
         this.setDataFlagFour(tag.getBoolean(e.q[~0x6c0a & 0x21e9]));
         this.readEntityFromNBT(tag);
         // The box is rebuilt again because the subclass read may have changed size or position;
         // overriding shouldResetPosition to false keeps the subclass's box.
         if (this.shouldResetPosition()) {
            this.setPosition(this.posX, this.posY, this.posZ);
         }

      } catch (Throwable throwable) {
         CrashReport report = CrashReport.makeCrashReport(throwable, e.q[0x3e7 & 0x21e5]);
         this.addEntityCrashInfo(report.addSection(e.q[0x1bf7 & 0x45e6]));
         throw new WrappedException(report);
      }
   }

   /**
    * Writes nothing and returns false when dead, unregistered or being ridden; a ridden vehicle is
    * saved by its rider instead, nested inside the rider's tag.
    */
   public boolean writeEntityToNBTSelf(CompoundTag tag) {
      String saveId = this.getSaveId();
      if (!this.isDead && saveId != null && this.riddenByEntity == null) {
         tag.putString(StringTableQ.strings[0xde & 0x2ce7], saveId);
         this.writeBaseNbt(tag);
         return true;
      } else {
         return false;
      }
   }

   public boolean save(CompoundTag tag) {
      return this.writeEntityToNBTSelf(tag);
   }

   /**
    * Like writeEntityToNBTSelf without the rider check; used for that nested vehicle.
    */
   public boolean saveSelfToNbt(CompoundTag tag) {
      String saveId = this.getSaveId();
      if (!this.isDead && saveId != null) {
         tag.putString(StringTableQ.strings[0x48d6 & ~0x7e39], saveId);
         this.writeBaseNbt(tag);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Key order mirrors readFromNbt, and failures are rethrown as crash reports.
    */
   public void writeBaseNbt(CompoundTag tag) {
      try {
         tag.put(e.q[0x15d7 & ~0x7e08], this.newDoubleList(new double[]{this.posX, this.posY, this.posZ}));
         tag.put(e.q[0xdd8 & ~0x7e27], this.newDoubleList(new double[]{this.motionX, this.motionY, this.motionZ}));
         tag.put(e.q[0x11df & 0x6dd9], this.newFloatList(new float[]{this.rotationYaw, this.rotationPitch}));
         tag.putFloat(e.q[0x1da & 0x3da], this.fallDistance);
         tag.putShort(e.q[0x23db & 0x41fb], (short)this.fire);
         tag.putShort(StringTableQ.strings[~0x2f92 & 0x33d], (short)this.getAir());
         tag.putBoolean(e.q[~0x6622 & 0x1fc], this.onGround);
         tag.putInt(e.q[0x9dd & ~0x4c02], this.dimension);
         tag.putBoolean(e.q[~0x7601 & 0x63df], this.isInvulnerable);
         tag.putInt(e.q[~0x3e20 & 0x25df], this.portalCooldown);
         tag.putLong(StringTableQ.strings[0x7f8 & ~0x7c04], this.getUniqueID().getMostSignificantBits());
         tag.putLong(StringTableQ.strings[0x4bf9 & 0x33fb], this.getUniqueID().getLeastSignificantBits());
         // The slot-3 flag is saved only with a non-empty custom name, and the invisibility flag
         // only when it is set.
         if (this.getCustomNameTag() != null && this.getCustomNameTag().length() > 0) {
            tag.putString(StringTableQ.strings[0x3e8 & 0x21f6], this.getCustomNameTag());
            tag.putBoolean(e.q[0x21e0 & 0x17ee], this.isSneakingFlag());
         }

         this.bindingStore.writeTo(tag);
         if (this.isInvisible()) {
            tag.putBoolean(e.q[0x31e1 & 0x47ed], this.isInvisible());
         }

         this.writeEntityToNBT(tag);
         // The vehicle is nested only if it agrees to save, and it nests its own vehicle the same
         // way, so a chain of riders is written from the top down.
         if (this.ridingEntity != null) {
            CompoundTag ridingTag = new CompoundTag();
            if (this.ridingEntity.saveSelfToNbt(ridingTag)) {
               tag.put(StringTableQ.strings[~0x3d34 & 0x21c8], ridingTag);
            }
         }

      } catch (Throwable throwable) {
         CrashReport report = CrashReport.makeCrashReport(throwable, e.q[~0x7e1c & 0x4bea]);
         this.addEntityCrashInfo(report.addSection(e.q[0x1e3 & ~0x5610]));
         throw new WrappedException(report);
      }
   }

   /**
    * Registry name of this entity; null for an unregistered one, which makes both save methods
    * skip it.
    */
   protected final String getSaveId() {
      return EntityRegistry2.getEntityName(this);
   }

   protected abstract void readEntityFromNBT(CompoundTag tag);

   protected abstract void writeEntityToNBT(CompoundTag tag);

   protected ListTag newDoubleNBTList(double... values) {
      return this.newDoubleList(values);
   }

   protected ListTag newDoubleList(double... values) {
      ListTag list = new ListTag();

      for(double value : values) {
         list.add(new DoubleTag(value));
      }

      return list;
   }

   protected ListTag newFloatList(float... values) {
      ListTag list = new ListTag();

      for(float value : values) {
         list.add(new FloatTag(value));
      }

      return list;
   }

   public double getDistanceSq(BlockPos pos) {
      return pos.distanceSq(this.posX, this.posY, this.posZ);
   }

   public double getDistanceSqToCenter(BlockPos pos) {
      return pos.distanceSqToCenter(this.posX, this.posY, this.posZ);
   }

   public double distanceSqToCenter(BlockPos pos) {
      return this.getDistanceSqToCenter(pos);
   }

   public double getDistance(double x, double y, double z) {
      double dx = this.posX - x;
      double dy = this.posY - y;
      double dz = this.posZ - z;
      return (double)MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
   }

   public double getDistanceSqToPoint(double x, double y, double z) {
      double dx = this.posX - x;
      double dy = this.posY - y;
      double dz = this.posZ - z;
      return dx * dx + dy * dy + dz * dz;
   }

   public double getDistanceSqToEntity(Entity other) {
      double dx = this.posX - other.posX;
      double dy = this.posY - other.posY;
      double dz = this.posZ - other.posZ;
      return dx * dx + dy * dy + dz * dz;
   }

   /** getDistanceSqToEntity, under the name the inventories and AI read it by. */
   public double getDistanceSq(Entity other) {
      return this.getDistanceSqToEntity(other);
   }

   public boolean isPushedByWater() {
      return true;
   }

   public boolean isOnMinSide() {
      return this.onMinSide;
   }

   public void setOnMinSide(boolean onMinSide) {
      this.onMinSide = onMinSide;
   }

   public void onPlayerCollision(EntityPlayer player) {
   }

   /**
    * Pushes the two apart horizontally, each by the same amount in opposite directions.
    */
   public void applyEntityCollision(Entity other) {
      // Skipped when one rides the other or either has noClip.
      if (other.riddenByEntity != this && other.ridingEntity != this) {
         if (!other.noClip && !this.noClip) {
            double dx = other.posX - this.posX;
            double dz = other.posZ - this.posZ;
            double distance = MathHelper.distanceSquared(dx, dz);
            // A pair whose measured distance is under 0.01 gets no push.
            if (distance >= 0.009999999776482582) {
               double root = (double)MathHelper.sqrt(distance);
               double dirX = dx / root;
               double dirZ = dz / root;
               // Strength is the inverse root capped at 1, so a root under 1 pushes at full
               // strength; the push is then scaled by 0.05 and by 1 - knockbackResistance.
               // Example: root 0.5 gives a push of 0.05 along the line between them, and root 2
               // gives 0.025.
               double strength = 1.0 / root;
               if (strength > 1.0) {
                  strength = 1.0;
               }

               double pushX = dirX * strength;
               double pushZ = dirZ * strength;
               pushX *= 0.05000000074505806;
               pushZ *= 0.05000000074505806;
               // Only this entity's resistance is applied, to both pushes.
               pushX *= (double)(1.0F - this.knockbackResistance);
               pushZ *= (double)(1.0F - this.knockbackResistance);
               // An entity carrying a rider is not pushed.
               if (this.riddenByEntity == null) {
                  this.addVelocity(-pushX, 0.0, -pushZ);
               }

               if (other.riddenByEntity == null) {
                  other.addVelocity(pushX, 0.0, pushZ);
               }
            }

         }
      }
   }

   /**
    * Adds to motion rather than replacing it, and marks velocityChanged.
    */
   public void addVelocity(double x, double y, double z) {
      this.motionX += x;
      this.motionY += y;
      this.motionZ += z;
      this.velocityChanged = true;
   }

   protected void markHurtCancelled() {
      this.velocityChanged = true;
   }

   /**
    * The base entity never takes damage and always returns false; only non-invulnerable hits mark
    * velocityChanged.
    */
   public boolean attackEntityFrom(ActionType source, float amount) {
      if (this.isInvulnerableTo(source)) {
         return false;
      } else {
         this.markHurtCancelled();
         return false;
      }
   }

   /**
    * Called on the killer when it has killed a living entity.
    */
   public void onKillEntity(LivingEntity2 victim) {
   }

   public boolean canAttack(Entity other) {
      return false;
   }

   /**
    * Called when another entity hits this one directly; true means the hit was handled here.
    */
   public boolean attackByEntity(Entity entity) {
      return false;
   }

   public final boolean isImmuneToFireFlag() {
      return this.immuneToFire;
   }

   /**
    * Calls applyUserEnchantments with target and attacker when the target is living, then
    * applyTargetEnchantments with attacker and target.
    */
   protected void applyEnchantmentEffects(LivingEntity2 attacker, Entity target) {
      if (target instanceof LivingEntity2) {
         EnchantmentHelper.applyUserEnchantments((LivingEntity2)target, attacker);
      }

      EnchantmentHelper.applyTargetEnchantments(attacker, target);
   }

   @Override
   public Vec3 getPositionVector() {
      return new Vec3(this.posX, this.posY, this.posZ);
   }

   public boolean isSneaking() {
      return this.getEntityFlag(1);
   }

   public boolean isIgnoreSaving() {
      return this.ignoreSaving;
   }

   public void setIgnoreSaving(boolean ignoreSaving) {
      this.ignoreSaving = ignoreSaving;
   }

   public void setLocationAndAnglesAt(BlockPos pos, float yaw, float pitch) {
      this.setLocationAndAngles((double)pos.getX() + 0.5, (double)pos.getY(), (double)pos.getZ() + 0.5, yaw, pitch);
   }

   public void setVelocity(double x, double y, double z) {
      this.motionX = x;
      this.motionY = y;
      this.motionZ = z;
   }

   public void setRenderYawOffset(float yaw) {
   }

   public void setRotationYawHead(float yaw) {
   }

   /**
    * The new box keeps the old minimum corner and grows toward +X and +Z, not around the centre.
    * When it widens on the server after the first update, the entity is then moved by the width
    * gain negated on X and Z, with collision: 0.6 to 1.0 moves it -0.4 on each.
    */
   protected void setSize(float width, float height) {
      if (width != this.width || height != this.height) {
         float oldWidth = this.width;
         this.width = width;
         this.height = height;
         this.setEntityBoundingBox(new AxisAlignedBB(this.getEntityBoundingBox().minX, this.getEntityBoundingBox().minY, this.getEntityBoundingBox().minZ, this.getEntityBoundingBox().minX + (double)this.width, this.getEntityBoundingBox().minY + (double)this.height, this.getEntityBoundingBox().minZ + (double)this.width));
         if (this.width > oldWidth && !this.firstUpdate && !this.world.isRemote) {
            this.moveEntity((double)(oldWidth - this.width), 0.0, (double)(oldWidth - this.width));
         }
      }

   }

   public float getCollisionBorderSize() {
      return 0.1F;
   }

   public void onEntityCollidedWith(LivingEntity entity) {
   }

   public boolean isNearCamera(double x, double y, double z) {
      return this.isInRange(x, y, z);
   }

   public boolean isPositionInRange(double x, double y, double z) {
      return this.isInRange(x, y, z);
   }

   /**
    * Squared distance from the position to the point, tested by isInRenderDistance.
    */
   public boolean isInRange(double x, double y, double z) {
      double dx = this.posX - x;
      double dy = this.posY - y;
      double dz = this.posZ - z;
      return this.isInRenderDistance(dx * dx + dy * dy + dz * dz);
   }

   /**
    * Returns false when the box overlaps no collision box and the block at the point is not a full
    * cube. Otherwise it picks the nearest side with no full cube beyond it, by the point's
    * fraction within its block, and sets motion out through that side.
    */
   protected boolean pushOutOfBlocks(double x, double y, double z) {
      BlockPos pos = new BlockPos(x, y, z);
      double fracX = x - (double)pos.getX();
      double fracY = y - (double)pos.getY();
      double fracZ = z - (double)pos.getZ();
      if (this.world.getCollisionBoxes(this.getEntityBoundingBox()).isEmpty() && !this.world.isFullCubeAt(pos)) {
         return false;
      } else {
         // Up is kept when no other side qualifies.
         int side = 3;
         double nearest = 9999.0;
         // Example: fraction 0.2 on X with the west side open picks west, unless a side checked
         // later is nearer.
         if (!this.world.isFullCubeAt(pos.west()) && fracX < nearest) {
            nearest = fracX;
            side = 0;
         }

         if (!this.world.isFullCubeAt(pos.east()) && 1.0 - fracX < nearest) {
            nearest = 1.0 - fracX;
            side = 1;
         }

         if (!this.world.isFullCubeAt(pos.up()) && 1.0 - fracY < nearest) {
            nearest = 1.0 - fracY;
            side = 3;
         }

         if (!this.world.isFullCubeAt(pos.north()) && fracZ < nearest) {
            nearest = fracZ;
            side = 4;
         }

         if (!this.world.isFullCubeAt(pos.south()) && 1.0 - fracZ < nearest) {
            side = 5;
         }

         // Speed is random in [0.1, 0.3).
         float speed = this.rand.nextFloat() * 0.2F + 0.1F;
         if (side == 0) {
            this.motionX = (double)(-speed);
         }

         if (side == 1) {
            this.motionX = (double)speed;
         }

         if (side == 3) {
            this.motionY = (double)speed;
         }

         if (side == 4) {
            this.motionZ = (double)(-speed);
         }

         if (side == 5) {
            this.motionZ = (double)speed;
         }

         return true;
      }
   }

   public void setAlwaysRenderNameTag(String name) {
      this.setCustomNameTag(name);
   }

   public String getCustomNameTag() {
      return this.dataWatcher.getString(2);
   }

   public boolean hasCustomNameTag() {
      // An empty string in slot 2 means no custom name.
      return this.dataWatcher.getString(2).length() > 0;
   }

   public void setCustomNameTag(String name) {
      this.dataWatcher.updateObject(2, name);
   }

   public boolean isSneakingFlag() {
      return this.dataWatcher.getByte(3) == 1;
   }

   /** Slot 3, the flag stored beside the custom name. */
   public boolean isNameVisible() {
      return this.isSneakingFlag();
   }

   /** The villager's name for setDataFlagThree: slot 3, the name-visible flag. */
   public void setCustomNameVisible(boolean visible) {
      this.setDataFlagThree(visible);
   }

   /** The villager's name for isNameVisible, handed on to its zombie replacement. */
   public boolean isCustomNameVisible() {
      return this.isNameVisible();
   }

   /** Slot 3 as the mob renderers read it: the name tag shows at any distance of view. */
   public boolean isNameTagAlwaysVisible() {
      return this.isNameVisible();
   }

   /** Slot 3 again, under the names a pig hands it on to its replacement by. */
   public boolean getAnger() {
      return this.isNameVisible();
   }

   public void setAnger(boolean value) {
      this.setDataFlagThree(value);
   }

   public boolean isSneakingFlagSet() {
      return this.isSneakingFlag();
   }

   /**
    * Clones through a full NBT round trip, so this instance takes the other's position, motion,
    * UUID and subclass data; the portal fields are not in NBT and are copied by hand.
    */
   public void copyDataFrom(Entity other) {
      CompoundTag tag = new CompoundTag();
      other.writeBaseNbt(tag);
      this.readFromNbt(tag);
      this.portalCooldown = other.portalCooldown;
      this.lastPortalPos = other.lastPortalPos;
      this.portalOffset = other.portalOffset;
      this.portalDirection = other.portalDirection;
   }

   /**
    * Server only, and not for a dead entity. The entity is removed, handed to the player list for
    * transfer, and replaced in the new world by a fresh instance of the same registered type
    * carrying its data; the old instance ends dead.
    */
   public void changeDimension(int dimensionId) {
      if (!this.world.isRemote && !this.isDead) {
         this.world.profiler.startSection(e.q[0x1e9 & 0x5de9]);
         GameServer server = GameServer.getInstance();
         int oldDimension = this.dimension;
         ServerWorld oldWorld = server.getWorld(oldDimension);
         ServerWorld newWorld = server.getWorld(dimensionId);
         this.dimension = dimensionId;
         // 1 to 1 is sent to dimension 0 instead, and the copy is then placed on the top block at
         // that world's spawn point.
         if (oldDimension == 1 && dimensionId == 1) {
            newWorld = server.getWorld(0);
            this.dimension = 0;
         }

         this.world.removeEntity(this);
         // Cleared for the transfer, then set again below once the copy exists.
         this.isDead = false;
         this.world.profiler.startSection(e.q[0xfee & ~0x2e14]);
         server.getPlayerList().transferEntity(this, oldDimension, oldWorld, newWorld);
         this.world.profiler.endStartSection(e.q[0x5eb & 0x41ff]);
         Entity copy = EntityRegistry2.createByName(EntityRegistry2.getEntityName(this), newWorld);
         // When the registry cannot build the type, nothing is spawned, yet the old instance is
         // still marked dead.
         if (copy != null) {
            copy.copyDataFrom(this);
            if (oldDimension == 1 && dimensionId == 1) {
               BlockPos spawnPos = this.world.getTopSolidOrLiquidBlock(newWorld.getSpawnPoint());
               copy.setLocationAndAnglesAt(spawnPos, copy.rotationYaw, copy.rotationPitch);
            }

            newWorld.spawnEntity(copy);
         }

         this.isDead = true;
         // The two endSection calls close the two sections opened above; endStartSection only
         // swaps the inner one.
         this.world.profiler.endSection();
         oldWorld.resetIdleTimer();
         newWorld.resetIdleTimer();
         this.world.profiler.endSection();
      }
   }

   public void setPortal(BlockPos pos) {
      this.checkPortal(pos);
   }

   /**
    * During the cooldown, each call only restarts it at getMaxAir, so the portal stays inactive
    * while the entity keeps touching it.
    */
   public void checkPortal(BlockPos pos) {
      if (this.portalCooldown > 0) {
         this.portalCooldown = this.getMaxAir();
      } else {
         // The frame offset is worked out on the server, once for each new portal position.
         if (!this.world.isRemote && !pos.equals(this.lastPortalPos)) {
            this.lastPortalPos = pos;
            PatternHelper pattern = ((BlockPortal)Blocks.PORTAL).getBestPortalFrame(this.world, pos);
            double edge = pattern.getFrontDirection().getAxis() == Axis.Z ? (double)pattern.getPos().getZ() : (double)pattern.getPos().getX();
            // Horizontal offset: the position along the frame's axis, less 1 when the frame faces
            // the positive direction, put through clampDouble with the frame edge and edge minus
            // width, then made absolute.
            double horizontal = Math.abs(MathHelper.clampDouble((pattern.getFrontDirection().getAxis() == Axis.Z ? this.posZ : this.posX) - (double)(pattern.getFrontDirection().getAxisDirection() == AxisDirection.POSITIVE ? 1 : 0), edge, edge - (double)pattern.getWidth()));
            // Vertical offset the same way, from one below the feet against the pattern's Y and
            // that Y minus its height.
            double vertical = MathHelper.clampDouble(this.posY - 1.0, (double)pattern.getPos().getY(), (double)(pattern.getPos().getY() - pattern.getHeight()));
            this.portalOffset = new Vec3(horizontal, vertical, 0.0);
            this.portalDirection = pattern.getFrontDirection();
         }

         this.inPortal = true;
      }
   }

   public void addCrashInfo(CrashReportCategory category) {
      this.addEntityCrashInfo(category);
   }

   /**
    * Adds the type and name details, id, exact and block position, motion and the two descriptors,
    * in the order the report shows them.
    */
   public void addEntityCrashInfo(CrashReportCategory category) {
      category.addDetail(e.q[~0x3412 & 0x1ee], new DescribeTask(this));
      category.addEntry(e.q[0x5fd & ~0x7e12], this.entityId);
      category.addDetail(e.q[0x3ee & 0x11fe], new LabelTask(this));
      category.addEntry(e.q[0x11ef & 0x3ef], String.format(e.q[~0x6a0d & 0x41f0], new Object[]{this.posX, this.posY, this.posZ}));
      category.addEntry(e.q[0x41f5 & 0x19fb], CrashReportCategory.describePosition(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ)));
      category.addEntry(e.q[~0x3009 & 0x11f2], String.format(e.q[0x5f1 & 0x53fc], new Object[]{this.motionX, this.motionY, this.motionZ}));
      category.addDetail(e.q[~0x5e04 & 0x5f3], new TargetDescriptor(this));
      category.addDetail(e.q[0x1fc & ~0x7c0b], new OwnerDescriptor(this));
   }

   public boolean shouldExplodeBlock(ActionSource explosion, World world, BlockPos pos, BlockState2 state, float power) {
      return true;
   }

   public boolean isFlyingEntity() {
      return false;
   }

   public ItemStack[] getEquipment() {
      return null;
   }

   public boolean isOnGround() {
      return this.onGround;
   }

   /**
    * The base entity takes no fall itself and passes it on to its rider.
    */
   public void onFall(float distance, float damageMultiplier) {
      if (this.riddenByEntity != null) {
         this.riddenByEntity.onFall(distance, damageMultiplier);
      }

   }

   public boolean isBurning() {
      return this.isOnFire();
   }

   public void setFlagThree(boolean value) {
      this.setEntityFlag(3, value);
   }

   public void setFlagFour(boolean value) {
      this.setEntityFlag(4, value);
   }

   /**
    * Seconds become ticks at 20 each, adjusted by DamageEnchantment.getFireDuration, and can only
    * raise the counter. Example: with 200 ticks left, setFire(8), 160 ticks, leaves 200.
    */
   public void setFire(int seconds) {
      int ticks = DamageEnchantment.getFireDuration(this, seconds * 20);
      if (this.fire < ticks) {
         this.fire = ticks;
      }

   }

   public void extinguish() {
      this.fire = 0;
   }

   protected void dealFireDamage(int amount) {
      if (!this.immuneToFire) {
         this.attackEntityFrom(ActionType.IN_FIRE, (float)amount);
      }

   }

   /**
    * Fire-immune entities are never burning. Servers read the tick counter; clients, whose counter
    * updateMovement keeps at 0, read flag bit 0.
    */
   public boolean isOnFire() {
      boolean remote = this.world != null && this.world.isRemote;
      return !this.immuneToFire && (this.fire > 0 || remote && this.getEntityFlag(0));
   }

   public boolean isOnFireState() {
      return this.isOnFire();
   }

   public boolean isFlagFourSet() {
      return this.getEntityFlag(4);
   }

   public Entity[] getParts() {
      return null;
   }

   public boolean isSameEntity(Entity other) {
      return this == other;
   }

   public boolean isOwnerOf(Entity other) {
      return this.isSameEntity(other);
   }

   public float getSpawnOffset() {
      return 0.0F;
   }

   public boolean isImmuneToKnockback() {
      return false;
   }

   /** Whether pressure plates and tripwire leave this entity out when they count who stands on them. */
   public boolean ignoresPressurePlates() {
      return false;
   }

   public boolean isIgnoringTripwire() {
      return this.ignoresPressurePlates();
   }

   public boolean isInsideOfMaterial(Material material) {
      return this.isInMaterial(material);
   }

   public boolean isOn(Material material) {
      return this.isInMaterial(material);
   }

   /**
    * Tests the block at eye height; when its material matches, the eyes must be below the block
    * top minus (getGrowthFraction(meta) - 1/9). Example: a fraction of 0.2 means below y + 0.911.
    */
   public boolean isInMaterial(Material material) {
      double eyeY = this.posY + (double)this.getEyeHeight();
      BlockPos pos = new BlockPos(this.posX, eyeY, this.posZ);
      BlockState2 state = this.world.getBlockState(pos);
      if (state.getBlock().getMaterial() == material) {
         float fluidHeight = GrowingCropBlock.getGrowthFraction(state.getBlock().getMetaFromState(state)) - 0.11111111F;
         return eyeY < (double)((float)(pos.getY() + 1) - fluidHeight);
      } else {
         return false;
      }
   }

   public boolean onPlayerInteractAt(EntityPlayer player, Vec3 hitVec) {
      return false;
   }

   /**
    * Silent while slot 4 is set, the same byte isInvisible reads.
    */
   public void playSound(String sound, float volume, float pitch) {
      if (!this.isInvisible()) {
         this.world.playSound(this, sound, volume, pitch);
      }

   }

   public float getExplosionResistance(ActionSource explosion, World world, BlockPos pos, BlockState2 state) {
      return state.getBlock().getExplosionResistance(this);
   }

   public void onEntityTickEnd() {
   }

   public Vec3 getPortalOffset() {
      return this.portalOffset;
   }

   public Direction getPortalDirection() {
      return this.portalDirection;
   }

   public Vec3 getPortalExit() {
      return null;
   }

   public int getPortalWaitTime() {
      return 0;
   }

   @Override
   public World getEntityWorld() {
      return this.world;
   }

   /**
    * Samples eight points around the eyes, ±0.05 vertically and ±0.4 × width on X and Z, and
    * returns true at the first full-cube block among them; noClip entities are never inside.
    */
   public boolean isInsideSolidBlock() {
      if (this.noClip) {
         return false;
      } else {
         // Starts at MIN_VALUE so the first sample is always looked up.
         MutableVec3i pos = new MutableVec3i(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);

         for(int corner = 0; corner < 8; ++corner) {
            // Corner bit 0 picks the Y sign, bit 1 the X sign and bit 2 the Z sign, so corner 5 is
            // up, -X, +Z; width 0.6 gives ±0.24.
            int blockY = MathHelper.floor(this.posY + (double)(((float)(corner % 2) - 0.5F) * 0.1F) + (double)this.getEyeHeight());
            int blockX = MathHelper.floor(this.posX + (double)(((float)((corner >> 1) % 2) - 0.5F) * this.width * 0.8F));
            int blockZ = MathHelper.floor(this.posZ + (double)(((float)((corner >> 2) % 2) - 0.5F) * this.width * 0.8F));
            // A point in the same block as the one just checked is skipped.
            if (pos.getX() != blockX || pos.getY() != blockY || pos.getZ() != blockZ) {
               pos.setPos(blockX, blockY, blockZ);
               if (this.world.getBlockState(pos).getBlock().isFullCube()) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   public boolean canCollideWith(EntityPlayer player) {
      return !player.isSpectatorMode() && this.isInvisible();
   }

   /** The name the living renderer reads canCollideWith by: hidden from this (non-spectator) player. */
   public boolean isSeenBy(EntityPlayer player) {
      return this.canCollideWith(player);
   }

   public Vec3 getPositionVec(float partialTicks) {
      return this.getInterpolatedPos(partialTicks);
   }

   /**
    * Eye position: feet plus getEyeHeight, blended from the previous position when partialTicks is
    * not 1.
    */
   public Vec3 getInterpolatedPos(float partialTicks) {
      if (partialTicks == 1.0F) {
         return new Vec3(this.posX, this.posY + (double)this.getEyeHeight(), this.posZ);
      } else {
         double x = this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks;
         double y = this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks + (double)this.getEyeHeight();
         double z = this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks;
         return new Vec3(x, y, z);
      }
   }

   public void setDead() {
      this.isDead = true;
   }

   public void onRemovedFromWorld() {
      this.setDead();
   }

   public boolean isEntityAlive() {
      return this.isAlive();
   }

   /**
    * A spectator's camera stays on an entity only while it is alive.
    */
   public boolean canBeSpectated() {
      return this.isAlive();
   }

   public boolean isWet() {
      return this.isInLiquid();
   }

   public boolean isEntityInvulnerable(ActionType source) {
      return this.isInvulnerableTo(source);
   }

   public String getCustomName() {
      return this.getCustomNameTag();
   }

   public void setCustomName(String name) {
      this.setCustomNameTag(name);
   }

   public void copyLocationAndAnglesFrom(Entity other) {
      this.copyLocationFrom(other);
   }

   public double distanceSq(Entity other) {
      return this.getDistanceSqToEntity(other);
   }

   protected void applyEnchantments(LivingEntity2 attacker, Entity target) {
      this.applyEnchantmentEffects(attacker, target);
   }

   public UUID getUniqueId() {
      return this.getUniqueID();
   }

   public boolean isPersistent() {
      return this.persistent;
   }

   /**
    * The name the scoreboard keys this entity's scores and team entry by: its UUID, as ScoreFilter uses.
    */
   public UUID getCommandSender() {
      return this.getUniqueID();
   }

   public int getTickOffset() {
      return this.getEntityId();
   }

   public void readFromNBT(CompoundTag tag) {
      this.readFromNbt(tag);
   }

   public void loadFromTag(CompoundTag tag) {
      this.readFromNbt(tag);
   }

   public void writeToNBT(CompoundTag tag) {
      this.writeBaseNbt(tag);
   }

   public void writeNbt(CompoundTag tag) {
      this.writeToNBT(tag);
   }

   public void writeToTag(CompoundTag tag) {
      this.writeBaseNbt(tag);
   }

   public void readFromTag(CompoundTag tag) {
      this.readFromNbt(tag);
   }

   public UUID getUuid() {
      return this.getUniqueID();
   }

   public void writeToNbt(CompoundTag tag) {
      this.writeToNBT(tag);
   }

   public TextComponent getDeathMessage() {
      return this.getDisplayName();
   }

   /** The display name, which a boss bar shows. */
   public TextComponent getBossBar() {
      return this.getDisplayName();
   }

   public double distanceTo(Entity other) {
      return this.getDistanceToEntity(other);
   }

   public double getDistance(BlockPos pos) {
      return this.getDistanceSqToCenter(pos);
   }

   public double distanceTo(double x, double y, double z) {
      return this.getDistance(x, y, z);
   }

   public void moveTo(double x, double y, double z) {
      this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
   }

   public boolean replaceItemInSlot(int slot, ItemStack stack) {
      return this.trySetEquipment(slot, stack);
   }

   public boolean interactAt(EntityPlayer player, Vec3 hitVec) {
      return this.onPlayerInteractAt(player, hitVec);
   }

   public void updateRidingPosition() {
      this.updateRiddenPosition();
   }

   public Vec3 getEyePosition(float partialTicks) {
      return this.getInterpolatedPos(partialTicks);
   }

   public double distanceSqToEntity(Entity other) {
      return this.getDistanceSqToEntity(other);
   }

   public void setBoundingBox(AxisAlignedBB box) {
      this.setEntityBoundingBox(box);
   }

   protected void onHitEntity(LivingEntity attacker, Entity target) {
      this.applyEnchantmentEffects(attacker, target);
   }

   public double distanceSqTo(Entity other) {
      return this.getDistanceSqToEntity(other);
   }

   public double getDistanceSqTo(Entity other) {
      return this.getDistanceSqToEntity(other);
   }

   public double distanceSquaredTo(Entity other) {
      return this.getDistanceSqToEntity(other);
   }

   public double distanceSq(BlockPos pos) {
      return this.getDistanceSq(pos);
   }

   public double distanceSqTo(BlockPos pos) {
      return this.getDistanceSq(pos);
   }

   public void remove() {
      this.setDead();
   }

   public double distanceSqTo(double x, double y, double z) {
      return this.getDistanceSqToPoint(x, y, z);
   }

   public boolean isImmuneToFire() {
      return this.isImmuneToFireFlag();
   }

   protected StackEntry getHoverEvent() {
      return this.getPickedResult();
   }

   protected StackEntry getDisplayStyle() {
      return this.getHoverEvent();
   }

   public UUID getCachedUniqueIdString() {
      return this.getUniqueID();
   }

   public int getMaxLaunchTicks() {
      return this.getPortalWaitTime();
   }

   public int getCooldownTicks() {
      return this.getMaxAir();
   }

   public void launch(int dimensionId) {
      this.changeDimension(dimensionId);
   }

   protected void checkBlockCollision() {
      this.checkBlockCollisions();
   }

   protected void doBlockCollisions() {
      this.checkBlockCollisions();
   }

   protected void updateFallState() {
      this.updateOnGround();
   }

   public boolean isPushable() {
      return false;
   }

   public void onHurt() {
   }

   public ItemEntity dropItemWithOffset(ItemStack stack, float offsetY) {
      return this.dropItemStack(stack, offsetY);
   }

   /**
    * Called by ChunkColumn for each of its entities when the column comes into the world. The base
    * entity keeps no chunk-bound state, so there is nothing to restore.
    */
   public void onChunkUnload() {
   }

   /**
    * Sets pos, prevPos and lastTickPos together so the move shows no interpolation; rotation is
    * stored without the % that setRotation applies.
    */
   public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
      this.lastTickPosX = this.prevPosX = this.posX = x;
      this.lastTickPosY = this.prevPosY = this.posY = y;
      this.lastTickPosZ = this.prevPosZ = this.posZ = z;
      this.rotationYaw = yaw;
      this.rotationPitch = pitch;
      this.setPosition(this.posX, this.posY, this.posZ);
   }

   /** Places the entity for display, as setLocationAndAngles. */
   public void render(double x, double y, double z, float yaw, float pitch) {
      this.setLocationAndAngles(x, y, z, yaw, pitch);
   }

   public void copyLocationFrom(Entity other) {
      this.setLocationAndAngles(other.posX, other.posY, other.posZ, other.rotationYaw, other.rotationPitch);
   }

   public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
      this.setPositionAndRotationDirect(x, y, z, yaw, pitch);
   }

   /**
    * Previous values match the new ones, so nothing interpolates; setRotation then reduces the
    * angles with %.
    */
   public void setPositionAndRotationDirect(double x, double y, double z, float yaw, float pitch) {
      this.prevPosX = this.posX = x;
      this.prevPosY = this.posY = y;
      this.prevPosZ = this.posZ = z;
      this.prevRotationYaw = this.rotationYaw = yaw;
      this.prevRotationPitch = this.rotationPitch = pitch;
      double yawDifference = (double)(this.prevRotationYaw - yaw);
      if (yawDifference < -180.0) {
         this.prevRotationYaw += 360.0F;
      }

      if (yawDifference >= 180.0) {
         this.prevRotationYaw -= 360.0F;
      }

      this.setPosition(this.posX, this.posY, this.posZ);
      this.setRotation(yaw, pitch);
   }

   public void onInitialized() {
   }

   /**
    * Float precision, unlike the double getDistance.
    */
   public float getDistanceTo(Entity other) {
      float dx = (float)(this.posX - other.posX);
      float dy = (float)(this.posY - other.posY);
      float dz = (float)(this.posZ - other.posZ);
      return MathHelper.sqrtFloat(dx * dx + dy * dy + dz * dz);
   }

   /**
    * Built on first use and shared by the sneak animation.
    */
   public Animation getAnimation() {
      if (this.animation == null) {
         this.animation = new Animation();
      }

      return this.animation;
   }

   /** Sneaking eased over 0.1 seconds, read by the renderers that offset parts while sneaking. */
   public PoseAnimation getSneakAnimation() {
      if (this.sneakAnimation == null) {
         this.sneakAnimation = new PoseAnimation(this.getAnimation(), this::isSneaking, 0.1D);
      }

      return this.sneakAnimation;
   }

   public PoseAnimation getSpeedState() {
      return this.getSneakAnimation();
   }

   public PoseAnimation getPoseState() {
      return this.getSneakAnimation();
   }

   public PoseAnimation getRenderOffsets() {
      return this.getSneakAnimation();
   }

   public PoseAnimation getDimensions() {
      return this.getSneakAnimation();
   }

   public PoseAnimation getMovementState() {
      return this.getSneakAnimation();
   }

   public void setDataFlagThree(boolean value) {
      this.dataWatcher.updateObject(3, (byte)(value ? 1 : 0));
   }

   public void setDataFlagFour(boolean value) {
      this.dataWatcher.updateObject(4, (byte)(value ? 1 : 0));
   }

   /**
    * Splits yaw into four 90-degree sectors, rounding halfway up, with &3 folding negatives.
    * Example: yaw 100 gives 1, and yaw -90 gives -1 & 3 = 3.
    */
   public Direction getHorizontalFacing() {
      return Direction.fromHorizontalIndex(MathHelper.floor((double)(this.rotationYaw * 4.0F / 360.0F) + 0.5) & 3);
   }

   public UUID getUniqueID() {
      return this.entityUniqueID;
   }

   @Override
   public void sendMessage(TextComponent message) {
   }

   public boolean isRemovableOnDeath() {
      return true;
   }

   public BindingStore getBindingStore() {
      return this.bindingStore;
   }

   @Override
   public void setStat(CommandResultType stat, int value) {
      this.bindingStore.trigger(this, stat, value);
   }

   /**
    * Also the portal cooldown length, set after travel and by checkPortal.
    */
   public int getMaxAir() {
      return 300;
   }

   @Override
   public String toString() {
      return String.format(e.q[0x15e7 & 0x41e7], new Object[] {this.getClass().getSimpleName(), this.getName(), this.entityId, this.world == null ? e.q[0x1f8 & 0x61e9] : this.world.getWorldInfo().getName(), this.posX, this.posY, this.posZ});
   }

   @Override
   public boolean notifiesOps() {
      return false;
   }

   public boolean canSeePlayer(ServerPlayer player) {
      return true;
   }

   @Override
   public BlockPos getPosition() {
      // The block holding the point half a block above the feet.
      return new BlockPos(this.posX, this.posY + 0.5, this.posZ);
   }

   @Override
   public Entity getCommandSenderEntity() {
      return this;
   }

   /**
    * Grants every level and command.
    */
   @Override
   public boolean hasPermission(int level, String command) {
      return true;
   }

   public CompoundTag getEntityData() {
      return null;
   }

   public void copyBindingsFrom(Entity other) {
      this.bindingStore.copyFrom(other.getBindingStore());
   }

   public void copyPersistentData(Entity other) {
      this.copyBindingsFrom(other);
   }

   public void onDataChanged(int id) {
   }

   public void handleStatusUpdate(byte status) {
   }

   public boolean trySetEquipment(int slot, ItemStack stack) {
      return false;
   }

   public void addToPlayerScore(Entity entity, int amount) {
   }

   public int getEntityId() {
      return this.entityId;
   }

   /**
    * Changes equals and hashCode, so an entity in a hash-based set or map must come out before its
    * id changes.
    */
   public void setEntityId(int id) {
      this.entityId = id;
   }

   public boolean isAlive() {
      return !this.isDead;
   }

   public boolean isDead() {
      return this.isDead;
   }

   /**
    * getName text with getPickedResult as its hover and the UUID as its insertion.
    */
   public TextComponent getDisplayName() {
      ItemMinecartNamed text = new ItemMinecartNamed(this.getName());
      text.getStyle().setHoverEvent(this.getPickedResult());
      text.getStyle().setInsertion(this.getUniqueID().toString());
      return text;
   }
}

/*
 * Simulates a rail cart entity. On the server, onUpdate applies gravity and finds the rail block
 * under the cart, dropping one level when the block below passes BlockRail.isPowerSourceAt. It
 * then steers the cart along the rail with moveAlongRail or moves it freely with moveOffRail,
 * updates the yaw, pushes nearby carts and unlinks a dead rider. On the client, the same method
 * instead eases position and rotation toward the targets stored by setPositionAndRotation. Rail
 * geometry comes from the railOffsets table, which moveAlongRail, getRailPosition and
 * getPointAlongRail all read. Damage, wobble, direction and the displayed block live in data
 * watcher slots 17 to 22, which entityInit registers.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class Minecart extends Entity implements IPickable {
   
   /**
    * Toggled in onUpdate whenever the yaw is turned half round; while set, 180 degrees is added to
    * the yaw computed from movement so the facing stays continuous.
    */
   private boolean flipped;
   /**
    * The saved motion copies are written only by setVelocity and read back by
    * setPositionAndRotation.
    */
   private double savedMotionY;
   private String customName;
   private double savedMotionX;
   /**
    * The target fields are client-side interpolation goals, written by setPositionAndRotation and
    * approached step by step in onUpdate.
    */
   private double targetYaw;
   private double targetX;
   private double targetZ;
   private double savedMotionZ;
   private double targetY;
   private double targetPitch;
   /**
    * Client ticks of interpolation left. Each tick closes 1/steps of the remaining gap and counts
    * down; at 0 the cart stays where it is.
    */
   private int interpolationSteps;
   // For each rail shape (by meta), the two end offsets {x, y, z} the track connects to.
   private static final int[][][] railOffsets = new int[][][]{
      {{0, 0, -1}, {0, 0, 1}},
      {{-1, 0, 0}, {1, 0, 0}},
      {{-1, -1, 0}, {1, 0, 0}},
      {{-1, 0, 0}, {1, -1, 0}},
      {{0, 0, -1}, {0, -1, 1}},
      {{0, -1, -1}, {0, 0, 1}},
      {{0, 0, 1}, {1, 0, 0}},
      {{0, 0, 1}, {-1, 0, 0}},
      {{0, 0, -1}, {-1, 0, 0}},
      {{0, 0, -1}, {1, 0, 0}}
   };
   
   /**
    * Both branches attach the same hover event and use the cached unique id string as insertion
    * text. They differ only in the component type: one is built from customName when it is set,
    * the other from getName.
    */
   @Override
   public TextComponent getDisplayName() {
      if (this.hasCustomName()) {
         ItemMinecartNamed namedComponent = new ItemMinecartNamed(this.customName);
         namedComponent.getStyle().setStyle(this.getHoverEvent());
         namedComponent.getStyle().setInsertion(this.getCachedUniqueIdString().toString());
         return namedComponent;
      } else {
         ChatMessage message = new ChatMessage(this.getName());
         message.getStyle().setStyle(this.getHoverEvent());
         message.getStyle().setInsertion(this.getCachedUniqueIdString().toString());
         return message;
      }
   }
   
   @Override
   public boolean canBeCollidedWith() {
      return !this.isDead;
   }

   /**
    * getDisplayTile falls back to this state while the visible flag in slot 22 is not 1.
    */
   public BlockState2 getDefaultDisplayTile() {
      return Blocks.air.getDefaultState();
   }
   
   /**
    * Damage is a float in slot 19. attackEntityFrom and onHurt raise it, and onUpdate lowers it by
    * 1 per tick while it is above zero.
    */
   public void setDamage(float damage) {
      this.dataWatcher.updateObject(19, damage);
   }

   /**
    * applyEntityCollision reads this to decide auto-mounting and how chest-type carts share
    * momentum.
    */
   public abstract MinecartType getMinecartType();

   /**
    * The box is centred on x and z and stands on y. For example, a width of 0.98 spans x-0.49 to
    * x+0.49, and the box rises by height.
    */
   @Override
   public void setPosition(double x, double y, double z) {
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      float halfWidth = this.width / 2.0F;
      float height = this.height;
      this.setEntityBoundingBox(new AxisAlignedBB(x - halfWidth, y, z - halfWidth, x + halfWidth, y + height, z + halfWidth));
   }
   
   @Override
   public AxisAlignedBB getCollisionBox() {
      return null;
   }

   /**
    * Runs once per rail tick, after moveEntity. Horizontal drag is 0.997 per tick when
    * riddenByEntity is set and 0.96 otherwise. Vertical motion is always zeroed.
    */
   protected void applySlowdown() {
      // Compounded over 100 ticks, the ridden factor keeps about 0.74 of the speed, while the
      // empty factor keeps only about 0.017.
      if (this.riddenByEntity != null) {
         this.motionX *= 0.996999979019165;
         this.motionY *= 0.0;
         this.motionZ *= 0.996999979019165;
      } else {
         this.motionX *= 0.9599999785423279;
         this.motionY *= 0.0;
         this.motionZ *= 0.9599999785423279;
      }

   }

   @Override
   public void setPositionAndRotation(double targetX, double targetY, double targetZ, float targetYaw, float targetPitch, int steps, boolean unused) {
      this.targetX = targetX;
      this.targetY = targetY;
      this.targetZ = targetZ;
      this.targetYaw = (double) targetYaw;
      this.targetPitch = (double) targetPitch;
      // The move is spread over steps + 2 ticks. With steps 3 the cart closes 1/5, then 1/4, 1/3,
      // 1/2 and finally all of the remaining gap, so it lands exactly on the target.
      this.interpolationSteps = steps + 2;
      // Restores the velocity last passed to setVelocity, replacing any change made to motion
      // since then.
      this.motionX = this.savedMotionX;
      this.motionY = this.savedMotionY;
      this.motionZ = this.savedMotionZ;
   }

   @Override
   public String getName() {
      return this.customName != null ? this.customName : super.getName();
   }
   
   @Override
   public void onUpdate() {
      // Wobble counts down by one per tick to 0; attackEntityFrom and onHurt set it to 10, so the
      // wobble lasts 10 ticks.
      if (this.getRollingAmplitude() > 0) {
         this.setRollingAmplitude(this.getRollingAmplitude() - 1);
      }

      // A damage value of 30 decays to 0 over 30 ticks unless the cart is hit again;
      // attackEntityFrom breaks the cart only when damage exceeds 40.
      if (this.getDamage() > 0.0F) {
         this.setDamage(this.getDamage() - 1.0F);
      }

      if (this.posY < -64.0) {
         this.kill();
      }

      // Portal handling runs only on a server world; the profiler section name comes from the
      // string table.
      if (!this.world.isRemote && this.world instanceof ServerWorld) {
         this.world.profiler.push(StringTableQ.strings[0x20af & 0xab]);
         GameServer railLogic = ((ServerWorld) this.world).getServerHandle();
         int maxTicks = this.getMaxLaunchTicks();
         // While the cart is in a portal and shouldTick allows it, an unridden cart counts
         // portalCounter up. Once the counter reaches getMaxLaunchTicks it is clamped there, a
         // cooldown is set and the cart is launched to dimension 0 from -1, and to -1 from
         // anywhere else. inPortal is cleared on each such tick, so the flag must be set again for
         // counting to continue.
         if (this.inPortal) {
            if (railLogic.shouldTick()) {
               if (this.riddenByEntity == null && this.portalCounter++ >= maxTicks) {
                  this.portalCounter = maxTicks;
                  this.portalCooldown = this.getCooldownTicks();
                  int dimension;
                  if (this.world.provider.getDimensionId() == -1) {
                     dimension = 0;
                  } else {
                     dimension = -1;
                  }
                  this.launch(dimension);
               }

               this.inPortal = false;
            }
         } else {
            // Outside a portal the counter drains by 4 per tick and is clamped at 0, for example
            // 10, then 6, then 2, then 0.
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

         this.world.profiler.pop();
      }

      if (this.world.isRemote) {
         if (this.interpolationSteps > 0) {
            double nextX = this.posX + (this.targetX - this.posX) / (double) this.interpolationSteps;
            double nextY = this.posY + (this.targetY - this.posY) / (double) this.interpolationSteps;
            double nextZ = this.posZ + (this.targetZ - this.posZ) / (double) this.interpolationSteps;
            // wrapDegrees takes the short way round: going from 350 to 10 gives a delta of +20
            // rather than -340.
            double yawDelta = MathHelper.wrapDegrees(this.targetYaw - (double) this.rotationYaw);
            this.rotationYaw = (float) ((double) this.rotationYaw + yawDelta / (double) this.interpolationSteps);
            this.rotationPitch = (float) ((double) this.rotationPitch + (this.targetPitch - (double) this.rotationPitch) / (double) this.interpolationSteps);
            --this.interpolationSteps;
            this.setPosition(nextX, nextY, nextZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);
         } else {
            // setPosition is still called so the bounding box is rebuilt around the current
            // position.
            this.setPosition(this.posX, this.posY, this.posZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);
         }
      } else {
         // The previous position is saved first because the yaw step below compares it with the
         // position after moving.
         this.prevPosX = this.posX;
         this.prevPosY = this.posY;
         this.prevPosZ = this.posZ;
         // Gravity adds 0.04 per tick. On a rail, applySlowdown zeroes vertical motion afterwards;
         // off the rail, moveOffRail carries it.
         this.motionY -= 0.03999999910593033;
         int blockX = MathHelper.floor(this.posX);
         int blockY = MathHelper.floor(this.posY);
         int blockZ = MathHelper.floor(this.posZ);
         // The same one-level-down lookup appears in getRailPosition and getPointAlongRail, so all
         // three pick the same block as the rail.
         if (BlockRail.isPowerSourceAt(this.world, new BlockPos(blockX, blockY - 1, blockZ))) {
            --blockY;
         }

         BlockPos pos = new BlockPos(blockX, blockY, blockZ);
         BlockState2 state = this.world.getBlockState(pos);
         // Only blocks passing isPowerComponent take the rail path. Activator rails also call
         // onActivatorRail with their powered flag after the move.
         if (BlockRail.isPowerComponent(state)) {
            this.moveAlongRail(pos, state);
            if (state.getBlock() == Blocks.activatorRail) {
               this.onActivatorRail(blockX, blockY, blockZ, state.getValue(BlockRailPowered.powered).booleanValue());
            }
         } else {
            this.moveOffRail();
         }

         this.updateFallState();
         this.rotationPitch = 0.0F;
         // The yaw is recomputed only if the cart moved more than about 0.032 blocks horizontally
         // (squared 0.001); otherwise the old yaw is kept. The angle comes from atan2 of previous
         // minus current position, in degrees.
         double deltaX = this.prevPosX - this.posX;
         double deltaZ = this.prevPosZ - this.posZ;
         if (deltaX * deltaX + deltaZ * deltaZ > 0.001) {
            this.rotationYaw = (float) (MathHelper.atan2(deltaZ, deltaX) * 180.0 / 3.141592653589793);
            if (this.flipped) {
               this.rotationYaw += 180.0F;
            }
         }

         // A yaw jump of 170 degrees or more in either direction is undone by turning 180 and
         // toggling flipped. For example, going from a previous yaw of 0 to a new yaw of 180 gives
         // a change of 180, so the yaw becomes 360 and flipped becomes true.
         double yawChange = (double) MathHelper.normalizeAngle(this.rotationYaw - this.prevRotationYaw);
         if (yawChange < -170.0 || yawChange >= 170.0) {
            this.rotationYaw += 180.0F;
            this.flipped = !this.flipped;
         }

         this.setRotation(this.rotationYaw, this.rotationPitch);
         // The box is widened by 0.2 horizontally. Only other pushable Minecarts, other than
         // riddenByEntity, get pushed from here.
         List<Entity> nearby = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getEntityBoundingBox().expand(0.20000000298023224, 0.0, 0.20000000298023224));
         Iterator<Entity> iterator = nearby.iterator();

         while (iterator.hasNext()) {
            Entity entity = iterator.next();
            if (entity != this.riddenByEntity && entity.isPushable() && entity instanceof Minecart) {
               entity.applyEntityCollision(this);
            }
         }

         // A dead rider is unlinked on both sides, but its ridingEntity is cleared only while it
         // still points at this cart.
         if (this.riddenByEntity != null && this.riddenByEntity.isDead) {
            if (this.riddenByEntity.ridingEntity == this) {
               this.riddenByEntity.ridingEntity = null;
            }

            this.riddenByEntity = null;
         }

         this.checkBlockCollision();
      }

   }
   
   /**
    * A hook that does nothing here; onUpdate calls it on every server tick the cart sits on an
    * activator rail.
    */
   public void onActivatorRail(int x, int y, int z, boolean powered) {}

   /**
    * Slots and defaults: 17 wobble 0, 18 forward direction 1, 19 damage 0.0F, 20 display state id
    * 0, 21 display offset 6, 22 display visible byte 0. The value types match the getInt, getFloat
    * and getByte reads in the accessors.
    */
   @Override
   protected void entityInit() {
      this.dataWatcher.addObject(17, 0);
      this.dataWatcher.addObject(18, 1);
      this.dataWatcher.addObject(19, 0.0F);
      this.dataWatcher.addObject(20, 0);
      this.dataWatcher.addObject(21, 6);
      this.dataWatcher.addObject(22, (byte) 0);
   }

   @Override
   public void setDead() {
      super.setDead();
   }

   /**
    * Returns the point on the rail reached by moving distance along the unit direction from end 0
    * to end 1, or null when no rail is found. For example, on meta 1 the ends differ by (2, 0),
    * which normalises to (1, 0), so a distance of 0.5 adds 0.5 to x before getRailPosition snaps
    * the point.
    */
   public Vec3 getPointAlongRail(double x, double y, double z, double distance) {
      int blockX = MathHelper.floor(x);
      int blockY = MathHelper.floor(y);
      int blockZ = MathHelper.floor(z);
      if (BlockRail.isPowerSourceAt(this.world, new BlockPos(blockX, blockY - 1, blockZ))) {
         --blockY;
      }

      BlockState2 state = this.world.getBlockState(new BlockPos(blockX, blockY, blockZ));
      if (BlockRail.isPowerComponent(state)) {
         RailShape shape = state.getValue(((BlockRail) state.getBlock()).getShapeProperty());
         double railY = (double) blockY;
         // Ascending shapes start one block higher.
         if (shape.isAscending()) {
            railY = (double) (blockY + 1);
         }

         int[][] offsets = railOffsets[shape.getMeta()];
         double dirX = (double) (offsets[1][0] - offsets[0][0]);
         double dirZ = (double) (offsets[1][2] - offsets[0][2]);
         double length = Math.sqrt(dirX * dirX + dirZ * dirZ);
         dirX /= length;
         dirZ /= length;
         x += dirX * distance;
         z += dirZ * distance;
         // If the moved point falls in the block at a sloped end's x and z offset, that end's y
         // offset is applied to the height.
         if (offsets[0][1] != 0 && MathHelper.floor(x) - blockX == offsets[0][0] && MathHelper.floor(z) - blockZ == offsets[0][2]) {
            railY += (double) offsets[0][1];
         } else if (offsets[1][1] != 0 && MathHelper.floor(x) - blockX == offsets[1][0] && MathHelper.floor(z) - blockZ == offsets[1][2]) {
            railY += (double) offsets[1][1];
         }

         return this.getRailPosition(x, railY, z);
      } else {
         return null;
      }
   }

   @Override
   public void setCustomNameTag(String name) {
      this.customName = name;
   }
   
   /**
    * The speed limit is a per-axis clamp in blocks per tick, used by moveAlongRail and
    * moveOffRail; subclasses may override it.
    */
   protected double getMaxSpeed() {
      return 0.4;
   }
   
   @Override
   public AxisAlignedBB getCollisionBox(Entity other) {
      // Only pushable entities block the cart, using their own bounding box.
      return other.isPushable() ? other.getEntityBoundingBox() : null;
   }
   
   @Override
   protected void readEntityFromNBT(CompoundTag tag) {
      // The display block is restored only when the flag key is true. The block is looked up by
      // name when that key holds a string (NBT type 8), otherwise by numeric id, and the stored
      // meta is then applied. An unknown block becomes air.
      if (tag.getBoolean(StringTable2.strings[0x2ea & 0x628c])) {
         int meta = tag.getInt(StringTable2.strings[0x4289 & 0x229b]);
         Block block;
         if (tag.hasType(StringTable2.strings[~0x7c75 & 0x428f], 8)) {
            block = Block.getBlockFromName(tag.getString(StringTable2.strings[0x46aa & 0x2bce]));
            if (block == null) {
               this.setDisplayTile(Blocks.air.getDefaultState());
            } else {
               this.setDisplayTile(block.getStateFromMeta(meta));
            }
         } else {
            block = Block.getBlockById(tag.getInt(StringTable2.strings[0xe8a & 0x42ea]));
            if (block == null) {
               this.setDisplayTile(Blocks.air.getDefaultState());
            } else {
               this.setDisplayTile(block.getStateFromMeta(meta));
            }
         }

         // setDisplayTile and setDisplayTileOffset both set the visible flag, so a loaded tile
         // shows even if it is air.
         this.setDisplayTileOffset(tag.getInt(StringTable2.strings[0x229b & ~0x7d54]));
      }

      // A custom name is read only when it is present and non-empty; otherwise customName stays as
      // it was.
      if (tag.hasType(StringTableQ.strings[~0x6e0f & 0x41e2], 8) && tag.getString(StringTableQ.strings[~0x7e13 & 0x11e1]).length() > 0) {
         this.customName = tag.getString(StringTableQ.strings[0x21e0 & ~0x7611]);
      }

   }
   
   @Override
   public void applyEntityCollision(Entity other) {
      if (!this.world.isRemote && !other.noClip && !this.noClip && other != this.riddenByEntity) {
         // Auto-mount happens only for a living entity that is neither player nor mob. The cart
         // must be RIDEABLE and moving faster than 0.1 blocks per tick horizontally (squared
         // 0.01), with no riddenByEntity on the cart and no rider on the other.
         if (other instanceof LivingEntity && !(other instanceof EntityPlayer) && !(other instanceof VillageDefender) && this.getMinecartType() == MinecartType.RIDEABLE && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.01 && this.riddenByEntity == null && other.ridingEntity == null) {
            other.mountEntity(this);
         }

         // The push is built from the unit vector from this cart to other, scaled by min(1,
         // 1/dist), then by 0.1, by (1 - knockbackResistance) and by 0.5. At a distance of 0.5 the
         // factor caps at 1, giving a push of 0.05; at 2 it gives 0.025. Pairs closer than 0.01
         // (squared 1e-4) are not pushed.
         double dx = other.posX - this.posX;
         double dz = other.posZ - this.posZ;
         double dist = dx * dx + dz * dz;
         if (dist >= 9.999999747378752E-5) {
            dist = (double) MathHelper.sqrt(dist);
            dx /= dist;
            dz /= dist;
            double factor = 1.0 / dist;
            if (factor > 1.0) {
               factor = 1.0;
            }

            dx *= factor;
            dz *= factor;
            dx *= 0.10000000149011612;
            dz *= 0.10000000149011612;
            dx *= (double) (1.0F - this.knockbackResistance);
            dz *= (double) (1.0F - this.knockbackResistance);
            dx *= 0.5;
            dz *= 0.5;
            // Two carts interact only when the line between them lies within about 37 degrees of
            // this cart's yaw (|cos| at least 0.8); otherwise the method returns without pushing.
            if (other instanceof Minecart) {
               double offsetX = other.posX - this.posX;
               double offsetZ = other.posZ - this.posZ;
               Vec3 toOther = (new Vec3(offsetX, 0.0, offsetZ)).normalize();
               Vec3 facing = (new Vec3(MathHelper.cos(this.rotationYaw * 3.1415927F / 180.0F), 0.0, MathHelper.sin(this.rotationYaw * 3.1415927F / 180.0F))).normalize();
               double alignment = Math.abs(toOther.dotProduct(facing));
               if (alignment < 0.800000011920929) {
                  return;
               }
               double sumMotionX = other.motionX + this.motionX;
               double sumMotionZ = other.motionZ + this.motionZ;
               // If only the other cart is chest-type, this cart keeps 20% of its speed and takes
               // the other's velocity minus the push, while the other loses 5%. The reverse
               // happens when only this cart is chest-type.
               if (((Minecart) other).getMinecartType() == MinecartType.CHEST && this.getMinecartType() != MinecartType.CHEST) {
                  this.motionX *= 0.20000000298023224;
                  this.motionZ *= 0.20000000298023224;
                  this.addVelocity(other.motionX - dx, 0.0, other.motionZ - dz);
                  other.motionX *= 0.949999988079071;
                  other.motionZ *= 0.949999988079071;
               } else if (((Minecart) other).getMinecartType() != MinecartType.CHEST && this.getMinecartType() == MinecartType.CHEST) {
                  other.motionX *= 0.20000000298023224;
                  other.motionZ *= 0.20000000298023224;
                  other.addVelocity(this.motionX + dx, 0.0, this.motionZ + dz);
                  this.motionX *= 0.949999988079071;
                  this.motionZ *= 0.949999988079071;
               } else {
                  // Otherwise both carts keep 20% of their speed and receive the averaged
                  // velocity, plus or minus the push. For example, along x with this cart at 0.2
                  // and the other at 0, the average is 0.1, so this cart becomes 0.04 + 0.1 and
                  // the other becomes 0.1, before the push is applied.
                  sumMotionX /= 2.0;
                  sumMotionZ /= 2.0;
                  this.motionX *= 0.20000000298023224;
                  this.motionZ *= 0.20000000298023224;
                  this.addVelocity(sumMotionX - dx, 0.0, sumMotionZ - dz);
                  other.motionX *= 0.20000000298023224;
                  other.motionZ *= 0.20000000298023224;
                  other.addVelocity(sumMotionX + dx, 0.0, sumMotionZ + dz);
               }
            } else {
               // A cart hitting a non-cart takes the full push away, while the other entity gets a
               // quarter of it.
               this.addVelocity(-dx, 0.0, -dz);
               other.addVelocity(dx / 4.0, 0.0, dz / 4.0);
            }
         }
      }

   }
   
   @Override
   protected boolean isPushedByFluid() {
      return false;
   }
   
   @Override
   public boolean attackEntityFrom(ActionType damageSource, float amount) {
      // Returns true on the client or for a dead cart; it returns false only for a source the cart
      // is invulnerable to.
      if (!this.world.isRemote && !this.isDead) {
         if (this.isInvulnerableTo(damageSource)) {
            return false;
         } else {
            // Each hit reverses the forward direction, restarts the wobble and adds amount × 10
            // damage. A hit of 1 adds 10, so several quick hits are needed to pass 40 before the
            // per-tick decay wins.
            this.setForwardDirection(-this.getForwardDirection());
            this.setRollingAmplitude(10);
            this.markHurtCancelled();
            this.setDamage(this.getDamage() + amount * 10.0F);
            boolean creative = damageSource.getTargetObject() instanceof EntityPlayer && ((EntityPlayer) damageSource.getTargetObject()).abilities.isCreativeMode;
            // The cart breaks when damage passes 40 or the source's target object is a creative
            // player. The rider is dismounted, and a creative break of an unnamed cart removes it
            // without a drop.
            if (!creative && !(this.getDamage() > 40.0F)) {
               return true;
            } else {
               if (this.riddenByEntity != null) {
                  this.riddenByEntity.mountEntity((Entity) null);
               }

               if (creative && !this.hasCustomName()) {
                  this.onRemovedFromWorld();
               } else {
                  this.dropCartItem(damageSource);
               }

               return true;
            }
         }
      } else {
         return true;
      }
   }

   public BlockState2 getDisplayTile() {
      // When the visible flag is set, the state comes from the numeric id in slot 20.
      return !this.hasDisplayTile() ? this.getDefaultDisplayTile() : Block.getStateById(this.getDataWatcher().getInt(20));
   }

   @Override
   public boolean hasCustomName() {
      return this.customName != null;
   }

   protected void moveAlongRail(BlockPos pos, BlockState2 state) {
      // Fall distance is reset so landing on a rail causes no fall handling.
      this.fallDistance = 0.0F;
      // This rail-line position is compared with the one after the move to speed up downhill and
      // slow down uphill.
      Vec3 before = this.getRailPosition(this.posX, this.posY, this.posZ);
      this.posY = (double) pos.getY();
      boolean powered = false;
      boolean braking = false;
      BlockRail rail = (BlockRail) state.getBlock();
      // A powered rail boosts the cart when it is powered and brakes it when it is not.
      if (rail == Blocks.poweredRail) {
         powered = state.getValue(BlockRailPowered.powered).booleanValue();
         braking = !powered;
      }
      
      RailShape shape = state.getValue(rail.getShapeProperty());
      // Sloped shapes add 1/128 blocks per tick toward their lower end and lift posY by one block.
      switch(shape) {
      case ASCENDING_WEST:
         this.motionX += 0.0078125;
         ++this.posY;
         break;
      case ASCENDING_EAST:
         this.motionX -= 0.0078125;
         ++this.posY;
         break;
      case ASCENDING_SOUTH:
         this.motionZ -= 0.0078125;
         ++this.posY;
         break;
      case ASCENDING_NORTH:
         this.motionZ += 0.0078125;
         ++this.posY;
      default:
         break;
      }

      // The rail direction is taken from end 0 to end 1 and flipped to match the sign of the
      // current motion. Speed is capped at 2 and redirected along the rail. For example, on meta 1
      // with motion (-0.3, 0.1), the dot product is negative, so the direction becomes (-2, 0) and
      // the motion becomes about (-0.316, 0).
      int[][] offsets = railOffsets[shape.getMeta()];
      double dirX = (double) (offsets[1][0] - offsets[0][0]);
      double dirZ = (double) (offsets[1][2] - offsets[0][2]);
      double dirLength = Math.sqrt(dirX * dirX + dirZ * dirZ);
      if (this.motionX * dirX + this.motionZ * dirZ < 0.0) {
         dirX = -dirX;
         dirZ = -dirZ;
      }

      double speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
      if (speed > 2.0) {
         speed = 2.0;
      }

      this.motionX = speed * dirX / dirLength;
      this.motionZ = speed * dirZ / dirLength;
      double amount;
      // A rider pressing forward pushes 0.1 along its own yaw, but only when the cart is nearly
      // stopped (speed under 0.1); this also cancels braking.
      if (this.riddenByEntity instanceof LivingEntity2) {
         amount = ((LivingEntity2) this.riddenByEntity).moveForward;
         if (amount > 0.0) {
            double pushX = -Math.sin(this.riddenByEntity.rotationYaw * 3.1415927F / 180.0F);
            double pushZ = Math.cos(this.riddenByEntity.rotationYaw * 3.1415927F / 180.0F);
            double motionSq = this.motionX * this.motionX + this.motionZ * this.motionZ;
            if (motionSq < 0.01) {
               this.motionX += pushX * 0.1;
               this.motionZ += pushZ * 0.1;
               braking = false;
            }
         }
      }

      // Braking stops the cart outright below a speed of 0.03 and halves its speed otherwise.
      if (braking) {
         amount = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
         if (amount < 0.03) {
            this.motionX *= 0.0;
            this.motionY *= 0.0;
            this.motionZ *= 0.0;
         } else {
            this.motionX *= 0.5;
            this.motionY *= 0.0;
            this.motionZ *= 0.5;
         }
      }

      // The rail end points sit on the block edges: the block centre plus half of each end's
      // offset.
      double startX = (double) pos.getX() + 0.5 + (double) offsets[0][0] * 0.5;
      double startZ = (double) pos.getZ() + 0.5 + (double) offsets[0][2] * 0.5;
      double endX = (double) pos.getX() + 0.5 + (double) offsets[1][0] * 0.5;
      double endZ = (double) pos.getZ() + 0.5 + (double) offsets[1][2] * 0.5;
      dirX = endX - startX;
      dirZ = endZ - startZ;
      double dx;
      double dz;
      // Project the cart's position onto the rail segment.
      if (dirX == 0.0) {
         this.posX = (double) pos.getX() + 0.5;
         amount = this.posZ - (double) pos.getZ();
      } else if (dirZ == 0.0) {
         this.posZ = (double) pos.getZ() + 0.5;
         amount = this.posX - (double) pos.getX();
      } else {
         dx = this.posX - startX;
         dz = this.posZ - startZ;
         // On curves each direction component is ±0.5, so the squared length is 0.5; doubling the
         // dot product turns it into the fraction along the segment.
         amount = (dx * dirX + dz * dirZ) * 2.0;
      }

      this.posX = startX + dirX * amount;
      this.posZ = startZ + dirZ * amount;
      this.setPosition(this.posX, this.posY, this.posZ);
      // The move uses motion, cut to 75% when ridden and clamped per axis to getMaxSpeed; motion
      // itself is not clamped here.
      dx = this.motionX;
      dz = this.motionZ;
      if (this.riddenByEntity != null) {
         dx *= 0.75;
         dz *= 0.75;
      }

      double maxSpeed = this.getMaxSpeed();
      dx = MathHelper.clamp(dx, -maxSpeed, maxSpeed);
      dz = MathHelper.clamp(dz, -maxSpeed, maxSpeed);
      this.moveEntity(dx, 0.0, dz);
      // Entering the block at a sloped end's offset shifts posY by that end's y offset.
      if (offsets[0][1] != 0 && MathHelper.floor(this.posX) - pos.getX() == offsets[0][0] && MathHelper.floor(this.posZ) - pos.getZ() == offsets[0][2]) {
         this.setPosition(this.posX, this.posY + (double) offsets[0][1], this.posZ);
      } else if (offsets[1][1] != 0 && MathHelper.floor(this.posX) - pos.getX() == offsets[1][0] && MathHelper.floor(this.posZ) - pos.getZ() == offsets[1][2]) {
         this.setPosition(this.posX, this.posY + (double) offsets[1][1], this.posZ);
      }

      this.applySlowdown();
      Vec3 after = this.getRailPosition(this.posX, this.posY, this.posZ);
      if (after != null && before != null) {
         // Speed up when going downhill, slow down when going uphill.
         double slopeBoost = (before.y - after.y) * 0.05;
         // For example, dropping 0.5 blocks adds 0.025 to the speed, while the direction is kept.
         speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
         if (speed > 0.0) {
            this.motionX = this.motionX / speed * (speed + slopeBoost);
            this.motionZ = this.motionZ / speed * (speed + slopeBoost);
         }

         // The height snaps to the rail line.
         this.setPosition(this.posX, after.y, this.posZ);
      }

      int newBlockX = MathHelper.floor(this.posX);
      int newBlockZ = MathHelper.floor(this.posZ);
      // When the cart crosses into another block column, motion keeps its magnitude but points
      // along the change in block coordinates. Stepping to x+1 gives (speed, 0).
      if (newBlockX != pos.getX() || newBlockZ != pos.getZ()) {
         speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
         this.motionX = speed * (double) (newBlockX - pos.getX());
         this.motionZ = speed * (double) (newBlockZ - pos.getZ());
      }

      // A powered rail adds 0.06 along the motion. If the cart is nearly stopped on a straight
      // rail, it is started at 0.02 away from a normal cube on the west or north side, or toward
      // the west or north when the cube is on the east or south side.
      if (powered) {
         speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
         if (speed > 0.01) {
            double boost = 0.06;
            this.motionX += this.motionX / speed * boost;
            this.motionZ += this.motionZ / speed * boost;
         } else if (shape == RailShape.EAST_WEST) {
            if (this.world.getBlockState(pos.west()).getBlock().isNormalCube()) {
               this.motionX = 0.02;
            } else if (this.world.getBlockState(pos.east()).getBlock().isNormalCube()) {
               this.motionX = -0.02;
            }
         } else if (shape == RailShape.NORTH_SOUTH) {
            if (this.world.getBlockState(pos.north()).getBlock().isNormalCube()) {
               this.motionZ = 0.02;
            } else if (this.world.getBlockState(pos.south()).getBlock().isNormalCube()) {
               this.motionZ = -0.02;
            }
         }
      }

   }

   @Override
   public void onHurt() {
      // Unlike attackEntityFrom, the added damage is based on the current damage, so it grows
      // elevenfold: 2 becomes 22.
      this.setForwardDirection(-this.getForwardDirection());
      this.setRollingAmplitude(10);
      this.setDamage(this.getDamage() + this.getDamage() * 10.0F);
   }

   /**
    * Each type makes the cart class that reports it; RIDEABLE and any other make a plain cart.
    */
   public static Minecart create(World world, double x, double y, double z, MinecartType type) {
      switch(type) {
      case CHEST:
         return new Donkey(world, x, y, z);
      case FURNACE:
         return new Boat2(world, x, y, z);
      case TNT:
         return new Creeper(world, x, y, z);
      case SPAWNER:
         return new BrainEntity(world, x, y, z);
      case HOPPER:
         return new Ocelot(world, x, y, z);
      case COMMAND_BLOCK:
         return new MinecartTNTVariant(world, x, y, z);
      default:
         return new Minecart2(world, x, y, z);
      }
   }

   /**
    * The saved copies are what setPositionAndRotation restores.
    */
   @Override
   public void setVelocity(double motionX, double motionY, double motionZ) {
      this.motionX = motionX;
      this.savedMotionX = motionX;
      this.motionY = motionY;
      this.savedMotionY = motionY;
      this.motionZ = motionZ;
      this.savedMotionZ = motionZ;
   }

   @Override
   public boolean isPushable() {
      return true;
   }

   /**
    * The offset goes into slot 21, and the visible flag is set so getDisplayTileOffset reads it
    * instead of the default 6.
    */
   public void setDisplayTileOffset(int offset) {
      this.getDataWatcher().updateObject(21, offset);
      this.setDisplayTileVisible(true);
   }

   @Override
   public double getMountedYOffset() {
      return 0.0;
   }
   
   /**
    * Setting the previous position equal to the start means the first tick sees no movement and
    * keeps the initial yaw.
    */
   public Minecart(World world, double x, double y, double z) {
      this(world);
      this.setPosition(x, y, z);
      this.motionX = 0.0;
      this.motionY = 0.0;
      this.motionZ = 0.0;
      this.prevPosX = x;
      this.prevPosY = y;
      this.prevPosZ = z;
   }

   public void setDisplayTile(BlockState2 state) {
      // The numeric state id is stored here and decoded by Block.getStateById in getDisplayTile.
      this.getDataWatcher().updateObject(20, Block.getStateId(state));
      this.setDisplayTileVisible(true);
   }

   @Override
   public String getCustomNameTag() {
      return this.customName;
   }
   
   @Override
   protected void writeEntityToNBT(CompoundTag tag) {
      // Display data is written only while the visible flag is set: a true flag, the registry name
      // (or a table string when the block has none), the meta and the offset.
      if (this.hasDisplayTile()) {
         tag.putBoolean(StringTable2.strings[0x42de & 0x6a8], true);
         BlockState2 state = this.getDisplayTile();
         ResourceLocation name = Block.registry.getNameForObject(state.getBlock());
         tag.putString(StringTable2.strings[~0x6d35 & 0xb9a], name == null ? StringTableQ.strings[0x15 & 0x1297] : name.toString());
         tag.putInt(StringTable2.strings[0x289 & 0x2a99], state.getBlock().getMetaFromState(state));
         tag.putInt(StringTable2.strings[0xf8b & 0x12ab], this.getDisplayTileOffset());
      }

      // A null or empty name is not saved.
      if (this.customName != null && this.customName.length() > 0) {
         tag.putString(StringTableQ.strings[0x35fb & ~0x741f], this.customName);
      }

   }

   public void setDisplayTileVisible(boolean visible) {
      // Stored as byte 1 or 0; hasDisplayTile checks for exactly 1.
      this.getDataWatcher().updateObject(22, (byte) (visible ? 1 : 0));
   }

   /**
    * The cart is removed first. One minecart item, named after customName if set, is dropped only
    * when the game rule named by the table string is on.
    */
   public void dropCartItem(ActionType source) {
      this.onRemovedFromWorld();
      if (this.world.getGameRules().getBoolean(StringTableQ.strings[0xf7 & ~0x661a])) {
         ItemStack stack = new ItemStack(Items.minecart, 1);
         if (this.customName != null) {
            stack.setDisplayName(this.customName);
         }

         this.dropItemWithOffset(stack, 0.0F);
      }

   }

   public int getDefaultDisplayTileOffset() {
      return 6;
   }

   public void setRollingAmplitude(int amplitude) {
      this.dataWatcher.updateObject(17, amplitude);
   }

   /**
    * Snaps a point onto the rail centre line, or returns null when no rail is found. The ends sit
    * ±0.5 from the block centre and 0.0625 above the block, plus half each end's y offset; the y
    * span is doubled so a full pass rises one block. For example, on meta 2 at x+0.5 the progress
    * is 0.5, y is block-0.4375+0.5, and adding 0.5 for the rise gives block+0.5625.
    */
   public Vec3 getRailPosition(double x, double y, double z) {
      int blockX = MathHelper.floor(x);
      int blockY = MathHelper.floor(y);
      int blockZ = MathHelper.floor(z);
      if (BlockRail.isPowerSourceAt(this.world, new BlockPos(blockX, blockY - 1, blockZ))) {
         --blockY;
      }

      BlockState2 state = this.world.getBlockState(new BlockPos(blockX, blockY, blockZ));
      if (BlockRail.isPowerComponent(state)) {
         RailShape shape = state.getValue(((BlockRail) state.getBlock()).getShapeProperty());
         int[][] offsets = railOffsets[shape.getMeta()];
         double startX = (double) blockX + 0.5 + (double) offsets[0][0] * 0.5;
         double startY = (double) blockY + 0.0625 + (double) offsets[0][1] * 0.5;
         double startZ = (double) blockZ + 0.5 + (double) offsets[0][2] * 0.5;
         double endX = (double) blockX + 0.5 + (double) offsets[1][0] * 0.5;
         double endY = (double) blockY + 0.0625 + (double) offsets[1][1] * 0.5;
         double endZ = (double) blockZ + 0.5 + (double) offsets[1][2] * 0.5;
         double spanX = endX - startX;
         double spanY = (endY - startY) * 2.0;
         double spanZ = endZ - startZ;
         double progress;
         if (spanX == 0.0) {
            progress = z - (double) blockZ;
         } else if (spanZ == 0.0) {
            progress = x - (double) blockX;
         } else {
            double offsetX = x - startX;
            double offsetZ = z - startZ;
            progress = (offsetX * spanX + offsetZ * spanZ) * 2.0;
         }

         x = startX + spanX * progress;
         y = startY + spanY * progress;
         z = startZ + spanZ * progress;
         // Descending toward end 1 adds a full block, while rising adds half a block.
         if (spanY < 0.0) {
            ++y;
         }

         if (spanY > 0.0) {
            y += 0.5;
         }

         return new Vec3(x, y, z);
      } else {
         return null;
      }
   }

   public float getDamage() {
      return this.dataWatcher.getFloat(19);
   }

   /**
    * Motion is clamped per axis to getMaxSpeed. On the ground all motion is halved before the
    * move; in the air it is multiplied by 0.95 after the move, so gravity from onUpdate builds up
    * in motionY here.
    */
   protected void moveOffRail() {
      double maxSpeed = this.getMaxSpeed();
      this.motionX = MathHelper.clamp(this.motionX, -maxSpeed, maxSpeed);
      this.motionZ = MathHelper.clamp(this.motionZ, -maxSpeed, maxSpeed);
      if (this.onGround) {
         this.motionX *= 0.5;
         this.motionY *= 0.5;
         this.motionZ *= 0.5;
      }

      this.moveEntity(this.motionX, this.motionY, this.motionZ);
      if (!this.onGround) {
         this.motionX *= 0.949999988079071;
         this.motionY *= 0.949999988079071;
         this.motionZ *= 0.949999988079071;
      }

   }

   public boolean hasDisplayTile() {
      return this.getDataWatcher().getByte(22) == 1;
   }

   public int getForwardDirection() {
      // Slot 18 starts at 1; attackEntityFrom and onHurt negate it.
      return this.dataWatcher.getInt(18);
   }

   public void setForwardDirection(int forwardDirection) {
      this.dataWatcher.updateObject(18, forwardDirection);
   }
   
   public int getDisplayTileOffset() {
      // Without the visible flag this returns the default of 6, whatever slot 21 holds.
      return !this.hasDisplayTile() ? this.getDefaultDisplayTileOffset() : this.getDataWatcher().getInt(21);
   }

   public Minecart(World world) {
      super(world);
      this.persistent = true;
      // setPosition reads this width and height when building the box; persistent is set for every
      // cart.
      this.setSize(0.98F, 0.7F);
   }

   public int getRollingAmplitude() {
      return this.dataWatcher.getInt(17);
   }

}

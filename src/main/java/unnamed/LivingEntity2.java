/*
 * Base class for living entities. Health sits in data watcher slot 6, clamped to the max-health
 * attribute. A hit passes through armour, resistance, enchantment and the absorbed-damage pool
 * before health drops. Death awards kill score and drops loot, and twenty ticks later spawns
 * experience orbs. onUpdate runs updateLivingState: on the server it counts the stage down and
 * syncs equipment changes, then updateMovement applies sync interpolation, jumping and
 * moveWithInput physics, and finally head and body yaw are eased. Active effects are kept in a map
 * keyed by effect type id. Adding, merging and removing an effect go through hooks that mark the
 * watcher dirty and, on the server, adjust attributes. updateEffects then writes the effect colour
 * and flag to watcher slots 7 and 8.
 */
package unnamed;

import com.google.common.base.Predicates;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public abstract class LivingEntity2 extends Entity {
   /**
    * Created on first use by getAttributeMap. The constructor's registerAttributes call goes
    * through that getter, so later code that reads the field directly finds it set.
    */
   private BaseAttributeMap attributes;
   protected float bodyYawOffset;
   /**
    * One instance per effect type id. addEffect merges a second effect of the same type into the
    * stored instance instead of adding another entry.
    */
   private final Map<Integer, EnchantmentInstance> activeEffects = Maps.newHashMap();
   /**
    * Copies of the stacks last broadcast for each slot. updateLivingState compares them with the
    * live stacks every server tick.
    */
   private final ItemStack[] equipment = new ItemStack[5];
   public boolean isSwinging;
   /**
    * Countdown for the next stage decrement in updateLivingState. Each step lasts 20 * (30 -
    * stage) ticks.
    */
   public int deathSoundTimer;
   /**
    * ticksExisted at the last setLastAttacker call, whether or not a living attacker was recorded.
    */
   private int revengeTimer;
   /**
    * Counts ticks spent at zero health. At 20 the entity is removed and experience is dropped.
    */
   public int deathTime;
   public int hurtTime;
   /**
    * Length of the invulnerability window that a full hit opens; 20 by default. While more than
    * half of it is left, only damage above lastDamage gets through.
    */
   public int maxHurtResistantTime;
   public int deathAnimStartTicks;
   /**
    * Reset to 0 on every attackEntityFrom call that passes the invulnerability and remote checks;
    * getRecentlyHit and getAge both return it.
    */
   protected int recentlyHitTicks;
   protected int scoreValue;
   /**
    * Set to 100 when a player or a tamed wolf deals a hit, and counted down in updateAmbientSound.
    * While it is above zero, onDeath passes true to the drop hooks and allows the rare drop, and
    * updateDeathAnimation may drop experience.
    */
   protected int revengeCooldown;
   protected EntityPlayer lastPlayerAttacker;
   protected boolean dead;
   /**
    * Ticks left to interpolate toward the sync target; 0 means no interpolation is pending.
    */
   protected int syncSteps;
   protected double syncX;
   protected double syncY;
   protected double syncZ;
   protected double syncRotationYaw;
   protected double syncRotationPitch;
   /**
    * Starts true, so the first updateEffects writes the watcher even when no effect ever changed.
    */
   private boolean effectsDirty = true;
   /**
    * Cleared in updateAmbientSound once the entity is no longer alive.
    */
   private LivingEntity2 lastAttacker;
   public float headYaw;
   public float prevHeadYaw;
   public float renderYawOffset;
   public float prevRenderYawOffset;
   protected float renderHeadOffset;
   /**
    * Decays by a factor of 0.9 per tick in updateMovement and is zeroed while dying.
    */
   protected float yawVelocity;
   /**
    * Identifies the sprint modifier, so setSprinting can test whether it is already on the
    * movement-speed attribute.
    */
   private static final UUID sprintModifierUuid = UUID.fromString(StringTable2.strings[~0x78c1 & 0x637e]);
   /**
    * Built in the static block with amount 0.3 and operation 2.
    */
   private static final AttributeModifier sprintSpeedModifier;
   /**
    * Damage of the hit that opened the current invulnerability window, raised by each later hit
    * that exceeds it.
    */
   protected float lastDamage;
   private final InteractionTracker combatTracker = new InteractionTracker(this);
   /**
    * Pool that soaks damage before health in damageEntityCore. The setter never lets it go below
    * zero.
    */
   private float absorbedDamage;
   /**
    * Read through getAbsorption by moveWithInput as the ground acceleration base and as the water
    * target under depth strider.
    */
   private float absorptionAmount;
   protected boolean isJumping;
   /**
    * Eased toward the horizontal speed times 4, capped at 1, closing 40% of the gap each tick. A
    * hit sets it to 1.5.
    */
   public float limbSwingAmount;
   public float prevLimbSwingAmount;
   public float limbSwing;
   public float prevSwingProgress;
   /**
    * Random value from 0 up to 12398, fixed at construction.
    */
   public float randomOffset;
   /**
    * Random value from 0.01 up to 0.02, fixed at construction.
    */
   public float jitterAmount;
   protected float prevBodyYawOffset;
   /**
    * Cleared in updateAmbientSound when it dies or when more than 100 ticks have passed since
    * setAttackingEntity.
    */
   private LivingEntity2 attackingEntity;
   private int lastAttackTime;
   protected float prevGroundSpeedFactor;
   /**
    * Eased 30% per tick toward 1 while the entity moves on the ground and toward 0 otherwise.
    * updateRidden zeroes it.
    */
   protected float groundSpeedFactor;
   public float moveStrafing;
   /**
    * Movement input. It decays by a factor of 0.98 per tick before moveWithInput applies it, and
    * is zeroed while dying.
    */
   public float moveForward;
   public float swingProgress;
   /**
    * Angle of the last hit relative to rotationYaw, in degrees. It is 0 or 180 at random when
    * there was no attacker.
    */
   public float hurtDirection;
   /**
    * Set to 10 after a ground jump and counted down each tick. Releasing jump resets it, so a new
    * press jumps at once.
    */
   private int jumpCooldown;
   public float cameraPitch;
   public float prevCameraPitch;
   /**
    * Set to -1 on a new swing, so the first updateSwing brings it to 0.
    */
   public int swingProgressTicks;
   /**
    * Acceleration used by moveWithInput while off the ground; 0.02 by default.
    */
   public float aiMoveSpeed;

   public abstract ItemStack getRenderViewEntity(int slot);

	@Override
   protected void entityInit() {
      // Watcher slots: 7 holds the blended effect colour, 8 is 1 when EnchantmentCalc.allTemporary
      // holds for all effects, 9 is the stage and 6 is health. Health starts at 1, and the
      // constructor then sets it to max health.
      this.dataWatcher.addObject(7, 0);
      this.dataWatcher.addObject(8, (byte)0);
      this.dataWatcher.addObject(9, (byte)0);
      this.dataWatcher.addObject(6, 1.0F);
   }

   public void onEntityAttacked() {}

   /**
    * Per-tick upkeep: suffocation and world-border damage, air and drowning, fire, hurt timers,
    * the death animation, expiry of the attacker fields, effects, and copying rotations into their
    * prev fields.
    */
   public void updateAmbientSound() {
      this.prevSwingProgress = this.swingProgress;
      super.updateMovement();
      this.world.profiler.startSection(StringTable2.strings[0xbab & 0x577f]);
      boolean isPlayer = this instanceof EntityPlayer;
      if (this.isAlive()) {
         if (this.isInsideOpaqueBlock()) {
             attackEntityFrom(ActionType.IN_WALL, 1.0F);
         } else if (isPlayer && !this.world.getWorldBorder().contains(this.getEntityBoundingBox())) {
            // d0 is the distance to the border edge plus the damage buffer, so it goes negative
            // only past the buffer. Damage is max(1, floor(-d0 * damagePerBlock)). For example, 2
            // blocks past the buffer at 0.2 per block gives floor(0.4) = 0, raised to 1.
            double d0 = this.world.getWorldBorder().getDistanceToEdge(this) + this.world.getWorldBorder().getDamageBuffer();
            if (d0 < 0.0D) {
                attackEntityFrom(ActionType.IN_WALL, Math.max(1, MathHelper.floor(-d0 * this.world.getWorldBorder().getDamagePerBlock())));
            }
         }
      }

      if (this.isInWet() || this.world.isRemote) {
         this.extinguish();
      }

      boolean isCreative = isPlayer && ((EntityPlayer)this).abilities.invulnerable;
      if (this.isAlive()) {
         if (this.isInMaterial(Material.water)) {
            if (!this.canBreatheUnderwater() && !this.hasEffect(Effect2.waterBreathing.id) && !isCreative) {
               // Air drops by one per tick unless respiration keeps it. It runs down to -20, is
               // then set back to 0 and 2 drowning damage is dealt. Starting from 300 the first
               // hit comes after 320 ticks, and each one after that comes 20 ticks later.
               this.setAir(this.getRespirationAir(this.getAir()));
               if (this.getAir() == -20) {
                  this.setAir(0);

                  for(int i = 0; i < 8; ++i) {
                     float f = this.rand.nextFloat() - this.rand.nextFloat();
                     float f1 = this.rand.nextFloat() - this.rand.nextFloat();
                     float f2 = this.rand.nextFloat() - this.rand.nextFloat();
                     this.world.spawnParticle(EnumParticleTypes.WATER_BUBBLE, this.posX + f, this.posY + f1, this.posZ + f2, this.motionX, this.motionY, this.motionZ);
                  }

                  attackEntityFrom(ActionType.DROWN, 2.0F);
               }
            }

            // On the server, an entity in water that rides a living entity is dismounted.
            if (!this.world.isRemote && this.isRiding() && this.ridingEntity instanceof LivingEntity2) {
               this.mountEntity(null);
            }
         } else {
            // Out of water, air refills to 300 at once.
            this.setAir(300);
         }
      }

      if (this.isAlive() && this.isInLiquidRain()) {
         this.extinguish();
      }

      this.prevCameraPitch = this.cameraPitch;
      if (this.hurtTime > 0) {
         --this.hurtTime;
      }

      // Server players do not count hurtResistantTime down here.
      if (this.hurtResistantTime > 0 && !(this instanceof ServerPlayer)) {
         --this.hurtResistantTime;
      }

      // Runs every tick while health is at or below zero, which advances deathTime toward removal.
      if (this.getHealth() <= 0.0F) {
         this.updateDeathAnimation();
      }

      // lastPlayerAttacker is kept only while the 100-tick window set in attackEntityFrom is open.
      if (this.revengeCooldown > 0) {
         --this.revengeCooldown;
      } else {
         this.lastPlayerAttacker = null;
      }

      if (this.lastAttacker != null && !this.lastAttacker.isAlive()) {
         this.lastAttacker = null;
      }

      if (this.attackingEntity != null) {
         if (!this.attackingEntity.isAlive()) {
            this.setAttackingEntity(null);
         } else if (this.ticksExisted - this.lastAttackTime > 100) {
            this.setAttackingEntity(null);
         }
      }

      this.updateEffects();
      // The prev fields are copied at the end of the tick, so renderers interpolate from this
      // tick's final values.
      this.prevBodyYawOffset = this.bodyYawOffset;
      this.prevHeadYaw = this.headYaw;
      this.prevRenderYawOffset = this.renderYawOffset;
      this.prevRotationYaw = this.rotationYaw;
      this.prevRotationPitch = this.rotationPitch;
      this.world.profiler.endSection();
   }

   private int getArmSwingDuration() {
      // The swing takes 6 ticks by default. haste shortens it (tier 0 gives 5) and mining
      // fatigue lengthens it by 2 per level (tier 0 gives 8, tier 1 gives 10). haste wins when both
      // are active.
      return this.hasEffectOf(Effect2.haste) ? 6 - (1 + this.getActiveEffect(Effect2.haste).getTier()) : (this.hasEffectOf(Effect2.miningFatigue) ? 6 + (1 + this.getActiveEffect(Effect2.miningFatigue).getTier()) * 2 : 6);
   }

   /**
    * Pushes the entity away from the source. xRatio and zRatio point from this entity toward the
    * source, which is why they are subtracted.
    */
   public void knockBack(Entity source, float finalDamage, double xRatio, double zRatio) {
      // knockbackResistance acts as a probability of ignoring knockback. A value of 0.6 gives
      // knockback a 40% chance to apply. markHurtCancelled uses the same roll.
      if (this.rand.nextDouble() >= this.getAttribute(Attributes.knockbackResistance).getAttributeValue()) {
         this.isAirBorne = true;
         // f is the length of the direction. Dividing by it gives a unit vector, so the push is
         // 0.4 horizontally whatever the distance. Existing motion is halved first.
         float f = MathHelper.sqrt(xRatio * xRatio + zRatio * zRatio);
         float f1 = 0.4F;
         this.motionX /= 2.0D;
         this.motionY /= 2.0D;
         this.motionZ /= 2.0D;
         this.motionX -= xRatio / (double)f * (double)f1;
         this.motionY += (double)f1;
         this.motionZ -= zRatio / (double)f * (double)f1;
         // Vertical motion is capped at 0.4. Halved motionY 0 plus 0.4 lands exactly on the cap.
         if (this.motionY > 0.4000000059604645D) {
            this.motionY = 0.4000000059604645D;
         }
      }

   }

   /**
    * A source that is not a living entity clears lastAttacker, but revengeTimer is stamped either
    * way.
    */
   public void setLastAttacker(Entity source) {
      if (source instanceof LivingEntity2) {
         this.lastAttacker = (LivingEntity2)source;
      } else {
         this.lastAttacker = null;
      }

      this.revengeTimer = this.ticksExisted;
   }

   /**
    * Gives kill score to the kill credit, tells the direct source it made a kill, expires the
    * combat tracker and, on the server, runs the drop hooks. It then broadcasts entity state 3.
    */
   public void onDeath(ActionType cause) {
      Entity entity = cause.getTargetObject();
      LivingEntity2 entitylivingbase = this.getKillCredit();
      if (this.scoreValue >= 0 && entitylivingbase != null) {
         entitylivingbase.awardKillScore(this, this.scoreValue);
      }

      if (entity != null) {
         entity.onKillEntity(this);
      }

      this.dead = true;
      this.getCombatTracker().expire();
      if (!this.world.isRemote) {
         int i = 0;
         if (entity instanceof EntityPlayer) {
            // Looting counts only when the direct source is a player.
            i = EnchantmentHelper.getLootingLevel((LivingEntity2)entity);
         }

         if (this.shouldDropLoot() && this.world.getGameRules().getBoolean(StringStore.strings[0x2637 & 0x1235])) {
            this.onSwingEvent(this.revengeCooldown > 0, i);
            this.dropEquipment(this.revengeCooldown > 0, i);
            // The rare drop needs a recent player hit and rolls 2.5% plus 1% per looting level.
            // For example, looting 3 gives 5.5%.
            if (this.revengeCooldown > 0 && this.rand.nextFloat() < 0.025F + (float)i * 0.01F) {
               this.onDeathSpawn();
            }
         }
      }

      // Receivers handle state 3 in handleStatusUpdate: they play the death sound, set health to 0
      // and run onDeath.
      this.world.setEntityState(this, (byte)3);
   }

   protected void collideWith(Entity entity) {
      entity.applyEnchantedTarget(this);
   }

   public void removePotionEffect(int effectId) {
      this.removeEffect(effectId);
   }

   /**
    * onEffectRemoved runs only when an entry was actually present, so removing an absent id
    * changes nothing.
    */
   public void removeEffect(int effectId) {
      EnchantmentInstance potioneffect = this.activeEffects.remove(effectId);
      if (potioneffect != null) {
         this.onEffectRemoved(potioneffect);
      }

   }

   public AbstractTeam getTeam() {
      return this.getLootTable();
   }

   public AbstractTeam getLootTable() {
      // The team is looked up by this entity's UUID string. It is null when the scoreboard has no
      // such team.
      return this.world.getScoreboard().getPlayerTeam(this.getUniqueID().toString());
   }

   /**
    * Sums the color field of every equipped stack whose item is a BlockItem. Null slots and other
    * items add nothing. applyArmorModifier uses the total.
    */
   public int getArmorTotal() {
      int i = 0;
      ItemStack[] aitemstack = this.getEquipment();
      int j = aitemstack.length;

      for(int k = 0; k < j; ++k) {
         ItemStack itemstack = aitemstack[k];
         if (itemstack != null && itemstack.getItem() instanceof BlockItem) {
            int l = ((BlockItem)itemstack.getItem()).color;
            i += l;
         }
      }

      return i;
   }

   public void breakItem(ItemStack stack) {
      this.spawnItemParticles(stack);
   }

   /**
    * Plays the break sound and spawns five item-crack particles in front of the eyes. Each offset
    * and velocity is rotated by pitch, then by yaw, so the particles follow the view direction.
    */
   public void spawnItemParticles(ItemStack stack) {
      this.playSound(StringTable2.strings[0x337 & 0x4733], 0.8F, 0.8F + this.world.rand.nextFloat() * 0.4F);

      for(int i = 0; i < 5; i++) {
    	 Vec3 vec3 = new Vec3((this.rand.nextFloat()-0.5D) * 0.1D, Math.random() * 0.1D + 0.1D, 0.0D);
    	 vec3 = vec3.rotatePitch(-this.rotationPitch * 3.1415927F / 180.0F);
    	 vec3 = vec3.rotateYaw(-this.rotationYaw * 3.1415927F / 180.0F);
    	 double d0 = -this.rand.nextFloat() * 0.6D - 0.3D;
    	 Vec3 vec31 = new Vec3((this.rand.nextFloat()-0.5D) * 0.3D, d0, 0.6D);
    	 vec31 = vec31.rotatePitch(-this.rotationPitch * 3.1415927F / 180.0F);
    	 vec31 = vec31.rotateYaw(-this.rotationYaw * 3.1415927F / 180.0F);
    	 // The spawn point is offset from the eye position, not the feet, by adding getEyeHeight
    	 // to posY.
    	 vec31 = vec31.add(this.posX, this.posY + (double)this.getEyeHeight(), this.posZ);
    	 this.world.spawnParticle(EnumParticleTypes.ITEM_CRACK, vec31.x, vec31.y, vec31.z, vec3.x, vec3.y + 0.05D, vec3.z, Item.getIdFromItem(stack.getItem()));
      }

   }

   protected void markEffectsDirty() {
      this.effectsDirty = true;
   }

   /**
    * Called from the constructor before setHealth, so max health must be registered by then. An
    * override that skips these registrations breaks getMaxHealth.
    */
   protected void registerAttributes() {
      this.getAttributeMap().registerAttribute(Attributes.maxHealth);
      this.getAttributeMap().registerAttribute(Attributes.knockbackResistance);
      this.getAttributeMap().registerAttribute(Attributes.movementSpeed);
   }

   /**
    * Moves headYaw 30% of the way toward globalRotation, then keeps it within 75 degrees of
    * rotationYaw. Past 50 degrees it gives back a further 20% of the gap. The speed is returned
    * negated when the gap before clamping was outside -90 to 90. For example: rotationYaw 0 and an
    * eased headYaw of 100 give f3 = -100, which is flagged and clamped to -75. headYaw becomes 75,
    * then 60, and the speed flips sign.
    */
   protected float rotateHead(float globalRotation, float speed) {
      float f2 = MathHelper.wrapDegrees(globalRotation - this.headYaw);
      this.headYaw += f2 * 0.3F;
      float f3 = MathHelper.wrapDegrees(this.rotationYaw - this.headYaw);
      boolean flag = f3 < -90.0F || f3 >= 90.0F;
      if (f3 < -75.0F) {
         f3 = -75.0F;
      }

      if (f3 >= 75.0F) {
         f3 = 75.0F;
      }

      this.headYaw = this.rotationYaw - f3;
      if (f3 * f3 > 2500.0F) {
         this.headYaw += f3 * 0.2F;
      }

      if (flag) {
    	  speed *= -1.0F;
      }

      return speed;
   }

	@Override
   public void writeEntityToNBT(CompoundTag nbt) {
      nbt.putFloat(StringTable2.strings[0x3bac & 0x32c], this.getHealth());
      // Health is also stored as a short rounded up, so 7.5 is saved as 8.
      nbt.putShort(StringPool.strings[0x336 & 0x4fb7], (short)((int)Math.ceil((double)this.getHealth())));
      nbt.putShort(StringTable2.strings[~0x64d0 & 0x63ed], (short)this.hurtTime);
      nbt.putInt(StringTable2.strings[0x232e & 0xfae], this.lastAttackTime);
      nbt.putShort(StringTable2.strings[0x232f & ~0x2040], (short)this.deathTime);
      nbt.putFloat(StringTable2.strings[0x77c & 0x4330], this.getAbsorbedDamage());
      ItemStack[] aitemstack = this.getEquipment();
      int i = aitemstack.length;

      for(int j = 0; j < i; ++j) {
         ItemStack itemstack = aitemstack[j];
         if (itemstack != null) {
            // Equipment modifiers go through removeModifiers before the attribute save and
            // applyModifiers after it. This is the same pair onUpdate uses when a slot changes.
            this.attributes.removeModifiers(itemstack.getAttributeModifiers());
         }
      }

      // With the equipment modifiers taken off, only the entity's own modifiers are saved. After a
      // load the equipment[] copies are empty, so the slot comparison in updateLivingState puts
      // the item modifiers back.
      nbt.put(StringTable2.strings[0x47b1 & 0x375], Attributes.saveModifiers(this.getAttributeMap()));
      aitemstack = this.getEquipment();
      i = aitemstack.length;

      for(int k = 0; k < i; ++k) {
         ItemStack itemstack1 = aitemstack[k];
         if (itemstack1 != null) {
            this.attributes.applyModifiers(itemstack1.getAttributeModifiers());
         }
      }

      // The effects list is written only when at least one effect is active. readEntityFromNBT
      // checks for a list of compounds before reading it.
      if (!this.activeEffects.isEmpty()) {
    	 ListTag nbttaglist = new ListTag();

    	 for (EnchantmentInstance potioneffect : this.activeEffects.values()) {
    		nbttaglist.add(potioneffect.writeTo(new CompoundTag()));
    	 }

         nbt.put(StringTable2.strings[~0x64c1 & 0x732], nbttaglist);
      }

   }

   public abstract ItemStack getHeldItem();

   /**
    * Clears the effect colour and the flag in slot 8.
    */
   protected void resetDataWatchers() {
      this.dataWatcher.updateObject(8, (byte)0);
      this.dataWatcher.updateObject(7, 0);
   }

   protected void onDamageTaken(float damage) {}

	@Override
   public boolean canBeCollidedWith() {
      return !this.isDead;
   }

   public void setHealth(float health) {
      // Clamped to the range 0 to max health. With max 20, setHealth(25) stores 20 and a negative
      // value stores 0.
      this.dataWatcher.updateObject(6, MathHelper.clamp(health, 0.0F, this.getMaxHealth()));
   }

   public final float getHealth() {
      return this.dataWatcher.getFloat(6);
   }

   public MobType getCreatureAttribute() {
      return MobType.UNDEFINED;
   }

	@Override
   public void onFall(float distance, float damageMultiplier) {
      super.onFall(distance, damageMultiplier);
      EnchantmentInstance potioneffect = this.getActiveEffect(Effect2.jumpBoost);
      // Fall damage is ceil((distance - 3 - (jump boost tier + 1)) * multiplier). For example, 10
      // blocks without the effect gives 7; with tier 1 it gives 5.
      int i = MathHelper.ceil((distance - 3.0F - (potioneffect != null ? potioneffect.getTier() + 1.0F : 0.0F)) * damageMultiplier);
      if (i > 0) {
         this.playSound(this.getFallSound(i), 1.0F, 1.0F);
         this.attackEntityFrom(ActionType.FALL, (float)i);
         // The block checked is the one 0.2 below the feet. Its step sound plays at half of its
         // first value and three quarters of its second.
         int j = MathHelper.floor(this.posX);
         int k = MathHelper.floor(this.posY - 0.20000000298023224D);
         int l = MathHelper.floor(this.posZ);
         Block block = this.world.getBlockState(new BlockPos(j, k, l)).getBlock();
         if (block.getMaterial() != Material.air) {
            TextEntry soundtype = block.stepSound;
            this.playSound(soundtype.getDescription(), soundtype.getWidth() * 0.5F, soundtype.getHeight() * 0.75F);
         }
      }

   }

	@Override
   public void handleStatusUpdate(byte logic) {
      // State 2 replays the hurt flash and sound on the receiving side. The attackEntityFrom call
      // that follows returns at once on a remote world.
      if (logic == 2) {
         this.limbSwingAmount = 1.5F;
         this.hurtResistantTime = this.maxHurtResistantTime;
         this.deathAnimStartTicks = 10;
         this.hurtTime = 10;
         this.hurtDirection = 0.0F;
         if (this.getHurtSound() != null) {
            this.playSound(this.getHurtSound(), this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
         }

         this.attackEntityFrom(ActionType.GENERIC, 0.0F);
      } else if (logic == 3) {
         if (this.getDeathSound() != null) {
            this.playSound(this.getDeathSound(), this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
         }

         this.setHealth(0.0F);
         this.onDeath(ActionType.GENERIC);
      } else {
         super.handleStatusUpdate(logic);
      }

   }

   public abstract ItemStack getEquipmentStack(int slot);

   protected void updateDeathAnimation() {
      ++this.deathTime;
      if (this.deathTime == 20) {
         // Experience drops only on the server, only when a player hit within the revenge window
         // or canDropExperience is true, and only when shouldDropLoot and the game rule allow it.
         if (!this.world.isRemote && (this.revengeCooldown > 0 || this.canDropExperience()) && this.shouldDropLoot() && this.world.getGameRules().getBoolean(StringStore.strings[0x5237 & ~0x590a])) {
            int i = this.getExperiencePoints(this.lastPlayerAttacker);

            // Each pass spawns one orb worth roundDownXpValue(i) and subtracts that value, so the
            // total is split across orbs until nothing is left.
            while(i > 0) {
               int k = ExperienceOrb.roundDownXpValue(i);
               i -= k;
               this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, k));
            }
         }

         this.setDead();

         // Twenty explosion particles are scattered over the entity's width and height, with small
         // Gaussian velocities.
         for(int l = 0; l < 20; ++l) {
            double d2 = this.rand.nextGaussian() * 0.02D;
            double d0 = this.rand.nextGaussian() * 0.02D;
            double d1 = this.rand.nextGaussian() * 0.02D;
            this.world.spawnParticle(EnumParticleTypes.EXPLOSION_NORMAL, this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + (double)(this.rand.nextFloat() * this.height), this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, d2, d0, d1);
         }
      }

   }

	@Override
   public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
      // Only stores the target. updateMovement moves toward it over syncSteps ticks, and
      // the teleport flag is ignored.
      this.syncX = x;
      this.syncY = y;
      this.syncZ = z;
      this.syncRotationYaw = (double)yaw;
      this.syncRotationPitch = (double)pitch;
      this.syncSteps = steps;
   }

   protected void dropEquipment(boolean playerKiller, int fortune) {}

   protected void collideWithNearby() {
	   // The search box is grown by 0.2 on x and z only. Each entity that passes both predicates
	   // is handed to collideWith.
	   List list = this.world.getEntitiesExcludingFiltered(this, this.getEntityBoundingBox().expand(0.20000000298023224D, 0.0D, 0.20000000298023224D), Predicates.and(ItemPredicates.notDisabledPredicate, new EntityPushPredicate(this)));
      if (!list.isEmpty()) {
         for(int i = 0; i < list.size(); ++i) {
            Entity entity = (Entity)list.get(i);
            this.collideWith(entity);
         }
      }

   }

   public boolean isPlayerEntity() {
      return false;
   }

   public int getRevengeTimer() {
      return this.revengeTimer;
   }

   public int getRecentlyHit() {
      return this.recentlyHitTicks;
   }

   public int getAge() {
      return this.getRecentlyHit();
   }

   /**
    * Removes the entry without onEffectRemoved. Its attribute modifiers stay, and the watcher is
    * not marked dirty.
    */
   public void removeEffectSilently(int effectId) {
      this.activeEffects.remove(effectId);
   }

   protected boolean shouldDropLoot() {
      // Child entities never drop loot or experience.
      return !this.isChildEntity();
   }

   /**
    * Physics for one tick, in three regimes: water, lava and land. The water and lava regimes are
    * skipped for flying players. Limb swing is updated afterwards on both sides.
    */
   public void moveWithInput(float strafe, float forward) {
      if (this.isServerSide()) {
         if (this.isInWater() && (!(this instanceof EntityPlayer) || !((EntityPlayer)this).abilities.flying)) {
            double d0 = this.posY;
            float f2 = 0.8F;
            float f3 = 0.02F;
            float f4 = EnchantmentHelper.getDepthStriderLevel(this);
            // Depth strider is capped at 3 and halved off the ground. The level divided by 3
            // blends drag toward 0.546 and acceleration toward getAbsorption. Level 2 off the
            // ground gives 1, so drag becomes 0.8 + (0.546 - 0.8) / 3, about 0.715.
            if (f4 > 3.0F) {
               f4 = 3.0F;
            }

            if (!this.onGround) {
               f4 *= 0.5F;
            }

            if (f4 > 0.0F) {
               f2 += (0.54600006F - f2) * f4 / 3.0F;
               f3 += (this.getAbsorption() * 1.0F - f3) * f4 / 3.0F;
            }

            this.moveFlying(strafe, forward, f3);
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= f2;
            this.motionY *= 0.800000011920929D;
            this.motionZ *= f2;
            this.motionY -= 0.02D;
            // When blocked sideways and the spot 0.6 higher is free, the entity gets 0.3 of upward
            // motion so it can climb out of the liquid.
            if (this.isCollidedHorizontally && this.isOffsetPositionValid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + d0, this.motionZ)) {
               this.motionY = 0.30000001192092896D;
            }
         } else if (this.isInLava() && (!(this instanceof EntityPlayer) || !((EntityPlayer)this).abilities.flying)) {
            double d1 = this.posY;
            this.moveFlying(strafe, forward, 0.02F);
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            // Lava halves motion on every axis each tick and accelerates at a fixed 0.02.
            this.motionX *= 0.5D;
            this.motionY *= 0.5D;
            this.motionZ *= 0.5D;
            this.motionY -= 0.02D;
            if (this.isCollidedHorizontally && this.isOffsetPositionValid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + d1, this.motionZ)) {
               this.motionY = 0.30000001192092896D;
            }
         } else {
            float f5 = 0.91F;
            if (this.onGround) {
               f5 = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91F;
            }

            // Dividing by f5 cubed keeps ground acceleration in step with drag. Slipperiness 0.6
            // gives f5 = 0.546 and a factor of about 1. Slipperiness 0.98 gives f5 of about 0.892
            // and a factor of about 0.23.
            float f6 = 0.16277136F / (f5 * f5 * f5);
            float f7;
            if (this.onGround) {
               f7 = this.getAbsorption() * f6;

            } else {
               f7 = this.aiMoveSpeed;
            }

            this.moveFlying(strafe, forward, f7);
            f5 = 0.91F;
            if (this.onGround) {
               f5 = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91F;
            }

            if (this.isOnLadder()) {
               float f8 = 0.15F;
               // On a ladder or vine, horizontal speed is capped at 0.15, descent at 0.15 per
               // tick, and fall distance resets. A player passing isSneaking does not sink
               // at all.
               this.motionX = MathHelper.clampDouble(this.motionX, -f8, f8);
               this.motionZ = MathHelper.clampDouble(this.motionZ, -f8, f8);
               this.fallDistance = 0.0F;
               if (this.motionY < -0.15D) {
                  this.motionY = -0.15D;
               }

               boolean flag = this.isSneaking() && this instanceof EntityPlayer;
               if (flag && this.motionY < 0.0D) {
                  this.motionY = 0.0D;
               }
            }

            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            if (this.isCollidedHorizontally && this.isOnLadder()) {
               this.motionY = 0.2D;
            }

            // On the client, over a chunk that is not loaded or not tracked, gravity is replaced:
            // the entity drifts down at 0.1 above y 0 and holds still at or below it.
            if (this.world.isRemote && (!this.world.isLoaded(new BlockPos((int)this.posX, 0, (int)this.posZ)) || !this.world.getChunk(new BlockPos((int)this.posX, 0, (int)this.posZ)).isTracking())) {
               if (this.posY > 0.0D) {
                  this.motionY = -0.1D;
               } else {
                  this.motionY = 0.0D;
               }
            } else {
               this.motionY -= 0.08D;
            }

            // Vertical air drag of 0.98 applies after gravity. Horizontal motion is multiplied by
            // the ground friction f5.
            this.motionY *= 0.9800000190734863D;
            this.motionX *= f5;
            this.motionZ *= f5;
         }
      }

      this.prevLimbSwingAmount = this.limbSwingAmount;
      double d2 = this.posX - this.prevPosX;
      double d3 = this.posZ - this.prevPosZ;
      // The horizontal distance moved this tick, times 4 and capped at 1, is the target for
      // limbSwingAmount. Moving 0.1 blocks gives 0.4.
      float f9 = MathHelper.sqrt(d2 * d2 + d3 * d3) * 4.0F;
      if (f9 > 1.0F) {
         f9 = 1.0F;
      }

      this.limbSwingAmount += (f9 - this.limbSwingAmount) * 0.4F;
      this.limbSwing += this.limbSwingAmount;
   }

	@Override
   public void setRenderYawOffset(float yaw) {
      this.renderYawOffset = yaw;
   }

   protected String getHurtSound() {
      return StringTable2.strings[0x43bc & 0x334];
   }

   public LivingEntity2(World world) {
      super(world);
      this.maxHurtResistantTime = 20;
      this.aiMoveSpeed = 0.02F;
      // registerAttributes must run before setHealth, because setHealth clamps against the
      // max-health attribute.
      this.registerAttributes();
      this.setHealth(this.getMaxHealth());
      this.persistent = true;
      this.jitterAmount = (float)((Math.random() + 1.0D) * (double)0.01F);
      this.setPosition(this.posX, this.posY, this.posZ);
      this.randomOffset = (float)Math.random() * 12398.0F;
      this.rotationYaw = (float)(Math.random() * 3.141592653589793D * 2.0D);
      this.renderYawOffset = this.rotationYaw;
      this.stepHeight = 0.6F;
   }

   @Override
   protected void onFallOffWorld() {
      // Every call deals 4 out-of-world damage through the normal hit path.
      this.attackEntityFrom(ActionType.OUT_OF_WORLD, 4.0F);
   }

   public void startSwinging() {
      // A new swing starts only when none is running, when the current one is at least halfway, or
      // when the tick count is negative. With a 6-tick swing, a restart is allowed from tick 3.
      if (!this.isSwinging || this.swingProgressTicks >= this.getArmSwingDuration() / 2 || this.swingProgressTicks < 0) {
         this.swingProgressTicks = -1;
         this.isSwinging = true;
         // On the server, trackers are sent a SlotData built from this entity with 0.
         if (this.world instanceof ServerWorld) {
            ((ServerWorld)this.world).getEntityTracker().setEquipment(this, new SlotData(this, 0));
         }
      }

   }

   public void swingArm() {
      this.startSwinging();
   }

   public boolean isSleeping() {
      return false;
   }

	@Override
   public void setSprinting(boolean sprinting) {
      super.setSprinting(sprinting);
      AttributeInstance iattributeinstance = this.getAttribute(Attributes.movementSpeed);
      // The old modifier is removed before it is added again, so it is never applied twice when
      // sprinting is set repeatedly.
      if (iattributeinstance.getModifier(sprintModifierUuid) != null) {
         iattributeinstance.removeModifier(sprintSpeedModifier);
      }

      if (sprinting) {
         iattributeinstance.applyModifier(sprintSpeedModifier);
      }

   }

   public void setAbsorption(float factor) {
      this.absorptionAmount = factor;
   }

   public float getAbsorbedDamage() {
      return this.absorbedDamage;
   }

   public void setAbsorbedDamage(float amount) {
      if (amount < 0.0F) {
         amount = 0.0F;
      }

      this.absorbedDamage = amount;
   }

   /**
    * swingProgress runs from 0 to just below 1. With a 6-tick swing, tick 3 gives 0.5. At the full
    * duration the swing ends and progress returns to 0.
    */
   protected void updateSwing() {
      int i = this.getArmSwingDuration();
      if (this.isSwinging) {
         ++this.swingProgressTicks;
         if (this.swingProgressTicks >= i) {
            this.swingProgressTicks = 0;
            this.isSwinging = false;
         }
      } else {
         this.swingProgressTicks = 0;
      }

      this.swingProgress = (float)this.swingProgressTicks / (float)i;
   }

   protected boolean canDropExperience() {
      return false;
   }

   protected void swimUp() {
      this.motionY += (double)0.04F;
   }

   protected int getRespirationAir(int air) {
      int k = EnchantmentHelper.getRespirationLevel(this);
      // With respiration level k, air is kept with chance k/(k+1). Level 3 keeps it 75% of the
      // time, so air lasts about four times as long.
      return k > 0 && this.rand.nextInt(k + 1) > 0 ? air : air - 1;
   }

   public BaseAttributeMap getAttributeMap() {
      if (this.attributes == null) {
         this.attributes = new ServerAttributeMap();
      }

      return this.attributes;
   }

   public Vec3 getLook() {
      return this.getLook(1.0F);
   }

   protected void onAliveTick() {}

   public LivingEntity2 getLastAttacker() {
      return this.lastAttacker;
   }

   /**
    * Only the server removes entries. On a client the loop runs but removes nothing.
    * iterator.remove allows removal during iteration.
    */
   public void clearEffects() {
      Iterator iterator = this.activeEffects.keySet().iterator();

      while(iterator.hasNext()) {
         Integer integer = (Integer)iterator.next();
         EnchantmentInstance potioneffect = this.activeEffects.get(integer);
         if (!this.world.isRemote) {
            iterator.remove();
            this.onEffectRemoved(potioneffect);
         }
      }

   }

	@Override
   public void updateRidden() {
      super.updateRidden();
      this.prevGroundSpeedFactor = this.groundSpeedFactor;
      this.groundSpeedFactor = 0.0F;
      // Fall distance is cleared every ridden tick, so a rider takes no fall damage built up while
      // mounted.
      this.fallDistance = 0.0F;
   }

   /**
    * When firstTime is true on the server, the attributes are removed at the tier now stored and
    * then added back at that tier. addEffect passes true after a merge. updateEffects passes
    * false, which only marks the watcher dirty.
    */
   protected void onEffectChanged(EnchantmentInstance effect, boolean firstTime) {
      this.effectsDirty = true;
      if (firstTime && !this.world.isRemote) {
         Effect2.byId[effect.getType()].removeAttributes(this, this.getAttributeMap(), effect.getTier());
         Effect2.byId[effect.getType()].addAttributes(this, this.getAttributeMap(), effect.getTier());
      }

   }

   public boolean canBreathe() {
      return this.canBreatheUnderwater();
   }

   public boolean canBreatheUnderwater() {
      return false;
   }

   public boolean canBeTargetedBy(LivingEntity2 entity) {
      // True only when this entity has a team and that team isSameTeam as the other entity's team.
      return this.matchesLootTable(entity.getLootTable());
   }

   public float getAbsorption() {
      return this.absorptionAmount;
   }

   /** getAbsorbedDamage, under the name the health bar reads. */
   public float getAbsorptionAmount() {
      return this.getAbsorbedDamage();
   }

   /** getArmorTotal, under the name the armour bar reads. */
   public int getTotalArmorValue() {
      return this.getArmorTotal();
   }

   public boolean onAttackedByEntity(Entity attacker) {
      // Records the attacker and always reports that the attack was not handled here.
      this.setLastAttacker(attacker);
      return false;
   }

   public InteractionTracker getCombatTracker() {
      return this.combatTracker;
   }

   protected int getExperiencePoints(EntityPlayer player) {
      return 0;
   }

   public final void setStage(int stage) {
      // The stage is stored as a byte in watcher slot 9.
      this.dataWatcher.updateObject(9, (byte)stage);
   }

   public AttributeInstance getEntityAttribute(Attribute attribute) {
      return this.getAttribute(attribute);
   }

   public AttributeInstance getAttribute(Attribute attribute) {
      return this.getAttributeMap().getInstanceByAttribute(attribute);
   }

   public void resetSwing() {
      // Sets the same hurt-flash fields as a full hit, without dealing damage.
      this.deathAnimStartTicks = 10;
      this.hurtTime = 10;
      this.hurtDirection = 0.0F;
   }

   public boolean hasEffect(int effectId) {
      return this.activeEffects.containsKey(effectId);
   }

   public LivingEntity2 getKillCredit() {
      // Priority order: the combat tracker's best attacker, then the last player attacker, then
      // attackingEntity. Any of them may be null.
      return this.combatTracker.getBestAttacker() != null ? this.combatTracker.getBestAttacker() : (this.lastPlayerAttacker != null ? this.lastPlayerAttacker : this.attackingEntity);
   }

   protected float applyArmorModifier(ActionType source, float damage) {
      if (!source.bypassesArmor()) {
         // Scales by (25 - armor total) / 25 unless the source bypasses armour. For example, a total of
         // 10 leaves 15/25 = 60%. onDamageTaken receives the damage before this scaling.
         float i = damage * (float)(25 - this.getArmorTotal());
         // onDamageTaken is a no-op here. It is a subclass hook that runs only for sources that do
         // not bypass armour.
         this.onDamageTaken(damage);
         damage = i / 25.0F;
      }

      return damage;
   }

   public void setPositionAndUpdate(double x, double y, double z) {
      this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
   }

   public void awardKillScore(Entity victim, int amount) {
      this.addToPlayerScore(victim, amount);
   }

   public void dismountEntity(Entity source) {
      double d0 = source.posX;
      double d1 = source.getEntityBoundingBox().minY + source.height;
      double d2 = source.posZ;
      byte b0 = 1;

      // Tries offsets i from -1 to 1 and j from -1 to 0, skipping (0,0). A free spot over a solid
      // top at the entity's own height is taken at once. Otherwise the last spot with solid ground
      // or water one level lower is used, and failing that, the top of the vehicle.
      for(int i = -b0; i <= b0; ++i) {
         for(int j = -b0; j < b0; ++j) {
            if (i != 0 || j != 0) {
               int k = (int)(this.posX + (double)i);
               int l = (int)(this.posZ + (double)j);
               // The candidate box is this entity's box moved one block up and shifted by the
               // offset. It must be free of collision boxes to count.
               AxisAlignedBB axisalignedbb1 = this.getEntityBoundingBox().offset((double)i, 1.0D, (double)j);
               if (this.world.getCollisionBoxes(axisalignedbb1).isEmpty()) {
                  if (World.hasSolidTopSurface(this.world, new BlockPos(k, (int)this.posY, l))) {
                     this.setPositionAndUpdate(this.posX + (double)i, this.posY + 1.0D, this.posZ + (double)j);
                     return;
                  }

                  if (World.hasSolidTopSurface(this.world, new BlockPos(k, (int)this.posY - 1, l)) || this.world.getBlockState(new BlockPos(k, (int)this.posY - 1, l)).getBlock().getMaterial() == Material.water) {
                     d0 = this.posX + (double)i;
                     d1 = this.posY + 1.0D;
                     d2 = this.posZ + (double)j;
                  }
               }
            }
         }
      }

      this.setPositionAndUpdate(d0, d1, d2);
   }

   public void heal(float amount) {
      float f1 = this.getHealth();
      // Does nothing at zero health, so a dead entity cannot be healed. The result is still
      // clamped by setHealth.
      if (f1 > 0.0F) {
         this.setHealth(f1 + amount);
      }

   }

	@Override
   public boolean isAlive() {
      return !this.isDead && this.getHealth() > 0.0F;
   }

	@Override
   public void kill() {
      // Goes through attackEntityFrom like any hit, so invulnerability and remote-world checks
      // still apply.
      this.attackEntityFrom(ActionType.OUT_OF_WORLD, Float.MAX_VALUE);
   }

   public Collection<EnchantmentInstance> getActiveEffects() {
      return this.activeEffects.values();
   }

   /** getActiveEffects, under the name the effect overlays read it by. */
   public Collection<EnchantmentInstance> getActivePotionEffects() {
      return this.getActiveEffects();
   }

   protected void climbUp() {
      this.motionY += (double)0.04F;
   }

   protected float applyResistanceAndEnchantModifiers(ActionType source, float damage) {
      if (source.isDamageAbsolute()) {
         return damage;
      } else {
         if (this.hasEffectOf(Effect2.resistance) && source != ActionType.OUT_OF_WORLD) {
            // Each resistance tier removes another 5/25. Tier 0 keeps 80% and tier 4 keeps 0%.
            // Higher tiers give zero or less, which the check below turns into 0. outOfWorld is
            // never reduced here.
            damage = damage * (float)(25 - (this.getActiveEffect(Effect2.resistance).getTier() + 1) * 5) / 25.0F;
         }

         if (damage <= 0.0F) {
            return 0.0F;
         } else {
            // Enchantment reduction is capped at 20, and each point removes 1/25. A total of 8
            // leaves 17/25 = 68%. The cap always leaves at least 20%.
            int k = EnchantmentHelper.getDamageReduction(this.getEquipment(), source);
            if (k > 20) {
               k = 20;
            }

            if (k > 0) {
               damage = damage * (float)(25 - k) / 25.0F;
            }

            return damage;
         }
      }
   }

   public int getLastAttackTime() {
      return this.lastAttackTime;
   }

   public LivingEntity2 getAttackingEntity() {
      return this.attackingEntity;
   }

   protected String getDeathSound() {
      return StringTable2.strings[0x27b5 & 0x335];
   }

   public boolean canApplyEffect(EnchantmentInstance effect) {
      if (this.getCreatureAttribute() == MobType.UNDEAD) {
         int k = effect.getType();
         // Undead entities never accept regeneration or poison effects.
         return k != Effect2.regeneration.id && k != Effect2.poison.id;
      } else {
         return true;
      }
   }

   protected void onEffectAdded(EnchantmentInstance effect) {
      this.effectsDirty = true;
      if (!this.world.isRemote) {
         // Attribute changes happen only on the server. The dirty flag is set on both sides.
         Effect2.byId[effect.getType()].addAttributes(this, this.getAttributeMap(), effect.getTier());
      }

   }

	@Override
   public abstract ItemStack[] getEquipment();

   public boolean matchesLootTable(AbstractTeam ally) {
      // Returns false when this entity has no team.
      return this.getLootTable() != null ? this.getLootTable().isSameTeam(ally) : false;
   }

   public float getYawRotation() {
      return this.renderYawOffset;
   }

   protected String getFallSound(int distance) {
      // More than 4 damage picks the first sound name, otherwise the second.
      return distance > 4 ? StringTable2.strings[0x736 & 0xb36] : StringTable2.strings[0x6f3f & 0x337];
   }

   protected void onSwingEvent(boolean flag, int i) {}

	@Override
   public Vec3 getLook(float partialTicks) {
      // Uses the base look vector for a ClientPlayer while that video setting is enabled.
      // Otherwise yaw comes from renderYawOffset. A partialTicks of 0.5 takes the midpoint between
      // the prev and current pitch and yaw.
      if (this instanceof ClientPlayer && VideoSettings.INSTANCE.iconBorder.isEnabled()) {
         return super.getLook(partialTicks);
      } else if (partialTicks == 1.0F) {
         return this.getVectorForRotation(this.rotationPitch, this.renderYawOffset);
      } else {
         float f1 = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
         float f2 = this.prevRenderYawOffset + (this.renderYawOffset - this.prevRenderYawOffset) * partialTicks;
         return this.getVectorForRotation(f1, f2);
      }
   }

   public void setSwingingArms(boolean jumping) {
      // Stores the flag in isJumping, which updateMovement reads.
      this.isJumping = jumping;
   }

   public void setJumping(boolean jumping) {
      this.setSwingingArms(jumping);
   }

	@Override
   public void setRotationYawHead(float yaw) {
      this.headYaw = yaw;
   }

   protected void onDeathSpawn() {}

	@Override
   protected void updateFallState(double y, boolean onGroundIn, Block blockIn, BlockPos pos) {
      if (!this.isInWater()) {
         this.updateInWaterState();
      }

      // On the server, landing on a non-air block after more than 3 blocks of fall spawns block
      // dust. Its scale is 0.2 + ceil(fall - 3) / 15, capped at 2.5. A 10-block fall gives about
      // 0.667, which is 100 particles. At most 375 particles spawn.
      if (!this.world.isRemote && this.fallDistance > 3.0F && onGroundIn) {
         BlockState2 iblockstate = this.world.getBlockState(pos);
         Block block = iblockstate.getBlock();
         float f = MathHelper.ceil(this.fallDistance - 3.0F);
         if (block.getMaterial() != Material.air) {
            double d0 = Math.min((double)(0.2F + f / 15.0F), 10.0D);
            if (d0 > 2.5D) {
               d0 = 2.5D;
            }

            ((ServerWorld)this.world).sendParticles(EnumParticleTypes.BLOCK_DUST, this.posX, this.posY, this.posZ, (int)(150.0D * d0), 0.0D, 0.0D, 0.0D, (double)0.15F, Block.getStateId(iblockstate));
         }
      }

      super.updateFallState(y, onGroundIn, blockIn, pos);
   }

   public EnchantmentInstance getActivePotionEffect(Effect2 effect) {
      return this.getActiveEffect(effect);
   }

   public EnchantmentInstance getActiveEffect(Effect2 effect) {
      // Returns null when no effect of that type is active.
      return this.activeEffects.get(effect.id);
   }

   public boolean canSee(Entity entity) {
      return this.isOnEntityLineOfSight(entity);
   }

   public boolean isOnEntityLineOfSight(Entity entity) {
      // Traces from eye height to the target's eye height. The target counts as visible only when
      // the trace hits nothing.
      Placement raytraceresult = this.world.rayTrace(new Vec3(this.posX, this.posY + (double)this.getEyeHeight(), this.posZ), new Vec3(entity.posX, entity.posY + (double)entity.getEyeHeight(), entity.posZ));
      return raytraceresult == null;
   }

   public boolean isUndeadMob() {
      return this.getCreatureAttribute() == MobType.UNDEAD;
   }

   /**
    * Order within a tick: jump cooldown, sync interpolation or client damping, snapping tiny
    * motion to zero, the AI tick, jumping, input decay with moveWithInput, then pushing.
    */
   public void updateMovement() {
      if (this.jumpCooldown > 0) {
         --this.jumpCooldown;
      }

      if (this.syncSteps > 0) {
         // Each tick covers 1/syncSteps of the remaining gap, so the target is reached exactly.
         // With 3 steps and 6 blocks left, the entity moves 2 blocks on each tick. Yaw uses
         // wrapAngle so it turns the short way round.
         double d0 = this.posX + (this.syncX - this.posX) / (double)this.syncSteps;
         double d1 = this.posY + (this.syncY - this.posY) / (double)this.syncSteps;
         double d2 = this.posZ + (this.syncZ - this.posZ) / (double)this.syncSteps;
         double d3 = MathHelper.wrapAngle(this.syncRotationYaw - (double)this.rotationYaw);
         this.rotationYaw = (float)((double)this.rotationYaw + d3 / (double)this.syncSteps);
         this.rotationPitch = (float)((double)this.rotationPitch + (this.syncRotationPitch - (double)this.rotationPitch) / (double)this.syncSteps);
         --this.syncSteps;
         this.setPosition(d0, d1, d2);
         this.setRotation(this.rotationYaw, this.rotationPitch);
      } else if (!this.isServerSide()) {
         this.motionX *= 0.98D;
         this.motionY *= 0.98D;
         this.motionZ *= 0.98D;
      }

      // Motion below 0.005 on an axis is snapped to zero, so small drift does not persist.
      if (Math.abs(this.motionX) < 0.005D) {
         this.motionX = 0.0D;
      }

      if (Math.abs(this.motionY) < 0.005D) {
         this.motionY = 0.0D;
      }

      if (Math.abs(this.motionZ) < 0.005D) {
         this.motionZ = 0.0D;
      }

      this.world.profiler.startSection(StringTable2.strings[0x43bb & 0xb3a]);
      // A dying entity gets its inputs cleared and skips the AI tick.
      if (this.isDeadOrDying()) {
         this.isJumping = false;
         this.moveForward = 0.0F;
         this.moveStrafing = 0.0F;
         this.yawVelocity = 0.0F;
      } else if (this.isServerSide()) {
         this.world.profiler.startSection(StringTable2.strings[~0x24c4 & 0x233f]);
         this.onAliveTick();
         this.world.profiler.endSection();
      }

      this.world.profiler.endSection();
      this.world.profiler.startSection(StringTable2.strings[~0x4cc8 & 0x133]);
      if (this.isJumping) {
         // Jumping has a priority order: water swims up, lava climbs, and only on the ground with
         // no cooldown does a real jump happen. Holding jump on the ground repeats it every 10
         // ticks.
         if (this.isInWater()) {
            this.swimUp();
         } else if (this.isInLava()) {
            this.climbUp();
         } else if (this.onGround && this.jumpCooldown == 0) {
            this.jump();
            this.jumpCooldown = 10;
         }
      } else {
         this.jumpCooldown = 0;
      }

      this.world.profiler.endSection();
      this.world.profiler.startSection(StringTable2.strings[~0x3cc3 & 0xfbc]);
      this.moveStrafing *= 0.98F;
      this.moveForward *= 0.98F;
      this.yawVelocity *= 0.9F;
      this.moveWithInput(this.moveStrafing, this.moveForward);
      this.world.profiler.endSection();
      this.world.profiler.startSection(StringTable2.strings[0x477d & ~0x7442]);
      // Entity pushing runs only on the server.
      if (!this.world.isRemote) {
         this.collideWithNearby();
      }

      this.world.profiler.endSection();
   }

   protected void onEffectRemoved(EnchantmentInstance effect) {
      this.effectsDirty = true;
      if (!this.world.isRemote) {
         Effect2.byId[effect.getType()].removeAttributes(this, this.getAttributeMap(), effect.getTier());
      }

   }

   public boolean isOnLadder() {
      int i = MathHelper.floor(this.posX);
      int j = MathHelper.floor(this.getEntityBoundingBox().minY);
      int k = MathHelper.floor(this.posZ);
      Block block = this.world.getBlockState(new BlockPos(i, j, k)).getBlock();
      // Spectator-mode players never count as climbing.
      return (block == Blocks.blockSK || block == Blocks.blockRI) && (!(this instanceof EntityPlayer) || !((EntityPlayer)this).isSpectatorMode());
   }

   public void addEffect(EnchantmentInstance effect) {
      // Effects rejected by canApplyEffect are dropped without notice. A new type stores the given
      // instance itself.
      if (this.canApplyEffect(effect)) {
         if (this.activeEffects.containsKey(effect.getType())) {
            this.activeEffects.get(effect.getType()).mergeWith(effect);
            this.onEffectChanged(this.activeEffects.get(effect.getType()), true);
         } else {
            this.activeEffects.put(effect.getType(), effect);
            this.onEffectAdded(effect);
         }
      }

   }

	@Override
   protected void markHurtCancelled() {
      // Uses the same knockback-resistance roll as knockBack to decide whether velocityChanged is
      // set.
      this.velocityChanged = this.rand.nextDouble() >= this.getAttribute(Attributes.knockbackResistance).getAttributeValue();
   }

	@Override
   public void onUpdate() {
      this.updateLivingState();
   }

   public void updateLivingState() {
      super.onUpdate();
      if (!this.world.isRemote) {
         // Each stage step lasts 20 * (30 - stage) ticks. Stage 5 waits 500 ticks and then stage 4
         // waits 520. From stage 30 upward the refill is zero or negative, so the stage drops by
         // one every tick.
         int i = this.getStage();
         if (i > 0) {
            if (this.deathSoundTimer <= 0) {
               this.deathSoundTimer = 20 * (30 - i);
            }

            --this.deathSoundTimer;
            if (this.deathSoundTimer <= 0) {
               this.setStage(i - 1);
            }
         }

         // equipment[] holds the stack last sent for each of the 5 slots. A mismatch sends the new
         // stack to trackers and swaps the attribute modifiers: the old stack goes through
         // removeModifiers and the new one through applyModifiers.
         for(int j = 0; j < 5; ++j) {
            ItemStack itemstack = this.equipment[j];
            ItemStack itemstack1 = this.getEquipmentStack(j);
            if (!ItemStack.matchesStacks(itemstack1, itemstack)) {
               ((ServerWorld)this.world).getEntityTracker().setEquipment(this, new SetWindowSlotPacket(this.getEntityId(), j, itemstack1));
               if (itemstack != null) {
                  this.attributes.removeModifiers(itemstack.getAttributeModifiers());
               }

               if (itemstack1 != null) {
                  this.attributes.applyModifiers(itemstack1.getAttributeModifiers());
               }

               // A copy is stored, so later changes to the live stack still show up as a mismatch.
               this.equipment[j] = itemstack1 == null ? null : itemstack1.copy();
            }
         }

         // The combat tracker is expired once every 20 ticks.
         if (this.ticksExisted % 20 == 0) {
            this.getCombatTracker().expire();
         }
      }

      this.updateMovement();
      double d2 = this.posX - this.prevPosX;
      double d3 = this.posZ - this.prevPosZ;
      float f2 = (float)(d2 * d2 + d3 * d3);
      float f3 = this.headYaw;
      float f4 = 0.0F;
      this.prevGroundSpeedFactor = this.groundSpeedFactor;
      float f5 = 0.0F;
      // Moving more than 0.05 blocks horizontally (0.0025 squared) points the body toward the
      // direction of travel, at a speed of 3 times the distance. A swing in progress overrides the
      // target with rotationYaw.
      if (f2 > 0.0025000002F) {
         f5 = 1.0F;
         f4 = (float)Math.sqrt((double)f2) * 3.0F;
         f3 = (float)MathHelper.atan2(d3, d2) * 180.0F / 3.1415927F - 90.0F;
      }

      if (this.swingProgress > 0.0F) {
         f3 = this.rotationYaw;
      }

      if (!this.onGround) {
         f5 = 0.0F;
      }

      this.groundSpeedFactor += (f5 - this.groundSpeedFactor) * 0.3F;
      this.world.profiler.startSection(StringTable2.strings[~0x74c7 & 0x473a]);
      float f6 = this.rotateHead(f3, f4);
      this.world.profiler.endSection();
      this.world.profiler.startSection(StringTable2.strings[0x23fd & 0x4b39]);

      // Each prev angle is shifted by 360 until it is within 180 of its current value, so
      // interpolation takes the short way. A prev of 170 with a current of -170 becomes -190, a
      // gap of 20.
      while(this.rotationYaw - this.prevRotationYaw < -180.0F) {
         this.prevRotationYaw -= 360.0F;
      }

      while(this.rotationYaw - this.prevRotationYaw >= 180.0F) {
         this.prevRotationYaw += 360.0F;
      }

      while(this.headYaw - this.prevHeadYaw < -180.0F) {
         this.prevHeadYaw -= 360.0F;
      }

      while(this.headYaw - this.prevHeadYaw >= 180.0F) {
         this.prevHeadYaw += 360.0F;
      }

      while(this.rotationPitch - this.prevRotationPitch < -180.0F) {
         this.prevRotationPitch -= 360.0F;
      }

      while(this.rotationPitch - this.prevRotationPitch >= 180.0F) {
         this.prevRotationPitch += 360.0F;
      }

      while(this.renderYawOffset - this.prevRenderYawOffset < -180.0F) {
         this.prevRenderYawOffset -= 360.0F;
      }

      while(this.renderYawOffset - this.prevRenderYawOffset >= 180.0F) {
         this.prevRenderYawOffset += 360.0F;
      }

      this.world.profiler.endSection();
      // bodyYawOffset accumulates the speed returned by rotateHead, including its sign flip.
      this.bodyYawOffset += f6;
   }

	@Override
   public abstract void setEquipmentInSlot(int slot, ItemStack stack);

   protected void syncEffectsToWatcher() {
      // With no effects, the colour and flag are cleared and the fourth data flag is turned off.
      // Otherwise that flag follows whether invisibility is active.
      if (this.activeEffects.isEmpty()) {
         this.resetDataWatchers();
         this.setDataFlagFour(false);
      } else {
         int k = EnchantmentCalc.blendColors(this.activeEffects.values());
         this.dataWatcher.updateObject(8, (byte)(EnchantmentCalc.allTemporary(this.activeEffects.values()) ? 1 : 0));
         this.dataWatcher.updateObject(7, k);
         this.setDataFlagFour(this.hasEffect(Effect2.invisibility.id));
      }

   }

	@Override
   public void mountEntity(Entity entityIn) {
      // Passing null while riding dismounts the entity. The server picks a landing spot through
      // dismountEntity, and both riding links are cleared.
      if (this.ridingEntity != null && entityIn == null) {
         if (!this.world.isRemote) {
            this.dismountEntity(this.ridingEntity);
         }

         if (this.ridingEntity != null) {
            this.ridingEntity.riddenByEntity = null;
         }

         this.ridingEntity = null;
      } else {
         super.mountEntity(entityIn);
      }

   }

   public void onPostDeath() {}

   public void preTick() {}

   public boolean isSwinging() {
      return this.isSwinging;
   }

   public boolean isClimbing() {
      return this.isOnLadder();
   }

   public boolean isPotionActive(Effect2 effect) {
      return this.hasEffectOf(effect);
   }

   public boolean hasEffectOf(Effect2 effect) {
      return this.activeEffects.containsKey(effect.id);
   }

   public void setAttackingEntity(LivingEntity2 entity) {
      this.attackingEntity = entity;
      this.lastAttackTime = this.ticksExisted;
   }

   public float getSwingProgress(float partialTicks) {
      // A negative difference means a new swing started since the last tick, so 1 is added. prev
      // 0.83 and current 0 give 0.17, and partialTicks 0.5 gives 0.915.
      float f1 = this.swingProgress - this.prevSwingProgress;
      if (f1 < 0.0F) {
         ++f1;
      }

      return this.prevSwingProgress + f1 * partialTicks;
   }

   public Random getRandom() {
      return this.rand;
   }

   public Random getRNG() {
      return this.getRandom();
   }

   public final float getMaxHealth() {
      return (float)this.getAttribute(Attributes.maxHealth).getAttributeValue();
   }

   protected float getSoundPitch() {
      // Children get a pitch centred on 1.5 and adults one centred on 1.0, each varied by up to
      // 0.2 either way.
      return this.isChildEntity() ? (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.5F : (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F;
   }

   protected float getJumpUpwardsMotion() {
      return 0.42F;
   }

   public void notifyCombatTracker(Entity entity, int count) {
      // On the server, for a living item, arrow or experience orb, trackers are sent a pair of
      // that entity's id and this entity's id.
      if (!entity.isDead && !this.world.isRemote) {
         EntityTracker entitytracker = ((ServerWorld)this.world).getEntityTracker();
         if (entity instanceof ItemEntity) {
            entitytracker.setEquipment(entity, new IntPairData(entity.getEntityId(), this.getEntityId()));
         }

         if (entity instanceof ProjectileArrow) {
            entitytracker.setEquipment(entity, new IntPairData(entity.getEntityId(), this.getEntityId()));
         }

         if (entity instanceof ExperienceOrb) {
            entitytracker.setEquipment(entity, new IntPairData(entity.getEntityId(), this.getEntityId()));
         }
      }

   }

   protected boolean isDeadOrDying() {
      return this.getHealth() <= 0.0F;
   }

   public boolean isChildEntity() {
      return false;
   }

   protected void damageEntityCore(ActionType source, float damage) {
      // When isInvulnerableTo(source) is true, no damage is applied. attackEntityFrom checks the same
      // condition and returns early.
      if (!this.isInvulnerableTo(source)) {
         damage = this.applyArmorModifier(source, damage);
         damage = this.applyResistanceAndEnchantModifiers(source, damage);
         // The absorbed pool soaks damage first. 6 damage against a pool of 4 leaves 2 for health
         // and empties the pool.
         float f1 = damage;
         damage = Math.max(damage - this.getAbsorbedDamage(), 0.0F);
         this.setAbsorbedDamage(this.getAbsorbedDamage() - (f1 - damage));
         if (damage != 0.0F) {
            float f2 = this.getHealth();
            this.setHealth(f2 - damage);
            // The tracker is given the health before the hit as well as the damage.
            this.getCombatTracker().trackDamage(source, f2, damage);
            this.setAbsorbedDamage(this.getAbsorbedDamage() - damage);
         }
      }

   }

   protected float getSoundVolume() {
      return 1.0F;
   }

   protected void updateEffects() {
      Iterator iterator = this.activeEffects.keySet().iterator();

      while(iterator.hasNext()) {
         Integer integer = (Integer)iterator.next();
         EnchantmentInstance potioneffect = this.activeEffects.get(integer);
         // consume(this) returning false marks the effect finished. Only the server removes it and
         // runs onEffectRemoved.
         if (!potioneffect.consume(this)) {
            if (!this.world.isRemote) {
               iterator.remove();
               this.onEffectRemoved(potioneffect);
            }
            continue;
         }

         // Whenever getLevel is a multiple of 600, the watcher is marked dirty so clients get
         // fresh values.
         if (potioneffect.getLevel() % 600 == 0) {
            this.onEffectChanged(potioneffect, false);
         }
      }

      if (this.effectsDirty) {
         if (!this.world.isRemote) {
            this.syncEffectsToWatcher();
         }

         this.effectsDirty = false;
      }

      int j = this.dataWatcher.getInt(7);
      boolean flag1 = this.dataWatcher.getByte(8) > 0;
      // Particles appear only when the colour in slot 7 is positive. The chance is 1 in 2 when
      // visible or 1 in 15 when invisible, cut by a further 1 in 5 when the slot 8 flag is set.
      if (j > 0) {
         boolean flag = false;
         if (!this.isInvisible()) {
            flag = this.rand.nextBoolean();
         } else {
            flag = this.rand.nextInt(15) == 0;
         }

         if (flag1) {
            flag &= this.rand.nextInt(5) == 0;
         }

         if (flag) {
            // The colour is unpacked into RGB from 0 to 1. 0xFF8000 gives 1.0, about 0.502 and 0.
            double d0 = (double)(j >> 16 & 255) / 255.0D;
            double d1 = (double)(j >> 8 & 255) / 255.0D;
            double d2 = (double)(j >> 0 & 255) / 255.0D;
            this.world.spawnParticle(flag1 ? EnumParticleTypes.SPELL_MOB_AMBIENT : EnumParticleTypes.SPELL_MOB, this.posX + (this.rand.nextDouble() - 0.5D) * (double)this.width, this.posY + this.rand.nextDouble() * (double)this.height, this.posZ + (this.rand.nextDouble() - 0.5D) * (double)this.width, d0, d1, d2);
         }
      }
   }

   protected void jump() {
      this.motionY = this.getJumpUpwardsMotion();
      if (this.hasEffectOf(Effect2.jumpBoost)) {
         // jump boost raises the jump by 0.1 per level. Tier 0 gives 0.52 instead of 0.42.
         this.motionY += (double)((float)(this.getActiveEffect(Effect2.jumpBoost).getTier() + 1) * 0.1F);
      }

      if (this.isSprinting()) {
         // A sprint jump adds 0.2 along the facing direction. Yaw is converted from degrees to
         // radians first.
         float f = this.rotationYaw * 0.017453292F;
         this.motionX -= (double)(MathHelper.sin(f) * 0.2F);
         this.motionZ += (double)(MathHelper.cos(f) * 0.2F);
      }

      this.isAirBorne = true;
   }

   public boolean isPushable() {
      return !this.isDead;
   }

   public boolean isServerSide() {
      return !this.world.isRemote;
   }

   public final int getStage() {
      return this.dataWatcher.getByte(9);
   }

	@Override
   public void readEntityFromNBT(CompoundTag nbt) {
      this.setAbsorbedDamage(nbt.getFloat(StringTable2.strings[0xb70 & 0x732]));
      // The attribute modifier list loads only on the server with a world present.
      if (nbt.hasType(StringTable2.strings[0x3b7 & ~0x4c8e], 9) && this.world != null && !this.world.isRemote) {
         Attributes.loadModifiers(this.getAttributeMap(), nbt.getList(StringTable2.strings[0xb31 & 0x2335], 10));
      }

      EnchantmentInstance potioneffect;
      if (nbt.hasType(StringTable2.strings[0x2b32 & 0x173f], 9)) {
    	 ListTag nbttaglist = nbt.getList(StringTable2.strings[0x4f3a & 0x13f2], 10);

         for(int i = 0; i < nbttaglist.size(); ++i) {
            potioneffect = EnchantmentInstance.readFrom(nbttaglist.getCompound(i));
            if (potioneffect != null) {
               // Loaded effects go straight into the map without onEffectAdded, so no effect
               // attributes are added here. effectsDirty starts true, so the watcher is still
               // synced on the next updateEffects.
               this.activeEffects.put(potioneffect.getType(), potioneffect);
            }
         }
      }

      if (nbt.hasType(StringTable2.strings[0x4b2c & 0x3ac], 99)) {
         this.setHealth(nbt.getFloat(StringTable2.strings[0x33ad & 0x76c]));
      } else {
         Tag nbtbase = nbt.getTag(StringPool.strings[~0x7c48 & 0x3736]);
         // When the float key is absent, the other key is read: a missing tag gives max health, a
         // float tag or short tag is used as is, and any other type leaves health unchanged.
         if (nbtbase == null) {
            this.setHealth(this.getMaxHealth());
         } else if (nbtbase.getType() == 5) {
            this.setHealth(((FloatTag)nbtbase).asFloat());
         } else if (nbtbase.getType() == 2) {
            this.setHealth((float)((ShortTag)nbtbase).asShort());
         }
      }

      this.hurtTime = nbt.getShort(StringTable2.strings[0x3af & 0x4b6d]);
      this.deathTime = nbt.getShort(StringTable2.strings[0x32f & 0x63ef]);
      this.lastAttackTime = nbt.getInt(StringTable2.strings[0x4b2e & 0x3af]);
   }

	@Override
   public boolean attackEntityFrom(ActionType source, float damage) {
      if (this.isInvulnerableTo(source)) {
         return false;
      } else if (this.world.isRemote) {
         return false;
      } else {
         this.recentlyHitTicks = 0;
         if (this.getHealth() <= 0.0F) {
            return false;
         } else if (source.isFireDamage() && this.hasEffectOf(Effect2.fireResistance)) {
            return false;
         } else {
            if ((source == ActionType.FALLING || source == ActionType.AIR) && this.getEquipmentStack(4) != null) {
               // For these sources an item in slot 4 takes damage * 4 plus up to damage * 2 at
               // random, and the hit is cut to 75%. A hit of 4 costs the item 16 to 23 points and
               // deals 3.
               this.getEquipmentStack(4).damageItem((int)(damage * 4.0F + this.rand.nextFloat() * damage * 2.0F), this);
               damage *= 0.75F;
            }

            this.limbSwingAmount = 1.5F;
            boolean flag = true;
            // With the default window of 20, this branch runs while more than 10 ticks remain. A
            // 4-damage hit followed by a 6-damage hit deals 2 more. There is no new flash or
            // knockback, and lastDamage becomes 6.
            if ((float)this.hurtResistantTime > (float)this.maxHurtResistantTime / 2.0F) {
               if (damage <= this.lastDamage) {
                  return false;
               }

               this.damageEntityCore(source, damage - this.lastDamage);
               this.lastDamage = damage;
               flag = false;
            } else {
               this.lastDamage = damage;
               this.hurtResistantTime = this.maxHurtResistantTime;
               this.damageEntityCore(source, damage);
               this.deathAnimStartTicks = 10;
               this.hurtTime = 10;
            }

            this.hurtDirection = 0.0F;
            Entity entity = source.getTargetObject();
            if (entity != null) {
               if (entity instanceof LivingEntity2) {
                  this.setAttackingEntity((LivingEntity2)entity);
               }

               if (entity instanceof EntityPlayer) {
                  // A player hit opens the 100-tick window and names the player. A tamed wolf
                  // opens the window but leaves no player attacker.
                  this.revengeCooldown = 100;
                  this.lastPlayerAttacker = (EntityPlayer)entity;
               } else if (entity instanceof Wolf) {
                  Wolf wolf = (Wolf)entity;
                  if (wolf.isTamed()) {
                     this.revengeCooldown = 100;
                     this.lastPlayerAttacker = null;
                  }
               }
            }

            if (flag) {
               // Entity state 2 tells receivers to play the hurt effects. Drowning skips the
               // knockback roll.
               this.world.setEntityState(this, (byte)2);
               if (source != ActionType.DROWN) {
                  this.markHurtCancelled();
               }

               if (entity != null) {
                  double d1 = entity.posX - this.posX;

                  double d0;
                  // Jitter the direction until it is long enough to normalise
                  for(d0 = entity.posZ - this.posZ; d1 * d1 + d0 * d0 < 1.0E-4D; d0 = (Math.random() - Math.random()) * 0.01D) {
                     d1 = (Math.random() - Math.random()) * 0.01D;
                  }

                  // The angle to the attacker is converted from radians to degrees and made
                  // relative to the entity's own yaw.
                  this.hurtDirection = (float)(MathHelper.atan2(d0, d1) * 180.0D / 3.141592653589793D - (double)this.rotationYaw);
                  this.knockBack(entity, damage, d1, d0);
               } else {
                  this.hurtDirection = (int)(Math.random() * 2.0D) * 180;
               }
            }

            String s;
            if (this.getHealth() <= 0.0F) {
               s = this.getDeathSound();
               // Sounds play only for fresh hits, not for the excess damage dealt inside the
               // window.
               if (flag && s != null) {
                  this.playSound(s, this.getSoundVolume(), this.getSoundPitch());
               }

               this.onDeath(source);
            } else {
               s = this.getHurtSound();
               if (flag && s != null) {
                  this.playSound(s, this.getSoundVolume(), this.getSoundPitch());
               }
            }

            return true;
         }
      }
   }

   static {
      // The modifier is created once under the shared UUID with amount 0.3 and operation 2, then
      // passed through setEnabled(false).
      sprintSpeedModifier = (new AttributeModifier(sprintModifierUuid, StringTable2.strings[0x4b3f & 0x277f], (double)0.30000001192092896F, 2)).setEnabled(false);
   }
}

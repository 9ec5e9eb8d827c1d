/*
 * Defines a floating, water-loving monster that charges a beam at an attack target and can be
 * enraged, which enlarges and strengthens it. Server and client share two data slots: 16 holds
 * flag bits and 17 the beam target id; setters write them and onDataChanged reacts on each side,
 * resizing, resetting the charge counter and starting the beam sound. On the client updateMovement
 * animates flap values and spawns beam particles, while the server side runs the goals, the
 * moveWithInput drag and the periodic enraged effect in updateAdditional.
 */
package unnamed;

public class SwarmMonster extends AbstractSkeletonMob {
   /**
    * Current flap angle, advanced each client tick and blended with prevFlapTarget by
    * getFlapAngle.
    */
   private float flapTarget;
   private float prevFlapPhase;
   /**
    * Wander goal built with chance 80; enraging sets it to 400, and hits and
    * RangedAttackGoal.stopExecuting mark it dirty.
    */
   final WanderTask chargeGoal;
   private float prevFlapTarget;
   /**
    * Amount added to flapPhase each client tick.
    */
   private float flapSpeed;
   /**
    * Client cache of the entity named in slot 17, cleared whenever slot 17 changes.
    */
   private LivingEntity2 cachedTarget;
   /**
    * Client ticks since slot 17 last changed, capped at getChargeDuration; getChargeProgress reads
    * it.
    */
   private int chargeTicks;
   /**
    * True when the last client tick moved downward above a loaded block; a later upward move then
    * plays a sound.
    */
   private boolean wasFalling;
   private float flapPhase;

   @Override
   protected void onSwingEvent(boolean recentlyHit, int lootingLevel) {
      // Rolls 0 to 2 plus 0 to lootingLevel shards: with looting 2 that is 0 to 4.
      int count = this.rand.nextInt(3) + this.rand.nextInt(lootingLevel + 1);
      if (count > 0) {
         this.entityDropItem(new ItemStack(Items.prismarineShard, count, 0), 1.0F);
      }

      // With no looting, nextInt(3) exceeds 1 only on 2, so fish drop one time in three; otherwise
      // a second roll with the same odds gives crystals.
      if (this.rand.nextInt(3 + lootingLevel) > 1) {
         this.entityDropItem(new ItemStack(Items.fish, 1, DropVariant.standard.getItemDamageRaw()), 1.0F);
      } else if (this.rand.nextInt(3 + lootingLevel) > 1) {
         this.entityDropItem(new ItemStack(Items.prismarineCrystals, 1, 0), 1.0F);
      }

      if (recentlyHit && this.isEnraged()) {
         this.entityDropItem(new ItemStack(Blocks.enragedDrop, 1, 1), 1.0F);
      }

   }

   @Override
   public boolean canDespawn() {
      // Despawning needs the superclass to agree plus either a one-in-20 roll or no sky view at
      // this position.
      return (this.rand.nextInt(20) == 0 || !this.world.canSeeSky(new BlockPos(this))) && super.canDespawn();
   }

   @Override
   public float getEyeHeight() {
      return this.height * 0.5F;
   }

   @Override
   public float getWalkTargetValue(BlockPos pos) {
      // The +10 makes water positions outrank any plain brightness score.
      return this.world.getBlockState(pos).getBlock().getMaterial() == Material.water ? 10.0F + this.world.getLightBrightness(pos) - 0.5F : super.getWalkTargetValue(pos);
   }

   @Override
   public boolean attackEntityFrom(ActionType source, float amount) {
      // When not charging, the living entity behind the source takes 2 damage, unless the source
      // is an explosion.
      if (!this.isCharging() && !source.isMagicDamage() && source.getTarget() instanceof LivingEntity2) {
         LivingEntity2 attacker = (LivingEntity2)source.getTarget();
         if (!source.isExplosion()) {
            attacker.attackEntityFrom(ActionType.of(this), 2.0F);
            attacker.playSound(StringTable3.strings[~0x7632 & 0x45cd], 0.5F, 1.0F);
         }
      }

      // Every hit marks the wander goal dirty, whatever its source.
      this.chargeGoal.markDirty();
      return super.attackEntityFrom(source, amount);
   }

   // data slot 16 holds the flag bits: 2 = charging, 4 = enraged
   private void setFlag(int flag, boolean value) {
      // Read-modify-write of slot 16, so changing one bit keeps the other.
      int flags = this.dataManager.getInt(16);
      if (value) {
         this.dataManager.updateObject(16, Integer.valueOf(flags | flag));
      } else {
         this.dataManager.updateObject(16, Integer.valueOf(flags & ~flag));
      }

   }

   public boolean isEnraged() {
      return this.hasFlag(4);
   }

   @Override
   public void readEntityFromNBT(CompoundTag nbt) {
      super.readEntityFromNBT(nbt);
      // Going through setEnraged also reapplies the enraged size, attributes and wander chance
      // after loading.
      this.setEnraged(nbt.getBoolean(i.q[0x619d & 0x7d7]));
   }

   /**
    * The server answers from getAttackTarget(). The client resolves the id in slot 17 and caches it until
    * slot 17 changes. A miss is not cached, so it is retried on the next call.
    */
   public LivingEntity2 getBeamTarget() {
      if (!this.hasTarget()) {
         return null;
      } else if (!this.world.isRemote) {
         return this.getAttackTarget();
      } else if (this.cachedTarget != null) {
         return this.cachedTarget;
      } else {
         Entity entity = this.world.getEntityByID(this.dataManager.getInt(17));
         if (entity instanceof LivingEntity2) {
            this.cachedTarget = (LivingEntity2)entity;
            return this.cachedTarget;
         } else {
            return null;
         }
      }
   }

   @Override
   public int getAmbientSoundInterval() {
      return 160;
   }

   @Override
   protected String getHurtSound() {
      // Picks one of three sounds: off the ground, enraged, or neither.
      return !this.isOnGround() ? i.q[0x61dd & ~0x6e46] : (this.isEnraged() ? i.q[0x39a & 0x2d9b] : i.q[0xbbb & 0x419f]);
   }

   @Override
   protected PathNavigation createNavigator(World world) {
      return new FlyingPathNavigator(this, world);
   }

   /**
    * Clearing the flag only clears bit 4; size, attributes and wander chance stay as they were.
    */
   public void setEnraged(boolean enraged) {
      this.setFlag(4, enraged);
      if (enraged) {
         // onDataChanged applies the same size on clients.
         this.setSize(1.9975F, 1.9975F);
         this.getEntityAttribute(Attributes.movementSpeed).setBaseValue(0.30000001192092896D);
         this.getEntityAttribute(Attributes.attackDamage).setBaseValue(8.0D);
         this.getEntityAttribute(Attributes.maxHealth).setBaseValue(80.0D);
         this.setPickedUp();
         this.chargeGoal.setChance(400);
      }

   }

   @Override
   public void updateMovement() {
      // This block is client-only animation and particles; the water and ground handling below
      // runs on both sides.
      if (this.world.isRemote) {
         this.prevFlapPhase = this.flapPhase;
         // Flap speed is 2 off the ground; while charging it jumps to 4 once below 0.5 and then
         // decays a tenth of the way back, e.g. 4 to 3.65; otherwise it eases a fifth of the way
         // toward 0.125.
         if (!this.isOnGround()) {
            this.flapSpeed = 2.0F;
            if (this.motionY > 0.0D && this.wasFalling && !this.isInWater()) {
               this.world.playSound(this.posX, this.posY, this.posZ, i.q[~0x5e60 & 0x1f9f], 1.0F, 1.0F, false);
            }

            this.wasFalling = this.motionY < 0.0D && this.world.isBlockLoaded((new BlockPos(this)).down(), false);
         } else if (this.isCharging()) {
            if (this.flapSpeed < 0.5F) {
               this.flapSpeed = 4.0F;
            } else {
               this.flapSpeed += (0.5F - this.flapSpeed) * 0.1F;
            }
         } else {
            this.flapSpeed += (0.125F - this.flapSpeed) * 0.2F;
         }

         this.flapPhase += this.flapSpeed;
         this.prevFlapTarget = this.flapTarget;
         // flapTarget is random off the ground, eases a quarter of the way toward 0 while charging
         // and 6% toward 1 otherwise.
         if (!this.isOnGround()) {
            this.flapTarget = this.rand.nextFloat();
         } else if (this.isCharging()) {
            this.flapTarget += (0.0F - this.flapTarget) * 0.25F;
         } else {
            this.flapTarget += (1.0F - this.flapTarget) * 0.06F;
         }

         int particleIndex;
         Vec3 look;
         // Two particles per tick appear within the body volume, shifted 1.5 blocks against the
         // look vector.
         if (this.isCharging() && this.isOnGround()) {
            look = this.getLook(0.0F);

            for(particleIndex = 0; particleIndex < 2; ++particleIndex) {
               this.world.spawnParticle(EnumParticleTypes.beam, this.posX + (this.rand.nextDouble() - 0.5D) * (double)this.width - look.x * 1.5D, this.posY + this.rand.nextDouble() * (double)this.height - look.y * 1.5D, this.posZ + (this.rand.nextDouble() - 0.5D) * (double)this.width - look.z * 1.5D, 0.0D, 0.0D, 0.0D, new int[0]);
            }
         }

         if (this.hasTarget()) {
            if (this.chargeTicks < this.getChargeDuration()) {
               ++this.chargeTicks;
            }

            LivingEntity2 target = this.getBeamTarget();
            if (target != null) {
               this.getLookHelper().setLookAtEntity(target, 90.0F, 90.0F);
               this.getLookHelper().updateLookRotation();
               double chargeProgress = this.getChargeProgress(0.0F);
               double dx = target.posX - this.posX;
               // Measures from this monster's eye height to the target's mid-height.
               double dy = target.posY + (double)(target.height * 0.5F) - (this.posY + (double)this.getEyeHeight());
               double dz = target.posZ - this.posZ;
               double sqrt = Math.sqrt(dx * dx + dy * dy + dz * dz);
               double nx = dx / sqrt;
               double ny = dy / sqrt;
               double nz = dz / sqrt;

               // Particles start at a random offset under one block and step 1.8 - p plus a random
               // share of 1.7 - p, p being charge progress: at p = 0 steps run 1.8 to 3.5 blocks,
               // at p = 1 only 0.8 to 1.5, so the beam grows denser while charging.
               double nextDouble = this.rand.nextDouble();
               while (nextDouble < sqrt) {
                  nextDouble += 1.8D - chargeProgress + this.rand.nextDouble() * (1.7D - chargeProgress);
                  this.world.spawnParticle(EnumParticleTypes.beam, this.posX + nx * nextDouble, this.posY + ny * nextDouble + (double)this.getEyeHeight(), this.posZ + nz * nextDouble, 0.0D, 0.0D, 0.0D, new int[0]);
               }
            }
         }
      }

      // In water the air supply is refilled to 300; on solid ground the monster hops 0.5 upward
      // with a random horizontal push of up to 0.4 each way and a random yaw.
      if (this.isInWater()) {
         this.setAir(300);
      } else if (this.onGround) {
         this.motionY += 0.5D;
         this.motionX += (double)((this.rand.nextFloat() * 2.0F - 1.0F) * 0.4F);
         this.motionZ += (double)((this.rand.nextFloat() * 2.0F - 1.0F) * 0.4F);
         this.rotationYaw = this.rand.nextFloat() * 360.0F;
         this.onGround = false;
         this.velocityChanged = true;
      }

      if (this.hasTarget()) {
         this.rotationYaw = this.renderYawOffset;
      }

      super.updateMovement();
   }

   /**
    * Changing slot 17 triggers onDataChanged(17), which resets the charge counter and the target
    * cache.
    */
   final void setTargetId(int id) {
      this.dataManager.updateObject(17, Integer.valueOf(id));
   }

   public boolean isCharging() {
      return this.hasFlag(2);
   }

   @Override
   public void onDataChanged(int key) {
      super.onDataChanged(key);
      if (key == 16) {
         // Only grows a monster still narrower than 1, so the base 0.85 size is replaced once.
         if (this.isEnraged() && this.width < 1.0F) {
            this.setSize(1.9975F, 1.9975F);
         }
      } else if (key == 17) {
         this.chargeTicks = 0;
         this.cachedTarget = null;
         // On the client a new target starts the beam sound, which follows this monster.
         if (this.world.isRemote && this.hasTarget()) {
            Minecraft.getMinecraft().getRenderHelper().play(new PowerBarView(this));
         }
      }

   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // Both slots start at 0: no flags and no beam target.
      this.dataManager.addObject(16, 0);
      this.dataManager.addObject(17, 0);
   }

   @Override
   protected String getAmbientSound() {
      return !this.isOnGround() ? i.q[0x67b6 & 0x19de] : (this.isEnraged() ? i.q[0x7d7 & ~0x4e60] : i.q[~0x5627 & 0x3b8]);
   }

   @Override
   public void moveWithInput(float strafe, float forward) {
      // On the server while isOnGround is true, motion decays by 0.9 per tick on every axis: a
      // speed of 1 falls to 0.81 after two ticks.
      if (this.isServerSide()) {
         if (this.isOnGround()) {
            this.moveRelative(strafe, forward, 0.1F);
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.8999999761581421D;
            this.motionY *= 0.8999999761581421D;
            this.motionZ *= 0.8999999761581421D;
            // Sinks slowly unless charging or holding an attack target.
            if (!this.isCharging() && this.getAttackTarget() == null) {
               this.motionY -= 0.005D;
            }
         } else {
            super.moveWithInput(strafe, forward);
         }
      } else {
         super.moveWithInput(strafe, forward);
      }

   }

   // data slot 17 holds the id of the beam target, 0 when there is none
   /** getBeamTarget, under the name the renderer reads it by. */
   public LivingEntity2 getTarget() {
      return this.getBeamTarget();
   }

   public boolean hasTarget() {
      return this.dataManager.getInt(17) != 0;
   }

   @Override
   protected void onDeathSpawn() {
      // Drops one item picked by weight from the fishing loot table.
      this.entityDropItem(WeightedPicker.getRandomItem(this.rand, FishingHook.getFishLoot()).createItem(this.rand), 1.0F);
   }

   public float getChargeProgress(float partialTicks) {
      // Divides ticks plus the partial tick by the duration: 40 ticks with 0.5 partial over 80
      // gives 0.50625, and a full charge can slightly exceed 1.
      return ((float)this.chargeTicks + partialTicks) / (float)this.getChargeDuration();
   }

   public SwarmMonster(World world) {
      super(world);
      this.experienceValue = 10;
      this.setSize(0.85F, 0.85F);
      // Goal priorities: beam attack 4, move toward restriction 5, wander 7, two NearestTargetTask
      // goals 8, idle looking 9.
      this.goalSelector.addTask(4, new RangedAttackGoal(this));
      AIMoveTowardsRestriction attackGoal;
      this.goalSelector.addTask(5, attackGoal = new AIMoveTowardsRestriction(this, 1.0D));
      this.goalSelector.addTask(7, this.chargeGoal = new WanderTask(this, 1.0D, 80));
      this.goalSelector.addTask(8, new NearestTargetTask(this, EntityPlayer.class, 8.0F));
      this.goalSelector.addTask(8, new NearestTargetTask(this, SwarmMonster.class, 12.0F, 0.01F));
      this.goalSelector.addTask(9, new AILookIdle(this));
      // The wander and restriction goals share bits 3 with RangedAttackGoal.
      this.chargeGoal.setMutexBits(3);
      attackGoal.setMutexBits(3);
      this.targetSelector.addTask(1, new NearestAttackableTargetGoal2(this, LivingEntity2.class, 10, true, false, new FarPlayerPredicate(this)));
      this.moveHelper = new FlyingMoveControl(this);
      this.flapPhase = this.rand.nextFloat();
      this.prevFlapPhase = this.flapPhase;
   }

   @Override
   protected void updateAdditional() {
      super.updateAdditional();
      if (this.isEnraged()) {
         // Fires once every 1200 ticks of age plus tick offset.
         int restTimer = this.ticksExisted + this.getTickOffset();
         if (restTimer % 1200 == 0) {
            Effect2 miningFatigue = Effect2.miningFatigue;

            for (ServerPlayer player : this.world.getEntities(ServerPlayer.class, new NearbyTargetPredicate(this))) {
               // A player is refreshed unless it already holds the effect with tier at least 2 and
               // level at least 1200; the refresh adds an instance built from the effect id, 6000
               // and 2.
               if (!player.hasEffectOf(miningFatigue) || player.getActiveEffect(miningFatigue).getTier() < 2 || player.getActiveEffect(miningFatigue).getLevel() < 1200) {
                  player.connection.sendPacket(new SetExperience(10, 0.0F));
                  player.addEffect(new EnchantmentInstance(miningFatigue.id, 6000, 2));
               }
            }
         }

         // The first time no restriction is set, the enraged monster anchors one at its current
         // position with 16.
         if (!this.hasRestriction()) {
            this.setRestriction(new BlockPos(this), 16);
         }
      }

   }

   public int getChargeDuration() {
      // Enraged monsters finish charging in 60 ticks instead of 80.
      return this.isEnraged() ? 60 : 80;
   }

   public void enterRageState() {
      this.setEnraged(true);
      // Setting both values to 1 makes getFlapAngle return 1 with no blend.
      this.flapTarget = 1.0F;
      this.prevFlapTarget = 1.0F;
   }

   @Override
   protected void registerAttributes() {
      super.registerAttributes();
      this.getEntityAttribute(Attributes.attackDamage).setBaseValue(6.0D);
      this.getEntityAttribute(Attributes.movementSpeed).setBaseValue(0.5D);
      this.getEntityAttribute(Attributes.followRange).setBaseValue(16.0D);
      this.getEntityAttribute(Attributes.maxHealth).setBaseValue(30.0D);
   }

   void setCharging(boolean charging) {
      this.setFlag(2, charging);
   }

   @Override
   public boolean canSpawnHere() {
      // Spawning needs no overlapping entity and no block collision in the current bounding box.
      return this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this) && this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox()).isEmpty();
   }

   @Override
   protected boolean isValidLightLevel() {
      return true;
   }

   @Override
   public void writeEntityToNBT(CompoundTag nbt) {
      super.writeEntityToNBT(nbt);
      nbt.putBoolean(i.q[~0x7a48 & 0x5995], this.isEnraged());
   }

   private boolean hasFlag(int flag) {
      return (this.dataManager.getInt(16) & flag) != 0;
   }

   @Override
   public boolean isPushable() {
      return false;
   }

   @Override
   public int getPickupCooldown() {
      return 180;
   }

   public float getFlapPhase(float partialTicks) {
      // Linear blend for rendering: previous 0, current 2 and partial 0.25 give 0.5.
      return this.prevFlapPhase + (this.flapPhase - this.prevFlapPhase) * partialTicks;
   }

   public float getFlapAngle(float partialTicks) {
      return this.prevFlapTarget + (this.flapTarget - this.prevFlapTarget) * partialTicks;
   }

   @Override
   protected String getDeathSound() {
      return !this.isOnGround() ? i.q[0x61fe & ~0x7862] : (this.isEnraged() ? i.q[0x79d & 0x1dd] : i.q[0x19e & ~0x7661]);
   }
}

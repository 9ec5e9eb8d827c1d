/*
 * Flying three-headed boss whose head targets and invulnerability counter live in data-watcher
 * slots 17 to 20, so each side reads the same values. updateAdditional first runs the charge
 * countdown, which heals and then explodes. After the charge it handles side-head targeting and
 * skull fire, keeps the centre head in step with getAttackTarget(), clears blocks after hits and
 * regenerates slowly. updateMovement steers the body toward the centre head's target, turns the
 * side heads with rotlerp and spawns particles. attackEntityFrom filters damage, and it arms
 * armorTicks and raises damageCounters, which updateAdditional later consumes.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Iterator;
import java.util.List;

/**
 * Three-headed flying boss. Head 0 is the centre head and follows getAttackTarget(); heads 1 and 2 pick
 * their own targets. Every two-element array is indexed by side head minus one.
 */
public class WitherBoss extends AbstractSkeletonMob implements RangedAttackMob, HealthHolder
{
    /**
     * Last tick's headPitches, copied in updateMovement before the heads turn.
     */
    private final float[] prevHeadPitches;
    /**
     * Set to 20 by a hit, but only when it is zero or below, so hits during a countdown don't
     * extend it. When it counts down to 0, block clearing runs.
     */
    private int armorTicks;
    /**
     * Value of ticksExisted at which each side head may act next.
     */
    private final int[] attackCooldowns;
    /**
     * Side-head pitch in degrees, stepped by at most 40 per tick.
     */
    private final float[] headPitches;
    /**
     * Side-head yaw in degrees, stepped by at most 10 per tick.
     */
    private final float[] headYaws;
    /**
     * Raised by 3 on each hit that passes the checks in attackEntityFrom, and by 1 on each head
     * action at normal or hard difficulty. A value above 15 triggers a random skull volley and a
     * reset.
     */
    private final int[] damageCounters;
    private final float[] prevHeadYaws;
    /**
     * One shared MobSelector instance, used by the targeting goal and by the side-head candidate
     * search.
     */
    private static final Predicate<Entity> selector;
    
    @Override
    public void readEntityFromNBT(final CompoundTag tag) {
        super.readEntityFromNBT(tag);
        // Restores the charge counter that writeEntityToNBT stores as an integer tag.
        this.setInvulnerability(tag.getInt(MessageKeys.strings[0x47e1 & 0x2e7]));
    }
    
    /**
     * Blocks the body-clearing pass never destroys. Air is also skipped, but by the caller.
     */
    public static boolean isAllowedBlock(final Block block) {
        // Returns true for any block other than these five; the clearing loop destroys a block
        // only when this is true.
        return block != Blocks.blockRq && block != Blocks.blockTY && block != Blocks.blockSA && block != Blocks.blockQw && block != Blocks.blockSq;
    }
    
    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        // 300 is the full health; setupSpawn starts the boss at a third of it, which is 100.
        this.getAttribute(Attributes.maxHealth).setBaseValue(300.0);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.6000000238418579);
        this.getAttribute(Attributes.followRange).setBaseValue(40.0);
    }
    
    private double getHeadY(final int n) {
        // The centre head sits 3.0 above the feet, and the side heads sit 2.2 above.
        return (n <= 0) ? (this.posY + 3.0) : (this.posY + 2.2);
    }
    
    /**
     * Left empty; the boss moves only through the motion values that updateMovement sets.
     */
    @Override
    public void moveWithInput(final float n, final float n2) {
    }
    
    /**
     * The checks run in order and return false before armorTicks or damageCounters change, so a
     * refused hit neither starts block clearing nor raises the counters.
     */
    @Override
    public boolean attackEntityFrom(final ActionType source, final float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        if (source == ActionType.DROWN || source.getTargetObject() instanceof WitherBoss) {
            return false;
        }
        // While charging, only OUT_OF_WORLD damage gets through.
        if (this.getInvulnerability() > 0 && source != ActionType.OUT_OF_WORLD) {
            return false;
        }
        // At or below half health, damage whose direct source is a ProjectileArrow is refused.
        if (this.isHalfHealth() && source.getTarget() instanceof ProjectileArrow) {
            return false;
        }
        final Entity targetObject = source.getTargetObject();
        // A non-player living attacker is ignored when its creature attribute matches this one's,
        // which is UNDEAD.
        if (targetObject != null && !(targetObject instanceof EntityPlayer) && targetObject instanceof LivingEntity2 && ((LivingEntity2)targetObject).getCreatureAttribute() == this.getCreatureAttribute()) {
            return false;
        }
        // Block clearing therefore runs 20 ticks after the first hit of a burst, not after the
        // last hit.
        if (this.armorTicks <= 0) {
            this.armorTicks = 20;
        }
        // Each hit adds 3 to both side heads' counters, so six hits from zero give 18. That is
        // above 15, so each head's next action fires a volley.
        for (int i = 0; i < this.damageCounters.length; ++i) {
            final int[] damageCounters = this.damageCounters;
            final int n = i;
            damageCounters[n] += 3;
        }
        return super.attackEntityFrom(source, amount);
    }
    
    @Override
    public MobType getCreatureAttribute() {
        return MobType.UNDEAD;
    }
    
    // watched slots 17..19 hold the entity id targeted by each head
    public int getHeadTarget(final int n) {
        return this.dataWatcher.getInt(17 + n);
    }
    
    @Override
    protected String getDeathSound() {
        return MessageKeys.strings[0xbe6 & 0x66f4];
    }
    
    public boolean isHalfHealth() {
        // With a maximum of 300, this is true at 150 or below. It changes how high the boss
        // climbs, refuses arrow damage and adds extra particles.
        return this.getHealth() <= this.getMaxHealth() / 2.0f;
    }
    
    @Override
    protected void entityInit() {
        super.entityInit();
        // Registers the four watched integers, all starting at 0: slots 17 to 19 for head targets
        // and slot 20 for the charge counter. They must exist before getHeadTarget or
        // getInvulnerability is read.
        this.dataWatcher.addObject(17, 0);
        this.dataWatcher.addObject(18, 0);
        this.dataWatcher.addObject(19, 0);
        this.dataWatcher.addObject(20, 0);
    }
    
    public void setupSpawn() {
        // A 220-tick charge: updateAdditional heals 10 points on every tick divisible by 10, about
        // 22 times, on top of the starting 100.
        this.setInvulnerability(220);
        this.setHealth(this.getMaxHealth() / 3.0f);
    }
    
    @Override
    public void writeEntityToNBT(final CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(MessageKeys.strings[~0x191e & 0x2e5], this.getInvulnerability());
    }
    
    @Override
    public void mountEntity(final Entity entity3) {
        // Clears ridingEntity instead of mounting.
        this.ridingEntity = null;
    }
    
    @Override
    public int getArmorTotal() {
        return 4;
    }
    
    /**
     * Left empty, so cobwebs never slow the boss.
     */
    @Override
    public void setInWeb() {
    }
    
    @Override
    protected void checkDespawn() {
        this.recentlyHitTicks = 0;
    }
    
    @Override
    protected String getHurtSound() {
        return MessageKeys.strings[~0x7818 & 0xae3];
    }
    
    @Override
    public void updateMovement() {
        // Vertical speed is damped to 60% every tick before any steering.
        this.motionY *= 0.6000000238418579;
        // Steering runs only on the server, and only when the centre head has a target.
        if (!this.world.isRemote && this.getHeadTarget(0) > 0) {
            final Entity target = this.world.getEntityById(this.getHeadTarget(0));
            if (target != null) {
                // Above half health the boss climbs until it is 5 blocks above the target. At or
                // below half health it climbs only to the target's height.
                if (this.posY < target.posY || (!this.isHalfHealth() && this.posY < target.posY + 5.0)) {
                    if (this.motionY < 0.0) {
                        this.motionY = 0.0;
                    }
                    // Moves motionY 60% of the way toward 0.5; from 0 this gives 0.3.
                    this.motionY += (0.5 - this.motionY) * 0.6000000238418579;
                }
                final double posX = target.posX - this.posX;
                final double posZ = target.posZ - this.posZ;
                final double n = posX * posX + posZ * posZ;
                // Horizontal chase happens only beyond 3 blocks, since 9 is 3 squared. For a
                // target 4 blocks east, distance is 4 and motionX goes from 0 to 0.3.
                if (n > 9.0) {
                    final double distance = MathHelper.sqrt(n);
                    this.motionX += (posX / distance * 0.5 - this.motionX) * 0.6000000238418579;
                    this.motionZ += (posZ / distance * 0.5 - this.motionZ) * 0.6000000238418579;
                }
            }
        }
        // Yaw is updated only when horizontal speed is above about 0.22 blocks per tick, the
        // square root of 0.05. atan2 gives radians, and 57.295776 converts them to degrees.
        if (this.motionX * this.motionX + this.motionZ * this.motionZ > 0.05000000074505806) {
            this.rotationYaw = (float)MathHelper.atan2(this.motionZ, this.motionX) * 57.295776f - 90.0f;
        }
        super.updateMovement();
        // The previous angles must be saved before the loop below changes the current ones.
        for (int i = 0; i < 2; ++i) {
            this.prevHeadYaws[i] = this.headYaws[i];
            this.prevHeadPitches[i] = this.headPitches[i];
        }
        // Each side head aims from its own position at the target's eye height. Pitch is negated,
        // so a target above the head gives a negative pitch.
        for (int j = 0; j < 2; ++j) {
            final int headTarget = this.getHeadTarget(j + 1);
            Entity target = null;
            if (headTarget > 0) {
                target = this.world.getEntityById(headTarget);
            }
            if (target != null) {
                final double headX = this.getHeadX(j + 1);
                final double headY = this.getHeadY(j + 1);
                final double headZ = this.getHeadZ(j + 1);
                final double n2 = target.posX - headX;
                final double n3 = target.posY + target.getEyeHeight() - headY;
                final double n4 = target.posZ - headZ;
                final double horizontalDistance = MathHelper.sqrt(n2 * n2 + n4 * n4);
                final float headYaws = (float)(MathHelper.atan2(n4, n2) * 180.0 / 3.141592653589793) - 90.0f;
                final float headPitches = (float)(-(MathHelper.atan2(n3, horizontalDistance) * 180.0 / 3.141592653589793));
                this.headPitches[j] = this.rotlerp(this.headPitches[j], headPitches, 40.0f);
                this.headYaws[j] = this.rotlerp(this.headYaws[j], headYaws, 10.0f);
            }
            else {
                // With no target, yaw drifts back toward the body's headYaw and pitch stays as it
                // was.
                this.headYaws[j] = this.rotlerp(this.headYaws[j], this.headYaw, 10.0f);
            }
        }
        final boolean halfHealth = this.isHalfHealth();
        for (int k = 0; k < 3; ++k) {
            final double headX2 = this.getHeadX(k);
            final double headY2 = this.getHeadY(k);
            final double headZ2 = this.getHeadZ(k);
            this.world.spawnParticle(EnumParticleTypes.SMOKE, headX2 + this.rand.nextGaussian() * 0.30000001192092896, headY2 + this.rand.nextGaussian() * 0.30000001192092896, headZ2 + this.rand.nextGaussian() * 0.30000001192092896, 0.0, 0.0, 0.0, new int[0]);
            // At half health, each head has a 1-in-4 chance per tick of an extra MOB_SPELL
            // particle, with the colour arguments 0.7, 0.7, 0.5.
            if (halfHealth && this.world.rand.nextInt(4) == 0) {
                this.world.spawnParticle(EnumParticleTypes.MOB_SPELL, headX2 + this.rand.nextGaussian() * 0.30000001192092896, headY2 + this.rand.nextGaussian() * 0.30000001192092896, headZ2 + this.rand.nextGaussian() * 0.30000001192092896, 0.699999988079071, 0.699999988079071, 0.5, new int[0]);
            }
        }
        // During the charge, three MOB_SPELL particles scatter around the body, up to 3.3 blocks
        // high.
        if (this.getInvulnerability() > 0) {
            for (int l = 0; l < 3; ++l) {
                this.world.spawnParticle(EnumParticleTypes.MOB_SPELL, this.posX + this.rand.nextGaussian() * 1.0, this.posY + this.rand.nextFloat() * 3.3f, this.posZ + this.rand.nextGaussian() * 1.0, 0.699999988079071, 0.699999988079071, 0.8999999761581421, new int[0]);
            }
        }
    }
    
    @Override
    public void addEffect(final EnchantmentInstance enchantmentInstance) {
    }
    
    /**
     * Called with the ranged-attack goal's target. It fires from the centre head, the only head
     * index that shootSkullAt can make invulnerable.
     */
    @Override
    public void performRangedAttack(final LivingEntity2 livingEntity2, final float n) {
        this.shootSkullAt(0, livingEntity2);
    }
    
    // turns an angle towards a target angle by at most the given step
    private float rotlerp(final float n, final float n2, float a) {
        // wrapDegrees picks the short way round. From 170 toward -170 the difference wraps to 20,
        // is clamped to a step of 10, and the result is 180.
        float delta = MathHelper.wrapDegrees(n2 - n);
        if (delta > a) {
            delta = a;
        }
        if (delta < -a) {
            delta = -a;
        }
        return n + delta;
    }
    
    private double getHeadX(final int n) {
        // Side heads sit 1.3 blocks out on a circle. Head 1 is at headYaw and head 2 is at headYaw
        // plus 180, on the opposite side. At yaw 0, head 1 is 1.3 east and head 2 is 1.3 west.
        if (n <= 0) {
            return this.posX;
        }
        final float cos = MathHelper.cos((this.headYaw + 180 * (n - 1)) / 180.0f * 3.1415927f);
        return this.posX + cos * 1.3;
    }
    
    @Override
    protected void updateAdditional() {
        // While charging, this branch replaces the normal update, and super.updateAdditional is
        // not called.
        if (this.getInvulnerability() > 0) {
            int n = this.getInvulnerability() - 1;
            if (n <= 0) {
                // When the counter drops from 1 to 0, the boss makes a power-7 explosion at eye
                // height and broadcasts event 1013. Setting the counter to 0 below makes the else
                // branch run from the next tick.
                this.world.createExplosion(this, this.posX, this.posY + this.getEyeHeight(), this.posZ, 7.0f, false, this.world.getGameRules().getBoolean(StringTableQ.strings[0x63fe & 0x3fc]));
                this.world.broadcastEvent(1013, new BlockPos(this), 0);
            }
            this.setInvulnerability(n);
            if (this.ticksExisted % 10 == 0) {
                this.heal(10.0f);
            }
        }
        else {
            super.updateAdditional();
            // i is the side-head number 1 or 2; the arrays use i - 1.
            for (int i = 1; i < 3; ++i) {
                if (this.ticksExisted >= this.attackCooldowns[i - 1]) {
                    // The default delay is 10 to 19 ticks. A successful shot below replaces it
                    // with 40 to 59.
                    this.attackCooldowns[i - 1] = this.ticksExisted + 10 + this.rand.nextInt(10);
                    if (this.world.getDifficulty() == Difficulty.NORMAL || this.world.getDifficulty() == Difficulty.HARD) {
                        final int n3 = i - 1;
                        final int n2 = this.damageCounters[i - 1];
                        // Post-increment: the test uses the value from before the increment, so a
                        // counter of 16 fires a volley and is then reset to 0.
                        this.damageCounters[n3] = n2 + 1;
                        if (n2 > 15) {
                            final float n4 = 10.0f;
                            final float n5 = 5.0f;
                            // The volley aims at a random point within 10 blocks horizontally and
                            // 5 vertically, with the invulnerable flag set.
                            this.launchSkullAt(i + 1, MathHelper.randomInRange(this.rand, this.posX - n4, this.posX + n4), MathHelper.randomInRange(this.rand, this.posY - n5, this.posY + n5), MathHelper.randomInRange(this.rand, this.posZ - n4, this.posZ + n4), true);
                            this.damageCounters[i - 1] = 0;
                        }
                    }
                    final int headTarget = this.getHeadTarget(i);
                    if (headTarget <= 0) {
                        // Candidates come from a box grown by 20, 8 and 20 blocks, and must pass
                        // both the selector and notDisabledPredicate.
                        final List candidates = this.world.getEntitiesWithinAABB(LivingEntity2.class, this.getEntityBoundingBox().expand(20.0, 8.0, 20.0), Predicates.and(WitherBoss.selector, ItemPredicates.notDisabledPredicate));
                        // try up to ten random candidates until a visible one is found
                        for (int j = 0; j < 10 && !candidates.isEmpty(); ++j) {
                            // A rejected candidate is removed so it isn't drawn again. A visible
                            // player with the invulnerable ability still ends this tick's search
                            // without being chosen.
                            final LivingEntity2 livingEntity2 = (LivingEntity2) candidates.get(this.rand.nextInt(candidates.size()));
                            if (livingEntity2 != this && livingEntity2.isAlive() && this.canSee(livingEntity2)) {
                                if (livingEntity2 instanceof EntityPlayer) {
                                    if (!((EntityPlayer)livingEntity2).abilities.invulnerable) {
                                        this.setHeadTarget(i, livingEntity2.getEntityId());
                                    }
                                }
                                else {
                                    this.setHeadTarget(i, livingEntity2.getEntityId());
                                }
                                break;
                            }
                            candidates.remove(livingEntity2);
                        }
                    }
                    else {
                        final Entity target = this.world.getEntityById(headTarget);
                        // A target is kept only while it is alive, visible and within 30 blocks,
                        // since 900 is 30 squared; otherwise it is cleared.
                        if (target != null && target.isAlive() && this.getDistanceSq(target) <= 900.0 && this.canSee(target)) {
                            if (target instanceof EntityPlayer && ((EntityPlayer)target).abilities.invulnerable) {
                                this.setHeadTarget(i, 0);
                            }
                            else {
                                this.shootSkullAt(i + 1, (LivingEntity2)target);
                                this.attackCooldowns[i - 1] = this.ticksExisted + 40 + this.rand.nextInt(20);
                                // A real shot clears this head's counter, so the random volley
                                // waits for new hits or actions.
                                this.damageCounters[i - 1] = 0;
                            }
                        }
                        else {
                            this.setHeadTarget(i, 0);
                        }
                    }
                }
            }
            // The centre head always mirrors getAttackTarget(). 0 means no target.
            if (this.getAttackTarget() != null) {
                this.setHeadTarget(0, this.getAttackTarget().getEntityId());
            }
            else {
                this.setHeadTarget(0, 0);
            }
            if (this.armorTicks > 0) {
                --this.armorTicks;
                // after being hurt, break the breakable blocks around the body
                if (this.armorTicks == 0 && this.world.getGameRules().getBoolean(StringTableQ.strings[0x43fc & 0x23fd])) {
                    // Checks a 3 by 3 column area, four blocks high from the feet, 36 positions in
                    // all.
                    final int blockY = MathHelper.floor(this.posY);
                    final int blockX = MathHelper.floor(this.posX);
                    final int blockZ = MathHelper.floor(this.posZ);
                    boolean b = false;
                    for (int n6 = -1; n6 <= 1; ++n6) {
                        for (int n7 = -1; n7 <= 1; ++n7) {
                            for (int n8 = 0; n8 <= 3; ++n8) {
                                final BlockPos pos = new BlockPos(blockX + n6, blockY + n8, blockZ + n7);
                                final Block block = this.world.getBlockState(pos).getBlock();
                                if (block.getMaterial() != Material.air && isAllowedBlock(block)) {
                                    // b stays true once any destroyBlock call returns true, so
                                    // event 1012 plays only if something broke.
                                    b = (this.world.destroyBlock(pos, true) || b);
                                }
                            }
                        }
                    }
                    if (b) {
                        this.world.playEvent(null, 1012, new BlockPos(this), 0);
                    }
                }
            }
            if (this.ticksExisted % 20 == 0) {
                // Outside the charge, the boss regenerates 1 health every 20 ticks.
                this.heal(1.0f);
            }
        }
    }
    
    public float getHeadYaw(final int n) {
        return this.headYaws[n];
    }
    
    @Override
    protected String getAmbientSound() {
        return MessageKeys.strings[0xae2 & 0x53f2];
    }
    
    public void setHeadTarget(final int n, final int n2) {
        // Head n uses slot 17 + n, and 0 means no target.
        this.dataWatcher.updateObject(17 + n, Integer.valueOf(n2));
    }
    
    // watched slot 20 holds the remaining invulnerability ticks
    public int getInvulnerability() {
        return this.dataWatcher.getInt(20);
    }
    
    @Override
    public int getBrightnessForRender(final float n) {
        return 15728880;
    }
    
    private double getHeadZ(final int n) {
        if (n <= 0) {
            return this.posZ;
        }
        final float sin = MathHelper.sin((this.headYaw + 180 * (n - 1)) / 180.0f * 3.1415927f);
        return this.posZ + sin * 1.3;
    }
    
    /**
     * Plays event 1014 and spawns an Arrow from head n. The direction is the raw difference from
     * the head to the point, without normalising. The position is set after construction, so the
     * skull starts at the head.
     */
    private void launchSkullAt(final int n, final double n2, final double n3, final double n4, final boolean flag) {
        this.world.playEvent(null, 1014, new BlockPos(this), 0);
        final double headX = this.getHeadX(n);
        final double headY = this.getHeadY(n);
        final double headZ = this.getHeadZ(n);
        final Arrow skull = new Arrow(this.world, this, n2 - headX, n3 - headY, n4 - headZ);
        if (flag) {
            skull.setInvulnerable(true);
        }
        skull.posY = headY;
        skull.posX = headX;
        skull.posZ = headZ;
        this.world.spawnEntity(skull);
    }
    
    /**
     * The head arrays hold two entries, one for each side head. In the target selector, the
     * hurt-by goal has priority 1 and the selector-filtered nearest-target goal has priority 2.
     * Each kill gives 50 experience.
     */
    public WitherBoss(final World world) {
        super(world);
        this.headPitches = new float[2];
        this.prevHeadPitches = new float[2];
        this.headYaws = new float[2];
        this.prevHeadYaws = new float[2];
        this.attackCooldowns = new int[2];
        this.damageCounters = new int[2];
        this.setHealth(this.getMaxHealth());
        this.setSize(0.9f, 3.5f);
        this.immuneToFire = true;
        ((GroundPathNavigator)this.getNavigator()).setCanSwim(true);
        this.goalSelector.addTask(0, new AISwim(this));
        this.goalSelector.addTask(2, new AIAttackRanged(this, 1.0, 40, 20.0f));
        this.goalSelector.addTask(5, new WanderTask(this, 1.0));
        this.goalSelector.addTask(6, new NearestTargetTask(this, EntityPlayer.class, 8.0f));
        this.goalSelector.addTask(7, new WanderParticleGoal(this));
        this.targetSelector.addTask(1, new HurtByTargetGoal(this, false));
        this.targetSelector.addTask(2, new NearestAttackableTargetGoal2(this, LivingEntity.class, 0, false, false, WitherBoss.selector));
        this.experienceValue = 50;
    }
    
    private void shootSkullAt(final int n, final LivingEntity2 livingEntity2) {
        // Aims at half the target's eye height. Only head 0 has the 0.1% chance of an invulnerable
        // skull.
        this.launchSkullAt(n, livingEntity2.posX, livingEntity2.posY + livingEntity2.getEyeHeight() * 0.5, livingEntity2.posZ, n == 0 && this.rand.nextFloat() < 0.001f);
    }
    
    public float getHeadPitch(final int n) {
        return this.headPitches[n];
    }
    
    @Override
    protected void onSwingEvent(final boolean b, final int damageValue) {
        // Drops one netherStar and calls setAgeLong on it when the drop exists.
        final ItemEntity droppedStar = this.dropItem(Items.netherStar, 1);
        if (droppedStar != null) {
            droppedStar.setAgeLong();
        }
        if (!this.world.isRemote) {
            // On the server, every player within 50 blocks horizontally and 100 blocks vertically
            // gets Techs.tech4.
            final Iterator iterator = this.world.getEntitiesWithinAABB(EntityPlayer.class, this.getEntityBoundingBox().expand(50.0, 100.0, 50.0)).iterator();
            while (iterator.hasNext()) {
                ((EntityPlayer) iterator.next()).triggerAchievement(Techs.tech4);
            }
        }
    }
    
    public void setInvulnerability(final int n) {
        // Any positive value keeps the charge branch running and blocks all damage except
        // OUT_OF_WORLD.
        this.dataWatcher.updateObject(20, Integer.valueOf(n));
    }
    
    static {
        selector = new MobSelector();
    }
}

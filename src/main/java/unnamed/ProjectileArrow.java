/*
 * Simulates an arrow: a constructor launches it through shoot, then each onUpdate either moves it
 * through the air, tracing blocks and entities along the step and applying drag and gravity, or,
 * once lodged, counts ticks until removal. An entity hit deals damage scaled by speed and damage,
 * plus a random bonus when the critical bit is set. A block hit records the block's position,
 * block and meta so later ticks can tell whether it is still there. The lodged flag, shakeTime and
 * pickupMode then decide in onPlayerCollision whether a player collects it, and NBT stores this
 * state.
 */
package unnamed;

import java.util.List;

public class ProjectileArrow
    extends Entity
    implements IProjectile
{
    /**
     * Meta of the block the arrow is stuck in; together with inBlock it lets onUpdate see that the
     * block was replaced.
     */
    private int inBlockMeta;
    /**
     * Ticks spent lodged in an unchanged block; the arrow is removed at 1200.
     */
    private int ticksInGround;
    private int inBlockZ;
    private Block inBlock;
    /**
     * Stuck-block coordinates start at -1 (inBlockZ is set by the constructors) until a block hit
     * stores real ones.
     */
    private int inBlockX = -1;
    /**
     * Ticks in flight since launch or the last bounce; the shooter can't be hit until this reaches
     * 5.
     */
    private int shotTicks;
    /**
     * Pickup rule for onPlayerCollision: 1 gives any player an arrow item, 2 lets only creative
     * players collect it with no item, and other values refuse. Player shooters get 1.
     */
    public int pickupMode;
    /**
     * Extra horizontal push on living targets after a successful hit; 0 means none.
     */
    private int knockbackStrength;
    private boolean inGround;
    public Entity shooter;
    private int inBlockY = -1;
    /**
     * Ticks during which a lodged arrow can't be picked up; a block hit sets 7, and onUpdate
     * counts it down.
     */
    public int shakeTime;
    /**
     * Base damage that is multiplied by speed on impact; starts at 2.0.
     */
    private double damage;
    
    // bit 0 of watched byte 16 marks a critical arrow
    public boolean isCritical() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }
    
    @Override
    public void readEntityFromNBT(final CompoundTag compoundTag) {
        // Reads back what writeEntityToNBT stores; byte reads are masked with 0xff to give 0 to
        // 255.
        this.inBlockX = compoundTag.getShort(StringTableQ.strings[0x5256 & ~0x7930]);
        this.inBlockY = compoundTag.getShort(StringTableQ.strings[0x3a47 & 0x4247]);
        this.inBlockZ = compoundTag.getShort(StringTableQ.strings[~0x7db7 & 0x34a]);
        this.ticksInGround = compoundTag.getShort(StringTable3.strings[0x43dd & 0x3cc]);
        // With tag type 8 the block is looked up by registry name; otherwise a numeric block id is
        // read.
        if (compoundTag.hasType(StringTableQ.strings[0x2b4f & ~0x2db6], 8)) {
            this.inBlock = Block.getBlockFromName(compoundTag.getString(StringTableQ.strings[~0x3d94 & 0x2b49]));
        } else {
            this.inBlock = Block.getBlockById(compoundTag.getByte(StringTableQ.strings[0x1a49 & 0x64b]) & 0xff);
        }
        this.inBlockMeta = (compoundTag.getByte(StringTable3.strings[0x43ef & 0x17dd]) & 0xff);
        this.shakeTime = (compoundTag.getByte(StringPool.strings[0xb14 & ~0x2dcd]) & 0xff);
        this.inGround = (compoundTag.getByte(StringTableQ.strings[0xa5a & 0x336a]) == 1);
        // Damage and pickup keys are read only when present, so data without them keeps the
        // constructor defaults; a boolean pickup flag maps to mode 1 or 0.
        if (compoundTag.hasType(StringTable.strings[0x315 & 0x1c24], 99)) {
            this.damage = compoundTag.getDouble(StringTable.strings[0x64ce & 4]);
        }
        if (compoundTag.hasType(StringTable3.strings[0x73ee & ~0x7431], 99)) {
            this.pickupMode = compoundTag.getByte(StringTable3.strings[~0x2c11 & 0x2bde]);
        }
        else if (compoundTag.hasType(StringTable3.strings[0x117c & ~0x73b8], 99)) {
            this.pickupMode = (compoundTag.getBoolean(StringTable3.strings[0x604e & 0x8c5]) ? 1 : 0);
        }
    }
    
    /**
     * Bare arrow: damage 2.0, no shooter, no motion, pickupMode 0.
     */
    public ProjectileArrow(final World world) {
        super(world);
        this.inBlockZ = -1;
        this.damage = 2.0;
        this.renderDistanceWeight = 10.0;
        this.setSize(0.5f, 0.5f);
    }
    
    public void setKnockbackStrength(final int knockbackStrength) {
        this.knockbackStrength = knockbackStrength;
    }
    
    @Override
    public void setPositionAndRotation(final double x, final double y, final double z, final float yaw, final float pitch, final int i, final boolean b) {
        this.setPosition(x, y, z);
        this.setRotation(yaw, pitch);
    }
    
    @Override
    public boolean isAttackable() {
        // Always false, so the arrow can't be attacked.
        return "".length() != 0;
    }
    
    @Override
    public float getEyeHeight() {
        return 0.0f;
    }
    
    @Override
    protected boolean isPushedByFluid() {
        return false;
    }
    
    /**
     * Aims from the shooter's eye height, less 0.1, at a point one third of the way up the
     * target's box; n is speed and n2 inaccuracy for shoot.
     */
    public ProjectileArrow(final World world, final LivingEntity2 livingEntity, final LivingEntity livingEntity2, final float n, final float n2) {
        super(world);
        this.inBlockZ = -" ".length();
        this.damage = 2.0;
        this.renderDistanceWeight = 10.0;
        this.shooter = livingEntity;
        if (livingEntity instanceof EntityPlayer) {
            this.pickupMode = " ".length();
        }
        this.posY = livingEntity.posY + livingEntity.getEyeHeight() - 0.10000000149011612;
        final double n3 = livingEntity2.posX - livingEntity.posX;
        final double n4 = livingEntity2.getEntityBoundingBox().minY + livingEntity2.height / 3.0f - this.posY;
        final double n5 = livingEntity2.posZ - livingEntity.posZ;
        final double sqrt = MathHelper.sqrt(n3 * n3 + n5 * n5);
        // Aims only when the target is more than 1e-7 apart horizontally; otherwise no position
        // beyond posY and no velocity is set.
        if (sqrt >= 1.0E-7) {
            // Yaw is atan2(dz, dx) in degrees minus 90; the arrow starts one block horizontally
            // toward the target.
            final float n6 = (float)(MathHelper.atan2(n5, n3) * 180.0 / 3.141592653589793) - 90.0f;
            final float n7 = (float)(-(MathHelper.atan2(n4, sqrt) * 180.0 / 3.141592653589793));
            this.setPositionAndRotation(livingEntity.posX + n3 / sqrt, this.posY, livingEntity.posZ + n5 / sqrt, n6, n7);
            // The aim is raised by 0.2 per block of horizontal distance to offset gravity; e.g. a
            // target 10 blocks away adds 2.0 to the vertical component.
            this.shoot(n3, n4 + (float)(sqrt * 0.20000000298023224), n5, n, n2);
        }
    }
    
    @Override
    public void setVelocity(final double motionX, final double motionY, final double motionZ) {
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        if (this.prevRotationPitch == 0.0f && this.prevRotationYaw == 0.0f) {
            final float sqrt = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
            this.prevRotationYaw = (this.rotationYaw = (float)(MathHelper.atan2(motionX, motionZ) * 180.0 / 3.141592653589793));
            this.prevRotationPitch = (this.rotationPitch = (float)(MathHelper.atan2(motionY, sqrt) * 180.0 / 3.141592653589793));
            this.prevRotationPitch = this.rotationPitch;
            this.prevRotationYaw = this.rotationYaw;
            this.setPositionAndRotation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
            this.ticksInGround = 0;
        }
    }
    
    @Override
    public void shoot(final double n, final double n2, final double n3, final float n4, final float n5) {
        final float sqrt = MathHelper.sqrt(n * n + n2 * n2 + n3 * n3);
        final double n6 = n / sqrt;
        final double n7 = n2 / sqrt;
        final double n8 = n3 / sqrt;
        final double n9 = n6 + this.rand.nextGaussian() * ((this.rand.nextBoolean() ? (-" ".length()) : " ".length()) * 0.007499999832361937 * n5);
        final double n10 = n7 + this.rand.nextGaussian() * ((this.rand.nextBoolean() ? (-" ".length()) : " ".length()) * 0.007499999832361937 * n5);
        final double n11 = n8 + this.rand.nextGaussian() * ((this.rand.nextBoolean() ? (-" ".length()) : " ".length()) * 0.007499999832361937 * n5);
        final double motionX = n9 * n4;
        final double motionY = n10 * n4;
        final double motionZ = n11 * n4;
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        final float sqrt2 = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
        // Previous and current rotation are set together so the smoothing in onUpdate starts from
        // the launch direction.
        this.prevRotationYaw = (this.rotationYaw = (float)(MathHelper.atan2(motionX, motionZ) * 180.0 / 3.141592653589793));
        this.prevRotationPitch = (this.rotationPitch = (float)(MathHelper.atan2(motionY, sqrt2) * 180.0 / 3.141592653589793));
        this.ticksInGround = 0;
    }
    
    /**
     * Fires along the shooter's view from eye height, 0.1 lower and offset 0.16 sideways, with
     * speed n*1.5 and inaccuracy 1.
     */
    public ProjectileArrow(final World world, final LivingEntity2 shooter, final float n) {
        super(world);
        this.inBlockZ = -" ".length();
        this.damage = 2.0;
        this.renderDistanceWeight = 10.0;
        this.shooter = shooter;
        if (shooter instanceof EntityPlayer) {
            this.pickupMode = " ".length();
        }
        this.setSize(0.5f, 0.5f);
        this.setPositionAndRotation(shooter.posX, shooter.posY + shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        this.posX -= MathHelper.cos(this.rotationYaw / 180.0f * 3.1415927f) * 0.16f;
        this.posY -= 0.10000000149011612;
        this.posZ -= MathHelper.sin(this.rotationYaw / 180.0f * 3.1415927f) * 0.16f;
        this.setPosition(this.posX, this.posY, this.posZ);
        // Unit direction from yaw and pitch; e.g. yaw 0 and pitch 0 give (0,0,1).
        this.motionX = -MathHelper.sin(this.rotationYaw / 180.0f * 3.1415927f) * MathHelper.cos(this.rotationPitch / 180.0f * 3.1415927f);
        this.motionZ = MathHelper.cos(this.rotationYaw / 180.0f * 3.1415927f) * MathHelper.cos(this.rotationPitch / 180.0f * 3.1415927f);
        this.motionY = -MathHelper.sin(this.rotationPitch / 180.0f * 3.1415927f);
        this.shoot(this.motionX, this.motionY, this.motionZ, n * 1.5f, 1.0f);
    }
    
    /**
     * Sets or clears only bit 0 of watched byte 16 and keeps the other bits.
     */
    public void setCritical(final boolean b) {
        final byte byte1 = this.dataWatcher.getByte(16);
        if (b) {
            this.dataWatcher.updateObject(16, (byte)(byte1 | 1));
        }
        else {
            this.dataWatcher.updateObject(16, (byte)(byte1 & ~1));
        }
    }
    
    @Override
    public void onUpdate() {
        super.onUpdate();
        // An arrow whose previous rotation is still zero takes yaw and pitch from its motion
        // before anything else.
        if (this.prevRotationPitch == 0.0f && this.prevRotationYaw == 0.0f) {
            final float sqrt = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.prevRotationYaw = (this.rotationYaw = (float)(MathHelper.atan2(this.motionX, this.motionZ) * 180.0 / 3.141592653589793));
            this.prevRotationPitch = (this.rotationPitch = (float)(MathHelper.atan2(this.motionY, sqrt) * 180.0 / 3.141592653589793));
        }
        // Each tick the remembered block is checked again; air never embeds the arrow.
        final BlockPos blockPos = new BlockPos(this.inBlockX, this.inBlockY, this.inBlockZ);
        final BlockState2 blockState = this.world.getBlockState(blockPos);
        final Block block = blockState.getBlock();
        if (block.getMaterial() != Material.air) {
            block.setBlockBoundsBasedOnState(this.world, blockPos);
            final AxisAlignedBB collisionBox = block.getCollisionBox(this.world, blockPos, blockState);
            // Being strictly inside the block's collision box marks the arrow as lodged, even
            // without a new hit this tick.
            if (collisionBox != null && collisionBox.containsExclusive(new Vec3(this.posX, this.posY, this.posZ))) {
                this.inGround = true;
            }
        }
        if (this.shakeTime > 0) {
            --this.shakeTime;
        }
        // Lodged branch: the arrow doesn't move; it either ages toward removal or is released if
        // its block changed.
        if (this.inGround) {
            final int metaFromState = block.getMetaFromState(blockState);
            // Same block and meta as at impact: the count runs to 1200 ticks and the arrow is then
            // removed.
            if (block == this.inBlock && metaFromState == this.inBlockMeta) {
                ++this.ticksInGround;
                if (this.ticksInGround >= 1200) {
                    this.setDead();
                }
            }
            else {
                // The block changed, so the arrow drops out with 0 to 20 percent of its motion on
                // each axis, and both counters reset.
                this.inGround = ("".length() != 0);
                this.motionX *= this.rand.nextFloat() * 0.2f;
                this.motionY *= this.rand.nextFloat() * 0.2f;
                this.motionZ *= this.rand.nextFloat() * 0.2f;
                this.ticksInGround = "".length();
                this.shotTicks = 0;
            }
        }
        else {
            ++this.shotTicks;
            final Vec3 vec3 = new Vec3(this.posX, this.posY, this.posZ);
            final Vec3 vec4 = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
            // The block trace covers only this tick's step, from position to position plus motion.
            Placement value = this.world.rayTraceBlocksFull(vec3, vec4, "".length() != 0, " ".length() != 0, "".length() != 0);
            final Vec3 vec5 = new Vec3(this.posX, this.posY, this.posZ);
            Vec3 vec6 = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
            if (value != null) {
                // A block hit shortens the segment used for entities, so entities behind the block
                // can't be struck.
                vec6 = new Vec3(value.state.x, value.state.y, value.state.z);
            }
            // closest collidable entity along the flight path
            Entity item = null;
            // Candidates lie in the bounding box stretched by the motion and grown by 1 on each
            // side.
            final List entitiesWithinAABBExcludingEntity = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getEntityBoundingBox().stretch(this.motionX, this.motionY, this.motionZ).inflate(1.0, 1.0, 1.0));
            double n4 = 0.0;
            int i = "".length();
            while (i < entitiesWithinAABBExcludingEntity.size()) {
                final Entity entity = (Entity) entitiesWithinAABBExcludingEntity.get(i);
                if (entity.canBeCollidedWith()) {
                    // The shooter is skipped for the first 5 flight ticks so the arrow doesn't
                    // strike whoever fired it.
                    if (entity != this.shooter || this.shotTicks >= 5) {
                        // Each candidate box is grown by 0.3 before it is intersected with the
                        // segment.
                        final Placement rayTrace = entity.getEntityBoundingBox().inflate(0.30000001f, 0.30000001f, 0.30000001f).calculateIntercept(vec5, vec6);
                        if (rayTrace != null) {
                            final double distanceToSquared = vec5.distanceToSquared(rayTrace.state);
                            // Keeps the nearest intercept; n4 equal to 0.0 means none has been
                            // found yet.
                            if (distanceToSquared < n4 || n4 == 0.0) {
                                item = entity;
                                n4 = distanceToSquared;
                            }
                        }
                    }
                }
                ++i;
            }
            if (item != null) {
                // An entity hit takes priority over any block hit.
                value = new Placement(item);
            }
            if (value != null && value.item != null && value.item instanceof EntityPlayer) {
                final EntityPlayer playerEntity = (EntityPlayer)value.item;
                // An invulnerable player, or one the shooting player may not attack, cancels the
                // hit, so the arrow keeps flying this tick.
                if (playerEntity.abilities.invulnerable || (this.shooter instanceof EntityPlayer && !((EntityPlayer)this.shooter).canAttackPlayer(playerEntity))) {
                    value = null;
                }
            }
            if (value != null) {
                if (value.item != null) {
                    // Damage is speed times damage, rounded up; e.g. speed 3 and damage 2 give 6,
                    // and a critical arrow adds nextInt(6/2+2), so 0 to 4, for 6 to 10.
                    final int n10 = MathHelper.ceil(MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ) * this.damage);
                    int n3;
                    if (this.isCritical()) {
                        n3 = n10 + this.rand.nextInt(n10 / "  ".length() + "  ".length());
                    }
                    else {
                        n3 = n10;
                    }
                    ActionType actionType;
                    // Without a shooter the arrow itself is named as the cause of the damage.
                    if (this.shooter == null) {
                        actionType = ActionType.ofEntity(this, this);
                    }
                    else {
                        actionType = ActionType.ofEntity(this, this.shooter);
                    }
                    // A burning arrow sets the target on fire unless it is an Enderman.
                    if (this.isBurning() && !(value.item instanceof Enderman)) {
                        value.item.setFire(0x79 ^ 0x7c);
                    }
                    if (value.item.attackEntityFrom(actionType, (float)n3)) {
                        if (value.item instanceof LivingEntity2) {
                            final LivingEntity2 livingEntity = (LivingEntity2)value.item;
                            if (!this.world.isRemote) {
                                // On the server a living target's getStage value rises by one per
                                // hit.
                                livingEntity.setStage(livingEntity.getStage() + " ".length());
                            }
                            if (this.knockbackStrength > 0) {
                                // Knockback follows the horizontal direction of travel: strength
                                // times 0.6 per unit, plus 0.1 upward; an arrow with no horizontal
                                // motion gives none.
                                final float sqrt3 = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
                                if (sqrt3 > 0.0f) {
                                    value.item.addVelocity(this.motionX * this.knockbackStrength * 0.6000000238418579 / sqrt3, 0.1, this.motionZ * this.knockbackStrength * 0.6000000238418579 / sqrt3);
                                }
                            }
                            if (this.shooter instanceof LivingEntity) {
                                EnchantmentHelper.applyTargetEnchantments(livingEntity, this.shooter);
                                EnchantmentHelper.applyTargetEnchantments((LivingEntity)this.shooter, livingEntity);
                            }
                            // A server player who shoots another player is sent a SetExperience
                            // packet.
                            if (this.shooter != null && value.item != this.shooter && value.item instanceof EntityPlayer && this.shooter instanceof ServerPlayer) {
                                ((ServerPlayer)this.shooter).connection.sendPacket(new SetExperience("   ".length() << " ".length(), 0.0f));
                            }
                        }
                        this.playSound(StringTable3.strings[0x13cb & 0xbcf], 1.0f, 1.2f / (this.rand.nextFloat() * 0.2f + 0.9f));
                        // A hit on an Enderman leaves the arrow alive; any other successful hit
                        // removes it.
                        if (!(value.item instanceof Enderman)) {
                            this.setDead();
                        }
                    }
                    else {
                        // Rejected damage bounces the arrow back at a tenth of its speed and turns
                        // it 180 degrees; resetting shotTicks makes the shooter immune again for 5
                        // ticks.
                        this.motionX *= -0.10000000149011612;
                        this.motionY *= -0.10000000149011612;
                        this.motionZ *= -0.10000000149011612;
                        this.rotationYaw += 180.0f;
                        this.prevRotationYaw += 180.0f;
                        this.shotTicks = "".length();
                    }
                }
                else {
                    // Block hit: stores position, block and meta for the lodged checks in later
                    // ticks.
                    final BlockPos source = value.getSource();
                    this.inBlockX = source.getX();
                    this.inBlockY = source.getY();
                    this.inBlockZ = source.getZ();
                    final BlockState2 blockState2 = this.world.getBlockState(source);
                    this.inBlock = blockState2.getBlock();
                    this.inBlockMeta = this.inBlock.getMetaFromState(blockState2);
                    // Motion becomes the vector to the hit point and the position is backed off
                    // 0.05 along it, so the movement step below leaves the arrow 0.05 short of the
                    // hit point.
                    this.motionX = (float)(value.state.x - this.posX);
                    this.motionY = (float)(value.state.y - this.posY);
                    this.motionZ = (float)(value.state.z - this.posZ);
                    final float sqrt4 = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
                    final ProjectileArrow projectileArrow3 = this;
                    projectileArrow3.posX -= this.motionX / sqrt4 * 0.05000000074505806;
                    final ProjectileArrow projectileArrow4 = this;
                    projectileArrow4.posY -= this.motionY / sqrt4 * 0.05000000074505806;
                    final ProjectileArrow projectileArrow5 = this;
                    projectileArrow5.posZ -= this.motionZ / sqrt4 * 0.05000000074505806;
                    this.playSound(StringTable3.strings[0xF ^ 0x3c4], 1.0f, 1.2f / (this.rand.nextFloat() * 0.2f + 0.9f));
                    // Lodging starts the 7-tick pickup delay and clears the critical bit.
                    this.inGround = (" ".length() != 0);
                    this.shakeTime = 7;
                    this.setCritical("".length() != 0);
                    if (this.inBlock.getMaterial() != Material.air) {
                        this.inBlock.onEntityCollision(this.world, source, blockState2, this);
                    }
                }
            }
            if (this.isCritical()) {
                int n5 = "".length();
                while (n5 < 4) {
                    // Four critical particles are spread along this tick's path, drifting backward
                    // and slightly up.
                    this.world.spawnParticle(EnumParticleTypes.criticalHit, this.posX + this.motionX * n5 / 4.0, this.posY + this.motionY * n5 / 4.0, this.posZ + this.motionZ * n5 / 4.0, -this.motionX, -this.motionY + 0.2, -this.motionZ, new int["".length()]);
                    ++n5;
                }
            }
            this.posX += this.motionX;
            this.posY += this.motionY;
            this.posZ += this.motionZ;
            final float sqrt2 = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.rotationYaw = (float)(MathHelper.atan2(this.motionX, this.motionZ) * 180.0 / 3.141592653589793);
            this.rotationPitch = (float)(MathHelper.atan2(this.motionY, sqrt2) * 180.0 / 3.141592653589793);
            // Previous angles shift by 360 until they are within 180 degrees of the new ones, so
            // the blend below takes the short way round.
            while (this.rotationPitch - this.prevRotationPitch < -180.0f) {
                this.prevRotationPitch -= 360.0f;
            }
            while (this.rotationPitch - this.prevRotationPitch >= 180.0f) {
                this.prevRotationPitch += 360.0f;
            }
            while (this.rotationYaw - this.prevRotationYaw < -180.0f) {
                this.prevRotationYaw -= 360.0f;
            }
            while (this.rotationYaw - this.prevRotationYaw >= 180.0f) {
                this.prevRotationYaw += 360.0f;
            }
            // Rotation moves 20 percent of the way toward the new angle each tick; e.g. previous
            // yaw 170 and new yaw -170 unwrap to -190 and -170, giving -186.
            this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2f;
            this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2f;
            // Drag is 0.99 per tick in air and 0.6 in water, applied before gravity of 0.05; e.g.
            // motionY 0 becomes -0.05 after one tick in air.
            float n6 = 0.99f;
            final float n7 = 0.05f;
            if (this.isInWater()) {
                int n8 = "".length();
                while (n8 < 4) {
                    final float n9 = 0.25f;
                    this.world.spawnParticle(EnumParticleTypes.waterBubble, this.posX - this.motionX * n9, this.posY - this.motionY * n9, this.posZ - this.motionZ * n9, this.motionX, this.motionY, this.motionZ, new int["".length()]);
                    ++n8;
                }
                n6 = 0.6f;
            }
            // Any wetness puts out a burning arrow.
            if (this.isWet()) {
                this.extinguish();
            }
            this.motionX *= n6;
            this.motionY *= n6;
            this.motionZ *= n6;
            this.motionY -= n7;
            this.setPosition(this.posX, this.posY, this.posZ);
            this.doBlockCollisions();
        }
    }
    
    @Override
    protected void entityInit() {
        // Registers one byte entry in the data watcher with initial value 0.
        this.dataWatcher.addObject(((0x39 ^ 0x28 ^ (0xef ^ 0xa6)) & ((228 + 319 - 494 + 341 ^ 152 + 155 - 275 + 136) ^ (0x8B ^ 0xBE))), Byte.valueOf((byte)"".length()));
    }
    
    /**
     * Arrow placed at given coordinates with no shooter or motion; pickupMode stays 0, so players
     * can't collect it unless that field is changed.
     */
    public ProjectileArrow(final World world, final double n, final double n2, final double n3) {
        super(world);
        this.inBlockZ = -" ".length();
        this.damage = 2.0;
        this.renderDistanceWeight = 10.0;
        this.setSize(0.5f, 0.5f);
        this.setPosition(n, n2, n3);
    }
    
    @Override
    public void onPlayerCollision(final EntityPlayer playerEntity) {
        // Pickup happens only on the server, once the arrow is lodged and the shake delay has
        // ended.
        if (!this.world.isRemote && this.inGround && this.shakeTime <= 0) {
            int n;
            // Mode 1 always qualifies and mode 2 only for creative players; any other mode
            // refuses.
            if (this.pickupMode != " ".length() && (this.pickupMode != "  ".length() || !playerEntity.abilities.isCreativeMode)) {
                n = "".length();
            }
            else {
                n = " ".length();
            }
            // Mode 1 also needs room for one arrow item; a full inventory leaves the arrow in
            // place.
            if (this.pickupMode == " ".length() && !playerEntity.inventory.insertStack(new ItemStack(Items.arrow, " ".length()))) {
                n = "".length();
            }
            if (n != 0) {
                // On pickup the player's notifyCombatTracker gets this arrow and 1, and the arrow
                // is removed.
                this.playSound(StringTable.strings[0x49f5 & 0x21a3], 0.2f, ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7f + 1.0f) * 2.0f);
                playerEntity.notifyCombatTracker(this, " ".length());
                this.setDead();
            }
        }
    }
    
    public void setDamage(final double damage) {
        this.damage = damage;
    }
    
    @Override
    public void writeEntityToNBT(final CompoundTag compoundTag) {
        compoundTag.putShort(StringTableQ.strings[0x5a47 & ~0x7d99], (short)this.inBlockX);
        compoundTag.putShort(StringTableQ.strings[0x1247 & ~0x55b0], (short)this.inBlockY);
        compoundTag.putShort(StringTableQ.strings[0x24c & 0x6658], (short)this.inBlockZ);
        compoundTag.putShort(StringTable3.strings[~0x4c32 & 0x7ce], (short)this.ticksInGround);
        // Saves the block by registry name and falls back to a fixed string when the block has no
        // name.
        final ResourceLocation objectName = Block.registry.getNameForObject(this.inBlock);
        String string;
        if (objectName == null) {
            string = StringTableQ.strings[0x115 & 0x1055];
        }
        else {
            string = objectName.toString();
        }
        compoundTag.putString(StringTableQ.strings[0x624d & 0x125b], string);
        compoundTag.putByte(StringTable3.strings[0x3dd & ~0x6c32], (byte)this.inBlockMeta);
        compoundTag.putByte(StringPool.strings[0x6212 & ~0x6daf], (byte)this.shakeTime);
        // inGround is stored as byte 1 or 0, matching the == 1 test on load.
        compoundTag.putByte(StringTableQ.strings[0x2ce & 0x226b], (byte)(this.inGround ? " ".length() : "".length()));
        compoundTag.putByte(StringTable3.strings[0x5fce & 0x3cf], (byte)this.pickupMode);
        compoundTag.putDouble(StringTable.strings[0x311c & ~0x751b], this.damage);
    }
    
    public boolean isInGround() {
        return this.inGround;
    }

    public double getDamage() {
        return this.damage;
    }
}

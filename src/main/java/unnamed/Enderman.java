/*
 * Defines a tall hostile mob that carries one block, screams and teleports. The carried block is
 * kept as a 16-bit state id in watched slot 16 and the scream flag in slot 18; entityInit
 * registers both, and getCarriedBlock and isScreaming read them back. Slot 17 is registered but
 * not read here. teleportRandomly and teleportTowards only choose a target point and pass it to
 * teleportTo, which drops the mob onto solid ground and rolls back on failure. The angry field and
 * SPEED_MODIFIER are shared with EndermanAttackPlayerGoal, and the take and place goals read
 * CARRIABLE_BLOCKS and the carried block.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.UUID;

public class Enderman extends AbstractSkeletonMob {
    private static final UUID SPEED_MODIFIER_ID;
    /**
     * A movement-speed bonus of 0.15 under a fixed id. The attack goal applies this one shared
     * instance when it commits to a player and removes it in stopExecuting.
     */
    static final AttributeModifier SPEED_MODIFIER;
    /**
     * An identity set, so membership is by block object reference rather than equals.
     * EndermanTakeBlockGoal picks up only blocks found here.
     */
    final static Set<Block> CARRIABLE_BLOCKS;
    /**
     * Set by the attack goal while a player stares, and by indirect damage from a player. Cleared
     * by the daylight teleport and by drowning. While it is true, updateAdditional never stops the
     * scream at random.
     */
    boolean angry;

    static {
        SPEED_MODIFIER_ID = UUID.fromString(EndermanStrings.strings[0xd6f & 0x216e]);
        SPEED_MODIFIER = new AttributeModifier(SPEED_MODIFIER_ID, EndermanStrings.strings[0x236f & ~0x6e90], 0.15000000596046448, 0).setEnabled(false);
        CARRIABLE_BLOCKS = Sets.newIdentityHashSet();
        Enderman.CARRIABLE_BLOCKS.add(Blocks.grass);
        Enderman.CARRIABLE_BLOCKS.add(Blocks.dirt);
        Enderman.CARRIABLE_BLOCKS.add(Blocks.sand);
        Enderman.CARRIABLE_BLOCKS.add(Blocks.gravel);
        Enderman.CARRIABLE_BLOCKS.add(Blocks.yellow_flower);
        Enderman.CARRIABLE_BLOCKS.add(Blocks.red_flower);
        Enderman.CARRIABLE_BLOCKS.add(Blocks.brown_mushroom);
        Enderman.CARRIABLE_BLOCKS.add(Blocks.red_mushroom);
        Enderman.CARRIABLE_BLOCKS.add(Blocks.tnt);
        Enderman.CARRIABLE_BLOCKS.add(Blocks.cactus);
        Enderman.CARRIABLE_BLOCKS.add(Blocks.clay);
        Enderman.CARRIABLE_BLOCKS.add(Blocks.pumpkin);
        Enderman.CARRIABLE_BLOCKS.add(Blocks.melon_block);
        Enderman.CARRIABLE_BLOCKS.add(Blocks.mycelium);
    }

    @Override
    protected String getAmbientSound() {
        return this.isScreaming() ? EndermanStrings.strings[~0x4685 & 0x56b] : EndermanStrings.strings[0x6b6b & 0x157b];
    }

    @Override
    protected String getDeathSound() {
        return EndermanStrings.strings[0x416d & 0x1f7d];
    }

    /**
     * vec points from the entity to this mob, so subtracting 16 times vec moves the target about
     * 16 blocks toward the entity. Jitter is added: up to ±4 horizontally and -8..7 vertically.
     * Example: mob at x=0 and entity at x=20, mostly along x, gives vec.x near -1 and a target x
     * near 16.
     */
    protected boolean teleportTowards(final Entity entity) {
        final Vec3 vec = new Vec3(this.posX - entity.posX, this.getEntityBoundingBox().minY + this.height / 2.0f - entity.posY + entity.getEyeHeight(), this.posZ - entity.posZ).normalize();
        final double distance = 16.0;
        final double targetX = this.posX + (this.rand.nextDouble() - 0.5) * 8.0 - vec.x * distance;
        final double targetY = this.posY + (this.rand.nextInt(16) - 8) - vec.y * distance;
        final double targetZ = this.posZ + (this.rand.nextDouble() - 0.5) * 8.0 - vec.z * distance;
        return this.teleportTo(targetX, targetY, targetZ);
    }

    public void setScreaming(final boolean active) {
        this.dataWatcher.updateObject(18, (byte) (active ? 1 : 0));
    }

    public void setCarriedBlock(final BlockState2 carriedBlock) {
        // Keeps only the low 16 bits of the state id. getCarriedBlock masks the signed short with
        // 0xFFFF, so ids up to 65535 survive. Example: id 40000 is stored as -25536 and read back
        // as 40000.
        this.dataWatcher.updateObject(16, (short) (Block.getStateId(carriedBlock) & 0xFFFF));
    }

    @Override
    protected String getHurtSound() {
        return EndermanStrings.strings[0x56e & ~0x7e12];
    }

    @Override
    public void writeEntityToNBT(final CompoundTag tagCompound) {
        // Saves the carried block as its numeric block id and its metadata, as two shorts under
        // separate keys.
        super.writeEntityToNBT(tagCompound);
        final BlockState2 iblockstate = this.getCarriedBlock();
        tagCompound.putShort(EndermanStrings.strings[~0x5898 & 0x977], (short) Block.getIdFromBlock(iblockstate.getBlock()));
        tagCompound.putShort(EndermanStrings.strings[0x41ea & ~0x7e82], (short) iblockstate.getBlock().getMetaFromState(iblockstate));
    }

    /**
     * Moves to the target first and validates afterwards. The area must be loaded, solid ground
     * must be found before y reaches 0, and the new box must touch no colliding box and no liquid.
     * On any failure the old position is restored and false is returned, with no particles or
     * sound.
     */
    protected boolean teleportTo(final double x, final double y, final double z) {
        double prevX = this.posX;
        double prevY = this.posY;
        double prevZ = this.posZ;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        boolean flag = false;
        BlockPos blockpos = new BlockPos(this.posX, this.posY, this.posZ);
        if (this.world.isAreaLoaded(blockpos)) {
            boolean flag2 = false;
            // Sink down until there is a solid block to stand on
            while (!flag2 && blockpos.getY() > 0) {
                final BlockPos blockpos2 = blockpos.down();
                if (this.world.getBlockState(blockpos2).getBlock().getMaterial().hasCollision()) {
                    flag2 = true;
                } else {
                    // Lowers the mob one block at a time but keeps the fractional part of posY.
                    // Example: a target y of 70.3, with air down to a solid block at y 64, ends at
                    // posY 65.3.
                    --this.posY;
                    blockpos = blockpos2;
                }
            }
            if (flag2) {
                super.setPosition(this.posX, this.posY, this.posZ);
                if (this.world.getCollidingBoundingBoxes(this, this.getEntityBoundingBox()).isEmpty() && !this.world.containsAnyLiquid(this.getEntityBoundingBox())) {
                    flag = true;
                }
            }
        }
        if (!flag) {
            this.restorePosition(prevX, prevY, prevZ);
            return false;
        }
        final int particleCount = 128;
        // progress runs from 0 at i=0 to 1 at i=127, so the particles trail from the old spot to
        // the new one. They scatter within twice the width sideways and within the height upward.
        for (int i = 0; i < particleCount; ++i) {
            final double progress = i / (particleCount - 1.0);
            final float velX = (this.rand.nextFloat() - 0.5f) * 0.2f;
            final float velY = (this.rand.nextFloat() - 0.5f) * 0.2f;
            final float velZ = (this.rand.nextFloat() - 0.5f) * 0.2f;
            final double particleX = prevX + (this.posX - prevX) * progress + (this.rand.nextDouble() - 0.5) * this.width * 2.0;
            final double particleY = prevY + (this.posY - prevY) * progress + this.rand.nextDouble() * this.height;
            final double particleZ = prevZ + (this.posZ - prevZ) * progress + (this.rand.nextDouble() - 0.5) * this.width * 2.0;
            this.world.spawnParticle(EnumParticleTypes.PORTAL, particleX, particleY, particleZ, velX, velY, velZ, new int[0]);
        }
        this.world.playSound(prevX, prevY, prevZ, EndermanStrings.strings[0x17d & 0x4b69], 1.0f, 1.0f);
        this.playSound(EndermanStrings.strings[0x1e9 & 0x116f], 1.0f, 1.0f);
        return true;
    }

    @Override
    protected void onSwingEvent(final boolean flag, final int bonus) {
        // Drops between 0 and 1+bonus loot items; with bonus 1, nextInt(3) gives 0 to 2. A null
        // loot item drops nothing.
        final Item lootItem = this.getLootItem();
        if (lootItem != null) {
            for (int count = this.rand.nextInt(2 + bonus), j = 0; j < count; ++j) {
                this.dropItem(lootItem, 1);
            }
        }
    }

    public BlockState2 getCarriedBlock() {
        return Block.getStateById(this.dataWatcher.getShort(16) & 0xFFFF);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // The carried value starts as state id 0. Slot 16 is a short and slot 18 a byte, matching
        // the types used by the setters and getters.
        this.dataWatcher.addObject(16, (short) 0);
        this.dataWatcher.addObject(17, (byte) 0);
        this.dataWatcher.addObject(18, (byte) 0);
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.maxHealth).setBaseValue(40.0);
        this.getAttribute(Attributes.movementSpeed).setBaseValue(0.30000001192092896);
        this.getAttribute(Attributes.attackDamage).setBaseValue(7.0);
        this.getAttribute(Attributes.followRange).setBaseValue(64.0);
    }

    protected boolean teleportRandomly() {
        // The target lies within ±32 blocks on x and z, and -32..31 on y, of the current position.
        // teleportTo may still reject it.
        final double targetX = this.posX + (this.rand.nextDouble() - 0.5) * 64.0;
        final double targetY = this.posY + (this.rand.nextInt(64) - 32);
        final double targetZ = this.posZ + (this.rand.nextDouble() - 0.5) * 64.0;
        return this.teleportTo(targetX, targetY, targetZ);
    }

    @Override
    protected void updateAdditional() {
        if (this.isWet()) {
            this.attackEntityFrom(ActionType.DROWN, 1.0f);
        }
        // A calm mob stops screaming with a 1-in-100 chance per call.
        if (this.isScreaming() && !this.angry && this.rand.nextInt(100) == 0) {
            this.setScreaming(false);
        }
        if (this.world.isDaytime()) {
            final float brightness = this.getBrightness(1.0f);
            // In daylight, under open sky and with brightness above 0.5, the chance per call is
            // (brightness-0.4)*2/30. At brightness 1.0 that is 1.2/30, or 4%. The mob then drops
            // its target, calms down and teleports.
            if (brightness > 0.5f && this.world.canBlockSeeSky(new BlockPos(this)) && this.rand.nextFloat() * 30.0f < (brightness - 0.4f) * 2.0f) {
                this.setAttackTarget(null);
                this.setScreaming(false);
                this.angry = false;
                this.teleportRandomly();
            }
        }
        super.updateAdditional();
    }

    final boolean isPlayerStaring(final EntityPlayer player) {
        // A pumpkin in extra slot 3 means the player never counts as staring.
        final ItemStack helmet = player.inventory.extraSlots[3];
        if (helmet != null && helmet.getItem() == Item.getItemFromBlock(Blocks.pumpkin)) {
            return false;
        }
        final Vec3 look = player.getLook(1.0f).normalize();
        Vec3 toEnderman = new Vec3(this.posX - player.posX, this.getEntityBoundingBox().minY + this.height / 2.0f - (player.posY + player.getEyeHeight()), this.posZ - player.posZ);
        final double distance = toEnderman.length();
        toEnderman = toEnderman.normalize();
        final double dot = look.dotProduct(toEnderman);
        // The allowed cone widens as the player comes closer: at distance 10 the dot product must
        // exceed 0.9975, and at distance 1 it must exceed 0.975. Line of sight is also required.
        return dot > 1.0 - 0.025 / distance && player.canSee(this);
    }

    @Override
    public void updateMovement() {
        if (this.world.isRemote) {
            for (int i = 0; i < 2; ++i) {
                this.world.spawnParticle(EnumParticleTypes.PORTAL, this.posX + (this.rand.nextDouble() - 0.5) * this.width, this.posY + this.rand.nextDouble() * this.height - 0.25, this.posZ + (this.rand.nextDouble() - 0.5) * this.width, (this.rand.nextDouble() - 0.5) * 2.0, -this.rand.nextDouble(), (this.rand.nextDouble() - 0.5) * 2.0, new int[0]);
            }
        }
        this.isJumping = false;
        super.updateMovement();
    }

    @Override
    public void readEntityFromNBT(final CompoundTag tagCompound) {
        super.readEntityFromNBT(tagCompound);
        BlockState2 state;
        // A string-typed tag (type 8) names the block by name; otherwise the block is looked up by
        // numeric id. Either way, metadata is read as a short and masked to 0..65535.
        if (tagCompound.hasType(EndermanStrings.strings[0x167 & ~0x5e88], 8)) {
            final Block block = Block.getBlockFromName(tagCompound.getString(EndermanStrings.strings[0x1167 & 0x5ef]));
            final int meta = tagCompound.getShort(EndermanStrings.strings[0x5578 & 0x9e9]) & 0xFFFF;
            state = block.getStateFromMeta(meta);
        } else {
            final Block block = Block.getBlockById(tagCompound.getShort(EndermanStrings.strings[~0x7e98 & 0x1ef]));
            final int meta = tagCompound.getShort(EndermanStrings.strings[0x96c & ~0x7c96]) & 0xFFFF;
            state = block.getStateFromMeta(meta);
        }
        this.setCarriedBlock(state);
    }

    @Override
    public boolean attackEntityFrom(final ActionType source, final float amount) {
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        // Damage from an Endermite skips all scream and anger handling and goes straight to the
        // base damage.
        if (source.getTargetObject() == null || !(source.getTargetObject() instanceof Endermite)) {
            if (!this.world.isRemote) {
                this.setScreaming(true);
            }
            if (source instanceof EntityDamageSourceIndirect && source.getTargetObject() instanceof EntityPlayer) {
                // A creative-mode server player cancels the scream instead of making the mob
                // angry.
                if (source.getTargetObject() instanceof ServerPlayer && ((ServerPlayer) source.getTargetObject()).gameModeData.isCreative()) {
                    this.setScreaming(false);
                } else {
                    this.angry = true;
                }
            }
            // Drowning damage never reaches the base path. The mob calms down and tries up to 64
            // random teleports, returning true on the first success and false if all of them fail.
            if (source instanceof DamageSourceDrown) {
                this.angry = false;
                for (int i = 0; i < 64; ++i) {
                    if (this.teleportRandomly()) {
                        return true;
                    }
                }
                return false;
            }
        }
        final boolean damaged = super.attackEntityFrom(source, amount);
        // A source that bypasses armour triggers a random teleport 9 times in 10, after the damage is applied.
        if (source.bypassesArmor() && this.rand.nextInt(10) != 0) {
            this.teleportRandomly();
        }
        return damaged;
    }

    @Override
    public float getEyeHeight() {
        return 2.55f;
    }

    @Override
    protected Item getLootItem() {
        return Items.enderPearl;
    }

    public boolean isScreaming() {
        return this.dataWatcher.getByte(18) > 0;
    }

    /**
     * The third target goal accepts only Endermites that pass EndermiteSelector, which means
     * player-spawned ones.
     */
    public Enderman(final World world) {
        super(world);
        this.setSize(0.6f, 2.9f);
        this.stepHeight = 1.0f;
        this.goalSelector.addTask(0, new AISwim(this));
        this.goalSelector.addTask(2, new AIAttackMelee(this, 1.0, false));
        this.goalSelector.addTask(7, new WanderTask(this, 1.0));
        this.goalSelector.addTask(8, new NearestTargetTask(this, EntityPlayer.class, 8.0f));
        this.goalSelector.addTask(8, new AILookIdle(this));
        this.goalSelector.addTask(10, new EndermanPlaceBlockGoal(this));
        this.goalSelector.addTask(11, new EndermanTakeBlockGoal(this));
        this.targetSelector.addTask(1, new HurtByTargetGoal(this, false));
        this.targetSelector.addTask(2, new EndermanAttackPlayerGoal(this));
        this.targetSelector.addTask(3, new NearestAttackableTargetGoal2(this, Endermite.class, 10, true, false, new EndermiteSelector(this)));
    }
}

/*
 * Base for animals a player can tame. The tamed and sitting flags are bits 4 and 1 of data-watcher
 * byte 16, and the owner's UUID string sits in watcher slot 17. Both are saved to and restored
 * from NBT, and older data carrying an owner name is converted through UuidResolver. The owner is
 * looked up from the UUID string on every call, and loot-table and targeting decisions defer to
 * that owner when tamed. onTameChanged runs once at construction and after every setTamed.
 */
package unnamed;

import java.util.UUID;

public abstract class TamableAnimal extends AbstractBreedableAnimal implements Ownable
{
    protected SitGoal sitGoal ;

    public TamableAnimal(final World world) {
        super(world);
        // sitGoal is built before the first onTameChanged call, so an override of the hook can
        // already reach it.
        this.sitGoal = new SitGoal(this);
        this.onTameChanged();
    }

    protected void onTameChanged() {
    }

    public boolean canAttack(final LivingEntity2 target, final LivingEntity2 owner) {
        return true;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(16, (byte)0);
        // Slot 17 starts with the same default string that writeEntityToNBT saves when no owner is
        // set.
        this.dataWatcher.addObject(17, StringTableQ.strings[21]);
    }

    @Override
    public AbstractTeam getLootTable() {
        // A tamed animal whose owner is currently found uses the owner's result; otherwise the
        // inherited one is used.
        if (this.isTamed()) {
            final LivingEntity2 target = this.getOwner();
            if (target != null) {
                return target.getLootTable();
            }
        }
        return super.getLootTable();
    }

    @Override
    public void writeEntityToNBT(final CompoundTag tag) {
        super.writeEntityToNBT(tag);
        if (this.getOwnerUuid() == null) {
            tag.putString(StringTable5.strings[163], StringTableQ.strings[21]);
        }
        else {
            tag.putString(StringTable5.strings[163], this.getOwnerUuid());
        }
        tag.putBoolean(StringTableI.strings[879], this.isSitting());
    }

    @Override
    public void readEntityFromNBT(final CompoundTag tag) {
        super.readEntityFromNBT(tag);
        String ownerUUID;
        // Type id 8 is the NBT string tag. Without it, an older key holding an owner name is read
        // and converted to a UUID.
        if (tag.hasType(StringTable5.strings[163], 8)) {
            ownerUUID = tag.getString(StringTable5.strings[163]);
        }
        else {
            ownerUUID = UuidResolver.nameToUuid(tag.getString(TagStrings.strings[416]));
        }
        // An empty result leaves the animal untamed; any other value sets the owner and the tamed
        // flag.
        if (ownerUUID.length() > 0) {
            this.setOwnerUuid(ownerUUID);
            this.setTamed(true);
        }
        // The saved sit state goes into both the sit goal and the watcher flag so they agree after
        // loading.
        this.sitGoal.setSitting(tag.getBoolean(StringTableI.strings[879]));
        this.setSitting(tag.getBoolean(StringTableI.strings[879]));
    }

    @Override
    public boolean canBeTargetedBy(final LivingEntity2 entity) {
        // The owner itself always passes. Any other entity is judged by the owner's own rule, and
        // the inherited rule applies if the owner is not found.
        if (this.isTamed()) {
            final LivingEntity2 owner = this.getOwner();
            if (entity == owner) {
                return true;
            }
            if (owner != null) {
                return owner.canBeTargetedBy(entity);
            }
        }
        return super.canBeTargetedBy(entity);
    }

    @Override
    public void handleStatusUpdate(final byte msgId) {
        // Status 7 spawns heart particles, status 6 spawns smoke, and other ids go to the parent
        // handler.
        if (msgId == 7) {
            this.spawnTameParticles(true);
        }
        else if (msgId == 6) {
            this.spawnTameParticles(false);
        }
        else {
            super.handleStatusUpdate(msgId);
        }
    }

    @Override
    public void onDeath(final ActionType src) {
        // The death message reaches the owner only on the server, when the game rule is on, and
        // when the owner is a ServerPlayer.
        if (!this.world.isRemote && this.world.getGameRules().getBoolean(StringTable8.strings[569]) && this.isPlayerOwned() && this.getOwner() instanceof ServerPlayer) {
            this.getOwner().sendMessage(this.getCombatTracker().getDeathMessage());
        }
        super.onDeath(src);
    }

    @Override
    public String getOwnerUuid() {
        return this.dataWatcher.getString(17);
    }
    public boolean isTamed() {
        return (this.dataWatcher.getByte(16) & 4) != 0x0;
    }
    public boolean isPlayerOwned() {
        return this.isTamed();
    }
    public void setOwnerUuid(final String ownerUuid) {
        this.dataWatcher.updateObject(17, ownerUuid);
    }

    @Override
    public Entity getOwnerEntity() {
        return this.getOwner();
    }

    public LivingEntity2 getOwner() {
        try {
            // UUID.fromString rejects a malformed or empty string with IllegalArgumentException,
            // which yields null; an offline owner also yields null.
            final UUID uuid = UUID.fromString(this.getOwnerUuid());
            return this.world.getPlayerByUuid(uuid);
        }
        catch (IllegalArgumentException exc) {
            return null;
        }
    }

    public SitGoal getSitGoal() {
        return this.sitGoal;
    }
    public boolean isSitting() {
        return (this.dataWatcher.getByte(16) & 1) != 0x0;
    }

    public void setSitting(final boolean sitting) {
        // Read-modify-write keeps the other bits. For example, byte 4 (tamed) with sitting set
        // becomes 5, and clearing the tamed flag turns 5 into 1.
        final byte val = this.dataWatcher.getByte(16);
        if (sitting) {
            this.dataWatcher.updateObject(16, (byte)(val | 1));
        }
        else {
            this.dataWatcher.updateObject(16, (byte)(val & ~1));
        }
    }

    public void setTamed(final boolean tamed) {
        final byte val = this.dataWatcher.getByte(16);
        if (tamed) {
            this.dataWatcher.updateObject(16, (byte)(val | 4));
        }
        else {
            this.dataWatcher.updateObject(16, (byte)(val & ~4));
        }
        // The hook runs after the flag has changed, so isTamed already reports the new state.
        this.onTameChanged();
    }
    public boolean isOwner(final LivingEntity2 entity) {
        return entity == this.getOwner();
    }
    protected void spawnTameParticles(final boolean success) {
        EnumParticleTypes flameType = EnumParticleTypes.HEART;
        if (!success) {
            flameType = EnumParticleTypes.SMOKE;
        }
        int i = 0;
        // Seven particles are spawned within ±width of the centre horizontally and 0.5 to
        // 0.5+height above posY, each with Gaussian drift of standard deviation 0.02.
        while (i < 7) {
            final double motionX = this.random.nextGaussian() * 0.02;
            final double motionY = this.random.nextGaussian() * 0.02;
            final double motionZ = this.random.nextGaussian() * 0.02;
            this.world.spawnParticle(flameType, this.posX + this.random.nextFloat() * this.width * 2.0f - this.width, this.posY + 0.5 + this.random.nextFloat() * this.height, this.posZ + this.random.nextFloat() * this.width * 2.0f - this.width, motionX, motionY, motionZ, new int[0]);
            ++i;
        }
    }
}

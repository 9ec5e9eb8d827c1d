/*
 * Projectile that only acts on the server. On impact it deals 6 damage to any entity it struck,
 * then explodes at its own position with strength explosionPower and removes itself. The two flags
 * passed to the explosion both come from one boolean game rule, read at the moment of impact.
 * explosionPower is written to and read back from the entity's tag data, so a reloaded projectile
 * keeps its strength.
 */
package unnamed;

public class ExplosiveProjectile extends Element {
    public int explosionPower = 1;

    @Override
    public void readEntityFromNBT(CompoundTag compound) {
        super.readEntityFromNBT(compound);
        // The field is overwritten only when the entry is present, so data without one keeps the
        // default power of 1.
        if (compound.hasType(StringTable.strings[0x38e & 0x76ef], 99)) {
            explosionPower = compound.getInt(StringTable.strings[0x138e & 0x2ede]);
        }

    }

    public ExplosiveProjectile(World world) {
        super(world);
    }

    @Override
    public void writeEntityToNBT(CompoundTag compound) {
        super.writeEntityToNBT(compound);
        compound.putInt(StringTable.strings[0x4a8e & ~0x7d61], explosionPower);
    }

    public ExplosiveProjectile(World world, LivingEntity livingEntities, double x, double y, double z) {
        super(world, livingEntities, x, y, z);
    }

    @Override
    protected void onImpact(Placement placement) {
        // Client worlds return here, so damage, explosion and removal happen once, on the server.
        if (world.isRemote) {
            return;
        }

        if (placement.item != null) {
            placement.item.attackEntityFrom(
                    ActionType.ofElement(this, owner), 6.0F);
            applyEnchantmentEffects(owner, placement.item);
        }

        boolean mobGriefing = world.getGameRules().getBoolean(StringTableQ.strings[0x13fd & 0x2bfe]);
        // A null source is passed. The flag value (true or false) goes into both boolean slots.
        world.newExplosion(
                null, posX, posY, posZ, explosionPower, mobGriefing, mobGriefing);
        onRemovedFromWorld();
    }

    public ExplosiveProjectile(World world, double x, double y, double z,
                               double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }
}

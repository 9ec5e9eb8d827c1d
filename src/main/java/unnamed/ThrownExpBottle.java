package unnamed;

/**
 * A thrown bottle of experience: it breaks on any hit and, on the server, scatters 3 to 11 points
 * of experience as standard orbs.
 */
public class ThrownExpBottle extends AbstractArrow {
    public ThrownExpBottle(World world) {
        super(world);
    }

    public ThrownExpBottle(World world, LivingEntity2 thrower) {
        super(world, thrower);
    }

    public ThrownExpBottle(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    // A glass bottle flies like a thrown potion.
    @Override
    protected float getGravity() {
        return 0.05F;
    }

    @Override
    protected float getThrowVelocity() {
        return 0.5F;
    }

    @Override
    protected float getPitchOffset() {
        return -20.0F;
    }

    @Override
    protected void onHit(Placement placement) {
        if (world.isRemote) {
            return;
        }

        // The breaking event with no potion colour.
        world.playAuxSFX(2002, new BlockPos(this), 0);
        int amount = 3 + world.rand.nextInt(5) + world.rand.nextInt(5);
        while (amount > 0) {
            int orbValue = ExperienceOrb.roundDownXpValue(amount);
            amount -= orbValue;
            world.spawnEntity(new ExperienceOrb(world, posX, posY, posZ, orbValue));
        }

        onRemovedFromWorld();
    }
}

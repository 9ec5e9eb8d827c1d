package unnamed;

/**
 * A thrown ender pearl: whatever it strikes takes a harmless hit from it and its thrower, and on
 * the server its thrower is moved to where it landed, now and then leaving an endermite behind. It
 * is gone after any hit.
 */
public class ThrownEnderPearl extends AbstractArrow {
    public ThrownEnderPearl(World world) {
        super(world);
    }

    public ThrownEnderPearl(World world, LivingEntity2 thrower) {
        super(world, thrower);
    }

    public ThrownEnderPearl(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void onHit(Placement placement) {
        LivingEntity2 thrower = this.getShooter();

        if (placement.item != null) {
            placement.item.attackEntityFrom(ActionType.ofPair(this, thrower), 0.0F);
        }

        if (!this.world.isRemote) {
            if (thrower != null) {
                // One pearl in twenty leaves an endermite where the thrower stood.
                if (this.rand.nextFloat() < 0.05F && this.world.getGameRules().getBoolean("doMobSpawning")) {
                    Endermite endermite = new Endermite(this.world);
                    endermite.setPlayerSpawned(true);
                    endermite.setLocationAndAngles(thrower.posX, thrower.posY, thrower.posZ, thrower.rotationYaw, thrower.rotationPitch);
                    this.world.spawnEntity(endermite);
                }
                thrower.setPositionAndUpdate(this.posX, this.posY, this.posZ);
            }

            this.onRemovedFromWorld();
        }
    }
}

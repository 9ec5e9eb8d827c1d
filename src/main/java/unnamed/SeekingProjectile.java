package unnamed;

/**
 * A thrown charge that keeps its line: no gravity pulls it down. Whatever it strikes takes a
 * harmless hit from it and its thrower, and it is gone.
 */
public class SeekingProjectile extends AbstractArrow {
    public SeekingProjectile(World world) {
        super(world);
    }

    @Override
    protected float getGravity() {
        return 0.0F;
    }

    @Override
    protected void onHit(Placement placement) {
        if (placement.item != null) {
            placement.item.attackEntityFrom(ActionType.ofPair(this, getShooter()), 0.0F);
        }

        if (!world.isRemote) {
            onRemovedFromWorld();
        }
    }
}

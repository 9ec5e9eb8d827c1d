package unnamed;

/**
 * A plain thrown item: whatever it strikes takes a harmless hit from it and its thrower, and it is
 * gone.
 */
public class ThrownProjectile extends AbstractArrow {
    public ThrownProjectile(World world) {
        super(world);
    }

    public ThrownProjectile(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void onHit(Placement placement) {
        if (placement.item != null) {
            placement.item.attackEntityFrom(ActionType.ofPair(this, getShooter()), 0.0F);
        }

        // Only the server removes the entity; clients wait for it to be destroyed.
        if (!world.isRemote) {
            onRemovedFromWorld();
        }
    }
}

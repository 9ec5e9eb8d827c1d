/*
 * Creates a ThrownExpBottle at the source's coordinates and fires it with half the parent's
 * inaccuracy and 1.25 times the parent's velocity.
 */
package unnamed;

final class ThrownExpBottleFactory extends EntityAction
{
    @Override
    protected IProjectile createEntity(World world, PositionSource2 source)
    {
        return new ThrownExpBottle(world, source.getX(), source.getY(), source.getZ());
    }

    @Override
    protected float getInaccuracy()
    {
        return super.getInaccuracy() * 0.5f;
    }

    @Override
    protected float getVelocity()
    {
        return super.getVelocity() * 1.25f;
    }
}

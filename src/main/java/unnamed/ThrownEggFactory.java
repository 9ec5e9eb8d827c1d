package unnamed;

/**
 * Projectile factory that creates a RegisteredEntity (the thrown egg) at the source's coordinates.
 */
final class ThrownEggFactory extends EntityAction
{
    @Override
    protected IProjectile createEntity(World world, PositionSource2 source)
    {
        return new RegisteredEntity(world, source.getX(), source.getY(), source.getZ());
    }
}

package unnamed;

/**
 * Projectile factory that creates a ThrownEgg at the source's coordinates.
 */
final class ThrownEggFactory extends EntityAction
{
    @Override
    protected IProjectile createEntity(World world, PositionSource2 source)
    {
        return new ThrownEgg(world, source.getX(), source.getY(), source.getZ());
    }
}

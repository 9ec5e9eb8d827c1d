package unnamed;

/**
 * Projectile factory that creates a ThrownEgg (the snowball) at the source's coordinates.
 */
final class ThrownItemFactory extends EntityAction
{
    @Override
    protected IProjectile createEntity(World world, PositionSource2 source)
    {
        return new ThrownEgg(world, source.getX(), source.getY(), source.getZ());
    }
}

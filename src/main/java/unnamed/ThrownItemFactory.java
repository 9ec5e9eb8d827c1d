package unnamed;

/**
 * Projectile factory that creates a ThrownProjectile at the source's coordinates.
 */
final class ThrownItemFactory extends EntityAction
{
    @Override
    protected IProjectile createEntity(World world, PositionSource2 source)
    {
        return new ThrownProjectile(world, source.getX(), source.getY(), source.getZ());
    }
}

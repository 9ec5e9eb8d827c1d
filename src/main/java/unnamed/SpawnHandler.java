/*
 * Supplies the arrow that EntityAction requests: a ProjectileArrow at the source coordinates with
 * pickupMode 1.
 */
package unnamed;

final class SpawnHandler extends EntityAction {
	@Override
	protected IProjectile createEntity(World world, PositionSource2 position) {
		ProjectileArrow arrow = new ProjectileArrow(world, position.getX(), position.getY(), position.getZ());
		arrow.pickupMode = 1;
		return arrow;
	}
}

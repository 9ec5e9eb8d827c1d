/*
 * Ignores particleId and param and builds a large explosion particle at the given position and
 * speed.
 */
package unnamed;

public class LargeExplosionParticleFactory implements EntityFactory2 {
	@Override
	public Particle createEntity(int particleId, World worldIn, double x, double y, double z, double xSpeed,
			double ySpeed, double zSpeed, int... param) {
		return new LargeExplosionParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
	}
}

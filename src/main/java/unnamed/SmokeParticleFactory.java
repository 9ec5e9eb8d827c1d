/*
 * Ignores particleId and param and builds a plain smoke particle at scale 1.
 */
package unnamed;

public class SmokeParticleFactory implements EntityFactory2 {
	@Override
	public Particle createEntity(int particleId, World worldIn, double x, double y, double z, double xSpeed,
			double ySpeed, double zSpeed, int... param) {
		return new SmokeParticle2(worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
	}
}

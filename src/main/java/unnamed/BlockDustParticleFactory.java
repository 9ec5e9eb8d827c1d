/*
 * Builds a block dust particle for the state id in param[0], so param must be non-empty, and runs
 * initPosition on it.
 */
package unnamed;

public class BlockDustParticleFactory implements EntityFactory2 {
	@Override
	public Particle createEntity(int particleId, World worldIn, double x, double y, double z, double xSpeed,
			double ySpeed, double zSpeed, int... param) {
		return new BlockDustParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed,
				Block.getStateById(param[0])).initPosition();
	}
}

/*
 * Builds a smoke particle shifted toward blue-green, then advances its texture U. Red is scaled by
 * 0.3 and green by 0.8, so a grey of 0.75 becomes 0.225, 0.6 and 0.75.
 */
package unnamed;

public class ScaledSmokeParticleFactory implements EntityFactory2 {
	@Override
	public Particle createEntity(int particleId, World worldIn, double x, double y, double z, double xSpeed,
			double ySpeed, double zSpeed, int... param) {
		Particle particle = new SmokeParticle2(worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
		particle.setColor(particle.getRed() * 0.3F, particle.getGreen() * 0.8F, particle.getBlue());
		particle.advanceTextureU();
		return particle;
	}
}

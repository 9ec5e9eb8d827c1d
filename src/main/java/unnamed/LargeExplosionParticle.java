/*
 * A LargeParticle fixed at scale 2.5, with no behaviour of its own beyond that.
 */
package unnamed;

public class LargeExplosionParticle extends LargeParticle {
	protected LargeExplosionParticle(World worldIn, double posXIn, double posYIn, double posZIn, double motionXIn,
			double motionYIn, double motionZIn) {
		super(worldIn, posXIn, posYIn, posZIn, motionXIn, motionYIn, motionZIn, 2.5F);
	}
}

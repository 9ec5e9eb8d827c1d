/*
 * A short-lived smoke puff. The constructor damps the base motion, adds 0.4 of the given motion,
 * picks a grey shade, scales size and lifetime by scale and runs one tick. Each tick moves the
 * particle, fades green and blue, applies drag and a small downward pull. render grows the size
 * from zero up to initialSize.
 */
package unnamed;

public class SmokeParticle2 extends Particle {
	float initialSize;

	protected SmokeParticle2(World world, double x, double y, double z,
			double motionXIn, double motionYIn, double motionZIn) {
		this(world, x, y, z, motionXIn, motionYIn, motionZIn, 1.0F);
	}

	protected SmokeParticle2(World world, double x, double y, double z,
			double motionXIn, double motionYIn, double motionZIn, float scale) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		// Whatever motion the base constructor set is cut to about a tenth before the caller's
		// motion is added.
		this.motionX *= 0.10000000149011612D;
		this.motionY *= 0.10000000149011612D;
		this.motionZ *= 0.10000000149011612D;
		this.motionX += motionXIn * 0.4D;
		this.motionY += motionYIn * 0.4D;
		this.motionZ += motionZIn * 0.4D;

		// The grey shade lies between 0.6 and 0.9.
		this.red = this.green = this.blue = (float) (Math.random() * 0.30000001192092896D + 0.6000000238418579D);
		this.size *= 0.75F;
		this.size *= scale;

		// Saved because render overwrites size every frame from this value.
		this.initialSize = this.size;
		// The divisor lies in [0.6, 1.4), giving 4 to 10 ticks after truncation. scale then
		// multiplies it, so 8 ticks at scale 2.5 becomes 20.
		this.lifetime = (int) (6.0D / (Math.random() * 0.8D + 0.6D));
		this.lifetime = (int) ((float) this.lifetime * scale);
		this.noClip = false;
		this.setTextureIndex(65);
		this.tick();
	}

	@Override
	public void tick() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;

		// age is compared before it is incremented. setDead does not end this tick, so the
		// particle still moves once more.
		if (this.age++ >= this.lifetime) {
			this.setDead();
		}

		this.move(this.motionX, this.motionY, this.motionZ);
		this.green = (float) (this.green * 0.96D);
		this.blue = (float) (this.blue * 0.9D);
		this.motionX *= 0.699999988079071D;
		this.motionY *= 0.699999988079071D;
		this.motionZ *= 0.699999988079071D;
		this.motionY -= 0.019999999552965164D;

		// On the ground, horizontal motion is damped twice per tick, to 0.49 of its value.
		if (this.onGround) {
			this.motionX *= 0.699999988079071D;
			this.motionZ *= 0.699999988079071D;
		}
	}

	@Override
	public void render(VertexBuilder2 buffer, Entity entity, float partialTicks, float rotationX,
			float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		// grows quickly to full size over the first ticks of its life
		float sizeFactor = MathHelper.clamp(((float) this.age + partialTicks) / (float) this.lifetime * 32.0F, 0.0F, 1.0F);
		// The factor reaches 1 once age plus partialTicks reaches lifetime/32: with a lifetime of
		// 8, that is a quarter tick in.
		this.size = this.initialSize * sizeFactor;
		super.render(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY,
				rotationXZ);
	}
}

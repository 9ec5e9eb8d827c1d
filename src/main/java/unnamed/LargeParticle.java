package unnamed;

/**
 * Grey smoke that rises and steps its cell through the smoke frames, 7 down to 0, over its age.
 * The scale sizes the puff and stretches its life (1 for smoke, 2.5 for large smoke).
 */
public class LargeParticle extends Particle {
	float initialSize;

	protected LargeParticle(World world, double x, double y, double z, double motionXIn, double motionYIn,
			double motionZIn, float scale) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		// A tenth of the base class's random drift, plus the given motion.
		this.motionX = this.motionX * 0.1D + motionXIn;
		this.motionY = this.motionY * 0.1D + motionYIn;
		this.motionZ = this.motionZ * 0.1D + motionZIn;
		// Grey shade from 0 up to just under 0.3.
		this.red = this.green = this.blue = (float) (Math.random() * 0.30000001192092896D);
		this.size *= 0.75F * scale;
		this.initialSize = this.size;
		// 8 to 40 ticks before scaling, never zero.
		this.lifetime = (int) (8.0D / (Math.random() * 0.8D + 0.2D) * scale);
		this.noClip = false;
		this.setTextureIndex(7);
	}

	@Override
	public void tick() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		if (this.age++ >= this.lifetime) {
			this.setDead();
		}
		// From frame 7 when young down to frame 0 at the end of its life.
		this.setTextureIndex(7 - this.age * 8 / (this.lifetime + 1));
		this.motionY += 0.004D;
		this.move(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.96D;
		this.motionY *= 0.96D;
		this.motionZ *= 0.96D;
		if (this.onGround) {
			this.motionX *= 0.7D;
			this.motionZ *= 0.7D;
		}
	}

	@Override
	public void render(VertexBuilder2 buffer, Entity entity, float partialTicks, float rotationX, float rotationZ,
			float rotationYZ, float rotationXY, float rotationXZ) {
		// Grows to full size over the first 1/32 of its life.
		this.size = this.initialSize * MathHelper.clamp(((float) this.age + partialTicks) / (float) this.lifetime * 32.0F, 0.0F, 1.0F);
		super.render(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
	}
}

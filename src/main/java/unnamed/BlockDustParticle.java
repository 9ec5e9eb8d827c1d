/*
 * A particle that shows a small piece of a block's texture. The constructor takes the block
 * state's particle sprite, its gravity and a grey base colour. initPosition or withPos then
 * records a block position and tints the colour by the block's colour. render draws a quad spanned
 * by the supplied rotation vectors, using a quarter-by-quarter sub-square of the sprite chosen by
 * spinX and spinY. getBrightnessForRender falls back to world light at the recorded position when
 * the inherited brightness is zero.
 */
package unnamed;

public class BlockDustParticle extends Particle {
	/**
	 * Assigned only by initPosition or withPos; getBrightnessForRender reads it to look up world
	 * light.
	 */
	private BlockPos blockPos;
	private final BlockState2 blockState;

	@Override
	public void render(VertexBuilder2 buffer, Entity entity, float partialTicks, float rotationX,
			float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		// Without a sprite, the UVs address a cell in a 16-wide grid, offset a quarter cell per
		// spin step; the span 0.015609375 is just under a quarter of one 1/16 cell.
		float minU = (this.textureU + this.spinX / 4.0F) / 16.0F;
		float maxU = minU + 0.015609375F;
		float minV = (this.textureV + this.spinY / 4.0F) / 16.0F;
		float maxV = minV + 0.015609375F;
		float scale = 0.1F * this.size;

		if (this.sprite != null) {
			// With a sprite, each axis takes one quarter of the sprite's 0–16 range: spinX 2 gives
			// U from 8 to 12.
			minU = this.sprite.getInterpolatedU(this.spinX / 4.0F * 16.0F);
			maxU = this.sprite.getInterpolatedU((this.spinX + 1.0F) / 4.0F * 16.0F);
			minV = this.sprite.getInterpolatedV(this.spinY / 4.0F * 16.0F);
			maxV = this.sprite.getInterpolatedV((this.spinY + 1.0F) / 4.0F * 16.0F);
		}

		// Positions are interpolated between the previous and current tick by partialTicks and
		// made relative to the camera.
		float renderX = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - Particle.cameraX);
		float renderY = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - Particle.cameraY);
		float renderZ = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - Particle.cameraZ);
		int brightness = this.getBrightnessForRender(partialTicks);
		// The high 16 bits go to skyLight and the low 16 bits to blockLight: 0x00F000A0 gives 240
		// and 160.
		int skyLight = brightness >> 16 & 65535;
		int blockLight = brightness & 65535;
		// Each corner is the centre plus or minus the rotation vectors times scale, emitted with
		// UV corners (minU,maxV), (minU,minV), (maxU,minV), (maxU,maxV) in that order.
		buffer.setVertexPosition((double) (renderX - rotationX * scale - rotationXY * scale),
				(double) (renderY - rotationZ * scale),
				(double) (renderZ - rotationYZ * scale - rotationXZ * scale)).setTexCoord(minU, maxV)
				.setColorFloat(this.red, this.green, this.blue, 1.0F).setTexCoordRaw(skyLight, blockLight).beginVertex();
		buffer.setVertexPosition((double) (renderX - rotationX * scale + rotationXY * scale),
				(double) (renderY + rotationZ * scale),
				(double) (renderZ - rotationYZ * scale + rotationXZ * scale)).setTexCoord(minU, minV)
				.setColorFloat(this.red, this.green, this.blue, 1.0F).setTexCoordRaw(skyLight, blockLight).beginVertex();
		buffer.setVertexPosition((double) (renderX + rotationX * scale + rotationXY * scale),
				(double) (renderY + rotationZ * scale),
				(double) (renderZ + rotationYZ * scale + rotationXZ * scale)).setTexCoord(maxU, minV)
				.setColorFloat(this.red, this.green, this.blue, 1.0F).setTexCoordRaw(skyLight, blockLight).beginVertex();
		buffer.setVertexPosition((double) (renderX + rotationX * scale - rotationXY * scale),
				(double) (renderY - rotationZ * scale),
				(double) (renderZ + rotationYZ * scale - rotationXZ * scale)).setTexCoord(maxU, maxV)
				.setColorFloat(this.red, this.green, this.blue, 1.0F).setTexCoordRaw(skyLight, blockLight).beginVertex();
	}

	@Override
	public int getRenderType() {
		return 1;
	}

	/**
	 * Tints by the state's render colour unless the block is AIR. Each channel is multiplied by
	 * its byte over 255, so 0x7FB238 turns the starting red 0.6 into about 0.30. Calling this and
	 * withPos both compounds the tint.
	 */
	public BlockDustParticle initPosition() {
		this.blockPos = new BlockPos(this.posX, this.posY, this.posZ);
		BlockState2 state = this.blockState;
		Block block = state.getBlock();

		if (block == Blocks.AIR) {
			return this;
		} else {
			int color = block.getRenderColor(this.blockState);
			this.red *= (color >> 16 & 255) / 255.0F;
			this.green *= (color >> 8 & 255) / 255.0F;
			this.blue *= (color & 255) / 255.0F;
			return this;
		}
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		// Uses the inherited brightness unless it is zero. Only then does it fall back to the
		// world's combined light at blockPos, or 0 if that position is not loaded.
		int brightness = super.getBrightnessForRender(partialTicks);
		int blockBrightness = 0;

		if (this.world.isLoaded(this.blockPos)) {
			blockBrightness = this.world.getCombinedLight(this.blockPos, 0);
		}

		return brightness == 0 ? blockBrightness : brightness;
	}

	/**
	 * Starts every colour channel at 0.6 and halves the inherited size. The sprite is the texture
	 * map's particle texture for the given state.
	 */
	protected BlockDustParticle(World world, double x, double y, double z,
			double motionXIn, double motionYIn, double motionZIn, BlockState2 state) {
		super(world, x, y, z, motionXIn, motionYIn, motionZIn);
		this.blockState = state;
		this.setSprite(Minecraft.getMinecraft().getEffectRenderer().getTextureMap()
				.getParticleTexture(state));
		this.gravity = state.getBlock().particleGravity;
		this.red = this.green = this.blue = 0.6F;
		this.size /= 2.0F;
	}

	/**
	 * Like initPosition, but stores the given position and tints with the block's colour
	 * multiplier for that world position instead of the state colour.
	 */
	public BlockDustParticle withPos(BlockPos pos) {
		this.blockPos = pos;
		BlockState2 state = this.blockState;
		Block block = state.getBlock();

		if (block == Blocks.AIR) {
			return this;
		} else {
			int color = block.colorMultiplier(this.world, pos);
			this.red *= (color >> 16 & 255) / 255.0F;
			this.green *= (color >> 8 & 255) / 255.0F;
			this.blue *= (color & 255) / 255.0F;
			return this;
		}
	}
}

/*
 * Draws a player-attached cosmetic model once its texture has been fetched: the first call starts
 * a download whose callback stores the result on the entity, and later calls bind that result and
 * render. The rigid parts (mainModel, rightModel or leftModel, and backModel) follow the head's
 * rotation, each in its own pushed matrix. A chain of textured rects is then posed from the
 * interpolated lag between a chased point on AbstractPlayerEntity and the player's position, plus
 * a walking bob. drawScaledRect and drawQuad send those rects through the shared BufferHolder.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class CapeRenderer extends ModelBiped {

	public void render(EntityPlayer entity, float partialTicks, int angle, ModelRenderer modelHead) {
		// Request the texture only once per entity
		if (entity.lastDamager == null && !entity.isFallFlying) {
			entity.isFallFlying = (0xa8f & ~0x7ffe) != 0;
			// The address is built from a table entry, the angle argument and a suffix; the
			// callback only stores its value, and nothing below is drawn until that value is
			// non-null.
			client.client.downloadImage(DownloadStrings.strings[0x61cd & 0x7dd & (0x13ec & 0x3fc)] + angle + Strings.strings[0x177e & 0x177f & (0x29bc & 0x71b6)], bytes -> {
				entity.lastDamager = bytes;
			});
		}

		if (entity.lastDamager != null) {
			client.getTextureManager().bindTexture(entity.lastDamager);
			// Outer matrix for the whole accessory; it is popped only at the end of this block, so
			// every part below inherits the height offset and head rotation.
			GlStateCache.pushMatrix();
			// With the OverlayModule setting on, the lift is partialTicks times the speed-state
			// scale; otherwise only sneaking shifts by partialTicks, and a standing player gets no
			// offset.
			if (OverlayModule.instance.beforeSetting.isEnabled()) {
				GlStateCache.translate3d(0.0, partialTicks * entity.getSpeedState().getScale(), 0.0);
			} else if (entity.isSneaking()) {
				GlStateCache.translate3f(0.0F, partialTicks, 0.0F);
			}

			// Head rotation is copied unless the entity has an active particleEmitter; the angles
			// go through Math.toDegrees before rotate, and Y is applied before X.
			if (entity.particleEmitter == null || !entity.particleEmitter.isActive()) {
				GlStateCache.rotate((float) Math.toDegrees(modelHead.rotateAngleY), 0.0F, 1.0F, 0.0F);
				GlStateCache.rotate((float) Math.toDegrees(modelHead.rotateAngleX), 1.0F, 0.0F, 0.0F);
			}
			// Each rigid part gets its own push/pop so its translate and scale do not leak into
			// the next part.
			GlStateCache.pushMatrix();
			GlStateCache.translate3d(-0.6289230769230768 * 0.4642857142857143, 0.5106382978723404 * -0.9987500000000001, 1.1111111111111112 * -0.2862);
			GlStateCache.scale3d(0.42915217391304344 * 2.4210526315789473, 1.0, 1.25 * 0.48);
			this.mainModel.render(partialTicks);
			GlStateCache.popMatrix();
			// Index i picks the side: 0 renders rightModel and any other value leftModel; i also
			// chooses the factor in the Z offset.
			for (int i = 0x4ab0 & 2; i < (0x453a & 0x42); ++i) {
				GlStateCache.pushMatrix();
				GlStateCache.rotate(12.380953F * 0.8076923F, -0.30120483F * 3.32F, 0.0F, 0.0F);
				GlStateCache.rotate(36.40449F * 2.4722223F, 0.0F, 1.0F, 0.0F);
				GlStateCache.translate3d(0.09105882352941176 * 0.9444444444444444, 1.150943396226415 * 0.04344262295081967, 0.0);
				GlStateCache.translate3d(-0.11327272727272727 * 2.357142857142857, -4.5625 * 0.1095890410958904, (i == 0 ? ~0x567e & 0x1025 : ~0 & ~0) * (-0.15876288659793816 * 1.7636363636363637) - 0.015441176470588234 * 0.9714285714285714);
				// Only the side matching this index gets the extra shift, turn about Y and X shift
				// before the shared scale.
				if (i == (0x219 & ~0x3e7a)) {
					GlStateCache.translate3d(0.0, 0.0, 0.7413793103448276 * 0.04046511627906976);
					GlStateCache.rotate(0.9767442F * 184.28572F, 0.0F, 1.0F, 0.0F);
					GlStateCache.translate3d(-0.31828125 * 1.5238095238095237, 0.0, 0.0);
				}
				GlStateCache.scale3d(6.602750000000001 * 0.16326530612244897, 1.0, 1.1500000000000001 * 0.43478260869565216);
				GlStateCache.translate3d(0.6578947368421053 * -0.08664, 0.0, 0.0);
				((i == 0) ? this.rightModel : this.leftModel).render(partialTicks);
				GlStateCache.popMatrix();
			}

			GlStateCache.pushMatrix();
			GlStateCache.translate3d(0.7575757575757576 * -0.38676, 0.47297297297297297 * -0.8541714285714286, 1.0357142857142858 * 0.27999999999999997);
			GlStateCache.rotate(2.6923077F * 1.8571428F, 1.925F * -0.5194805F, 0.0F, 0.0F);
			GlStateCache.scale3d(0.5108695652173914 * 2.0337872340425527, 1.0, 0.22388059701492538 * 2.2333333333333334);
			GlStateCache.rotate(0.53846157F * 334.2857F, 0.0F, 1.0F, 0.0F);
			GlStateCache.translate3d(-0.048534482758620684 * 11.6, 0.0, 0.0);
			GlStateCache.translate3d(0.0, 0.0, 0.18292682926829268 * -0.328);
			this.backModel.render(partialTicks);
			GlStateCache.popMatrix();

			// This matrix holds the swaying rects and is popped just before the outer one; the
			// cast requires the entity to be an AbstractPlayerEntity, otherwise a
			// ClassCastException is thrown.
			GlStateCache.pushMatrix();
			AbstractPlayerEntity playerState = (AbstractPlayerEntity) entity;
			// The sway uses the client's timer partial tick, not the partialTicks parameter, which
			// above serves only as an offset and model argument.
			float partialTick = client.timer.renderPartialTick;
			// Movement of the chased position relative to the player drives the sway
			double dx = playerState.prevCapeX + (playerState.capeX - playerState.prevCapeX) * partialTick - (playerState.prevPosX + (playerState.posX - playerState.prevPosX) * partialTick);
			// Each axis interpolates both the chased point and the player position by the same
			// partialTick before subtracting; prevCapeX 10, capeX 12, prevPosX 10, posX 11 and
			// partialTick 0.5 give 11 - 10.5 = 0.5.
			double dy = playerState.prevCapeY + (playerState.capeY - playerState.prevCapeY) * partialTick - (playerState.prevPosY + (playerState.posY - playerState.prevPosY) * partialTick);
			double dz = playerState.prevCapeZ + (playerState.capeZ - playerState.prevCapeZ) * partialTick - (playerState.prevPosZ + (playerState.posZ - playerState.prevPosZ) * partialTick);
			float yaw = playerState.prevHeadYaw + (playerState.headYaw - playerState.prevHeadYaw) * partialTick;
			// cosYaw and the negated sinYaw come from the interpolated head yaw scaled by constant
			// factors; together they turn the horizontal offset into the player's facing frame.
			double cosYaw = MathHelper.cos(yaw * (4.8619885F * 0.64615387F) / (1440.0F * 0.125F));
			double sinYaw = -MathHelper.sin(yaw * (16.8F * 0.18699957F) / (110.117645F * 1.6346154F));
			// Vertical movement is scaled and passed to MathHelper.clamp(value, min, max), so a
			// fast fall or jump cannot push this term past those bounds.
			float clamped = MathHelper.clamp((float) dy * (170.0F * 0.05882353F), 1.5833334F * -3.7894735F, 0.7619048F * 42.0F);
			// sway is the offset projected on the facing direction and lateral the perpendicular
			// part, each multiplied by a constant gain.
			float sway = (float) (dx * cosYaw + dz * sinYaw) * (24.468084F * 4.0869565F);
			float lateral = (float) (dx * sinYaw - dz * cosYaw) * (1.6808511F * 59.49367F);
			// Negative sway is dropped, so the rects only swing to one side of their rest pose.
			if (sway < 0.0F) {
				sway = 0.0F;
			}

			// Past the threshold only a fraction of the excess is added on top of a base value, so
			// large movement keeps raising sway, but more slowly.
			if (sway >= 2.1111112F * 61.578945F) {
				sway = 0.75757575F * 171.6F + (sway - 2.1111112F * 61.578945F) * (0.4076923F * 0.49056605F);
			}

			float fovBlend = playerState.prevFovModifier + (playerState.fovModifier - playerState.prevFovModifier) * partialTick;
			// flutter adds to the clamped vertical term a cosine of the interpolated distance
			// walked, with its amplitude weighted by the interpolated fovModifier, so the rects
			// bob while walking.
			float flutter = clamped + MathHelper.cos((playerState.prevDistanceWalked + (playerState.distanceWalked - playerState.prevDistanceWalked) * partialTick) * (7.3F * 0.8219178F)) * (41.513515F * 0.7708333F) * fovBlend;
			GlStateCache.translate3d(0.0, -0.13695652173913045 * 2.0444444444444443, 0.09142857142857143 * 3.5);
			double size = 0.09622641509433962 * 0.6235294117647059;
			GlStateCache.scale3d(size, size, size);
			// The negative X factor mirrors everything drawn below, left to right.
			GlStateCache.scale3f(0.96153843F * -1.0400001F, 1.0F, 1.0F);
			GlStateCache.pushMatrix();
			GlStateCache.translate3d(-2.5625 * 0.1951219512195122, -9.6 * 0.052083333333333336, 0.22666666666666668 * 0.8823529411764706);
			drawScaledRect(0.0, 0.0, 0.0, 640.0 * 0.1, 1.1176470588235294 * 11.452631578947368, 0.926829268292683 * 17.263157894736842, 1.0, 1.0, 3.0714285F * 0.35813954F);
			GlStateCache.popMatrix();
			// Each i is one chain, offset along X by i times a constant; its tilt about X combines
			// a fixed angle, half the sway and the flutter, and lateral splits into opposite Z and
			// Y turns.
			for (int i = 0x4c24 & 0x100; i < (0x102a & 0x547); ++i) {
				GlStateCache.pushMatrix();
				GlStateCache.translate3d(i * (0.6521739130434783 * -1.9933333333333334) + 3.0384615384615383 * 0.049367088607594936, 0.0, 0.0);
				GlStateCache.rotate(16.545454F * 0.36263737F + sway / 2.0F + flutter, 1.0F, 0.0F, 0.0F);
				GlStateCache.rotate(-lateral / 2.0F, 0.0F, 0.0F, 1.0F);
				GlStateCache.rotate(lateral / 2.0F, 0.0F, 1.0F, 0.0F);
				// No push/pop happens inside this loop, so each segment's rotations and
				// translations stack on the previous segment's and the chain bends further with
				// each step.
				for (int j = 0x1003 & 0x150; j < (~0x5af8 & 0x83); ++j) {
					// depthScale is 1 at zero sway and grows linearly with it, stretching each
					// segment's offset; it is the same for every j.
					double depthScale = 1.0 + sway / (63.15789473684211 * 2.533333333333333);
					// Each segment turns about Z by j times a constant, with the sign chosen by
					// comparing j modulo a constant to a value picked by i.
					GlStateCache.rotate(j * (~0x6be9 & 0x6a4c) * (j % (0x992 & 0x4002) == (i == 0 ? 0 : ~0x1e3e & 1) ? 0x2013 & 1 : ~0 & ~0), 0.0F, 0.0F, 1.0F);
					GlStateCache.translate3d(0.0, 0.0, j / (1.4375 * 34.78260869565217));
					// The i test flips the sign of the X step per chain, mirroring the two chains,
					// while the Y and Z steps grow with j.
					GlStateCache.translate3d(j / (-2.8421052631578947 * 1.4074074074074074) * (i == 0 ? ~0 & ~0 : 0x481 & ~0x5eb8) * depthScale, j / (1.360655737704918 * 2.9397590361445785) * depthScale, 0.0);
					GlStateCache.rotate(sway * (i == 0 ? ~0 & ~0 : 0x40f & 0xb01) / (0.9255319F * 21.609196F), 0.0F, 0.0F, 1.0F);
					GlStateCache.rotate(flutter * (i == 0 ? ~0 & ~0 : 0x2c15 & 0x1029), 0.0F, 0.0F, 1.0F);
					// The two branches pass a different u offset to drawScaledRect, so the chains
					// sample different regions of the bound texture.
					if (i == (~0x7ff8 & 0x4241)) {
						drawScaledRect(0.0, 0.0, 2.7636363636363637 * 88.0, 0.0, 569.6 * 0.02247191011235955, 55.11111111111111 * 0.2903225806451613, 1.0, 1.0, 0.73333335F * 1.5F);
					} else {
						drawScaledRect(0.0, 0.0, 0.0, 0.0, 60.0 * 0.21333333333333335, 0.6333333333333333 * 25.263157894736842, 1.0, 1.0, 0.2580645F * 4.2625003F);
					}
				}
				GlStateCache.popMatrix();
			}
			GlStateCache.popMatrix();
			GlStateCache.popMatrix();
		}
	}


	/**
	 * All four parts are built once in the constructor and share one texture size.
	 */
	private final ModelRenderer mainModel;
	private final ModelRenderer rightModel;
	private final ModelRenderer leftModel;
	private final ModelRenderer backModel;
	private final Minecraft client;

	/**
	 * Emits one quad in the z = 0 plane with corners (x, y+height), (x+width, y+height), (x+width,
	 * y), (x, y); each texture coordinate is the same offset from (u, v) times uScale or vScale,
	 * and the shared buffer is flushed at once, so each call is its own draw.
	 */
	private void drawQuad(double x, double y, double u, double v, double width, double height) {
		float uScale = 0.0063920454F * 0.6111111F;
		float vScale = 0.0027825343F * 1.4038461F;
		BufferHolder holder = BufferHolder.getSharedInstance();
		VertexBuilder2 builder = holder.getBuffer();
		builder.begin(GL11.GL_QUADS, VertexFormats2.POSITION_TEX);
		builder.setVertexPosition(x + 0.0, y + height, 0.0).setTexCoord((float) (u + 0.0) * uScale, (float) (v + height) * vScale).beginVertex();
		builder.setVertexPosition(x + width, y + height, 0.0).setTexCoord((float) (u + width) * uScale, (float) (v + height) * vScale).beginVertex();
		builder.setVertexPosition(x + width, y + 0.0, 0.0).setTexCoord((float) (u + width) * uScale, (float) (v + 0.0) * vScale).beginVertex();
		builder.setVertexPosition(x + 0.0, y + 0.0, 0.0).setTexCoord((float) (u + 0.0) * uScale, (float) (v + 0.0) * vScale).beginVertex();
		holder.flushBuffer();
	}

	/**
	 * Scales by drawWidth/width and drawHeight/height so a width-by-height rect lands as drawWidth
	 * by drawHeight, and divides x and y by the scale so the quad still starts at the given point;
	 * for width 12 and drawWidth 1, scaleX is 1/12.
	 */
	public void drawScaledRect(double x, double y, double u, double v, double width, double height, double drawWidth, double drawHeight, float alpha) {
		GL11.glPushMatrix();
		double scaleX = drawWidth / width;
		double scaleY = drawHeight / height;
		GL11.glScaled(scaleX, scaleY, 0.0);
		// Only alpha of at most 1 enables alpha test and blending with that alpha, and both are
		// disabled after the quad; larger values leave that state untouched.
		if (alpha <= 1.0F) {
			GlStateCache.enableAlphaTest();
			GlStateCache.enableBlend();
			GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, alpha);
		}
		drawQuad(x / scaleX, y / scaleY, u, v, x / scaleX + width - x / scaleX, y / scaleY + height - y / scaleY);
		if (alpha <= 1.0F) {
			GlStateCache.disableAlphaTest();
			GlStateCache.disableBlend();
		}
		GL11.glPopMatrix();
	}

	/**
	 * All four parts use texWidth by texHeight, offset multiplies each part's second
	 * texture-offset coordinate, and each box starts at the part's origin.
	 */
	public CapeRenderer(Minecraft client) {
		this.client = client;
		int texWidth = 0x4116 & 0x2a14;
		int texHeight = 0x1098 & 0x6450;
		int offset = ~0x4c99 & 0x4064;
		this.mainModel = new ModelRenderer(this, 0x202 & 0x5484, 0x2000 & 0x4f10).setTextureSize(texWidth, texHeight).setTextureOffset(~0x37fe & 0x142, offset * (~0x6f7f & 0x67b));
		this.mainModel.addBox(0.0F, 0.0F, 0.0F, 0x19 & 0x249, 0xc3 & 0x2507, 0x2813 & ~0x7f5a);
		this.rightModel = new ModelRenderer(this, offset * (0x2453 & 0x4881), 0x5284 & 1).setTextureSize(texWidth, texHeight).setTextureOffset(0x2704 & 0x1a, offset * (0x5023 & 0x2801));
		this.rightModel.addBox(0.0F, 0.0F, 0.0F, 0x16d & 0x201b, 0x213 & 0x123, 0x2503 & 0x8c1);
		this.leftModel = new ModelRenderer(this, 0x2048 & 0x5c20, 0x56c1 & 0x12c).setTextureSize(texWidth, texHeight).setTextureOffset(0x3188 & 0x260, offset * (0x6a2 & ~0x7eed));
		this.leftModel.addBox(0.0F, 0.0F, 0.0F, ~0x73f6 & 0x229, 0x2213 & 0x5003, 0x2ca3 & 0x4309);
		this.backModel = new ModelRenderer(this, ~0x7faf & 0xd0c, 0x46c8 & 0x3020).setTextureSize(texWidth, texHeight).setTextureOffset(0x5200 & ~0x5f9e, offset * (0x24b3 & 0x907));
		this.backModel.addBox(0.0F, 0.0F, 0.0F, 0x10af & ~0x77b6, 0xf & 0x2303, 0x2009 & ~0x707c);
	}
}

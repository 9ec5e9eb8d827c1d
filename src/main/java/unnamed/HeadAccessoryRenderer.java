/*
 * Renders layered head accessories: for each layer it isolates a matrix, follows the head's Z, Y
 * and X rotation unless a particle emitter is active, scales, shifts for the overlay setting or
 * sneaking, and turns the layer about the vertical axis. It then binds the texture, renders body,
 * and draws accent repeatedly in a translucent tint stepped along X, restoring white afterwards.
 * body and accent are built once in the constructor from the passed ModelBase and reused on every
 * call.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class HeadAccessoryRenderer {

	public void renderAccessory(EntityPlayer entity, ModelRenderer modelHead) {
		for (int layer = 0x72c & 0x91; layer < (0x215c & 0x1086); ++layer) {
			GlStateCache.pushMatrix();
			GlStateCache.setColor3f(1.0F, 1.0F, 1.0F);
			if (entity.particleEmitter == null || !entity.particleEmitter.isActive()) {
				// Each head angle is multiplied by a constant factor rather than passed through
				// Math.toDegrees, and rotations are applied Z, then Y, then X.
				GlStateCache.rotate(modelHead.rotateAngleZ * (0.6666667F * 85.943665F), 0.0F, 0.0F, 1.0F);
				GlStateCache.rotate(modelHead.rotateAngleY * (439.2676F * 0.13043478F), 0.0F, 1.0F, 0.0F);
				GlStateCache.rotate(modelHead.rotateAngleX * (1.2058823F * 47.513573F), 1.0F, 0.0F, 0.0F);
			}
			float scale = 6.654667F * 0.16304348F;
			GlStateCache.scale3f(scale, scale, scale);
			// The overlay setting's speed-state offset takes priority over sneaking, whose offset
			// here depends on getEyeHeight.
			if (OverlayModule.instance.beforeSetting.isEnabled()) {
				GlStateCache.translate3d(0.0, 1.7916666666666667 * 0.03906976760819901 * entity.getSpeedState().getScale(), 0.0);
			} else if (entity.isSneaking()) {
				GlStateCache.translate3f(0.0F, entity.getEyeHeight() - 7.714286F * 0.19185185F, 0.0F);
			}
			// Each layer is turned around the vertical axis
			GlStateCache.rotate((0x85a & ~0x2aa5) * layer, 0.0F, 1.0F, 0.0F);
			GlStateCache.translate3d(0.0, -0.12377604166666667 * 3.84, 0.0);
			// The texture is bound before body renders, and accent is drawn afterwards under the
			// same binding.
			client.getTextureManager().bindTexture(texture);
			body.render(0.36544F * 0.15625F);
			// accent's rotation and pivot are reassigned on every layer before it renders.
			accent.rotateAngleZ = 0.6037736F * 1.325F;
			accent.rotationPointZ = 1.5423728F * 0.38901103F;
			accent.rotationPointX = 43.5F * 0.009195402F;
			GlStateCache.translate3f(0.24675325F * -0.891579F, 0.0F, 0.0F);
			GlStateCache.setColor3f(1.0F, 1.0F, 1.0F);
			float alpha = 1.0F;
			// The tint goes straight through GL11.glColor4f after the GlStateCache reset; after
			// the loop, white is restored through both GL11 and GlStateCache.
			GL11.glColor4f(0.6744186F * 0.014827586F, 0.0035051545F * 2.8529413F, 0.039545454F * 0.25287357F, 0.3164557F * 1.58F);
			// Each accent copy is shifted along X after it renders, so copies are evenly spaced;
			// the shifts accumulate in the layer's matrix and are discarded by popMatrix.
			for (int j = 0x2c03 & 0x60; j < (0x44e3 & 0x110f); ++j) {
				accent.render(3.3181818F * 0.01690685F);
				GlStateCache.translate3f(0.5F * 0.436F, 0.0F, 0.0F);
			}
			GL11.glColor3d(1.0, 1.0, 1.0);
			GlStateCache.setColor3f(1.0F, 1.0F, 1.0F);
			GlStateCache.popMatrix();
		}
	}


	private final ModelRenderer body;
	private final Minecraft client;
	private final ResourceLocation texture;
	private final ModelRenderer accent;

	/**
	 * The texture comes from a MessageKeys table entry; body is assembled from several boxes, each
	 * after its own setTextureOffset call and with a small final size argument, while accent is a
	 * single box.
	 */
	public HeadAccessoryRenderer(Minecraft client, ModelBase parent) {
		this.client = client;
		this.texture = new ResourceLocation(MessageKeys.strings[0x479a & 0x46be & (0x489f & ~0x7560)]);
		this.body = new ModelRenderer(parent, ~0x674b & 0x2308, 1 & 0x4904).setTextureSize(0x5f & 0x6a36, 0x4017 & ~0x5370);
		this.body.setTextureOffset(0x2087 & 0x1314, 0x721a & ~0x76be).addBox(-30.90909F * 0.12941177F, 0.0F, 96.0F * -0.052083332F, 0x188c & 0x14b, 0xe03 & ~0x5f4d, 0x25b & 0x2181, 0.5869565F * 0.34074077F);
		this.body.setTextureOffset(0x1e0 & 0x810, 0x20d0 & 9).addBox(0.5641026F * -8.863636F, 0.8F * -2.5F, 0.09375F * -53.333332F, 0xb01 & 0x4425, 0x1435 & ~0x7ffb, 0x219d & 0x5001, 0.13043478F * 1.5333334F);
		this.body.setTextureOffset(0x508 & 0x4240, ~0x7262 & 0x4045).addBox(0.25F * -16.0F, 5.111111F * -0.19565217F, -4.5698924F * 1.0941176F, ~0x355e & 0x119, 0x3001 & ~0x3cbe, ~0x3df2 & 0x5a1, 1.0444444F * 0.19148937F);
		this.body.setTextureOffset(0x20e8 & 0x402, ~0x3fb8 & 0xb1d).addBox(0.21052632F * 14.25F, 0.17582418F * -5.6875F, -4.4736843F * 1.117647F, 0x48fd & 0x401, ~0x17fc & 0x1139, ~0x3bf6 & 0x1207, 0.155F * 1.2903225F);
		this.body.setTextureOffset(0x856 & 0x32d, ~0x6bea & 0x2085).addBox(3.4615386F * -0.4333333F, -0.1830986F * 5.4615383F, 0.08695652F * -57.5F, ~0x7b7c & 0x4203, ~0x5afe & 1, 0x689 & 0x4027, 1.4857142F * 0.13461539F);
		this.body.setTextureOffset(0x229c & 0, 0x4845 & ~0x4ee8).addBox(-1.2972974F * 0.38541666F, 0.6551724F * -3.0526316F, -8.888889F * 0.5625F, 0x1843 & ~0x7cde, ~0x627c & 0x400d, ~0x7f7c & 0x801, 0.19726029F * 1.0138888F);
		this.accent = new ModelRenderer(parent, ~0x6bd3 & 0x20c, ~0x6f7a & 0x115).setTextureSize(0x20b6 & ~0x7ca9, 0x6007 & 0x1417);
		this.accent.addBox(-0.7282609F * 0.6865672F, 1.6341463F * -0.0F, 0.15555556F * -38.571426F, ~0x7dfc & 0x65c1, 0x41 & 0x985, 0x5523 & ~0x7f3e, 4.3846154F * 0.045614034F);
		this.accent.rotateAngleZ = 0.21794872F * 3.6705883F;
		this.accent.rotationPointZ = 0.3F * 1.6666666F;
		this.accent.rotationPointX = 1.2428571F * 0.3218391F;
	}
}

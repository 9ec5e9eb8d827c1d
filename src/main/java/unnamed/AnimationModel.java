/*
 * Draws a stack of cubes under one pushed matrix: an optional flat brim first, then a head cube, a
 * second smaller head cube and a smaller body cube. Each cube is tilted and spun further than the
 * one before it. The constructor builds the boxes and creates the brim only when hasBrim is set.
 */
package unnamed;

public class AnimationModel extends ModelBase {
	private final ModelRenderer body;
	private ModelRenderer hatBrim;
	private final ModelRenderer head = new ModelRenderer(this, PartStrings.strings[0x4ac & 0x4afd]);
	
	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		GlStateCache.pushMatrix();
		GlStateCache.scale3f(2.0F, 2.0F, 2.0F);
		GlStateCache.translate3f(0.0F, -0.5F, 0.0F);
		// The brim stays null unless hasBrim was set. It is drawn before the spin and lift, so it
		// stays still while the cubes turn.
		if (this.hatBrim != null) this.hatBrim.render(scale);
		// The limbSwingAmount argument is used as the spin angle about y. ageInTicks adds to the
		// upward lift on the next line.
		GlStateCache.rotate(limbSwingAmount, 0.0F, 1.0F, 0.0F);
		GlStateCache.translate3f(0.0F, 0.8F + ageInTicks, 0.0F);
		GlStateCache.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
		this.head.render(scale);
		float innerScale = 0.875F;
		// Scales compound: the second head draws at 0.875, and the body at 0.875 × 0.875 =
		// 0.765625 of the first cube's size.
		GlStateCache.scale3f(innerScale, innerScale, innerScale);
		GlStateCache.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
		GlStateCache.rotate(limbSwingAmount, 0.0F, 1.0F, 0.0F);
		this.head.render(scale);
		GlStateCache.scale3f(innerScale, innerScale, innerScale);
		GlStateCache.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
		GlStateCache.rotate(limbSwingAmount, 0.0F, 1.0F, 0.0F);
		this.body.render(scale);
		GlStateCache.popMatrix();
   }
	
	public AnimationModel(float scale, boolean hasBrim) {
		this.head.setTextureOffset(0, 0).addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8);
      this.body = new ModelRenderer(this, BoxStrings.strings[0x4377 & 0x23d6]);
      body.setTextureOffset(32, 0).addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8);
		if (hasBrim) {
			this.hatBrim = new ModelRenderer(this, BoxStrings.strings[~0x5ca0 & 0x3f7]);
			this.hatBrim.setTextureOffset(0, 16).addBox(-6.0F, 0.0F, -6.0F, 12, 4, 12);
      }

	}

}

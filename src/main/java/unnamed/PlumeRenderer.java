/*
 * Draws a plume model on a player's body part: render pushes a matrix, lifts it for the pose
 * setting or sneaking, follows the part's rotation, applies a fixed placement, then binds the
 * texture and renders the model chosen by the same animationIndex. The constructor fills the
 * texture table that this index reads.
 */
package unnamed;

public class PlumeRenderer {
	private final ModelLoader plumeModel;
	private final Minecraft client;

	private final ResourceLocation[] textures;

	public void render(EntityPlayer player, int animationIndex, ModelRenderer part) {
		GlStateCache.pushMatrix();
		// The overlay setting is checked first, so at most one vertical offset is applied;
		// sneaking matters only when the setting is off.
		if (OverlayModule.instance.beforeSetting.isEnabled()) {
			GlStateCache.translate3d(0, 0.19750000084085123 * 0.35443037974683544 * player.getPoseState().getVerticalOffset(), 0);
		} else if (player.isSneaking()) {
			GlStateCache.translate3f(0, player.getEyeHeight() - 53.28F * 0.027777778F, 0);
		}
		// Part rotations are copied in Z, Y, X order only while no particle emitter is active;
		// otherwise the plume keeps the unrotated frame.
		if (player.particleEmitter == null || !player.particleEmitter.isActive()) {
			GlStateCache.rotate(part.rotateAngleZ * (2.0263157F * 28.275839F), 0.0F, 0.0F, 1.0F);
			GlStateCache.rotate(part.rotateAngleY * (1.1896552F * 48.161667F), 0.0F, 1.0F, 0.0F);
			GlStateCache.rotate(part.rotateAngleX * (0.98039216F * 58.441692F), 1.0F, 0.0F, 0.0F);
		}
		GlStateCache.translate3d(0, 0, 0.04625 * 0.7567567567567568);
		GlStateCache.rotate(-442.7027F * 0.4065934F, 160.0F * 0.25F, 0, 0);
		GlStateCache.scale3f(1.0657895F * 0.06098765F,
				1.3380282F * 0.048578944F,
				0.083161764F * 0.7816092F);
		// animationIndex picks both the texture and the model, so it must be a valid index for
		// textures and for plumeModel.models.
		client.getTextureManager().bindTexture(textures[animationIndex]);
		plumeModel.models.get(animationIndex).render();
		// Popping here balances the push at the start, so these transforms never leak into later
		// drawing.
		GlStateCache.popMatrix();
	}

	public PlumeRenderer(Minecraft client) {
		this.plumeModel = new ModelLoader(client);
		this.client = client;
		textures = new ResourceLocation[0x4122 & ~0x4fbd];
		textures[~0x6eff & 0x602a] = new ResourceLocation(StringTable5.strings[~0x1821 & ~0x5c30 & (0x56ee & ~0x2913)]);
		textures[~0x5f6e & 5] = new ResourceLocation(StringTable5.strings[~0x5932 & ~0x7932 & (~0x5112 & 0xbff)]);
	}
}

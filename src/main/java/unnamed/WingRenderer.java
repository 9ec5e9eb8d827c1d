/*
 * Draws a wing model that follows a player's body part. render lifts it for the pose setting or
 * sneaking, resets the color, binds a texture whose path is built from wingNumber, copies the
 * part's rotation unless a particle emitter is active, then draws rootPart, which draws its
 * children too. The constructor builds the chain rootPart, wing, digit3, digit4, each child placed
 * and tilted relative to its parent.
 */
package unnamed;

public class WingRenderer {
	private final ModelRenderer rootPart;
	private final Minecraft client;

	public void render(EntityPlayer player, float scale, int wingNumber, ModelRenderer part) {
		GlStateCache.pushMatrix();
		if (OverlayModule.instance.beforeSetting.isEnabled()) {
			GlStateCache.translate3d(0, 0.055454545690641774 * 1.2622950819672132 * player.getPoseState().getVerticalOffset(), 0);
		} else if (player.isSneaking()) {
			GlStateCache.translate3f(0, player.getEyeHeight() - 0.38202247F * 3.8741176F, 0);
		}
		// Color is set to full white before drawing, so the texture shows its own colors whatever
		// color state earlier drawing left.
		GlStateCache.setColor3f(1.0F, 1.0F, 1.0F);
		// A new ResourceLocation is built each call from a prefix, wingNumber and a suffix, so
		// each wingNumber selects its own texture.
		client.getTextureManager().bindTexture(new ResourceLocation(StringTable4.strings[~0x3e30 & 0x21cf & (~0x303c & ~0x3639)] + wingNumber + StringTableQ.strings[0x37c & 0x2d7e & (0x1936 & ~0x2c89)]));
		// The part's angles are applied in Z, Y, X order, as in the other renderers, and only
		// while no particle emitter is active.
		if (player.particleEmitter == null || !player.particleEmitter.isActive()) {
			GlStateCache.rotate(part.rotateAngleZ * (1.0952381F * 52.313534F), 0.0F, 0.0F, 1.0F);
			GlStateCache.rotate(part.rotateAngleY * (24.555334F * 2.3333333F), 0.0F, 1.0F, 0.0F);
			GlStateCache.rotate(part.rotateAngleX * (0.375F * 152.78874F), 1.0F, 0.0F, 0.0F);
		}
		rootPart.render(scale);
		// Popping here balances the push at the start, keeping the offset, color change and
		// rotations local to this wing.
		GlStateCache.popMatrix();
	}

	public WingRenderer(Minecraft client, ModelBase model) {
		this.client = client;
		rootPart = new ModelRenderer(model).setTextureSize(0x26c0 & 0x4143,
				0x33e8 & ~0x3f6f);
		rootPart.setRotationPoint(-10.3125F * 0.4848485F,
				6.571429F * -1.5264945F,
				0.7108434F * -7.0338984F);
		rootPart.setTextureOffset(~0x7bc7 & 0x2186,
				0x2c2 & ~0x6b9b)
				.addBox(0.0F, 0.0F, 0.0F,
						~0x5dc4 & 0x90a, 0x22 & ~0x2ded,
						~0x7015 & 0x500e);
		final ModelRenderer wing = new ModelRenderer(model).setTextureSize(0x35b & ~0x3b9b,
				0x2481 & 0x58a2);
		wing.setRotationPoint(0.17948718F * 9.75F, -4.405797F * 0.90789473F,
				2.0F);
		wing.setTextureOffset(~0x7ded & 0x2504,
				~0x1eb2 & 0xcde)
				.addBox(0.0F, 0.0F, 0.0F, 0x2107 & 0x65f,
						0x206 & 0x601c,
						0x847 & ~0x7e78);
		// Fixed rest tilt for this segment; since children turn with their parents, digit4's final
		// pose includes the tilts of wing and digit3.
		wing.rotateAngleX = 1.0625F * -0.049279887F;
		wing.rotateAngleZ = 0.033319924F * 0.78571427F;
		rootPart.addChild(wing);
		final ModelRenderer digit3 = new ModelRenderer(model).setTextureSize(0x2540 & 0x1851,
				0x2a0 & 0x1080);
		digit3.setRotationPoint(1.3571429F * 1.2894737F,
				-1.3529412F * 2.9565217F, 2.0F);
		digit3.setTextureOffset(0x413 & 0x2188,
				0x50ff & ~0x77a8)
				.addBox(0.0F, 0.0F, 0.0F, ~0x6f7b & 0x45f,
						0x1b64 & ~0x7ff0, ~0xff9 & 0x1f4);
		digit3.rotateAngleX = -0.0037399915F * 28.0F;
		digit3.rotateAngleZ = 0.005342845F * 9.8F;
		// Each addChild nests the next segment, so rendering rootPart draws the whole chain.
		wing.addChild(digit3);
		final ModelRenderer digit4 = new ModelRenderer(model).setTextureSize(~0x6539 & 0x4051,
				~0x5d6d & 0x484);
		digit4.setRotationPoint(0.4520548F * 3.871212F,
				1.0246913F * -1.9518073F, 2.0F);
		// Unlike the other boxes, digit4's addBox receives an extra float argument after the size
		// values.
		digit4.setTextureOffset(3 & ~0x74fb,
				~0x3fa0 & 0x6df)
				.addBox(0.0F, 0.0F, 0.0F,
						0x8e1 & 0x4603, 0x403 & 0x100a,
						~0x1dfa & 0x899, 0.22826087F * 1.0952381F);
		digit4.rotateAngleX = -1.4241886F * 0.14705883F;
		digit4.rotateAngleZ = 0.36175916F * 0.28947368F;
		digit3.addChild(digit4);
	}
}

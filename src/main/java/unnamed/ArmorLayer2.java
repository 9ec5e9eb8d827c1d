/*
 * Draws an entity's armor pieces as a render layer over the model owned by a LayerOwner. render
 * walks slots 4 down to 1, and for each slot holding a BlockItem, renderArmorPiece picks the inner
 * or outer model, copies attributes from the owner's main model, lets the subclass pose it through
 * setArmorModel, binds a cached texture and draws it. Stacks reporting lore get an extra scrolling
 * glint pass over the same posed model.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public abstract class ArmorLayer2<T extends ModelBase> implements RenderLayer2<LivingEntity2>
{
	private final LayerOwner parentRenderer;
	private final float uvScaleX = 1.0F;
	private final float uvScaleY = 1.0F;
	private final float uvScaleZ = 1.0F;
	private final float baseScale = 1.0F;
	/**
	 * The subclass must fill both in initArmorModels, which the constructor calls; the same
	 * instance is reposed for every slot that maps to it.
	 */
	protected ModelBase outerModel;
	protected ModelBase innerModel;
	protected static final ResourceLocation enchantedItemGlint = new ResourceLocation(StringTable3.strings[0x46fd & ~0x6d82]);
	/**
	 * Static, so all instances share one ResourceLocation per distinct texture path; a lookup miss
	 * builds and stores it, and entries are never removed.
	 */
	private static final Map resourceCache = Maps.newHashMap();

	public ArmorLayer2(LayerOwner parentOwner)
	{
		this.parentRenderer = parentOwner;
		this.initArmorModels();
	}

	protected abstract void initArmorModels();

	protected abstract void setArmorModel(T model, int slot);

	protected ModelBase modifyArmorModel(LivingEntity2 trackedEntity, ItemStack stack, int referenceId, ModelBase model)
	{
		return model;
	}

	@Override
	public void render(LivingEntity2 trackedEntity, float age, float scale, float ticks, float posX, float posY, float posZ, float dist)
	{
		// One renderArmorPiece call per slot, from slot 4 down to slot 1; only slot 2 uses the
		// inner model.
		this.renderArmorPiece(trackedEntity, age, scale, ticks, posX, posY, posZ, dist, 4);
		this.renderArmorPiece(trackedEntity, age, scale, ticks, posX, posY, posZ, dist, 3);
		this.renderArmorPiece(trackedEntity, age, scale, ticks, posX, posY, posZ, dist, 2);
		this.renderArmorPiece(trackedEntity, age, scale, ticks, posX, posY, posZ, dist, 1);
	}

	@Override
	public boolean isTranslucent()
	{
		return false;
	}

	public ModelBase getArmorModel(int slot)
	{
		return this.isInnerArmorSlot(slot) ? this.innerModel : this.outerModel;
	}

	public ItemStack getArmorStack(final LivingEntity2 trackedEntity, int slot)
	{
		// Slots are 1-based here, so slot 4 reads index 3 and slot 1 reads index 0.
		return trackedEntity.getRenderViewEntity(slot - 1);
	}

	private boolean isInnerArmorSlot(int slot)
	{
		return slot == 2;
	}

	private void renderArmorPiece(LivingEntity2 trackedEntity, float age, float scale, float ticks, float posX, float posY, float posZ, float dist, int slot)
	{
		ItemStack stack = this.getArmorStack(trackedEntity, slot);

		// A null stack or a non-BlockItem item draws nothing, not even the glint.
		if (stack != null && stack.getItem() instanceof BlockItem)
		{
			BlockItem itemarmor = (BlockItem) stack.getItem();
			ModelBase t = this.getArmorModel(slot);
			t.setModelAttributes(this.parentRenderer.getMainModel());
			t.setLivingAnimations(trackedEntity, age, scale, ticks);
			this.setArmorModel((T) t, slot);
			boolean flag = this.isInnerArmorSlot(slot);

			// The base texture is bound unless the display is borderless and the debug flag is on;
			// then the model draws with whatever texture is already bound.
			if (!GameDisplay.isBorderless() || !FeatureFlags.isDebugEnabled())
				this.parentRenderer.bindTexture((this.getArmorTexture(itemarmor, flag)));

			ColorVariant articles = itemarmor.getVariant();
			int tint;
			float red;
			float green, blue;
			switch (articles)
			{
				// No break: VARIANT_1 draws tinted, then falls into the untinted case and draws
				// again, rebinding the second texture under the same condition as above. Example:
				// tint 0xA06540 gives red 160/255 ≈ 0.63, green 101/255 ≈ 0.40, blue 64/255 ≈
				// 0.25. An enum value with no case skips drawing.
				case VARIANT_1:
					tint = itemarmor.getTint(stack);
					red = (tint >> 16 & 255) / 255.0F;
					green = (tint >> 8 & 255) / 255.0F;
					blue = (tint & 255) / 255.0F;
					GlStateCache.setColor4f(1.0F * red, 1.0F * green, 1.0F * blue, 1.0F);
					t.render(trackedEntity, age, scale, posX, posY, posZ, dist);
					if (!GameDisplay.isBorderless() || !FeatureFlags.isDebugEnabled())
						this.parentRenderer.bindTexture(this.getArmorTextureLocation(itemarmor, flag, MessageKeys.strings[~0x6413 & 0x237e]));
				case VARIANT_2:
				case VARIANT_3:
				case VARIANT_4:
				case VARIANT_5:
					GlStateCache.setColor4f(1, 1, 1, 1);
					t.render(trackedEntity, age, scale, posX, posY, posZ, dist);
					break;
			}

			// The glint reuses model t as posed above, so it must come after setArmorModel.
			if (stack.hasLore())
				if (!GameDisplay.isBorderless() || !FeatureFlags.isLegacyMode())
					this.renderEnchantedGlint(trackedEntity, t, age, scale, ticks, posX, posY, posZ, dist);
		}
	}

	private ResourceLocation getArmorTexture(BlockItem armor, boolean legs)
	{
		return this.getArmorTextureLocation(armor, legs, null);
	}

	private ResourceLocation getArmorTextureLocation(BlockItem armor, boolean legs, String type)
	{
		// The inner slot puts 2 in the path and every other slot 1; a null type selects a fixed
		// table string, otherwise type is formatted into the path.
		String s = String.format(StringTable5.strings[0x7dd & 0x43ff], armor.getVariant().getName(), legs ? 2 : 1,
				type == null ? StringTableQ.strings[0x2517 & ~0x7fea] : String.format(StringTable5.strings[0x7de & 0x23ff], type));
		ResourceLocation location = (ResourceLocation) resourceCache.get(s);

		if (location == null)
		{
			location = new ResourceLocation(s);
			resourceCache.put(s, location);
		}

		return location;
	}

	private void renderEnchantedGlint(final LivingEntity2 trackedEntity, ModelBase model, float age, float scale, float ticks, float posX, float posY, float posZ, float dist)
	{
		if (ClientSettings.options.showOutline.isEnabled() && (!GameDisplay.isBorderless() || FeatureFlags.isModernMode()))
		{
			if (GameDisplay.isInLauncher() && FormatText.enabled)
				return;
			float f = (float)trackedEntity.ticksExisted + ticks;
			this.parentRenderer.bindTexture(enchantedItemGlint);
			if (GameDisplay.isInLauncher())
				FormatText.beginGlint();
			GlStateCache.enableBlend();
			GlStateCache.setDepthFunc(514);
			GlStateCache.setDepthMask(false);
			float f1 = 0.5F;
			GlStateCache.setColor4f(f1, f1, f1, 1.0F);

			// Two passes with opposite tilt: pass 0 rotates 30° and scrolls 0.001 × 20 = 0.02 per
			// tick, pass 1 rotates −30° and scrolls (0.001 + 0.003) × 20 = 0.08 per tick, both
			// tinted by the slider's RGB scaled by 0.76.
			for (int i = 0; i < 2; ++i)
			{
				GlStateCache.disableLighting();
				GlStateCache.setBlendFunc(768, 1);
				float f2 = 0.76F;
				int btnContainer = ConfigModule.instance.leftSlider.getColorValue();
				float btnContainer_red = (float)(btnContainer >> 16 & 255) / 255.0F;
				float btnContainer_green = (float)(btnContainer >> 8 & 255) / 255.0F;
				float btnContainer_blue = (float)(btnContainer & 255) / 255.0F;
				GlStateCache.setColor4f(btnContainer_red * f2, btnContainer_green * f2, btnContainer_blue * f2, 1.0F);
				GlStateCache.setMatrixMode(5890);
				GlStateCache.loadIdentity();
				float f3 = 0.33333334F;
				GlStateCache.scale3f(f3, f3, f3);
				GlStateCache.rotate(30.0F - (float)i * 60.0F, 0.0F, 0.0F, 1.0F);
				GlStateCache.translate3f(0.0F, f * (0.001F + (float)i * 0.003F) * 20.0F, 0.0F);
				GlStateCache.setMatrixMode(5888);
				model.render(trackedEntity, age, scale, posX, posY, posZ, dist);
			}

			// Resets the matrix the loop scaled, rotated and translated, then restores lighting,
			// depth writes, depth function and blending changed above.
			GlStateCache.setMatrixMode(5890);
			GlStateCache.loadIdentity();
			GlStateCache.setMatrixMode(5888);
			GlStateCache.enableLighting();
			GlStateCache.setDepthMask(true);
			GlStateCache.setDepthFunc(515);
			GlStateCache.disableBlend();
			if (GameDisplay.isInLauncher())
				FormatText.endGlint();
		}
	}
}

/*
 * Picks a PanickyAnimal's texture from its name and its variant, using a caller-supplied model and
 * shadow. The cast in getEntityTexture means only that type can be drawn.
 */
package unnamed;

public class ProjectileRenderer extends LeashedEntityRenderer {
	private static final ResourceLocation TEXTURE_DEFAULT = new ResourceLocation(StringTable5.strings[~0x2882 & 0x235f]);
	private static final ResourceLocation TEXTURE_VARIANT_1 = new ResourceLocation(StringTable5.strings[0x235f & 0x43de]);
	private static final ResourceLocation TEXTURE_VARIANT_2 = new ResourceLocation(StringTable5.strings[0x435f & 0x37f]);
	private static final ResourceLocation TEXTURE_VARIANT_3 = new ResourceLocation(StringTable5.strings[0xb6a & 0x53f6]);
	private static final ResourceLocation TEXTURE_VARIANT_4 = new ResourceLocation(StringTable5.strings[~0x3c93 & 0x27f0]);
	private static final ResourceLocation TEXTURE_VARIANT_5 = new ResourceLocation(StringTable5.strings[~0x2886 & 0x363]);
	private static final ResourceLocation TEXTURE_VARIANT_99 = new ResourceLocation(StringTable5.strings[0x2364 & ~0x341b]);
	private static final ResourceLocation TEXTURE_NAMED = new ResourceLocation(StringTable5.strings[0x363 & 0x3e3]);

	public ProjectileRenderer(RenderManager renderManager, ModelBase model, float shadowSize) {
		super(renderManager, model, shadowSize);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getEntityTexture((PanickyAnimal) entity);
	}

	protected ResourceLocation getEntityTexture(PanickyAnimal animal) {
		// A stripped name equal to the table string overrides the variant. A null stripped name
		// falls through to the variant switch.
		String s = ActionTarget.stripFormatting(animal.getName());
		if (s != null && s.equals(StringTable5.strings[~0x7ca3 & 0x3dc])) {
			return TEXTURE_NAMED;
		} else {
			// Variants 0 to 5 and 99 each have their own texture. Any other value, such as 6 or
			// -1, reaches default and gets the variant 0 texture.
			switch(animal.getVariant()) {
				case 0:
				default:
					return TEXTURE_DEFAULT;
				case 1:
					return TEXTURE_VARIANT_1;
				case 2:
					return TEXTURE_VARIANT_2;
				case 3:
					return TEXTURE_VARIANT_3;
				case 4:
					return TEXTURE_VARIANT_4;
				case 5:
					return TEXTURE_VARIANT_5;
				case 99:
					return TEXTURE_VARIANT_99;
			}
		}
	}
}

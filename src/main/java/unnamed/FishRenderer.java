/*
 * Renders a cow with a caller-supplied model and shadow size. Every texture lookup casts to Cow
 * and returns one fixed texture, so other entity types throw ClassCastException.
 */
package unnamed;

public class FishRenderer extends LeashedEntityRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation(ItemKeys.strings[~0x7d66 & 0x178c]);

	public FishRenderer(RenderManager renderManager, ModelBase model, float shadowSize) {
		super(renderManager, model, shadowSize);
	}

	protected ResourceLocation getEntityTexture(Cow cow) { return TEXTURE; }

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getEntityTexture((Cow)entity);
	}
}

/*
 * Renders a DyeableAnimal with a caller-supplied model and shadow, one fixed base texture and a
 * TextureLayerRenderer on top. getEntityTexture casts to DyeableAnimal, so other entity types
 * throw ClassCastException.
 */
package unnamed;

public class CubeRenderer extends LeashedEntityRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation(StringPool.strings[0x473a & 0x36e]);

	protected ResourceLocation getEntityTexture(DyeableAnimal animal) {
		return TEXTURE;
	}

	public CubeRenderer(RenderManager renderManager, ModelBase model, float shadowSize) {
		super(renderManager, model, shadowSize);
		this.addLayer(new TextureLayerRenderer(this));
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getEntityTexture((DyeableAnimal) entity);
	}
}

package unnamed;

/**
 * After erasure, the (T) cast in getEntityTexture(Entity) checks only against LivingEntity.
 */
public class BoatRendererBase<T extends LivingEntity> extends LeashedEntityRenderer {
	private static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation(StringTable.strings[~0x7d05 & 0x1dfa]);
	protected ModelBiped model;
	protected float modelScale;

	public BoatRendererBase(RenderManager renderManager, ModelBiped model, float shadowSize) {
		// This delegates with model scale 1.0 and then adds a ItemOnHeadRenderer. The four-argument
		// form adds only the ChestLayer on model.head.
		this(renderManager, model, shadowSize, 1.0F);
		this.addLayer(new ItemOnHeadRenderer(this));
	}

	public BoatRendererBase(RenderManager renderManager, ModelBiped model, float shadowSize, float modelScale) {
		super(renderManager, model, shadowSize);
		this.model = model;
		this.modelScale = modelScale;
		this.addLayer(new ChestLayer(model.head));
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return getEntityTexture((T) entity);
	}

	protected ResourceLocation getEntityTexture(T mob) {
		return DEFAULT_TEXTURE;
	}
	
	@Override
	public void reset() { GlStateCache.translate3f(0.0F, 0.1875F, 0.0F); }

}

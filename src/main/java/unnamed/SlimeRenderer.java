/*
 * Renders a SlimeEntity through BoatRendererBase's three-argument constructor, which adds a chest
 * layer and an item-on-head layer. This constructor then adds another item-on-head layer and a
 * SlimeOuterLayer. Size-1 slimes get their own texture and a 1.2 scale.
 */
package unnamed;

public class SlimeRenderer extends BoatRendererBase {
	private static final ResourceLocation TEXTURE_DEFAULT = new ResourceLocation(StringTable.strings[0x29b & 0x608b]);
	private static final ResourceLocation TEXTURE_SIZE_ONE = new ResourceLocation(StringTable.strings[~0x6e73 & 0x269c]);

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) { return this.getEntityTexture((SlimeEntity)entity); }

	@Override
	protected ResourceLocation getEntityTexture(LivingEntity entity) { return this.getEntityTexture((SlimeEntity)entity); }

	public SlimeRenderer(RenderManager renderManager) {
		super(renderManager, new BoatModel(), 0.5F);
		this.addLayer(new ItemOnHeadRenderer(this));
		this.addLayer(new SlimeOuterLayer(this, this));
	}

	protected ResourceLocation getEntityTexture(SlimeEntity slime) {
		// Only size exactly 1 selects the alternate texture; every other size, including 0, uses
		// the default.
		return slime.getSlimeSize() == 1 ? TEXTURE_SIZE_ONE : TEXTURE_DEFAULT;
	}

	protected void scaleSlime(SlimeEntity slime, float partialTicks) {
		if (slime.getSlimeSize() == 1) {
			GlStateCache.scale3f(1.2F, 1.2F, 1.2F);
		}

	}

	@Override
	protected void onPreRender(LivingEntity2 entity, float partialTicks) {
		this.scaleSlime((SlimeEntity)entity, partialTicks);
	}

	/**
	 * Replaces the base offset with one that also shifts x by 0.09375.
	 */
	@Override
	public void reset() { GlStateCache.translate3f(0.09375F, 0.1875F, 0.0F); }
}

/*
 * Draws a cave spider through the spider renderer at 0.7 scale. The constructor shrinks the
 * inherited shadow by the same factor, every texture lookup returns one fixed texture, and the
 * pre-render hook scales the model evenly on all axes.
 */
package unnamed;

public class BabyMobRenderer extends SpiderRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation(ItemKeys.strings[0x288b & 0x1cd]);

	public BabyMobRenderer(RenderManager renderManager) {
		super(renderManager);
		this.shadowSize *= 0.7F;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) { return this.getEntityTexture((CaveSpider)entity); }

	@Override
	protected ResourceLocation getEntityTexture(Spider spider) { return this.getEntityTexture((CaveSpider)spider); }

	protected ResourceLocation getEntityTexture(CaveSpider spider) { return TEXTURE; }

	@Override
	protected void onPreRender(LivingEntity entity, float partialTicks) { this.onPreRender((CaveSpider)entity, partialTicks); }

	protected void onPreRender(CaveSpider spider, float partialTicks) { GlStateCache.scale3f(0.7F, 0.7F, 0.7F); }
}

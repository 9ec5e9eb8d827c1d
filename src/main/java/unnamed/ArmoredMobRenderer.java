/*
 * Renders a HeavyMob at a fixed uniform scale with one fixed texture, and adds a head-item layer
 * and an armor layer when constructed. The scale is applied to the model just before each render,
 * and the same factor enlarges or shrinks the shadow.
 */
package unnamed;

public class ArmoredMobRenderer extends LeashedEntityRenderer
{
	private final float scale;

	public ArmoredMobRenderer(RenderManager rendermanagerIn, ModelBase modelbaseIn, float shadowSizeIn, float scaleIn)
	{
		// The shadow is multiplied by the scale, so 0.5 at scale 2 gives 1.0.
		super(rendermanagerIn, modelbaseIn, shadowSizeIn * scaleIn);
		this.scale = scaleIn;
		this.addLayer(new ItemOnHeadRenderer(this));
		this.addLayer(new ArmorLayer(this, this));
	}

	protected void applyScale(HeavyMob heavyMob, float deltaTime)
	{
		GlStateCache.scale3f(this.scale, this.scale, this.scale);
	}

	@Override
	protected void onPreRender(LivingEntity2 entity, float deltaTime)
	{
		applyScale((HeavyMob) entity, deltaTime);
	}

	@Override
	public void reset()
	{
		GlStateCache.translate3f(0.0F, 0.1875F, 0.0F);
	}

	private static final ResourceLocation texture = new ResourceLocation((StringTable3.strings[386]));
	@Override
	protected ResourceLocation getEntityTexture(Entity entity)
	{
		return getTexture((HeavyMob) entity);
	}
	
	protected ResourceLocation getTexture(HeavyMob entity)
	{
		return texture;
	}
}

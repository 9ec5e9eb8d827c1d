/*
 * Renders a Ghast with a SpikedCoreModel, enlarges it before each render, and switches to a second
 * texture while the entity reports that it is charging.
 */
package unnamed;

public class CreeperRenderer2 extends LeashedEntityRenderer
{
	private static final ResourceLocation normalTexture;

	static
	{
		normalTexture = new ResourceLocation(ShaderStringTable.strings[910]);
	}

	private static final ResourceLocation chargedTexture;

	static
	{
		chargedTexture = new ResourceLocation(ShaderStringTable.strings[911]);
	}

	public CreeperRenderer2(RenderManager renderManagerIn)
	{
		super(renderManagerIn, new SpikedCoreModel(), 0.5F);
	}

	protected void applyScale(Ghast entitylivingbaseIn, float partialTickTime)
	{
		// With f fixed at 1, f1 and f2 both equal (8 + 1) / 2 = 4.5, so the model is scaled by 4.5
		// on every axis; the color is then reset to opaque white.
		float f = 1;
		float f1 = (8.0F + f) / 2.0F;
		float f2 = (8.0F + 1.0F / f) / 2.0F;
		GlStateCache.scale3f(f2, f1, f2);
		GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	protected void onPreRender(LivingEntity2 entityliving, float partialTickTime)
	{
		applyScale((Ghast) entityliving, partialTickTime);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity)
	{
		return getTexture((Ghast) entity);
	}

	protected ResourceLocation getTexture(Ghast entity)
	{
		return entity.isCharging() ? chargedTexture : normalTexture;
	}
}

/*
 * Renders a VillageDefender with a ModelHumanoidBig and a RotatingItemRenderer layer, and adds a
 * side-to-side roll after the base rotations while its limbs are swinging.
 */
package unnamed;

public class TiltingMobRenderer extends LeashedEntityRenderer
{
	public TiltingMobRenderer(RenderManager renderManagerIn)
	{
		super(renderManagerIn, new ModelHumanoidBig(), 0.5F);
		this.addLayer(new RotatingItemRenderer(this));
	}
	
	protected void applyTilt(VillageDefender entity, float partialTickTime, float rotationYaw, float eyeHeight)
	{
		super.applyRotations(entity, partialTickTime, rotationYaw, eyeHeight);

		if ((double) entity.limbSwingAmount >= 0.01D)
		{
			float f = 13.0F;
			float f1 = entity.limbSwing - entity.limbSwingAmount * (1.0F - eyeHeight) + 6.0F;
			// For non-negative f1, f2 is a triangle wave in [-1, 1] with period 13: f1 = 0 gives 1
			// and f1 = 6.5 gives -1, so the roll swings between +6.5 and -6.5 degrees.
			float f2 = (Math.abs(f1 % f - f * 0.5F) - f * 0.25F) / (f * 0.25F);
			GlStateCache.rotate(6.5F * f2, 0.0F, 0.0F, 1.0F);
		}
	}

	@Override
	protected void applyRotations(LivingEntity2 entitylivingbaseIn, float partialTickTime, float rotationYaw, float eyeHeight)
	{
		applyTilt((VillageDefender) entitylivingbaseIn, partialTickTime, rotationYaw, eyeHeight);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity)
	{
		return getTexture((VillageDefender) entity);
	}

	protected ResourceLocation getTexture(VillageDefender entity)
	{
		return texture;
	}
	
	private static final ResourceLocation texture = new ResourceLocation((StringTable2.strings[269]));
}

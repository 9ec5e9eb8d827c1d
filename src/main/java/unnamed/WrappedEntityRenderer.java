/*
 * Renders any entity as just its name tag, passing 64 to renderNameTag inside its own matrix push
 * and pop, then runs the base renderer and reports no texture.
 */
package unnamed;

public class WrappedEntityRenderer extends EntityRenderer2<Entity>
{

	public WrappedEntityRenderer(RenderManager renderManager)
	{
		super(renderManager);
	}

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		GlStateCache.pushMatrix();
		this.renderNameTag(entity, entity.getName(), x, y, z, 64);
		GlStateCache.popMatrix();
		super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity)
	{
		return null;
	}

}

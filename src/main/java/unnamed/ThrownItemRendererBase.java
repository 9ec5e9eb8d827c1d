package unnamed;

/**
 * Draws a thrown entity as the item it stands for, on a quad turned to face the camera.
 */
public class ThrownItemRendererBase<T extends Entity> extends EntityRenderer2<T>
{
	protected final Item item;
	private final MobRenderer itemRenderer;

	public ThrownItemRendererBase(RenderManager renderManager, Item item, MobRenderer itemRenderer)
	{
		super(renderManager);
		this.item = item;
		this.itemRenderer = itemRenderer;
	}

	@Override
	public void renderEntity(T entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		GlStateCache.pushMatrix();
		GlStateCache.translate3f((float) x, (float) y, (float) z);
		GlStateCache.enableRescaleNormal();
		// Yaw before pitch, as for the other camera-facing sprites.
		GlStateCache.rotate(-this.context.cameraYaw, 0.0F, 1.0F, 0.0F);
		GlStateCache.rotate(this.context.cameraPitch, 1.0F, 0.0F, 0.0F);
		this.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
		this.itemRenderer.renderItem(this.getItemStack(entity), TransformType.GROUND);
		GlStateCache.disableRescaleNormal();
		GlStateCache.popMatrix();
		super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
	}

	/** The stack drawn for the entity: one of the item. */
	public ItemStack getItemStack(T entity)
	{
		return new ItemStack(this.item);
	}

	@Override
	protected ResourceLocation getEntityTexture(T entity)
	{
		return TextureAtlas.TEXTURE_ATLAS_LOCATION;
	}
}

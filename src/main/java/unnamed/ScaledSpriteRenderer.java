/*
 * Draws an entity as one camera-facing quad textured with the atlas sprite for Items.PROJECTILE,
 * scaled uniformly by the value given at construction. The quad is built inside a pushed matrix
 * that is popped before the base renderer runs, so its translation, scale and rotations do not
 * carry over to the base renderer.
 */
package unnamed;

public class ScaledSpriteRenderer extends EntityRenderer2
{
	private final float scale;

	public ScaledSpriteRenderer(RenderManager renderManagerIn, float scale)
	{
		super(renderManagerIn);
		this.scale = scale;
	}

	/**
	 * Gets the texture for the sprite
	 */
	protected ResourceLocation getTexture(Element entity)
	{
		return TextureAtlas.TEXTURE_ATLAS_LOCATION;
	}

	/**
	 * Returns the texture that is bound by this Render.
	 */
	@Override
	protected ResourceLocation getEntityTexture(Entity entity)
	{
		return this.getTexture((Element) entity);
	}

	@Override
	public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		this.render((Element) entity, x, y, z, entityYaw, partialTicks);
	}

	public void render(Element entity, double x, double y, double z, float entityYaw, float partialTicks)
	{
		GlStateCache.pushMatrix();
		this.bindEntityTexture(entity);
		GlStateCache.translate3f((float) x, (float) y, (float) z);
		GlStateCache.enableRescaleNormal();
		GlStateCache.scale3f(this.scale, this.scale, this.scale);
		// The sprite's U0/U1 and V0/V1 bound its cell in the texture atlas; V1 is mapped to the
		// bottom edge of the quad and V0 to the top.
		AtlasSprite sprite = Minecraft.getMinecraft().getItemRenderer().getModelRegistry().getQuads(Items.PROJECTILE);
		BufferHolder tessellator = BufferHolder.getSharedInstance();
		VertexBuilder2 worldrenderer = tessellator.getBuffer();
		float f = sprite.getU0();
		float f1 = sprite.getU1();
		float f2 = sprite.getV0();
		float f3 = sprite.getV1();
		float f4 = 1.0F;
		float f5 = 0.5F;
		float f6 = 0.25F;
		GlStateCache.rotate(180.0F - this.context.cameraYaw, 0.0F, 1.0F, 0.0F);
		GlStateCache.rotate(-this.context.cameraPitch, 1.0F, 0.0F, 0.0F);
		worldrenderer.begin(7, VertexFormats2.colorFormat);

		// The quad spans y from -0.25 to 0.75, so the entity position sits a quarter of the way up
		// the sprite rather than at its centre; scale 2 makes the quad 2 units tall.
		worldrenderer.setVertexPosition(-0.5D, -0.25D, 0.0D).setTexCoord(f, f3).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
		worldrenderer.setVertexPosition(0.5D, -0.25D, 0.0D).setTexCoord(f1, f3).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
		worldrenderer.setVertexPosition(0.5D, 0.75D, 0.0D).setTexCoord(f1, f2).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
		worldrenderer.setVertexPosition(-0.5D, 0.75D, 0.0D).setTexCoord(f, f2).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
		tessellator.flushBuffer();

		GlStateCache.disableRescaleNormal();
		GlStateCache.popMatrix();
		super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
	}
}

/*
 * Renders a falling block entity by drawing its block state's model through the game's block
 * renderer into the shared buffer. Nothing is drawn when the entity has no state, when the world
 * already holds that same state at its position, or when the render type is -1. Of the remaining
 * cases only render type 3 is drawn, and only that path calls the base renderer.
 */
package unnamed;

public class HeldBlockRenderer extends EntityRenderer2
{
	public HeldBlockRenderer(RenderManager renderManagerIn)
	{
		super(renderManagerIn);
		this.shadowSize = 0.5F;
	}

	/**
     * Returns the location of block texture to get
     */
    protected ResourceLocation getTexture(EntityFallingBlock fallingBlock)
    {
        return TextureAtlas.TEXTURE_ATLAS_LOCATION;
    }
    
    /**
     * Returns the texture that is bound by this Render.
     */
    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getTexture((EntityFallingBlock)entity);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        this.render((EntityFallingBlock)entity, x, y, z, entityYaw, partialTicks);
    }

    public void render(EntityFallingBlock entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        if (entity.getBlockState() != null)
        {
            this.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
            BlockState2 iblockstate = entity.getBlockState();
            Block block = iblockstate.getBlock();
            BlockPos blockpos = new BlockPos(entity);
            World world = entity.world;

            // Comparing against the world's state at the entity's block position skips drawing
            // when an identical state already sits there.
            if (iblockstate != world.getBlockState(blockpos) && block.getRenderType() != -1)
            {
                if (block.getRenderType() == 3)
                {
                    GlStateCache.pushMatrix();
                    GlStateCache.translate3f((float)x, (float)y, (float)z);
                    GlStateCache.disableLighting();
                    BufferHolder tessellator = BufferHolder.getSharedInstance();
                    VertexBuilder2 worldrenderer = tessellator.getBuffer();
                    worldrenderer.begin(7, VertexFormats2.defaultFormat);
                    // The offset cancels the block position, so the model, which is built at world
                    // coordinates, lands around the translated origin; the extra -0.5 centres it
                    // on x and z.
                    worldrenderer.setOffset((-blockpos.getX() - 0.5F), (-blockpos.getY()), (-blockpos.getZ() - 0.5F));
					BlockRenderDispatcher blockrendererdispatcher = Minecraft.getMinecraft().getEffectRenderer();
					ModelVariant ibakedmodel = blockrendererdispatcher.getModelAt(iblockstate, world, (BlockPos)null);
					blockrendererdispatcher.getBlockRenderer().renderModel(world, ibakedmodel, iblockstate, blockpos, worldrenderer, false);
                    // The buffer is shared, so the offset is cleared before flushing and before
                    // anything else uses the buffer.
                    worldrenderer.setOffset(0.0D, 0.0D, 0.0D);
                    tessellator.flushBuffer();
                    GlStateCache.enableLighting();
                    GlStateCache.popMatrix();
                    super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
                }
            }
        }
    }
}

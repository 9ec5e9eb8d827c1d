/*
 * Renders ItemHolderEntity instances with an ItemHolderModel by overriding the base renderer's
 * hooks. Rotation is about the vertical axis only, every entity gets the same texture, and both
 * body and name rendering are gated by the entity's isRenderable. Every hook casts its argument to
 * ItemHolderEntity, so passing any other entity type throws ClassCastException.
 */
package unnamed;

public class ModelEntityRenderer extends LayerOwner
{
    /**
     * Single texture location that getShaderState returns for every entity; its path comes from a
     * shared string table.
     */
    public static final ResourceLocation defaultState = new ResourceLocation(StringTable2.strings[0xfd7&0x351]);    
    
    @Override
    protected void applyRotations(LivingEntity2 entity, float x, float y, float z)
    {
        this.applyRotation((ItemHolderEntity)entity, x, y, z);
    }
    
    @Override
    public ModelBase getMainModel()
    {
        return getModelRenderer();
    }

    protected void applyRotation(ItemHolderEntity entity, float x, float y, float z) 
    {
        // Turns only about the Y axis, by 180 minus the third angle argument. For example, an
        // argument of 90 gives a 90 degree turn. The x and z arguments are ignored.
        GlStateCache.rotate(180.0F - y, 0.0F, 1.0F, 0.0F);
    }

    protected boolean canRender(ItemHolderEntity entity)
    {
        return entity.isRenderable();
    }

    @Override
    protected boolean shouldRenderEntity(LivingEntity2 entity)
    {
        return canRender((ItemHolderEntity)entity);
    }
    
    public ItemHolderModel getModelRenderer()
    {
        // Casts the model passed to the superclass constructor, which is always an ItemHolderModel
        // here.
        return (ItemHolderModel) super.getMainModel();
    }
    
    protected ResourceLocation getShaderState(ItemHolderEntity entity)
    {
        return defaultState;
    }
    
    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return getShaderState((ItemHolderEntity)entity);
    }
    
    @Override
    protected boolean canRenderName(Entity entity)
    {
        return canRender((ItemHolderEntity) entity);
    }
    
    /**
     * The model is created before the layers, because ChestLayer needs that model's headModel
     * part. Layers are added in the order shown.
     */
    public ModelEntityRenderer(RenderManager renderManager)
    {
        super(renderManager, new ItemHolderModel(), 0F);
        this.addLayer(new ScaledRendererHolder(this, this));
        this.addLayer(new ItemOnHeadRenderer(this));
        this.addLayer(new ChestLayer(getModelRenderer().headModel));
    }
}

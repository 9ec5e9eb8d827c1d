/*
 * Renders EntityPlayer2 entities with one of four textures chosen by getCatType, using the
 * leashed-entity base. Before each render, applyScale runs the base pre-render step and then
 * shrinks the model to 0.8 when the entity is tamed.
 */
package unnamed;

public class TextureVariantRenderer extends LeashedEntityRenderer {
   private static final ResourceLocation textureDefault;
   private static final ResourceLocation textureFirst;
   private static final ResourceLocation textureSecond;
   private static final ResourceLocation textureThird;

   protected void applyScale(EntityPlayer2 entity, float partialTicks) {
      // The base step runs first, so the 0.8 scale multiplies whatever the base applied.
      super.onPreRender(entity, partialTicks);
      if(entity.isTamed()) {
         GlStateCache.scale3f(0.8F, 0.8F, 0.8F);
      }

   }

   protected ResourceLocation getTexture(EntityPlayer2 entity) {
      // Type 0, negative values and anything above 3 all use the default texture.
      switch(entity.getCatType()) {
      case 1:
         return textureFirst;
      case 2:
         return textureSecond;
      case 3:
         return textureThird;
      default:
         return textureDefault;
      }
   }

   public TextureVariantRenderer(RenderManager renderManager, ModelBase model, float shadowSize) {
      super(renderManager, model, shadowSize);
   }

   static {
      textureFirst = new ResourceLocation(SharedStrings.strings[0x4227 & 0x1327]);
      textureDefault = new ResourceLocation(SharedStrings.strings[~0x74d6 & 0x267e]);
      textureSecond = new ResourceLocation(SharedStrings.strings[0x6769 & 0xa39]);
      textureThird = new ResourceLocation(SharedStrings.strings[0x2ae & 0x173a]);
   }

   @Override
   protected void onPreRender(LivingEntity2 entity, float partialTicks) {
      this.applyScale((EntityPlayer2)entity, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((EntityPlayer2)entity);
   }
}

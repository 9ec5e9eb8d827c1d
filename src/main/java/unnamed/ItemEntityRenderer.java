/*
 * Renders MushroomCow entities with one fixed texture through the leashed-entity base, and adds an
 * ElytraRenderer layer when constructed. getEntityTexture casts, so any other entity type throws
 * ClassCastException.
 */
package unnamed;

public class ItemEntityRenderer extends LeashedEntityRenderer {
   private static final ResourceLocation defaultTexture = new ResourceLocation(SharedStrings.strings[0x3f6 & 0x6b75]);

   protected ResourceLocation getTexture(MushroomCow entity) {
      return defaultTexture;
   }

   public ItemEntityRenderer(RenderManager renderManager, ModelBase model, float shadowSize) {
      super(renderManager, model, shadowSize);
      this.addLayer(new ElytraRenderer(this));
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((MushroomCow)entity);
   }
}

/*
 * Renders Pig entities with one fixed texture through the leashed-entity base, and adds an
 * EntityOverlayRenderer layer when constructed. getEntityTexture casts, so any other entity type
 * throws ClassCastException.
 */
package unnamed;

public class TropicalFishRenderer extends LeashedEntityRenderer {
   private static final ResourceLocation defaultTexture = new ResourceLocation(ItemKeys.strings[~0x6d58 & 0x62b7]);

   protected ResourceLocation getTexture(Pig entity) {
      return defaultTexture;
   }

   public TropicalFishRenderer(RenderManager renderManager, ModelBase model, float shadowSize) {
      super(renderManager, model, shadowSize);
      this.addLayer(new EntityOverlayRenderer(this));
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((Pig)entity);
   }
}

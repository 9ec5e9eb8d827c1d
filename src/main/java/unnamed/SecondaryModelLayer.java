/*
 * A BoatLayerBase whose initModels creates BoatModels of size 0.5 and 1.0. It keeps the
 * GenericMobRenderer that created it.
 */
package unnamed;

class SecondaryModelLayer extends BoatLayerBase {
   final GenericMobRenderer mobRenderer;

   @Override
   protected void initModels() {
      this.innerModel = new BoatModel(0.5F, true);
      this.outerModel = new BoatModel(1.0F, true);
   }

   SecondaryModelLayer(GenericMobRenderer renderer, LayerOwner owner) {
      super(owner);
      this.mobRenderer = renderer;
   }
}

/*
 * A BoatLayerBase whose initModels creates BoatModels of size 0.5 and 1.0. It keeps the
 * SlimeRenderer that created it.
 */
package unnamed;

class SlimeOuterLayer extends BoatLayerBase {
   final SlimeRenderer slimeRenderer;

   @Override
   protected void initModels() {
      this.innerModel = new BoatModel(0.5F, true);
      this.outerModel = new BoatModel(1.0F, true);
   }

   SlimeOuterLayer(SlimeRenderer renderer, LayerOwner owner) {
      super(owner);
      this.slimeRenderer = renderer;
   }
}

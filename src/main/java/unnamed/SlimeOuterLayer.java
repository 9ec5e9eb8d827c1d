package unnamed;

class SlimeOuterLayer extends BoatLayerBase {
   final SlimeRenderer slimeRenderer;

   @Override
   protected void initModels() {
      this.innerModel = new SlimeModel(0.5F, true);
      this.outerModel = new SlimeModel(1.0F, true);
   }

   SlimeOuterLayer(SlimeRenderer renderer, LayerOwner owner) {
      super(owner);
      this.slimeRenderer = renderer;
   }
}

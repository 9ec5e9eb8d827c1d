/*
 * Provides two ScaledModel instances, built with 0.5 and 1, as inner and outer models, and keeps
 * its owner renderer.
 */
package unnamed;

class ScaledRendererHolder extends BoatLayerBase
{
   final ModelEntityRenderer owner;
   
   @Override
   protected void initModels()
   {
      innerModel=new ScaledModel(0.5f);
      outerModel=new ScaledModel(1f);
   }
   
   ScaledRendererHolder(ModelEntityRenderer owner, LayerOwner layerOwner)
   {
      super(layerOwner);
      this.owner=owner;
   }
}

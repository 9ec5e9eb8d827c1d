/*
 * A VariantPlantBlock whose only change is returning RenderType.TILE_ENTITY as its variant type.
 */
package unnamed;

public class TileEntityTypeHolder extends VariantPlantBlock {
   @Override
   public RenderType getVariantType() {
      return RenderType.TILE_ENTITY;
   }
}

/*
 * Draws a single chest with an animated lid for a ChestTile2, using the same transform sequence as
 * the single-chest case in ChestRenderer2 but with no neighbour linking or alternate textures. The
 * facing comes from cached metadata when the tile has a world, and is 0 otherwise. A non-negative
 * destroyStage swaps in the crack texture, whose matrix, pushed in mode 5890, is popped at the
 * end.
 */
package unnamed;

public class EnderChestRenderer extends TileRendererBase<ChestTile2> {
   private final ModelLidBox chestModel = new ModelLidBox();
   private static final ResourceLocation enderChestTexture = new ResourceLocation(StringTableU.strings[0x7d5 & ~0x1c52]);

   public EnderChestRenderer() {
   }

   @Override
   public void render(ChestTile2 tile, double x, double y, double z, float partialTicks, int destroyStage) {
      int blockMeta = 0;
      if(tile.hasWorld()) {
         blockMeta = tile.getCachedId();
      }

      if(destroyStage >= 0) {
         this.bindTexture(destroyStageTextures[destroyStage]);
         GlStateCache.setMatrixMode(5890);
         GlStateCache.pushMatrix();
         GlStateCache.scale3f(4.0F, 4.0F, 1.0F);
         GlStateCache.translate3f(0.0625F, 0.0625F, 0.0625F);
         GlStateCache.setMatrixMode(5888);
      } else {
         this.bindTexture(enderChestTexture);
      }

      GlStateCache.pushMatrix();
      GlStateCache.enableRescaleNormal();
      GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateCache.translate3f((float)x, (float)y + 1.0F, (float)z + 1.0F);
      GlStateCache.scale3f(1.0F, -1.0F, -1.0F);
      GlStateCache.translate3f(0.5F, 0.5F, 0.5F);
      int rotation = 0;
      // meta 2 gives 180°, 4 gives 90° and 5 gives -90°; any other value leaves 0°.
      if(blockMeta == 2) {
         rotation = 180;
      }

      if(blockMeta == 4) {
         rotation = 90;
      }

      if(blockMeta == 5) {
         rotation = -90;
      }

      GlStateCache.rotate((float)rotation, 0.0F, 1.0F, 0.0F);
      GlStateCache.translate3f(-0.5F, -0.5F, -0.5F);
      // Openness a becomes 1-(1-a)³ in the lines below; a = 0.5 eases to 0.875, giving a lid
      // rotation of about -1.374 rad.
      float lidAngle = tile.prevOpenness + (tile.openness - tile.prevOpenness) * partialTicks;
      lidAngle = 1.0F - lidAngle;
      lidAngle = 1.0F - lidAngle * lidAngle * lidAngle;
      this.chestModel.lid.rotateAngleX = -(lidAngle * 3.1415927F / 2.0F);
      this.chestModel.renderModel();
      GlStateCache.disableRescaleNormal();
      GlStateCache.popMatrix();
      GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      // Balances the crack-texture matrix pushed at the top.
      if(destroyStage >= 0) {
         GlStateCache.setMatrixMode(5890);
         GlStateCache.popMatrix();
         GlStateCache.setMatrixMode(5888);
      }

   }
}

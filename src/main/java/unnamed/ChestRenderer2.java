/*
 * Draws chest tiles, single or paired, with an animated lid. render takes the facing from the
 * block's cached metadata and links neighbours. It draws only from a tile with no west or north
 * partner, using the double model when there is an east or south partner. The texture is chosen in
 * order: destroy-stage overlay, trapped chest type, the Christmas flag set once from the date in
 * the constructor, then the plain one. The lid angle is interpolated from the tile's previous and
 * current values, then eased with a cubic curve.
 */
package unnamed;

import java.util.Calendar;

public class ChestRenderer2 extends TileRendererBase<ChestTile> {
   private static final ResourceLocation doubleChestTexture;
   private final ModelLidBox singleChestModel = new ModelLidBox();
   private static final ResourceLocation singleChristmasTexture;
   /**
    * Set only in the constructor, so it stays fixed for the life of this renderer.
    */
   private boolean isChristmas;
   private static final ResourceLocation doubleTrappedTexture = new ResourceLocation(GhastNbtKeys.strings[4534 & 436]);
   private static final ResourceLocation singleTrappedTexture;
   private final ModelLidBox doubleChestModel = new ModelBoat();
   private static final ResourceLocation singleChestTexture;
   private static final ResourceLocation doubleChristmasTexture = new ResourceLocation(GhastNbtKeys.strings[16821 & 437]);

   @Override
   public void render(ChestTile tile, double x, double y, double z, float partialTicks, int destroyStage) {
      GlStateCache.enableDepthTest();
      GlStateCache.setDepthFunc(515);
      GlStateCache.setDepthMask(true);
      int blockMeta;
      // A tile with no world uses meta 0 and skips neighbour linking.
      if(!tile.hasWorld()) {
         blockMeta = 0;
      } else {
         Block block = tile.getCachedState();
         blockMeta = tile.getCachedId();
         // When the cached block is a RedstoneWire and meta reads 0, the shape is updated from the
         // world's state and the id is read again, so the facing below uses the new value.
         if(block instanceof RedstoneWire && blockMeta == 0) {
            ((RedstoneWire)block).updateWireShape(tile.getWorld(), tile.getPosition(), tile.getWorld().getBlockState(tile.getPosition()));
            blockMeta = tile.getCachedId();
         }

         // Fills the linkedChest fields tested just below, so it must run before those checks.
         tile.linkNeighbours();
      }

      // The model is drawn only when linkedChestWest and linkedChestNorth are both null. Otherwise this
      // tile draws nothing.
      if(tile.linkedChestWest == null && tile.linkedChestNorth == null) {
         ModelLidBox model;
         // No east or south partner means the single model; otherwise the double model is used.
         if(tile.linkedChestEast == null && tile.linkedChestSouth == null) {
            model = this.singleChestModel;
            // A non-negative destroyStage binds the crack texture and pushes a scaled matrix in
            // mode 5890 (4×4 here, 8×4 for the double model); that matrix is popped in the same
            // mode at the end of render.
            if(destroyStage >= 0) {
               this.bindTexture(destroyStageTextures[destroyStage]);
               GlStateCache.setMatrixMode(5890);
               GlStateCache.pushMatrix();
               GlStateCache.scale3f(4.0F, 4.0F, 1.0F);
               GlStateCache.translate3f(0.0625F, 0.0625F, 0.0625F);
               GlStateCache.setMatrixMode(5888);
            } else if(tile.getChestType() == 1) {
               this.bindTexture(singleTrappedTexture);
            } else if(this.isChristmas) {
               this.bindTexture(singleChristmasTexture);
            } else {
               this.bindTexture(singleChestTexture);
            }
         } else {
            model = this.doubleChestModel;
            if(destroyStage >= 0) {
               this.bindTexture(destroyStageTextures[destroyStage]);
               GlStateCache.setMatrixMode(5890);
               GlStateCache.pushMatrix();
               GlStateCache.scale3f(8.0F, 4.0F, 1.0F);
               GlStateCache.translate3f(0.0625F, 0.0625F, 0.0625F);
               GlStateCache.setMatrixMode(5888);
            } else if(tile.getChestType() == 1) {
               this.bindTexture(doubleTrappedTexture);
            } else if(this.isChristmas) {
               this.bindTexture(doubleChristmasTexture);
            } else {
               this.bindTexture(doubleChestTexture);
            }
         }

         GlStateCache.pushMatrix();
         GlStateCache.enableRescaleNormal();
         // The tint is reset to white only when no crack overlay is being drawn.
         if(destroyStage < 0) {
            GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         }

         // Moves to the block at y+1 and z+1 and mirrors Y and Z; the following +0.5 and -0.5
         // translations put the pivot at the block center, so the rotation turns the model about
         // that center.
         GlStateCache.translate3f((float)x, (float)y + 1.0F, (float)z + 1.0F);
         GlStateCache.scale3f(1.0F, -1.0F, -1.0F);
         GlStateCache.translate3f(0.5F, 0.5F, 0.5F);
         // meta 2 gives 180°, 4 gives 90° and 5 gives -90°; any other value leaves 0°.
         int rotation = 0;
         if(blockMeta == 2) {
            rotation = 180;
         }

         if(blockMeta == 4) {
            rotation = 90;
         }

         if(blockMeta == 5) {
            rotation = -90;
         }

         // Paired chests facing 2 (with an east partner) or 5 (with a south partner) are moved one
         // block, along +x or -z, before rotating.
         if(blockMeta == 2 && tile.linkedChestEast != null) {
            GlStateCache.translate3f(1.0F, 0.0F, 0.0F);
         }

         if(blockMeta == 5 && tile.linkedChestSouth != null) {
            GlStateCache.translate3f(0.0F, 0.0F, -1.0F);
         }

         GlStateCache.rotate((float)rotation, 0.0F, 1.0F, 0.0F);
         GlStateCache.translate3f(-0.5F, -0.5F, -0.5F);
         float lidAngle = tile.prevLidAngle + (tile.lidAngle - tile.prevLidAngle) * partialTicks;
         float otherAngle;
         if(tile.linkedChestWest != null) {
            otherAngle = tile.linkedChestWest.prevLidAngle + (tile.linkedChestWest.lidAngle - tile.linkedChestWest.prevLidAngle) * partialTicks;
            if(otherAngle > lidAngle) {
               lidAngle = otherAngle;
            }
         }

         if(tile.linkedChestNorth != null) {
            otherAngle = tile.linkedChestNorth.prevLidAngle + (tile.linkedChestNorth.lidAngle - tile.linkedChestNorth.prevLidAngle) * partialTicks;
            if(otherAngle > lidAngle) {
               lidAngle = otherAngle;
            }
         }

         // Easing: a becomes 1-(1-a)³; a = 0.5 gives 0.875, and the lid rotates -0.875·π/2 ≈
         // -1.374 rad, opening fast and then slowing.
         lidAngle = 1.0F - lidAngle;
         lidAngle = 1.0F - lidAngle * lidAngle * lidAngle;
         model.lid.rotateAngleX = -(lidAngle * 3.1415927F / 2.0F);
         model.renderModel();
         GlStateCache.disableRescaleNormal();
         GlStateCache.popMatrix();
         // The color is reset after the pop, whichever texture was used.
         GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         // Balances the crack-texture matrix pushed earlier.
         if(destroyStage >= 0) {
            GlStateCache.setMatrixMode(5890);
            GlStateCache.popMatrix();
            GlStateCache.setMatrixMode(5888);
         }
      }

   }

   public ChestRenderer2() {
      Calendar calendar = Calendar.getInstance();
      // festive textures between December 24 and 26
      if(calendar.get(2) + 1 == 12 && calendar.get(5) >= 24 && calendar.get(5) <= 26) {
         this.isChristmas = true;
      }

   }

   static {
      // Textures are built once when the class loads, alongside the two set in their declarations.
      doubleChestTexture = new ResourceLocation(GhastNbtKeys.strings[0xdb6 & 0x41f7]);
      singleTrappedTexture = new ResourceLocation(GhastNbtKeys.strings[0x37b7 & 0x41b7]);
      singleChristmasTexture = new ResourceLocation(GhastNbtKeys.strings[0x1bc & ~0xa46]);
      singleChestTexture = new ResourceLocation(GhastNbtKeys.strings[0x1b9 & 0x15fd]);
   }
}

/*
 * Draws a floating book for a BookTile. The book is placed above the block center, bobbed by a
 * sine of the tick count, turned to an interpolated yaw and tilted 80°, and then BookModel renders
 * it with two page-flip fractions and an openness value. Each of these values is interpolated
 * between the tile's previous and current fields, and the whole transform is pushed at the start
 * and popped at the end.
 */
package unnamed;

public class BookRenderer extends TileRendererBase<BookTile> {
   private static final ResourceLocation bookTexture = new ResourceLocation(StringTableQ.strings[0x4bf & ~0x2de2]);
   private final BookModel bookModel = new BookModel();

   public BookRenderer() {
   }

   @Override
   public void render(BookTile tile, double x, double y, double z, float partialTicks, int destroyStage) {
      GlStateCache.pushMatrix();
      GlStateCache.translate3f((float)x + 0.5F, (float)y + 0.75F, (float)z + 0.5F);
      float time = (float)tile.tickCount + partialTicks;
      // Bobs 0.01 up and down around a lift of 0.1.
      GlStateCache.translate3f(0.0F, 0.1F + MathHelper.sin(time * 0.1F) * 0.01F, 0.0F);

      // wrap the yaw delta into [-PI, PI)
      float yawDelta;
      for(yawDelta = tile.yaw - tile.prevYaw; yawDelta >= 3.1415927F; yawDelta -= 6.2831855F) {
         ;
      }

      while(yawDelta < -3.1415927F) {
         yawDelta += 6.2831855F;
      }

      // Wrapping makes the interpolation take the short way round; e.g. prevYaw 3.0 with yaw -3.0
      // gives a raw delta of -6.0, which wraps to about 0.283.
      float yaw = tile.prevYaw + yawDelta * partialTicks;
      GlStateCache.rotate(-yaw * 180.0F / 3.1415927F, 0.0F, 1.0F, 0.0F);
      GlStateCache.rotate(80.0F, 0.0F, 0.0F, 1.0F);
      this.bindTexture(bookTexture);
      // The two pages are offset by 0.25 and 0.75, half a flip apart; the fractional part is
      // scaled by 1.6, shifted by -0.3 and clamped to 0..1, so flip 0 gives pageA 0.1 and pageB
      // 0.9.
      float pageA = tile.prevFlip + (tile.flip - tile.prevFlip) * partialTicks + 0.25F;
      float pageB = tile.prevFlip + (tile.flip - tile.prevFlip) * partialTicks + 0.75F;
      pageA = (pageA - MathHelper.floor(pageA)) * 1.6F - 0.3F;
      pageB = (pageB - MathHelper.floor(pageB)) * 1.6F - 0.3F;
      if(pageA < 0.0F) {
         pageA = 0.0F;
      }

      if(pageB < 0.0F) {
         pageB = 0.0F;
      }

      if(pageA > 1.0F) {
         pageA = 1.0F;
      }

      if(pageB > 1.0F) {
         pageB = 1.0F;
      }

      // Interpolated openness, passed to the model along with the page values.
      float openness = tile.prevOpen + (tile.open - tile.prevOpen) * partialTicks;
      GlStateCache.enableCullFace();
      this.bookModel.render(null, time, pageA, pageB, openness, 0.0F, 0.0625F);
      GlStateCache.popMatrix();
   }
}

/*
 * Draws a Painting entity as a flat grid of 16-by-16-unit boxes. renderEntity places and turns the
 * model, binds the texture and scales by 1/16. At that scale one model unit is one texel and one
 * tile is one block. It then passes the variant's size and texture origin to drawPainting.
 * drawPainting lights each tile on its own through setLightmap before emitting that tile's six
 * faces, so a large painting can be lit unevenly across blocks. The Entity overloads only cast and
 * forward, so any other entity type throws ClassCastException.
 */
package unnamed;

public class ChestRenderer extends EntityRenderer2 {
   private static final ResourceLocation defaultTexture = new ResourceLocation(PathStrings.strings[~0x75a4 & 0x126e]);

   public ChestRenderer(RenderManager renderManager) {
      super(renderManager);
   }

   /**
    * The push/pop pair keeps the translate, rotate and scale local to this painting.
    * super.renderEntity runs after the pop, so the base class sees the caller's matrix and the
    * unscaled x, y, z.
    */
   public void renderEntity(Painting painting, double x, double y, double z, float yaw, float partialTicks) {
      GlStateCache.pushMatrix();
      GlStateCache.translate3d(x, y, z);
      // Only the vertical axis is used; the painting is never pitched or rolled.
      GlStateCache.rotate(180.0F - yaw, 0.0F, 1.0F, 0.0F);
      GlStateCache.enableRescaleNormal();
      this.bindEntityTexture(painting);
      PaintingVariant variant = painting.variant;
      // 0.0625 is 1/16. A 16-unit tile becomes one block, which matches the division by 16 in
      // setLightmap.
      float scale = 0.0625F;
      GlStateCache.scale3f(scale, scale, scale);
      // The variant's width and height are in texels. For example, a 32x16 variant yields 2
      // columns and 1 row of tiles.
      this.drawPainting(painting, variant.width, variant.height, variant.textureX, variant.textureY);
      GlStateCache.disableRescaleNormal();
      GlStateCache.popMatrix();
      super.renderEntity(painting, x, y, z, yaw, partialTicks);
   }

   @Override
   public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderEntity((Painting)entity, x, y, z, yaw, partialTicks);
   }

   /**
    * Samples world light at the block behind a tile's centre, so each tile is lit on its own.
    * Offsets are in model units and divided by 16, so offsetY 8 moves half a block. offsetX runs
    * along the painting: NORTH adds to x, SOUTH subtracts from x, EAST adds to z and WEST
    * subtracts from z. Any other facing leaves x and z at the entity position.
    */
   private void setLightmap(Painting painting, float offsetX, float offsetY) {
      int blockX = MathHelper.floor(painting.posX);
      // Height always follows the tile offset, whatever the facing; only the horizontal axis
      // depends on it.
      int blockY = MathHelper.floor(painting.posY + (double)(offsetY / 16.0F));
      int blockZ = MathHelper.floor(painting.posZ);
      Direction facing = painting.facingDirection;
      if(facing == Direction.NORTH) {
         blockX = MathHelper.floor(painting.posX + (double)(offsetX / 16.0F));
      }

      if(facing == Direction.WEST) {
         blockZ = MathHelper.floor(painting.posZ - (double)(offsetX / 16.0F));
      }

      if(facing == Direction.SOUTH) {
         blockX = MathHelper.floor(painting.posX - (double)(offsetX / 16.0F));
      }

      if(facing == Direction.EAST) {
         blockZ = MathHelper.floor(painting.posZ + (double)(offsetX / 16.0F));
      }

      // The combined light packs two values into one int. The remainder by 65536 becomes the first
      // lightmap coordinate and the quotient the second. For example, 15728880 splits into 240 and
      // 240.
      int light = this.context.world.getCombinedLight(new BlockPos(blockX, blockY, blockZ), 0);
      int blockLight = light % 65536;
      int skyLight = light / 65536;
      GlCompat.setMultiTexCoord2f(GlCompat.texture1Unit, (float)blockLight, (float)skyLight);
      // Colour is reset to white for each tile, so a tint set earlier does not carry into it.
      GlStateCache.setColor3f(1.0F, 1.0F, 1.0F);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((Painting)entity);
   }

   // Draws the painting as 16x16 tiles, each a box with the picture on the front
   private void drawPainting(Painting painting, int width, int height, int textureX, int textureY) {
      // Starting at minus half the size centres the grid on the origin. With width 32, startX is
      // -16, and the tiles span -16..0 and 0..16.
      float startX = (float)(-width) / 2.0F;
      float startY = (float)(-height) / 2.0F;
      // A half depth of 0.5 units makes each box one unit deep, which is 1/16 of a block after the
      // scale.
      float halfDepth = 0.5F;
      // 0.75*256 is 192 and 0.8125*256 is 208, so every back face samples the 16x16 texel square
      // at (192, 0). The divisions by 256 below assume the same 256-texel-wide texture.
      float backMinU = 0.75F;
      float backMaxU = 0.8125F;
      float backMinV = 0.0F;
      float backMaxV = 0.0625F;
      float edgeMinU = 0.75F;
      float edgeMaxU = 0.8125F;
      // Min and max V are equal, so the top and bottom faces each stretch a single texel row.
      // 0.001953125 is 0.5/256, the middle of row 0.
      float edgeMinV = 0.001953125F;
      float edgeMaxV = 0.001953125F;
      // In the same way, the side faces stretch a single texel column at about 192.5/256.
      float sideMinU = 0.7519531F;
      float sideMaxU = 0.7519531F;
      float sideMinV = 0.0F;
      float sideMaxV = 0.0625F;

      // Integer division draws only whole tiles. For width 40, startX is -20 and the two columns
      // cover -20..12, so the last 8 units stay empty.
      for(int column = 0; column < width / 16; ++column) {
         for(int row = 0; row < height / 16; ++row) {
            float maxX = startX + (float)((column + 1) * 16);
            float minX = startX + (float)(column * 16);
            float maxY = startY + (float)((row + 1) * 16);
            float minY = startY + (float)(row * 16);
            // The tile centre decides which block is sampled. In a 32-wide painting, column 0 is
            // centred at x -8, half a block from the entity.
            this.setLightmap(painting, (maxX + minX) / 2.0F, (maxY + minY) / 2.0F);
            // U runs opposite to x. With textureX 0 and width 32, column 0 takes U 16/256..32/256
            // and column 1 takes 0..16/256; the front vertices then swap min and max U once more.
            float maxU = (float)(textureX + width - column * 16) / 256.0F;
            float minU = (float)(textureX + width - (column + 1) * 16) / 256.0F;
            // Row 0, the lowest in y, takes the bottom strip of the texture region,
            // textureY+height-16 to textureY+height, because V grows downward while y grows
            // upward.
            float maxV = (float)(textureY + height - row * 16) / 256.0F;
            float minV = (float)(textureY + height - (row + 1) * 16) / 256.0F;
            BufferHolder tessellator = BufferHolder.getSharedInstance();
            VertexBuilder2 buffer = tessellator.getBuffer();
            // Mode 7 is GL quads, so the 24 vertices form six quads. Each tile begins and flushes
            // its own batch so the lightmap set just before applies to that tile alone.
            buffer.begin(7, VertexFormats2.positionUvNormalFormat);
            // The front quad at -halfDepth, with normal -z, carries the picture.
            buffer.setVertexPosition((double)maxX, (double)minY, (double)(-halfDepth)).setTexCoord(minU, maxV).setNormal(0.0F, 0.0F, -1.0F).beginVertex();
            buffer.setVertexPosition((double)minX, (double)minY, (double)(-halfDepth)).setTexCoord(maxU, maxV).setNormal(0.0F, 0.0F, -1.0F).beginVertex();
            buffer.setVertexPosition((double)minX, (double)maxY, (double)(-halfDepth)).setTexCoord(maxU, minV).setNormal(0.0F, 0.0F, -1.0F).beginVertex();
            buffer.setVertexPosition((double)maxX, (double)maxY, (double)(-halfDepth)).setTexCoord(minU, minV).setNormal(0.0F, 0.0F, -1.0F).beginVertex();
            // The back quad at +halfDepth uses the fixed back texels.
            buffer.setVertexPosition((double)maxX, (double)maxY, (double)halfDepth).setTexCoord(backMinU, backMinV).setNormal(0.0F, 0.0F, 1.0F).beginVertex();
            buffer.setVertexPosition((double)minX, (double)maxY, (double)halfDepth).setTexCoord(backMaxU, backMinV).setNormal(0.0F, 0.0F, 1.0F).beginVertex();
            buffer.setVertexPosition((double)minX, (double)minY, (double)halfDepth).setTexCoord(backMaxU, backMaxV).setNormal(0.0F, 0.0F, 1.0F).beginVertex();
            buffer.setVertexPosition((double)maxX, (double)minY, (double)halfDepth).setTexCoord(backMinU, backMaxV).setNormal(0.0F, 0.0F, 1.0F).beginVertex();
            // The top quad has normal +y and the bottom quad, from the next group, has normal -y;
            // both use the one-row edge texels.
            buffer.setVertexPosition((double)maxX, (double)maxY, (double)(-halfDepth)).setTexCoord(edgeMinU, edgeMinV).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)minX, (double)maxY, (double)(-halfDepth)).setTexCoord(edgeMaxU, edgeMinV).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)minX, (double)maxY, (double)halfDepth).setTexCoord(edgeMaxU, edgeMaxV).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)maxX, (double)maxY, (double)halfDepth).setTexCoord(edgeMinU, edgeMaxV).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)maxX, (double)minY, (double)halfDepth).setTexCoord(edgeMinU, edgeMinV).setNormal(0.0F, -1.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)minX, (double)minY, (double)halfDepth).setTexCoord(edgeMaxU, edgeMinV).setNormal(0.0F, -1.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)minX, (double)minY, (double)(-halfDepth)).setTexCoord(edgeMaxU, edgeMaxV).setNormal(0.0F, -1.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)maxX, (double)minY, (double)(-halfDepth)).setTexCoord(edgeMinU, edgeMaxV).setNormal(0.0F, -1.0F, 0.0F).beginVertex();
            // The side quads sit at maxX with normal -x and at minX with normal +x, and use the
            // one-column side texels.
            buffer.setVertexPosition((double)maxX, (double)maxY, (double)halfDepth).setTexCoord(sideMaxU, sideMinV).setNormal(-1.0F, 0.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)maxX, (double)minY, (double)halfDepth).setTexCoord(sideMaxU, sideMaxV).setNormal(-1.0F, 0.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)maxX, (double)minY, (double)(-halfDepth)).setTexCoord(sideMinU, sideMaxV).setNormal(-1.0F, 0.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)maxX, (double)maxY, (double)(-halfDepth)).setTexCoord(sideMinU, sideMinV).setNormal(-1.0F, 0.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)minX, (double)maxY, (double)(-halfDepth)).setTexCoord(sideMaxU, sideMinV).setNormal(1.0F, 0.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)minX, (double)minY, (double)(-halfDepth)).setTexCoord(sideMaxU, sideMaxV).setNormal(1.0F, 0.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)minX, (double)minY, (double)halfDepth).setTexCoord(sideMinU, sideMaxV).setNormal(1.0F, 0.0F, 0.0F).beginVertex();
            buffer.setVertexPosition((double)minX, (double)maxY, (double)halfDepth).setTexCoord(sideMinU, sideMinV).setNormal(1.0F, 0.0F, 0.0F).beginVertex();
            tessellator.flushBuffer();
         }
      }

   }

   /**
    * Every painting gets this one texture; variants differ only by textureX and textureY within
    * it.
    */
   protected ResourceLocation getTexture(Painting painting) {
      return defaultTexture;
   }
}

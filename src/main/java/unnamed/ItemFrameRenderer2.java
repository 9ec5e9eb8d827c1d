/*
 * Draws a spinning entity inside a block. render moves to the block's horizontal center and calls
 * renderItemOnStand inside a push/pop pair. renderItemOnStand asks the MobSpawner for an entity
 * and draws it spun by the interpolated spin, tilted -30°, and scaled to 0.4375.
 */
package unnamed;

public class ItemFrameRenderer2 extends TileRendererBase<StorageTileEntity> {
   public ItemFrameRenderer2() {
   }

   @Override
   public void render(StorageTileEntity tile, double x, double y, double z, float partialTicks, int destroyStage) {
      GlStateCache.pushMatrix();
      GlStateCache.translate3f((float)x + 0.5F, (float)y, (float)z + 0.5F);
      renderItemOnStand(tile.getInventory(), x, y, z, partialTicks);
      GlStateCache.popMatrix();
   }

   public static void renderItemOnStand(MobSpawner spawner, double x, double y, double z, float partialTicks) {
      Entity entity = spawner.createEntity(spawner.getWorld());
      // A null entity draws nothing; the caller's pop still balances its push.
      if(entity != null) {
         float scale = 0.4375F;
         GlStateCache.translate3f(0.0F, 0.4F, 0.0F);
         // The spin is interpolated between getOSpin and getSpin and multiplied by 10 degrees.
         GlStateCache.rotate((float)(spawner.getOSpin() + (spawner.getSpin() - spawner.getOSpin()) * partialTicks) * 10.0F, 0.0F, 1.0F, 0.0F);
         GlStateCache.rotate(-30.0F, 1.0F, 0.0F, 0.0F);
         GlStateCache.translate3f(0.0F, -0.4F, 0.0F);
         GlStateCache.scale3f(scale, scale, scale);
         // The entity is rendered first, and then passed to the shader manager at the origin with
         // partialTicks.
         entity.render(x, y, z, 0.0F, 0.0F);
         Minecraft.getMinecraft().getShaderManager().renderEntity(entity, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
      }

   }
}

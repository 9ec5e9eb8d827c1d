/*
 * Draws a rail vehicle: a jitter offset, an interpolated position snapped onto the rail, yaw and
 * pitch from the rail's slope, a damage wobble, an optional display block and then the body model.
 * renderEntity controls the order, and subclasses hook in through renderBlockState and getTexture.
 * The Entity overloads cast unchecked to T.
 */
package unnamed;

public class LivingRenderer<T extends Minecart> extends EntityRenderer2 {
   protected ModelBase model = new ModelFlatFrame();
   private static final ResourceLocation defaultTexture = new ResourceLocation(StringPool.strings[0x312c & 0xc9f]);

   protected ResourceLocation getTexture(T minecart) {
      return defaultTexture;
   }

   protected void renderBlockState(T minecart, float partialTicks, BlockState2 state) {
      GlStateCache.pushMatrix();
      Minecraft.getMinecraft().getEffectRenderer().renderBlockState(state, minecart.getBrightness(partialTicks));
      GlStateCache.popMatrix();
   }

   public void renderEntity(T minecart, double x, double y, double z, float yaw, float partialTicks) {
      GlStateCache.pushMatrix();
      this.bindEntityTexture(minecart);
      // Small per-entity offset derived from the entity id
      long seed = (long)minecart.getEntityId() * 493286711L;
      // The long arithmetic wraps silently. Three 3-bit fields give k from 0 to 7 on each axis,
      // and ((k+0.5)/8-0.5)*0.004 spans -0.00175 to 0.00175. Entities with different ids therefore
      // sit at slightly different spots.
      seed = seed * seed * 4392167121L + seed * 98761L;
      GlStateCache.translate3f((((float)(seed >> 16 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F, (((float)(seed >> 20 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F, (((float)(seed >> 24 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F);
      double interpX = minecart.prevPosX + (minecart.posX - minecart.prevPosX) * (double)partialTicks;
      double interpY = minecart.prevPosY + (minecart.posY - minecart.prevPosY) * (double)partialTicks;
      double interpZ = minecart.prevPosZ + (minecart.posZ - minecart.prevPosZ) * (double)partialTicks;
      double railOffset = 0.30000001192092896D;
      Vec3 railPos = minecart.getRailPosition(interpX, interpY, interpZ);
      float pitch = minecart.prevRotationPitch + (minecart.rotationPitch - minecart.prevRotationPitch) * partialTicks;
      // A null rail position leaves x, y, z and yaw as passed in; only the interpolated pitch
      // applies.
      if(railPos != null) {
         Vec3 front = minecart.getPointAlongRail(interpX, interpY, interpZ, railOffset);
         Vec3 back = minecart.getPointAlongRail(interpX, interpY, interpZ, -railOffset);
         // If a point 0.3 along the rail is missing, the rail position stands in for it, so the
         // direction can shrink to zero.
         if(front == null) {
            front = railPos;
         }

         if(back == null) {
            back = railPos;
         }

         // Only the difference between the rail point and the interpolated position is added,
         // which shifts the caller's camera-relative coordinates. y uses the average height of the
         // two probe points.
         x += railPos.x - interpX;
         y += (front.y + back.y) / 2.0D - interpY;
         z += railPos.z - interpZ;
         Vec3 direction = back.add(-front.x, -front.y, -front.z);
         // A zero-length direction would divide by zero in normalize, so yaw and pitch are kept in
         // that case.
         if(direction.length() != 0.0D) {
            direction = direction.normalize();
            yaw = (float)(Math.atan2(direction.z, direction.x) * 180.0D / 3.141592653589793D);
            pitch = (float)(Math.atan(direction.y) * 73.0D);
         }
      }

      GlStateCache.translate3f((float)x, (float)y + 0.375F, (float)z);
      GlStateCache.rotate(180.0F - yaw, 0.0F, 1.0F, 0.0F);
      GlStateCache.rotate(-pitch, 0.0F, 0.0F, 1.0F);
      // The wobble angle is sin(roll)*roll*damage/10 times the forward direction. For example,
      // roll 1.5, damage 10 and direction 1 give about 1.5 degrees. Damage is clamped at 0, and no
      // rotation happens once roll reaches 0.
      float roll = (float)minecart.getRollingAmplitude() - partialTicks;
      float damage = minecart.getDamage() - partialTicks;
      if(damage < 0.0F) {
         damage = 0.0F;
      }

      if(roll > 0.0F) {
         GlStateCache.rotate(MathHelper.sin(roll) * roll * damage / 10.0F * (float)minecart.getForwardDirection(), 1.0F, 0.0F, 0.0F);
      }

      int tileOffset = minecart.getDisplayTileOffset();
      BlockState2 displayTile = minecart.getDisplayTile();
      // A render type of -1 skips the display block. Otherwise the block atlas is bound, so the
      // entity texture must be bound again afterwards for the body model.
      if(displayTile.getBlock().getRenderType() != -1) {
         GlStateCache.pushMatrix();
         this.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
         float blockScale = 0.75F;
         GlStateCache.scale3f(blockScale, blockScale, blockScale);
         // The display block is lifted by (tileOffset-8)/16 in scaled units. For example, offset 6
         // gives -0.125.
         GlStateCache.translate3f(-0.5F, (float)(tileOffset - 8) / 16.0F, 0.5F);
         this.renderBlockState(minecart, partialTicks, displayTile);
         GlStateCache.popMatrix();
         GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         this.bindEntityTexture(minecart);
      }

      // Negating x and y flips the body model upright in this coordinate system before it is drawn
      // with 1/16 units.
      GlStateCache.scale3f(-1.0F, -1.0F, 1.0F);
      this.model.render(minecart, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
      GlStateCache.popMatrix();
      // The base class receives the rail-adjusted x, y, z and yaw.
      super.renderEntity(minecart, x, y, z, yaw, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((T)(Minecart)entity);
   }

   public LivingRenderer(RenderManager renderManager) {
      super(renderManager);
      // The base shadow radius for every rail vehicle is set to 0.5.
      this.shadowSize = 0.5F;
   }

   @Override
   public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderEntity((T)(Minecart)entity, x, y, z, yaw, partialTicks);
   }
}

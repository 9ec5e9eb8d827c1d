/*
 * Draws an arrow projectile as textured quads in the current model-view space. It binds the arrow
 * texture, rotates by the yaw and pitch blended between the previous and current tick, and adds a
 * decaying wobble while the arrow shakes. It then scales the model and draws a square end cap both
 * ways round, followed by four strips turned about the arrow's axis. The base renderer's
 * renderEntity then runs for the name tag.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ArrowRenderer extends EntityRenderer2
{
   private static final ResourceLocation arrowTexture=new ResourceLocation(StringPool.strings[0x22aa & 0x3aa]);
   
   @Override
   protected ResourceLocation getEntityTexture(Entity entity)
   {
      return getTexture((ProjectileArrow)entity);
   }
   
   /**
    * The same static texture serves every arrow; a subclass may override this to pick one per
    * entity.
    */
   protected ResourceLocation getTexture(ProjectileArrow entity)
   {
      return arrowTexture;
   }
   
   public ArrowRenderer(RenderManager context)
   {
      super(context);
   }
   
   /**
    * Renders the desired {@code T} type Entity.
    */
   @Override
   public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
   {
      renderArrow((ProjectileArrow)entity, x, y, z, entityYaw, partialTicks);
   }
   
   public void renderArrow(ProjectileArrow entity, double x, double y, double z, float entityYaw, float partialTicks)
   {
      bindEntityTexture(entity);
      GlStateCache.setColor4f(1F, 1F, 1F, 1F);
      GlStateCache.pushMatrix();
      GlStateCache.translate3f((float)x, (float)y, (float)z);
      // The yaw is blended by partialTicks, so prev 10 and current 20 at 0.5 give 15, then -90
      // gives -75. The -90 turns the model's long x axis to point along the flight direction.
      GlStateCache.rotate(entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks - 90.0F, 0.0F, 1.0F, 0.0F);
      GlStateCache.rotate(entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks, 0.0F, 0.0F, 1.0F);
      BufferHolder bh=BufferHolder.getSharedInstance();
      VertexBuilder2 builder2=bh.getBuffer();
      // With i at 0, the shaft strips take u 0 to 0.5 and v 0 to 5/32, and the end cap takes u 0
      // to 0.15625 and v 5/32 to 10/32.
      int i=0;
      float f=0.0F;
      float f1=0.5F;
      float f2=(float)(0 + i * 10) / 32.0F;
      float f3=(float)(5 + i * 10) / 32.0F;
      float f4=0.0F;
      float f5=0.15625F;
      float f6=(float)(5 + i * 10) / 32.0F;
      float f7=(float)(10 + i * 10) / 32.0F;
      float f8=0.05625F;
      GlStateCache.glEnableRescaleNormal();
      // The wobble angle is -sin(3·f9)·f9 degrees, where f9 is shakeTime minus partialTicks. Its
      // amplitude shrinks as shakeTime counts down, and it stops once f9 is no longer positive.
      float f9=(float)entity.shakeTime - partialTicks;
      
      if (f9 > 0.0F)
      {
         float f10=-MathHelper.sin(f9 * 3.0F) * f9;
         GlStateCache.rotate(f10, 0.0F, 0.0F, 1.0F);
      }
      
      GlStateCache.rotate(45.0F, 1.0F, 0.0F, 0.0F);
      // Model units are scaled by 0.05625, so a 16-unit strip spans 0.9 world units.
      // Rescale-normal is on so that lighting still gets unit normals after this uniform scale.
      GlStateCache.scale3f(f8, f8, f8);
      GlStateCache.translate3f(-4.0F, 0.0F, 0.0F); 
      // The cap quad is drawn twice at x = -7 with opposite winding and opposite normals, so it
      // shows from both sides.
      GL11.glNormal3f(f8, 0.0F, 0.0F);
      builder2.begin(7, VertexFormats2.positionTexFormat);
      builder2.setVertexPosition(-7.0D, -2.0D, -2.0D).setTexCoord(f4, f6).beginVertex();
      builder2.setVertexPosition(-7.0D, -2.0D, 2.0D).setTexCoord(f5, f6).beginVertex();
      builder2.setVertexPosition(-7.0D, 2.0D, 2.0D).setTexCoord(f5, f7).beginVertex();
      builder2.setVertexPosition(-7.0D, 2.0D, -2.0D).setTexCoord(f4, f7).beginVertex();
      bh.flushBuffer();
      GL11.glNormal3f(-f8, 0.0F, 0.0F);
      builder2.begin(7, VertexFormats2.positionTexFormat);
      builder2.setVertexPosition(-7.0D, 2.0D, -2.0D).setTexCoord(f4, f6).beginVertex();
      builder2.setVertexPosition(-7.0D, 2.0D, 2.0D).setTexCoord(f5, f6).beginVertex();
      builder2.setVertexPosition(-7.0D, -2.0D, 2.0D).setTexCoord(f5, f7).beginVertex();
      builder2.setVertexPosition(-7.0D, -2.0D, -2.0D).setTexCoord(f4, f7).beginVertex();
      bh.flushBuffer();
      
      // After the 45 degree tilt, four 90 degree steps put strips at 135, 225, 315 and 405
      // degrees. That gives two crossed planes, each drawn once facing each way.
      for (int j=0; j < 4; ++j)
      {
         GlStateCache.rotate(90.0F, 1.0F, 0.0F, 0.0F);
         GL11.glNormal3f(0.0F, 0.0F, f8);
         builder2.begin(7, VertexFormats2.positionTexFormat);
         builder2.setVertexPosition(-8.0D, -2.0D, 0.0D).setTexCoord(f, f2).beginVertex();
         builder2.setVertexPosition(8.0D, -2.0D, 0.0D).setTexCoord(f1, f2).beginVertex();
         builder2.setVertexPosition(8.0D, 2.0D, 0.0D).setTexCoord(f1, f3).beginVertex();
         builder2.setVertexPosition(-8.0D, 2.0D, 0.0D).setTexCoord(f, f3).beginVertex();
         bh.flushBuffer();
      }
      
      GlStateCache.glDisableRescaleNormal();
      GlStateCache.popMatrix();
      super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
   }
}

/*
 * Base class for entity renderers, holding the render manager plus the shadow size and opacity.
 * doRender adds a ground shadow and a fire overlay, while renderEntity only draws the name tag.
 * Subclasses draw their geometry and then call super.renderEntity, as the arrow renderer does.
 * Every draw goes through the one shared BufferHolder in a begin, add vertices, flushBuffer
 * sequence, so one batch must be flushed before the next begins. GL state changes go through
 * GlStateCache.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class EntityRenderer2<T extends Entity>
{
   /**
    * Multiplies the distance fade in doRender before shadow blocks scale it further.
    */
   protected float shadowOpacity=1.0f;
   /**
    * Radius in blocks around the entity for the ground shadow. It stays zero unless a subclass
    * sets it, and doRender draws no shadow while it is not above zero.
    */
   protected float shadowSize;
   private static final ResourceLocation shadowTexture=new ResourceLocation(StringTable2.strings[0x21b0 & ~0x769d]);
   protected final RenderManager context;
   
   /**
    * Renders the entity's shadow and fire (if it's on fire). Args: entity, x, y, z, partialTicks
    */
   public void doRender(Entity entity, double x, double y, double z, float partialTicks)
   {
      // With no camera view set, neither shadow nor fire is drawn.
      if (this.context.cameraView != null)
      {
         if (this.context.cameraView.showEntityShadows && this.shadowSize > 0.0F && !entity.isInvisible() && this.context.getRenderEnabled())
         {
            double d0 = this.context.distanceSquaredToCamera(entity.posX, entity.posY, entity.posZ);
            // The fade reaches zero at a squared distance of 256, which is 16 blocks. At 8 blocks
            // d0 is 64, so f1 is 0.75 times shadowOpacity. Any farther and f1 is not positive, so
            // the shadow is skipped.
            float f1 = (float)((1.0D - d0 / 256.0D) * this.shadowOpacity);
            if (f1 > 0.0F)
               this.renderShadow(entity, x, y, z, f1, partialTicks);
         }
         
         // Fire is drawn for burning entities when the tooltips setting is on, except for players
         // in spectator mode.
         if (entity.isBurning() && (!(entity instanceof EntityPlayer) || !((EntityPlayer)entity).isSpectatorMode()) && VideoSettings.INSTANCE.tooltips.isEnabled())
            this.renderFire(entity, x, y, z);
      }
      
   }
   
   /**
    * Renders an entity's name above its head
    */
   protected void renderNameTag(T entity, String name, double x, double y, double z, int maxDistance)
   {
      // The distance limit is compared squared, so the default of 64 allows up to 4096.
      double sq=entity.distanceSqTo(context.cameraEntity);
      if (sq <= maxDistance * maxDistance)
      {
         BitmapFontRenderer fontRenderer=this.getFontRenderer();
         // The tag is scaled to about 0.0267 units per font pixel. Negative x and y flip it so the
         // text reads left to right with y pointing down.
         float f1=0.016666668F * 1.6F;
         GlStateCache.pushMatrix();
         GlStateCache.translate3f((float)x + 0.0F, (float)y + entity.height + 0.5F, (float)z);
         GL11.glNormal3f(0.0F, 1.0F, 0.0F);
         GlStateCache.rotate(-this.context.cameraView.minecraft.client.timer.interpolateYaw(this.context.cameraYaw), 0.0F, 1.0F, 0.0F);
         float pitch=this.context.cameraView.minecraft.client.timer.interpolatePitch(this.context.cameraPitch);
         // A thirdPersonView of 2 negates the pitch, so the tag still faces the camera from that
         // view.
         GlStateCache.rotate(this.context.cameraView.thirdPersonView == 2 ? -pitch : pitch, 1.0F, 0.0F, 0.0F);
         GlStateCache.scale3f(-f1, -f1, f1);
         GlStateCache.disableLighting();
         GlStateCache.setDepthMask(false);
         GlStateCache.disableDepthTest();
         GlStateCache.enableBlend();
         // Standard alpha blending for colour, with alpha written as the source value.
         GlStateCache.tryBlendFuncSeparate(770, 771, 1, 0);
         
         BufferHolder holder=BufferHolder.getSharedInstance();
         VertexBuilder2 builder=holder.getBuffer();
         int yOffset=0;
         
         // That one label is lifted 10 font pixels.
         if (name.equals(StringPool.strings[~0x7c58 & 0x2a85]))
            yOffset=-10;
         
         int shiftOffset=0;
         if (entity instanceof AbstractPlayerEntity)
         {
            AbstractPlayerEntity player=(AbstractPlayerEntity)entity;
            // Marks a player who uses this client, or the camera player, when the client user
            // indicator is on, so an icon is drawn left of the name (the plain display name that
            // the living renderer hands in; a score line gets none).
            if (ClientSettings.options.showPlayerNames.isEnabled() && (player.localPlayer || player == this.context.cameraView.minecraft.player) && name.equals(entity.getDisplayName().getUnformattedText()))
               shiftOffset=1;
         }
         
         if (VideoSettings.INSTANCE.scrollbar.isEnabled())
         {
            // b0 is half the text width. With the icon present, the left edge moves out 9 pixels
            // and b0 is restored before the right edge. For a 40-pixel name: left -30, right 21.
            int b0=fontRenderer.getStringWidth(name) / 2;
            if (shiftOffset != 0)
               b0+=9;
            
            GlStateCache.disableActiveTexture();
            builder.begin(7, VertexFormats2.positionColorFormat);
            builder.setVertexPosition(-b0 - 1, -1 + yOffset, 0.0D).setColorFloat(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
            builder.setVertexPosition(-b0 - 1, 8 + yOffset, 0.0D).setColorFloat(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
            if (shiftOffset != 0)
               b0-=9;
            builder.setVertexPosition(b0 + 1, 8 + yOffset, 0.0D).setColorFloat(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
            builder.setVertexPosition(b0 + 1, -1 + yOffset, 0.0D).setColorFloat(0.0F, 0.0F, 0.0F, 0.25F).beginVertex();
            
            holder.flushBuffer();
         }
         
         if (shiftOffset != 0)
         {
            GlStateCache.setColor4f(1F, 1F, 1F, 1F);
            GlStateCache.enableDepthTest();
            GlStateCache.setDepthMask(true);
            GlStateCache.enableActiveTexture();
            this.context.cameraView.minecraft.getTextureManager().bindTexture(new ResourceLocation(StringPool.strings[~0x2178 & 0x3ce]));
            // The 9×9 icon sits left of the text, placed by the width of the formatted display
            // name. Depth test and depth mask are on only while it draws, then turned back off for
            // the text.
            GuiComponent.drawScaledTextureSimple(-fontRenderer.getStringWidth(entity.getDisplayName().getFormattedText()) / 2 - 10, yOffset - 1, 9.0F, 9.0F, 9, 9, 9.0F, 9.0F);
            GlStateCache.disableDepthTest();
            GlStateCache.setDepthMask(false);
         }
         
         GlStateCache.enableActiveTexture();
         // The text is drawn twice. The first pass, with depth test and depth writes off, shows
         // through blocks. The second pass, with depth on and colour -1, covers it where the tag
         // is visible.
         fontRenderer.drawString(name, -fontRenderer.getStringWidth(name) / 2, yOffset, 553648127);
         GlStateCache.enableDepthTest();
         GlStateCache.setDepthMask(true);
         fontRenderer.drawString(name, -fontRenderer.getStringWidth(name) / 2, yOffset, -1);
         GlStateCache.enableLighting();
         GlStateCache.disableBlend();
         GlStateCache.setColor4f(1F, 1F, 1F, 1F);
         GlStateCache.popMatrix();
      }
      
   }
   
   /**
    * Renders a white box with the bounds of the box translated by the offset. Args: box, x, y, z
    */
   public static void renderBoundingBox(AxisAlignedBB box, double x, double y, double z) 
   {
      GlStateCache.disableActiveTexture();
      BufferHolder bh=BufferHolder.getSharedInstance();
      VertexBuilder2 builder=bh.getBuffer();
      GlStateCache.setColor4f(1F, 1F, 1F, 1F);
      // The offset shifts every vertex of the batch. It is reset to zero after the flush because
      // the builder is shared with other renderers.
      builder.setOffset(x, y, z);
      // The batch holds 24 vertices as six quads, one per face, each with its outward normal.
      // Texturing is off and colour is white while they draw.
      builder.begin(7, VertexFormats2.normalFormat);
      builder.setVertexPosition(box.minX, box.maxY, box.minZ).setNormal(0.0F, 0.0F, -1.0F).beginVertex();
      builder.setVertexPosition(box.maxX, box.maxY, box.minZ).setNormal(0.0F, 0.0F, -1.0F).beginVertex();
      builder.setVertexPosition(box.maxX, box.minY, box.minZ).setNormal(0.0F, 0.0F, -1.0F).beginVertex();
      builder.setVertexPosition(box.minX, box.minY, box.minZ).setNormal(0.0F, 0.0F, -1.0F).beginVertex();
      builder.setVertexPosition(box.minX, box.minY, box.maxZ).setNormal(0.0F, 0.0F, 1.0F).beginVertex();
      builder.setVertexPosition(box.maxX, box.minY, box.maxZ).setNormal(0.0F, 0.0F, 1.0F).beginVertex();
      builder.setVertexPosition(box.maxX, box.maxY, box.maxZ).setNormal(0.0F, 0.0F, 1.0F).beginVertex();
      builder.setVertexPosition(box.minX, box.maxY, box.maxZ).setNormal(0.0F, 0.0F, 1.0F).beginVertex();
      builder.setVertexPosition(box.minX, box.minY, box.minZ).setNormal(0.0F, -1.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.maxX, box.minY, box.minZ).setNormal(0.0F, -1.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.maxX, box.minY, box.maxZ).setNormal(0.0F, -1.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.minX, box.minY, box.maxZ).setNormal(0.0F, -1.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.minX, box.maxY, box.maxZ).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.maxX, box.maxY, box.maxZ).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.maxX, box.maxY, box.minZ).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.minX, box.maxY, box.minZ).setNormal(0.0F, 1.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.minX, box.minY, box.maxZ).setNormal(-1.0F, 0.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.minX, box.maxY, box.maxZ).setNormal(-1.0F, 0.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.minX, box.maxY, box.minZ).setNormal(-1.0F, 0.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.minX, box.minY, box.minZ).setNormal(-1.0F, 0.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.maxX, box.minY, box.minZ).setNormal(1.0F, 0.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.maxX, box.maxY, box.minZ).setNormal(1.0F, 0.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.maxX, box.maxY, box.maxZ).setNormal(1.0F, 0.0F, 0.0F).beginVertex();
      builder.setVertexPosition(box.maxX, box.minY, box.maxZ).setNormal(1.0F, 0.0F, 0.0F).beginVertex();
      bh.flushBuffer();
      builder.setOffset(0.0D, 0.0D, 0.0D);
      GlStateCache.enableActiveTexture();
   }
   
   protected EntityRenderer2(RenderManager manager)
   {
      this.context=manager;
   }
   
   public BitmapFontRenderer getFontRenderer()
   {
      // Despite the method names, this returns the manager's font renderer that the name tag uses.
      return context.getRenderContext();
   }
   
   protected abstract ResourceLocation getEntityTexture(T entity);
   
   /**
    * Binds the texture
    */
   public void bindTexture(ResourceLocation texture)
   {
      context.game.bindTexture(texture);
   }
   
   protected boolean bindEntityTexture(T entity)
   {
      // With no texture, nothing is bound and false tells the caller.
      ResourceLocation texture=this.getEntityTexture(entity);
      if (texture == null)
         return false;
      else
      {
         this.bindTexture(texture);
         return true;
      }
   }
   
   public void renderEntity(T entity, double x, double y, double z, float yaw, float partialTicks)
   {
      // The base implementation draws only the name tag: renderNameIfVisible, then renderName,
      // then the shouldRender(entity) test, then renderNameTag at 64 blocks.
      this.renderNameIfVisible(entity, x, y, z);
   }
   
   public RenderManager getRenderContext()
   {
      return context;
   }
   
   public boolean shouldRender(T entity, Culler camera, double x, double y, double z)
   {
      AxisAlignedBB box=entity.getEntityBoundingBox();
      
      // A box with NaN bounds or zero average edge length is replaced by a 4×4×4 box centred on
      // the entity, so culling has something to test.
      if (box.hasNaN() || box.getAverageEdgeLength() == 0.0D)
         box=new AxisAlignedBB(entity.posX - 2.0D, entity.posY - 2.0D, entity.posZ - 2.0D, entity.posX + 2.0D, entity.posY + 2.0D, entity.posZ + 2.0D);
      
      // The range check always applies. ignoreFrustumCheck only skips the visibility test against
      // the camera.
      return entity.isPositionInRange(x, y, z) && (entity.ignoreFrustumCheck || camera.isBoxVisible(box));
   }
   
   private void renderShadow(Entity entityIn, double x, double y, double z, float shadowStrength, float partialTicks)
   {
      // No shadow is drawn while both the launcher state and editor mode are active.
      if (GameDisplay.isInLauncher()&&FormatText.editorMode)
         return;
      GlStateCache.enableBlend();
      GlStateCache.blendFunc(770, 771);
      this.context.game.bindTexture(shadowTexture);
      World world=this.getBlockAccess();
      GlStateCache.setDepthMask(false);
      float shadowSize=this.shadowSize;
      
      if (entityIn instanceof LivingEntity)
      {
         LivingEntity livingEntity=(LivingEntity)entityIn;
         // The shadow radius is scaled by getAttackScale and halved again for a child entity.
         shadowSize*=livingEntity.getAttackScale();
         if (livingEntity.isChildEntity())
            shadowSize*=0.5F;
      }
      
      double d0=entityIn.prevPosX + (entityIn.posX - entityIn.prevPosX) * (double)partialTicks;
      double d1=entityIn.prevPosY + (entityIn.posY - entityIn.prevPosY) * (double)partialTicks;
      double d2=entityIn.prevPosZ + (entityIn.posZ - entityIn.prevPosZ) * (double)partialTicks;
      // The scan covers x and z from floor(pos - size) to floor(pos + size). For x 10.3 and size
      // 0.5 that is 9 to 10. Y runs from floor(y - size) up to the entity's own block row.
      int i=MathHelper.floor(d0 - (double)shadowSize);
      int j=MathHelper.floor(d0 + (double)shadowSize);
      int k=MathHelper.floor(d1 - (double)shadowSize);
      int l=MathHelper.floor(d1);
      int i1=MathHelper.floor(d2 - (double)shadowSize);
      int j1=MathHelper.floor(d2 + (double)shadowSize);
      // These offsets turn world coordinates into camera-relative render coordinates for the
      // shadow quads.
      double d3=x - d0;
      double d4=y - d1;
      double d5=z - d2;
      BufferHolder bh=BufferHolder.getSharedInstance();
      VertexBuilder2 builder2=bh.getBuffer();
      builder2.begin(7, VertexFormats2.POSITION_TEX_COLOR);
      
      // Each position gets a quad only if the block below has a render type other than -1 and the
      // light level at the position is above 3. All quads go into one batch, flushed once after
      // the loop.
      for (BlockPos pos: BlockPos.getAllInBoxMutable(new BlockPos(i, k, i1), new BlockPos(j, l, j1)))
      {
         Block block=world.getBlockState(pos.down()).getBlock();
         
         if (block.getRenderType() != -1 && world.getLightLevel(pos) > 3)
            this.renderShadowBlock(block, x, y, z, pos, shadowStrength, shadowSize, d3, d4, d5);
      }
      
      bh.flushBuffer();
      GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateCache.disableBlend();
      GlStateCache.setDepthMask(true);
   }
   
   private void renderFire(Entity entityIn, double x, double y, double z)
   {
      GlStateCache.disableLighting();
      TextureAtlas atlas=Minecraft.getMinecraft().getTextureMap();
      AtlasSprite fireSprite0=atlas.getSprite(StringTable2.strings[0x31f & ~0x6e40]);
      AtlasSprite fireSprite1=atlas.getSprite(StringTable2.strings[0x25f5 & 0xa95]);
      GlStateCache.pushMatrix();
      GlStateCache.translate3f((float)x, (float)y, (float)z);
      float f=entityIn.width * 1.4F;
      GlStateCache.scale3f(f, f, f);
      BufferHolder bh=BufferHolder.getSharedInstance();
      VertexBuilder2 builder2=bh.getBuffer();
      float f1=0.5F;
      float f2=0.0F;
      float f3=entityIn.height / f;
      float f4=(float)(entityIn.posY - entityIn.getEntityBoundingBox().minY);
      GlStateCache.rotate(-this.context.cameraYaw, 0.0F, 1.0F, 0.0F);
      // The whole stack is rotated to face the camera by -cameraYaw. It starts 0.3 units toward
      // the viewer, shifted back 0.02 for each whole unit of f3.
      GlStateCache.translate3f(0.0F, 0.0F, -0.3F + (float)((int)f3) * 0.02F);
      GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      float f5=0.0F;
      int i=0;
      builder2.begin(7, VertexFormats2.positionTexFormat);
      
      // f3 is the height in scaled units, and each layer uses 0.45 of it. A 0.6-wide, 1.8-tall
      // entity scales by 0.84, giving f3 of about 2.14 and five layers. Each layer is 1.4 tall,
      // drops 0.45, narrows by 0.9 and moves 0.03 back.
      while (f3 > 0.0F)
      {
         // Layers alternate between the two fire sprites. The u coordinates are swapped for layers
         // 0–1, 4–5 and so on, mirroring those pairs.
         AtlasSprite sprite=i % 2 == 0 ? fireSprite0 : fireSprite1;
         this.bindTexture(TextureAtlas.TEXTURE_ATLAS_LOCATION);
         float f6=sprite.getU0();
         float f7=sprite.getV0();
         float f8=sprite.getU1();
         float f9=sprite.getV1();
         
         if (i / 2 % 2 == 0)
         {
            float f10=f8;
            f8=f6;
            f6=f10;
         }
         
         builder2.setVertexPosition((double)(f1 - f2), (double)(0.0F - f4), (double)f5).setTexCoord(f8, f9).beginVertex();
         builder2.setVertexPosition((double)(-f1 - f2), (double)(0.0F - f4), (double)f5).setTexCoord(f6, f9).beginVertex();
         builder2.setVertexPosition((double)(-f1 - f2), (double)(1.4F - f4), (double)f5).setTexCoord(f6, f7).beginVertex();
         builder2.setVertexPosition((double)(f1 - f2), (double)(1.4F - f4), (double)f5).setTexCoord(f8, f7).beginVertex();
         
         f3-=0.45F;
         f4-=0.45F;
         f1*=0.9F;
         f5+=0.03F;
         i++;
      }
      
      bh.flushBuffer();
      GlStateCache.popMatrix();
      GlStateCache.enableLighting();
   }
   
   private void renderShadowBlock(Block blockIn, double x, double y, double z, BlockPos pos, float shadowStrength, float size, double offsetX, double offsetY, double offsetZ)
   {
      if(blockIn.isNormalCube())
      {
         VertexBuilder2 builder2=BufferHolder.getSharedInstance().getBuffer();
         // Alpha falls with the entity's height above the block row, since y - (posY + offsetY) is
         // the interpolated y minus the block y. It is then scaled by the light value. With
         // strength 1, height 0.5 and light value 1, alpha is (1 - 0.25)·0.5 = 0.375. Negative
         // alpha skips the block and alpha above 1 is clamped.
         double d0=((double)shadowStrength - (y - ((double)pos.getY() + offsetY)) / 2.0D) * 0.5D * this.getBlockAccess().getLightValue(pos);
         
         if (d0 >= 0.0D)
         {
            if (d0 > 1.0D)
               d0=1.0D;
            
            double d1=(double)pos.getX() + blockIn.getMinX() + offsetX;
            double d2=(double)pos.getX() + blockIn.getMaxX() + offsetX;
            // The quad is lifted 1/64 above the block's lower bound so it does not share a plane
            // with the surface.
            double d3=(double)pos.getY() + blockIn.getMinY() + offsetY + 0.015625D;
            double d4=(double)pos.getZ() + blockIn.getMinZ() + offsetZ;
            double d5=(double)pos.getZ() + blockIn.getMaxZ() + offsetZ;
            // u and v map the shadow texture onto the entity. They are 0.5 under its centre and
            // reach 0 or 1 at shadowSize away.
            float f=(float)((x - d1) / 2.0D / (double)size + 0.5D);
            float f1=(float)((x - d2) / 2.0D / (double)size + 0.5D);
            float f2=(float)((z - d4) / 2.0D / (double)size + 0.5D);
            float f3=(float)((z - d5) / 2.0D / (double)size + 0.5D); 
            builder2.setVertexPosition(d1, d3, d4).setTexCoord(f, f2).setColorFloat(1.0F, 1.0F, 1.0F, (float)d0).beginVertex();
            builder2.setVertexPosition(d1, d3, d5).setTexCoord(f, f3).setColorFloat(1.0F, 1.0F, 1.0F, (float)d0).beginVertex();
            builder2.setVertexPosition(d2, d3, d5).setTexCoord(f1, f3).setColorFloat(1.0F, 1.0F, 1.0F, (float)d0).beginVertex();
            builder2.setVertexPosition(d2, d3, d4).setTexCoord(f1, f2).setColorFloat(1.0F, 1.0F, 1.0F, (float)d0).beginVertex();
         }
      }
      
   }
   
   protected boolean canRenderName(T entity)
   {
      // A name tag is shown only when the entity has a custom name and that name is marked
      // visible.
      return entity.hasCustomName()&&entity.isNameVisible();
   }
   
   private World getBlockAccess()
   {
      return context.world;
   }
   
   protected void renderNameIfVisible(T entity, double x, double y, double z)
   {
      this.renderName(entity, x, y, z);
   }

   /** Draws the name tag when shouldRender allows it; the living renderers draw their own. */
   public void renderName(T entity, double x, double y, double z)
   {
      if (this.shouldRender(entity))
         this.renderNameTag(entity, (entity.getDisplayName()).getFormattedText(), x, y, z, 64);
   }

   /** The name-tag test the living renderers replace; by default canRenderName. */
   protected boolean shouldRender(T entity)
   {
      // Subclasses may override this to change when the tag appears.
      return this.canRenderName(entity);
   }
   
   protected void renderNameAt(T entity, double x, double y, double z, String s, float a, double x2)
   {
      // The a and x2 arguments are not used. The tag always uses the 64-block limit.
      renderNameTag(entity,s,x,y,z,64);
   }
}

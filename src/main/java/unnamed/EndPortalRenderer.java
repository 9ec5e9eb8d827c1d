/*
 * Draws one horizontal quad at y + 0.75 sixteen times as parallax layers, each with its own
 * texture, color and texture-coordinate transform. Texture coordinates come from generation
 * planes, not from vertices. The texture matrix is scrolled by system time, rotated per layer and
 * offset by the camera offset scaled by each layer's depth. fixedRandom is reseeded at every call,
 * so layer colors repeat from frame to frame. Blending and texture generation are turned off, and
 * lighting turned back on, after the loop.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.util.Random;

public class EndPortalRenderer extends TileRendererBase<PlainTile> {
   /**
    * Shared by every call and reseeded at the start of render, so each layer gets the same colors
    * every frame.
    */
   private static final Random fixedRandom = new Random(31100L);
   /**
    * Reused for every plane; createFloatBuffer overwrites it, so each returned buffer holds its
    * values only until the next call.
    */
   FloatBuffer colorBuffer = GlUtil.createFloatBuffer(16);
   private static final ResourceLocation endPortalTexture = new ResourceLocation(ShaderStringTable.strings[~0x74b8 & 0x43ff]);
   private static final ResourceLocation endPortalOverlayTexture = new ResourceLocation(ShaderStringTable.strings[~0x7cb3 & 4056]);

   public EndPortalRenderer() {
   }

   /**
    * Clears the buffer, writes four values and flips it, leaving position 0 and limit 4 ready for
    * reading.
    */
   private FloatBuffer createFloatBuffer(float first, float second, float third, float fourth) {
      this.colorBuffer.clear();
      this.colorBuffer.put(first).put(second).put(third).put(fourth);
      this.colorBuffer.flip();
      return this.colorBuffer;
   }

   @Override
   public void render(PlainTile tile, double x, double y, double z, float partialTicks, int destroyStage) {
      float viewX = (float)this.renderManager.viewerX;
      float viewY = (float)this.renderManager.viewerY;
      float viewZ = (float)this.renderManager.viewerZ;
      GlStateCache.disableLighting();
      fixedRandom.setSeed(31100L);
      float surfaceOffset = 0.75F;

      // sixteen parallax layers, each projected from the viewer's position
      for(int layer = 0; layer < 16; ++layer) {
         GlStateCache.pushMatrix();
         // For layers 1 to 15, depth runs from 15 down to 1 and brightness is 1/(depth+1): 1/16
         // for layer 1 and 1/2 for layer 15.
         float depth = (float)(16 - layer);
         float scale = 0.0625F;
         float brightness = 1.0F / (depth + 1.0F);
         // Layer 0 overrides these values: base texture, brightness 0.1, depth 65, scale 0.125 and
         // alpha blending.
         if(layer == 0) {
            this.bindTexture(endPortalTexture);
            brightness = 0.1F;
            depth = 65.0F;
            scale = 0.125F;
            GlStateCache.enableBlend();
            GlStateCache.setBlendFunc(770, 771);
         }

         if(layer >= 1) {
            this.bindTexture(endPortalOverlayTexture);
         }

         // Layer 1 switches to additive blending (1, 1), and later layers keep it because nothing
         // in the loop resets it; scale 0.5 applies to layer 1 only, and other layers keep 0.0625.
         if(layer == 1) {
            GlStateCache.enableBlend();
            GlStateCache.setBlendFunc(1, 1);
            scale = 0.5F;
         }

         // With c the camera offset's y, the height is (relativeY + c)/(relativeY + depth + c)
         // added to y + 0.75; e.g. relativeY + c = 2 with depth 15 adds 2/17 ≈ 0.118.
         float relativeY = (float)(-(y + (double)surfaceOffset));
         float layerY = (relativeY + (float)CameraHelper.getCameraOffset().y) / (relativeY + depth + (float)CameraHelper.getCameraOffset().y);
         layerY += (float)(y + (double)surfaceOffset);
         GlStateCache.translate3f(viewX, layerY, viewZ);
         // S, T and R share one generation mode and Q uses another. The planes are set while the
         // translation to the viewer and layer height is in effect, and that matrix is popped
         // right after.
         GlStateCache.setTexGenMode(TexGenCoord.coordS, 9217);
         GlStateCache.setTexGenMode(TexGenCoord.coordT, 9217);
         GlStateCache.setTexGenMode(TexGenCoord.coordR, 9217);
         GlStateCache.setTexGenMode(TexGenCoord.coordQ, 9216);
         // S is taken from x, T from z, R from w and Q from y.
         GlStateCache.setTexGenBuffer(TexGenCoord.coordS, 9473, this.createFloatBuffer(1.0F, 0.0F, 0.0F, 0.0F));
         GlStateCache.setTexGenBuffer(TexGenCoord.coordT, 9473, this.createFloatBuffer(0.0F, 0.0F, 1.0F, 0.0F));
         GlStateCache.setTexGenBuffer(TexGenCoord.coordR, 9473, this.createFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
         GlStateCache.setTexGenBuffer(TexGenCoord.coordQ, 9474, this.createFloatBuffer(0.0F, 1.0F, 0.0F, 0.0F));
         GlStateCache.enableTexGen(TexGenCoord.coordS);
         GlStateCache.enableTexGen(TexGenCoord.coordT);
         GlStateCache.enableTexGen(TexGenCoord.coordR);
         GlStateCache.enableTexGen(TexGenCoord.coordQ);
         GlStateCache.popMatrix();
         GlStateCache.setMatrixMode(5890);
         GlStateCache.pushMatrix();
         GlStateCache.loadIdentity();
         // Scroll offset: system time modulo 700000, divided by 700000, so it climbs from 0 to 1
         // and then wraps.
         GlStateCache.translate3f(0.0F, Minecraft.getSystemTime() % 700000L / 700000.0F, 0.0F);
         GlStateCache.scale3f(scale, scale, scale);
         GlStateCache.translate3f(0.5F, 0.5F, 0.0F);
         // The per-layer spin is (layer²·4321 + layer·9)·2 degrees: 8660 for layer 1 and 34604 for
         // layer 2.
         GlStateCache.rotate((float)(layer * layer * 4321 + layer * 9) * 2.0F, 0.0F, 0.0F, 1.0F);
         GlStateCache.translate3f(-0.5F, -0.5F, 0.0F);
         GlStateCache.translate3f(-viewX, -viewZ, -viewY);
         float distance = relativeY + (float)CameraHelper.getCameraOffset().y;
         // The shift is the camera offset scaled by depth / distance, so deeper layers move
         // further.
         GlStateCache.translate3f((float)CameraHelper.getCameraOffset().x * depth / distance, (float)CameraHelper.getCameraOffset().z * depth / distance, -viewY);
         BufferHolder tessellator = BufferHolder.getSharedInstance();
         VertexBuilder2 buffer = tessellator.getBuffer();
         buffer.begin(7, VertexFormats2.POSITION_COLOR);
         // Three random floats are used on every layer, layer 0 included, so the sequence for
         // later layers stays the same; layer 0 then overrides them with a gray equal to its
         // brightness.
         float red = (fixedRandom.nextFloat() * 0.5F + 0.1F) * brightness;
         float green = (fixedRandom.nextFloat() * 0.5F + 0.4F) * brightness;
         float blue = (fixedRandom.nextFloat() * 0.5F + 0.5F) * brightness;
         if(layer == 0) {
            blue = red = 1.0F * brightness;
            green = red;
         }

         // The quad covers the full block footprint at the surface height.
         buffer.setVertexPosition(x, y + (double)surfaceOffset, z).setColorFloat(red, green, blue, 1.0F).beginVertex();
         buffer.setVertexPosition(x, y + (double)surfaceOffset, z + 1.0D).setColorFloat(red, green, blue, 1.0F).beginVertex();
         buffer.setVertexPosition(x + 1.0D, y + (double)surfaceOffset, z + 1.0D).setColorFloat(red, green, blue, 1.0F).beginVertex();
         buffer.setVertexPosition(x + 1.0D, y + (double)surfaceOffset, z).setColorFloat(red, green, blue, 1.0F).beginVertex();
         tessellator.flushBuffer();
         GlStateCache.popMatrix();
         GlStateCache.setMatrixMode(5888);
         // Binds the base texture at the end of each layer; layers 1 and up bind the overlay again
         // at their start.
         this.bindTexture(endPortalTexture);
      }

      GlStateCache.disableBlend();
      GlStateCache.disableTexGen(TexGenCoord.coordS);
      GlStateCache.disableTexGen(TexGenCoord.coordT);
      GlStateCache.disableTexGen(TexGenCoord.coordR);
      GlStateCache.disableTexGen(TexGenCoord.coordQ);
      GlStateCache.enableLighting();
   }
}

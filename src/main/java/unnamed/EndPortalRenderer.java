package unnamed;

import java.nio.FloatBuffer;
import java.util.Random;

public class EndPortalRenderer extends TileRendererBase<PlainTile> {
   private static final Random fixedRandom = new Random(31100L);
   FloatBuffer colorBuffer = BufferAllocator.createFloatBuffer(16);
   private static final ResourceLocation endPortalTexture = new ResourceLocation(EndermiteStrings.strings[~0x74b8 & 0x43ff]);
   private static final ResourceLocation endPortalOverlayTexture = new ResourceLocation(EndermiteStrings.strings[~0x7cb3 & 4056]);

   public EndPortalRenderer() {
   }

   /**
    * This returns the single shared buffer, and each call overwrites it. Consume the result before
    * the next call.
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
      GlState.disableLighting();
      // The seed is reset on every call, so each layer gets the same colours every frame.
      fixedRandom.setSeed(31100L);
      float surfaceOffset = 0.75F;

      // sixteen parallax layers, each projected from the viewer's position
      for(int layer = 0; layer < 16; ++layer) {
         GlState.pushMatrix();
         float depth = (float)(16 - layer);
         float scale = 0.0625F;
         // Later layers are brighter: layer 2 gets 1/15 and layer 15 gets 0.5.
         float brightness = 1.0F / (depth + 1.0F);
         // Layer 0 is the dim, normally blended base at a depth of 65.
         if(layer == 0) {
            this.bindTexture(endPortalTexture);
            brightness = 0.1F;
            depth = 65.0F;
            scale = 0.125F;
            GlState.enableBlend();
            GlState.setBlendFunc(770, 771);
         }

         if(layer >= 1) {
            this.bindTexture(endPortalOverlayTexture);
         }

         // Layer 1 switches to additive blending, and layers 2 to 15 keep it with a scale of
         // 0.0625.
         if(layer == 1) {
            GlState.enableBlend();
            GlState.setBlendFunc(1, 1);
            scale = 0.5F;
         }

         float relativeY = (float)(-(y + (double)surfaceOffset));
         float layerY = (relativeY + (float)CameraHelper.getCameraOffset().offsetY) / (relativeY + depth + (float)CameraHelper.getCameraOffset().offsetY);
         layerY += (float)(y + (double)surfaceOffset);
         GlState.translate3f(viewX, layerY, viewZ);
         GlState.setTexGenMode(TexGenCoord.coordS, 9217);
         GlState.setTexGenMode(TexGenCoord.coordT, 9217);
         GlState.setTexGenMode(TexGenCoord.coordR, 9217);
         GlState.setTexGenMode(TexGenCoord.coordQ, 9216);
         // The planes are set while the translated modelview is pushed. GL transforms eye-plane
         // coefficients by the modelview current at that moment, so the pop must come after.
         GlState.setTexGenBuffer(TexGenCoord.coordS, 9473, this.createFloatBuffer(1.0F, 0.0F, 0.0F, 0.0F));
         GlState.setTexGenBuffer(TexGenCoord.coordT, 9473, this.createFloatBuffer(0.0F, 0.0F, 1.0F, 0.0F));
         GlState.setTexGenBuffer(TexGenCoord.coordR, 9473, this.createFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
         GlState.setTexGenBuffer(TexGenCoord.coordQ, 9474, this.createFloatBuffer(0.0F, 1.0F, 0.0F, 0.0F));
         GlState.enableTexGen(TexGenCoord.coordS);
         GlState.enableTexGen(TexGenCoord.coordT);
         GlState.enableTexGen(TexGenCoord.coordR);
         GlState.enableTexGen(TexGenCoord.coordQ);
         GlState.popMatrix();
         GlState.setMatrixMode(5890);
         GlState.pushMatrix();
         GlState.loadIdentity();
         // The scroll offset repeats every 700000 units of getSystemTime.
         GlState.translate3f(0.0F, GameClient3.getSystemTime() % 700000L / 700000.0F, 0.0F);
         GlState.scale3f(scale, scale, scale);
         GlState.translate3f(0.5F, 0.5F, 0.0F);
         // Each layer gets a fixed spin. Layer 1 gets (4321 + 9) * 2 = 8660 degrees.
         GlState.rotate((float)(layer * layer * 4321 + layer * 9) * 2.0F, 0.0F, 0.0F, 1.0F);
         GlState.translate3f(-0.5F, -0.5F, 0.0F);
         GlState.translate3f(-viewX, -viewZ, -viewY);
         float distance = relativeY + (float)CameraHelper.getCameraOffset().offsetY;
         GlState.translate3f((float)CameraHelper.getCameraOffset().offsetX * depth / distance, (float)CameraHelper.getCameraOffset().offsetZ * depth / distance, -viewY);
         Tessellator tessellator = Tessellator.getSharedInstance();
         BufferBuilder buffer = tessellator.getBuffer();
         buffer.begin(7, TextureAtlas.positionColor);
         float red = (fixedRandom.nextFloat() * 0.5F + 0.1F) * brightness;
         float green = (fixedRandom.nextFloat() * 0.5F + 0.4F) * brightness;
         float blue = (fixedRandom.nextFloat() * 0.5F + 0.5F) * brightness;
         if(layer == 0) {
            blue = red = 1.0F * brightness;
            green = red;
         }

         buffer.setVertexPosition(x, y + (double)surfaceOffset, z).setColorFloat(red, green, blue, 1.0F).beginVertex();
         buffer.setVertexPosition(x, y + (double)surfaceOffset, z + 1.0D).setColorFloat(red, green, blue, 1.0F).beginVertex();
         buffer.setVertexPosition(x + 1.0D, y + (double)surfaceOffset, z + 1.0D).setColorFloat(red, green, blue, 1.0F).beginVertex();
         buffer.setVertexPosition(x + 1.0D, y + (double)surfaceOffset, z).setColorFloat(red, green, blue, 1.0F).beginVertex();
         tessellator.flushBuffer();
         GlState.popMatrix();
         GlState.setMatrixMode(5888);
         this.bindTexture(endPortalTexture);
      }

      GlState.disableBlend();
      GlState.disableTexGen(TexGenCoord.coordS);
      GlState.disableTexGen(TexGenCoord.coordT);
      GlState.disableTexGen(TexGenCoord.coordR);
      GlState.disableTexGen(TexGenCoord.coordQ);
      GlState.enableLighting();
   }
}

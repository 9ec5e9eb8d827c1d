/*
 * Draws a beam above a BeaconTile as a stack of colored segments. Each segment is drawn twice:
 * first as an opaque four-sided inner prism that rotates, then as a fixed, alpha-blended square
 * outer shell. render walks the tile's section list from the bottom up, keeping a running height,
 * and writes quads into the shared BufferHolder's VertexBuilder2, flushing after each shape.
 * Texture scroll and rotation both come from world time plus partialTicks. Fog is turned off for
 * the whole pass and restored after the loop, while lighting, texture and depth writes are reset
 * at the end of every segment.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;

public class BeamRenderer2 extends TileRendererBase<BeaconTile> {
   /**
    * Used by both shapes of every segment; it is bound again at the start of each segment, just
    * before the wrap parameters are set on the bound texture.
    */
   private static final ResourceLocation beamTexture = new ResourceLocation(StringTableQ.strings[7123 & 17878]);

   @Override
   public boolean isGlobalRenderer() {
      return true;
   }

   @Override
   public void render(BeaconTile tile, double x, double y, double z, float partialTicks, int destroyStage) {
      float progress = tile.getAnimationProgress();
      // The alpha test is set before the progress check, so it takes effect even when no beam is
      // drawn.
      GlStateCache.setAlphaFunc(516, 0.1F);
      // A progress of zero or less skips everything below, including the fog toggle.
      if(progress > 0.0F) {
         BufferHolder tessellator = BufferHolder.getSharedInstance();
         VertexBuilder2 buffer = tessellator.getBuffer();
         GlStateCache.disableFog();
         List sections = tile.getSections();
         // bottom is the base of the current segment, and each segment spans bottom to bottom +
         // height; at the end of the loop bottom becomes top, so segments stack without gaps, e.g.
         // heights 3 and 2 give spans 0 to 3 and 3 to 5.
         int bottom = 0;

         for(int index = 0; index < sections.size(); ++index) {
            BeaconSegment segment = (BeaconSegment)sections.get(index);
            int top = bottom + segment.getHeight();
            this.bindTexture(beamTexture);
            // GL_TEXTURE_2D wrap S and T are set to GL_REPEAT, so V values far outside 0..1 (vMax
            // grows with segment height) tile the texture instead of clamping.
            GL11.glTexParameterf(3553, 10242, 10497.0F);
            GL11.glTexParameterf(3553, 10243, 10497.0F);
            GlStateCache.disableLighting();
            GlStateCache.disableCullFace();
            GlStateCache.disableBlend();
            GlStateCache.setDepthMask(true);
            GlStateCache.setBlendFuncSeparate(770, 1, 1, 0);
            // Time in ticks, with partialTicks as the fraction so that scroll and spin move
            // smoothly between ticks.
            double time = (double)tile.getWorld().getTotalWorldTime() + (double)partialTicks;
            // texOffset shifts V for both shapes, so the texture scrolls as time advances.
            double texOffset = MathHelper.wrap(-time * 0.2D - MathHelper.floor(-time * 0.1D));
            float red = segment.getColor()[0];
            float green = segment.getColor()[1];
            float blue = segment.getColor()[2];
            // angle is time multiplied by -0.0375 radians; at time 100 it is -3.75, and it grows
            // more negative as time runs on.
            double angle = time * 0.025D * -1.5D;
            // The four corners lie on a circle of radius 0.2 around the block center (0.5, 0.5),
            // at angle plus 3π/4, π/4, 5π/4 and 7π/4, which makes them a square turned by angle;
            // at angle 0, corner 2 is at about (0.641, 0.641).
            double x1 = 0.5D + Math.cos(angle + 2.356194490192345D) * 0.2D;
            double z1 = 0.5D + Math.sin(angle + 2.356194490192345D) * 0.2D;
            double x2 = 0.5D + Math.cos(angle + 0.7853981633974483D) * 0.2D;
            double z2 = 0.5D + Math.sin(angle + 0.7853981633974483D) * 0.2D;
            double x3 = 0.5D + Math.cos(angle + 3.9269908169872414D) * 0.2D;
            double z3 = 0.5D + Math.sin(angle + 3.9269908169872414D) * 0.2D;
            double x4 = 0.5D + Math.cos(angle + 5.497787143782138D) * 0.2D;
            double z4 = 0.5D + Math.sin(angle + 5.497787143782138D) * 0.2D;
            double vMin = -1.0D + texOffset;
            // The inner V span is height × progress × 2.5; for example, height 4 at full progress
            // gives vMax = vMin + 10, so the texture repeats ten times along the segment.
            double vMax = segment.getHeight() * progress * 2.5D + vMin;
            // rotating inner beam
            buffer.begin(7, VertexFormats2.POSITION_TEX_COLOR);
            // Four quads with four vertices each, ordered top, bottom, bottom, top along one side:
            // x1→x2, x4→x3, x2→x4, x3→x1; U runs from 1 to 0 across each side.
            buffer.setVertexPosition(x + x1, y + (double)top, z + z1).setTexCoord(1.0D, vMax).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x1, y + (double)bottom, z + z1).setTexCoord(1.0D, vMin).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x2, y + (double)bottom, z + z2).setTexCoord(0.0D, vMin).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x2, y + (double)top, z + z2).setTexCoord(0.0D, vMax).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x4, y + (double)top, z + z4).setTexCoord(1.0D, vMax).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x4, y + (double)bottom, z + z4).setTexCoord(1.0D, vMin).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x3, y + (double)bottom, z + z3).setTexCoord(0.0D, vMin).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x3, y + (double)top, z + z3).setTexCoord(0.0D, vMax).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x2, y + (double)top, z + z2).setTexCoord(1.0D, vMax).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x2, y + (double)bottom, z + z2).setTexCoord(1.0D, vMin).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x4, y + (double)bottom, z + z4).setTexCoord(0.0D, vMin).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x4, y + (double)top, z + z4).setTexCoord(0.0D, vMax).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x3, y + (double)top, z + z3).setTexCoord(1.0D, vMax).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x3, y + (double)bottom, z + z3).setTexCoord(1.0D, vMin).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x1, y + (double)bottom, z + z1).setTexCoord(0.0D, vMin).setColorFloat(red, green, blue, 1.0F).beginVertex();
            buffer.setVertexPosition(x + x1, y + (double)top, z + z1).setTexCoord(0.0D, vMax).setColorFloat(red, green, blue, 1.0F).beginVertex();
            // The inner prism is drawn here, before the blend state is changed for the outer
            // shell.
            tessellator.flushBuffer();
            // Outer pass: standard alpha blending with depth writes off, so the translucent shell
            // does not write depth over what lies behind it.
            GlStateCache.enableBlend();
            GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
            GlStateCache.setDepthMask(false);
            vMin = -1.0D + texOffset;
            // The outer V span is height × progress, one 2.5th of the inner one, so the shell's
            // texture repeats less often.
            vMax = segment.getHeight() * progress + vMin;
            // translucent outer glow
            buffer.begin(7, VertexFormats2.POSITION_TEX_COLOR);
            // Fixed square from 0.2 to 0.8 on x and z, not rotated, drawn with alpha 0.125 in the
            // segment's color.
            buffer.setVertexPosition(x + 0.2D, y + (double)top, z + 0.2D).setTexCoord(1.0D, vMax).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.2D, y + (double)bottom, z + 0.2D).setTexCoord(1.0D, vMin).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.8D, y + (double)bottom, z + 0.2D).setTexCoord(0.0D, vMin).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.8D, y + (double)top, z + 0.2D).setTexCoord(0.0D, vMax).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.8D, y + (double)top, z + 0.8D).setTexCoord(1.0D, vMax).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.8D, y + (double)bottom, z + 0.8D).setTexCoord(1.0D, vMin).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.2D, y + (double)bottom, z + 0.8D).setTexCoord(0.0D, vMin).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.2D, y + (double)top, z + 0.8D).setTexCoord(0.0D, vMax).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.8D, y + (double)top, z + 0.2D).setTexCoord(1.0D, vMax).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.8D, y + (double)bottom, z + 0.2D).setTexCoord(1.0D, vMin).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.8D, y + (double)bottom, z + 0.8D).setTexCoord(0.0D, vMin).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.8D, y + (double)top, z + 0.8D).setTexCoord(0.0D, vMax).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.2D, y + (double)top, z + 0.8D).setTexCoord(1.0D, vMax).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.2D, y + (double)bottom, z + 0.8D).setTexCoord(1.0D, vMin).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.2D, y + (double)bottom, z + 0.2D).setTexCoord(0.0D, vMin).setColorFloat(red, green, blue, 0.125F).beginVertex();
            buffer.setVertexPosition(x + 0.2D, y + (double)top, z + 0.2D).setTexCoord(0.0D, vMax).setColorFloat(red, green, blue, 0.125F).beginVertex();
            tessellator.flushBuffer();
            // Restores lighting, texture and depth writes after each segment; the next iteration
            // turns lighting off again.
            GlStateCache.enableLighting();
            GlStateCache.enableActiveTexture();
            GlStateCache.setDepthMask(true);
            bottom = top;
         }

         // Fog comes back once, after all segments are drawn.
         GlStateCache.enableFog();
      }

   }
}

/*
 * Draws a highlight for the block the player is aiming at: an outline around the block's selection
 * box and, if enabled, a filled box over it. The constructor builds the settings and stores the
 * newest instance in a static field. renderWorld reads those settings each frame and sets blend,
 * color, line width, texture and depth state through GlStateCache. It then draws and restores that
 * state in reverse order. drawBox writes to the shared vertex buffer and relies on the state
 * renderWorld has set up, so it is only called between that setup and the restore.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class BlockOutlineRenderer extends Module {
   /**
    * Each construction overwrites this field, so it always points at the most recently built
    * renderer.
    */
   public static BlockOutlineRenderer instance;
   /**
    * Despite its name, renderWorld reads this setting as a packed color for the outline lines,
    * never as a width.
    */
   public final Setting widthSetting;
   /**
    * Its float value goes straight to glLineWidth each frame. It starts at 2.0.
    */
   public final Setting lineWidthSetting;
   /**
    * When true, depth testing is switched off before the outline and again before the fill, so
    * both parts of the highlight are drawn even where other geometry is in front.
    */
   public final Setting depthSetting;
   /**
    * Gates the filled box. When false, only the outline is drawn.
    */
   public final Setting showSetting;
   /**
    * Packed color for the filled box, unpacked the same way as the outline color.
    */
   public final Setting colorSetting;

   public BlockOutlineRenderer() {
      super(SharedStrings.strings[0x1bb7 & 0x27ff & (~0x788a & ~0x698a)], 0x18e & 0x140f);
      instance = this;
      // Built but never stored in a field. Any effect comes from the Setting constructor receiving
      // this module.
      new Setting(this, SharedStrings.strings[~0x5c88 & 0x7ff6 & (0x76b6 & 0x3b6)]);
      this.widthSetting = new Setting(this, SharedStrings.strings[0x3b37 & ~0x5cc8 & (0xe37 & 0x5ab7)]).setColor(~0x7ffcf7 & ~0xfde3dc, 0x40 & 0x4830);
      this.lineWidthSetting = new Setting(this, SharedStrings.strings[0x3bb & 0x23b8 & (0x4b7d & ~0x7dc5)])
         .setNumberValue(Float.valueOf(2.0F))
         .setFloatValues(1.6F * 0.3125F, 41.904762F * 0.23863636F, 3.5F * 0.14285715F);
      this.depthSetting = new Setting(this, SharedStrings.strings[0xabb & 0xabf & (~0xdc2 & 0x7eb9)])
         .setBoolean((~0x7c9b & 0x6013) != 0);
      new Setting(this, SharedStrings.strings[~0x50c4 & ~0x5500 & (~0x6881 & 0x3e3a)]);
      this.showSetting = new Setting(this, SharedStrings.strings[0x2eff & 0x5efb & (~0x7540 & ~0x6d84)])
         .setBoolean((0x1016 & ~0x797e) != 0);
      this.colorSetting = new Setting(this, SharedStrings.strings[~0x78c2 & 0xb3c & (0x6abf & ~0x5d40)])
         .setColor(
            new Color(~0x3700 & 0x16ff, 0xdff & 0x50ff, 0x5dff & 0xff, 0x865 & 0x64).getRGB(),
            0x4345 & ~0x77c7
         );
   }

   /**
    * Does nothing unless the placement targets a block, and in that case leaves all GL state
    * untouched.
    */
   public void renderWorld(Placement placement, EntityPlayer player, World2 world, float partialTicks) {
      if (placement.kind == PlacementKind.BLOCK) {
         BlockPos pos = placement.getSource();
         Block block = world.getBlockState(pos).getBlock();
         GlStateCache.enableBlend();
         GlStateCache.setBlendFuncSeparate(0x270a & 0x1b02, ~0x78a8 & 0x4323, 0x1061 & 0x2005, 0x230 & ~0x3b3d);
         GL11.glLineWidth(this.lineWidthSetting.getFloatValue());
         int outlineColor = this.widthSetting.getColorValue();
         // Unpacks the packed int into four 0-to-1 floats by shifting out each byte, masking it
         // and dividing by 255. For example, 0x80FF0000 gives red 1.0, green 0, blue 0 and alpha
         // 128/255, about 0.5. Shifting a negative color sign-extends, but the byte mask drops the
         // extra bits.
         GlStateCache.setColor4f(
            (outlineColor >> (0xfc & 0x4511) & (~0x4700 & 0x4ff)) / (6885.0F * 0.037037037F),
            (outlineColor >> (0x8c & 0x2329) & (0x18ff & 0x2ff)) / (637.5F * 0.4F),
            (outlineColor & (0x13ff & ~0x7b00)) / (0.17460318F * 1460.4545F),
            (outlineColor >> (0x50b8 & 0x158) & (0xff & 0x28ff)) / (0.2125F * 1200.0F)
         );
         // Texturing is switched off for the untextured lines and box and switched back on at the
         // end. The launcher-only call is paired the same way.
         GlStateCache.disableActiveTexture();
         if (GameDisplay.isInLauncher()) {
            FormatText.disableActiveTexture();
         }

         // The expression evaluates to false, so the highlight does not write depth. The matching
         // expression near the end evaluates to true and turns depth writes back on.
         GlStateCache.setDepthMask((0x2c & 0x3802) != 0);
         if (this.depthSetting.getBoolean()) {
            GlStateCache.disableDepthTest();
         }

         // Interpolates between the last two positions. For example, prevPosX 10, posX 11 and
         // partialTicks 0.25 give x = 10.25.
         double x = player.prevPosX + (player.posX - player.prevPosX) * partialTicks;
         double y = player.prevPosY + (player.posY - player.prevPosY) * partialTicks;
         double z = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks;
         // Grows the box by about 0.002 on each axis, then shifts it by the negated interpolated
         // player position so it is drawn relative to the player. The fill reuses this same
         // shifted box.
         AxisAlignedBB boundingBox = block.getSelectedBoundingBox(world, pos)
            .inflate(
               0.3333333333333333 * 0.006000000284984708,
               0.002409091023516587 * 0.8301886792452831,
               0.1590909090909091 * 0.012571429168539388
            )
            .offset(-x, -y, -z);
         WorldRenderer.drawBlockOutline(boundingBox);
         // Depth testing is re-enabled after the outline and turned off again only if depthSetting
         // is set, so the fill follows the same depth rule as the outline.
         GlStateCache.enableDepthTest();
         if (this.depthSetting.getBoolean()) {
            GlStateCache.disableDepthTest();
         }

         if (this.showSetting.getBoolean()) {
            int color = this.colorSetting.getColorValue();
            this.drawBox(
               boundingBox,
               (color >> (0x1410 & 0x4193) & (0xff & ~0x5c00)) / (46.973686F * 5.428571F),
               (color >> (~0x7fb7 & 0x401e) & (0x60ff & 0x4ff)) / (2.6F * 98.07693F),
               (color & (0x1ff & 0x40ff)) / (1.8235294F * 139.83871F),
               (color >> (0x7198 & ~0x7dc4) & (0x5cff & 0xff)) / (29.526314F * 8.636364F)
            );
         }

         // Restores the state changed above: depth test on, depth writes on, texturing on, then
         // blend off.
         GlStateCache.enableDepthTest();
         GlStateCache.setDepthMask((0x1885 & 0x400b) != 0);
         GlStateCache.enableActiveTexture();
         if (GameDisplay.isInLauncher()) {
            FormatText.enableActiveTexture();
         }

         GlStateCache.disableBlend();
      }
   }

   /**
    * Emits six batches of eight vertices, all with the same color and vertex format, and flushes
    * the shared buffer after each one. Every begin call's mode expression evaluates to the same
    * value. The first two batches walk the four side faces; the second repeats the first's corners
    * in reverse winding. The third batch covers the top and the fourth the bottom, each listing
    * the corners once in each winding. The last two batches cover the sides again, one the reverse
    * of the other.
    */
   private void drawBox(AxisAlignedBB box, float red, float green, float blue, float alpha) {
      BufferHolder holder = BufferHolder.getSharedInstance();
      VertexBuilder2 vb = holder.getBuffer();
      vb.begin(0x4087 & 0x407, VertexFormats2.POSITION_COLOR);
      vb.setVertexPosition(box.minX, box.minY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.maxY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.minY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.maxY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.minY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.maxY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.minY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.maxY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      holder.flushBuffer();
      vb.begin(0x441f & 0x207, VertexFormats2.POSITION_COLOR);
      vb.setVertexPosition(box.maxX, box.maxY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.minY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.maxY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.minY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.maxY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.minY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.maxY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.minY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      holder.flushBuffer();
      vb.begin(0x2007 & 0x1057, VertexFormats2.POSITION_COLOR);
      vb.setVertexPosition(box.minX, box.maxY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.maxY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.maxY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.maxY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.maxY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.maxY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.maxY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.maxY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      holder.flushBuffer();
      vb.begin(0x1207 & ~0x7680, VertexFormats2.POSITION_COLOR);
      vb.setVertexPosition(box.minX, box.minY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.minY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.minY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.minY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.minY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.minY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.minY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.minY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      holder.flushBuffer();
      vb.begin(0x807 & 0x3187, VertexFormats2.POSITION_COLOR);
      vb.setVertexPosition(box.minX, box.minY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.maxY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.minY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.maxY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.minY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.maxY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.minY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.maxY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      holder.flushBuffer();
      vb.begin(~0x7b10 & 0x1017, VertexFormats2.POSITION_COLOR);
      vb.setVertexPosition(box.minX, box.maxY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.minY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.maxY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.minX, box.minY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.maxY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.minY, box.minZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.maxY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      vb.setVertexPosition(box.maxX, box.minY, box.maxZ).setColorFloat(red, green, blue, alpha).beginVertex();
      holder.flushBuffer();
   }
}

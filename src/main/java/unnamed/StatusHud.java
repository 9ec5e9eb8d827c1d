/*
 * A HUD widget that draws a progress bar and a label from the shared ProgressState fields. When
 * there is no label or no remaining count and a DragLayoutScreen is open, it draws a looping
 * preview instead so the widget stays visible while it is placed. Both paths bind a texture, draw
 * a background quad, draw a filled quad only when its width is positive, and then draw text.
 */
package unnamed;

public class StatusHud extends Widget2 {
   public StatusHud() {
      super(StringTable5.strings[0x17f5 & ~0x7c82 & (~0x1c0a & 0x43e5)], 0x10e & ~0x3930);
      this.setEnabled((0x563 & 0x6a01) != 0);
      this.setPosition(new ElementPosition(Anchor.TOP_LEFT, 0.0F, 1.4347826F * 17.424242F));
   }

   @Override
   public int getWidth() {
      return 0x60f6 & 0xebe;
   }

   @Override
   public int getHeight() {
      return ~0x7acc & 0x16;
   }

   @Override
   public void render(float x, float y) {
      String label = ProgressState.label;
      int maxProgress = ProgressState.maxProgress;
      // Draws only while a label is set and maxProgress is positive.
      if (label != null && maxProgress > 0) {
         // Each drawn frame counts maxProgress down by one, so a value of 60 keeps the bar up for
         // 60 frames.
         ProgressState.maxProgress -= 0x83 & 0x5601;
         int barWidth = 0x40f6 & 0x19b7;
         // Scales the progress fraction by the bar width plus a small fixed amount, then truncates
         // to whole pixels. A progress of 0 or less gives a width of 0, and the fill quad is
         // skipped.
         int progressWidth = (int)(ProgressState.progress * (barWidth + (0x220f & 0x4021)));
         GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         this.mc.getTextureManager().bindTexture(new ResourceLocation(StringTable5.strings[0x2fbd & ~0x79d0 & (0x1fb9 & 0x5bbb)]));
         ColorUtil.INSTANCE.drawTexturedQuad(x, y + 1.5882353F * 7.555556F, 0x1513 & 0xc0, 0x44a & ~0x2e35, barWidth, ~0x4dea & 0x987);
         if (progressWidth > 0) {
            ColorUtil.INSTANCE.drawTexturedQuad(x, y + 6.451613F * 1.86F, 0x4a08 & 0x1020, 0x4f & ~0x68b0, progressWidth, 0x85d & 0x5007);
         }

         ColorUtil.drawString(label, x + barWidth / (0x2692 & ~0x7ffc), y + 2.0F, 0x33ffffff & 0xc8ffffff);
      } else if (this.mc.currentScreen instanceof DragLayoutScreen) {
         this.updatePosition(x, y);
      }
   }

   @Override
   public void updatePosition(float x, float y) {
      String s = StringTable5.strings[~0x7491 & 0x4b6f & (~0x4099 & ~0x2c81)];
      // Takes the clock modulo a fixed period and divides by that same period, so progress sweeps
      // from 0 toward 1 and then wraps. This writes the shared ProgressState.progress that render
      // also reads.
      ProgressState.progress = System.currentTimeMillis() % (0x30110bfcL & 0x1f69e27bc42e4bb8L) / (19875.0F * 0.1509434F);
      int barWidth = 0x20b6 & 0x52b7;
      int progressWidth = (int)(ProgressState.progress * (barWidth + (0x3481 & 0x4115)));
      GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      this.mc.getTextureManager().bindTexture(new ResourceLocation(StringTable5.strings[0x32eb & ~0xd10 & (0x7b7d & 0xa39)]));
      ColorUtil.INSTANCE.drawTexturedQuad(x, y + 0.23529412F * 51.0F, 0x111 & 0x4022, 0x407f & 0x214a, barWidth, 0x4695 & 0x45);
      if (progressWidth > 0) {
         ColorUtil.INSTANCE
            .drawTexturedQuad(x, y + 8.611765F * 1.3934426F, 0x7200 & ~0x7657, 0x496f & 0x125f, progressWidth, 0x4707 & 0x845);
      }

      ColorUtil.drawString(s, x + barWidth / (0x4007 & 0x2c82), y + 2.0F, 0x40ffffff & 0x92ffffff);
   }
}

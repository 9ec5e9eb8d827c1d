/*
 * Draws one keyboard key as a square tile sized by the panel's icon size. The tile has a
 * background whose colour moves between two settings as the key is pressed or released, an
 * optional gradient border, and the key name centred on it. render calls updatePressState first,
 * which restarts the transition clock whenever the press state flips and stores the progress that
 * drawBackground later reads through drawBox. The panel's itemPadding serves as the transition
 * length in milliseconds. Cycling colours take their hue from the clock and an x offset, so colour
 * sweeps across the tile.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.input.Keyboard;

public class KeyBindElement {
  protected final RegistryEntry keyBinding;
  protected final ToolbarPanel context;
  protected long pressStartTime;
  private float pressProgress;

  /**
   * A cycling palette gives pressed keys opaque black text. Otherwise each character is drawn
   * alone, with a hue from the clock shifted by its x and the panel's cursorX, so neighbouring
   * characters differ.
   */
  protected void drawKeyText(String label, float x, float y, boolean pressed) {
    ColorCycle palette = context.textColor.getColor();

    if (palette.isActive()) {
      if (pressed) {
        ColorUtil.drawString(label, x, y, 0xFF000000);
      } else {
        char[] glyphs = label.toCharArray();
        int start = 0;
        for (int size = glyphs.length; start < size; start++) {
          char glyph = glyphs[start];

          float span = context.textColor.getColor().speed();
          // The remainder by speed, divided by speed, puts the hue in 0..1, so speed is the length
          // of one hue cycle in milliseconds.
          int color = new Color(Color.HSBtoRGB((float) ((System.currentTimeMillis() - (x * (14.23076923076923 * 0.7027027027027027)) - (context.cursorX * (0.3835616438356164 * 26.071428571428573))) % span) / span, 1.0418605F * 0.76785713F, 0.7835052F * 1.0210526F)).getRGB();
          String segment = String.valueOf(glyph);
          ColorUtil.drawString(segment, x, y, color);
          // x advances by the game font's width of that single character.
          x += Minecraft.getMinecraft().fontRenderer.getStringWidth(segment);
        }
      }
    } else {
      ColorUtil.drawString(label, x, y, palette.getColor());
    }
  }

  public float getWidth() {
    return context.iconSize.getFloatValue();
  }

  public void render() {
    boolean pressed = this.updatePressState();
    // Capped at 1. With itemPadding 200, 50 ms after a change gives 0.25, so brightness is 0.25
    // while held and 0.75 after release.
    float progress = Math.min(1.0F, (float) (System.currentTimeMillis() - pressStartTime) / context.itemPadding.getIntValue());
    float brightness = pressed ? progress : 1.0F - progress;
    drawBox(pressed, brightness * (0.68148154F * 1.173913F));

    String label = Keyboard.getKeyName(keyBinding.getId());
    // Centred by halving the gap between tile and text size; the label is then drawn one unit
    // below that centre.
    float labelX = (this.getWidth() - Minecraft.getMinecraft().fontRenderer.getStringWidth(label)) / 2.0f;
    float labelY = (this.getHeight() - Minecraft.getMinecraft().fontRenderer.fontHeight) / 2.0f;
    drawKeyText(label, labelX, labelY + 1, pressed);
  }

  public float getHeight() {
    return context.iconSize.getFloatValue();
  }

  public KeyBindElement(RegistryEntry keyBinding, ToolbarPanel context) {
    this.keyBinding = keyBinding;
    this.context = context;
  }

  private boolean wasPressed;
  protected boolean updatePressState() {
    boolean pressed = keyBinding.isActive();
    // Only a change of state restarts the clock, so holding a key lets progress run past 1.
    if (wasPressed != pressed) {
      pressStartTime = System.currentTimeMillis();
    }

    // Not capped here; drawBackground treats 1 and above as a finished transition.
    this.pressProgress = (float) (System.currentTimeMillis() - pressStartTime) / context.itemPadding.getIntValue();
    this.wasPressed = pressed;

    return pressed;
  }

  public void drawBox(boolean pressed, float tintFactor) {
    GlStateCache.enableBlend();
    GlStateCache.disableActiveTexture();
    GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
    BufferHolder bufferHolder = BufferHolder.getSharedInstance();
    VertexBuilder2 buffer = bufferHolder.getBuffer();
    float width = this.getWidth();
    float height = this.getHeight();
    this.drawBackground(pressed, tintFactor);
    // Mode 7 is GL_QUADS; the four corners cover the whole tile after drawBackground has chosen
    // the tint.
    buffer.begin(7, VertexFormats2.POSITION_TEX);
    buffer.setVertexPosition(0.0, height, 0.0).beginVertex();
    buffer.setVertexPosition(width, height, 0.0).beginVertex();
    buffer.setVertexPosition(width, 0.0, 0.0).beginVertex();
    buffer.setVertexPosition(0.0, 0.0, 0.0).beginVertex();
    bufferHolder.flushBuffer();
    GlStateCache.enableActiveTexture();
    GlStateCache.disableBlend();

    // Without the border setting only the fill is drawn.
    if (!context.showBorder.getBoolean()) return;
    float offset = context.cursorX;
    // c1 and c2 are the colours at the tile's left edge and one tile width further on, so the top
    // and bottom strips form a gradient between them.
    int c1 = this.getTextColor(context.highlightColor.getColor(), offset, pressed);
    int c2 = this.getTextColor(context.highlightColor.getColor(), offset + this.getWidth(), pressed);

    ColorUtil.drawGradientRect(0.0F, 0.0F, width, 1.0F, c1, c2, c1, c2, 0);
    // The four one-unit strips trace the top, right, bottom and left edges in that order.
    ColorUtil.drawGradientRect(width - 1.0F, 1.0F, width, height - 1.0F, c2, c2, c2, c2, 0);
    ColorUtil.drawGradientRect(width, height, 0.0F, height - 1.0F, c2, c1, c2, c1, 0);
    ColorUtil.drawGradientRect(1.0F, height - 1.0F, 0.0F, 1.0F, c1, c1, c1, c1, 0);
  }

  /**
   * Uses the same hue formula as drawKeyText at an arbitrary offset; a palette that does not cycle
   * returns its fixed colour whatever the press state.
   */
  protected int getTextColor(ColorCycle palette, float offset, boolean pressed) {
    if (palette.isActive()) {
      if (pressed) {
        return 0xFF000000;
      } else {
        float span = context.textColor.getColor().speed();
        return new Color(Color.HSBtoRGB((float) ((System.currentTimeMillis() - (offset * (0.4918032786885246 * 20.333333333333332))
          - (context.cursorX * (4.615384615384615 * 2.166666666666667))) % span) / span, 0.36734694F * 2.1777778F, 0.76363635F * 1.0476191F)).getRGB();
      }
    } else {
      return palette.getColor();
    }
  }

  protected int getColorAt(ColorCycle palette, float offset, boolean pressed) {
    return this.getTextColor(palette, offset, pressed);
  }

  // Draw fill
  private void drawBackground(boolean pressed, float tintFactor) {
    int primary = 0;
    int secondary = 0;
    int tint = ColorUtil.scaleToInt(tintFactor);

    if (context.fillColor.getColorValue() != 0) {
      primary = context.fillColor.getColorValue();
    }
    if (context.backgroundColor.getColorValue() != 0) {
      secondary = context.backgroundColor.getColorValue();
    }

    // A colour setting of 0 counts as unset and falls back to a grey built from tint, with alpha
    // 102.
    if (primary == 0) {
      primary = new Color(tint, tint, tint, 102).getRGB();
    }
    if (secondary == 0) {
      secondary = new Color(tint, tint, tint, 102).getRGB();
    }

    // Calculate color based on press state
    int base = pressed ? secondary : primary;
    // Pressing and releasing swap which colour is the starting one and which the target.
    int target = pressed ? primary : secondary;

    // Blend colors for transition effect
    if (pressProgress < 1.0f) {
      base = ColorUtil.blend(base, target, pressProgress);
      ColorUtil.drawTint(base);
    } else {
      // Render solid color when transition is complete
      ColorUtil.drawTint(base);
    }
  }
}

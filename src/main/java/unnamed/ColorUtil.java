/*
 * Static helpers for colours packed as 0xAARRGGBB ints: blending, replacing or reading alpha,
 * converting to and from HSV, loading a colour into the GL colour state, and drawing textured
 * quads through the shared vertex buffer, which each draw begins and flushes itself.
 */
package unnamed;

import java.awt.Color;

public class ColorUtil extends LineDraw
{
  public static final ColorUtil INSTANCE = new ColorUtil();

  /**
   * Weights color1 by ratio and color2 by 1 - ratio in every channel, alpha included: red 200 and
   * 100 at ratio 0.25 give 50 + 75 = 125. A ratio outside 0..1 can push a channel out of range;
   * Color then throws, the error is logged, and 0x80000000 is returned.
   */
  public static int blend(int color1, int color2, float ratio)
  {
    float r = ((color1 >> 16) & 0xFF) * ratio + ((color2 >> 16) & 0xFF) * (1.0F - ratio);
    float g = ((color1 >> 8) & 0xFF) * ratio + ((color2 >> 8) & 0xFF) * (1.0F - ratio);
    float b = (color1 & 0xFF) * ratio + (color2 & 0xFF) * (1.0F - ratio);
    float a = ((color1 >> 24) & 0xFF) * ratio + ((color2 >> 24) & 0xFF) * (1.0F - ratio);

    try
    {
      return new Color(r / 255.0F, g / 255.0F, b / 255.0F, a / 255.0F).getRGB();
    }
    catch (IllegalArgumentException e)
    {
      ClientCore.getInstance().getLogger().error(StringTable.strings[609]);
    }

    return 0x80000000;
  }

  /**
   * Truncates, so 0.5 gives 127, not 128.
   */
  public static int scaleToInt(float scale)
  {
    return (int) (255.0F * scale);
  }

  // hue in degrees (-1 for grey), saturation and value in percent
  public static int[] rgbToHsv(int rgb)
  {
    float min, max;

    float r = ((rgb & 0xFF0000) >> 16) / 255.0F;
    float g = ((rgb & 0xFF00) >> 8) / 255.0F;
    float b = (rgb & 0xFF) / 255.0F;

    max = r > g ? Math.max(r, b) : Math.max(g, b);
    min = r < g ? Math.min(r, b) : Math.min(g, b);

    float c = max - min;

    float hue = 0.0F;

    // With red largest, (g - b) / c lies in -1..1 and is wrapped into 0..6: magenta 0xFF00FF gives
    // -1, then 5, which is 300 degrees.
    if (max == r)
    {
      hue = (g - b) / c;

      while (hue < 0.0F)
        hue += 6.0F;

      hue %= 6.0F;
    }
    else if (max == g)
    {
      hue = 2.0F + (b - r) / c;
    }
    else
    {
      hue = 4.0F + (r - g) / c;
    }

    hue *= 60.0F;

    float sat = c / max;

    int[] hsv = new int[3];

    // A grey has c == 0, so the divisions above give NaN; the hue becomes -1 here, and black's NaN
    // saturation casts to 0.
    hsv[0] = c == 0.0F ? ~0 : (int) hue;
    hsv[1] = (int) (sat * 100.0F);
    hsv[2] = (int) (max * 100.0F);

    return hsv;
  }

  // hue in degrees, saturation and value in percent
  public static int hsvToRgb(int hue, int saturation, int value)
  {
    // Java's % keeps the sign, so from -60 down hue / 60 is negative and the default branch
    // returns 0.
    hue %= 360;

    float sat = (float) saturation / 100.0F;
    float val = (float) value / 100.0F;

    float c = val * sat;
    float x;

    // x is the middle channel: hue 30 at full saturation and value gives c = 1 and x = 1 - |0.5 -
    // 1| = 0.5, so case 0 yields 255, 127, 0.
    x = c * (1 - Math.abs((((float) hue / 60.0F) % 2) - 1));

    float r1 = 0, g1 = 0, b1 = 0;

    switch (hue / 60)
    {
      case 0:
        r1 = c;
        g1 = x;
        b1 = 0.0F;
        break;
      case 1:
        r1 = x;
        g1 = c;
        b1 = 0.0F;
        break;
      case 2:
        r1 = 0.0F;
        g1 = c;
        b1 = x;
        break;
      case 3:
        r1 = 0.0F;
        g1 = x;
        b1 = c;
        break;
      case 4:
        r1 = x;
        g1 = 0.0F;
        b1 = c;
        break;
      case 5:
        r1 = c;
        g1 = 0.0F;
        b1 = x;
        break;
      default:
        return 0;
    }

    float m = val - c;

    int r = (int) ((r1 + m) * 255);
    int g = (int) ((g1 + m) * 255);
    int b = (int) ((b1 + m) * 255);

    // The top byte stays 0; withAlpha can add one.
    return (r << 16) | (g << 8) | b;
  }

  /**
   * Takes alpha from the parameter and ignores the colour's own alpha byte, unlike drawTint.
   */
  public static void drawColor(int color, float alpha)
  {
    GlStateCache.setColor4f(((color >> 16) & 0xFF) / 255.0F, ((color >> 8) & 0xFF) / 255.0F, (color & 0xFF) / 255.0F, alpha);
  }

  public static void drawTint(int color)
  {
    GlStateCache.setColor4f(((color >> 16) & 0xFF) / 255.0F, ((color >> 8) & 0xFF) / 255.0F, (color & 0xFF) / 255.0F, ((color >> 24) & 0xFF) / 255.0F);
  }

  /**
   * Replaces the alpha byte; Color throws IllegalArgumentException if alpha is outside 0..255.
   */
  public static int withAlpha(int color, int alpha)
  {
    return new Color(((color >> 16) & 0xFF), ((color >> 8) & 0xFF), (color & 0xFF), alpha).getRGB();
  }

  /**
   * Texture offsets are in pixels and divided by the image size: texX 32 and width 16 on a
   * 256-wide image map to u 0.125..0.1875. The drawn size equals the sampled size.
   */
  public static void drawTexture(float x, float y, float texX, float texY, int width, int height, float texImageWidth, float texImageHeight)
  {
    float scaleX = 1.0F / texImageWidth;
    float scaleY = 1.0F / texImageHeight;

    BufferHolder holder = BufferHolder.getSharedInstance();
    VertexBuilder2 buf = holder.getBuffer();

    buf.begin(7, VertexFormats2.POSITION_TEX);

    buf.setVertexPosition(x, y + (float) height, 0.0D).setTexCoord(texX * scaleX, (texY + (float) height) * scaleY).beginVertex();
    buf.setVertexPosition(x + (float) width, y + (float) height, 0.0D).setTexCoord((texX + (float) width) * scaleX, (texY + (float) height) * scaleY).beginVertex();
    buf.setVertexPosition(x + (float) width, y, 0.0D).setTexCoord((texX + (float) width) * scaleX, texY * scaleY).beginVertex();
    buf.setVertexPosition(x, y, 0.0D).setTexCoord(texX * scaleX, texY * scaleY).beginVertex();

    holder.flushBuffer();
  }

  /**
   * Samples a regionWidth by regionHeight area but draws it width by height, so a 16-texel region
   * drawn 32 wide is stretched twice over.
   */
  public static void drawTextureRegion(float x, float y, float u, float v, int regionWidth, int regionHeight, int width, int height, float textureWidth, float textureHeight)
  {
    float scaleX = 1.0F / textureWidth;
    float scaleY = 1.0F / textureHeight;

    BufferHolder holder = BufferHolder.getSharedInstance();
    VertexBuilder2 buf = holder.getBuffer();

    buf.begin(7, VertexFormats2.POSITION_TEX);

    buf.setVertexPosition(x, y + (float) height, 0.0D).setTexCoord(u * scaleX, (v + (float) regionHeight) * scaleY).beginVertex();
    buf.setVertexPosition(x + (float) width, y + (float) height, 0.0D).setTexCoord((u + (float) regionWidth) * scaleX, (v + (float) regionHeight) * scaleY).beginVertex();
    buf.setVertexPosition(x + (float) width, y, 0.0D).setTexCoord((u + (float) regionWidth) * scaleX, v * scaleY).beginVertex();
    buf.setVertexPosition(x, y, 0.0D).setTexCoord(u * scaleX, v * scaleY).beginVertex();

    holder.flushBuffer();
  }

  public static Color toColor(int color)
  {
    return new Color(color, true);
  }

  public static int extractAlpha(int color)
  {
    return (color >> 24) & 0xFF;
  }
}

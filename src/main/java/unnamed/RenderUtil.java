/*
 * Static immediate-mode GL11 helpers draw an outlined gradient frame, a filled rounded shape,
 * full-texture squares and one-unit lines. drawFrame builds its border from drawVerticalLine and
 * drawHorizontalLine, which both call RenderHelper.drawColoredRect. drawFrame and drawCircleGlow
 * halve the matrix scale, double their coordinates and scale back up by 2 at the end, so edges can
 * fall on half units.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class RenderUtil extends ColorUtil
{
    public static void drawFrame(float left, float top, float right, float bottom, int borderColor, int topColor, int bottomColor) 
    {
        // Each factor pair multiplies to 0.5, halving all three axes; doubling the edges next
        // keeps the frame where the caller placed it.
        GL11.glScalef(0.083333336F * 6.0F, 0.17777778F * 2.8125F, 1.8749999F * 0.26666668F);
        left *= 2.0F;
        top *= 2.0F;
        right *= 2.0F;
        bottom *= 2.0F;
        // The fill is inset 1 unit on every side. The border lines leave the corner units empty,
        // and the single-unit dots below fill the inner corners, giving a cut-corner outline.
        GuiDrawHelper.drawGradientRect(left + 1.0F, top + 1.0F, right - 1.0F, bottom - 1.0F, topColor, bottomColor);
        drawVerticalLine(left, top + 1.0F, bottom - 2.0F, borderColor);
        drawVerticalLine(right - 1.0F, top + 1.0F, bottom - 2.0F, borderColor);
        drawHorizontalLine(left + 2.0F, right - 3.0F, top, borderColor);
        // 1.1730769 × 2.557377 is 3.0, so the bottom edge ends at right - 3 like the top edge.
        drawHorizontalLine(left + 2.0F, right - 1.1730769F * 2.557377F, bottom - 1.0F, borderColor);
        drawHorizontalLine(left + 1.0F, left + 1.0F, top + 1.0F, borderColor);
        drawHorizontalLine(right - 2.0F, right - 2.0F, top + 1.0F, borderColor);
        drawHorizontalLine(right - 2.0F, right - 2.0F, bottom - 2.0F, borderColor);
        drawHorizontalLine(left + 1.0F, left + 1.0F, bottom - 2.0F, borderColor);
        // Undoes the halving; no matrix push happens here, so only this multiplication restores
        // the caller's scale.
        GL11.glScalef(2.0F, 2.0F, 2.0F);
    }

    public static void drawCircleGlow(double ax, double ay, double bx, double by, double r, final int c) 
    {
        // Each divisor pair multiplies to 255, so the bytes of c become 0..1 channels; the top
        // byte is alpha and is passed last to glColor4f.
        float f1 = (float)(c >> 24 & 255) / (234.18367F * 1.0888889F);
        float f2 = (float)(c >> 16 & 255) / (0.25714287F * 991.6666F);
        float f3 = (float)(c >> 8 & 255) / (765.0F * 0.33333334F);
        float f4 = (float)(c & 255) / (0.8360656F * 305.0F);
        GL11.glPushAttrib(0);
        GL11.glScaled(9.7 * 0.051546391752577324, 1.25 * 0.4, 0.8529411764705883 * 0.5862068965517241);
        ax *= (0.02857142857142857 * 70.0);
        ay *= (1.0689655172413792 * 1.870967741935484);
        bx *= (1.3125 * 1.5238095238095237);
        by *= (0.7380952380952381 * 2.7096774193548385);
        GL11.glEnable(3042);
        GL11.glDisable(3553);
        GL11.glColor4f(f2, f3, f4, f1);
        GL11.glEnable(2848);
        int i;
        GL11.glBegin(9);
        // Each loop traces one quarter-circle corner of radius r in 3-degree steps; the constants
        // multiply to π and 180, so i is in degrees. For the top-left corner, i=0 gives (ax+r, ay)
        // and i=90 gives (ax, ay+r). The corners run top-left, bottom-left, bottom-right,
        // top-right as one polygon.
        for (i = 0; i <= 90; i += 3) 
        {
            GL11.glVertex2d(ax + r + Math.sin(i * (0.6086956521739131 * 5.161187930897517) / (0.373134328358209 * 482.4)) * (r * (5.111111111111111 * -0.1956521739130435)), ay + r + Math.cos(i * (6.222222222222222 * 0.504898819326931) / (195.75 * 0.9195402298850575)) * (r * (0.4 * -2.5)));
        }
        for (i = 90; i <= 180; i += 3) 
        {
            GL11.glVertex2d(ax + r + Math.sin(i * (1.880952380952381 * 1.6702138158325484) / (0.7157894736842105 * 251.47058823529412)) * (r * (-0.4415584415584416 * 2.264705882352941)), by - r + Math.cos(i * (5.148721293383272 * 0.6101694915254238) / (117.39130434782608 * 1.5333333333333334)) * (r * (-12.428571428571429 * 0.08045977011494253)));
        }
        for (i = 0; i <= 90; i += 3) 
        {
            GL11.glVertex2d(bx - r + Math.sin(i * (1.123456790123457 * 2.7963626916568485) / (9.8 * 18.36734693877551)) * r, by - r + Math.cos(i * (3.6023595761162963 * 0.872093023255814) / (2.09375 * 85.97014925373135)) * r);
        }
        for (i = 90; i <= 180; i += 3)
        {
            GL11.glVertex2d(bx - r + Math.sin(i * (1.3829787234042554 * 2.2716131495187732) / (0.56 * 321.4285714285714)) * r, ay + r + Math.cos(i * (6.1086523819801535 * 0.5142857142857142) / (0.06666666666666667 * 2700.0)) * r);
        }
        GL11.glEnd();
        GL11.glEnable(3553);
        GL11.glDisable(3042);
        GL11.glDisable(2848);
        GL11.glDisable(3042);
        GL11.glEnable(3553);
        // Each pair multiplies to 2, restoring the scale halved above.
        GL11.glScaled(15.25 * 0.13114754098360656, 2.425 * 0.8247422680412372, 1.7183098591549297 * 1.1639344262295082);
        GL11.glPopAttrib();
    }

    public static void drawTexturedQuad(ResourceLocation location, float size, float x, float y) 
    {
        // The quad is a 2*size square while texture coordinates run from 0 to (0+size)/size = 1; a
        // size of 0 makes them NaN.
        float width = size * 2.0F;
        float height = size * 2.0F;
        float u = 0.0F;
        float v = 0.0F;
        GL11.glEnable(3042);
        Minecraft.getMinecraft().getTextureManager().bindTexture(location);
        GL11.glBegin(7);
        GL11.glTexCoord2d((double)(u / size), (double)(v / size));
        GL11.glVertex2d((double)x, (double)y);
        GL11.glTexCoord2d((double)(u / size), (double)((v + size) / size));
        GL11.glVertex2d((double)x, (double)(y + height));
        GL11.glTexCoord2d((double)((u + size) / size), (double)((v + size) / size));
        GL11.glVertex2d((double)(x + width), (double)(y + height));
        GL11.glTexCoord2d((double)((u + size) / size), (double)(v / size));
        GL11.glVertex2d((double)(x + width), (double)y);
        GL11.glEnd();
        GL11.glDisable(3042);
    }

    public static void drawVerticalLine(float x, float y1, float y2, int color) 
    {
        if (y2 < y1) 
        {
            float tmp = y1;
            y1 = y2;
            y2 = tmp;
        }

        // Drawing starts at y1 + 1 and ends at y2: for y1=2 and y2=5, in either order, the
        // rectangle spans y 3 to 5 and is one unit wide.
        RenderHelper.drawColoredRect(x, y1 + 1.0F, x + 1.0F, y2, color);
    }

    public static void drawHorizontalLine(float x1, float x2, float y, int color) 
{
        if (x2 < x1) 
        {
            float tmp = x1;
            x1 = x2;
            x2 = tmp;
        }

        // x2 + 1 makes the end inclusive: x1 = x2 = 4 still yields a 1×1 square, which drawFrame
        // uses for its corner dots.
        RenderHelper.drawColoredRect(x1, y, x2 + 1.0F, y + 1.0F, color);
    }

    public static void drawTexturedRect(ResourceLocation location, float size, float x, float y) 
    {
        float width = size * 2.0F;
        float height = size * 2.0F;
        float u = 0.0F;
        float v = 0.0F;
        GL11.glEnable(3042);
        Minecraft.getMinecraft().getTextureManager().bindTexture(location);
        GL11.glBegin(7);
        GL11.glTexCoord2d((double)(u / size), (double)(v / size));
        GL11.glVertex2d((double)x, (double)y);
        GL11.glTexCoord2d((double)(u / size), (double)((v + size) / size));
        GL11.glVertex2d((double)x, (double)(y + height));
        GL11.glTexCoord2d((double)((u + size) / size), (double)((v + size) / size));
        GL11.glVertex2d((double)(x + width), (double)(y + height));
        GL11.glTexCoord2d((double)((u + size) / size), (double)(v / size));
        GL11.glVertex2d((double)(x + width), (double)y);
        GL11.glEnd();
        GL11.glDisable(3042);
    }

}

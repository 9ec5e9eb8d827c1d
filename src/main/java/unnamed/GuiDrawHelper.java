/*
 * Immediate-mode 2D drawing helpers built on GL11 and GlStateCache. beginDrawState and
 * endDrawState bracket raw GL drawing: begin turns on blending and line smoothing and turns off
 * culling and texturing; end reverses those and resets the colour to opaque white. drawRect uses
 * that bracket around a glBegin quad. drawGradientRect instead sets state through GlStateCache and
 * emits its quad through the shared BufferHolder vertex builder.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

public final class GuiDrawHelper {
    public static void endDrawState() {
        glDisable(GL_BLEND);
        glEnable(GL_CULL_FACE);
        glEnable(GL_TEXTURE_2D);
        glDisable(GL_LINE_SMOOTH);
        glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Blend and texture are restored both by raw gl calls and through GlStateCache, so both
        // paths end up agreeing on the restored state.
        GlStateCache.setShadeModel(GL_FLAT);
        GlStateCache.disableBlend();
        GlStateCache.enableActiveTexture();
    }

    public static void setColor(int colorHex) {
        // Unpacks ARGB. An alpha byte of 0 is taken as opaque, so 0xFF0000 draws opaque red, and a
        // fully transparent colour cannot be set here.
        float a = (float) (colorHex >> 24 & 0xFF) / 255.0f;
        glColor4f((float) (colorHex >> 16 & 0xFF) / 255.0f, (float) (colorHex >> 8 & 0xFF) / 255.0f, (float) (colorHex & 0xFF) / 255.0f, a == 0.0f ? 1.0f : a);
    }

    /**
     * Draws a vertical gradient: the two top vertices get startColor and the two bottom vertices
     * get endColor, and GL_SMOOTH blends between them. Alpha 0 is not remapped here, unlike
     * setColor.
     */
    public static void drawGradientRect(float left, float top, float right, float bottom, int startColor, int endColor) {
        float startAlpha = (float) (startColor >> 24 & 0xFF) / 255.0f;
        float startRed = (float) (startColor >> 16 & 0xFF) / 255.0f;
        float startGreen = (float) (startColor >> 8 & 0xFF) / 255.0f;
        float startBlue = (float) (startColor & 0xFF) / 255.0f;
        float endAlpha = (float) (endColor >> 24 & 0xFF) / 255.0f;
        float endRed = (float) (endColor >> 16 & 0xFF) / 255.0f;
        float endGreen = (float) (endColor >> 8 & 0xFF) / 255.0f;
        float endBlue = (float) (endColor & 0xFF) / 255.0f;
        GlStateCache.disableActiveTexture();
        GlStateCache.enableBlend();
        // Alpha testing is turned off so that low-alpha parts of the gradient are blended rather
        // than discarded; it is turned back on at the end.
        GlStateCache.disableAlphaTest();
        GlStateCache.setBlendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO);
        GlStateCache.setShadeModel(GL_SMOOTH);
        BufferHolder buffer = BufferHolder.getSharedInstance();
        VertexBuilder2 builder = buffer.getBuffer();
        builder.begin(GL_QUADS, VertexFormats2.POSITION_COLOR);
        builder.setVertexPosition(right, top, 0.0).setColorFloat(startRed, startGreen, startBlue, startAlpha).beginVertex();
        builder.setVertexPosition(left, top, 0.0).setColorFloat(startRed, startGreen, startBlue, startAlpha).beginVertex();
        builder.setVertexPosition(left, bottom, 0.0).setColorFloat(endRed, endGreen, endBlue, endAlpha).beginVertex();
        builder.setVertexPosition(right, bottom, 0.0).setColorFloat(endRed, endGreen, endBlue, endAlpha).beginVertex();
        buffer.flushBuffer();
        GlStateCache.setShadeModel(GL_FLAT);
        GlStateCache.disableBlend();
        GlStateCache.enableAlphaTest();
        GlStateCache.enableActiveTexture();
    }

    public static void beginDrawState() {
        glEnable(GL_BLEND);
        glDisable(GL_CULL_FACE);
        glDisable(GL_TEXTURE_2D);
        glEnable(GL_LINE_SMOOTH);
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        glLineWidth(1.0f);
    }

    /**
     * right and bottom act as width and height: drawRect(10, 20, 30, 5, c) covers x 10 to 40 and y
     * 20 to 25.
     */
    public static void drawRect(float left, float top, float right, float bottom, int color) {
        GuiDrawHelper.beginDrawState();
        GuiDrawHelper.setColor(color);
        glBegin(GL_QUADS);
        glVertex2d(left, top);
        glVertex2d(left + right, top);
        glVertex2d(left + right, top + bottom);
        glVertex2d(left, top + bottom);
        glEnd();
        GuiDrawHelper.endDrawState();
    }
}

/*
 * Draws lines, filled rectangles and rounded rectangles. drawLine sets up and restores GL state
 * inline, the same way GuiDrawHelper's begin and end pair does. drawRoundedRect sets the colour
 * through GlStateCache and then calls drawRoundedCorners. That method builds the shape from three
 * triangle strips and four quarter-circle fans. drawColoredRect puts its corners in a fixed order
 * and emits a position-only quad through the shared buffer, tinted by the cached colour.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

public final class RenderHelper {
    public static void drawLine(double x1, double y1, double x2, double y2, float width, int color) {
        glEnable(GL_BLEND);
        glDisable(GL_CULL_FACE);
        glDisable(GL_TEXTURE_2D);
        glEnable(GL_LINE_SMOOTH);
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        glLineWidth(1.0f);
        float a = (float) (color >> 24 & 0xFF) / 255.0f;
        // An alpha byte of 0 is treated as opaque, matching GuiDrawHelper.setColor.
        glColor4f((float) (color >> 16 & 0xFF) / 255.0f, (float) (color >> 8 & 0xFF) / 255.0f, (float) (color & 0xFF) / 255.0f, a == 0.0f ? 1.0f : a);
        // This replaces the width of 1 set just above, so the line is drawn at the requested
        // width.
        glLineWidth(width);
        glBegin(GL_LINES);
        glVertex2d(x1, y1);
        glVertex2d(x2, y2);
        glEnd();
        glDisable(GL_BLEND);
        glEnable(GL_CULL_FACE);
        glEnable(GL_TEXTURE_2D);
        glDisable(GL_LINE_SMOOTH);
        glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateCache.setShadeModel(GL_FLAT);
        GlStateCache.disableBlend();
        GlStateCache.enableActiveTexture();
    }

    /**
     * The centre strip spans the full height between the two inner vertical edges. The two side
     * strips fill the left and right bands between top + radius and bottom - radius, and fans fill
     * the corners. The radius is not clamped, so when twice the radius exceeds the width or height
     * the pieces overlap.
     */
    private static void drawRoundedCorners(float left, float top, float right, float bottom, float radius) {
        int segments = 18;
        // Each corner covers a quarter circle split into the given number of segments
        float theta = 90.0f / (float) segments;
        GlStateCache.disableActiveTexture();
        GlStateCache.enableBlend();
        GlStateCache.disableCullFace();
        GlStateCache.enableColorMaterial();
        GlStateCache.setBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        GlStateCache.setBlendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO);
        glBegin(GL_TRIANGLE_STRIP);
        glVertex2f(left + radius, top);
        glVertex2f(left + radius, bottom);
        glVertex2f(right - radius, top);
        glVertex2f(right - radius, bottom);
        glEnd();
        glBegin(GL_TRIANGLE_STRIP);
        glVertex2f(left, top + radius);
        glVertex2f(left + radius, top + radius);
        glVertex2f(left, bottom - radius);
        glVertex2f(left + radius, bottom - radius);
        glEnd();
        glBegin(GL_TRIANGLE_STRIP);
        glVertex2f(right, top + radius);
        glVertex2f(right - radius, top + radius);
        glVertex2f(right, bottom - radius);
        glVertex2f(right - radius, bottom - radius);
        glEnd();
        // Top-right corner, centred one radius in from right and top. The arc runs from (cx +
        // radius, cy) at 0 degrees to (cx, cy - radius) at 90 degrees; with top < bottom,
        // subtracting the sine moves toward top.
        glBegin(GL_TRIANGLE_FAN);
        float cx = right - radius;
        float cy = top + radius;
        glVertex2f(cx, cy);
        int i = 0;
        while (i <= segments) {
            float angle = theta * (float) i;
            float x = (float) ((double) cx + (double) radius * Math.cos(Math.toRadians(angle)));
            float y = (float) ((double) cy - (double) radius * Math.sin(Math.toRadians(angle)));
            glVertex2f(x, y);
            i++;
        }
        glEnd();
        // Top-left corner: the cosine is subtracted, mirroring the arc toward left.
        glBegin(GL_TRIANGLE_FAN);
        cx = left + radius;
        cy = top + radius;
        glVertex2f(cx, cy);
        i = 0;
        while (i <= segments) {
            float angleIncrement = theta * (float) i;
            float offsetX = (float) ((double) cx - (double) radius * Math.cos(Math.toRadians(angleIncrement)));
            float offsetY = (float) ((double) cy - (double) radius * Math.sin(Math.toRadians(angleIncrement)));
            glVertex2f(offsetX, offsetY);
            i++;
        }
        glEnd();
        // Bottom-left corner: the sine is added, so the arc bends toward bottom.
        glBegin(GL_TRIANGLE_FAN);
        cx = left + radius;
        cy = bottom - radius;
        glVertex2f(cx, cy);
        i = 0;
        while (i <= segments) {
            float locX = theta * (float) i;
            float normX = (float) ((double) cx - (double) radius * Math.cos(Math.toRadians(locX)));
            float normY = (float) ((double) cy + (double) radius * Math.sin(Math.toRadians(locX)));
            glVertex2f(normX, normY);
            i++;
        }
        glEnd();
        // Bottom-right corner: both terms are added, toward right and bottom.
        glBegin(GL_TRIANGLE_FAN);
        cx = right - radius;
        cy = bottom - radius;
        glVertex2f(cx, cy);
        i = 0;
        while (i <= segments) {
            float segX = theta * (float) i;
            float segY = (float) ((double) cx + (double) radius * Math.cos(Math.toRadians(segX)));
            float segZ = (float) ((double) cy + (double) radius * Math.sin(Math.toRadians(segX)));
            glVertex2f(segY, segZ);
            i++;
        }
        glEnd();
        GlStateCache.enableCullFace();
        GlStateCache.disableBlend();
        GlStateCache.disableColorMaterial();
        GlStateCache.enableActiveTexture();
    }

    /**
     * The colour goes to GlStateCache first because drawRoundedCorners sets no colour itself.
     * Alpha is used as given, so an alpha byte of 0 draws invisibly.
     */
    public static void drawRoundedRect(int left, int top, int right, int bottom, float radius, int color) {
        GlStateCache.setColor4f((float) (color >> 16 & 0xFF) / 255.0f, (float) (color >> 8 & 0xFF) / 255.0f, (float) (color & 0xFF) / 255.0f, (float) (color >> 24 & 0xFF) / 255.0f);
        drawRoundedCorners(left, top, right, bottom, radius);
    }

    /**
     * The swaps leave left >= right and top >= bottom, so the vertex order is the same whatever
     * order the corners come in. For example, (2, 5, 10, 8) becomes left 10, right 2, top 8,
     * bottom 5.
     */
    public static void drawColoredRect(float left, float top, float right, float bottom, int color) {
        if (left < right) {
            float temp = left;
            left = right;
            right = temp;
        }
        if (top < bottom) {
            float temp = top;
            top = bottom;
            bottom = temp;
        }
        float a = (float) (color >> 24 & 0xFF) / 255.0f;
        float r = (float) (color >> 16 & 0xFF) / 255.0f;
        float g = (float) (color >> 8 & 0xFF) / 255.0f;
        float b = (float) (color & 0xFF) / 255.0f;
        BufferHolder my = BufferHolder.getSharedInstance();
        VertexBuilder2 wr = my.getBuffer();
        GlStateCache.enableBlend();
        GlStateCache.disableActiveTexture();
        GlStateCache.setBlendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ZERO);
        // The vertex format carries position only, so the quad's colour comes from this cached
        // colour, with alpha taken raw.
        GlStateCache.setColor4f(r, g, b, a);
        wr.begin(GL_QUADS, VertexFormats2.POSITION);
        wr.setVertexPosition(left, bottom, 0.0).beginVertex();
        wr.setVertexPosition(right, bottom, 0.0).beginVertex();
        wr.setVertexPosition(right, top, 0.0).beginVertex();
        wr.setVertexPosition(left, top, 0.0).beginVertex();
        my.flushBuffer();
        GlStateCache.enableActiveTexture();
        GlStateCache.disableBlend();
    }
}

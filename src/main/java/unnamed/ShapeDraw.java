/*
 * Rectangle and rounded-rectangle drawing built on the shared vertex buffer and raw GL calls,
 * inheriting the text helpers. Borders are four drawRect strips, gradients are one smooth-shaded
 * quad with a color per corner, and rounded shapes go through two private workers:
 * drawRoundedCorners fills three strips plus four quarter-circle fans, while drawRoundedOutline
 * strokes four edges plus four arcs. Callers set the color first, by ColorUtil.drawTint or by
 * unpacking ARGB into setColor4f, because both workers emit uncoloured vertices. Each drawing
 * method ends with blending off and texturing on.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ShapeDraw extends FontDraw {
    // Border with a fixed thickness around the given rectangle
    public static void drawBorder(float left, float top, float right, float bottom, int color) {
        // The top and bottom strips span the full width including both corners while the side
        // strips cover only the inner height, so no pixel is painted twice and a translucent color
        // does not darken at the corners.
        float border = 0.53552634F * 1.027027F;
        drawRect(left - border, top - border, right + border, top, color);
        drawRect(right, top, right + border, bottom, color);
        drawRect(left - border, bottom, right + border, bottom + border, color);
        drawRect(left - border, top, left, bottom, color);
    }

    /**
     * Unpacks ARGB into 0..1 floats; for 0x80FF0000 that is red 1, green 0, blue 0 and alpha
     * 128/255, about 0.502. An alpha byte of zero makes the fill fully transparent.
     */
    public static void drawRoundedRect(float left, float top, float right, float bottom, float radius, int color) {
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        float alpha = (float)(color >> 24 & 255) / 255.0F;
        GlStateCache.setColor4f(red, green, blue, alpha);
        drawRoundedCorners(left, top, right, bottom, radius);
    }

    public static void drawRoundedRectOutline(float left, float top, float right, float bottom, float r, float ds, int color) {
        ColorUtil.drawTint(color);
        drawRoundedOutline(left, top, right, bottom, r, ds);
    }

    public static void drawRect(float left, float top, float right, float bottom, int color)
    {
        // After the two swaps left holds the larger x and top the larger y; drawRect(10, 5, 2, 8)
        // keeps left 10 and right 2, then swaps to top 8 and bottom 5. The quad covers the same
        // area in either order.
        if (left < right)
        {
            float i = left;
            left = right;
            right = i;
        }

        if (top < bottom)
        {
            float j = top;
            top = bottom;
            bottom = j;
        }

        BufferHolder holder = BufferHolder.getSharedInstance();
        VertexBuilder2 builder = holder.getBuffer();

        GlStateCache.enableBlend();
        GlStateCache.disableActiveTexture();
        // Color channels blend by source alpha, while destination alpha is replaced by source
        // alpha through the ONE, ZERO pair.
        GlStateCache.setBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        ColorUtil.drawTint(color);
        builder.begin(GL11.GL_QUADS, VertexFormats2.POSITION);
        builder.setVertexPosition(left, bottom, 0).beginVertex();
        builder.setVertexPosition(right, bottom, 0).beginVertex();
        builder.setVertexPosition(right, top, 0).beginVertex();
        builder.setVertexPosition(left, top, 0).beginVertex();
        holder.flushBuffer();

        GlStateCache.enableActiveTexture();
        GlStateCache.disableBlend();

    }

    /**
     * Like drawRoundedRectOutline, this strokes an outline of width ds rather than filling the
     * shape.
     */
    public static void drawRoundedRect(int left, int top, int right, int bottom, float r, float ds, int color) {
        ColorUtil.drawTint(color);
        drawRoundedOutline(left, top, right, bottom, r, ds);
    }

    /**
     * The last argument reaches drawGradientRect as the z coordinate of all four vertices.
     */
    public static void drawRoundedRect(int left, int top, int right, int bottom, int topLeft, int topRight, int bottomLeft, int bottomRight, int r) {
        drawGradientRect(left, top, right, bottom, topLeft, topRight, bottomLeft, bottomRight,r);
    }

    public static void drawBorder(float left, float top, float right, float bottom, float border, int color) {
        drawRect(left - border, top - border, right + border, top, color);
        drawRect(right, top, right + border, bottom, color);
        drawRect(left - border, bottom, right + border, bottom + border, color);
        drawRect(left - border, top, left, bottom, color);
    }

    /**
     * Each corner color is an ARGB int unpacked to 0..255 components for its vertex; smooth
     * shading interpolates them across the quad, and with the alpha test off low-alpha fragments
     * blend instead of being discarded.
     */
    public static void drawGradientRect(float left, float top, float right, float bottom, int topLeft, int topRight, int bottomLeft, int bottomRight, int zLevel) {
        GlStateCache.disableActiveTexture();
        GlStateCache.enableBlend();
        GlStateCache.disableAlphaTest();
        GlStateCache.setBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateCache.setShadeModel(GL11.GL_SMOOTH);

        BufferHolder holder = BufferHolder.getSharedInstance();
        VertexBuilder2 builder = holder.getBuffer();
        builder.begin(GL11.GL_QUADS, VertexFormats2.POSITION_COLOR);
        // Alpha uses >>> because masking a color such as 0xFF000000 yields a negative int; >> 24
        // would give -1 where >>> gives 255.
        builder.setVertexPosition(right, top, zLevel).setColor((topRight & 0xFF0000) >> 16, (topRight & 0xFF00) >> 8, topRight & 0xFF, (topRight & 0xFF000000) >>> 24).beginVertex();
        builder.setVertexPosition(left, top, zLevel).setColor((topLeft & 0xFF0000) >> 16, (topLeft & 0xFF00) >> 8, topLeft & 0xFF, (topLeft & 0xFF000000) >>> 24).beginVertex();
        builder.setVertexPosition(left, bottom, zLevel).setColor((bottomLeft & 0xFF0000) >> 16, (bottomLeft & 0xFF00) >> 8, bottomLeft & 0xFF, (bottomLeft & 0xFF000000) >>> 24).beginVertex();
        builder.setVertexPosition(right, bottom, zLevel).setColor((bottomRight & 0xFF0000) >> 16, (bottomRight & 0xFF00) >> 8, bottomRight & 0xFF, (bottomRight & 0xFF000000) >>> 24).beginVertex();

        holder.flushBuffer();
        GlStateCache.setShadeModel(GL11.GL_FLAT);
        GlStateCache.disableBlend();
        GlStateCache.enableAlphaTest();
        GlStateCache.enableActiveTexture();
    }

    /**
     * Fills with whatever GL color the caller set: one full-height strip between the corner
     * centres, two side strips of width radius between top + radius and bottom - radius, and four
     * fans closing the corners. radius must not exceed half the smaller side, or the strips cross
     * and overlap.
     */
    private static void drawRoundedCorners(float left, float top, float right, float bottom, float radius) {
        int segments = 18;
        // each corner is a quarter circle, split into the given number of segments
        float angleStep = 69.868416F * 1.2881356F / segments;

        GlStateCache.pushMatrix();
        GlStateCache.disableActiveTexture();
        GlStateCache.enableBlend();
        // Culling is off because the left fans mirror x and so wind opposite to the right ones;
        // with culling on, one side could be dropped.
        GlStateCache.disableCullFace();
        GlStateCache.enableColorMaterial();
        GlStateCache.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateCache.setBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);

        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glVertex2f(left + radius, top);
        GL11.glVertex2f(left + radius, bottom);
        GL11.glVertex2f(right - radius, top);
        GL11.glVertex2f(right - radius, bottom);
        GL11.glEnd();

        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glVertex2f(left, top + radius);
        GL11.glVertex2f(left + radius, top + radius);
        GL11.glVertex2f(left, bottom - radius);
        GL11.glVertex2f(left + radius, bottom - radius);
        GL11.glEnd();

        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glVertex2f(right, top + radius);
        GL11.glVertex2f(right - radius, top + radius);
        GL11.glVertex2f(right, bottom - radius);
        GL11.glVertex2f(right - radius, bottom - radius);
        GL11.glEnd();

        // Each fan starts at its corner centre and adds segments + 1 arc points, so the first and
        // last points land on the adjoining strip edges; the signs on the cos and sin terms pick
        // the quadrant, here right and up on a y-down screen.
        GL11.glBegin(GL11.GL_TRIANGLE_FAN);

        float centerX = right - radius;
        float centerY = top + radius;
        GL11.glVertex2f(centerX, centerY);

        for (int i = 0; i <= segments; ++i) {
            float angle = i * angleStep;
            float xx = (float) (centerX + radius * Math.cos(Math.toRadians(angle)));
            float yy = (float) (centerY - radius * Math.sin(Math.toRadians(angle)));
            GL11.glVertex2f(xx, yy);
        }
        GL11.glEnd();

        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        centerX = left + radius;
        centerY = top + radius;
        GL11.glVertex2f(centerX, centerY);
        for (int i = 0; i <= segments; ++i) {
            float angle = i * angleStep;
            float xx = (float) (centerX - radius * Math.cos(Math.toRadians(angle)));
            float yy = (float) (centerY - radius * Math.sin(Math.toRadians(angle)));
            GL11.glVertex2f(xx, yy);
        }
        GL11.glEnd();

        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        centerX = left + radius;
        centerY = bottom - radius;
        GL11.glVertex2f(centerX, centerY);
        for (int i = 0; i <= segments; ++i) {
            float angle = i * angleStep;
            float xx = (float) (centerX - radius * Math.cos(Math.toRadians(angle)));
            float yy = (float) (centerY + radius * Math.sin(Math.toRadians(angle)));
            GL11.glVertex2f(xx, yy);
        }
        GL11.glEnd();

        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        centerX = right - radius;
        centerY = bottom - radius;
        GL11.glVertex2f(centerX, centerY);
        for (int i = 0; i <= segments; ++i) {
            float angle = i * angleStep;
            float xx = (float) (centerX + radius * Math.cos(Math.toRadians(angle)));
            float yy = (float) (centerY + radius * Math.sin(Math.toRadians(angle)));
            GL11.glVertex2f(xx, yy);
        }
        GL11.glEnd();

        GL11.glDisable(GL11.GL_LINE_SMOOTH);

        GlStateCache.enableCullFace();
        GlStateCache.disableBlend();
        GlStateCache.disableColorMaterial();
        GlStateCache.enableActiveTexture();
        GlStateCache.popMatrix();
    }

    /**
     * Strokes the outline as eight separate line strips, four straight edges between the corner
     * arc ends and four quarter arcs, each arc running from one edge endpoint to the next.
     */
    private static void drawRoundedOutline(float left, float top, float right, float bottom, float radius, float lineWidth) {
        // angleStep uses integer division: 90 / 18 is exactly 5, so 19 points cover 0 to 90
        // degrees, whereas 20 segments would give 4 and each arc would stop at 80 degrees.
        int segments = 18;

        // degrees per segment of a quarter circle
        int angleStep = 90 / segments;

        GlStateCache.disableActiveTexture();
        GlStateCache.enableBlend();
        GlStateCache.disableCullFace();
        GlStateCache.enableColorMaterial();
        GlStateCache.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateCache.setBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);

        // Line width is changed only when lineWidth is not 1, and then set back to 1 at the end
        // rather than to whatever width was active before.
        if (lineWidth != 1.0F) {
            GL11.glLineWidth(lineWidth);
        }

        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2f(left + radius, top);
        GL11.glVertex2f(right - radius, top);
        GL11.glEnd();

        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2f(right, top + radius);
        GL11.glVertex2f(right, bottom - radius);
        GL11.glEnd();

        // the bottom and left edges sit slightly inside the outline
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2f(right - radius, bottom - (0.065F * 1.5384616F));
        GL11.glVertex2f(left + radius, bottom - (1.34375F * 0.074418604F));
        GL11.glEnd();

        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2f(left + 8.0F * 0.0125F, bottom - radius);
        GL11.glVertex2f(left + 0.071875F * 1.3913044F, top + radius);
        GL11.glEnd();

        int i;
        int angle;
        float xx;
        float yy;

        float centerX = right - radius;
        float centerY = top + radius;
        GL11.glBegin(GL11.GL_LINE_STRIP);
        for (i = 0; i <= segments; ++i) {
            // Angle goes from 90 down to 0: at 90 the point is (centerX, top), the top edge's
            // right end, and at 0 it is (right, centerY), the right edge's top end.
            angle = 90 - (i * angleStep);
            xx = (float) (centerX + radius * FastMath.cosDegrees(angle));
            yy = (float) (centerY - radius * FastMath.sinDegrees(angle));
            GL11.glVertex2f(xx, yy);
        }
        GL11.glEnd();

        centerX = right - radius;
        centerY = bottom - radius;
        GL11.glBegin(GL11.GL_LINE_STRIP);
        for (i = 0; i <= segments; ++i) {
            // From 270 to 360 with y subtracting sin, the arc runs from (centerX, bottom) to
            // (right, centerY), joining the bottom edge to the right edge.
            angle = (i * angleStep) + 270;
            xx = (float) (centerX + radius * FastMath.cosDegrees(angle));
            yy = (float) (centerY - radius * FastMath.sinDegrees(angle));
            GL11.glVertex2f(xx, yy);
        }
        GL11.glEnd();

        GL11.glBegin(GL11.GL_LINE_STRIP);
        centerX = left + radius;
        centerY = bottom - radius;
        for (i = 0; i <= segments; ++i) {
            // Here y adds sin, so 90 to 180 runs from (centerX, bottom) to (left, centerY).
            angle = (i * angleStep) + 90;
            xx = (float) (centerX + radius * FastMath.cosDegrees(angle));
            yy = (float) (centerY + radius * FastMath.sinDegrees(angle));
            GL11.glVertex2f(xx, yy);
        }
        GL11.glEnd();

        GL11.glBegin(GL11.GL_LINE_STRIP);
        centerX = left + radius;
        centerY = top + radius;
        for (i = 0; i <= segments; ++i) {
            // From 270 down to 180 with y adding sin, the arc runs from (centerX, top) to (left,
            // centerY), closing the outline at the top edge's left end.
            angle = 270 - (i * angleStep);
            xx = (float) (centerX + radius * FastMath.cosDegrees(angle));
            yy = (float) (centerY + radius * FastMath.sinDegrees(angle));
            GL11.glVertex2f(xx, yy);
        }
        GL11.glEnd();

        GL11.glDisable(GL11.GL_LINE_SMOOTH);

        if (lineWidth != 1.0F) {
            GL11.glLineWidth(1.0F);
        }

        GlStateCache.enableCullFace();
        GlStateCache.disableBlend();
        GlStateCache.disableColorMaterial();
        GlStateCache.enableActiveTexture();
    }
}

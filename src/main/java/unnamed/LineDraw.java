/*
 * Immediate 2D shape helpers that each toggle line smoothing, switch to untextured alpha blending,
 * tint with the given color, emit positions into the shared vertex buffer and flush it, then turn
 * texturing back on and blending off. Coordinates arrive as flat x,y float pairs, so arrays need
 * an even length; an odd length throws at the last coords[index + 1]. drawLine builds a
 * four-corner array and hands it to drawLines, while drawPoint uses GL immediate mode instead of
 * the buffer.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class LineDraw extends ShapeDraw {
    /**
     * Fills one polygon through all points in order rather than drawing separate segments, so the
     * points should trace a convex outline; drawLine relies on this to fill a rectangle.
     */
    public static void drawLines(float[] coords, int color, boolean smoothLine) {
        if (smoothLine) {
            GL11.glEnable(GL11.GL_LINE_SMOOTH);
        } else {
            GL11.glDisable(GL11.GL_LINE_SMOOTH);
        }

        BufferHolder holder = BufferHolder.getSharedInstance();
        VertexBuilder2 builder = holder.getBuffer();

        builder.begin(GL11.GL_POLYGON, VertexFormats2.POSITION);
        GlStateCache.enableBlend();
        GlStateCache.disableActiveTexture();
        GlStateCache.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        ColorUtil.drawTint(color);

        for (int index = 0; index < coords.length; index += 2) {
            builder.setVertexPosition(coords[index], coords[index + 1], 0D).beginVertex();
        }
        holder.flushBuffer();

        GlStateCache.enableActiveTexture();
        GlStateCache.disableBlend();
    }

    public static void drawTint(int color) {
        ColorUtil.drawTint(color);
    }

    /**
     * Draws 361 separate segments, one per degree from 0 to 360 inclusive, each running from
     * radius to ringThickness along the same direction, so ringThickness acts as a second radius
     * and the band between the two is filled with spokes.
     */
    public static void drawRing(float centreX, float centreY, float radius, float ringThickness, int color, boolean smoothLine) {
        if (smoothLine) {
            GL11.glEnable(GL11.GL_LINE_SMOOTH);
        } else {
            GL11.glDisable(GL11.GL_LINE_SMOOTH);
        }

        // degrees to radians
        final float radianFactor = 0.018479956F * 0.9444444F;
        BufferHolder holder = BufferHolder.getSharedInstance();
        VertexBuilder2 builder = holder.getBuffer();
        builder.begin(GL11.GL_LINES, VertexFormats2.POSITION);
        GlStateCache.enableBlend();
        GlStateCache.disableActiveTexture();
        GlStateCache.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        ColorUtil.drawTint(color);

        for (int index = 0; index <= 360; index++) {
            // Subtracting 90 makes the first spoke point straight above the centre when y grows
            // downward.
            float angle = (index - 90) * radianFactor;
            builder.setVertexPosition(centreX + (float) Math.cos(angle) * radius, centreY + (float) Math.sin(angle) * radius, 0D).beginVertex();
            builder.setVertexPosition(centreX + (float) Math.cos(angle) * ringThickness, centreY + (float) Math.sin(angle) * ringThickness, 0D).beginVertex();
        }
        holder.flushBuffer();

        GlStateCache.enableActiveTexture();
        GlStateCache.disableBlend();
    }

    /**
     * GL_LINES pairs vertices, so points 0-1, 2-3 and so on become separate segments rather than a
     * connected strip; the width set here is not restored afterwards.
     */
    public static void drawLineStrip(float[] coords, float lineThickness, int color, boolean smoothLine) {
        if (smoothLine) {
            GL11.glEnable(GL11.GL_LINE_SMOOTH);
        } else {
            GL11.glDisable(GL11.GL_LINE_SMOOTH);
        }

        GL11.glLineWidth(lineThickness);
        BufferHolder holder = BufferHolder.getSharedInstance();
        VertexBuilder2 builder = holder.getBuffer();
        builder.begin(GL11.GL_LINES, VertexFormats2.POSITION);
        GlStateCache.enableBlend();
        GlStateCache.disableActiveTexture();
        GlStateCache.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        ColorUtil.drawTint(color);

        for (int index = 0; index < coords.length; index += 2) {
            builder.setVertexPosition(coords[index], coords[index + 1], 0D).beginVertex();
        }
        holder.flushBuffer();

        GlStateCache.enableActiveTexture();
        GlStateCache.disableBlend();
    }

    /**
     * The corners (x1,y1), (x1,y2), (x2,y2), (x2,y1) form the axis-aligned rectangle with the two
     * points at opposite corners, which drawLines fills.
     */
    public static void drawLine(float x1, float y1, float x2, float y2, int color, boolean smoothLine) {
        float[] coords = new float[8];
        coords[0] = x1;
        coords[1] = y1;

        coords[2] = x1;
        coords[3] = y2;

        coords[4] = x2;
        coords[5] = y2;

        coords[6] = x2;
        coords[7] = y1;

        drawLines(coords, color, smoothLine);
    }

    public static void drawPoint(float x, float y, float pointSize, int color) {
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glEnable(GL11.GL_POINT_SMOOTH);

        ColorUtil.drawTint(color);
        GL11.glPointSize(pointSize);
        GlStateCache.enableBlend();
        GlStateCache.disableActiveTexture();
        GlStateCache.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glBegin(GL11.GL_POINTS);
        GL11.glVertex2f(x, y);
        GL11.glEnd();

        GlStateCache.enableActiveTexture();
        GlStateCache.disableBlend();
    }
}

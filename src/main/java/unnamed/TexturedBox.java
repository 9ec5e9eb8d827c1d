/*
 * Draws a textured rectangle from a model texture as a thin slab. The front and back faces show
 * the whole pixel region, and each side is built from one strip per pixel column or row, sampling
 * that pixel's center so the edge repeats its colors through the depth. render moves by the
 * offset, swaps texture coordinates for mirror and flip, draws, and then moves back, so the
 * caller's transform is left as it was.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class TexturedBox {
    private final int height;
    private final float offsetX;
    private final float offsetY;
    private final float v2;
    private final float u2;
    private final int scale;
    private final ModelRenderer texture;
    private final float u1;
    private final float v1;
    private final int width;
    private final float offsetZ;

    public void render(final BufferHolder tes, final float scale2) {
        GlStateCache.translate3f(this.offsetX * scale2, this.offsetY * scale2, this.offsetZ * scale2);
        float u1 = this.u1;
        float u2 = this.u2;
        float v1 = this.v1;
        float v2 = this.v2;
        // Mirroring swaps u, making du negative; drawBox sizes the slab with its absolute value,
        // so only the texture direction flips, not the geometry, and flip does the same for v.
        if (this.texture.mirror) {
            u1 = this.u2;
            u2 = this.u1;
        }
        if (this.texture.flip) {
            v1 = this.v2;
            v2 = this.v1;
        }
        drawBox(tes, u1, v1, u2, v2, this.width, this.height, scale2 * this.scale, this.texture.textureWidth, this.texture.textureHeight);
        GlStateCache.translate3f(-this.offsetX * scale2, -this.offsetY * scale2, -this.offsetZ * scale2);
    }

    public TexturedBox(final ModelRenderer texture, final int textureOffsetU, final int textureOffsetV, final float x, final float y, final float z, final int width, final int height, final int scale) {
        this.texture = texture;
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
        this.width = width;
        this.height = height;
        this.scale = scale;
        // u1/v1 and u2/v2 are the corners of the width-by-height pixel rectangle at the given
        // offset, each divided by the texture's width or height.
        this.u1 = textureOffsetU / texture.textureWidth;
        this.v1 = textureOffsetV / texture.textureHeight;
        this.u2 = (textureOffsetU + width) / texture.textureWidth;
        this.v2 = (textureOffsetV + height) / texture.textureHeight;
    }

    public static void drawBox(final BufferHolder tes, final float u1, final float v1, final float u2, final float v2, final int w, final int h, float scale, final float texWidth, final float texHeight) {
        // A minimum depth keeps the front and back faces apart even for a zero or negative scale.
        if (scale < 6.25E-4f) {
            scale = 6.25E-4f;
        }
        final float du = u2 - u1;
        final float dv = v2 - v1;
        // Size follows pixel count at 16 pixels per unit: du 0.25 on a 64-wide texture is 16
        // pixels, giving x1 = 0.25 * 64 / 16 = 1.
        final double x1 = MathHelper.abs(du) * (texWidth / 16.0f);
        final double y1 = MathHelper.abs(dv) * (texHeight / 16.0f);
        final VertexBuilder2 buf = tes.getBuffer();
        // Each face is flushed before the next glNormal3f call, so every batch is drawn while its
        // own normal is current.
        GL11.glNormal3f(0.0f, 0.0f, -1.0f);
        buf.begin(7, VertexFormats2.POSITION_TEX);
        buf.setVertexPosition(0.0, y1, 0.0).setTexCoord(u1, v2).beginVertex();
        buf.setVertexPosition(x1, y1, 0.0).setTexCoord(u2, v2).beginVertex();
        buf.setVertexPosition(x1, 0.0, 0.0).setTexCoord(u2, v1).beginVertex();
        buf.setVertexPosition(0.0, 0.0, 0.0).setTexCoord(u1, v1).beginVertex();
        tes.flushBuffer();
        GL11.glNormal3f(0.0f, 0.0f, 1.0f);
        buf.begin(7, VertexFormats2.POSITION_TEX);
        buf.setVertexPosition(0.0, 0.0, scale).setTexCoord(u1, v1).beginVertex();
        buf.setVertexPosition(x1, 0.0, scale).setTexCoord(u2, v1).beginVertex();
        buf.setVertexPosition(x1, y1, scale).setTexCoord(u2, v2).beginVertex();
        buf.setVertexPosition(0.0, y1, scale).setTexCoord(u1, v2).beginVertex();
        tes.flushBuffer();
        // This is half of one pixel's span in texture space, so the strips sample pixel centers;
        // for example, du 0.25 over w 16 gives 0.0078125.
        final float off1 = 0.5f * (du / w);
        final float off2 = 0.5f * (dv / h);
        GL11.glNormal3f(-1.0f, 0.0f, 0.0f);
        buf.begin(7, VertexFormats2.POSITION_TEX);
        // Draws one strip per column at x = k / w * x1, with all four vertices sharing u3, so the
        // strip shows a single column's color across the depth; a w of 0 skips the loop and leaves
        // no side strips.
        for (int k = 0; k < w; ++k) {
            final float p = k / (float)w;
            final float u3 = u1 + du * p + off1;
            buf.setVertexPosition(p * x1, y1, scale).setTexCoord(u3, v2).beginVertex();
            buf.setVertexPosition(p * x1, y1, 0.0).setTexCoord(u3, v2).beginVertex();
            buf.setVertexPosition(p * x1, 0.0, 0.0).setTexCoord(u3, v1).beginVertex();
            buf.setVertexPosition(p * x1, 0.0, scale).setTexCoord(u3, v1).beginVertex();
        }
        tes.flushBuffer();
        GL11.glNormal3f(1.0f, 0.0f, 0.0f);
        buf.begin(7, VertexFormats2.POSITION_TEX);
        for (int k = 0; k < w; ++k) {
            final float p = k / (float)w;
            final float u3 = u1 + du * p + off1;
            // q is the column's right edge, so for w 16 the last strip, k 15, lands at q = 1,
            // exactly x1.
            final float q = p + 1.0f / w;
            buf.setVertexPosition(q * x1, 0.0, scale).setTexCoord(u3, v1).beginVertex();
            buf.setVertexPosition(q * x1, 0.0, 0.0).setTexCoord(u3, v1).beginVertex();
            buf.setVertexPosition(q * x1, y1, 0.0).setTexCoord(u3, v2).beginVertex();
            buf.setVertexPosition(q * x1, y1, scale).setTexCoord(u3, v2).beginVertex();
        }
        tes.flushBuffer();
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);
        buf.begin(7, VertexFormats2.POSITION_TEX);
        for (int k = 0; k < h; ++k) {
            final float p = k / (float)h;
            final float v3 = v1 + dv * p + off2;
            // Upward-facing strips sit at each row's upper edge, q * y1, while the downward ones
            // below use its lower edge, p * y1.
            final float q = p + 1.0f / h;
            buf.setVertexPosition(0.0, q * y1, scale).setTexCoord(u1, v3).beginVertex();
            buf.setVertexPosition(x1, q * y1, scale).setTexCoord(u2, v3).beginVertex();
            buf.setVertexPosition(x1, q * y1, 0.0).setTexCoord(u2, v3).beginVertex();
            buf.setVertexPosition(0.0, q * y1, 0.0).setTexCoord(u1, v3).beginVertex();
        }
        tes.flushBuffer();
        GL11.glNormal3f(0.0f, -1.0f, 0.0f);
        buf.begin(7, VertexFormats2.POSITION_TEX);
        for (int k = 0; k < h; ++k) {
            final float p = k / (float)h;
            final float v3 = v1 + dv * p + off2;
            buf.setVertexPosition(x1, p * y1, scale).setTexCoord(u2, v3).beginVertex();
            buf.setVertexPosition(0.0, p * y1, scale).setTexCoord(u1, v3).beginVertex();
            buf.setVertexPosition(0.0, p * y1, 0.0).setTexCoord(u1, v3).beginVertex();
            buf.setVertexPosition(x1, p * y1, 0.0).setTexCoord(u2, v3).beginVertex();
        }
        tes.flushBuffer();
    }
}

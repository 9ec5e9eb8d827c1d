package unnamed;

/**
 * Base class for screens and widgets with shared 2D drawing helpers. Instance methods draw at
 * zLevel; the static ones always draw at depth zero.
 */
public class GuiComponent {
    /**
     * Z coordinate used by the non-static drawing methods.
     */
    protected float zLevel;

    public static final ResourceLocation OPTIONS_BACKGROUND = new ResourceLocation(StringTable5.strings[~0x38d4 & 0x2bc]);

    public static final ResourceLocation BUTTON_TEXTURES = new ResourceLocation(StringTable5.strings[0xea7 & 0x1227]);
    public static final ResourceLocation FONT_TEXTURES = new ResourceLocation(StringTable5.strings[~0x7956 & 0x636b]);

    /**
     * Renders a vertical gradient from startColor at the top to endColor at the bottom.
     */
    public void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor)
    {
        // Unpack ARGB into 0..1 floats; e.g. 0x80FF0000 gives alpha 128/255 ≈ 0.5, red 1, green 0,
        // blue 0.
        float startAlpha = (float)(startColor >> 24 & 255) / 255.0F;
        float startRed = (float)(startColor >> 16 & 255) / 255.0F;
        float startGreen = (float)(startColor >> 8 & 255) / 255.0F;
        float startBlue = (float)(startColor & 255) / 255.0F;
        float endAlpha = (float)(endColor >> 24 & 255) / 255.0F;
        float endRed = (float)(endColor >> 16 & 255) / 255.0F;
        float endGreen = (float)(endColor >> 8 & 255) / 255.0F;
        float endBlue = (float)(endColor & 255) / 255.0F;
        // Texturing is off so the quad takes only its vertex colors.
        GlStateCache.disableActiveTexture();
        GlStateCache.enableBlend();
        // Alpha test is off so nearly transparent ends of the gradient are not discarded.
        GlStateCache.disableAlphaTest();
        // OpenGL blend factors: color uses SRC_ALPHA / ONE_MINUS_SRC_ALPHA, destination alpha uses
        // ONE / ZERO.
        GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
        // Smooth shading (GL_SMOOTH) blends the top and bottom vertex colors across the quad. Flat
        // shading would paint it in one color.
        GlStateCache.setShadeModel(7425);
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 bufferbuilder = tessellator.getBuffer();
        // Mode 7 is GL_QUADS, so exactly four vertices must follow before the flush.
        bufferbuilder.begin(7, VertexFormats2.POSITION_COLOR);
        // The two top corners take the start color and the two bottom corners take the end color.
        // That is what makes the gradient vertical.
        bufferbuilder.setVertexPosition((double)right, (double)top, (double)this.zLevel).setColorFloat(startRed, startGreen, startBlue, startAlpha).beginVertex();
        bufferbuilder.setVertexPosition((double)left, (double)top, (double)this.zLevel).setColorFloat(startRed, startGreen, startBlue, startAlpha).beginVertex();
        bufferbuilder.setVertexPosition((double)left, (double)bottom, (double)this.zLevel).setColorFloat(endRed, endGreen, endBlue, endAlpha).beginVertex();
        bufferbuilder.setVertexPosition((double)right, (double)bottom, (double)this.zLevel).setColorFloat(endRed, endGreen, endBlue, endAlpha).beginVertex();
        tessellator.flushBuffer();
        // Restore flat shading, blending, alpha test and texturing so later draws are unaffected.
        GlStateCache.setShadeModel(7424);
        GlStateCache.disableBlend();
        GlStateCache.enableAlphaTest();
        GlStateCache.enableActiveTexture();
    }

    /** drawTexturedModalRect, under the name the overlays call it by. */
    public void drawTexturedRect(int x, int y, int u, int v, int width, int height) {
        this.drawTexturedModalRect(x, y, u, v, width, height);
    }

    /**
     * Draws the given sprite stretched over a rectangle of the given size at this component's depth.
     */
    public void drawTexturedRect(int x, int y, AtlasSprite sprite, int width, int height) {
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 bufferbuilder = tessellator.getBuffer();
        bufferbuilder.begin(7, VertexFormats2.POSITION_TEX);
        // Corners go bottom-left, bottom-right, top-right, top-left. V1 maps to the bottom edge
        // and V0 to the top.
        bufferbuilder.setVertexPosition(x, y + height, this.zLevel).setTexCoord(sprite.getU0(), sprite.getV1()).beginVertex();
        bufferbuilder.setVertexPosition(x + width, y + height, this.zLevel).setTexCoord(sprite.getU1(), sprite.getV1()).beginVertex();
        bufferbuilder.setVertexPosition(x + width, y, this.zLevel).setTexCoord(sprite.getU1(), sprite.getV0()).beginVertex();
        bufferbuilder.setVertexPosition(x, y, this.zLevel).setTexCoord(sprite.getU0(), sprite.getV0()).beginVertex();
        tessellator.flushBuffer();
    }

    /**
     * Draws a region of an icon sheet scaled into a rectangle on the screen, at depth zero.
     *  
     * @param x The GUI X coordinate at which to render the component on the screen
     * @param y The GUI Y coordinate at which to render the component on the screen
     * @param u The U coordinate within the icon sheet of the region to fill in
     * @param v The V coordinate within the icon sheet of the region to fill in
     * @param width The width of the region in pixels in the source image
     * @param height The height of the region in pixels in the source image
     * @param renderWidth The number of GUI pixels in the X size to render
     * @param renderHeight The number of GUI pixels in the Y size to render
     * @param totalWidth The total width of the icon sheet in pixels, used to turn pixel positions into texture
     *     coordinates
     * @param totalHeight The total height of the icon sheet in pixels, used in the same way as {@code totalWidth}
     */
    public static void drawScaledTexture(int x, int y, float u, float v, int width, int height, int renderWidth, int renderHeight, float totalWidth, float totalHeight) {
        // These turn pixel positions into 0..1 texture coordinates; e.g. u 16 and width 16 on a
        // 64-wide sheet sample 0.25 to 0.5. A zero total size divides by zero.
        float f = 1.0F / totalWidth;
        float f1 = 1.0F / totalHeight;
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 bufferbuilder = tessellator.getBuffer();
        bufferbuilder.begin(7, VertexFormats2.POSITION_TEX);
        // The screen size comes from renderWidth/renderHeight while the sampled region comes from
        // width/height, so the region is stretched to fit.
        bufferbuilder.setVertexPosition((double)x, (double)(y + renderHeight), 0.0D).setTexCoord(u * f, (v + (float)height) * f1).beginVertex();
        bufferbuilder.setVertexPosition((double)(x + renderWidth), (double)(y + renderHeight), 0.0D).setTexCoord((u + (float)width) * f, (v + (float)height) * f1).beginVertex();
        bufferbuilder.setVertexPosition((double)(x + renderWidth), (double)y, 0.0D).setTexCoord((u + (float)width) * f, v * f1).beginVertex();
        bufferbuilder.setVertexPosition((double)x, (double)y, 0.0D).setTexCoord(u*f, v*f1).beginVertex();
        tessellator.flushBuffer();
    }
    
    /**
     * Fills a rectangle with a packed ARGB color, at depth zero. The corners may be given in either order.
     *  
     * @param left The integer X coordinate of one vertical edge of the region
     * @param top The integer Y coordinate of one horizontal edge of the region
     * @param right The integer X coordinate of the other vertical edge of the region
     * @param bottom The integer Y coordinate of the other horizontal edge of the region
     * @param color The ARGB packed-integer color to use for the fill
     */
    public static void drawRect(int left, int top, int right, int bottom, int color)
    {
        // Swap so that left and top always hold the larger values. Either corner order then gives
        // the same quad; e.g. (10, 5, 2, 1) becomes left 10, right 2, top 5, bottom 1.
        if (left < right)
        {
            int i = left;
            left = right;
            right = i;
        }
        if (top < bottom)
        {
            int j = top;
            top = bottom;
            bottom = j;
        }
        // Unpack ARGB the same way as drawGradientRect.
        float alpha = (float)(color >> 24 & 255) / 255.0F;
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 bufferbuilder = tessellator.getBuffer();
        GlStateCache.enableBlend();
        GlStateCache.disableActiveTexture();
        GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
        // The POSITION vertex format carries no color, so the fill color is applied as global GL
        // color.
        GlStateCache.setColor4f(red, green, blue, alpha);
        bufferbuilder.begin(7, VertexFormats2.POSITION);
        bufferbuilder.setVertexPosition((double)left, (double)bottom, 0.0D).beginVertex();
        bufferbuilder.setVertexPosition((double)right, (double)bottom, 0.0D).beginVertex();
        bufferbuilder.setVertexPosition((double)right, (double)top, 0.0D).beginVertex();
        bufferbuilder.setVertexPosition((double)left, (double)top, 0.0D).beginVertex();
        tessellator.flushBuffer();
        GlStateCache.enableActiveTexture();
        GlStateCache.disableBlend();
    }

    /**
     * Draws the given text with the top-left corner at the specified coordinates using the specified color.
     */
    public void drawString(BitmapFontRenderer fontRenderer, String text, int x, int y, int color) {
        // Text is always drawn with a shadow.
        fontRenderer.drawStringWithShadow(text, x, y, color);
    }

    /**
     * Draws a region of the bound 256x256 texture at float coordinates.
     */
    public void drawTexturedQuad(float x, float y, int u, int v, int width, int height)
    {
        // 0.00390625 is 1/256. It maps pixel positions on a 256x256 texture to 0..1; e.g. u 200
        // gives 0.78125.
        float f = 0.00390625F;
        float f1 = 0.00390625F;
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 bufferbuilder = tessellator.getBuffer();
        bufferbuilder.begin(7, VertexFormats2.POSITION_TEX);
        // Same corner order as drawTexturedModalRect, but x and y stay as floats so the quad can
        // sit between pixels.
        bufferbuilder.setVertexPosition((double)(x + 0.0F), (double)(y + (float)height), (double)this.zLevel).setTexCoord((float)u * f, ((float)v + (float)height) * f1).beginVertex();
        bufferbuilder.setVertexPosition((double)(x + (float)width), (double)(y + (float)height), (double)this.zLevel).setTexCoord(((float)u + (float)width) * f, ((float)v + (float)height) * f1).beginVertex();
        bufferbuilder.setVertexPosition((double)(x + (float)width), (double)(y + 0.0F), (double)this.zLevel).setTexCoord(((float)u + (float)width) * f, (float)v * f1).beginVertex();
        bufferbuilder.setVertexPosition((double)(x + 0.0F), (double)(y + 0.0F), (double)this.zLevel).setTexCoord((float)u * f, (float)v * f1).beginVertex();
        tessellator.flushBuffer();
    }

    protected void drawHorizontalLine(int startX, int endX, int y, int color)
    {
        if (endX < startX)
        {
            int i = startX;
            startX = endX;
            endX = i;
        }
        // endX + 1 makes the line include the endX column. The line is one pixel high, e.g. startX
        // 3, endX 7 fills columns 3 to 7.
        drawRect(startX, y, endX + 1, y + 1, color);
    }

    /**
     * Draws text horizontally centered on the given x coordinate.
     */
    public void drawCenteredString(BitmapFontRenderer fontRenderer, String text, int x, int y, int color)
    {
        // Integer halving shifts odd widths left by half a pixel; e.g. width 51 starts the text 25
        // pixels left of x.
        fontRenderer.drawStringWithShadow(text, x - fontRenderer.getStringWidth(text) / 2, y, color);
    }

    /**
     * Draws a region of the bound 256x256 texture.
     */
    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height)
    {
        // Same 1/256 scale as drawTexturedQuad, so the bound texture is assumed to be 256x256.
        float f = 0.00390625F;
        float f1 = 0.00390625F;
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 bufferbuilder = tessellator.getBuffer();
        bufferbuilder.begin(7, VertexFormats2.POSITION_TEX);
        bufferbuilder.setVertexPosition((double)x, (double)(y + height), (double)this.zLevel).setTexCoord((float)u * f, ((float)v + (float)height) * f1).beginVertex();
        bufferbuilder.setVertexPosition((double)(x + width), (double)(y + height), (double)this.zLevel).setTexCoord(((float)u + (float)width) * f, ((float)v + (float)height) * f1).beginVertex();
        bufferbuilder.setVertexPosition((double)(x + width), (double)y, (double)this.zLevel).setTexCoord(((float)u + (float)width) * f, (float)v * f1).beginVertex();
        bufferbuilder.setVertexPosition((double)x, (double)y, (double)this.zLevel).setTexCoord((float)u * f, (float)v * f1).beginVertex();
        tessellator.flushBuffer();
    }

    protected void drawVerticalLine(int x, int startY, int endY, int color)
    {
        if (endY < startY)
        {
            int i = startY;
            startY = endY;
            endY = i;
        }
        // Fills only the rows strictly between startY and endY, one pixel wide; e.g. startY 10,
        // endY 20 fills rows 11 to 19.
        drawRect(x, startY + 1, x + 1, endY, color);
    }

    /**
     * Draws a region of an icon sheet at its own size on the screen, at depth zero.
     *  
     * @param x The GUI X coordinate at which to render the component on the screen
     * @param y The GUI Y coordinate at which to render the component on the screen
     * @param u The u coordinate of the top-left corner in the texture
     * @param v The v coordinate of the top-left corner in the texture
     * @param width The width of the region, both on screen and in the source image
     * @param height The height of the region, both on screen and in the source image
     * @param imgWidth The width of the source image in pixels.
     * @param imgHeight The height of the source image in pixels.
     */
    public static void drawScaledTextureSimple(int x, int y, float u, float v, int width, int height, float imgWidth, float imgHeight) {
        // Same mapping as drawScaledTexture, but the screen size equals the sampled size, so
        // nothing is stretched.
        float f = 1.0F / imgWidth;
        float f1 = 1.0F / imgHeight;
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 bufferbuilder = tessellator.getBuffer();
        bufferbuilder.begin(7, VertexFormats2.POSITION_TEX);
        bufferbuilder.setVertexPosition((double)x, (double)(y + height), 0.0D).setTexCoord(u * f, (v + (float)height) * f1).beginVertex();
        bufferbuilder.setVertexPosition((double)(x + width), (double)(y + height), 0.0D).setTexCoord((u + (float)width) * f, (v + (float)height) * f1).beginVertex();
        bufferbuilder.setVertexPosition((double)(x + width), (double)y, 0.0D).setTexCoord((u + (float)width) * f, v * f1).beginVertex();
        bufferbuilder.setVertexPosition((double)x, (double)y, 0.0D).setTexCoord(u * f, v * f1).beginVertex();
        tessellator.flushBuffer();
    }
}

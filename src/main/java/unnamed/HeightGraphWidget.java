/*
 * Draws a vertical height picker and turns mouse drags into a height value. onDrag maps the
 * pointer's y to graphHeight. drawSelector paints a textured, colour-tinted panel, a horizontal
 * line at graphHeight and a rounded outline. The drag mapping and the line position use the same
 * scale, so the line follows the pointer.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class HeightGraphWidget extends Widget3
{
    /**
     * Starts at 255. After any drag it is clamped to lowerBound..upperBound.
     */
    public int graphHeight = 255;

    @Override
    public void onDrag(int x, int y)
    {
        // Integer maths measured up from the bottom edge. With height 100, upperBound 255 and y 50
        // below the top, (100-50)*255/100 gives 127. Pointers above the top or below the bottom
        // are clamped.
        this.graphHeight = MathHelper.clamp((this.height - (y - this.getY())) * this.upperBound / this.height, this.lowerBound, this.upperBound);
    }

    public HeightGraphWidget(int x, int y, int width, int height)
    {
        super(x, y, width, height, 0, 255);
    }

    public void drawSelector(int color, int mouseX, int mouseY)
    {
        // Refreshes the hover state before anything is drawn.
        this.updateHover(mouseX, mouseY);
        GlStateCache.enableActiveTexture();
        Minecraft.getMinecraft().getTextureManager().bindTexture(Client.textureHud);
        BufferHolder tessellator = BufferHolder.getSharedInstance();
        VertexBuilder2 buffer = tessellator.getBuffer();
        // Mode 7 is GL_QUADS. The four corners run from bottom-left to top-left around the widget
        // rectangle.
        buffer.begin(7, VertexFormats2.POSITION_TEX);
        buffer.setVertexPosition(this.getX(), this.getY() + this.height, 0.0D).setTexCoord(0.0D, 4.0D).beginVertex();
        buffer.setVertexPosition(this.getX() + this.width, this.getY() + this.height, 0.0D).setTexCoord(1.25D, 4.0D).beginVertex();
        buffer.setVertexPosition(this.getX() + this.width, this.getY(), 0.0D).setTexCoord(1.25D, 0.0D).beginVertex();
        buffer.setVertexPosition(this.getX(), this.getY(), 0.0D).setTexCoord(0.0D, 0.0D).beginVertex();
        tessellator.flushBuffer();
        // OR-ing in 0xFF000000 makes two gradient colours fully opaque. The other two keep the
        // caller's alpha.
        ShapeDraw.drawGradientRect(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, color | 0xFF000000, color | 0xFF000000, color, color, 0);
        GlStateCache.disableActiveTexture();
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glLineWidth(1.0F);
        // horizontal marker line at the current graph height
        buffer.begin(1, VertexFormats2.POSITION);
        // Mode 1 is GL_LINES. With height 100 and upperBound 255, graphHeight 255 puts the line at
        // the top edge and 0 puts it at the bottom. The float cast keeps fractional positions.
        buffer.setVertexPosition(this.getX(), this.getY() + this.height - (float)this.graphHeight * this.height / this.upperBound, 0.0D).beginVertex();
        buffer.setVertexPosition(this.getX() + this.width, this.getY() + this.height - (float)this.graphHeight * this.height / this.upperBound, 0.0D).beginVertex();
        tessellator.flushBuffer();
        ShapeDraw.drawRoundedRectOutline(this.getX() - 0.5F, this.getY() - 0.2F, this.getX() + this.width + 0.4F, this.getY() + this.height + 0.4F, 2.0F, 1.5F, new Color(200, 200, 200, 255).getRGB());
    }
}

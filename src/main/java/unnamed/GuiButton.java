package unnamed;

import java.awt.Color;

/**
 * Clickable button that draws itself in one of three styles chosen by the display render style
 * option.
 */
public class GuiButton extends GuiComponent {
    /**
     * The width of this button in pixels.
     */
    public int width;

    /**
     * The height of this button in pixels.
     */
    public int height;

    /**
     * The x position where this button should be rendered on the screen.
     */
    public int x;

    /**
     * The y position where this button should be rendered on the screen.
     */
    public int y;

    /**
     * The text string which should be displayed on the button.
     */
    public String message;

    /**
     * Identifies this button to the screen that handles its clicks.
     */
    public int id;

    /**
     * Whether the button is drawn and can be hovered.
     */
    public boolean visible;

    /**
     * Whether the button can be interacted with.
     */
    public boolean enabled;

    /**
     * Texture bound for the classic button style.
     */
    protected static final ResourceLocation BUTTON_TEXTURES_HOVER = new ResourceLocation(ShaderStringTable.strings[~0x7c72 & 0x338d]);

    protected boolean hovered;

    protected Animation hoverAnimation;

    public GuiButton(int id, int x, int y, String message) {
        // Default size is 200x20, the full width of the classic button texture.
        this(id, x, y, 200, 20, message);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public GuiButton(int id, int x, int y, int width, int height, String message) {
        this.enabled = true;
        this.visible = true;
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        hoverAnimation = new Animation();
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    public void mouseClicked(int mouseX, int mouseY) {
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Returns 0 when disabled, 1 normally and 2 when the mouse is over it. The classic style uses
     * it to pick a texture row.
     */
    protected int getHoverState(boolean mouseOver) {
        int i = 1;

        if (!this.enabled)
        {
            i = 0;
        }
        else if (mouseOver)
        {
            i = 2;
        }

        return i;
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    public void mouseReleased(int mouseX, int mouseY)
    {
    }

    /**
     * Returns whether the mouse is hovering over this component's bounds.
     */
    public boolean isMouseOver(Minecraft minecraft, int mouseX, int mouseY)
    {
        // The bounds are half-open: x + width and y + height fall outside. Disabled or hidden
        // buttons never count as under the mouse.
        return this.enabled && this.visible && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    /** Same as isMouseOver, for the lists that name the press so. */
    public boolean mouseClicked(Minecraft minecraft, int mouseX, int mouseY)
    {
        return this.isMouseOver(minecraft, mouseX, mouseY);
    }

    public boolean isHovered()
    {
        return this.hovered;
    }

    /** drawButton, under the name the name edit panel calls it by. */
    public void render(Minecraft minecraft, int mouseX, int mouseY)
    {
        this.drawButton(minecraft, mouseX, mouseY);
    }

    /**
     * Draws this button to the screen using the selected render style.
     */
    public void drawButton(Minecraft minecraft, int mouseX, int mouseY)
    {
        if (this.visible)
        {

         final int renderStyle = GameContext.options.display.getRenderStyle();

         if (renderStyle == 2) {
             // Unlike isMouseOver, this hover flag ignores enabled, so a disabled button still
             // reports hovered.
             hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
             ShapeDraw.drawRoundedRect(x, y, x + width, y + height, 3.0F, 2F, enabled ? hovered ? Client.getToolbarIconColor(255) : Client.getToolbarIconColor(150) : Client.getToolbarIconColor(100));
             ShapeDraw.drawRoundedRectOutline(x, y, x + width, y + height, 3.0F, 1.0F,
                     enabled ? hovered ? new Color(0, 0, 0, 100).getRGB() : new Color(30, 30, 30, 100).getRGB()
                             : new Color(70, 70, 70, 50).getRGB());
             if (GameContext.options.fonts.useLargeFont()) {
                 // Text colors: 10526880 is 0xA0A0A0 (disabled), 16777120 is 0xFFFFA0 (hovered),
                 // 14737632 is 0xE0E0E0 (normal).
                 Client.fontLarge.drawString(message.toUpperCase(), x + width / 2, y + (height - 10) / 2, !enabled ? 10526880 : hovered ? 16777120 : 14737632);
             } else {
                 FontDraw.drawCenteredString(message, x + width / 2, y + (height - 8) / 2, !enabled ? 10526880 : hovered ? 16777120 : 14737632);
             }
             drawOverlay(minecraft, mouseX, mouseY);
         } else if (renderStyle == 1) {
             GlStateCache.setColor4f(1, 1, 1,1);
             hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
             // Eases the underline toward 1 on hover and back to 0 over 0.2.
             hoverAnimation.startAnimation(hovered ? 1 : 0,0.2,Easing2.linear,true);
             hoverAnimation.update();
             int color;
             if (!enabled) {
                 color = 10526880;
             } else if (hovered) {
                 color = 16777120;
             } else {
                 color = 14737632;
             }
             drawOverlay(minecraft, mouseX, mouseY);
             drawCenteredString(minecraft.fontRenderer, message, x + width / 2, y + (height - 8) / 2, color);
             // This local shadows the field; the underline is text width + 32, while this.width
             // still centers it on the button.
             int width = minecraft.fontRenderer.getStringWidth(message) + 32;
             if (enabled && hoverAnimation.getValue() > 0) {
                 // At least 25 so a fading underline keeps some value.
                 int color_ = Client.getToolbarColor(Math.max(25,(int) (hoverAnimation.getValue() * 255)));
                 // The underline sits at y + 20, a fixed offset that matches the default height.
                 RenderHelper.drawLine(x + this.width / 2 - width * hoverAnimation.getValue() / 2f, y + 20, x + this.width / 2 + width * hoverAnimation.getValue() / 2f, y + 20, 2, color_);
             }
        } else {
                 BitmapFontRenderer fontrenderer = minecraft.fontRenderer;
                 minecraft.getTextureManager().bindTexture(BUTTON_TEXTURES_HOVER);
                 GlStateCache.setColor4f(1, 1, 1,1);
                 this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
                 int i = this.getHoverState(this.hovered);
                 GlStateCache.enableBlend();
                 GlStateCache.setBlendFuncSeparate(770, 771, 1, 0);
               GlStateCache.setBlendFunc(770, 771);
                 // Rows start at 46 and are 20 apart, so hover state 0, 1, 2 reads rows 46, 66,
                 // 86.
                 this.drawTexturedModalRect(this.x, this.y, 0, 46 + i * 20, this.width / 2, this.height);
                 // The right half is taken from the end of the 200-wide source image. Any width up
                 // to 200 then shows both ends; e.g. width 150 uses u 0..75 and 125..200.
                 this.drawTexturedModalRect(this.x + this.width / 2, this.y, 200 - this.width / 2, 46 + i * 20, this.width / 2, this.height);
                 drawOverlay(minecraft, mouseX, mouseY);
                 int color = 14737632;

                 if (!this.enabled) {
                     color = 10526880;
                 } else if (this.hovered) {
                     color = 16777120;
                 }

                 // (height - 8) / 2 centers 8-pixel text; for height 20 the text starts 6 pixels
                 // down.
                 this.drawCenteredString(fontrenderer, this.message, this.x + this.width / 2, this.y + (this.height - 8) / 2, color);

             }
        }
    }

    /**
     * Hook drawn over the button background in every style; does nothing here.
     */
    protected void drawOverlay(Minecraft minecraft, int mouseX, int mouseY) {
    }

    public void playPressSound(SpawnManager soundHandlerIn) {
        soundHandlerIn.playSound(EntityFactory.create(new ResourceLocation(MessageKeys.strings[0x7db & 0x12db]), 1.0F));
    }
}

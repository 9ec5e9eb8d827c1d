package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

/**
 * A square icon button of a FlowLayout. Hovering lights it up; a click hands it to the callback.
 */
public class RippleButton extends Component {

    private final ResourceLocation icon;

    public RippleButton(int width, int height, String iconName, Consumer callback) {
        super(0, 0, width, height, callback);
        this.icon = new ResourceLocation(IconPathStrings.strings[533] + iconName);
    }

    @Override
    public void drawBackground(float partialTicks) {
        if (this.hovered) {
            ShapeDraw.drawRoundedRect((float)getX(), (float)getY(), (float)(getX() + width), (float)(getY() + height), 2.0F, new Color(255, 255, 255, 40).getRGB());
        }
    }

    @Override
    public void drawForeground(float partialTicks) {
        // The 8 px icon sits in the middle of the button.
        int size = 8;
        mc.getTextureManager().bindTexture(this.icon);
        GlStateCache.enableBlend();
        RenderUtil.drawTint(this.hovered ? new Color(255, 255, 255, 255).getRGB() : new Color(255, 255, 255, 175).getRGB());
        RenderUtil.drawTextureRegion(getX() + (width - size) / 2, getY() + (height - size) / 2, 0, 0, size, size, size, size, size, size);
    }
}

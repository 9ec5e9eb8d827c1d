/*
 * Draws an 8×8 icon centred in the button with a dark shadow copy, and no background. The icon's
 * tint depends on whether the owner module is enabled and whether the button is hovered. tick()
 * fades the tint alpha between 175 and 255.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

public class IconButton2 extends Component {

    private final ResourceLocation icon;
    private final Module owner;
    private final int index;

    private int alpha;

    @Override
    public void drawBackground(float partialTicks) {

    }

    @Override
    public void drawForeground(float partialTicks) {

        mc.getTextureManager().bindTexture(icon);

        int size = 8;

        GlStateCache.enableBlend();
        RenderUtil.drawTint(new Color(0, 0, 0, 75).getRGB());

        RenderUtil.drawTextureRegion(getX() + (width - size) / 2f + 0.75f, getY() + (height - size) / 2f + 0.75f, 0, 0, size, size, size, size, size, size);

        // Enabled and hovered gives white, enabled and idle gives the toolbar colour, and disabled
        // gives grey, all at the current alpha.
        RenderUtil.drawTint(owner.isEnabled()? (hovered? new Color(255, 255, 255, alpha).getRGB(): Client.getToolbarIconColor(alpha)) : new Color(120, 120, 120, alpha).getRGB());

        RenderUtil.drawTextureRegion(getX() + (width - size) / 2, getY() + (height - size) / 2, 0, 0, size, size, size, size, size, size);

    }

    @Override
    public void tick() {
        // It takes 16 ticks of 5 to go from 175 to 255.
        if (hovered && alpha + 5 <= 255) {
            alpha += 5;
        } else if (!hovered && alpha - 5 >= 175) alpha -= 5;
    }

    public IconButton2(int x, int y, int width, int height, String iconName, int i, boolean disableDraw, Module owner, Consumer callback) {
        super(x, y, width, height, disableDraw, callback);
        index = i;
        // The texture path is a fixed table prefix followed by iconName.
        icon = new ResourceLocation(IconPathStrings.strings[533] + iconName);
        this.owner = owner;
        alpha = 175;
    }
}

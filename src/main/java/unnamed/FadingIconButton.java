/*
 * Draws a module toggle button: a rounded dark background, an outline and label coloured by
 * whether the module is enabled, a vertical divider at x+30, and an optional icon in the 30 px
 * strip left of it. tick() fades the background alpha between 0 and 70 while hovered, and the
 * outline alpha is 255 minus that value, so the two trade off. init() sets the label scale that
 * drawForeground divides by, so it has to run before the first draw.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

public class FadingIconButton extends Component {

    private final Module owner;
    private float scale;
    private int alpha;
    /**
     * Grey used for the label, the divider and the icon tint while the module is disabled.
     */
    private final int idleColor = new Color(120, 120, 120, 255).getRGB();

    public FadingIconButton(int x, int y, int w, int h, Module owner, Consumer callback) {
        super(x, y, w, h, true, callback);
        this.owner = owner;
    }

    // Shrinks the label scale step by step until the name fits the button.
    private float fitScale(float scale) {
        // The text width at a given scale is width × scale, and the space for it is width − 37,
        // since the label starts 35 px in. For a 120 px name in a 140 px button the limit is 103:
        // scale 1 gives 120, 0.95 gives 114, 0.9 gives 108, and 0.85 gives 102, which fits.
        if (Client.fontLarge.getStringWidth(owner.displayName) / (1.f / scale) > width - 37) {
            return fitScale(scale - 0.05f);
        }
        return scale;
    }

    @Override
    public void init() {
        this.scale = fitScale(1);
    }

    @Override
    public void drawBackground(float partialTicks) {
        RenderUtil.drawRoundedRect(getX(), getY(), getX() + width, getY() + height, 7f,new Color(0, 0, 0, alpha).getRGB());
    }

    @Override
    public void drawForeground(float partialTicks) {
        if(owner.isEnabled()) {
            RenderUtil.drawRoundedRect(getX(), getY(), getX() + width, getY() + height, 7, Client.getToolbarIconColor(30));
            RenderUtil.drawRoundedRectOutline(getX(), getY(), getX() + width - 1, getY() + height - 1, 7f, 3f, new Color(0, 0, 0, 40).getRGB());
        }
        RenderUtil.drawRoundedRectOutline(getX(), getY(), getX() + width, getY() + height, 7f, 3f, owner.isEnabled() ? Client.getToolbarIconColor(255 - alpha) : new Color(120, 120, 120, 255 - alpha).getRGB());
        // The label is drawn inside a scaled matrix, so its coordinates are divided by scale.
        // Multiplying by scale⁻¹ afterwards undoes the scaling for the divider and icon.
        GlStateCache.scale3f(scale, scale, 1);
        // Centres a text line about 7.5 px tall vertically in the button.
        float sY = (height - 7.5f) / 2;
        Client.fontLarge.drawString(owner.displayName, (int) ((getX() + 35) / scale), (int) ((getY() + sY) / scale), owner.isEnabled() ? Client.getToolbarIconColor(255) : idleColor);
        GlStateCache.scale3d(Math.pow(scale, -1.0), Math.pow(scale, -1.0), 1);
        RenderUtil.drawBorder(getX() + 30, getY() + 5, getX() + 31, getY() + height - 5, owner.isEnabled() ? Client.getToolbarIconColor(255) : idleColor);
        if (owner.hasValidFile()) {
            GlStateCache.pushMatrix();
            mc.getTextureManager().bindTexture(owner.getFile());
            // -1 means no icon size was set
            int size = owner.getSortIndex() != -1 ? owner.getSortIndex() : 24;
            GlStateCache.enableBlend();
            RenderUtil.drawTint(new Color(0, 0, 0, 75).getRGB());
            // Centres the icon in a 24 px slot starting 5 px in, using integer division; size 16
            // gives an inset of 4. The shadow copy sits 0.75 px down and right of the tinted icon
            // drawn next.
            RenderUtil.drawTexture(getX() + 5 + (24 - size) / 2 + 0.75f, getY() - 0.5f + (24 - size) / 2 + 0.75f, 0, 0, size, size, size, size);
            RenderUtil.drawTint(owner.isEnabled() ? Client.getToolbarIconColor(255) : idleColor);
            RenderUtil.drawTexture(getX() + 5 + (24 - size) / 2, getY() - 0.5f + (24 - size) / 2, 0, 0, size, size, size, size);
            GlStateCache.popMatrix();
        }
    }

    @Override
    public void tick() {
        // Hover raises alpha by 5 up to 70 inclusive; leaving hover lowers it by 5 down to 0.
        if (this.hovered && alpha + 5 <= 70) {
            alpha += 5;
        } else if (!this.hovered && alpha - 5 >= 0) {
            alpha -= 5;
        }

    }
}

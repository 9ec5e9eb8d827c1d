package unnamed;

import java.awt.Color;
import java.util.function.BiConsumer;

/**
 * A small box with a label to its right that a click turns on or off. The callback, where there
 * is one, gets the box and its new value.
 */
public class Checkbox extends Component {

    public boolean value;
    private final String label;
    private final BiConsumer<Checkbox, Boolean> callback;

    public Checkbox(int x, int y, int width, int height, String label, boolean value, BiConsumer<Checkbox, Boolean> callback) {
        super(x, y, width, height, null);
        this.label = label;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void drawBackground(float partialTicks) {
        ShapeDraw.drawRoundedRect((float)getX(), (float)getY(), (float)(getX() + width), (float)(getY() + height), 2.0F, Client.getToolbarIconColor(hovered ? 140 : 50));
        ShapeDraw.drawRoundedRectOutline((float)getX(), (float)getY(), (float)(getX() + width), (float)(getY() + height), 2.0F, 2.0F, Client.getToolbarIconColor(255));
    }

    @Override
    public void drawForeground(float partialTicks) {
        if (this.value) {
            // A white square 2 px in from the border shows the box is on.
            ShapeDraw.drawRect((float)(getX() + 2), (float)(getY() + 2), (float)(getX() + width - 2), (float)(getY() + height - 2), new Color(255, 255, 255, 255).getRGB());
        }
        Client.fontRegular.drawString(this.label, getX() + width + 4, getY() + 1, 0xFFFFFF);
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (this.enabled && this.hovered) {
            this.value = !this.value;
            if (this.callback != null) {
                this.callback.accept(this, this.value);
            }
            return true;
        }
        return false;
    }
}

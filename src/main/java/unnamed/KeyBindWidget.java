/*
 * Renders a key-binding cell that shows its key's name centered over a box whose fill animates
 * after each press; it is half the base height, with the width scaled from the base.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class KeyBindWidget extends KeyBindElement {

    @Override
    public void render() {
        boolean hover = this.updatePressState();
        // Fraction of the press animation elapsed, rising from 0 and capped at 1 once itemPadding
        // milliseconds have passed since pressStartTime; the fill grows while hovered and shrinks
        // otherwise.
        float scaledHeight = Math.min(1.0F, (float) (System.currentTimeMillis() - this.pressStartTime) / (float) context.itemPadding.getIntValue());
        drawBox(hover, (hover ? scaledHeight : 1.0F - scaledHeight) * (0.7188406F * 1.1129032F));
        String text = Keyboard.getKeyName(this.keyBinding.getKeyCode());
        drawKeyText(text, (getWidth() - Minecraft.getMinecraft().fontRenderer.getStringWidth(text)) / 2.0F, (this.getHeight() - Minecraft.getMinecraft().fontRenderer.fontHeight) / 2.0F + 1.0F, hover);
    }

    @Override
    public float getWidth() {
        return super.getWidth() * (2.6999998F * 1.1111112F) + 6.2222223F * 0.64285713F;
    }

    @Override
    public float getHeight() {
        return super.getHeight() / 2.0F;
    }

    public KeyBindWidget(RegistryEntry registryEntry, ToolbarPanel toolbarPanel) {
        super(registryEntry, toolbarPanel);
    }
}

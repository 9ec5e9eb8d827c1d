/*
 * Edits a KeyBinding setting. A click starts listening, and the next key pressed becomes keyCode,
 * resizes the box to the key's name, and is reported through the callback. Escape stops listening
 * and leaves the key as it was. The key is read from the setting only in the constructor;
 * afterwards the callback is the only way a new key leaves this widget.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.lwjgl.input.Keyboard;

public class KeyBindWidget2 extends SettingWidget {

    /**
     * A copy of the binding's key; changing it does not touch the KeyBinding itself.
     */
    public int keyCode;
    public boolean listening;

    private int alpha = 50;

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (enabled && hovered) {
            // The base class also runs the callback on this same click, before any key has been
            // chosen, so it sees the old keyCode.
            listening = true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void drawForeground(float partialTicks) {
        // While listening, a table string replaces the key name.
        Client.fontRegular.drawCenteredText(listening ? KeyBindStrings.strings[818] : Keyboard.getKeyName(keyCode), getX() + width / 2.f - 1, getY(), 0xFFFFFF);
    }

    @Override
    public void tick() {
        // The same strict bounds as CheckBox: alpha rises to 140 and falls back to 60.
        if (hovered && alpha + 10 < 150) {
            alpha += 10;
        } else if (!hovered && alpha - 10 > 50) alpha -= 10;
    }

    public KeyBindWidget2(int x, int y, int width, int height, Setting setting, BiConsumer callback, ScrollableGui screen) {
        super(x, y, width, height, setting, callback, screen);
        // Makes drawLabel place the label at x instead of to the right of the box.
        rightAligned = true;
        this.keyCode = ((KeyBinding) setting.getValue()).getKeyCode();
        // The box is the key name's width plus 4 px of padding, but never less than 10 px.
        this.width = (int) Math.max(10f, Client.fontRegular.getStringWidth(Keyboard.getKeyName(keyCode)) + 4f);
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        if (listening) {
            // Escape cancels listening without changing the key
            if (keyCode == 1) {
                listening = false;
                return;
            }
            this.keyCode = keyCode;
            this.width = (int) Math.max(10f, Client.fontRegular.getStringWidth(Keyboard.getKeyName(keyCode)) + 4f);
            // Runs after keyCode and width are updated, so the callback sees the new key.
            if (callback != null) {
                callback.accept(setting, this);
            }
            listening = false;
        }
    }

    @Override
    public void drawBackground(float partialTicks) {
        RenderUtil.drawRoundedRect(getX(), getY(), getX() + width, getY() + height, 2, Client.getToolbarIconColor(alpha));
        RenderUtil.drawRoundedRectOutline(getX(), getY(), getX() + width, getY() + height, 2, 2, Client.getToolbarIconColor(255));
    }
}

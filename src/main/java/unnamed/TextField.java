/*
 * A single-line text input. A click focuses the field when it is hovered and unfocuses it
 * otherwise, allowed characters are appended at the end, and backspace removes the last one.
 * cursor counts characters and moves only with these edits, and the caret is drawn at the width of
 * the first cursor characters. While the text is empty and a placeholder is set, an icon, a
 * divider and greyed placeholder text are drawn instead.
 */
package unnamed;

import java.awt.Color;

public class TextField extends Component {

    private final String placeholder;
    /**
     * The text starts as a table entry, and deleting the last remaining character restores that
     * same entry.
     */
    private String text = TextFieldStrings.strings[21];

    private final ResourceLocation placeholderIcon = new ResourceLocation(StringTable2.strings[838]);

    /**
     * Incremented on each append and decremented on each deletion, so it tracks the end of the
     * text; edits only ever happen there.
     */
    private int cursor;
    private boolean focused;

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // Every click updates focus, so clicking elsewhere unfocuses the field.
        focused = enabled && hovered;
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void drawForeground(float partialTicks) {
        if (text != null) {
            Client.fontBold.drawString(text, getX() + 2, getY(), 0xFFFFFF);
        }
        // With cursor 0 no caret is drawn; substring below needs cursor to be no greater than the
        // text length.
        if (focused && cursor != 0) {
            float width = Client.fontBold.getStringWidth(text.substring(0, cursor));
            RenderUtil.drawRect(getX() + width + 2, getY(), getX() + width + 3f, getY() + height, 0x7FFFFFFF);
        }
        if (placeholder != null && !placeholder.isEmpty() && (text == null || text.isEmpty())) {
            GlStateCache.pushMatrix();
            GlStateCache.enableBlend();
            // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for colour, and 1 and 0 are
            // GL_ONE and GL_ZERO for alpha.
            GlStateCache.tryBlendFuncSeparate(770, 771, 1, 0);
            GlStateCache.setColor4f(0.5f, 0.5f, 0.5f, 1);
            mc.getTextureManager().bindTexture(placeholderIcon);
            int size = 9;
            RenderUtil.drawTexture(getX() + 1, getY() + 1, 0, 0, size, size, size, size);
            RenderUtil.drawBorder(getX() + 11, getY() + 1, getX() + 12, getY() + height - 1, new Color(150, 150, 150, 100).getRGB());
            Client.fontBold.drawString(placeholder, getX() + 14, getY(), hovered ? new Color(175, 175, 175, 110).getRGB() : new Color(150, 150, 150, 100).getRGB());
            GlStateCache.popMatrix();
        }
    }

    public TextField(int x, int y, int width, int height, String placeholder, ScrollableGui screen) {
        super(x, y, width, height, false, null, screen);
        this.placeholder = placeholder;
    }

    @Override
    public void drawBackground(float partialTicks) {
        RenderUtil.drawRoundedRect(getX(), getY(), getX() + width, getY() + height, 2f, hovered ? new Color(0, 0, 0, 150).getRGB() : new Color(0, 0, 0, 100).getRGB());
        if (focused) {
            RenderUtil.drawRoundedRectOutline(getX(), getY(), getX() + width, getY() + height, 2f, 2f, Client.getToolbarIconColor(125));
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        if (focused) {
            // LWJGL key code 14 is backspace.
            if (keyCode == 14) {
                if (!text.isEmpty()) {
                    // A single remaining character is replaced by the starting table entry rather
                    // than by substring.
                    if (text.length() == 1) {
                        text = TextFieldStrings.strings[21];
                    } else {
                        text = text.substring(0, text.length() - 1);
                    }
                    cursor--;
                }
            } else if (AllowedCharacters.isAllowedCharacter(typedChar)) {
                cursor++;
                text += typedChar;
            }
        }
    }

    public boolean isFocused() {
        return focused;
    }

    public String getText() {
        return text;
    }
}

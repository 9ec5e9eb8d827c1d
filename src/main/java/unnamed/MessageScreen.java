/*
 * Shows a title and a message wrapped to the screen width, with a single button that returns to
 * the parent screen. initGui does the wrapping into lines, and render draws them one font height
 * apart. updateScreen decrements delayTicks and enables every button on the tick the counter
 * reaches zero.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class MessageScreen extends Screen {
    private final Screen parentScreen;
    private final String messageText;
    /**
     * Holds the wrapped message lines built by initGui and read by render.
     */
    private final List lines = Lists.newArrayList();
    private final String titleText;
    protected final String leftButtonLabel;
    private int delayTicks;

    @Override
    protected void actionPerformed(GuiButton button) {
        // Any button press goes back to the parent screen.
        GameDisplay.getGame().displayGuiScreen(parentScreen);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        drawCenteredString(fontRenderer, titleText, width / 2,
                70, 0xffffff);
        // Lines start 20 pixels below the title and each one moves down by the font height.
        int y = 90;
        for (Object line : lines) {
            drawCenteredString(fontRenderer, (String)line, width / 2,
                    y, 0xffffff);
            y += fontRenderer.fontHeight;
        }
        super.render(mouseX, mouseY, partialTicks);
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        // Because of the pre-decrement and the equality test, the enabling step runs only on the
        // single tick where the counter becomes exactly 0.
        if (--delayTicks == 0) {
            for (Object button : buttons) {
                ((GuiButton)button).enabled = true;
            }
        }
    }

    @Override
    public void initGui() {
        buttons.add(new OptionButtonBase(0, width / 2 - 74, height / 6 + 96,
                leftButtonLabel));
        // Clearing first means a repeated initGui replaces the wrapped lines instead of appending
        // a second copy.
        lines.clear();
        // Wrapping to width - 50 leaves about 25 pixels of margin on each side when the lines are
        // centred.
        lines.addAll(fontRenderer.splitLines(messageText, width - 50));
    }

    public MessageScreen(Screen parentScreen, String title, String message) {
        this.parentScreen = parentScreen;
        this.titleText = title;
        this.messageText = message;
        // The button label is translated once, here, not on each initGui.
        this.leftButtonLabel = I18n2.translate(StringTableQ.strings[0x5afc & 0x7e]);
    }
}

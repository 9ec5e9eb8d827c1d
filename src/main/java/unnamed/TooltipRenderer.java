/*
 * Draws a tooltip for an options button once the mouse rests. handleHover, given the mouse
 * position and the button list, records where and when the mouse last moved beyond a small
 * distance. After a delay it finds the button under the cursor, asks a ResultProvider button for
 * an item, reads up to ten translated lines keyed by that item, and draws them in a dark box.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TooltipRenderer {
    private final Screen screen;
    private int hoverX = 0;
    private int hoverY = 0;
    private long lastHoverTime = 0L;

    /**
     * Returns the first button whose area contains the point: left and top edges are inclusive,
     * right and bottom exclusive, with sizes taken from OptionsMenuScreen.
     */
    private GuiButton findHoveredEntry(int mouseX, int mouseY, List buttons) {
        Iterator iterator = buttons.iterator();

        while (iterator.hasNext()) {
            GuiButton button = (GuiButton) iterator.next();
            int width = OptionsMenuScreen.getButtonWidth(button);
            int height = OptionsMenuScreen.getButtonHeight(button);
            boolean hovered = mouseX >= button.x && mouseY >= button.y && mouseX < button.x + width && mouseY < button.y + height;
            if (hovered) {
                return button;
            }
        }

        return null;
    }

    private static String[] readLines(String key) {
        ArrayList lines = new ArrayList();

        // Keys are the given key, a separator and 1..10; the first missing key ends the list, so a
        // gap hides every later line.
        for (int i = 0; i < 10; ++i) {
            String line = Strings2.translateOrDefault(key + StringPool.strings[~0x5802 & 0x13f9] + (i + 1), (String) null);
            if (line == null) {
                break;
            }

            lines.add(line);
        }

        if (lines.size() <= 0) {
            return null;
        } else {
            return (String[]) lines.toArray(new String[0]);
        }
    }

    public TooltipRenderer(Screen screen) {
        this.screen = screen;
    }

    public void handleHover(int mouseX, int mouseY, List buttons) {
        // The tooltip only shows once the mouse has rested near the same spot for 700 ms
        if (Math.abs(mouseX - this.hoverX) <= 5 && Math.abs(mouseY - this.hoverY) <= 5) {
            // The anchor is not moved while the mouse stays within 5 px, so slow drift builds up
            // until it leaves that square and restarts the timer.
            if (System.currentTimeMillis() >= this.lastHoverTime + 700L) {
                int left = this.screen.width / 2 - 150;
                int top = this.screen.height / 6 - 7;
                // The box is 300 px wide and centred; if the mouse is at or above top + 98, the
                // box drops 105 px. E.g. height 240 gives top 33, and mouseY 100 moves it to
                // 138..232.
                if (mouseY <= top + 98) {
                    top += 105;
                }

                int right = left + 150 + 150;
                int bottom = top + 84 + 10;
                GuiButton button = this.findHoveredEntry(mouseX, mouseY, buttons);
                if (button instanceof ResultProvider) {
                    String[] lines = getTooltipLines(((ResultProvider) button).provide());
                    if (lines == null) {
                        return;
                    }

                    // -536870912 is 0xE0000000, mostly opaque black, used for both colours.
                    OptionsMenuScreen.drawRectangle(this.screen, left, top, right, bottom, -536870912, -536870912);

                    for (int i = 0; i < lines.length; ++i) {
                        String line = lines[i];
                        // Lines are drawn in 0xDDDDDD, or in 0xFF2020 (a red) when they end with
                        // the table suffix, inset 5 px and spaced 11 px apart.
                        int color = 14540253;
                        if (line.endsWith(StringTableQ.strings[~0x7fb0 & 0x7af])) {
                            color = 16719904;
                        }

                        Minecraft.getMinecraft().fontRenderer.drawString(line, left + 5, top + 5 + i * 11, color);
                    }

                }
            }
        } else {
            // Moving outside the square re-anchors the position and restarts the 700 ms wait, and
            // nothing is drawn on this call.
            this.hoverX = mouseX;
            this.hoverY = mouseY;
            this.lastHoverTime = System.currentTimeMillis();
        }
    }

    private static String[] getTooltipLines(ModelPart2 item) {
        // The tooltip keys derive only from the item's key.
        return readLines(item.getKey());
    }
}

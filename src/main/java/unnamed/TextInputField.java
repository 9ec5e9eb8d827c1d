/*
 * A single-line editable text box. Its state is text plus three indices into it: cursorPosition
 * and selectionEnd bound the selection in either order, and lineScrollOffset is the first visible
 * character. setCursorPosition sets both ends, collapsing the selection, while setSelectionPos
 * moves only selectionEnd and scrolls to keep it visible. Edits go through writeText and
 * deleteFromCursor, which commit only when textFilter accepts the new string and then report it to
 * responseListener with the field id. keyTyped maps keys to these operations while focused,
 * mouseClicked places the cursor, tick drives the blink and drawTextBox renders the visible slice.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class TextInputField extends GuiComponent {
    protected final BitmapFontRenderer font;
    private final int id;
    public int x;
    public int y;
    public final int width;
    public final int height;
    private String text;
    private int maxLength;
    /**
     * Incremented by tick; drawTextBox shows the cursor while cursorCounter / 6 is even, so 6
     * ticks on, 6 off.
     */
    protected int cursorCounter;
    private boolean bordered;
    private boolean canEdit;
    /**
     * When true, mouseClicked sets focus from whether the click fell inside the box.
     */
    private boolean autoFocus;
    private boolean focused;
    private boolean visible;
    private int enabledColor;
    private int disabledColor;
    private int cursorPosition;
    private int selectionEnd;
    /**
     * Index of the first character drawn; text before it is scrolled off to the left.
     */
    protected int lineScrollOffset;
    private Predicate<String> textFilter;
    private OptionsCallback responseListener;

    public void setResponseListener(final OptionsCallback listener) {
        this.responseListener = listener;
    }

    public void setMaxLength(final int i) {
        this.maxLength = i;
        // Existing text longer than the new limit is cut; e.g. 40 characters under a limit of 32
        // keep their first 32.
        if (this.text.length() > i) {
            this.text = this.text.substring(0, i);
        }
    }

    public void setCursorPosition(int cursorPositionIn) {
        this.cursorPosition = cursorPositionIn;
        final int i = this.text.length();
        // Clamped, e.g. 9 on a 5-character text becomes 5; the same value then goes to
        // setSelectionPos so the selection collapses and the view scrolls to it.
        this.cursorPosition = MathHelper.clampInt(this.cursorPosition, 0, i);
        this.setSelectionPos(this.cursorPosition);
    }

    public String getSelectedText() {
        // Orders the two ends, so the result is the same whichever way the selection was made;
        // equal ends give an empty substring.
        final int i = (this.cursorPosition < this.selectionEnd) ? this.cursorPosition : this.selectionEnd;
        final int j = (this.cursorPosition < this.selectionEnd) ? this.selectionEnd : this.cursorPosition;
        return this.text.substring(i, j);
    }

    public int getCursorPosition() {
        return this.cursorPosition;
    }

    public void setEnabledColor(final int i) {
        this.enabledColor = i;
    }

    public void setFocused(final boolean flag) {
        if (flag && !this.focused) {
            // Restarting the counter at 0 makes the cursor visible at once, since 0 / 6 is even.
            this.cursorCounter = 0;
        }
        this.focused = flag;
    }

    public int getInnerWidth() {
        // 4 pixels of padding per side when bordered, matching the 4-pixel x offset in drawTextBox
        // and mouseClicked.
        return this.isBordered() ? (this.width - 8) : this.width;
    }

    public void writeText(String textToWrite) {
        String s = StringTableQ.strings[0xa95 & 0x311f];
        final String s2 = AllowedCharacters.filterAllowedCharacters(textToWrite);
        final int i = (this.cursorPosition < this.selectionEnd) ? this.cursorPosition : this.selectionEnd;
        final int j = (this.cursorPosition < this.selectionEnd) ? this.selectionEnd : this.cursorPosition;
        // Room left for the insertion: since i <= j, subtracting i - j adds back the length of the
        // selection being replaced; e.g. limit 32, 30 characters, selection 2..5 gives k = 32 - 30
        // + 3 = 5.
        int k = this.maxLength - this.text.length() - (i - j);
        if (this.text.length() > 0) {
            // The new text is the prefix before the selection, the filtered input cut to k
            // characters, then the suffix after the selection.
            s += this.text.substring(0, i);
        }
        int l;
        if (k < s2.length()) {
            s += s2.substring(0, k);
            l = k;
        }
        else {
            s += s2;
            l = s2.length();
        }
        if (this.text.length() > 0 && j < this.text.length()) {
            s += this.text.substring(j);
        }
        // A rejected string leaves text, cursor and selection untouched and the listener is not
        // called.
        if (this.textFilter.apply(s)) {
            this.text = s;
            // Works out to setCursorPosition(i + l), putting the cursor just after the inserted
            // characters with the selection collapsed.
            this.moveCursorBy(i - this.selectionEnd + l);
            if (this.responseListener != null) {
                this.responseListener.setString(this.id, this.text);
            }
        }
    }

    public void deleteFromCursor(final int num) {
        if (this.text.length() != 0) {
            // An active selection is replaced through writeText instead of removing num
            // characters.
            if (this.selectionEnd != this.cursorPosition) {
                this.writeText(StringTableQ.strings[~0x2c62 & 0x857]);
            }
            else {
                final boolean flag = num < 0;
                // Removes the range [i, j) on the side given by num's sign; e.g. cursor 4 and num
                // -1 remove the character at index 3.
                final int i = flag ? (this.cursorPosition + num) : this.cursorPosition;
                final int j = flag ? this.cursorPosition : (this.cursorPosition + num);
                String s = StringTableQ.strings[0x51d & 0x28b7];
                // A range reaching past either end is clipped: the prefix is taken only when i >=
                // 0 and the suffix only when j is inside the text.
                if (i >= 0) {
                    s = this.text.substring(0, i);
                }
                if (j < this.text.length()) {
                    s += this.text.substring(j);
                }
                if (this.textFilter.apply(s)) {
                    this.text = s;
                    // Only backward deletion moves the cursor; after forward deletion the
                    // following text slides under it.
                    if (flag) {
                        this.moveCursorBy(num);
                    }
                    if (this.responseListener != null) {
                        this.responseListener.setString(this.id, this.text);
                    }
                }
            }
        }
    }

    public int getSelectionEnd() {
        return this.selectionEnd;
    }

    protected void drawSelectionBox(int startX, int startY, int endX, int endY) {
        // Swaps so start holds the larger coordinate on each axis, then clamps both x values to
        // the box's right edge.
        if (startX < endX) {
            final int i = startX;
            startX = endX;
            endX = i;
        }
        if (startY < endY) {
            final int j = startY;
            startY = endY;
            endY = j;
        }
        if (endX > this.x + this.width) {
            endX = this.x + this.width;
        }
        if (startX > this.x + this.width) {
            startX = this.x + this.width;
        }
        final BufferHolder tessellator = BufferHolder.getSharedInstance();
        final VertexBuilder2 bufferbuilder = tessellator.getBuffer();
        GlStateCache.setColor4f(0.0f, 0.0f, 255.0f, 255.0f);
        GlStateCache.disableActiveTexture();
        // Drawn untextured through a colour logic op (mode 5387); both states are restored
        // afterwards.
        GlStateCache.enableColorLogicOp();
        GlStateCache.setLogicOp(5387);
        bufferbuilder.begin(7, VertexFormats2.POSITION);
        bufferbuilder.setVertexPosition(startX, endY, 0.0).beginVertex();
        bufferbuilder.setVertexPosition(endX, endY, 0.0).beginVertex();
        bufferbuilder.setVertexPosition(endX, startY, 0.0).beginVertex();
        bufferbuilder.setVertexPosition(startX, startY, 0.0).beginVertex();
        tessellator.flushBuffer();
        GlStateCache.disableColorLogicOp();
        GlStateCache.enableActiveTexture();
    }

    public void deleteWords(final int num) {
        if (this.text.length() != 0) {
            if (this.selectionEnd != this.cursorPosition) {
                this.writeText(StringTableQ.strings[0x4917 & 0x20d5]);
            }
            else {
                // The word boundary minus the cursor is a signed count, negative going backward,
                // which deleteFromCursor removes.
                this.deleteFromCursor(this.findWordFromCursor(num) - this.cursorPosition);
            }
        }
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    public void moveCursorToStart() {
        this.setCursorPosition(0);
    }

    public void setCanEdit(final boolean bool) {
        this.canEdit = bool;
    }

    public void moveCursorBy(final int num) {
        // Measured from selectionEnd, not cursorPosition, and collapses the selection; e.g.
        // shift-selecting from a cursor at 3 to 7 and then moving by 1 leaves the cursor at 8.
        this.setCursorPosition(this.selectionEnd + num);
    }

    public boolean isVisible() {
        return this.visible;
    }

    public TextInputField(final int uniqueId, final BitmapFontRenderer fontRenderer2, final int initX, final int initY, final int width, final int height) {
        this.text = StringTableQ.strings[0x17 & 0x435];
        this.maxLength = 32;
        this.bordered = true;
        this.canEdit = true;
        this.autoFocus = true;
        this.enabledColor = 14737632;
        this.disabledColor = 7368816;
        this.visible = true;
        // Default filter accepts every string; default colours are 14737632 (0xE0E0E0) when
        // editable and 7368816 (0x707070) when not.
        this.textFilter = Predicates.alwaysTrue();
        this.id = uniqueId;
        this.font = fontRenderer2;
        this.x = initX;
        this.y = initY;
        this.width = width;
        this.height = height;
    }

    public boolean keyTyped(final char charTyped, final int keyTyped) {
        // false lets the caller route the key elsewhere; true means it was consumed.
        if (!this.focused) {
            return false;
        }
        if (Screen.isSelectAllKey(keyTyped)) {
            // Order matters: moveCursorToEnd collapses the selection at the end, then selectionEnd
            // goes to 0, so the whole text is selected.
            this.moveCursorToEnd();
            this.setSelectionPos(0);
            return true;
        }
        if (Screen.isCopyKey(keyTyped)) {
            Screen.setClipboardString(this.getSelectedText());
            return true;
        }
        if (Screen.isPasteKey(keyTyped)) {
            // Paste and cut consume the key even when editing is off; copy never needs canEdit.
            if (this.canEdit) {
                this.writeText(Screen.getClipboardString());
            }
            return true;
        }
        if (Screen.isCutKey(keyTyped)) {
            Screen.setClipboardString(this.getSelectedText());
            if (this.canEdit) {
                this.writeText(StringTableQ.strings[~0x63ea & 0x2177]);
            }
            return true;
        }
        switch (keyTyped) {
            // Backspace
            case 14: {
                if (Screen.isCtrlKeyDown()) {
                    if (this.canEdit) {
                        this.deleteWords(-1);
                    }
                }
                else if (this.canEdit) {
                    this.deleteFromCursor(-1);
                }
                return true;
            }
            // Home
            case 199: {
                if (Screen.isShiftKeyDown()) {
                    this.setSelectionPos(0);
                }
                else {
                    this.moveCursorToStart();
                }
                return true;
            }
            // End
            case 207: {
                if (Screen.isShiftKeyDown()) {
                    this.setSelectionPos(this.text.length());
                }
                else {
                    this.moveCursorToEnd();
                }
                return true;
            }
            // Left arrow
            case 203: {
                // With shift only selectionEnd moves, extending the selection; ctrl jumps by word,
                // from selectionEnd when selecting and from the cursor otherwise.
                if (Screen.isShiftKeyDown()) {
                    if (Screen.isCtrlKeyDown()) {
                        this.setSelectionPos(this.findWordPosition(-1, this.getSelectionEnd()));
                    }
                    else {
                        this.setSelectionPos(this.getSelectionEnd() - 1);
                    }
                }
                else if (Screen.isCtrlKeyDown()) {
                    this.setCursorPosition(this.findWordFromCursor(-1));
                }
                else {
                    this.moveCursorBy(-1);
                }
                return true;
            }
            // Right arrow
            case 205: {
                if (Screen.isShiftKeyDown()) {
                    if (Screen.isCtrlKeyDown()) {
                        this.setSelectionPos(this.findWordPosition(1, this.getSelectionEnd()));
                    }
                    else {
                        this.setSelectionPos(this.getSelectionEnd() + 1);
                    }
                }
                else if (Screen.isCtrlKeyDown()) {
                    this.setCursorPosition(this.findWordFromCursor(1));
                }
                else {
                    this.moveCursorBy(1);
                }
                return true;
            }
            // Delete
            case 211: {
                if (Screen.isCtrlKeyDown()) {
                    if (this.canEdit) {
                        this.deleteWords(1);
                    }
                }
                else if (this.canEdit) {
                    this.deleteFromCursor(1);
                }
                return true;
            }
            default: {
                // Other keys insert their character if AllowedCharacters accepts it; anything else
                // is left to the caller.
                if (AllowedCharacters.isAllowedCharacter(charTyped)) {
                    if (this.canEdit) {
                        this.writeText(Character.toString(charTyped));
                    }
                    return true;
                }
                return false;
            }
        }
    }

    public void setAutoFocus(final boolean bool) {
        this.autoFocus = bool;
    }

    public void setBordered(final boolean enableBackgroundDrawing) {
        this.bordered = enableBackgroundDrawing;
    }

    public String getText() {
        return this.text;
    }

    public void mouseClicked(final int mouseX, final int mouseY, final int pressed) {
        // Half-open hit test: x equal to this.x + width is outside.
        final boolean flag = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
        if (this.autoFocus) {
            this.setFocused(flag);
        }
        if (this.focused && flag && pressed == 0) {
            int i = mouseX - this.x;
            if (this.bordered) {
                i -= 4;
            }
            final String s = this.font.trimToWidth(this.text.substring(this.lineScrollOffset), this.getInnerWidth());
            // The number of visible characters that fit in i pixels, plus the scroll offset, is
            // the new cursor; e.g. offset 10 and three characters left of the click give 13.
            this.setCursorPosition(this.font.trimToWidth(s, i).length() + this.lineScrollOffset);
        }
    }

    public void setTextFilter(final Predicate<String> textFilterPredicate) {
        this.textFilter = textFilterPredicate;
    }

    public int findWordFromCursor(final int start) {
        return this.findWordPosition(start, this.getCursorPosition());
    }

    public int getId() {
        return this.id;
    }

    public int findWordPosition(final int start, final int startPos) {
        return this.findWordBoundary(start, startPos, true);
    }

    public void setText(final String textIn) {
        // The filter sees the full string before truncation to maxLength; the listener is not
        // called here.
        if (this.textFilter.apply(textIn)) {
            if (textIn.length() > this.maxLength) {
                this.text = textIn.substring(0, this.maxLength);
            }
            else {
                this.text = textIn;
            }
            this.moveCursorToEnd();
        }
    }

    public void setVisible(final boolean isVisible) {
        this.visible = isVisible;
    }

    public void tick() {
        ++this.cursorCounter;
    }

    public boolean isBordered() {
        return this.bordered;
    }

    public void moveCursorToEnd() {
        this.setCursorPosition(this.text.length());
    }

    public void drawTextBox() {
        if (this.isVisible()) {
            if (this.isBordered()) {
                drawRect(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, -6250336);
                drawRect(this.x, this.y, this.x + this.width, this.y + this.height, -16777216);
            }
            final int i = this.canEdit ? this.enabledColor : this.disabledColor;
            // j and k are cursor and selection end relative to the visible slice s.
            final int j = this.cursorPosition - this.lineScrollOffset;
            int k = this.selectionEnd - this.lineScrollOffset;
            final String s = this.font.trimToWidth(this.text.substring(this.lineScrollOffset), this.getInnerWidth());
            final boolean flag = j >= 0 && j <= s.length();
            // flag is true when the cursor falls inside the visible slice; flag2 adds focus and
            // the on phase of the blink.
            final boolean flag2 = this.focused && this.cursorCounter / 6 % 2 == 0 && flag;
            final int l = this.bordered ? (this.x + 4) : this.x;
            // Bordered text is inset 4 pixels and centred vertically by (height - 8) / 2.
            final int i2 = this.bordered ? (this.y + (this.height - 8) / 2) : this.y;
            int j2 = l;
            if (k > s.length()) {
                k = s.length();
            }
            if (s.length() > 0) {
                final String s2 = flag ? s.substring(0, j) : s;
                // drawStringWithShadow returns the x where drawing ended, which j2 keeps as the
                // cursor's x.
                j2 = this.font.drawStringWithShadow(s2, l, i2, i);
            }
            // flag3 holds when the cursor is inside the text or the text is at maxLength; the
            // cursor is then a 1-pixel bar, otherwise a string from e.q drawn after the text.
            final boolean flag3 = this.cursorPosition < this.text.length() || this.text.length() >= this.getMaxLength();
            int k2 = j2;
            if (!flag) {
                // A cursor outside the slice is pinned to the right edge when past it and to the
                // left edge when before it.
                k2 = ((j > 0) ? (l + this.width) : l);
            }
            else if (flag3) {
                k2 = j2 - 1;
                // With a bar cursor the rest of the text starts one pixel further left, at the
                // bar's x.
                --j2;
            }
            if (s.length() > 0 && flag && j < s.length()) {
                this.font.drawStringWithShadow(s.substring(j), j2, i2, i);
            }
            if (flag2) {
                if (flag3) {
                    drawRect(k2, i2 - 1, k2 + 1, i2 + 1 + this.font.fontHeight, -3092272);
                }
                else {
                    this.font.drawStringWithShadow(e.q[0x192e & 0x3f], k2, i2, i);
                }
            }
            if (k != j) {
                final int l2 = l + this.font.getStringWidth(s.substring(0, k));
                // The highlight runs from the cursor x to the selection end x, with k clamped
                // above so it stays within the visible slice.
                this.drawSelectionBox(k2, i2 - 1, l2 - 1, i2 + 1 + this.font.fontHeight);
            }
        }
    }

    public int findWordBoundary(final int direction, final int startPos, final boolean skipOverSpaces) {
        int i = startPos;
        final boolean flag = direction < 0;
        final int j = Math.abs(direction);
        // Repeats the step |direction| times; direction 0 returns startPos.
        for (int k = 0; k < j; ++k) {
            if (!flag) {
                final int l = this.text.length();
                // Forward: jump to the next space (char 32) at or after i, then past the run of
                // spaces; with none left i becomes the text length. In "ab cd ef" from 0 this
                // gives 3.
                i = this.text.indexOf(32, i);
                if (i == -1) {
                    i = l;
                }
                else {
                    while (skipOverSpaces && i < l && this.text.charAt(i) == ' ') {
                        ++i;
                    }
                }
            }
            else {
                // Backward: skip spaces to the left, then non-spaces, stopping at a word's first
                // character; from 8 in "ab cd ef" this gives 6.
                while (skipOverSpaces && i > 0 && this.text.charAt(i - 1) == ' ') {
                    --i;
                }
                while (i > 0 && this.text.charAt(i - 1) != ' ') {
                    --i;
                }
            }
        }
        return i;
    }

    public void setSelectionPos(final int position) {
        final int i = this.text.length();
        int newPos = position;
        if (newPos > i) {
            newPos = i;
        }
        if (newPos < 0) {
            newPos = 0;
        }
        this.selectionEnd = newPos;
        // Scrolling needs width measurement, so without a font only selectionEnd is set.
        if (this.font != null) {
            if (this.lineScrollOffset > i) {
                this.lineScrollOffset = i;
            }
            final int j = this.getInnerWidth();
            final String s = this.font.trimToWidth(this.text.substring(this.lineScrollOffset), j);
            // k is the index just past the last character that fits at the current offset.
            final int k = s.length() + this.lineScrollOffset;
            if (newPos == this.lineScrollOffset) {
                this.lineScrollOffset -= this.font.trimToWidthDirected(this.text, j, true).length();
            }
            // Past the visible end the view scrolls right by the overshoot; at or before the
            // offset it scrolls left to newPos; the result is then clamped to 0..length.
            if (newPos > k) {
                this.lineScrollOffset += newPos - k;
            }
            else if (newPos <= this.lineScrollOffset) {
                this.lineScrollOffset -= this.lineScrollOffset - newPos;
            }
            this.lineScrollOffset = MathHelper.clampInt(this.lineScrollOffset, 0, i);
        }
    }

    public boolean isFocused() {
        return this.focused;
    }

    public void setDisabledColor(final int disabledColorIn) {
        this.disabledColor = disabledColorIn;
    }
}

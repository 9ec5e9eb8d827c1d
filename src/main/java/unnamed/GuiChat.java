/*
 * A chat input screen whose keys edit a single-line text field, step through the chat HUD's
 * history, scroll the chat, or send the trimmed text and close. Tab starts a completion round
 * trip: the text up to the cursor goes out in a chat packet, results come back through
 * onAutocompleteResults, and further Tab presses cycle through them. messageSent, autocompleting
 * and suggestionIndex link these steps, and any key other than Tab ends the current cycle.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiChat extends Screen
{
    /** Chat entry field */
    protected TextInputField inputField;

    /** keeps position of which chat message you will select when you press up */
    private int historyIndex;
    /** is the text that appears when you press the chat key and the input box appears pre-filled */
    private String initialText;
    /** Input saved while browsing the history */
    private String savedInput;
    /**
     * Set when a completion request is sent and cleared on every key press, so results that arrive
     * after the user types again are ignored.
     */
    private boolean messageSent;
    private final List<String> autocompleteSuggestions;
    /** This is true if the user has auto-completed their input last, and false if they are currently typing. */
    private boolean autocompleting;
    /** Keeps track of the index that we are on for the autocomplete results. */
    private int suggestionIndex;

    public GuiChat()
    {
        this.savedInput = StringTableQ.strings[0x975 & 0x241d];
        // -1 is only a placeholder; initGui replaces it with the history size.
        this.historyIndex = -1;
        this.autocompleteSuggestions = Lists.<String>newArrayList();
        this.initialText = StringTableQ.strings[0x95 & ~0x75a8];
    }

    /**
     * Opens the chat with the given text pre-filled.
     */
    public GuiChat(String initialText)
    {
        this.savedInput = StringTableQ.strings[0x1195 & 0x2c15];
        this.historyIndex = -1;
        this.autocompleteSuggestions = Lists.<String>newArrayList();
        this.initialText = StringTableQ.strings[0x937 & 0x241d];
        // The table string assigned just above is replaced by the caller's text.
        this.initialText = initialText;
    }

    /**
     * Sets up the input field.
     */
    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        // An index equal to the history size stands for the live draft, one past the newest entry.
        this.historyIndex = this.mc.ingameGUI.getChatHud().getHistory().size();
        this.inputField = new TextInputField(0, this.fontRenderer, 4, this.height - 12, this.width - 4, 12);
        this.inputField.setMaxLength(100);
        this.inputField.setBordered(false);
        this.inputField.setFocused(true);
        this.inputField.setText(this.initialText);
        this.inputField.setAutoFocus(false);
    }

    /**
     * Called when the screen is closed. Disables keyboard repeat events.
     */
    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
        this.mc.ingameGUI.getChatHud().resetScroll();
    }

    @Override
    public void updateScreen()
    {
        this.inputField.tick();
    }

    /**
     * Handles a typed key. Args : character (character on the key), keyCode (lwjgl Keyboard key code)
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        this.messageSent = false;

        // LWJGL key codes: 15 is Tab, 1 Escape, 28 and 156 the two Enter keys, 200 and 208 Up and
        // Down, 201 and 209 Page Up and Page Down.
        if (keyCode == 15)
        {
            this.autocomplete();
        }
        else
        {
            // Any other key ends a cycle, so the next Tab sends a fresh request instead of
            // advancing.
            this.autocompleting = false;
        }

        if (keyCode == 1)
        {
            this.mc.displayGuiScreen((Screen)null);
        }
        else if (keyCode != 28 && keyCode != 156)
        {
            if (keyCode == 200)
            {
                this.navigateHistory(-1);
            }
            else if (keyCode == 208)
            {
                this.navigateHistory(1);
            }
            else if (keyCode == 201)
            {
                // Scrolls one line less than a screenful, so one line stays visible across pages.
                this.mc.ingameGUI.getChatHud().scrollChat(this.mc.ingameGUI.getChatHud().getVisibleLineCount() - 1);
            }
            else if (keyCode == 209)
            {
                this.mc.ingameGUI.getChatHud().scrollChat(-this.mc.ingameGUI.getChatHud().getVisibleLineCount() + 1);
            }
            else
            {
                this.inputField.keyTyped(typedChar, keyCode);
            }
        }
        else
        {
            String s = this.inputField.getText().trim();

            // Blank input sends nothing, but the screen still closes.
            if (s.length() > 0)
            {
                this.sendMessage(s);
            }

            this.mc.displayGuiScreen((Screen)null);
        }
    }

    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        int i = Mouse.getEventDWheel();

        if (i != 0)
        {
            // Only the sign of the wheel delta is kept, then scaled to 7 lines unless Shift is
            // held; for example, a delta of 120 becomes 1 and then 7.
            if (i > 1)
            {
                i = 1;
            }

            if (i < -1)
            {
                i = -1;
            }

            if (!isShiftDown())
            {
                i *= 7;
            }

            this.mc.ingameGUI.getChatHud().scrollChat(i);
        }
    }

    /**
     * Called when the mouse is clicked. Args : mouseX, mouseY, clickedButton
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        if (mouseButton == 0)
        {
            TextComponent itextcomponent = this.mc.ingameGUI.getChatHud().getChatLineAt(Mouse.getX(), Mouse.getY());

            // A left click that a chat line's click action consumes never reaches the input field.
            if (this.handleComponentClick(itextcomponent))
            {
                return;
            }
        }

        this.inputField.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Sets the text of the chat, or inserts it at the cursor.
     */
    @Override
    protected void insertText(String text, boolean overwrite)
    {
        if (overwrite)
        {
            this.inputField.setText(text);
        }
        else
        {
            this.inputField.writeText(text);
        }
    }

    public void onAutocompleteResults(String[] results)
    {
        // Results are dropped unless a request was sent since the last key press.
        if (this.messageSent)
        {
            this.autocompleting = false;
            this.autocompleteSuggestions.clear();

            for (String s : results)
            {
                if (s.length() > 0)
                {
                    this.autocompleteSuggestions.add(s);
                }
            }

            // s1 is the word being completed, from the word boundary before the cursor to the end
            // of the text.
            String s1 = this.inputField.getText().substring(this.inputField.findWordBoundary(-1, this.inputField.getCursorPosition(), false));
            String s2 = StringUtils.getCommonPrefix(results);

            // If the results share a prefix that differs from the typed word, that prefix replaces
            // the word; for example, "apple" and "apply" after "ap" give "appl". Otherwise, if
            // there are suggestions, cycling begins and the first one is written at once.
            if (s2.length() > 0 && !s1.equalsIgnoreCase(s2))
            {
                this.inputField.deleteFromCursor(this.inputField.findWordBoundary(-1, this.inputField.getCursorPosition(), false) - this.inputField.getCursorPosition());
                this.inputField.writeText(s2);
            }
            else if (this.autocompleteSuggestions.size() > 0)
            {
                this.autocompleting = true;
                this.autocomplete();
            }
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        ChatHud newchatgui = this.mc.ingameGUI.getChatHud();
        // Integer.MIN_VALUE is passed as the colour of the strip behind the input, inset 2 pixels
        // from the screen edges.
        drawRect(2, this.height - 14, this.width - 2, this.height - 2, Integer.MIN_VALUE);
        this.inputField.drawTextBox();
        TextComponent itextcomponent = newchatgui.getChatLineAt(Mouse.getX(), Mouse.getY());

        if (itextcomponent != null && itextcomponent.getStyle().getHoverEvent() != null)
        {
            this.renderComponentHoverEffect(itextcomponent, mouseX, mouseY);
        }

        super.render(mouseX, mouseY, partialTicks);
    }

    /**
     * Returns whether this screen pauses the game.
     */
    @Override
    public boolean doesGuiPauseGame()
    {
        return false;
    }

    /**
     * In a cycle, each call removes the word before the cursor and writes the next suggestion,
     * wrapping after the last one; with three suggestions, presses give the first, second, third
     * and then the first again. Outside a cycle, it records where the word starts, clears old
     * suggestions and sends a request.
     */
    public void autocomplete()
    {
        if (this.autocompleting)
        {
            this.inputField.deleteFromCursor(this.inputField.findWordBoundary(-1, this.inputField.getCursorPosition(), false) - this.inputField.getCursorPosition());

            if (this.suggestionIndex >= this.autocompleteSuggestions.size())
            {
                this.suggestionIndex = 0;
            }
        }
        else
        {
            int i = this.inputField.findWordBoundary(-1, this.inputField.getCursorPosition(), false);
            this.autocompleteSuggestions.clear();
            this.suggestionIndex = 0;
            this.sendChatMessage(this.inputField.getText().substring(0, this.inputField.getCursorPosition()));

            // The list was just cleared, so this returns unless it was filled while the request
            // was being sent; results normally arrive later through onAutocompleteResults.
            if (this.autocompleteSuggestions.isEmpty())
            {
                return;
            }

            this.autocompleting = true;
            this.inputField.deleteFromCursor(i - this.inputField.getCursorPosition());
        }

        // With more than one suggestion, the whole list is joined with the table separator and
        // posted to the chat HUD on every press.
        if (this.autocompleteSuggestions.size() > 1)
        {
            StringBuilder stringbuilder = new StringBuilder();

            for (String s : this.autocompleteSuggestions)
            {
                if (stringbuilder.length() > 0)
                {
                    stringbuilder.append(StringTableQ.strings[0x1df & 0x8cb]);
                }

                stringbuilder.append(s);
            }

            this.mc.ingameGUI.getChatHud().addMessage(new ItemMinecartNamed(stringbuilder.toString()), 1);
        }

        // The post-increment makes the next press take the following entry.
        this.inputField.writeText(this.autocompleteSuggestions.get(this.suggestionIndex++));
    }

    private void sendChatMessage(String msg)
    {
        if (msg.length() >= 1)
        {
            BlockPos blockpos = null;

            // The block under the crosshair, if there is one, goes with the request; otherwise
            // null is sent.
            if (this.mc.objectMouseOver != null && this.mc.objectMouseOver.kind == PlacementKind.BLOCK)
            {
                blockpos = this.mc.objectMouseOver.getBlockPos();
            }

            this.mc.player.connection.sendPacket(new ChatPacket(msg, blockpos));
            this.messageSent = true;
        }
    }

    public void navigateHistory(int direction)
    {
        int i = this.historyIndex + direction;
        int j = this.mc.ingameGUI.getChatHud().getHistory().size();
        // The clamp to 0 through size stops Up at the oldest entry and Down at the draft.
        i = MathHelper.clamp(i, 0, j);

        if (i != this.historyIndex)
        {
            if (i == j)
            {
                this.historyIndex = j;
                this.inputField.setText(this.savedInput);
            }
            else
            {
                // Leaving the draft position saves the typed text so it can be restored; with 3
                // entries, Up from 3 saves the draft and shows entry 2, and Down brings the draft
                // back.
                if (this.historyIndex == j)
                {
                    this.savedInput = this.inputField.getText();
                }

                this.inputField.setText(this.mc.ingameGUI.getChatHud().getHistory().get(i));
                this.historyIndex = i;
            }
        }
    }
}

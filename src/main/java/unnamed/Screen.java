package unnamed;

import com.google.common.collect.Lists;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Base of every screen the game shows over the world or the menus. The game hands it input,
 * ticks and frames; it keeps a list of buttons and reports a click on one to actionPerformed.
 * Screens were written against several names for the same hooks and fields: each outer hook
 * calls the next one (drawScreen, render, renderContents; mouseClicked, handleMouseClick, onDrag;
 * and so on), and the innermost does the default work, so a subclass may override any of them.
 */
public abstract class Screen extends GuiComponent
{
    /** The game, under each name the screens read it by. */
    public Minecraft mc;
    protected Minecraft minecraft;
    protected Minecraft game;
    public int width;
    public int height;
    protected BitmapFontRenderer fontRenderer;
    protected BitmapFontRenderer fontRendererObj;
    /** The buttons of this screen; buttons is the same list. */
    protected List<GuiButton> buttonList = Lists.<GuiButton>newArrayList();
    protected List<GuiButton> buttons = this.buttonList;
    protected MobRenderer itemRenderer;
    /** The button pressed with the left mouse button, told of the release. */
    private GuiButton selectedButton;
    /** The mouse button held since the last press, or -1. */
    private int eventButton = -1;
    private long lastMouseEvent;
    /** Set by the container screens: whether the game's own key input goes on under this screen. */
    public boolean allowUserInput;

    /**
     * Sets the game and the scaled size, clears the buttons and lays the screen out again.
     */
    public void setWorldAndResolution(Minecraft mc, int width, int height)
    {
        this.mc = mc;
        this.minecraft = mc;
        this.game = mc;
        this.fontRenderer = mc.fontRenderer;
        this.fontRendererObj = mc.fontRenderer;
        this.itemRenderer = mc.getItemRenderer();
        this.width = width;
        this.height = height;
        this.buttonList.clear();
        this.initGui();
    }

    /** Called when the window changes size. */
    public void onResize(Minecraft mc, int width, int height)
    {
        this.setWorldAndResolution(mc, width, height);
    }

    /** Same as onResize. */
    public void resize(Minecraft mc, int width, int height)
    {
        this.onResize(mc, width, height);
    }

    /** Adds the buttons and other controls; the button list is empty when it is called. */
    public void initGui()
    {
        this.initButtons();
        this.updateLayout();
    }

    public void initButtons()
    {
    }

    protected void updateLayout()
    {
    }

    /** Reads the pending mouse events, then the pending keyboard events. */
    public void handleInput()
    {
        if (Mouse.isCreated())
        {
            while (Mouse.next())
            {
                this.handleMouseInput();
            }
        }

        if (Keyboard.isCreated())
        {
            while (Keyboard.next())
            {
                this.handleKeyboardInput();
            }
        }
    }

    /**
     * Turns the current mouse event into a press, a release or a drag, at scaled coordinates with
     * y measured from the top.
     */
    public void handleMouseInput()
    {
        this.onResize();
    }

    /** Same as handleMouseInput. */
    public void onResize()
    {
        int x = Mouse.getEventX() * this.width / this.mc.displayWidth;
        int y = this.height - Mouse.getEventY() * this.height / this.mc.displayHeight - 1;
        int button = Mouse.getEventButton();

        if (Mouse.getEventButtonState())
        {
            this.eventButton = button;
            this.lastMouseEvent = Minecraft.getSystemTime();
            this.mouseClicked(x, y, this.eventButton);
        }
        else if (button != -1)
        {
            this.eventButton = -1;
            this.mouseReleased(x, y, button);
        }
        else if (this.eventButton != -1 && this.lastMouseEvent > 0L)
        {
            this.mouseClickMove(x, y, this.eventButton, Minecraft.getSystemTime() - this.lastMouseEvent);
        }
    }

    /** Passes a pressed key, or a typed character with no key of its own, to keyTyped. */
    public void handleKeyboardInput()
    {
        char c = Keyboard.getEventCharacter();

        if (Keyboard.getEventKey() == 0 && c >= ' ' || Keyboard.getEventKeyState())
        {
            this.keyTyped(c, Keyboard.getEventKey());
        }
    }

    protected void keyTyped(char typedChar, int keyCode)
    {
        this.handleKeyTyped(typedChar, keyCode);
    }

    protected void handleKeyTyped(char typedChar, int keyCode)
    {
        this.onKeyPressed(typedChar, keyCode);
    }

    /** Escape (key code 1) closes the screen. */
    protected void onKeyPressed(char typedChar, int keyCode)
    {
        if (keyCode == 1)
        {
            this.mc.displayGuiScreen(null);
        }
    }

    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        this.handleMouseClick(mouseX, mouseY, mouseButton);
    }

    protected void handleMouseClick(int mouseX, int mouseY, int mouseButton)
    {
        this.onDrag(mouseX, mouseY, mouseButton);
    }

    /**
     * A left press on a button plays its sound and reports it to actionPerformed; then every press
     * goes on to mouseDragged.
     */
    protected void onDrag(int mouseX, int mouseY, int mouseButton)
    {
        if (mouseButton == 0)
        {
            for (int i = 0; i < this.buttonList.size(); ++i)
            {
                GuiButton button = this.buttonList.get(i);

                if (button.isMouseOver(this.mc, mouseX, mouseY))
                {
                    this.selectedButton = button;
                    button.playPressSound(this.mc.getSoundHandler());
                    this.actionPerformed(button);
                }
            }
        }
        this.mouseDragged(mouseX, mouseY, mouseButton);
    }

    protected void mouseReleased(int mouseX, int mouseY, int state)
    {
        this.handleMouseRelease(mouseX, mouseY, state);
    }

    protected void handleMouseRelease(int mouseX, int mouseY, int state)
    {
        this.resetDragFlags(mouseX, mouseY, state);
    }

    /** Tells the button pressed with the left mouse button that it is released. */
    protected void resetDragFlags(int mouseX, int mouseY, int state)
    {
        if (this.selectedButton != null && state == 0)
        {
            this.selectedButton.mouseReleased(mouseX, mouseY);
            this.selectedButton = null;
        }
    }

    /** Called while a mouse button is held and the mouse moves. */
    protected void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick)
    {
    }

    /** A press, as the lists' mouseDragged(x, y, button) is one. */
    protected void mouseDragged(int mouseX, int mouseY, int mouseButton)
    {
    }

    protected void actionPerformed(GuiButton button)
    {
        this.onButtonPressed(button);
    }

    protected void onButtonPressed(GuiButton button)
    {
        this.handleButton(button);
    }

    protected void handleButton(GuiButton button)
    {
    }

    /** Called once a tick. */
    public void updateScreen()
    {
        this.tickScreen();
    }

    public void tickScreen()
    {
        this.tick();
    }

    public void tick()
    {
    }

    /** Draws the screen; the game calls it each frame with the scaled mouse position. */
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.render(mouseX, mouseY, partialTicks);
    }

    public void render(int mouseX, int mouseY, float partialTicks)
    {
        this.renderContents(mouseX, mouseY, partialTicks);
    }

    /** Draws the buttons. */
    public void renderContents(int mouseX, int mouseY, float partialTicks)
    {
        for (int i = 0; i < this.buttonList.size(); ++i)
        {
            this.buttonList.get(i).drawButton(this.mc, mouseX, mouseY);
        }
    }

    /** Called when the screen is closed or replaced. */
    public void onGuiClosed()
    {
    }

    /** Whether the single-player game stands still while this screen is open. */
    public boolean doesGuiPauseGame()
    {
        return this.doesPauseGame();
    }

    public boolean doesPauseGame()
    {
        return true;
    }

    /** Darkens the world behind the screen, or draws the menu background where there is none. */
    public void drawDefaultBackground()
    {
        this.drawWorldBackground();
    }

    public void drawWorldBackground()
    {
        if (this.mc.world != null)
        {
            this.drawGradientRect(0, 0, this.width, this.height, -1072689136, -804253680);
        }
        else
        {
            this.drawBackground();
        }
    }

    /** Tiles the options background texture, darkened, over the whole screen. */
    public void drawBackground()
    {
        this.mc.getTextureManager().bindTexture(FONT_TEXTURES);
        GlStateCache.setColor4f(0.25F, 0.25F, 0.25F, 1.0F);
        // Each 32 px tile is drawn at its own size, so the texture repeats across the screen.
        drawScaledTexture(0, 0, 0.0F, 0.0F, this.width, this.height, this.width, this.height, 32.0F, 32.0F);
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Same as drawGradientRect. */
    public void drawFlatQuad(int left, int top, int right, int bottom, int startColor, int endColor)
    {
        this.drawGradientRect(left, top, right, bottom, startColor, endColor);
    }

    /** Returns the text on the system clipboard, or an empty string. */
    public static String getClipboardString()
    {
        try
        {
            Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents((Object)null);

            if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor))
            {
                return (String)contents.getTransferData(DataFlavor.stringFlavor);
            }
        }
        catch (Exception e)
        {
        }

        return "";
    }

    public static String getClipboardText()
    {
        return getClipboardString();
    }

    /** Puts the text on the system clipboard; an empty text leaves it as it is. */
    public static void setClipboardString(String text)
    {
        if (text != null && !text.isEmpty())
        {
            try
            {
                StringSelection selection = new StringSelection(text);
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, (ClipboardOwner)null);
            }
            catch (Exception e)
            {
            }
        }
    }

    /** Either Control key, or on a Mac either Command key. */
    public static boolean isCtrlKeyDown()
    {
        return TaskUtil.getOperatingSystem() == OperatingSystem.OSX ? Keyboard.isKeyDown(219) || Keyboard.isKeyDown(220) : Keyboard.isKeyDown(29) || Keyboard.isKeyDown(157);
    }

    public static boolean isShiftKeyDown()
    {
        return Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54);
    }

    public static boolean isShiftDown()
    {
        return isShiftKeyDown();
    }

    public static boolean isAltKeyDown()
    {
        return Keyboard.isKeyDown(56) || Keyboard.isKeyDown(184);
    }

    /** Control with X, without Shift or Alt. */
    public static boolean isCutKey(int keyCode)
    {
        return keyCode == 45 && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
    }

    /** Control with V, without Shift or Alt. */
    public static boolean isPasteKey(int keyCode)
    {
        return keyCode == 47 && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
    }

    public static boolean isPasteShortcut(int keyCode)
    {
        return isPasteKey(keyCode);
    }

    /** Control with C, without Shift or Alt. */
    public static boolean isCopyKey(int keyCode)
    {
        return keyCode == 46 && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
    }

    /** Control with A, without Shift or Alt. */
    public static boolean isSelectAllKey(int keyCode)
    {
        return keyCode == 30 && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
    }

    /** Draws the lines in a dark box with a purple border beside the mouse, kept on the screen. */
    public void drawHoveringText(List<String> lines, int x, int y)
    {
        if (lines.isEmpty())
        {
            return;
        }

        GlStateCache.disableDepthTest();
        int width = 0;

        for (String line : lines)
        {
            width = Math.max(width, this.fontRenderer.getStringWidth(line));
        }

        int left = x + 12;
        int top = y - 12;
        // The first line stands 2 px apart from the others.
        int height = lines.size() > 1 ? 8 + 2 + (lines.size() - 1) * 10 : 8;

        if (left + width > this.width)
        {
            left -= 28 + width;
        }

        if (top + height + 6 > this.height)
        {
            top = this.height - height - 6;
        }

        this.zLevel = 300.0F;
        int background = -267386864;
        this.drawGradientRect(left - 3, top - 4, left + width + 3, top - 3, background, background);
        this.drawGradientRect(left - 3, top + height + 3, left + width + 3, top + height + 4, background, background);
        this.drawGradientRect(left - 3, top - 3, left + width + 3, top + height + 3, background, background);
        this.drawGradientRect(left - 4, top - 3, left - 3, top + height + 3, background, background);
        this.drawGradientRect(left + width + 3, top - 3, left + width + 4, top + height + 3, background, background);
        int borderTop = 1347420415;
        int borderBottom = (borderTop & 16711422) >> 1 | borderTop & -16777216;
        this.drawGradientRect(left - 3, top - 3 + 1, left - 3 + 1, top + height + 3 - 1, borderTop, borderBottom);
        this.drawGradientRect(left + width + 2, top - 3 + 1, left + width + 3, top + height + 3 - 1, borderTop, borderBottom);
        this.drawGradientRect(left - 3, top - 3, left + width + 3, top - 3 + 1, borderTop, borderTop);
        this.drawGradientRect(left - 3, top + height + 2, left + width + 3, top + height + 3, borderBottom, borderBottom);

        for (int i = 0; i < lines.size(); ++i)
        {
            this.fontRenderer.drawStringWithShadow(lines.get(i), (float)left, (float)top, -1);
            top += i == 0 ? 12 : 10;
        }

        this.zLevel = 0.0F;
        GlStateCache.enableDepthTest();
    }

    public void drawHoveringText(String text, int x, int y)
    {
        this.drawHoveringText(Arrays.asList(text), x, y);
    }

    /** Shows the stack's lines beside the mouse: its name, then what its item and its tag add. */
    protected void renderToolTip(ItemStack stack, int x, int y)
    {
        this.drawHoveringText(stack.addInformation(this.mc.player, false), x, y);
    }

    protected void drawTooltip(ItemStack stack, int x, int y)
    {
        this.renderToolTip(stack, x, y);
    }

    /** Shows the text that a piece of text shows on hover, where it has some. */
    protected void renderComponentHoverEffect(TextComponent component, int x, int y)
    {
        if (component != null && component.getStyle().getHoverEvent() != null)
        {
            this.drawHoveringText(this.fontRenderer.splitLines(component.getStyle().getHoverEvent().getItem().getUnformattedText(), Math.max(this.width / 2, 200)), x, y);
        }
    }

    /**
     * Carries out what clicking the piece of text does. With Shift held its insertion text goes
     * into the input instead. Returns whether anything was done.
     */
    protected boolean handleComponentClick(TextComponent component)
    {
        if (component == null)
        {
            return false;
        }

        TypedName event = component.getStyle().getClickEvent();

        if (isShiftKeyDown())
        {
            if (component.getStyle().getInsertion() != null)
            {
                this.insertText(component.getStyle().getInsertion(), false);
            }
        }
        else if (event != null)
        {
            if (event.getCategory() == Position.OPEN_URL)
            {
                if (!this.mc.gameSettings.chatLinks)
                {
                    return false;
                }

                this.mc.client.openBrowser(event.getName());
            }
            else if (event.getCategory() == Position.OPEN_FILE)
            {
                try
                {
                    Desktop.getDesktop().open(new File(event.getName()));
                }
                catch (Exception e)
                {
                    return false;
                }
            }
            else if (event.getCategory() == Position.SUGGEST_COMMAND)
            {
                this.insertText(event.getName(), true);
            }
            else if (event.getCategory() == Position.RUN_COMMAND)
            {
                this.sendMessage(event.getName(), false);
            }
            else
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /** Puts the text into the screen's input: in its place, or at the cursor. */
    protected void insertText(String text, boolean overwrite)
    {
    }

    /** Sends a chat line or command, and keeps it in the chat history. */
    public void sendMessage(String msg)
    {
        this.sendMessage(msg, true);
    }

    public void sendMessage(String msg, boolean addToChat)
    {
        if (addToChat)
        {
            this.mc.ingameGUI.getChatHud().addToSentMessages(msg);
        }

        this.mc.player.sendSignText(msg);
    }
}

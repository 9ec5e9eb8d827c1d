package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * The chat lines at the bottom left of the HUD. New lines fade out after ten seconds unless the
 * chat screen is open, which shows the whole history and lets it scroll. Lines are drawn upwards
 * from the point the HUD translates to, each line 9 px high, with the text 2 px in.
 */
public class ChatHud extends GuiComponent
{
    private static final int LINE_HEIGHT = 9;
    /** How many messages are kept. */
    private static final int MAX_LINES = 100;
    private final Minecraft mc;
    /** What the player sent, oldest first, for the chat screen's history. */
    private final List<String> sentMessages = Lists.<String>newArrayList();
    /** Each message as received, newest first. */
    private final List<Line> messages = Lists.<Line>newArrayList();
    /** The messages wrapped to the chat's width, newest first. */
    private final List<Line> drawnLines = Lists.<Line>newArrayList();
    private int scrollPos;
    private boolean isScrolled;

    public ChatHud(Minecraft mc)
    {
        this.mc = mc;
    }

    /** Draws the chat for the given HUD tick count. */
    public void drawChat(int ticks)
    {
        // 2 hides the chat.
        if (this.mc.gameSettings.chatVisibility == 2)
        {
            return;
        }

        boolean open = this.isChatOpen();
        int visible = this.getVisibleLineCount();
        int width = this.getChatWidth();
        float opacity = this.mc.gameSettings.musicVolume * 0.9F + 0.1F;

        for (int i = 0; i + this.scrollPos < this.drawnLines.size() && i < visible; ++i)
        {
            Line line = this.drawnLines.get(i + this.scrollPos);
            int age = ticks - line.updateCounter;

            if (!open && age >= 200)
            {
                continue;
            }

            // A closed chat fades a line out over its last second.
            double fade = open ? 1.0D : MathHelper.clamp((1.0D - age / 200.0D) * 10.0D, 0.0D, 1.0D);
            int alpha = (int)(255.0D * fade * fade * opacity);

            if (alpha > 3)
            {
                int y = -i * LINE_HEIGHT;
                drawRect(0, y - LINE_HEIGHT, width + 4, y, alpha / 2 << 24);
                GlStateCache.enableBlend();
                this.mc.fontRenderer.drawStringWithShadow(line.text, 2.0F, (float)(y - 8), 16777215 + (alpha << 24));
            }
        }

        if (open && this.drawnLines.size() > visible)
        {
            // A scroll bar at the left shows where the visible lines sit in the history.
            int total = this.drawnLines.size() * LINE_HEIGHT;
            int shown = visible * LINE_HEIGHT;
            int barTop = this.scrollPos * shown / this.drawnLines.size();
            int barHeight = shown * shown / total;
            drawRect(0, -barTop, 2, -barTop - barHeight, 0x80CCCCCC);
        }
    }

    private boolean isChatOpen()
    {
        return this.mc.currentScreen instanceof GuiChat;
    }

    /** The chat's width in scaled pixels. */
    private int getChatWidth()
    {
        return ChatLayout.computeHeight(this.mc.gameSettings.soundScaleFactor);
    }

    /** How many lines the chat shows: more while the chat screen is open. */
    public int getVisibleLineCount()
    {
        return ChatLayout.computeWidth(this.isChatOpen() ? this.mc.gameSettings.chatOpacity : this.mc.gameSettings.soundScale) / LINE_HEIGHT;
    }

    public void printChatMessage(TextComponent component)
    {
        this.addMessage(component, 0);
    }

    public void addMessage(String text)
    {
        this.addMessage(new TextNode(text));
    }

    public void addMessage(TextComponent component)
    {
        this.addMessage(component, 0);
    }

    /**
     * Adds a message. A message with an id other than 0 replaces the earlier ones of that id, so
     * a line can be updated in place.
     */
    public void addMessage(TextComponent component, int id)
    {
        this.addMessage(component, id, this.mc.ingameGUI.getTicks(), false);
    }

    private void addMessage(TextComponent component, int id, int updateCounter, boolean rebuilding)
    {
        if (id != 0 && !rebuilding)
        {
            this.deleteMessage(id);
        }

        List<String> wrapped = this.mc.fontRenderer.splitLines(component.getFormattedText(), this.getChatWidth());
        int start = 0;

        for (String text : wrapped)
        {
            // Lines stuck to the newest keep their place while the player scrolls back.
            if (this.isScrolled && this.scrollPos > 0)
            {
                ++this.scrollPos;
            }

            this.drawnLines.add(0, new Line(updateCounter, component, id, text, start));
            start += stripFormatting(text).length();
        }

        while (this.drawnLines.size() > MAX_LINES)
        {
            this.drawnLines.remove(this.drawnLines.size() - 1);
        }

        if (!rebuilding)
        {
            this.messages.add(0, new Line(updateCounter, component, id, null, 0));

            while (this.messages.size() > MAX_LINES)
            {
                this.messages.remove(this.messages.size() - 1);
            }
        }
    }

    private void deleteMessage(int id)
    {
        for (List<Line> list : Lists.newArrayList(this.drawnLines, this.messages))
        {
            Iterator<Line> iterator = list.iterator();

            while (iterator.hasNext())
            {
                if (iterator.next().id == id)
                {
                    iterator.remove();
                }
            }
        }
    }

    /** Wraps every message again, such as after the chat's settings change. */
    public void rebuildChat()
    {
        this.drawnLines.clear();
        this.resetScroll();

        for (int i = this.messages.size() - 1; i >= 0; --i)
        {
            Line message = this.messages.get(i);
            this.addMessage(message.component, message.id, message.updateCounter, true);
        }
    }

    public List<String> getHistory()
    {
        return this.sentMessages;
    }

    /** Keeps a sent line for the history, unless it repeats the last one. */
    public void addToSentMessages(String message)
    {
        if (this.sentMessages.isEmpty() || !this.sentMessages.get(this.sentMessages.size() - 1).equals(message))
        {
            this.sentMessages.add(message);
        }
    }

    public void resetScroll()
    {
        this.scrollPos = 0;
        this.isScrolled = false;
    }

    /** Scrolls back through the history by the number of lines, or forward for a negative one. */
    public void scrollChat(int amount)
    {
        this.scrollPos += amount;
        int max = this.drawnLines.size() - this.getVisibleLineCount();

        if (this.scrollPos > max)
        {
            this.scrollPos = max;
        }

        if (this.scrollPos <= 0)
        {
            this.scrollPos = 0;
            this.isScrolled = false;
        }
        else
        {
            this.isScrolled = true;
        }
    }

    /**
     * The part of a message under a point given in window pixels from the bottom left, or null.
     * Only the open chat answers.
     */
    public TextComponent getChatLineAt(int mouseX, int mouseY)
    {
        if (!this.isChatOpen())
        {
            return null;
        }

        int scale = new ScaledResolution(this.mc).getScaleFactor();
        // The HUD draws the chat 48 px above the bottom, where its lowest line ends.
        int x = mouseX / scale - 2;
        int y = mouseY / scale - 48;

        if (x < 0 || y < 0 || x > this.getChatWidth())
        {
            return null;
        }

        int index = y / LINE_HEIGHT + this.scrollPos;

        if (y / LINE_HEIGHT >= this.getVisibleLineCount() || index >= this.drawnLines.size())
        {
            return null;
        }

        Line line = this.drawnLines.get(index);
        String plain = stripFormatting(line.text);
        int charIndex = line.start + this.mc.fontRenderer.trimToWidth(plain, x).length();

        if (charIndex >= line.start + plain.length())
        {
            return null;
        }

        int offset = 0;

        for (TextComponent part : line.component)
        {
            offset += stripFormatting(part.getText()).length();

            if (offset > charIndex)
            {
                return part;
            }
        }

        return null;
    }

    /** The text without its format codes, each a section sign and the character after it. */
    private static String stripFormatting(String text)
    {
        return text.replaceAll("\u00a7.", "");
    }

    /** A message, or one wrapped line of it, with the HUD tick it arrived on. */
    private static class Line
    {
        final int updateCounter;
        final TextComponent component;
        final int id;
        final String text;
        /** Where the line starts in the message's text without format codes. */
        final int start;

        Line(int updateCounter, TextComponent component, int id, String text, int start)
        {
            this.updateCounter = updateCounter;
            this.component = component;
            this.id = id;
            this.text = text;
            this.start = start;
        }
    }
}

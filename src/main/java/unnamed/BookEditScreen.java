/*
 * Shows a book item's pages, either read-only or editable, and lets the player type page text, add
 * pages, and sign the book with a title. The constructor takes copy() of the stored page list.
 * Edits change only that list until saveBook writes it back onto the held stack and sends the
 * stack in a plugin message packet. keyTyped routes keys to title or page editing depending on the
 * signing flag. actionPerformed handles button ids 0 to 5 and then calls updateButtons to refresh
 * visibility. initGui must run before either of them, because updateButtons dereferences the
 * button fields it creates.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonParseException;

import io.netty.buffer.Unpooled;

import java.util.List;

import org.lwjgl.input.Keyboard;

public class BookEditScreen extends Screen
{
    /**
     * The book stack being shown; saveBook writes pages, author and title onto it and may swap its
     * item to the written book.
     */
    private final ItemStack heldItem;
    /**
     * Player whose getName() is shown as author while signing and stored as the author tag on
     * signing.
     */
    private final EntityPlayer session;
    /**
     * The finalize, cancel-sign and sign buttons are only created for editable books;
     * updateButtons only touches them in that case.
     */
    private GuiButton finalizeButton;
    private GuiButton doneButton;
    private GuiButton cancelSignButton;
    private GuiButton signButton;
    /**
     * Smoothed size used to scale the whole screen when the overlay setting is on; it is recreated
     * at zero size on every initGui.
     */
    private SmoothPosition2 bookModel;

    /** Update ticks since the gui was opened */
    private int updateCounter;

    /** Whether the signing controls are shown */
    private boolean signing;
    /**
     * Zero-based index of the shown page, kept within 0 to pageCount - 1 by the button handlers
     * and by page click events.
     */
    private int currentPage;
    /**
     * Stays null for a read-only book without stored pages, so every reader checks for null first.
     */
    private ListTag pages;

    /** Whether the book can be edited. */
    private final boolean editable;
    /**
     * Set by page edits, title typing and addPage; saveBook sends nothing unless this is true.
     */
    private boolean modified;

    /** The book title string. */
    private String title = StringTableQ.strings[0x2a15 & 0xd7];
    /**
     * Width of the book image, used to centre it; on a 400-pixel screen the left edge is (400 -
     * 192) / 2 = 104.
     */
    private final int bookWidth = 192;
    /**
     * Shared with PageTurnButton, which draws its arrows from rows below the book image in the
     * same texture.
     */
    static final ResourceLocation bookTexture = new ResourceLocation(StringTable4.strings[0xeb2 & 0x43f2]);

    /** The book height (in pixels). */
    private final int bookImageHeight = 192;
    private int lastPageRendered = -1; // Next time the book is rendered, assume the page is changed
    /**
     * Wrapped lines of the parsed page. Null means drawScreen draws the raw page text and
     * getComponentAt finds nothing to hover or click.
     */
    private List<TextComponent> cachedPageComponents;

    /** Number of pages in the book */
    private int pageCount = 1;
    private PageTurnButton nextPageButton;
    private PageTurnButton previousPageButton;

    public BookEditScreen(EntityPlayer player, ItemStack stack, boolean editable)
    {
        this.session = player;
        this.heldItem = stack;
        this.editable = editable;

        if (stack.hasTagCompound())
        {
            // Reads the page list from the item's tag; for a stack without a tag, pages stays null
            // here.
            this.pages = stack.getTagCompound().getTagList(MessageKeys.strings[~0x1d07 & 0x2bd], 8);

            if (this.pages != null)
            {
                this.pages = (ListTag)this.pages.copy();
                this.pageCount = this.pages.size();

                // An empty stored list still reports one page, so the counter reads page 1 of 1.
                if (this.pageCount < 1)
                {
                    this.pageCount = 1;
                }
            }
        }

        // An editable book with no stored pages starts with a single page; a read-only one keeps
        // pages null.
        if (this.pages == null && editable)
        {
            this.pages = new ListTag();
            this.pages.add(new StringTag(StringTableQ.strings[0x31f & ~0x7bea]));
            this.pageCount = 1;
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        super.keyTyped(typedChar, keyCode);

        // Read-only books get no typing beyond what super does; while signing, keys edit the title
        // instead of the page.
        if (this.editable)
        {
            if (this.signing)
            {
                this.typeInTitle(typedChar, keyCode);
            }
            else
            {
                this.typeInPage(typedChar, keyCode);
            }
        }
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    private void updateButtons()
    {
        // The next arrow also shows on the last page of an editable book, since pressing it there
        // appends a page.
        this.nextPageButton.visible = !this.signing && (this.currentPage < this.pageCount - 1 || this.editable);
        this.previousPageButton.visible = !this.signing && this.currentPage > 0;
        this.doneButton.visible = !this.editable || !this.signing;

        if (this.editable)
        {
            this.signButton.visible = !this.signing;
            this.cancelSignButton.visible = this.signing;
            this.finalizeButton.visible = this.signing;
            // Finalize is enabled only when the trimmed title has characters, so a title of only
            // spaces cannot be finalized with this button.
            this.finalizeButton.enabled = this.title.trim().length() > 0;
        }
    }

    private void typeInPage(char typedChar, int keyCode)
    {
        // Pasted text goes through insertText, so it obeys the same height and length limits as
        // typed text.
        if (Screen.isPasteKey(keyCode))
        {
            this.insertText(Screen.getClipboardString());
        }
        else
        {
            switch (keyCode)
            {
                case 14: // Backspace
                    String s = this.getCurrentPageText();

                    if (s.length() > 0)
                    {
                        // Backspace drops the last character of the current page and does nothing
                        // on an empty page.
                        this.setPageText(s.substring(0, s.length() - 1));
                    }

                    return;

                case 28: // Enter
                case 156: // Numpad enter
                    // Enter inserts a fixed string through insertText, so it can be rejected when
                    // the page is full.
                    this.insertText(StringTableQ.strings[0x4f9 & 0x3265]);
                    return;

                default:
                    if (AllowedCharacters.isAllowedCharacter(typedChar))
                    {
                        this.insertText(Character.toString(typedChar));
                    }

                    break;
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        if (OverlayModule.instance.afterSetting.isEnabled())
        {
            // The translation and scale keep the screen centred at the smoothed size. With width
            // 400 and smooth width 200, x shifts by 400/2 - 200/2 = 100 and scales by 200/400 =
            // 0.5.
            this.bookModel.update(this.width, height, 8.0D);
            GlStateCache.translate3d(
            this.width / 2 - (this.bookModel.getSmoothX() / 2.0f),
            this.height / 2 - (this.bookModel.getSmoothY() / 2.0f), 0.0D);
            GlStateCache.scale3f(this.bookModel.getSmoothX() / this.width, this.bookModel.getSmoothY() / height, 1.0f);
        }

        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(bookTexture);
        // i is the book's left edge and b0 its fixed top offset; all text positions below are
        // relative to these.
        int i = (this.width - this.bookWidth) / 2;
        byte b0 = 2;
        this.drawTexturedModalRect(i, b0, 0, 0, this.bookWidth, this.bookImageHeight);
        String s1;

        if (this.signing)
        {
            s1 = this.title;

            if (this.editable)
            {
                // The cursor blinks every 6 update ticks: ticks 0 to 5 append the visible cursor,
                // 6 to 11 the hidden one.
                if (this.updateCounter / 6 % 2 == 0)
                {
                    s1 = s1 + StringTableQ.strings[0x35 & 0x6115]
                    + ActionTarget.CURSOR_VISIBLE + StringTable.strings[~0x7dd1 & 0x54ae];
                }
                else
                {
                    s1 = s1 + StringTableQ.strings[~0x57ea & 0x155]
                    + ActionTarget.CURSOR_HIDDEN + StringTable.strings[0x54ee & 0x83e];
                }
            }

            String s2 = I18n2.translate(StringTable4.strings[~0x7550 & 0x16af]);
            int k = this.fontRenderer.getStringWidth(s2);
            // Centres each line in the 116-pixel text column that starts 36 pixels into the book,
            // at x = i + 36 + (116 - width) / 2.
            this.fontRenderer.drawString(s2, i + 36 + (116 - k) / 2, b0 + 16 + 16, 0);
            int j = this.fontRenderer.getStringWidth(s1);
            this.fontRenderer.drawString(s1, i + 36 + (116 - j) / 2, b0 + 48, 0);
            String s3 = I18n2.translate(MessageKeys.strings[0xab5 & ~0x2d0a], this.session.getName());
            int l = this.fontRenderer.getStringWidth(s3);
            this.fontRenderer.drawString(ActionTarget.AUTHOR_FORMAT + s3, i + 36 + (116 - l) / 2, b0 + 48 + 10, 0);
            String s4 = I18n2.translate(StringTable4.strings[~0x3d47 & 0x23f2]);
            this.fontRenderer.drawSplitString(s4, i + 36, b0 + 80, 116, 0);
        }
        else
        {
            s1 = I18n2.translate(StringTable3.strings[0x54ff & ~0x5701], this.currentPage + 1, this.pageCount);
            String s5 = StringTableQ.strings[0x1695 & ~0x37ca];

            // Bounds check, because pages can be null or shorter than the current index for a
            // read-only book.
            if (this.pages != null && this.currentPage >= 0 && this.currentPage < this.pages.size())
            {
                s5 = this.pages.getString(this.currentPage);
            }

            if (this.editable)
            {
                // With bidirectional text enabled, a fixed suffix is appended instead of the
                // blinking cursor.
                if (this.fontRenderer.isBidiEnabled())
                {
                    s5 = s5 + StringTable.strings[~0x6310 & 0x2e];
                }
                else if (this.updateCounter / 6 % 2 == 0)
                {
                    s5 = s5 + StringTableQ.strings[0x75 & 0x171f] + ActionTarget.CURSOR_VISIBLE + StringTable.strings[0x7e & 0x2baf];
                }
                else
                {
                    s5 = s5 + StringTableQ.strings[0x35 & ~0x5faa] + ActionTarget.CURSOR_HIDDEN + StringTable.strings[0x5cae & 0x2e];
                }
            }
            else if (this.lastPageRendered != this.currentPage)
            {
                // If the tag fails isValidBook, the cache holds a single error line instead of the
                // page.
                if (ItemWrittenBook.isValidBook(this.heldItem.getTagCompound()))
                {
                    try
                    {
                        TextComponent itextcomponent = ComponentJson.fromJson(s5);
                        // The page text is parsed as a JSON text component and wrapped to 116
                        // pixels; a parse failure or a null result leaves the cache null, so the
                        // raw text is drawn instead.
                        this.cachedPageComponents = itextcomponent != null ? TextWrapper.wrapLines(itextcomponent, 116, this.fontRenderer, true, true) : null;
                    }
                    catch (JsonParseException jsonparseexception)
                    {
                        this.cachedPageComponents = null;
                    }
                }
                else
                {
                    this.cachedPageComponents = Lists.newArrayList(new ItemMinecartNamed(ActionTarget.ERROR_FORMAT + StringTable4.strings[0x2ab1 & 0x12bf]));
                }

                this.lastPageRendered = this.currentPage;
            }

            int i1 = this.fontRenderer.getStringWidth(s1);
            // Right-aligns the page counter so it ends 44 pixels before the book's right edge.
            this.fontRenderer.drawString(s1, i - i1 + this.bookWidth - 44, b0 + 16, 0);

            if (this.cachedPageComponents == null)
            {
                this.fontRenderer.drawSplitString(s5, i + 36, b0 + 16 + 16, 116, 0);
            }
            else
            {
                // Only as many lines as fit in 128 pixels are drawn; with a 9-pixel font that is
                // 128 / 9 = 14 lines.
                int j1 = Math.min(128 / this.fontRenderer.fontHeight, this.cachedPageComponents.size());

                for (int k1 = 0; k1 < j1; ++k1)
                {
                    TextComponent itextcomponent2 = this.cachedPageComponents.get(k1);
                    this.fontRenderer.drawString(itextcomponent2.getUnformattedText(), i + 36, b0 + 16 + 16 + k1 * this.fontRenderer.fontHeight, 0);
                }

                TextComponent itextcomponent3 = this.getComponentAt(mouseX, mouseY);

                if (itextcomponent3 != null)
                {
                    this.renderComponentHoverEffect(itextcomponent3, mouseX, mouseY);
                }
            }
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    private void saveBook(boolean sign)
    {
        if (this.editable && this.modified && this.pages != null)
        {
            // Trims trailing empty pages but always keeps at least one page.
            while (this.pages.size() > 1 && this.pages.getString(this.pages.size() - 1).length() == 0)
            {
                this.pages.remove(this.pages.size() - 1);
            }

            if (this.heldItem.hasTagCompound())
            {
                this.heldItem.getTagCompound().setTag(MessageKeys.strings[0x23b8 & 0x6bc], this.pages);
            }
            else
            {
                this.heldItem.setTag(MessageKeys.strings[0x22bd & 0xfba], this.pages);
            }

            // s names the plugin channel; signing switches it to a second channel name.
            String s = StringTable4.strings[~0x5542 & 0x56ef];

            if (sign)
            {
                s = StringTable4.strings[0x2ae & ~0x7d51];
                this.heldItem.setTag(MessageKeys.strings[0xbb6 & ~0x2d02], new StringTag(this.session.getName()));
                this.heldItem.setTag(MessageKeys.strings[0x22f3 & 0x3b3], new StringTag(this.title.trim()));

                // When signing, each page's plain text is wrapped in a text component and replaced
                // by its JSON form, matching what drawScreen parses for read-only books.
                for (int i = 0; i < this.pages.size(); ++i)
                {
                    String s1 = this.pages.getString(i);
                    TextComponent itextcomponent = new ItemMinecartNamed(s1);
                    s1 = ComponentJson.toJson(itextcomponent);
                    this.pages.set(i, new StringTag(s1));
                }

                this.heldItem.setItem(Items.writtenBook);
            }

            // The whole stack, with the new pages and any author, title and item change, is
            // serialized into the packet payload.
            PacketBuffer packetbuffer = new PacketBuffer(Unpooled.buffer());
            packetbuffer.writeItemStack(this.heldItem);
            this.minecraft.getNetHandler().sendPacket(new PluginMessagePacket(s, packetbuffer));
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        if (mouseButton == 0)
        {
            // A left click first tries the page component under the mouse; the buttons only see
            // the click when that component is not handled.
            TextComponent component = this.getComponentAt(mouseX, mouseY);

            if (this.handleComponentClick(component))
            {
                return;
            }
        }

        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    private void addPage()
    {
        // Pages are capped at 50; at the cap nothing is added and modified stays unchanged.
        if (this.pages != null && this.pages.size() < 50)
        {
            this.pages.add(new StringTag(StringTableQ.strings[0x395 & 0x207f]));
            ++this.pageCount;
            this.modified = true;
        }
    }

    @Override
    protected void actionPerformed(GuiButton button)
    {
        if (button.enabled)
        {
            if (button.id == 0)
            {
                // Done closes the screen and then saves without signing.
                this.minecraft.displayGuiScreen((Screen) null);
                this.saveBook(false);
            }
            else if (button.id == 3 && this.editable)
            {
                this.signing = true;
            }
            else if (button.id == 1)
            {
                if (this.currentPage < this.pageCount - 1)
                {
                    ++this.currentPage;
                }
                else if (this.editable)
                {
                    // On the last page of an editable book, next appends a page and moves to it;
                    // at the 50-page cap pageCount does not grow, so currentPage stays.
                    this.addPage();

                    if (this.currentPage < this.pageCount - 1)
                    {
                        ++this.currentPage;
                    }
                }
            }
            else if (button.id == 2)
            {
                if (this.currentPage > 0)
                {
                    --this.currentPage;
                }
            }
            else if (button.id == 5 && this.signing)
            {
                // Finalize saves with signing and then closes; it only reacts while the signing
                // controls are shown.
                this.saveBook(true);
                this.minecraft.displayGuiScreen((Screen) null);
            }
            else if (button.id == 4 && this.signing)
            {
                this.signing = false;
            }

            this.updateButtons();
        }
    }

    @Override
    protected boolean handleComponentClick(TextComponent component)
    {
        // A null component or a style without a click event reports the click as unhandled.
        TypedName clickevent = component == null ? null : component.getStyle().getClickEvent();

        if (clickevent == null)
        {
            return false;
        }
        else if (clickevent.getCategory() == Position.PAGE)
        {
            String s = clickevent.getName();

            try
            {
                // Page events carry a 1-based page number, so "3" selects index 2. Out-of-range
                // values, the current page, or text that fails to parse all return false.
                int i = Integer.parseInt(s) - 1;

                if (i >= 0 && i < this.pageCount && i != this.currentPage)
                {
                    this.currentPage = i;
                    this.updateButtons();
                    return true;
                }
            }
            catch (Throwable ignored)
            {
                ;
            }

            return false;
        }
        else
        {
            // Other click events go to super; a handled ACTION event also closes this screen.
            boolean flag = super.handleComponentClick(component);

            if (flag && clickevent.getCategory() == Position.ACTION)
            {
                this.minecraft.displayGuiScreen((Screen) null);
            }

            return flag;
        }
    }

    private String getCurrentPageText()
    {
        // Falls back to a fixed string when there is no list or no page at the current index, so
        // callers never get null.
        return this.pages != null && this.currentPage >= 0 && this.currentPage < this.pages.size() ? this.pages.getString(this.currentPage) : StringTableQ.strings[0x1795 & 0x4815];
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void updateScreen()
    {
        super.updateScreen();
        // Drives the cursor blink timing in drawScreen.
        ++this.updateCounter;
    }

    private void setPageText(String text)
    {
        // Writes are silently dropped when there is no valid current page; a successful write
        // marks the book modified.
        if (this.pages != null && this.currentPage >= 0 && this.currentPage < this.pages.size())
        {
            this.pages.set(this.currentPage, new StringTag(text));
            this.modified = true;
        }
    }

    private void typeInTitle(char typedChar, int keyCode)
    {
        switch (keyCode)
        {
            case 14: // Backspace
                if (!this.title.isEmpty())
                {
                    this.title = this.title.substring(0, this.title.length() - 1);
                    this.updateButtons();
                }

                return;

            case 28: // Enter
            case 156: // Numpad enter
                // Enter signs and closes only when the title has at least one character; otherwise
                // it is ignored.
                if (!this.title.isEmpty())
                {
                    this.saveBook(true);
                    this.minecraft.displayGuiScreen((Screen) null);
                }

                return;

            default:
                // Titles are limited to 16 allowed characters; each accepted character refreshes
                // the finalize button state.
                if (this.title.length() < 16 && AllowedCharacters.isAllowedCharacter(typedChar))
                {
                    this.title = this.title + Character.toString(typedChar);
                    this.updateButtons();
                    this.modified = true;
                }
        }
    }

    public TextComponent getComponentAt(int mouseX, int mouseY)
    {
        if (this.cachedPageComponents == null)
        {
            return null;
        }
        else
        {
            // Converts the mouse position to coordinates inside the text column, whose origin is
            // 36 pixels into the book and 2 + 16 + 16 = 34 pixels down.
            int i = mouseX - (this.width - this.bookWidth) / 2 - 36;
            int j = mouseY - 2 - 16 - 16;

            if (i >= 0 && j >= 0)
            {
                int k = Math.min(128 / this.fontRenderer.fontHeight, this.cachedPageComponents.size());

                if (i <= 116 && j < this.minecraft.fontRenderer.fontHeight * k + k)
                {
                    // Row = y / font height; with a 9-pixel font, j = 20 picks row 2.
                    int l = j / this.minecraft.fontRenderer.fontHeight;

                    if (l >= 0 && l < this.cachedPageComponents.size())
                    {
                        TextComponent itextcomponent = this.cachedPageComponents.get(l);
                        int i1 = 0;

                        // Walks the parts of the row, adding up the widths of ItemMinecartNamed
                        // raw text. It returns the first part whose running total passes the mouse
                        // x; other component types add no width.
                        for (TextComponent itextcomponent1 : itextcomponent)
                        {
                            if (itextcomponent1 instanceof ItemMinecartNamed)
                            {
                                i1 += this.minecraft.fontRenderer.getStringWidth(((ItemMinecartNamed)itextcomponent1).getRawText());

                                if (i1 > i)
                                {
                                    return itextcomponent1;
                                }
                            }
                        }
                    }

                    return null;
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
    }

    private void insertText(String text)
    {
        String s = this.getCurrentPageText();
        String s1 = s + text;
        // Measures the wrapped height of the result plus the cursor suffix at 118 pixels wide, so
        // the cursor still fits on the page.
        int i = this.fontRenderer.getWrappedHeight(s1 + StringTableQ.strings[0x19d & 0x1015] + ActionTarget.CURSOR_VISIBLE + StringTable.strings[0x123e & 0xcae], 118);

        // Text is accepted only if the page stays within 128 pixels high and under 256 characters;
        // otherwise the whole insert is dropped.
        if (i <= 128 && s1.length() < 256)
        {
            this.setPageText(s1);
        }
    }

    @Override
    public void initGui()
    {
        // Buttons are rebuilt from scratch on every init, for example after a resize.
        this.buttons.clear();
        Keyboard.enableRepeatEvents(true);

        if (this.editable)
        {
            this.buttons.add(this.signButton = new GuiButton(3, this.width / 2 - 100, 4 + this.bookImageHeight, 98, 20, I18n2.translate(StringTable4.strings[~0x3c54 & 0x12ab])));
            this.buttons.add(this.doneButton = new GuiButton(0, this.width / 2 + 2, 4 + this.bookImageHeight, 98, 20, I18n2.translate(StringTableQ.strings[~0x3b83 & 0x1bfc])));
            // Finalize and cancel share the positions of sign and done; updateButtons shows only
            // one pair at a time.
            this.buttons.add(this.finalizeButton = new GuiButton(5, this.width / 2 - 100, 4 + this.bookImageHeight, 98, 20, I18n2.translate(StringTable4.strings[0x4eae & 0x12ac])));
            this.buttons.add(this.cancelSignButton = new GuiButton(4, this.width / 2 + 2, 4 + this.bookImageHeight, 98, 20, I18n2.translate(StringTableQ.strings[~0x5fa4 & 0x405d])));
        }
        else
        {
            // A read-only book gets a single 200-pixel done button with the same id 0.
            this.buttons.add(this.doneButton = new GuiButton(0, this.width / 2 - 100, 4 + this.bookImageHeight, 200, 20, I18n2.translate(StringTableQ.strings[~0x1e03 & 0x27f])));
        }

        int k = (this.width - this.bookWidth) / 2;
        byte b0 = 2;
        // Both page arrows sit 154 pixels below the book's top offset, with next on the right and
        // previous on the left.
        this.buttons.add(this.nextPageButton = new PageTurnButton(1, k + 120, b0 + 154, true));
        this.buttons.add(this.previousPageButton = new PageTurnButton(2, k + 38, b0 + 154, false));
        this.updateButtons();
        this.bookModel = new SmoothPosition2(0.0f, 0.0f);
    }
}

/*
 * Draws a vertically scrolling list of fixed-height rows inside the band from top to bottom, and
 * turns mouse drags, wheel notches and step buttons into scroll movement. render stores the mouse
 * position, draws the rows through drawEntries and the drawEntry/drawSlot hooks, paints the fades
 * and scrollbar, and ends by calling handleMouse so input is read once per frame. The wheel,
 * scrollBy and the step buttons only add to scrollVelocity and start the ScrollAnimation, whose
 * per-tick callback moves scrollAmount, slows the velocity and eases any overscroll back into
 * 0..getMaxScroll(). Subclasses supply the row count, drawing, selection and click handling by
 * overriding one name in each delegation chain.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class ScrollList
{
    protected boolean clickable = true;

    /**
     * Size of the main area
     */
    protected int left;
    /**
     * top and bottom are the screen y range the rows show in; clipping, getMaxScroll, the
     * scrollbar and isMouseOver all measure from them.
     */
    protected int top;
    protected int width;
    /**
     * right is kept equal to left + width by setBounds and setLeft, and isMouseOver uses it as the
     * hit-test edge.
     */
    protected int right;
    protected int height;
    public int bottom;
    /**
     * The height in pixels of each entry
     */
    protected final int entryHeight;
    /**
     * The y offset this list's entries are from the top.
     * Used for containers who have a header of sort.
     */
    protected int listOffset;
    /**
     * The currently amount this list is scrolled from the top
     */
    public float scrollAmount;
    /**
     * Keeps track of the mouse's y coordinate over time, using the scroll wheel or bar will alter this value to scroll the list up or down.
     */
    protected int pressedY = -2;
    /**
     * A multiplier applied to the rate the scrollbar is moved when the user drags on it, based on the ratio of the scroll-able area to the number of rows visible at once.
     */
    protected float dragScale;
    protected final boolean enabled = true;
    /**
     * The Minecraft instance this list is associated with for rendering purposes.
     */
    protected final Minecraft mc;
    /** The same game as mc, for the lists that name it so. */
    protected final Minecraft game;
    /**
     * When true, drawEntries marks rows for which isSelected returns true.
     */
    protected boolean highlight = true;
    /**
     * Momentum animation; its tick callback, built in the constructor, is the only code that
     * applies scrollVelocity.
     */
    protected ScrollAnimation scroller;
    /**
     * A second click on the same row index within 250 ms of lastClickTime is reported as a double
     * click.
     */
    protected int lastClickIndex = -1;
    protected long lastClickTime;
    /**
     * Only gates starting a press in handleMouse; wheel input and the step buttons still scroll a
     * disabled list.
     */
    private boolean enabledFlag = true;
    /**
     * Set by setScrollbar; when true, render calls drawOverlay with the rows' origin.
     */
    protected boolean hasScrollbar;
    /**
     * Pending momentum; positive values push scrollAmount up, which moves the content up and shows
     * later rows.
     */
    private double scrollVelocity = 0;
    /**
     * Ids of the GuiButtons that onButtonClick treats as step-up and step-down.
     */
    protected int decreaseId;
    protected int increaseId;
    /**
     * One hover/selection animation per row index, created the first time a row is drawn in smooth
     * mode; entries are only ever added.
     */
    protected final Map<Integer, Animation> hoverStates;
    /**
     * Last mouse position passed to render; handleMouse, handleMouseWheel and isMouseOver read
     * these, so they hold the previous frame's values until render runs.
     */
    protected int mouseX;
    protected int mouseY;

    /**
     * Called before clipping is set up, only when hasScrollbar is true.
     */
    protected void drawOverlay(int x, int y, BufferHolder holder)
    {
    } //Draws any overlay

    // Lists were written against several names for the same hooks: each of these calls the next
    // name, and a subclass overrides whichever one it knows.
    protected void refresh()
    {
        // render calls refresh at the start of every frame, and it falls through to drawBackground
        // unless a subclass overrides a step.
        this.cleanup();
    }

    protected void cleanup()
    {
        this.drawBackground();
    }

    /** Draws behind the rows; nothing here. */
    protected void drawBackground()
    {
    }

    /**
     * Falls through to getItemCount, which returns 0, so a list that overrides none of these names
     * has no rows.
     */
    protected int getEntryCount()
    {
        return this.getSize();
    }

    protected int getSize()
    {
        return this.getSlotCount();
    }

    protected int getSlotCount()
    {
        return this.getRowCount();
    }

    protected int getRowCount()
    {
        return this.getItemCount();
    }

    /** The number of rows; a list overrides this or one of the names above. */
    protected int getItemCount()
    {
        return 0;
    }

    /**
     * l is the row height minus 4, as drawEntries passes it.
     */
    protected void drawEntry(int index, int x, int y, int l, int mX, int mY)
    {
        this.drawSlot(index, x, y, l, mX, mY);
    }

    protected void drawSlot(int index, int x, int y, int l, int mX, int mY)
    {
    }

    /**
     * Decides which rows get the highlight lines or box in drawEntries.
     */
    protected abstract boolean isSelected(int index);

    /**
     * Called from handleMouse only for presses that land on an existing row.
     */
    protected void onEntryClick(int index, boolean doubleClick, int mX, int mY)
    {
        this.elementClicked(index, doubleClick, mX, mY);
    }

    protected void elementClicked(int index, boolean doubleClick, int mX, int mY)
    {
    }

    public ScrollList(Minecraft mc, int width, int height, int top, int bottom, int entryHeight)
    {
        this.mc = mc;
        this.game = mc;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.entryHeight = entryHeight;
        this.left = 0;
        this.right = width;
        this.hoverStates = new HashMap<>();
        // Per tick, velocity is applied as velocity * 0.3 / 16 pixels; a velocity of 16 moves 0.3
        // px on the first tick.
        this.scroller = new ScrollAnimation(mc.client, () ->
        {
            // Stops the animation once momentum is spent and the list rests inside its bounds.
            if (scrollVelocity == 0 && scrollAmount >= 0 && scrollAmount <= getMaxScroll())
            {
                scroller.stop();
                return;
            }

            double normalize = (scrollVelocity * (0.3) / (16));

            if (scrollVelocity != 0)
            {
                scrollAmount += normalize;

                // Momentum decays 1.25% per tick inside the bounds and 2.5% while overscrolled, so
                // a push past an end dies twice as fast; 16 becomes 15.8 after one in-range tick.
                scrollVelocity -= (scrollVelocity * (scrollAmount >= 0 && scrollAmount <= getMaxScroll() ? 0.0125 : 0.025));

                // Tiny residual velocities are zeroed so the stop condition above can be met.
                if (Math.abs(scrollVelocity) < 0.1)
                {
                    scrollVelocity = 0;
                }
            }

            // With no momentum left, a top overscroll closes 20% of its gap each tick, for example
            // -10, -8, -6.4, and Math.min keeps it from crossing 0.
            if (scrollAmount < 0 && scrollVelocity == 0)
            {
                scrollAmount = Math.min(scrollAmount + (0 - scrollAmount) * 0.2f, 0);

                // Snaps to 0 inside the last 0.1 px, since the 20% steps would otherwise only
                // approach it.
                if (scrollAmount > -0.1f && scrollAmount < 0)
                {
                    scrollAmount = 0;
                }
            }
            else if (scrollAmount > getMaxScroll() && scrollVelocity == 0)
            {
                // Same easing at the bottom end: each tick removes 20% of the distance past
                // getMaxScroll(), never going below it, then snaps within 0.1 px.
                scrollAmount = Math.max(scrollAmount - (scrollAmount - (getMaxScroll())) * 0.2f, getMaxScroll());

                if (scrollAmount > getMaxScroll() && scrollAmount < getMaxScroll() + 0.1)
                {
                    scrollAmount = getMaxScroll();
                }
            }
        });
    }

    /**
     * Sets the size of the area and the top and bottom bounds of the list.
     */
    public void setBounds(int width, int height, int top, int bottom)
    {
        // Resets left to 0 and right to width, so setLeft must be called again after this if the
        // list is offset.
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.left = 0;
        this.right = width;
    }

    /**
     * Uses the current width, so call this after setBounds.
     */
    public void setLeft(int left)
    {
        this.left = left;
        this.right = left + width;
    }

    /**
     * Sets the enabled/disabled status for this list box.
     */
    public void setEnabled(boolean enabled)
    {
        this.enabledFlag = enabled;
    }

    public boolean isEnabled()
    {
        return this.enabledFlag;
    }

    /** The screens' name for render. */
    public void drawList(int mX, int mY)
    {
        // Forwards to render.
        this.render(mX, mY);
    }

    /** The screens' name for handleMouse. */
    public void handleScrollInput()
    {
        // Forwards to handleMouse.
        this.handleMouse();
    }

    public void render(int mX, int mY)
    {
        this.mouseX = mX;
        this.mouseY = mY;
        // Runs the background hook before anything else of the frame is drawn.
        this.refresh();
        int scrollbarLeft = this.getScrollbarX();
        boolean overlay = GameContext.settings.listOverlay.isOn();
        boolean thinScrollbar = GameContext.settings.thinScrollbar.isOn();
        // The drawn scrollbar is 3 px wide in thin mode and 6 px otherwise.
        int scrollbarRight = scrollbarLeft + (thinScrollbar ? 3 : 6);
        // Clamped before entryY is computed unless the momentum animation is running, which eases
        // any overscroll back itself.
        if (!scroller.isAnimating())
        {
            this.clampScroll();
        }
        GlStateCache.disableLighting();
        GlStateCache.disableFog();
        BufferHolder holder = BufferHolder.getSharedInstance();
        VertexBuilder2 bufferBuilder = holder.getBuffer();
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Centres the list width in the area plus 2 px; with left 0, width 400 and list width 220
        // the rows start at x 200 - 110 + 2 = 92.
        int entryX = left + width / 2 - this.getListWidth() / 2 + 2;
        // Rows start 4 px below top and move up by the whole pixels scrolled.
        int entryY = top + 4 - (int) scrollAmount;

        if (this.hasScrollbar)
        {
            this.drawOverlay(entryX, entryY, holder);
        }

        // With the overlay setting off, rows are clipped by scissor; with it on, drawFade instead
        // paints over the areas above and below the band.
        if (!overlay)
        {
            // Clip the entries to the list area (3089 is the scissor test)
            int scaleFactor = mc.client.getGuiScale().getScaleFactor();
            GL11.glEnable(3089);
            // glScissor counts y from the bottom of the window, so the box starts at height -
            // bottom and spans bottom - top, all multiplied by the GUI scale to reach framebuffer
            // pixels.
            GL11.glScissor(0, (height - bottom) * scaleFactor, width * scaleFactor, (bottom - top) * scaleFactor);
        }

        this.drawEntries(entryX, entryY, mX, mY);
        GL11.glDisable(3089);
        GlStateCache.disableDepth();

        if (overlay)
        {
            // Opaque background tiles cover 0..top and bottom..height, hiding rows that were drawn
            // outside the band.
            this.drawFade(0, top, 255, 255);
            this.drawFade(bottom, height, 255, 255);
        }

        GlStateCache.enableBlend();
        GlStateCache.blendFuncSeparate(770, 771, 0, 1);
        GlStateCache.disableAlpha();
        GlStateCache.shadeModel(7425);
        GlStateCache.disableActiveTexture();

        if (overlay)
        {
            GlStateCache.disableDepth();
            // Two gradient quads darken 4 px inside each edge, going from opaque black at the edge
            // to transparent.
            int shadowHeight = 4;
            GlStateCache.enableBlend();
            GlStateCache.blendFuncSeparate(770, 771, 0, 1);
            GlStateCache.disableAlpha();
            GlStateCache.shadeModel(7425);
            GlStateCache.disableActiveTexture();
            bufferBuilder.begin(7, VertexFormats2.POSITION_TEX_COLOR);
            bufferBuilder.setVertexPosition(left, top + shadowHeight, 0.0D).setTexCoord(0.0D, 1.0D).setColor(0, 0, 0, 0).beginVertex();
            bufferBuilder.setVertexPosition(right, top + shadowHeight, 0.0D).setTexCoord(1.0D, 1.0D).setColor(0, 0, 0, 0).beginVertex();
            bufferBuilder.setVertexPosition(right, top, 0.0D).setTexCoord(1.0D, 0.0D).setColor(0, 0, 0, 255).beginVertex();
            bufferBuilder.setVertexPosition(left, top, 0.0D).setTexCoord(0.0D, 0.0D).setColor(0, 0, 0, 255).beginVertex();
            holder.flushBuffer();
            bufferBuilder.begin(7, VertexFormats2.POSITION_TEX_COLOR);
            bufferBuilder.setVertexPosition(left, bottom, 0.0D).setTexCoord(0.0D, 1.0D).setColor(0, 0, 0, 255).beginVertex();
            bufferBuilder.setVertexPosition(right, bottom, 0.0D).setTexCoord(1.0D, 1.0D).setColor(0, 0, 0, 255).beginVertex();
            bufferBuilder.setVertexPosition(right, bottom - shadowHeight, 0.0D).setTexCoord(1.0D, 0.0D).setColor(0, 0, 0, 0).beginVertex();
            bufferBuilder.setVertexPosition(left, bottom - shadowHeight, 0.0D).setTexCoord(0.0D, 0.0D).setColor(0, 0, 0, 0).beginVertex();
            holder.flushBuffer();
        }

        int maxScroll = this.getMaxScroll();

        // The scrollbar appears only when the content is taller than the visible band.
        if (maxScroll > 0)
        {
            if (thinScrollbar)
            {
                // The bar height is visible² / content, clamped to 32..visible-8; with a 200 px
                // band and 800 px content it is 50, and with getMaxScroll 604 a scroll of 302 puts
                // its top at 302*150/604 = 75 below top.
                int barHeight = MathHelper.clamp((bottom - top) * (bottom - top) / this.getContentHeight(), 32, bottom - top - 8);
                int barTop = (int) scrollAmount * (bottom - top - barHeight) / maxScroll + top;

                // scrollAmount can be negative during overscroll easing, which would put the bar
                // above the track.
                if (barTop < top)
                {
                    barTop = top;
                }

                // The thin style draws a 1 px grey track line through the bar column's centre and
                // a light rectangle for the bar.
                RenderHelper.drawLine((scrollbarRight + scrollbarLeft) / 2.0F, top, (scrollbarRight + scrollbarLeft) / 2.0F, bottom, 1.0F, 0xFF808080);
                RectHelper.drawRect(scrollbarLeft, barTop, scrollbarRight - scrollbarLeft, barHeight, 0xE0E0E0);
            }
            else
            {
                int barHeight = MathHelper.clamp((bottom - top) * (bottom - top) / this.getContentHeight(), 32, bottom - top - 8);
                int barTop = (int) scrollAmount * (bottom - top - barHeight) / maxScroll + top;

                if (barTop < top)
                {
                    barTop = top;
                }

                // The classic style draws a black track, a grey bar, then a lighter quad one pixel
                // short on the right and bottom to give the bar a bevelled edge.
                bufferBuilder.begin(7, VertexFormats2.POSITION_TEX_COLOR);
                bufferBuilder.setVertexPosition(scrollbarLeft, bottom, 0.0D).setTexCoord(0.0D, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                bufferBuilder.setVertexPosition(scrollbarRight, bottom, 0.0D).setTexCoord(1.0D, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                bufferBuilder.setVertexPosition(scrollbarRight, top, 0.0D).setTexCoord(1.0D, 0.0D).setColor(0, 0, 0, 255).beginVertex();
                bufferBuilder.setVertexPosition(scrollbarLeft, top, 0.0D).setTexCoord(0.0D, 0.0D).setColor(0, 0, 0, 255).beginVertex();
                holder.flushBuffer();
                bufferBuilder.begin(7, VertexFormats2.POSITION_TEX_COLOR);
                bufferBuilder.setVertexPosition(scrollbarLeft, barTop + barHeight, 0.0D).setTexCoord(0.0D, 1.0D).setColor(128, 128, 128, 255).beginVertex();
                bufferBuilder.setVertexPosition(scrollbarRight, barTop + barHeight, 0.0D).setTexCoord(1.0D, 1.0D).setColor(128, 128, 128, 255).beginVertex();
                bufferBuilder.setVertexPosition(scrollbarRight, barTop, 0.0D).setTexCoord(1.0D, 0.0D).setColor(128, 128, 128, 255).beginVertex();
                bufferBuilder.setVertexPosition(scrollbarLeft, barTop, 0.0D).setTexCoord(0.0D, 0.0D).setColor(128, 128, 128, 255).beginVertex();
                holder.flushBuffer();
                bufferBuilder.begin(7, VertexFormats2.POSITION_TEX_COLOR);
                bufferBuilder.setVertexPosition(scrollbarLeft, barTop + barHeight - 1, 0.0D).setTexCoord(0.0D, 1.0D).setColor(192, 192, 192, 255).beginVertex();
                bufferBuilder.setVertexPosition(scrollbarRight - 1, barTop + barHeight - 1, 0.0D).setTexCoord(1.0D, 1.0D).setColor(192, 192, 192, 255).beginVertex();
                bufferBuilder.setVertexPosition(scrollbarRight - 1, barTop, 0.0D).setTexCoord(1.0D, 0.0D).setColor(192, 192, 192, 255).beginVertex();
                bufferBuilder.setVertexPosition(scrollbarLeft, barTop, 0.0D).setTexCoord(0.0D, 0.0D).setColor(192, 192, 192, 255).beginVertex();
                holder.flushBuffer();
            }
        }

        // Input is handled after drawing and GL state restore, using the mouse position stored at
        // the top of this call.
        this.drawForeground(mX, mY);
        GlStateCache.enableActiveTexture();
        GlStateCache.shadeModel(7424);
        GlStateCache.enableAlpha();
        GlStateCache.disableBlend();
        this.handleMouse();
    }

    public int getEntryHeight()
    {
        return entryHeight;
    }

    /**
     * Called for rows whose top is below bottom or whose bottom is above top; such rows are still
     * passed to drawEntry afterwards.
     */
    protected void onEntryOffscreen(int entryIndex, int entryX, int entryY)
    {
    }

    /**
     * Called for a press inside the list columns but above the first row, such as the header space
     * made by listOffset; coordinates are relative to the list's left edge and the scrolled top.
     */
    protected void onRelativeClick(int relativeX, int relativeY)
    {
    }

    public int getScrollAmount()
    {
        return (int) scrollAmount;
    }

    /**
     * pressedY is a small state machine: -1 means the button is up and the next press is taken, -2
     * means the current press is ignored until release, and any value of 0 or more is the drag's
     * last mouse y.
     */
    public void handleMouse()
    {
        if (isMouseOver(mouseY))
        {
            if (Mouse.isButtonDown(0) && this.isEnabled())
            {
                // First frame of a new press.
                if (this.pressedY == -1)
                {
                    boolean isValidEntryClick = true;

                    if (mouseY >= top && mouseY <= bottom)
                    {
                        int listLeft = (this.width - this.getListWidth()) / 2;
                        int listRight = (this.width + this.getListWidth()) / 2;
                        // Converts the mouse y into content coordinates from the first row; with
                        // top 32, no offset, scroll 50 and mouse y 100 this gives 100-32+50-4 =
                        // 114, which with 36 px rows is index 3.
                        int relativeY = mouseY - top - listOffset + (int) scrollAmount - 4;
                        int index = relativeY / entryHeight;

                        if (index < this.getEntryCount() && mouseX >= listLeft && mouseX <= listRight && index >= 0 && relativeY >= 0)
                        {
                            // lastClickIndex and lastClickTime change only on row clicks, so
                            // header or empty-space clicks in between do not break a double click.
                            this.onEntryClick(index, index == lastClickIndex && Minecraft.getSystemTime() - lastClickTime < 250L, mouseX, mouseY);
                            this.lastClickIndex = index;
                            this.lastClickTime = Minecraft.getSystemTime();
                        }
                        else if (mouseX >= listLeft && mouseX <= listRight && relativeY < 0)
                        {
                            this.onRelativeClick(mouseX - listLeft, mouseY - top + (int) this.scrollAmount - 4);
                            isValidEntryClick = false;
                        }

                        int scrollbarLeft = this.getScrollbarX();
                        int scrollbarRight = scrollbarLeft + 6;

                        // A press in the scrollbar column makes dragScale the negative inverse of
                        // the track-to-scroll ratio, so the content moves in proportion to the bar
                        // instead of following the pointer.
                        if (mouseX >= scrollbarLeft && mouseX <= scrollbarRight)
                        {
                            this.dragScale = -1.0F;
                            int maxScroll = this.getMaxScroll();

                            // Keeps the divisor at least 1 when everything fits and getMaxScroll()
                            // is 0.
                            if (maxScroll < 1)
                            {
                                maxScroll = 1;
                            }

                            int barHeight = (int) ((float) ((bottom - top) * (bottom - top)) / this.getContentHeight());
                            barHeight = MathHelper.clamp(barHeight, 32, this.bottom - top - 8);
                            // With a 200 px band, a 50 px bar and maxScroll 604 the ratio is
                            // 150/604 and dragScale about -4.03, so dragging the bar 10 px down
                            // scrolls about 40 px.
                            this.dragScale /= (float) (this.bottom - top - barHeight) / (float) maxScroll;
                        }
                        else
                        {
                            // Outside the bar, a drag moves the content with the pointer: moving
                            // down 10 px lowers scrollAmount by 10.
                            this.dragScale = 1.0F;
                        }

                        // Header clicks get -2 so they do not turn into a drag.
                        if (isValidEntryClick)
                        {
                            this.pressedY = mouseY;
                        }
                        else
                        {
                            this.pressedY = -2;
                        }
                    }
                    else
                    {
                        this.pressedY = -2;
                    }
                }
                else if (pressedY >= 0)
                {

                    // Applies the movement since the last frame and stores the new y so the next
                    // frame uses only the fresh delta.
                    this.scrollAmount -= (float) (mouseY - this.pressedY) * this.dragScale;
                    this.pressedY = mouseY;
                }
            }
            else
            {
                // Re-arms the next press; this reset happens only while the pointer is over the
                // list.
                this.pressedY = -1;
            }

            if (Mouse.isButtonDown(0))
            {
                // While the button is held, scrollAmount is kept within 0..getMaxScroll(), so a
                // drag cannot overscroll.
                clampScroll();
            }
        }
    }

    /**
     * Reads LWJGL's current event wheel delta, so it has to be called while a mouse event is being
     * processed.
     */
    public void handleMouseWheel()
    {
        if (this.isMouseOver(mouseY))
        {
            int i = Mouse.getEventDWheel();

            if (i != 0)
            {
                // Only the wheel's direction is used; each notch counts the same however large the
                // raw delta.
                if (i > 0)
                {
                    i = 1;
                }
                else
                {
                    i = -1;
                }

                // Each notch adds 16 velocity, which over the decaying ticks adds up to about 24
                // px in range; no push is added in a direction in which the list is already past
                // its end.
                if (scrollAmount <= getMaxScroll() && i < 0)
                {
                    scrollVelocity += (16);
                }
                if (scrollAmount >= 0 && i > 0)
                {
                    scrollVelocity -= (16);
                }

                if (!scroller.isAnimating())
                {
                    scroller.start();
                }
            }
        }
    }

    /**
     * The amount is added to velocity, so it is a push that decays rather than an exact pixel
     * distance; pressedY -2 ends any drag until the button is released.
     */
    public void scrollBy(int amount)
    {
        this.scrollVelocity += amount;
        if (!scroller.isAnimating())
        {
            scroller.start();
        }
        pressedY = -2;
    }

    protected int getContentHeight()
    {
        // Includes listOffset, so header space counts as scrollable content.
        return this.getEntryCount() * entryHeight + listOffset;
    }

    protected int getScrollbarX()
    {
        // The bar sits 124 px right of the area's centre, 14 px past the right edge of the default
        // 220 px list.
        return this.width / 2 + 124;
    }

    public int getListWidth()
    {
        return 220;
    }

    protected void drawForeground(int mouseX, int mouseY)
    {
    }

    /**
     * Tiles the options background texture once every 32 px, tinted to grey, with alphaStart at
     * startY and alphaEnd at endY; render passes 255 for both so the strips are opaque.
     */
    protected void drawFade(int startY, int endY, int alphaStart, int alphaEnd)
    {
        BufferHolder holder = BufferHolder.getSharedInstance();
        VertexBuilder2 bufferBuilder = holder.getBuffer();
        mc.getTextureManager().bindTexture(GuiComponent.OPTIONS_BACKGROUND);
        float scale = 32.0F;
        GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        bufferBuilder.begin(7, VertexFormats2.POSITION_TEX_COLOR);
        bufferBuilder.setVertexPosition(left, endY, 0.0D).setTexCoord(0.0D, endY / scale).setColor(64, 64, 64, alphaEnd).beginVertex();
        bufferBuilder.setVertexPosition(left + width, endY, 0.0D).setTexCoord(width / scale, endY / scale).setColor(64, 64, 64, alphaEnd).beginVertex();
        bufferBuilder.setVertexPosition(left + width, startY, 0.0D).setTexCoord(width / scale, startY / scale).setColor(64, 64, 64, alphaStart).beginVertex();
        bufferBuilder.setVertexPosition(left, startY, 0.0D).setTexCoord(0.0D, startY / scale).setColor(64, 64, 64, alphaStart).beginVertex();
        holder.flushBuffer();
    }

    public int getMaxScroll()
    {
        // Content height minus the band height less the 4 px top padding; content 800 in a 200 px
        // band gives 604, and content that fits gives 0.
        return Math.max(0, this.getContentHeight() - (bottom - top - 4));
    }

    protected void clampScroll()
    {
        this.scrollAmount = MathHelper.clamp(this.scrollAmount, 0.0F, this.getMaxScroll());
    }

    /**
     * Both modes place row i at yOffset + i * entryHeight + listOffset and pass drawEntry a height
     * 4 px smaller, leaving a gap between rows.
     */
    protected void drawEntries(int xOffset, int yOffset, int mouseX, int mouseY)
    {
        if (GameContext.settings.smoothAnimation.isOn())
        {
            int entryCount = getEntryCount();
            for (int i = 0; i < entryCount; ++i)
            {
                // Despite its name, entryIndex is the row's screen y.
                int entryIndex = yOffset + i * entryHeight + listOffset;
                int entryHeight = this.entryHeight - 4;

                if (entryIndex > bottom || entryIndex + entryHeight < top)
                {
                    this.onEntryOffscreen(i, xOffset, entryIndex);
                }

                if (this.highlight)
                {
                    int stringLeft = left + (width / 2 - this.getListWidth() / 2);
                    int stringRight = left + width / 2 + this.getListWidth() / 2;

                    // Each row animates toward 1 when selected and toward 0 otherwise; the top
                    // line grows from the left and the bottom line from the right, both full width
                    // at 1.
                    Animation animation = hoverStates.get(i);

                    if (animation == null)
                    {
                        animation = new Animation();
                        hoverStates.put(i, animation);
                    }

                    animation.startAnimation(isSelected(i) ? 1 : 0, 0.4, Easing2.linear, true);
                    animation.update();

                    if (animation.getValue() > 0)
                    {
                        RenderHelper.drawLine(stringLeft, entryIndex - 2, stringLeft + (stringRight - stringLeft) * animation.getValue(), entryIndex - 2, 1, 0xE0E0E0);
                        RenderHelper.drawLine(stringRight - (stringRight - stringLeft) * animation.getValue(), entryIndex - 2 + entryHeight + 4, stringRight, entryIndex - 2 + entryHeight + 4, 1, 0xE0E0E0);
                    }
                    GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                }

                this.drawEntry(i, xOffset, entryIndex, entryHeight, mouseX, mouseY);
            }
        }
        else
        {
            int entryCount = getEntryCount();
            BufferHolder holder = BufferHolder.getSharedInstance();
            VertexBuilder2 bufferBuilder = holder.getBuffer();
            for (int i = 0; i < entryCount; ++i)
            {
                int entryIndex = yOffset + i * entryHeight + listOffset;
                int entryHeight = this.entryHeight - 4;

                if (entryIndex > bottom || entryIndex + entryHeight < top)
                {
                    this.onEntryOffscreen(i, xOffset, entryIndex);
                }

                // The classic highlight packs two quads in one draw: a grey one from 2 px above to
                // 2 px below the row and a black one inset by 1 px, leaving a 1 px grey frame.
                if (this.highlight && this.isSelected(i))
                {
                    int stringLeft = left + (width / 2 - this.getListWidth() / 2);
                    int stringRight = left + width / 2 + this.getListWidth() / 2;
                    GlStateCache.setColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    GlStateCache.disableActiveTexture();

                    bufferBuilder.begin(7, VertexFormats2.POSITION_TEX_COLOR);
                    bufferBuilder.setVertexPosition((double) stringLeft, (double) (entryIndex + entryHeight + 2), 0.0D).setTexCoord(0.0D, 1.0D).setColor(128, 128, 128, 255).beginVertex();
                    bufferBuilder.setVertexPosition((double) stringRight, (double) (entryIndex + entryHeight + 2), 0.0D).setTexCoord(1.0D, 1.0D).setColor(128, 128, 128, 255).beginVertex();
                    bufferBuilder.setVertexPosition((double) stringRight, (double) (entryIndex - 2), 0.0D).setTexCoord(1.0D, 0.0D).setColor(128, 128, 128, 255).beginVertex();
                    bufferBuilder.setVertexPosition((double) stringLeft, (double) (entryIndex - 2), 0.0D).setTexCoord(0.0D, 0.0D).setColor(128, 128, 128, 255).beginVertex();
                    bufferBuilder.setVertexPosition((double) (stringLeft + 1), (double) (entryIndex + entryHeight + 1), 0.0D).setTexCoord(0.0D, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                    bufferBuilder.setVertexPosition((double) (stringRight - 1), (double) (entryIndex + entryHeight + 1), 0.0D).setTexCoord(1.0D, 1.0D).setColor(0, 0, 0, 255).beginVertex();
                    bufferBuilder.setVertexPosition((double) (stringRight - 1), (double) (entryIndex - 1), 0.0D).setTexCoord(1.0D, 0.0D).setColor(0, 0, 0, 255).beginVertex();
                    bufferBuilder.setVertexPosition((double) (stringLeft + 1), (double) (entryIndex - 1), 0.0D).setTexCoord(0.0D, 0.0D).setColor(0, 0, 0, 255).beginVertex();
                    holder.flushBuffer();
                    GlStateCache.enableActiveTexture();
                }

                this.drawEntry(i, xOffset, entryIndex, entryHeight, mouseX, mouseY);
            }
        }
    }

    public void setHighlight(boolean highlight)
    {
        this.highlight = highlight;
    }

    /**
     * Same row hit test as handleMouse but counting the left offset and excluding x at or right of
     * the scrollbar; returns -1 when no row is under the point.
     */
    public int getEntryAt(int mouseX, int mouseY)
    {
        int listLeft = left + this.width / 2 - this.getListWidth() / 2;
        int listRight = left + this.width / 2 + this.getListWidth() / 2;
        int relativeY = mouseY - top - listOffset + (int) scrollAmount - 4;
        int index = relativeY / entryHeight;

        return mouseX < this.getScrollbarX() && mouseX >= listLeft && mouseX <= listRight && index >= 0 && relativeY >= 0 && index < this.getEntryCount() ? index : -1;
    }

    /**
     * Sets whether the overlay is drawn and how far the entries are offset below it
     */
    protected void setScrollbar(boolean locked, int yOffset)
    {
        this.hasScrollbar = locked;
        this.listOffset = yOffset;

        // The offset applies only when the overlay is on; otherwise rows start directly at the top
        // padding.
        if (!locked)
        {
            this.listOffset = 0;
        }
    }

    /**
     * Register these ids before routing button presses to onButtonClick.
     */
    public void setButtonIds(int previous, int next)
    {
        decreaseId = previous;
        increaseId = next;
    }

    public void onButtonClick(GuiButton button)
    {
        // Disabled buttons are ignored; a step is entryHeight * 2 / 3 in integer math, for example
        // 24 for 36 px rows, added as momentum.
        if (button.enabled)
        {
            if (button.id == decreaseId)
            {
                // The decrease button pushes scrollAmount down, moving toward the first rows.
                scrollVelocity -= (entryHeight * 2 / 3);
                pressedY = -2;

                if (!scroller.isAnimating())
                {
                    scroller.start();
                }
            }
            else if (button.id == increaseId)
            {
                scrollVelocity += (entryHeight * 2 / 3);
                pressedY = -2;

                if (!scroller.isAnimating())
                {
                    scroller.start();
                }
            }
        }
    }

    public boolean isMouseOver(int mY)
    {
        // Tests the given y but the x stored by render, so callers pass the y they want checked.
        return mY >= top && mY <= bottom && mouseX >= left && mouseX <= right;
    }
}

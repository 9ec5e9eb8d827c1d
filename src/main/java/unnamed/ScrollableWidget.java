/*
 * Base list widget that handles layout, mouse scrolling and hit testing, while subclasses supply
 * the row count, the background and the row drawing. drawScreen runs once per frame in a fixed
 * order. It draws the background, handles a held left button, applies wheel easing when the button
 * is up, clamps the scroll, draws the visible rows and then draws the scrollbar thumb. A held
 * button either clicks a row or starts a drag of the list or the thumb. handleMouseInput starts
 * wheel easing, but only when the last drawScreen found the cursor inside the widget. lastDragY
 * carries the drag state between frames.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class ScrollableWidget {
    protected final Minecraft minecraft;
    public final int width;
    public final int height;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    protected final int slotHeight;
    /**
     * Last clicked row, or -1. Clicking the same row again clears it, so three quick clicks give
     * only one double click.
     */
    protected int selectedIndex;

    public final String title;

    /**
     * How many pixels the content is shifted up. clampScroll keeps it in range after every change.
     */
    private float scrollOffset;
    /**
     * Multiplies mouse movement into scroll change. It is 1 when the list itself is dragged, so
     * the content follows the cursor. It is negative when the thumb is dragged, so the content
     * moves the other way.
     */
    private float dragRatio;
    /**
     * Cursor y when the last drag step was applied. A negative value means no drag is under way.
     * The exact value tested on a press decides whether this frame handles a new click.
     */
    private float lastDragY;
    /**
     * Sign applied to every easing step, set from the wheel delta.
     */
    private int wheelDirection;
    /**
     * Position in easingTable, or -1 when no wheel scroll is running.
     */
    private int easingIndex;
    /**
     * Computed in drawScreen and read by handleMouseInput, so wheel input uses the previous
     * frame's cursor test.
     */
    private boolean hovered;
    private long lastClickTime;

    // per-frame scroll steps applied after a mouse wheel event
    private final double[] easingTable;

    protected int getContentHeight() {
        return getEntryCount() * slotHeight;
    }


    protected abstract void drawEntry(int entryIndex, int x, int y, int entryHeight, int mouseX, int mouseY, boolean partiallyVisible);

    protected abstract void drawBackground();

    protected abstract int getEntryCount();

    public ScrollableWidget(Minecraft mc, int x, int y, int width, int height, int itemHeight, String title) {
        this.minecraft = mc;
        this.width = width;
        this.height = height;
        this.left = x;
        this.top = y;
        // Right and bottom are derived once, because the widget's geometry is fixed after
        // construction.
        this.right = x + width;
        this.bottom = y + height;
        this.slotHeight = itemHeight;
        this.title = title;
        this.selectedIndex = ~0 & ~0;
        this.easingIndex = ~0 & ~0;
        lastDragY = -18.285715F * 0.109375F;

        // The table is filled slot by slot. drawScreen uses one slot per frame, in index order,
        // after a wheel event.
        double[] easingTable = new double[~0x7f28 & 0x217];
        easingTable[0x3654 & 0x23] = 29.333333333333332 * 0.17346981818181817;
        easingTable[0x229 & 0x3403] = 5.118006304820512 * 0.9397590361445783;
        easingTable[0x92 & ~0x7dd4] = 1.3063956236190477 * 2.625;
        easingTable[0x30ab & 0x453] = 1.3793103448275863 * 2.3694072303999993;
        easingTable[0x474 & 0x200c] = 2.8198295738181813 * 0.9565217391304348;
        easingTable[0x2d0d & 0x5065] = 0.9767441860465116 * 2.06757078552381;
        easingTable[0x96 & 0x4246] = 1.2195121951219512 * 1.5483504499200003;
        easingTable[0x2d7 & ~0x6af8]= 20.324038655999995 * 0.08333333333333333;
        easingTable[0x3b4b & 0x4438] = 0.32142857142857145 * 4.465219584000002;
        easingTable[~0x57c2 & 0x46c9] = 4.868390165333335 * 0.24742268041237114;
        easingTable[0x281b & ~0x7bf1] = 0.9399157327567563 * 0.7551020408163265;
        easingTable[0x6a2b & 0x15b] = 0.7719298245614035 * 0.7569043680000005;
        easingTable[0x140c & 0x203e] = 0.3026315789473684 * 1.6665753711304352;
        easingTable[0x290d & 0x403d] = 0.5481716124444447 * 0.6923076923076923;
        easingTable[0x1c0e & 0x222f] = 1.8055555555555556 * 0.15635099963076923;
        easingTable[0x41f & 0x202f]= 0.025278655044776152 * 8.375;
        easingTable[~0x71ef & 0x4010] = 0.3933996666666679 * 0.24742268041237114;
        easingTable[0x2811 & ~0x7e8e] = 0.8372093023255814 * 0.10739894044444442;
        easingTable[~0x47cd & 0x4216]= 0.055523933364705534 * 1.118421052631579;
        easingTable[0x9b & ~0x7bec] = 0.012070656000000079 * 2.5161290322580645;
        easingTable[0x2194 & ~0x7de9] = 1.8780487804878048 * 0.007735040831168869;
        easingTable[0x101f & ~0x3f6a] = 2.0277777777777777 * 0.0030720841643836695;
        easingTable[~0x7ac9 & 0x97] = 1.5208333333333333 * 0.00113621917808216;
        this.easingTable = easingTable;
    }

    /**
     * Clamps the offset in a fixed order: first the upper bound, then the lower bound. The lower
     * bound wins, so when the content is shorter than the view (for example, content 100 and view
     * 200), maxScroll is negative and the offset ends at 0.
     */
    private void clampScroll() {
        int maxScroll = getContentHeight() - (this.bottom - this.top - (0x200c & 0xc96));
        if (maxScroll < 0) {
            maxScroll /= (~0x3fd5 & 0xb03);
        }

        if (scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
        }

        if (scrollOffset < 0) {
            scrollOffset = 0.0F;
        }
    }

    public void drawScreen(int mouseX, int mouseY) {
        this.drawBackground();
        hovered = (this.left <= mouseX && mouseX <= this.left + this.width && this.top <= mouseY && mouseY <= this.bottom) != ((0xd32 & 0x12c0) != 0);
        // Despite its name, this is the row count. It bounds both the hit test and the draw loop.
        int viewportHeight = getEntryCount();
        int rightBound = this.left + this.width;
        int scrollBarLeft = rightBound - (0x1406 & ~0x7ce9);
        int entryRight = scrollBarLeft - (0x4001 & ~0x5cc4);
        int listHeight = this.bottom - this.top;

        if (Mouse.isButtonDown(0x2600 & 0x80b)) {
            if (lastDragY == 1.1851852F * -0.84375F) {
                if (hovered) {
                    // The cursor's y inside the content is its offset from the top plus the
                    // scroll, less a constant margin. For example, with top 40, mouse 100, scroll
                    // 30, slotHeight 36 and no margin, yDelta is 90 and the clicked row is 2.
                    int yDelta = mouseY - this.top + ((int) scrollOffset) - (0x5084 & 0x815);
                    int clickedIndex = yDelta / slotHeight;
                    if ((~0x5be7 & 0xa1) <= clickedIndex && clickedIndex < viewportHeight && mouseX <= entryRight && (0x225a & 0x4004) <= yDelta) {
                        // A double click means the same row as selectedIndex, clicked again within
                        // a fixed number of milliseconds.
                        onEntryClicked(clickedIndex, clickedIndex == selectedIndex && (System.currentTimeMillis() - lastClickTime) < (0x78f60065801087f6L & 0x8709ff9a20a611fdL));
                        selectedIndex = selectedIndex == clickedIndex ? ~0 & ~0 : clickedIndex;
                        lastClickTime = System.currentTimeMillis();
                    }
                    if (scrollBarLeft <= mouseX && mouseX <= rightBound) {
                        dragRatio = 1.4754099F * -0.67777777F;
                        // The scrollable range and the thumb size are worked out the same way as
                        // for the drawn scrollbar. The thumb size is proportional to list height
                        // squared over content height, clamped between a minimum and the track
                        // size.
                        int totalScrollable = getContentHeight() - listHeight + (0xe & 0x404);
                        if (totalScrollable < (0x23 & 0x1415)) totalScrollable = 0x31d & ~0x17fe;
                        int scrollBarHeight = (int) ((float) (listHeight * listHeight) / (float) getContentHeight());
                        if (scrollBarHeight < (~0x5fdf & 0x42ea)) scrollBarHeight = ~0x75c2 & 0x22;
                        if (scrollBarHeight > listHeight - (0x441a & 0x10c8)) scrollBarHeight = listHeight - (~0x6fa5 & 0x4a8c);
                        // Dragging the thumb scrolls by the ratio of content to track. With
                        // content 400 and list 100, the thumb is 32, the track 68 and the
                        // scrollable range 304, so dragRatio is about -4.47 and 10 px of thumb
                        // moves 44.7 px.
                        dragRatio /= (float)(listHeight - scrollBarHeight) / (float)totalScrollable;
                    } else {
                        dragRatio = 1.0F;
                    }
                    // Recording the start y ends the new-press state, so later frames with the
                    // button held apply drag steps instead of new clicks.
                    lastDragY = mouseY;
                } else {
                    // A press that starts outside the widget leaves lastDragY negative, so
                    // dragging with that press never scrolls.
                    lastDragY = 1.0634921F * -1.880597F;
                }
            } else {
                if (lastDragY >= 0) {
                    // The change in cursor y is scaled by dragRatio. For the list itself, moving
                    // the mouse 10 px down scrolls 10 px up.
                    scrollOffset -= (mouseY - lastDragY) * dragRatio;
                    lastDragY = mouseY;
                }
            }
        } else {
            if (easingIndex != (~0 & ~0)) {
                // Each frame adds the next table step, times the wheel direction and a fixed gain.
                // Holding a mouse button pauses the easing.
                scrollOffset += easingTable[easingIndex] * wheelDirection * (0.30434782608695654 * 6.571428571428571);
                easingIndex += 0x123 & ~0xb32;
                if (easingIndex >= easingTable.length) {
                    // Returns to idle after the last table slot, and a new wheel event restarts
                    // the sequence from its first slot.
                    easingIndex = ~0 & ~0;
                }
            }
            // Releasing the button resets lastDragY, so the next press is handled as a new click.
            lastDragY = -1.1F * 0.90909094F;
        }

        clampScroll();

        // Screen y of row 0, after the top margin and the scroll shift.
        int offsetY = this.top + (0x894 & 0x105) - (int) scrollOffset;
        for (int i = 0x4850 & ~0x5f7f; i < viewportHeight; ++i) {
            int itemY = offsetY + i * slotHeight;
            int itemHeight = slotHeight - (0x2404 & 0xa4);
            int itemBottom = itemY + itemHeight + (0x2802 & 0x416a);
            // Only rows that overlap the band from top to bottom are drawn, and the rest are
            // skipped.
            if (this.top <= itemY + itemHeight && itemY <= this.bottom) {
                // Each colour component is a nonzero constant divided by itself, which is 1, so
                // the rows start with an opaque white tint.
                GlStateCache.setColor4f((0x199 & 0x2cb0) / (0x199 & 0x2cb0), (0x7a & 0x2d) / (0x7a & 0x2d), (0x25c & 0x3135) / (0x25c & 0x3135), (0x157 & 0x130c) / (0x157 & 0x130c));
                GlStateCache.enableBlend();
                drawEntry(
                    i,
                    entryRight,
                    itemY,
                    itemHeight,
                    mouseX,
                    mouseY,
                    (this.left <= mouseX && mouseX < entryRight && itemY - (0x6f22 & 0x82) <= mouseY && mouseY < itemBottom) == ((~0x7bae & 0x81) != 0)
                );
            }
        }

        int maxScroll = getContentHeight() - listHeight - (0x4844 & 0x87);
        // The thumb is drawn only when the content is taller than the list by more than a
        // constant.
        if (maxScroll > 0) {
            int scrollBarHeight = listHeight * listHeight / getContentHeight();
            if (scrollBarHeight < (0x4276 & 0xc20)) {
                scrollBarHeight = 0x2224 & 0x19e0;
            }
            if (scrollBarHeight > listHeight - (0xc18 & 0x1108)) {
                scrollBarHeight = listHeight - (~0x5ec7 & 0x8d);
            }
            // The thumb follows the range allowed by clampScroll. With scroll 152, a range of 304
            // and a track of 68, the thumb sits 34 px below top.
            int thumbY = (int) scrollOffset * (listHeight - scrollBarHeight) / (getContentHeight() - listHeight + 4) + this.top;
            // The thumb is kept from rising above the list top.
            if (thumbY < this.top) {
                thumbY = this.top;
            }
            GuiComponent.drawRect(scrollBarLeft, thumbY, rightBound, thumbY + scrollBarHeight, ~0x3f2336 & ~0x323d3d);
        }
        GlStateCache.setShadeModel(0x1d01 & 0x3dc0);
        GL11.glEnable(0xfe1 & 0xdeb);
        GL11.glEnable(0x3bc0 & 0xbf9);
    }

    /**
     * Must be called for each mouse event. Mouse.getEventDWheel gives the wheel movement of the
     * current event, and any nonzero value restarts the easing sequence in the delta's direction.
     */
    public void handleMouseInput() {
        if (hovered) {
            int wheelDelta = Mouse.getEventDWheel();
            if (wheelDelta != 0) {
                this.wheelDirection = wheelDelta > 0 ? ~0 & ~0 : ~0x78ce & 0x7085;
                this.easingIndex = 0x299 & 0x3000;
            }
        }
    }

    protected abstract void onEntryClicked(int index, boolean doubleClick);
}

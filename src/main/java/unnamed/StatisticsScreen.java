package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The tech tree of the player: each registered tech sits on a 24 px grid cell at its column and
 * row, joined by a line to its parent. Dragging with the left button pans the view inside the
 * grid bounds kept in Techs; hovering a tech shows its name and description. Button 1 returns to
 * the parent screen.
 */
public class StatisticsScreen extends Screen {
    private static final int CELL = 24;
    private static final int PANEL_WIDTH = 256;
    private static final int PANEL_HEIGHT = 202;
    /** A locked tech is shown only while at most this many locked ancestors hide it. */
    private static final int MAX_HIDDEN_DEPTH = 1;
    private final Screen parentScreen;
    private final LevelTracker tracker;
    /** The grid position, in pixels, at the panel's top left corner. */
    private int scrollX;
    private int scrollY;
    private int lastMouseX;
    private int lastMouseY;
    private boolean dragging;

    public StatisticsScreen(Screen parentScreen, LevelTracker tracker) {
        this.parentScreen = parentScreen;
        this.tracker = tracker;
        // Starts with the root tech near the top left corner.
        this.scrollX = Techs.rootTech.column * CELL - CELL;
        this.scrollY = Techs.rootTech.row * CELL - CELL;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new GuiButton(1, this.width / 2 - 100, (this.height + PANEL_HEIGHT) / 2 + 4, I18n2.translate(StringTableQ.strings[~0x7c83 & 0x10fe])));
        this.clampScroll();
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.id == 1) {
            this.minecraft.displayGuiScreen(this.parentScreen);
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        int left = (this.width - PANEL_WIDTH) / 2;
        int top = (this.height - PANEL_HEIGHT) / 2;

        if (mouseButton == 0 && mouseX >= left && mouseX < left + PANEL_WIDTH && mouseY >= top && mouseY < top + PANEL_HEIGHT) {
            this.dragging = true;
            this.lastMouseX = mouseX;
            this.lastMouseY = mouseY;
        }
    }

    @Override
    protected void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.mouseClickMove(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);

        if (this.dragging) {
            this.scrollX -= mouseX - this.lastMouseX;
            this.scrollY -= mouseY - this.lastMouseY;
            this.lastMouseX = mouseX;
            this.lastMouseY = mouseY;
            this.clampScroll();
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);

        if (state == 0) {
            this.dragging = false;
        }
    }

    /** Keeps the view inside the grid bounds, with one free cell around them. */
    private void clampScroll() {
        int minX = Techs.minColumn * CELL - CELL;
        int minY = Techs.minRow * CELL - CELL;
        int maxX = Math.max(minX, (Techs.maxColumn + 2) * CELL - PANEL_WIDTH);
        int maxY = Math.max(minY, (Techs.maxRow + 2) * CELL - PANEL_HEIGHT);
        this.scrollX = MathHelper.clamp(this.scrollX, minX, maxX);
        this.scrollY = MathHelper.clamp(this.scrollY, minY, maxY);
    }

    private boolean isShown(Tech tech) {
        return this.tracker.distanceToUnlocked(tech) <= MAX_HIDDEN_DEPTH;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        int left = (this.width - PANEL_WIDTH) / 2;
        int top = (this.height - PANEL_HEIGHT) / 2;
        drawRect(left, top, left + PANEL_WIDTH, top + PANEL_HEIGHT, 0xFF202020);
        Tech hovered = null;

        // Lines first, so the icons cover their ends. Green leads to an unlocked tech, white to
        // one that can be unlocked now, grey to one still out of reach.
        for (Tech tech : Techs.allTechs) {
            if (tech.parent != null && this.isShown(tech) && this.isShown(tech.parent)) {
                int x1 = left + tech.column * CELL - this.scrollX + 11;
                int y1 = top + tech.row * CELL - this.scrollY + 11;
                int x2 = left + tech.parent.column * CELL - this.scrollX + 11;
                int y2 = top + tech.parent.row * CELL - this.scrollY + 11;

                if (this.isInPanel(x1, y1, left, top) || this.isInPanel(x2, y2, left, top)) {
                    // Ends outside the panel are cut at its edge.
                    x1 = MathHelper.clamp(x1, left, left + PANEL_WIDTH - 1);
                    x2 = MathHelper.clamp(x2, left, left + PANEL_WIDTH - 1);
                    y1 = MathHelper.clamp(y1, top, top + PANEL_HEIGHT - 1);
                    y2 = MathHelper.clamp(y2, top, top + PANEL_HEIGHT - 1);
                    int color = this.tracker.isUnlocked(tech) ? 0xFF30B030 : this.tracker.isUnlockable(tech) ? 0xFFFFFFFF : 0xFF505050;
                    this.drawHorizontalLine(x1, x2, y1, color);
                    this.drawVerticalLine(x2, y1, y2, color);
                }
            }
        }

        LightingSetup.setupLightingTransform();
        GlStateCache.enableRescaleNormal();

        for (Tech tech : Techs.allTechs) {
            int x = left + tech.column * CELL - this.scrollX;
            int y = top + tech.row * CELL - this.scrollY;

            if (this.isShown(tech) && x >= left && y >= top && x + CELL <= left + PANEL_WIDTH && y + CELL <= top + PANEL_HEIGHT) {
                boolean unlocked = this.tracker.isUnlocked(tech);
                int frame = unlocked ? 0xFF30B030 : this.tracker.isUnlockable(tech) ? 0xFFA0A0A0 : 0xFF404040;
                drawRect(x, y, x + 22, y + 22, frame);
                drawRect(x + 1, y + 1, x + 21, y + 21, 0xFF101010);

                if (tech.cost != null) {
                    this.itemRenderer.renderItemAndEffectIntoGui(tech.cost, x + 3, y + 3);
                }

                if (mouseX >= x && mouseX < x + 22 && mouseY >= y && mouseY < y + 22) {
                    hovered = tech;
                }
            }
        }

        GlStateCache.disableRescaleNormal();
        LightingSetup.disableLighting();
        super.drawScreen(mouseX, mouseY, partialTicks);

        if (hovered != null) {
            List<String> lines = Lists.newArrayList(hovered.toTemplate().getFormattedText());
            lines.addAll((List<String>) this.fontRenderer.splitLines(hovered.getDescription(), 120));
            this.drawHoveringText(lines, mouseX, mouseY);
        }
    }

    private boolean isInPanel(int x, int y, int left, int top) {
        return x >= left && y >= top && x < left + PANEL_WIDTH && y < top + PANEL_HEIGHT;
    }
}

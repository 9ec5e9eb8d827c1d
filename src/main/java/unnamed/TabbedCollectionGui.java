package unnamed;

import java.util.List;

/**
 * The player's counted stats in three tabs: the general stats, the block stats and the item
 * stats of NodeRegistry. Each row shows a stat's name and its value formatted by the stat; block
 * and item rows also show the item. Buttons 1 to 3 pick the tab (labelled by number) and button
 * 0 returns to the parent screen.
 */
public class TabbedCollectionGui extends Screen {
    private final Screen parentScreen;
    private final LevelTracker tracker;
    private List<? extends Stat> shownStats = NodeRegistry.removableNodesB;
    private StatList statList;

    public TabbedCollectionGui(Screen parentScreen, LevelTracker tracker) {
        this.parentScreen = parentScreen;
        this.tracker = tracker;
    }

    @Override
    public void initGui() {
        this.buttonList.add(new GuiButton(0, this.width / 2 + 4, this.height - 28, 150, 20, I18n2.translate(StringTableQ.strings[~0x7c83 & 0x10fe])));

        for (int tab = 1; tab <= 3; ++tab) {
            this.buttonList.add(new GuiButton(tab, this.width / 2 - 154 + (tab - 1) * 52, this.height - 28, 48, 20, String.valueOf(tab)));
        }

        this.statList = new StatList();
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.statList.handleScrollInput();
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.enabled) {
            if (button.id == 0) {
                this.minecraft.displayGuiScreen(this.parentScreen);
            } else if (button.id >= 1 && button.id <= 3) {
                this.shownStats = button.id == 1 ? NodeRegistry.removableNodesB
                        : button.id == 2 ? NodeRegistry.blockTypedNodes : NodeRegistry.itemTypedNodes;
                this.statList.scrollAmount = 0.0F;
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.statList.render(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** One row per stat of the chosen tab, the value right-aligned. */
    class StatList extends ScrollList {
        StatList() {
            super(TabbedCollectionGui.this.minecraft, TabbedCollectionGui.this.width, TabbedCollectionGui.this.height, 32, TabbedCollectionGui.this.height - 36, 20);
        }

        @Override
        protected int getSize() {
            return TabbedCollectionGui.this.shownStats.size();
        }

        @Override
        protected boolean isSelected(int index) {
            return false;
        }

        @Override
        protected void drawSlot(int index, int x, int y, int slotHeight, int mX, int mY) {
            Stat stat = TabbedCollectionGui.this.shownStats.get(index);
            BitmapFontRenderer font = TabbedCollectionGui.this.fontRenderer;
            int textX = x + 2;

            if (stat instanceof TypedEntity && ((TypedEntity) stat).getSource() != null) {
                LightingSetup.setupLightingTransform();
                TabbedCollectionGui.this.itemRenderer.renderItemAndEffectIntoGui(new ItemStack(((TypedEntity) stat).getSource()), x + 2, y);
                LightingSetup.disableLighting();
                textX += 20;
            }

            String value = stat.formatValue(TabbedCollectionGui.this.tracker.getLevel(stat));
            TabbedCollectionGui.this.drawString(font, stat.toTemplate().getFormattedText(), textX, y + 5, 16777215);
            TabbedCollectionGui.this.drawString(font, value, x + this.getListWidth() - 4 - font.getStringWidth(value), y + 5, 16777215);
        }
    }
}

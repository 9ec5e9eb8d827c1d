package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Lists the saved worlds in the order WorldSummary sorts them. A click selects a world and a
 * double click plays it; button 0 opens CreateWorldScreen and button 1 returns to the parent.
 */
public class WorldSelectionScreen extends Screen {
    private final Screen parentScreen;
    private List<WorldSummary> worlds;
    private WorldList worldList;
    private int selectedIndex = -1;

    public WorldSelectionScreen(Screen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        this.worlds = this.minecraft.getSaveLoader().listWorlds();
        Collections.sort(this.worlds);
        this.selectedIndex = -1;
        // The same labels as the create and cancel buttons of the screen button 0 opens.
        this.buttonList.add(new GuiButton(0, this.width / 2 - 155, this.height - 28, 150, 20, I18n2.translate(ShaderStringTable.strings[~0x6c59 & 0x27a7])));
        this.buttonList.add(new GuiButton(1, this.width / 2 + 5, this.height - 28, 150, 20, I18n2.translate(StringTableQ.strings[0x24d9 & 0x597d])));
        this.worldList = new WorldList();
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.worldList.handleScrollInput();
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.enabled) {
            if (button.id == 0) {
                this.minecraft.displayGuiScreen(new CreateWorldScreen(this));
            } else if (button.id == 1) {
                this.minecraft.displayGuiScreen(this.parentScreen);
            }
        }
    }

    /**
     * Starts the integrated server on the world at the index with the settings read from its save.
     * A world whose save data cannot be read is not started.
     */
    private void playWorld(int index) {
        WorldSummary world = this.worlds.get(index);
        PlayerData data = this.minecraft.getSaveLoader().getProfile(world.getFileName());

        if (data != null) {
            String name = world.getDisplayName();

            if (name == null || name.isEmpty()) {
                name = world.getFileName();
            }

            this.minecraft.displayGuiScreen(null);
            this.minecraft.launchIntegratedServer(world.getFileName(), name, new GeneratorSettings(data));
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.worldList.render(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** Two text rows per world: its display name, then its folder name in grey. */
    class WorldList extends ScrollList {
        WorldList() {
            super(WorldSelectionScreen.this.minecraft, WorldSelectionScreen.this.width, WorldSelectionScreen.this.height, 32, WorldSelectionScreen.this.height - 36, 24);
        }

        @Override
        protected int getSize() {
            return WorldSelectionScreen.this.worlds.size();
        }

        @Override
        protected boolean isSelected(int index) {
            return index == WorldSelectionScreen.this.selectedIndex;
        }

        @Override
        protected void onEntryClick(int index, boolean doubleClick, int mX, int mY) {
            WorldSelectionScreen.this.selectedIndex = index;

            if (doubleClick) {
                WorldSelectionScreen.this.playWorld(index);
            }
        }

        @Override
        protected void drawSlot(int index, int x, int y, int slotHeight, int mX, int mY) {
            WorldSummary world = WorldSelectionScreen.this.worlds.get(index);
            String name = world.getDisplayName();

            if (name == null || name.isEmpty()) {
                name = world.getFileName();
            }

            BitmapFontRenderer font = WorldSelectionScreen.this.fontRenderer;
            WorldSelectionScreen.this.drawString(font, name, x + 2, y + 1, 16777215);
            WorldSelectionScreen.this.drawString(font, world.getFileName(), x + 2, y + 12, 8421504);
        }
    }
}

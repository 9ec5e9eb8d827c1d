package unnamed;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Lists the saved worlds in the order WorldSummary sorts them. A click selects a world and a
 * double click or button 5 plays it; button 0 opens CreateWorldScreen and button 1 returns to the
 * parent. Buttons 2 to 4 rename the selected world, delete it after a confirmation, and re-create
 * it: a CreateWorldScreen filled with its settings.
 */
public class WorldSelectionScreen extends Screen implements ConfirmCallback {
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
        // Play, then rename, delete and re-create, whose labels stand in that order from slot 672;
        // enabled once a world is selected.
        GuiButton play = new GuiButton(5, this.width / 2 - 155, this.height - 52, 73, 20, I18n2.translate(StringTable5.strings[672]));
        play.enabled = false;
        this.buttonList.add(play);
        for (int id = 2; id <= 4; ++id) {
            GuiButton button = new GuiButton(id, this.width / 2 - 155 + (id - 1) * 79, this.height - 52, 73, 20, I18n2.translate(StringTable5.strings[671 + id]));
            button.enabled = false;
            this.buttonList.add(button);
        }
        this.worldList = new WorldList();
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.worldList.handleScrollInput();
        this.worldList.handleMouseWheel();
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (button.enabled) {
            if (button.id == 0) {
                this.minecraft.displayGuiScreen(new CreateWorldScreen(this));
            } else if (button.id == 1) {
                this.minecraft.displayGuiScreen(this.parentScreen);
            } else if (button.id == 2) {
                WorldSummary world = this.worlds.get(this.selectedIndex);
                this.minecraft.displayGuiScreen(new RenameWorldScreen(this, world.getFileName(), world.getDisplayName()));
            } else if (button.id == 3) {
                String name = this.worlds.get(this.selectedIndex).getDisplayName();
                this.minecraft.displayGuiScreen(new ConfirmScreen(this, I18n2.translate(StringTable5.strings[676]), name + " " + I18n2.translate(StringTable5.strings[677]), I18n2.translate(StringTable5.strings[678]), I18n2.translate(StringTableQ.strings[0x24d9 & 0x597d]), this.selectedIndex));
            } else if (button.id == 4) {
                CreateWorldScreen screen = new CreateWorldScreen(this);
                screen.loadWorldInfo(this.minecraft.getSaveLoader().getProfile(this.worlds.get(this.selectedIndex).getFileName()));
                this.minecraft.displayGuiScreen(screen);
            } else if (button.id == 5) {
                this.playWorld(this.selectedIndex);
            }
        }
    }

    /** The delete dialog's answer: a confirmed one removes the world's folder. */
    @Override
    public void onResult(boolean confirmed, int id) {
        if (confirmed) {
            LauncherApi saves = this.minecraft.getSaveLoader();
            // Closes the region files of a world played before, so its folder can go.
            saves.refresh();
            saves.isPresent(this.worlds.get(id).getFileName());
        }

        this.minecraft.displayGuiScreen(this);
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
        this.drawDefaultBackground();
        this.worldList.render(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, I18n2.translate(StringTable5.strings[663]), this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Three text rows per world: its display name; in grey its folder name and when it was last
     * played, then its game mode, or that it must be converted first.
     */
    class WorldList extends ScrollList {
        WorldList() {
            super(WorldSelectionScreen.this.minecraft, WorldSelectionScreen.this.width, WorldSelectionScreen.this.height, 32, WorldSelectionScreen.this.height - 60, 36);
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

            for (GuiButton button : WorldSelectionScreen.this.buttonList) {
                button.enabled = true;
            }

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
            WorldSelectionScreen.this.drawString(font, world.getFileName() + " (" + new SimpleDateFormat().format(new Date(world.getLastPlayed())) + ")", x + 2, y + 12, 8421504);
            // The four game modes' names stand in slots 668 to 671 in the order of their ids.
            String mode = world.isRequiresConversion() ? StringTable5.strings[667] : StringTable5.strings[668 + world.getGameMode().getId()];
            WorldSelectionScreen.this.drawString(font, I18n2.translate(mode), x + 2, y + 23, 8421504);
        }
    }
}

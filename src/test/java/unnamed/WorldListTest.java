package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The world list plays, renames, deletes (after its confirmation) and re-creates the world
 * selected in it, among the saves of the game's save loader.
 */
public class WorldListTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Minecraft game;
    private Object savedLoader;
    private WorldSelectionScreen list;

    private static Object field(Class<?> owner, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(target);
        if (value != null) {
            field.set(target, value);
        }
        return old;
    }

    /** The game that the list starts a world with, keeping its folder: without a window none starts. */
    static class Launcher extends Minecraft {
        String started;

        Launcher() {
            super(null, null, null, null, 0, 0, false, null, false, null, null, null, 0);
        }

        @Override
        public void displayGuiScreen(Screen screen) {
            this.currentScreen = screen;
        }

        @Override
        public void launchIntegratedServer(String folderName, String worldName, GeneratorSettings settings) {
            this.started = folderName;
        }
    }

    private static void press(Screen screen, int id) {
        screen.buttonList.stream().filter(button -> button.id == id).findFirst().ifPresent(screen::actionPerformed);
    }

    /** One creative world named Home, seed 42, in folder home, selected in the list. */
    @Before
    public void selectAWorld() throws Exception {
        game = TestGame.start();
        LauncherApi saves = new AnvilConverter(folder.getRoot());
        savedLoader = field(Minecraft.class, game, "saveLoader", saves);
        saves.openStorage("home", false).writeData(new PlayerData(new GeneratorSettings(42L, GameMode.CREATIVE, true, false, GeneratorType.normal), "Home"), null);
        list = new WorldSelectionScreen(null);
        game.displayGuiScreen(list);
        select();
    }

    private void select() throws ReflectiveOperationException {
        ((ScrollList) field(WorldSelectionScreen.class, list, "worldList", null)).onEntryClick(0, false, 0, 0);
    }

    @After
    public void leaveTheList() throws Exception {
        field(Minecraft.class, game, "saveLoader", savedLoader);
        game.fontRenderer = null;
        game.currentScreen = null;
    }

    @Test
    public void renameWritesTheTypedNameIntoTheSave() {
        press(list, 2);
        for (char c : " two".toCharArray()) {
            game.currentScreen.keyTyped(c, 0);
        }
        game.currentScreen.keyTyped('\r', 28);

        assertSame(list, game.currentScreen);
        assertEquals("Home two", game.getSaveLoader().listWorlds().get(0).getDisplayName());
    }

    @Test
    public void deleteRemovesTheFolderOnlyOnceConfirmed() throws Exception {
        // A font without its sheet, which the confirmation wraps its question with.
        game.fontRenderer = TestGame.fontReading(new byte[65536]);
        press(list, 3);
        press(game.currentScreen, 1);
        assertEquals(1, game.getSaveLoader().listWorlds().size());

        select();
        press(list, 3);
        press(game.currentScreen, 0);
        assertSame(list, game.currentScreen);
        assertFalse(new File(folder.getRoot(), "home").exists());
    }

    @Test
    public void reCreateOpensTheCreateScreenWithTheWorldsSeed() throws Exception {
        press(list, 4);

        CreateWorldScreen create = (CreateWorldScreen) game.currentScreen;
        assertEquals("42", ((TextInputField) field(CreateWorldScreen.class, create, "seedField", null)).getText());
    }

    @Test
    public void theCommandsToggleIsShownAmongTheMoreOptionsForTheAmplifiedType() throws Exception {
        press(list, 4);
        CreateWorldScreen create = (CreateWorldScreen) game.currentScreen;
        press(create, 3);
        for (int i = 0; i < GeneratorType.registry.length && GeneratorType.registry[(Integer) field(CreateWorldScreen.class, create, "gameTypeIndex", null)] != GeneratorType.amplified; i++) {
            press(create, 5);
        }

        assertSame(GeneratorType.amplified, GeneratorType.registry[(Integer) field(CreateWorldScreen.class, create, "gameTypeIndex", null)]);
        assertTrue(((GuiButton) field(CreateWorldScreen.class, create, "allowCommandsButton", null)).visible);
    }

    @Test
    public void playStartsTheSelectedWorldOnceARowIsClicked() throws Exception {
        // Made without its constructor, which would make it the one game.
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Launcher launcher = (Launcher) ((sun.misc.Unsafe) theUnsafe.get(null)).allocateInstance(Launcher.class);
        field(Minecraft.class, launcher, "saveLoader", game.getSaveLoader());
        game.displayGuiScreen(list);
        list.minecraft = launcher;

        press(list, 5);
        assertNull(launcher.started);
        select();
        press(list, 5);
        assertEquals("home", launcher.started);
    }

    @Test
    public void convertingAWorldOfTheOldFormatSavesItsProfileInTheNewOne() {
        AnvilConverter saves = (AnvilConverter) game.getSaveLoader();
        PlayerData old = saves.getProfile("home");
        old.setSaveVersion(19132);
        SaveSlotFolder home = new SaveSlotFolder(folder.getRoot(), "home", false);
        // Twice, so the backup holds the old format too.
        home.writeData(old, null);
        home.writeData(old, null);
        assertTrue(saves.isLoaded("home"));

        assertTrue(saves.applySettings("home", new ChunkProgressLogger(null)));
        assertEquals(19133, saves.getProfile("home").getSaveVersion());
        assertEquals(42L, saves.getProfile("home").getSeed());
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The video settings screen (ScrollingDetailScreen) shows each VideoSettings setting as a widget
 * and changes the setting as the widget is clicked: a check box flips a toggle, the arrows of an
 * option row step through the options and stop at either end, and a slider's value stays within
 * the whole-number range the setting holds. The module editor (GuiModuleEdit) scrolls down to a
 * module's last setting row within its clip, and the arrows of its option row move with it.
 */
public class SettingsScreenTest {
    @BeforeClass
    public static void startGame() throws Exception {
        TestGame.start();
    }

    /** A left click, after the hover state that drawing the screen updates. */
    private static void click(ScrollableGui screen, Component target) {
        int x = target.getX() + 1;
        int y = target.getY() + 1;
        screen.components.forEach(component -> component.isHovered(x, y));
        screen.onDrag(x, y, 0);
    }

    @Test
    public void theCheckBoxFlipsItsToggle() {
        ScrollingDetailScreen screen = new ScrollingDetailScreen(null);
        Setting vsync = VideoSettings.INSTANCE.vsync;
        boolean before = vsync.getBoolean();
        screen.addComponent(vsync, 0, 0);

        click(screen, screen.components.get(0));
        assertEquals(!before, vsync.getBoolean());
        click(screen, screen.components.get(0));
        assertEquals(before, vsync.getBoolean());
    }

    @Test
    public void theArrowsStepThroughTheOptionsAndStopAtTheEnds() {
        ScrollingDetailScreen screen = new ScrollingDetailScreen(null);
        Setting panelStyle = VideoSettings.INSTANCE.panelStyle;
        panelStyle.setValue(0);
        screen.addComponent(panelStyle, 0, 0);
        Component previous = screen.components.get(0);
        Component next = screen.components.get(1);

        click(screen, previous);
        assertEquals(0, panelStyle.getIndex());
        click(screen, next);
        assertEquals(1, panelStyle.getIndex());
        click(screen, next);
        click(screen, next);
        assertEquals(2, panelStyle.getIndex());
        click(screen, previous);
        assertEquals(1, panelStyle.getIndex());
    }

    @Test
    public void theSliderStaysWithinTheSettingsRange() {
        Setting fpsLimit = VideoSettings.INSTANCE.fpsLimit;

        assertEquals(30f, FastMath.lerpClamped(-1f, fpsLimit.getFloatAt(0), fpsLimit.getFloatAt(1), fpsLimit.getFloatAt(2)), 0f);
        assertEquals(165f, FastMath.lerpClamped(2f, fpsLimit.getFloatAt(0), fpsLimit.getFloatAt(1), fpsLimit.getFloatAt(2)), 0f);
        assertEquals(98f, FastMath.lerpClamped(0.5f, fpsLimit.getFloatAt(0), fpsLimit.getFloatAt(1), fpsLimit.getFloatAt(2)), 0f);
    }

    @Test
    public void theModuleEditorScrollsItsLastRowIntoItsClip() throws Exception {
        // Nine rows and no slider, which would measure its name with the window's font.
        Module module = ChatSettings.instance;
        GuiModuleEdit editor = new GuiModuleEdit(module, null);
        editor.setWorldAndResolution(TestGame.start(), 427, 240);
        Field list = ScrollableGui.class.getDeclaredField("scrollBar");
        list.setAccessible(true);
        editor.setScrollOffset(((ListContentWidget) list.get(editor)).getMaxScroll());
        Component last = editor.components.get(editor.components.size() - 1);
        Setting setting = new ArrayList<>(module.settings).get(module.settings.size() - 1);
        boolean before = setting.getBoolean();

        // The clip that drawScreen sets ends 20 above the panel's bottom.
        assertTrue(last.getY() + last.height <= editor.height / 2 + editor.getTopBound() / 2 - 20);
        click(editor, last);
        assertEquals(!before, setting.getBoolean());
        click(editor, last);
    }

    @Test
    public void theArrowsOfAScrolledOptionRowStepItsSetting() throws Exception {
        Minecraft game = TestGame.start();
        Setting prefix = ChatSettings.instance.prefix;
        prefix.setValue(0);
        GuiModuleEdit editor = new GuiModuleEdit(ChatSettings.instance, null);
        // displayGuiScreen makes the screen the current one before laying it out.
        game.currentScreen = editor;
        editor.setWorldAndResolution(game, 427, 240);
        game.currentScreen = null;
        editor.setScrollOffset(17);

        click(editor, editor.components.stream().filter(component -> component instanceof ArrowButton).skip(1).findFirst().get());
        assertEquals(1, prefix.getIndex());
    }

    @Test
    public void aWidgetGridCountsItsRowsAndColumnsAsItsCellsAreIndexed() {
        Widget parent = new Widget(null);
        parent.setBounds(0, 0, 100, 40);
        // Rows come from the width (100 / 20) and columns from the height (40 / 20).
        WidgetGrid grid = new WidgetGrid(parent, 20, 20, 0, 0);
        assertEquals(5, grid.getRows());
        assertEquals(2, grid.getColumns());
        grid.getCell(grid.getRows() - 1, grid.getColumns() - 1);
    }
}

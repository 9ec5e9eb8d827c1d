package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The parts of the shader pack jobs that run without a window: the Shaders screen's scale and
 * distance buttons read 1x at their defaults, a quad's per-sprite data follows the vertex layout
 * when a pack is switched on or off, and water is built into the translucent layer, which the
 * world pass draws with the pack's water program; the button that reads Shader Options opens the
 * pack's options. The programs themselves run only through GL.
 */
public class ShaderPacksTest {
    @BeforeClass
    public static void startGame() throws Exception {
        TestGame.start();
    }

    @Test
    public void theScaleAndDistanceButtonsReadOneTimesAtTheirDefaults() {
        FormatText.resetToDefaults();

        assertEquals("1x", FormatText.formatValue(ElementKind.GAMMA));
        assertEquals("1x", FormatText.formatValue(ElementKind.FOV));
        assertEquals("1x", FormatText.formatValue(ElementKind.VIEW_DISTANCE));
    }

    @Test
    public void aQuadsSpriteDataTakesTheVertexLayoutOfThePackSwitch() {
        BakedQuad quad = new BakedQuad(new int[28], -1, Direction.UP, new AtlasSprite("quad"));
        boolean shaders = GameDisplay.useShaders;
        try {
            GameDisplay.useShaders = false;
            assertEquals(28, quad.getRotatedData().length);
            GameDisplay.useShaders = true;
            assertEquals(56, quad.getRotatedData().length);
        } finally {
            GameDisplay.useShaders = shaders;
        }
    }

    @Test
    public void waterIsBuiltIntoTheTranslucentLayer() {
        assertEquals(EnumBlockRenderType.TRANSLUCENT, Blocks.water.getBlockLayer());
    }

    @Test
    public void aSectionOfThePacksPropertiesThatIncludesItselfIsReadOnceInsteadOfRecursingWithoutEnd() {
        String prefix = StringTable5.strings[0x36D];
        Properties properties = new Properties();
        properties.setProperty(prefix + "low", prefix + "low");

        ConfigSection[] sections = PropertyModLoader.parseSections(properties, new Option[0]);

        assertEquals(1, sections.length);
    }

    @Test
    public void theShaderOptionsButtonOpensThePacksOptions() throws Exception {
        Minecraft game = TestGame.start();
        boolean shaders = GameDisplay.useShaders;
        // A pack is in use: the options of none can't be opened.
        GameDisplay.useShaders = true;
        OptionsScreen2 screen = new OptionsScreen2(null);
        game.displayGuiScreen(screen);
        try {
            screen.buttonList.stream().filter(button -> "Shader Options...".equals(button.message)).forEach(screen::actionPerformed);
            assertTrue(game.currentScreen instanceof FolderScreen);
        } finally {
            GameDisplay.useShaders = shaders;
            game.currentScreen = null;
        }
    }
}

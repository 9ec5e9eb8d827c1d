/*
 * Holds the client's shared state: a logger, the config directory under the game directory, three
 * fonts, texture locations, two ClickCounter objects and the one Client built with the game. init
 * must run before the fonts are used. It first fills the module set through ModuleManager, then
 * loads the configs through ConfigManager, then builds the fonts. postInit writes the configs
 * back. renderHud draws the overlay and then the modules that pass its filter, each at its
 * anchored position and scaled about its own corner.
 */
package unnamed;

import java.io.File;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.lwjgl.opengl.GL11;

public class Client {

    public static final Logger logger = (Logger) LogManager.getLogger();
    /**
     * Set by the constructor, so getInstance returns null until a Client is built, and the most
     * recently built one after that.
     */
    public static Client instance;

    /**
     * Resolved once, when this class is first loaded; a later change to the game directory is not
     * seen here.
     */
    public static final File configDir = new File(Minecraft.getMinecraft().gameDir, StringTable.strings[27343 & 28351 & (~27713 & ~27749)]);

    /**
     * The three fonts stay null until init runs.
     */
    public static CustomFontRenderer fontRegular;
    public static CustomFontRenderer fontBold;
    public static CustomFontRenderer fontLarge;

    public static final ResourceLocation texturePanel = new ResourceLocation(StringTable2.strings[~8292 & ~11364 & (11966 & ~17440)]);
    public static final ResourceLocation textureHud = new ResourceLocation(StringTable2.strings[~12608 & ~12608 & (~19556 & 9211)]);
    public static final ResourceLocation textureButton = new ResourceLocation(StringTable2.strings[~25952 & 24222 & (~4162 & 26525)]);


    /**
     * Returns the accent colour setting with its alpha replaced by alpha.
     */
    public static int getToolbarColor(int alpha) {
        return ColorUtil.withAlpha(VideoSettings.INSTANCE.toolbarColor.getColorValue(), alpha);
    }

    private final Minecraft game;

    public Client(Minecraft game) {
        instance = this;
        this.game = game;
    }

    public static Client getInstance() {
        return instance;
    }

    /** The block texture atlas of the game. */
    public TextureAtlas getBlockAtlas() {
        return this.game.getTextureMap();
    }

    public void init() {
        logger.info(StringTable2.strings[20437 & 7889 & (13277 & ~31810)]);
        // Modules must be registered before the configs load, because ModuleConfig.load only reads
        // entries for modules already in ModuleManager's set.
        ModuleManager.instance.init();
        logger.info(StringTable2.strings[~18788 & 16031 & (~9512 & 17118)]);
        ConfigManager.instance.loadAll();
        logger.info(StringTable2.strings[~27968 & ~11620 & (~23564 & 21239)]);
        fontRegular = new CustomFontRenderer(game, StringTable2.strings[2965 & 11164 & (~21826 & ~19811)], 17.714287f * 0.9032258f);
        fontBold = new CustomFontRenderer(game, StringTable2.strings[30455 & 5823 & (~23618 & 12191)], 6.5f * 2.4615386f);
        fontLarge = new CustomFontRenderer(game, StringTable2.strings[25502 & 25502 & (~13321 & ~22825)], 2.0952382f * 7.636363f);
    }

    public void postInit() {
        // Saving also creates any missing config file or directory, through ensureFile in each
        // config.
        ConfigManager.instance.saveAll();
    }

    /**
     * Returns the shadow colour setting with its alpha replaced by alpha.
     */
    public static int getToolbarIconColor(int alpha) {
        return ColorUtil.withAlpha(VideoSettings.INSTANCE.toolbarIconColor.getColorValue(), alpha);
    }

    public static Pattern toWildcardPattern(String s) {
        // Only the one substring is replaced and the result is wrapped in a prefix and suffix. The
        // rest of s goes into the pattern as it is, so any regex syntax in s keeps its meaning.
        return Pattern.compile(StringTable2.strings[7839 & 663 & (13311 & 30423)]
                + s.replace(StringTableQ.strings[~32435 & 8525 & (~30354 & 2383)],
                StringTable2.strings[~31077 & ~22817 & (25564 & ~3072)])
                + StringTable2.strings[669 & 8861 & (9883 & 11931)],
                10242 & ~28525);
    }

    public void renderHud() {
        // Nothing is drawn while the game GUI is hidden or while a DragLayoutScreen is open.
        if (!this.game.gameSettings.hideGui && !(this.game.currentScreen instanceof DragLayoutScreen)) {
            OverlayManager.INSTANCE.renderOverlay();
            // Modules are not drawn on the two scrolling screens, or while the debug overlay is
            // visible with ReplaceStringSetting on. The overlay above is still drawn in those
            // cases.
            if (!(this.game.currentScreen instanceof ScrollingListScreen) && !(this.game.currentScreen instanceof ScrollingDetailScreen) && (!this.game.ingameGUI.getDebugOverlay().visible || !VideoSettings.INSTANCE.ReplaceStringSetting.getBoolean())) {
                ModuleManager.instance.modules.stream().filter((module) -> {
                    return module.isHud() && module.isEnabled() ? (16387 & ~31198) != 0 : (1088 & 20780) != 0;
                }).forEach((module) -> {
                    // The cast holds only for modules whose isHud is true, since isHud tests for
                    // exactly this type.
                    Widget2 hud = (Widget2) module;
                    float scale = hud.scale.getFloatValue();
                    int x = (int) module.getX();
                    int y = (int) module.getY();
                    // Translate, scale, translate back scales about (x, y), so the module's corner
                    // stays put. For example, with x = 100 and scale 2, a point at 110 lands at
                    // 100 + 2 × 10 = 120. The push and pop use the same test, so the matrix stack
                    // stays balanced.
                    if (scale != 1.0F) {
                        GL11.glPushMatrix();
                        GL11.glTranslatef(x, y, 0.0F);
                        GL11.glScalef(scale, scale, 0.0F);
                        GL11.glTranslatef(-x, -y, 0.0F);
                    }

                    // The render position is shifted by SwitchedSizeUtil from the module's width
                    // and height, not passed as the raw anchored x and y.
                    hud.render(SwitchedSizeUtil.scaleOffset(module, x, hud.getWidth()),
                            SwitchedSizeUtil.offsetFromSize(module, y, hud.getHeight()));
                    if (scale != 1.0F) {
                        GL11.glPopMatrix();
                    }
                });
            }
        }
    }

    public static final ClickCounter textureRegistry = new ClickCounter();
    public static final ClickCounter soundRegistry = new ClickCounter();

    /**
     * objects are passed to log4j as parameters for the placeholders in s.
     */
    public static void logInfo(String s, Object... objects) {
        logger.info(s, objects);
    }
}

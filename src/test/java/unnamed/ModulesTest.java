package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client's modules: ModuleManager.init registers every module, HUD modules first and then by
 * upper-case name; a dragged HUD module is re-anchored to the nearest screen anchor without moving;
 * the config files save each module's state, place and settings, and the video settings, and
 * load them back.
 */
public class ModulesTest {
    @BeforeClass
    public static void startGame() throws Exception {
        TestGame.start();
    }

    private static List<Module> modules() {
        return new ArrayList<>(ModuleManager.instance.modules);
    }

    @Test
    public void initRegistersEveryModuleHudFirstThenByName() {
        List<Module> modules = modules();

        assertEquals(41, modules.size());
        assertTrue(modules.contains(ModuleSettings.instance));
        assertTrue(modules.get(0).isHud());
        assertFalse(modules.get(modules.size() - 1).isHud());
        for (int i = 1; i < modules.size(); i++) {
            Module before = modules.get(i - 1);
            Module after = modules.get(i);
            assertTrue(before.isHud() || !after.isHud());
            if (before.isHud() == after.isHud()) {
                assertTrue(before.getUpperName().compareTo(after.getUpperName()) <= 0);
            }
        }
    }

    @Test
    public void aDraggedModuleTakesTheNearestAnchorAndStaysPut() {
        ScaledResolution screen = Minecraft.getMinecraft().client.getGuiScale();
        Module hud = modules().get(0);
        hud.setPosition(new ElementPosition(Anchor.TOP_LEFT, screen.getScaledWidth() - 5, screen.getScaledHeight() - 3));

        hud.updateAnchor();

        assertSame(Anchor.BOTTOM_RIGHT, hud.getPosition().getAnchor());
        assertEquals(-5f, hud.getPosition().getOffsetX(), 0f);
        assertEquals(-3f, hud.getPosition().getOffsetY(), 0f);
        assertEquals(screen.getScaledWidth() - 5, hud.getX(), 0f);
    }

    @Test
    public void savedModulesComeBackOnLoad() {
        Module hud = modules().get(0);
        ModuleSettings settings = ModuleSettings.instance;
        hud.setEnabled(true);
        hud.setPosition(new ElementPosition(Anchor.BOTTOM_CENTER, -12f, -30f));
        settings.enabledSetting.setValue(true);
        settings.rangeSetting.setValue(7);
        VideoSettings video = VideoSettings.INSTANCE;
        video.vsync.setValue(true);
        video.panelStyle.setValue(2);
        video.toolbarColor.setValue(new ColorCycle(0x80FF0000, true, 40));
        ConfigManager.instance.saveAll();

        hud.setEnabled(false);
        hud.setPosition(new ElementPosition(Anchor.TOP_LEFT, 0f, 0f));
        settings.enabledSetting.setValue(false);
        settings.rangeSetting.setValue(1);
        video.vsync.setValue(false);
        video.panelStyle.setValue(0);
        video.toolbarColor.setColor(0, 0);
        ConfigManager.instance.loadAll();

        assertTrue(hud.isEnabled());
        assertSame(Anchor.BOTTOM_CENTER, hud.getPosition().getAnchor());
        assertEquals(-12f, hud.getPosition().getOffsetX(), 0f);
        assertEquals(-30f, hud.getPosition().getOffsetY(), 0f);
        assertTrue(settings.enabledSetting.getBoolean());
        assertEquals(7, settings.rangeSetting.getIntValue());
        // The range the screens slide within is kept.
        assertEquals(20f, settings.rangeSetting.getFloatAt(1), 0f);
        assertTrue(video.vsync.getBoolean());
        assertEquals(2, video.panelStyle.getIndex());
        assertEquals(0x80FF0000, video.toolbarColor.getColor().getColor());
        assertTrue(video.toolbarColor.getColor().isActive());
        assertEquals(40, video.toolbarColor.getColor().getOffset());
    }

    @Test
    public void aModuleAtAFractionalOffsetComesBackThereOnLoad() {
        Module hud = modules().get(0);
        hud.setPosition(new ElementPosition(Anchor.TOP_LEFT, 12.5f, 7.25f));
        ConfigManager.instance.saveAll();

        hud.setPosition(new ElementPosition(Anchor.TOP_LEFT, 0f, 0f));
        ConfigManager.instance.loadAll();

        assertEquals(12.5f, hud.getPosition().getOffsetX(), 0f);
        assertEquals(7.25f, hud.getPosition().getOffsetY(), 0f);
    }

    @Test
    public void orbitTurnsADroppedItemByTheTimeSinceTheLastFrame() {
        ItemEntity item = new ItemEntity(null, 0.0D, 0.0D, 0.0D, new ItemStack(Blocks.air));
        OrbitRenderer.instance.renderEntity(item, 0.0D, 0.0D, 0.0D);
        OrbitRenderer.instance.renderEntity(item, 0.0D, 0.0D, 0.0D);

        assertTrue(OrbitRenderer.instance.angleStep < 45.0D);
    }

    @Test
    public void twoDroppedItemsDrawnInEachFrameBothTurnByTheWholeTimeSinceTheLastFrame() throws Exception {
        ItemEntity first = new ItemEntity(null, 0.0D, 0.0D, 0.0D, new ItemStack(Blocks.air));
        ItemEntity second = new ItemEntity(null, 0.0D, 0.0D, 0.0D, new ItemStack(Blocks.air));
        OrbitRenderer.instance.renderEntity(first, 0.0D, 0.0D, 0.0D);
        OrbitRenderer.instance.renderEntity(second, 0.0D, 0.0D, 0.0D);
        Thread.sleep(50L);
        OrbitRenderer.instance.renderEntity(first, 0.0D, 0.0D, 0.0D);
        OrbitRenderer.instance.renderEntity(second, 0.0D, 0.0D, 0.0D);

        // 50 ms at one degree for each 3.9 ms is more than 12 degrees.
        assertTrue(OrbitRenderer.instance.angleStep > 12.0D);
    }

    @Test
    public void aConfigThatIsNoObjectIsDroppedAndChangesNothing() throws Exception {
        Module hud = modules().get(0);
        hud.setEnabled(true);
        File file = ModuleConfig.instance.file;
        Files.write(file.toPath(), "[1]".getBytes(StandardCharsets.UTF_8));

        ConfigManager.instance.loadAll();

        assertTrue(hud.isEnabled());
        assertFalse(file.exists());
    }
}

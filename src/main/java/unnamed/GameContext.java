package unnamed;

/**
 * The interface options that the screens, the HUD and the chunk-build queue read, each backed by a
 * setting of VideoSettings, so it is listed and saved with the client's other settings. options,
 * settings and currentModule are this one object under the names its readers use.
 */
public class GameContext {
    public static final GameContext instance = new GameContext();
    public static final GameContext options = instance;
    public static final GameContext settings = instance;
    public static final GameContext currentModule = instance;

    public final GameContext display = this;
    public final GameContext fonts = this;
    /** The blur that OverlayManager lays behind menus, containers and the editor screens. */
    public final Toggle overlayOption = new Toggle(VideoSettings.INSTANCE.blur);
    public final Toggle showOverlay = this.overlayOption;
    public final Toggle overlaySetting = this.overlayOption;
    /** The panel texture and tint that HudDrawer draws behind containers and the editor screens. */
    public final Toggle hudSetting = new Toggle(VideoSettings.INSTANCE.panelBackdrop);
    public final Toggle showCursor = this.hudSetting;
    public final Toggle customScaling = new Toggle(VideoSettings.INSTANCE.customGuiScale);
    public final Toggle logoOption = new Toggle(VideoSettings.INSTANCE.menuLogo);
    /** Mouse buttons above 2 press the hotbar key bound to them in a container. */
    public final Toggle middleClickHotbar = new Toggle(VideoSettings.INSTANCE.mouseHotbarKeys);

    /**
     * 0 draws the textured buttons, 1 and 2 the client's own styles. panelStyle is the option
     * setting with these three choices.
     */
    public int getRenderStyle() {
        return VideoSettings.INSTANCE.panelStyle.getIndex();
    }

    public boolean useLargeFont() {
        return VideoSettings.INSTANCE.largeButtonFont.getBoolean();
    }

    /** 0 takes finished chunk builds at once, 1 to 5 pause first; shader holds these six choices. */
    public int getSleepLevel() {
        return VideoSettings.INSTANCE.shader.getIndex();
    }

    /** A boolean setting under the getter names its readers use. */
    public static class Toggle {
        private final Setting setting;

        Toggle(Setting setting) {
            this.setting = setting;
        }

        public boolean getValue() {
            return this.setting.getBoolean();
        }

        public boolean getBoolean() {
            return this.setting.getBoolean();
        }

        public boolean isEnabled() {
            return this.setting.getBoolean();
        }
    }
}

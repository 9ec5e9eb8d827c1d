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
    /** The gui overlay drawn over the top and bottom of lists and the folder browser. */
    public final Toggle listOverlay = new Toggle(VideoSettings.INSTANCE.animations);
    public final Toggle backgroundOverlay = this.listOverlay;
    /** The modern (thin) scroll bar of lists. */
    public final Toggle thinScrollbar = new Toggle(VideoSettings.INSTANCE.fancyTransparency);
    /** The modern selection box, whose lines grow in as a list row is selected. */
    public final Toggle smoothAnimation = new Toggle(VideoSettings.INSTANCE.clouds);
    /** The ping column of the tab list: shown at all, as numbers, and coloured. */
    public final Toggle showPing = new Toggle(VideoSettings.INSTANCE.lowerToolbar);
    public final Toggle numericPing = new Toggle(VideoSettings.INSTANCE.floraScaling);
    public final Toggle coloredPing = new Toggle(VideoSettings.INSTANCE.showDetailedOptions);
    /** The client user marker beside the local player's tab list entry. */
    public final Toggle showPlayerMarkers = new Toggle(VideoSettings.INSTANCE.smoothScrolling);
    /** The same marker, drawn before the name tag of the local player. */
    public final Toggle showPlayerNames = this.showPlayerMarkers;
    /** Own name tag in third person (the divider setting). */
    public final Toggle thirdPersonView = new Toggle(VideoSettings.INSTANCE.divider);
    /** Background quad behind name tags. */
    public final Toggle showNameBackground = new Toggle(VideoSettings.INSTANCE.scrollbar);
    /** The anti-cheat switch, whose setting starts and stops the detector thread. */
    public final Toggle detection = new Toggle(VideoSettings.INSTANCE.customFont);
    /** Enchantment glint on worn armour. */
    public final Toggle showOutline = new Toggle(VideoSettings.INSTANCE.layoutBlur);

    /**
     * 0 draws the textured buttons, 1 and 2 the client's own styles. hurtcam is the option
     * setting with these three choices.
     */
    public int getRenderStyle() {
        return VideoSettings.INSTANCE.hurtcam.getIndex();
    }

    public boolean useLargeFont() {
        return VideoSettings.INSTANCE.largeButtonFont.getBoolean();
    }

    /** 0 takes finished chunk builds at once, 1 to 5 pause first; shader holds these six choices. */
    public int getSleepLevel() {
        return VideoSettings.INSTANCE.shader.getIndex();
    }

    /** 0 Default, 1 Center, 2 Right: where containers sit beside active potion effects. */
    public int getInventoryLayout() {
        return VideoSettings.INSTANCE.panelStyle.getIndex();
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

        public boolean isOn() {
            return this.setting.getBoolean();
        }
    }
}

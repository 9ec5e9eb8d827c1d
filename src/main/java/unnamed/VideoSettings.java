/*
 * Holds one module's display and interface options as settings. All of them are created in the
 * constructor with fixed defaults and kept in public final fields that other code reads, mostly
 * through the shared INSTANCE. Most are on/off toggles; a few pick among fixed option strings or
 * hold ranged numbers or colors, and three use Setting subclasses that receive the module a second
 * time. The fps limit starts at the detected refresh rate of the first screen.
 */
package unnamed;

import java.awt.Color;
import java.awt.GraphicsEnvironment;

public class VideoSettings extends Module {
    /**
     * Created while the class initializes; the constructor is public, so further instances with
     * their own settings can still be made.
     */
    public static final VideoSettings INSTANCE = new VideoSettings();

    /**
     * Each field is assigned once, in the constructor, to the Setting returned by its builder
     * chain.
     */
    public final Setting versionLabel;
    public final Setting keybindHints;
    public final Setting roundedCorners;
    public final Setting hudShadows;
    public final Setting animations;
    public final Setting panelStyle;
    public final Setting shader;
    public final Setting highlightSelection;
    public final Setting shadows;
    public final Setting blur;
    public final Setting tooltips;
    public final Setting ReplaceStringSetting;
    public final Setting clouds;
    public final Setting vsync;
    public final Setting RainbowColorDurationSetting;
    public final Setting hidden;
    public final Setting layoutBlur;
    public final Setting hideSidebar;
    public final Setting toolbar;
    public final Setting categoryIcons;
    public final Setting customFont;
    public final Setting fancyTransparency;
    public final Setting squareIcons;
    public final Setting smoothScrolling;
    public final Setting divider;
    public final Setting panelBorder;
    public final Setting descriptions;
    public final Setting toolbarIconColor;
    public final Setting hurtcam;
    public final Setting compactMode;
    public final Setting panelShadow;
    public final Setting scrollbar;
    public final Setting searchBar;
    public final Setting showDetailedOptions;
    public final Setting adaptivePanelTransparency;
    public final Setting toolbarColor;
    public final Setting background;
    public final Setting floraScaling;
    public final Setting borderWidth;
    public final Setting fpsLimit;
    public final Setting RainbowColorSetting;
    public final Setting iconColor;
    public final Setting textShadow;
    public final Setting iconBorder;
    public final Setting allowFlipping;
    public final Setting lowerToolbar;
    public final Setting jitter;
    /** The toggles that GameContext hands to the screens; built here so the config load sees them. */
    public final Setting panelBackdrop;
    public final Setting largeButtonFont;
    public final Setting customGuiScale;
    public final Setting menuLogo;
    public final Setting mouseHotbarKeys;

    // Refresh rate of the first screen, 60 when headless or unknown
    private int detectRefreshRate() {
        // Without a display there is no screen device to query, so this returns before asking the
        // local graphics environment for devices.
        if (GraphicsEnvironment.isHeadless()) {
            return 0x83c & ~0x5d42;
        }
        int refreshRate = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0x2002 & 0x5080].getDisplayMode().getRefreshRate();
        // DisplayMode reports 0 as its unknown-refresh-rate value, so that case falls back as
        // well.
        if (refreshRate == 0) {
            refreshRate = 0x3cff & 0x23c;
        }
        return refreshRate;
    }

    /**
     * Runs once per instance, including during class initialization for INSTANCE; every stored
     * field below is assigned here before the constructor returns.
     */
    public VideoSettings() {
        // The module's name comes from MessageKeys; the other two arguments are a key value and a
        // boolean flag passed on to Module.
        super(MessageKeys.strings[0x2ff8 & ~0x6903 & (~0x1d95 & 0x2268)], ~0 & ~0, (0x284 & ~0x4be4) != 0);
        // Setting created with no value and not stored; three more like it appear further down,
        // between groups of stored settings.
        new Setting(this, MessageKeys.strings[~0x7182 & ~0x6d02 & (~0x6086 & 0x1beb)]);
        // A numeric default plus three option strings; the number is set before the option list is
        // attached.
        hurtcam = new Setting(this, MessageKeys.strings[0x1b7e & ~0x5584 & (~0x6401 & 0x17ef)]).setNumberValue(Integer.valueOf(~0x6dfa & 0x2491)).setOptions(new String[]{MessageKeys.strings[0x73ef & ~0x1d94 & (0x126f & ~0x7c90)], MessageKeys.strings[0x27e & 0x477e & (~0x1c90 & ~0x2d92)], MessageKeys.strings[0x27d & ~0x1102 & (0x566d & 0x576d)]});
        // Boolean defaults come from constant expressions tested against zero.
        vsync = new Setting(this, MessageKeys.strings[0x13ff & 0x4aff & (~0x1c11 & ~0x990)]).setBoolean((0x1098 & ~0x7fff) != 0);
        clouds = (new Setting(this, MessageKeys.strings[~0x6c10 & 0x6ef & (0x4e6f & 0x7a6f)])).setBoolean((0x24b7 & 0x801) != 0);
        fancyTransparency = (new Setting(this, MessageKeys.strings[0x17fd & 0x5775 & (0x272 & 0x6672)])).setBoolean((0x6245 & 0xa1) != 0);
        animations = (new Setting(this, MessageKeys.strings[0x56fd & 0x527f & (~0x710c & ~0x7d0e)])).setBoolean((0xc85 & 0x240) != 0);
        // Three-option choice, built the same way as hurtcam.
        panelStyle = new Setting(this, MessageKeys.strings[0x337e & ~0x2c85 & (~0x7588 & 0x1a7f)]).setNumberValue(Integer.valueOf(0x38 & ~0x87e)).setOptions(new String[]{MessageKeys.strings[0x37b & 0x2bff & (0x427f & 0x62f7)], MessageKeys.strings[0x22f6 & ~0x5d03 & (0x77fd & 0x1f74)], MessageKeys.strings[0x5f7f & ~0x3480 & (0x4ef7 & 0x2f5)]});
        jitter = (new Setting(this, MessageKeys.strings[0x47fe & 0x16f6 & (~0xd88 & ~0x4989)])).setBoolean((0xa12 & ~0x7e73) != 0);
        hudShadows = (new Setting(this, MessageKeys.strings[0x3ef7 & ~0x7988 & (0x5277 & 0x6277)])).setBoolean((~0x611e & 0x111) != 0);
        adaptivePanelTransparency = (new Setting(this, MessageKeys.strings[~0x2586 & ~0x2c82 & (0x33f8 & ~0x1c06)])).setBoolean((~0x757e & 0x4021) != 0);
        divider = (new Setting(this, MessageKeys.strings[~0x4580 & 0x1279 & (~0x3006 & ~0x1502)])).setBoolean((~0x6fc4 & 0x2344) != 0);
        smoothScrolling = (new Setting(this, MessageKeys.strings[~0x2104 & 0x167e & (0x4e7a & ~0x7d85)])).setBoolean((0xa9 & 0x1013) != 0);
        RainbowColorSetting = (new Setting(this, MessageKeys.strings[~0x6404 & ~0x2084 & (0x63ff & 0x2e7b)])).setBoolean((~0x7fa3 & 0x40a2) != 0);
        toolbar = (new Setting(this, MessageKeys.strings[~0x4583 & 0x367e & (~0x7981 & ~0x2c81)])).setBoolean((~0x7ed1 & 0x81) != 0);
        squareIcons = (new Setting(this, MessageKeys.strings[0x7f7d & ~0x7500 & (0x5b7d & 0x27d)])).setBoolean((0x423 & 0x5009) != 0);
        iconBorder = (new Setting(this, MessageKeys.strings[0x1bff & 0x137f & (0xa7e & ~0x3901)])).setBoolean((~0x67fe & 0x4621) != 0);
        iconColor = (new Setting(this, MessageKeys.strings[~0x4580 & ~0x1800 & (0xfff & ~0x3100)])).setBoolean((~0x6ff4 & 0x821) != 0);
        // Some chains are wrapped in extra parentheses; they assign the same returned Setting as
        // the others.
        allowFlipping = ((new Setting(this, MessageKeys.strings[0xf8b & 0x386 & (~0x105a & ~0x714a)])).setBoolean((~0x3ed2 & 0x1c01) != 0));
        ReplaceStringSetting = ((new Setting(this, MessageKeys.strings[~0x7c28 & ~0x7d2a & (0x738b & 0x6aed)])).setBoolean((0x2124 & 0x5040) != 0));
        blur = ((new Setting(this, MessageKeys.strings[0x6bf7 & ~0x3c45 & (0x6ee & 0x4ade)])).setBoolean((~0x7fff & 0x29) != 0));
        new Setting(this, MessageKeys.strings[0x6fb7 & 0x5e9f & (~0x7514 & ~0x4c3c)]);
        // Same pattern as hurtcam, but with six options.
        shader = new Setting(this, MessageKeys.strings[~0x1573 & 0x6b8c & (0x679e & ~0x706b)]).setNumberValue(Integer.valueOf(~0x5f7f & 0x122)).setOptions(new String[]{MessageKeys.strings[0x1edd & ~0x392a & (0x72f5 & 0x7385)], MessageKeys.strings[0x4fb7 & ~0x2548 & (~0x5839 & 0x7ede)], MessageKeys.strings[0x7ef & 0x2af & (0x7ec7 & 0x6fc7)], MessageKeys.strings[0x6ca & 0xa8a & (~0x4835 & ~0x7d26)], MessageKeys.strings[0x2ef & ~0x7536 & (~0x2c70 & 0x529f)], MessageKeys.strings[~0x1531 & ~0x1925 & (0x68b & 0x5bae)]});
        // Integer setting: a default first, then three integer bounds.
        RainbowColorDurationSetting = (new Setting(this, MessageKeys.strings[0x129b & ~0x6d64 & (~0x7170 & 0x38b)])).setNumberValue(Integer.valueOf(~0x7df0 & 0x6f)).setIntValues(0x2335 & 0x44c5, 0x2ae5 & 0x45bf, ~0x7efe & 0x51);
        // detectRefreshRate reads no fields of this module, so calling it before the remaining
        // settings exist does not change its result.
        fpsLimit = (new Setting(this, MessageKeys.strings[0x4ecd & 0x6bcf & (~0x4842 & 0x7e8e)])).setNumberValue(Integer.valueOf(detectRefreshRate())).setIntValues(0x81e & ~0x6ba1, 0x10bd & ~0x5b58, ~0x33e2 & 0x1103);
        layoutBlur = ((new Setting(this, MessageKeys.strings[~0x3c40 & 0x12af & (0x369d & ~0x2d60)])).setBoolean((0x2e9 & 0x505) != 0));
        shadows = (new Setting(this, MessageKeys.strings[~0x4060 & ~0x7d40 & (0x769e & 0x33af)])).setBoolean((0x841 & 0x81) != 0);
        hidden = (new Setting(this, MessageKeys.strings[0x2abf & ~0x5c70 & (~0x4910 & ~0x7910)])).setBoolean((0xca4 & 0x2040) != 0);
        lowerToolbar = (new Setting(this, MessageKeys.strings[0xbfb & 0x72d3 & (~0x4964 & ~0x4927)])).setBoolean((0x40d6 & 0x2408) != 0);
        floraScaling = (new Setting(this, MessageKeys.strings[~0x5522 & ~0x1526 & (0x77f1 & ~0x7964)])).setBoolean((~0x63fa & 0x20e1) != 0);
        showDetailedOptions = (new Setting(this, MessageKeys.strings[~0x4804 & 0x3b6 & (~0x750c & 0x2792)])).setBoolean((0x33 & ~0x767a) != 0);
        compactMode = (new Setting(this, MessageKeys.strings[0x1ff7 & 0xbd3 & (0x16fb & ~0x4940)])).setBoolean((0x3291 & ~0x7fd4) != 0);
        tooltips = (new Setting(this, MessageKeys.strings[0x5ebc & 0x6af4 & (~0x5122 & ~0x694a)])).setBoolean((~0x7bd8 & 0x5881) != 0);
        highlightSelection = (new Setting(this, MessageKeys.strings[~0x414a & ~0x586a & (0x6aff & 0x52f7)])).setBoolean((0x54a1 & 0x2949) != 0);
        // ReloadOnChangeSetting, like the ResetOnChangeSetting and ThreadToggleSetting below,
        // takes this module in two argument positions, where a plain Setting takes it once.
        background = new ReloadOnChangeSetting(this, this, MessageKeys.strings[~0x6c28 & ~0x2c41 & (0x56b6 & 0x47b6)]).setBoolean((~0x7f56 & 0x4a03) != 0);
        // hideSidebar uses ResetOnChangeSetting rather than the reload variant used by background.
        hideSidebar = (new ResetOnChangeSetting(this, this, MessageKeys.strings[~0x2d08 & ~0x7d08 & (0x479f & 0x12bf)])).setBoolean((0x7011 & 0x2a7) != 0);
        scrollbar = (new Setting(this, MessageKeys.strings[0x72dc & 0x7bfd & (0x39b & 0x42ba)])).setBoolean((0x38b3 & 0x301) != 0);
        roundedCorners = (new Setting(this, MessageKeys.strings[0x3e9b & ~0x120 & (0x13d9 & 0x3d9)])).setBoolean((0x5137 & ~0x79bf) != 0);
        panelBorder = (new Setting(this, MessageKeys.strings[~0x1c65 & ~0x7941 & (0x3bff & 0x7ffb)])).setBoolean((0x2901 & ~0x7dfb) != 0);
        panelShadow = (new Setting(this, MessageKeys.strings[0x23db & ~0x4400 & (0x3e9f & ~0x6164)])).setBoolean((0x31 & ~0x5efe) != 0);
        categoryIcons = (new Setting(this, MessageKeys.strings[~0x6120 & ~0x6901 & (0x2bbd & ~0x1140)])).setBoolean((~0x7fe6 & 0x3225) != 0);
        searchBar = (new Setting(this, MessageKeys.strings[0x6e9f & ~0x3c22 & (~0x5562 & ~0x5d62)])).setBoolean((0x20af & 0x1d11) != 0);
        descriptions = (new Setting(this, MessageKeys.strings[0x37bf & 0x22de & (0x6edf & ~0x3960)])).setBoolean((0x40cd & 0x1501) != 0);
        keybindHints = (new Setting(this, MessageKeys.strings[0x56bf & ~0x3040 & (~0x6520 & ~0x7500)])).setBoolean((0x2014 & 0x4783) != 0);
        versionLabel = (new Setting(this, MessageKeys.strings[0xbb9 & ~0x701a & (0x73ff & 0x52b6)])).setBoolean((0x7801 & 0x49) != 0);
        borderWidth = ((new Setting(this, MessageKeys.strings[0x2ba7 & ~0x5410 & (~0x294e & ~0x94e)])).setNumberValue(Integer.valueOf(0x3e9 & ~0x7017)).setIntValues(0x4a13 & ~0x7fda, 0x6882 & 0x4344, 0x2845 & ~0x2ad6));
        new Setting(this, MessageKeys.strings[0xfb3 & 0x4ab2 & (~0x4d49 & ~0x1d50)]);
        // Color settings take an RGB value built from an AWT Color plus a second integer argument;
        // a three-component Color is fully opaque.
        toolbarColor = ((new Setting(this, MessageKeys.strings[0x3be3 & 0x7afb & (0x67bf & ~0x3840)])).setColor((new Color(0x468c & 0x10b6, 0x2112 & ~0x7bf6, 0x1c1 & 0x42cb)).getRGB(), ~0x2bbf & 0x20));
        // Same color form as toolbarColor, with its own RGB components and second argument.
        toolbarIconColor = (new Setting(this, MessageKeys.strings[~0x555a & 0x2af5 & (0x5aee & 0x63f7)])).setColor((new Color(0x21ff & ~0x7900, 0xff & 0x48ff, 0x10ff & 0x42ff)).getRGB(), 0x802 & 0x40f4);
        new Setting(this, MessageKeys.strings[0x47fd & ~0x7c52 & (~0x1558 & ~0x1948)]);
        // customFont uses ThreadToggleSetting; any behavior on change belongs to that class, not
        // to this constructor.
        customFont = (new ThreadToggleSetting(this, this, MessageKeys.strings[0x57b6 & ~0x3549 & (0x12ef & ~0x6410)])).setBoolean((0x2425 & 0x101b) != 0);
        textShadow = (new Setting(this, MessageKeys.strings[~0x5018 & ~0x2418 & (0x12a7 & 0x6ef)])).setBoolean((0x4c19 & ~0x5cde) != 0);
        // The last five settings use literal labels and literal boolean defaults instead of table
        // lookups; panelBackdrop, menuLogo and mouseHotbarKeys start enabled, and the other two
        // start disabled.
        panelBackdrop = new Setting(this, "Panel backdrop").setBoolean(true);
        largeButtonFont = new Setting(this, "Large button font").setBoolean(false);
        customGuiScale = new Setting(this, "Custom GUI scale").setBoolean(false);
        menuLogo = new Setting(this, "Menu logo").setBoolean(true);
        mouseHotbarKeys = new Setting(this, "Mouse buttons as hotbar keys").setBoolean(true);
    }
}

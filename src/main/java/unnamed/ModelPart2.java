package unnamed;

/**
 * The game's options, one constant per setting. GameSettings reads and changes the value of each
 * one; the option screens lay them out as buttons (toggles and cycles) or sliders (float options).
 * Constants are declared in the order of their keys in StringTable3 (slots 671 to 858), and a
 * button's id is the option's ordinal, so fromId turns the id back into the option.
 */
public enum ModelPart2 {
    INVERTED_LOOK(671, false, true),
    MASTER_VOLUME(673, true, false, 0.0F, 1.0F, 0.0F),
    FOV(675, true, false, 30.0F, 110.0F, 1.0F),
    BRIGHTNESS(677, true, false, 0.0F, 1.0F, 0.0F),
    SATURATION(679, true, false, 0.0F, 1.0F, 0.0F),
    // GameSettings raises the maximum to 32 when it is built.
    RENDER_DISTANCE(681, true, false, 2.0F, 16.0F, 1.0F),
    SHOW_HUD(683, false, true),
    DEBUG_ENABLED(685, false, true),
    // 0 stands for vsync; the maximum for no limit.
    MAX_FPS(687, true, false, 0.0F, 260.0F, 10.0F),
    VSYNC_ENABLED(689, false, true),
    CLOUD_RENDER_MODE(691, false, false),
    CLOUDS_ENABLED(693, false, false),
    DIFFICULTY(695, false, false),
    SKIN_INDEX(697, false, false),
    CHAT_COLOR_MODE(699, false, false),
    SKIN_PART(701, false, false),
    AUTO_SAVE(703, false, true),
    AUTO_SWITCH(705, false, true),
    MUSIC_VOLUME(707, true, false, 0.0F, 1.0F, 0.0F),
    AUTO_JUMP(709, false, true),
    TOGGLE_SPRINT(711, false, true),
    FULLSCREEN_TOGGLE(713, false, true),
    VSYNC_OPTION(715, false, true),
    PAUSE_ON_LOST_FOCUS(717, false, true),
    SHOW_BOSS(719, false, true),
    SENSITIVITY_SCALE(721, true, false, 0.0F, 1.0F, 0.0F),
    SOUND_SCALE_FACTOR(723, true, false, 0.0F, 1.0F, 0.0F),
    CHAT_OPACITY(725, true, false, 0.0F, 1.0F, 0.0F),
    SOUND_SCALE(727, true, false, 0.0F, 1.0F, 0.0F),
    GUI_SCALE(729, true, false, 0.0F, 4.0F, 1.0F),
    SHOW_OVERLAY(731, false, true),
    SHOW_HEALTH(733, false, true),
    REDUCED_MOTION(735, false, true),
    SHOW_EXP(737, false, true),
    QUALITY_MODE(739, false, false),
    MOUSE_SENSITIVITY(741, false, false),
    FULLSCREEN_MODE(743, true, false, 0.0F, 3.0F, 1.0F),
    SHOW_PROFILER(745, false, false),
    GUI_MODE(747, false, false),
    GAMMA(749, true, false, 0.0F, 1.0F, 0.0F),
    CLAMP_MODE(751, false, false),
    PARTICLE_MODE(753, false, false),
    LEFT_HAND_MODE(755, false, false),
    HUD_SCALE(757, false, false),
    SHOW_WATER_FOG(759, false, false),
    SHOW_ENTITY_SHADOWS(761, false, false),
    FOV_VALUE(763, true, false, 0.0F, 1.0F, 0.0F),
    SHOW_RAIN(765, false, false),
    FPS_LIMIT(767, false, false),
    ENTITY_SHADOWS(769, false, false),
    SHOW_SMOOTH_SHADOWS(771, false, false),
    SHOW_FOOD(773, false, false),
    SHOW_BUBBLES(775, false, false),
    SHOW_FOG(777, false, false),
    VIEW_BOBBING(779, false, false),
    SHOW_ARMOR(780, false, false),
    USE_VSYNC_FLAG(782, false, false),
    SHOW_FPS_COUNTER(784, false, false),
    BOBBING_MODE(786, false, false),
    CLOUD_MODE(788, false, false),
    SHOW_SUBTITLES(790, false, false),
    PARTICLE_COUNT(792, false, false),
    SHOW_TEXT_SHADOW(794, false, false),
    SHOW_HUD_DEBUG(796, false, false),
    SHOW_HELD_ITEM(798, false, false),
    SHOW_BLOCK_OUTLINE(800, false, false),
    SHOW_WEATHER(802, false, false),
    SHOW_SKY_BOX(804, false, false),
    SHOW_CLOUDS(806, false, false),
    SHOW_SWING(808, false, false),
    INVERT_MOUSE(810, false, false),
    SHOW_VIGNETTE(812, false, false),
    SHOW_CHAT_BACKGROUND(814, false, false),
    LANGUAGE_CODE(816, false, false),
    SHOW_SNEAK(818, false, false),
    SHOW_COORDS(820, false, false),
    SHOW_TRAIL(822, false, false),
    SHOW_NAMETAGS(824, false, false),
    SHOW_HAND_SWING(826, false, false),
    SHOW_BLOCK_BREAK(828, false, false),
    ENTITY_DISTANCE(830, false, false),
    SHOW_TOOLTIPS(832, false, false),
    GUI_BLUR(834, true, false, 0.0F, 16.0F, 1.0F),
    MIPMAP_LEVEL(836, true, false, 1.0F, 16.0F, 1.0F),
    SHOW_PARTICLES(838, false, false),
    SHOW_FPS(840, false, false),
    SHOW_HOTBAR(842, false, false),
    CHAT_VISIBILITY(844, false, false),
    SHOW_AUTOSAVE(846, false, false),
    SHOW_DEBUG_INFO(848, false, false),
    NARRATOR(850, false, false),
    NARRATOR_ENABLED(852, false, false),
    NARRATOR_MODE(854, false, false),
    SHOW_EXTRA_INFO(856, false, false),
    SHADOW_MODE(858, false, false);

    // Other names the screens use for the same options. The two- and three-letter names follow
    // the declaration order above (arc is the first constant).
    static final ModelPart2 SENSITIVITY = MASTER_VOLUME, TOUCHSCREEN = SHOW_BOSS,
            LANGUAGE_OPTION = SHOW_OVERLAY, SCREEN_OPTION = FOV;
    static final ModelPart2 arj = DEBUG_ENABLED, arq = CHAT_COLOR_MODE, arx = FULLSCREEN_TOGGLE,
            arJ = SHOW_EXP, arN = SHOW_PROFILER, arO = GUI_MODE, arP = GAMMA, arQ = CLAMP_MODE,
            arR = PARTICLE_MODE, arS = LEFT_HAND_MODE, arT = HUD_SCALE, arU = SHOW_WATER_FOG,
            arV = SHOW_ENTITY_SHADOWS, arX = SHOW_RAIN, arY = FPS_LIMIT, asa = SHOW_SMOOTH_SHADOWS,
            asb = SHOW_FOOD, asc = SHOW_BUBBLES, asd = SHOW_FOG, ase = VIEW_BOBBING, asf = SHOW_ARMOR,
            asg = USE_VSYNC_FLAG, ash = SHOW_FPS_COUNTER, asi = BOBBING_MODE, asj = CLOUD_MODE,
            ask = SHOW_SUBTITLES, asl = PARTICLE_COUNT, asn = SHOW_HUD_DEBUG, aso = SHOW_HELD_ITEM,
            asp = SHOW_BLOCK_OUTLINE, asq = SHOW_WEATHER, asr = SHOW_SKY_BOX, ass = SHOW_CLOUDS,
            ast = SHOW_SWING, asu = INVERT_MOUSE, asv = SHOW_VIGNETTE, asx = LANGUAGE_CODE,
            asy = SHOW_SNEAK, asD = SHOW_BLOCK_BREAK, asI = SHOW_PARTICLES, asK = SHOW_HOTBAR,
            asL = CHAT_VISIBILITY, asM = SHOW_AUTOSAVE, asO = NARRATOR, asP = NARRATOR_ENABLED,
            asQ = NARRATOR_MODE, asR = SHOW_EXTRA_INFO;
    // Grid slots of the video, quality and chat screens.
    static final ModelPart2 FIRST_ROW_LEFT = CLOUDS_ENABLED, FIRST_ROW_RIGHT = RENDER_DISTANCE,
            SECOND_ROW_LEFT = DIFFICULTY, SECOND_ROW_RIGHT = FOV_VALUE, THIRD_ROW_LEFT = MAX_FPS,
            THIRD_ROW_RIGHT = VSYNC_OPTION, FOURTH_ROW_LEFT = SHOW_HUD, FOURTH_ROW_RIGHT = SKIN_INDEX,
            FIFTH_ROW_LEFT = BRIGHTNESS, FIFTH_ROW_RIGHT = SHADOW_MODE, SIXTH_ROW_LEFT = QUALITY_MODE,
            SIXTH_ROW_RIGHT = MOUSE_SENSITIVITY;
    static final ModelPart2 ROW1_LEFT = GUI_SCALE, ROW1_RIGHT = FULLSCREEN_MODE, ROW2_LEFT = MIPMAP_LEVEL,
            ROW2_RIGHT = GUI_BLUR, ROW3_LEFT = SHOW_TEXT_SHADOW, ROW3_RIGHT = SHOW_HEALTH,
            ROW4_LEFT = ENTITY_SHADOWS, ROW4_RIGHT = SHOW_CHAT_BACKGROUND, ROW5_LEFT = SHOW_DEBUG_INFO,
            ROW5_RIGHT = SHOW_TOOLTIPS, ROW6_LEFT = SHOW_FPS, ROW6_RIGHT = ENTITY_DISTANCE,
            ROW7_LEFT = SHOW_NAMETAGS, ROW7_RIGHT = SHOW_HAND_SWING, ROW8_LEFT = SHOW_COORDS,
            ROW8_RIGHT = SHOW_TRAIL;
    static final ModelPart2 OPTION_1 = SKIN_PART, OPTION_2 = AUTO_SAVE, OPTION_3 = AUTO_SWITCH,
            OPTION_4 = AUTO_JUMP, OPTION_5 = MUSIC_VOLUME, OPTION_6 = REDUCED_MOTION,
            OPTION_7 = SENSITIVITY_SCALE, OPTION_8 = SOUND_SCALE_FACTOR, OPTION_9 = CHAT_OPACITY,
            OPTION_10 = SOUND_SCALE;

    private final String translationKey;
    private final boolean isFloat;
    private final boolean isBoolean;
    final float valueMin;
    float valueMax;
    final float valueStep;

    ModelPart2(int keySlot, boolean isFloat, boolean isBoolean) {
        this(keySlot, isFloat, isBoolean, 0.0F, 1.0F, 0.0F);
    }

    ModelPart2(int keySlot, boolean isFloat, boolean isBoolean, float valueMin, float valueMax, float valueStep) {
        this.translationKey = StringTable3.strings[keySlot];
        this.isFloat = isFloat;
        this.isBoolean = isBoolean;
        this.valueMin = valueMin;
        this.valueMax = valueMax;
        this.valueStep = valueStep;
    }

    /** The option whose id (ordinal) is given, or null for an id of no option. */
    public static ModelPart2 fromId(int id) {
        for (ModelPart2 option : values()) {
            if (option.getId() == id) {
                return option;
            }
        }
        return null;
    }

    public static ModelPart2 byId(int id) {
        return fromId(id);
    }

    public static ModelPart2 getById(int id) {
        return fromId(id);
    }

    /** Float options are shown as sliders. */
    public boolean isFloat() {
        return this.isFloat;
    }

    public boolean isSlider() {
        return this.isFloat;
    }

    public boolean isBoolean() {
        return this.isBoolean;
    }

    /** The id given to the option's button, which fromId turns back into the option. */
    public int getId() {
        return this.ordinal();
    }

    public int getName() {
        return this.getId();
    }

    public int getLabel() {
        return this.getId();
    }

    public int getButtonId() {
        return this.getId();
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    /** The tooltip lines are read from this key with a numbered suffix. */
    public String getKey() {
        return this.translationKey;
    }

    public float getValueMax() {
        return this.valueMax;
    }

    public void setValueMax(float valueMax) {
        this.valueMax = valueMax;
    }

    /** Snaps the value to the step, clamps it to the range and maps it to 0..1. */
    public float normalizeValue(float value) {
        return FastMath.normalize(value, this.valueMin, this.valueMax, this.valueStep);
    }

    /** Maps a 0..1 slider position into the range, snapped to the step. */
    public float denormalizeValue(float value) {
        return FastMath.lerpClamped(value, this.valueMin, this.valueMax, this.valueStep);
    }
}

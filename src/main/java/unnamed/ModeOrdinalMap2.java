package unnamed;

/**
 * Maps ModelPart2 ordinals to the case numbers of GameSettings.isOptionEnabled; options left out
 * stay 0 and read as false. No option takes case 13.
 */
final class ModeOrdinalMap2
{
    static final int[] modeOrdinals = new int[ModelPart2.values().length];

    static
    {
        modeOrdinals[ModelPart2.INVERTED_LOOK.ordinal()] = 1;
        modeOrdinals[ModelPart2.SHOW_HUD.ordinal()] = 2;
        modeOrdinals[ModelPart2.DEBUG_ENABLED.ordinal()] = 3;
        modeOrdinals[ModelPart2.VSYNC_ENABLED.ordinal()] = 4;
        modeOrdinals[ModelPart2.AUTO_SAVE.ordinal()] = 5;
        modeOrdinals[ModelPart2.AUTO_SWITCH.ordinal()] = 6;
        modeOrdinals[ModelPart2.AUTO_JUMP.ordinal()] = 7;
        modeOrdinals[ModelPart2.TOGGLE_SPRINT.ordinal()] = 8;
        modeOrdinals[ModelPart2.FULLSCREEN_TOGGLE.ordinal()] = 9;
        modeOrdinals[ModelPart2.VSYNC_OPTION.ordinal()] = 10;
        modeOrdinals[ModelPart2.PAUSE_ON_LOST_FOCUS.ordinal()] = 11;
        modeOrdinals[ModelPart2.SHOW_BOSS.ordinal()] = 12;
        modeOrdinals[ModelPart2.SHOW_OVERLAY.ordinal()] = 14;
        modeOrdinals[ModelPart2.SHOW_HEALTH.ordinal()] = 15;
        modeOrdinals[ModelPart2.REDUCED_MOTION.ordinal()] = 16;
        modeOrdinals[ModelPart2.SHOW_EXP.ordinal()] = 17;
    }
}

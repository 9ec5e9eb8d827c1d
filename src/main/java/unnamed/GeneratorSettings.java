package unnamed;

/**
 * Seed, game mode, map features flag, hardcore flag and generator type are fixed at construction.
 * Allow commands, bonus chest and preset name are set afterwards through chained setters that change
 * this instance and return it.
 */
public final class GeneratorSettings {
    private final long seed;
    private final GameMode gameMode;
    private final boolean hardcore;
    private boolean commandsAllowed;
    private final GeneratorType generatorType;
    private boolean bonusChest;
    private final boolean mapFeaturesEnabled;
    private String presetName = CommonStrings.strings[0x217 & 0x10dd];

    public GeneratorSettings enableCommands() {
        this.commandsAllowed = true;
        return this;
    }

    public GameMode getGameMode() {
        return this.gameMode;
    }

    /**
     * Maps seed to seed, game mode to game mode, hasMapFeatures to map features, isHardcore to hardcore and
     * category to generator type, in that order.
     */
    public GeneratorSettings(PlayerData data) {
        this(data.getSeed(), data.getGameMode(), data.hasMapFeatures(), data.isHardcore(), data.getCategory());
    }

    public GeneratorSettings enableBonusChest() {
        this.bonusChest = true;
        return this;
    }

    public GeneratorType getGeneratorType() {
        return this.generatorType;
    }

    public long getSeed() {
        return this.seed;
    }

    public boolean isMapFeaturesEnabled() {
        return this.mapFeaturesEnabled;
    }

    public boolean isBonusChestEnabled() {
        return this.bonusChest;
    }

    public boolean areCommandsAllowed() {
        return this.commandsAllowed;
    }

    public boolean isHardcore() {
        return this.hardcore;
    }

    /**
     * Only delegates to GameMode.byId.
     */
    public static GameMode gameModeById(int id) {
        return GameMode.byId(id);
    }

    public GeneratorSettings(long seed, GameMode gameMode, boolean mapFeaturesEnabled, boolean hardcore, GeneratorType generatorType) {
        this.seed = seed;
        this.gameMode = gameMode;
        this.mapFeaturesEnabled = mapFeaturesEnabled;
        this.hardcore = hardcore;
        this.generatorType = generatorType;
    }

    public GeneratorSettings setPresetName(String presetName) {
        this.presetName = presetName;
        return this;
    }

    public String getPresetName() {
        return this.presetName;
    }
}

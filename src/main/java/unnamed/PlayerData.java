/*
 * Holds one save record's settings and state: seed, generator category, game mode, spawn, times,
 * weather, difficulty, game rules, border values and an optional nested compound. A record is
 * built in one of three ways: from GeneratorSettings through copyFrom, from a CompoundTag whose
 * keys fill the fields with per-key fallbacks, or as a copy of another record. toTag and toTagWith
 * both go through writeFields and differ only in which compound gets nested. registerCallbacks
 * hands nine reporter objects to a crash report category, and each one reads this record's fields
 * when it is called.
 */
package unnamed;

public class PlayerData {
    /**
     * Difficulty given to records built from generator settings. A record loaded from a tag keeps difficulty
     * null unless the tag holds one.
     */
    public static final Difficulty DEFAULT_DIFFICULTY = Difficulty.NORMAL;
    /**
     * Written as a long by writeFields. RecordIdReporter reads it through getSeed.
     */
    private long seed;
    /**
     * Starts as normal. A load keeps normal when the category key is missing, and resets to normal
     * when fromName returns null.
     */
    GeneratorType category = GeneratorType.normal;
    /**
     * Null until copyFrom, setGameMode or a load sets it. writeFields and StateReporter both
     * dereference it.
     */
    GameMode gameMode;
    /**
     * The spawn fields are package-visible so that CoordinatesReporter can read them directly.
     */
    int spawnX;
    int spawnY;
    int spawnZ;
    /**
     * Read directly by TimestampReporter together with worldTime.
     */
    long totalTime;
    long worldTime;
    /**
     * Set only by the tag and copy constructors. writeFields never reads this field.
     */
    private long lastPlayed;
    /**
     * Has no setter, so only the tag and copy constructors change it.
     */
    private long sizeOnDisk;
    /**
     * Optional nested compound. It is set only when the loaded key has type 10, it is written back
     * by toTag, and the copy constructor shares the same object.
     */
    private CompoundTag tag;
    /**
     * Read from an int inside the nested compound on load. It stays 0 when no nested compound is
     * found.
     */
    int index;
    private String name;
    /**
     * VersionReporter turns two specific values into special text. Any other value keeps the
     * default text.
     */
    int saveVersion;
    private int clearWeatherTime;
    int rainTime;
    boolean raining;
    int thunderTime;
    boolean thundering;
    boolean hardcore;
    boolean commandsAllowed;
    private boolean initialized;
    /**
     * Each record starts with its own GameRules. Loading fills that object in place, and only the
     * copy constructor shares one between records.
     */
    private GameRules gameRules = new GameRules();
    private Difficulty difficulty;
    private boolean difficultyLocked;
    /**
     * Each field from here down keeps its initializer when a loaded tag lacks its key. For
     * example, borderSize stays 6E07, borderDamageBuffer 5.0, borderDamagePerBlock 0.2,
     * borderWarningTime 5 and borderWarningBlocks 15.
     */
    private double borderCenterX = 0.0;
    private double borderCenterZ = 0.0;
    private double borderSize = 6E07;
    private long borderTimeUntilResize = 0L;
    private double borderTargetSize = 0.0;
    private double borderDamageBuffer = 5.0;
    private double borderDamagePerBlock = 0.2;
    private int borderWarningTime = 5;
    private int borderWarningBlocks = 15;
    /**
     * Starts with a BaseStrings entry and is replaced by the preset name in copyFrom. On load it
     * is replaced only when the category key exists and a string-typed label key is present.
     */
    String label = BaseStrings.strings[0x2415 & 0x1b5];
    boolean mapFeatures;

    public void setBorderDamageBuffer(double value) {
        this.borderDamageBuffer = value;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Gives the same output as toTag, except that the given compound is nested instead of
     * this.tag. Passing null nests nothing.
     */
    public CompoundTag toTagWith(CompoundTag subTag) {
        CompoundTag compoundTag = new CompoundTag();
        writeFields(compoundTag, subTag);
        return compoundTag;
    }

    public void setSaveVersion(int saveVersion) {
        this.saveVersion = saveVersion;
    }

    /**
     * Returns the live nested compound, not a copy. It is null when nothing was loaded or copied
     * into it.
     */
    public CompoundTag getTag() {
        return tag;
    }

    public boolean isDifficultyLocked() {
        return this.difficultyLocked;
    }

    public void setThunderTime(int thunderTime) {
        this.thunderTime = thunderTime;
    }

    public int getSpawnZ() {
        return this.spawnZ;
    }

    public void setHardcore(boolean hardcore) {
        this.hardcore = hardcore;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public Difficulty getDifficulty() {
        return this.difficulty;
    }

    public int getSpawnY() {
        return this.spawnY;
    }

    public long getWorldTime() {
        return this.worldTime;
    }

    public void setBorderCenterX(double borderCenterX) {
        this.borderCenterX = borderCenterX;
    }

    public double getBorderTargetSize() {
        return this.borderTargetSize;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Returns the loaded or copied value. Saving does not update this field.
     */
    public long getLastPlayed() {
        return this.lastPlayed;
    }

    /**
     * Builds a fresh record from generator settings. copyFrom does not set name, difficulty or initialized, so
     * these three are assigned here.
     */
    public PlayerData(GeneratorSettings generatorSettings, String displayName) {
        this.copyFrom(generatorSettings);
        this.name = displayName;
        this.difficulty = DEFAULT_DIFFICULTY;
        // A new record starts not initialized, whereas a loaded tag without the initialized key gives true.
        this.initialized = false;
    }

    /**
     * Leaves category normal and game mode and difficulty null. Game mode must be set before toTag,
     * which dereferences it.
     */
    protected PlayerData() {
    }

    public void setBorderTimeUntilResize(long borderTimeUntilResize) {
        this.borderTimeUntilResize = borderTimeUntilResize;
    }

    public GeneratorType getCategory() {
        return this.category;
    }

    public boolean areCommandsAllowed() {
        return this.commandsAllowed;
    }

    public void setBorderCenterZ(double borderCenterZ) {
        this.borderCenterZ = borderCenterZ;
    }

    public int getSaveVersion() {
        return this.saveVersion;
    }

    public void setCommandsAllowed(boolean commandsAllowed) {
        this.commandsAllowed = commandsAllowed;
    }

    public double getBorderDamagePerBlock() {
        return this.borderDamagePerBlock;
    }

    public int getSpawnX() {
        return this.spawnX;
    }

    public boolean isThundering() {
        return this.thundering;
    }

    public int getBorderWarningTime() {
        return this.borderWarningTime;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public double getBorderCenterX() {
        return this.borderCenterX;
    }

    public int getThunderTime() {
        return this.thunderTime;
    }

    public boolean isHardcore() {
        return this.hardcore;
    }

    public void setBorderDamagePerBlock(double borderDamagePerBlock) {
        this.borderDamagePerBlock = borderDamagePerBlock;
    }

    public void setBorderTargetSize(double borderTargetSize) {
        this.borderTargetSize = borderTargetSize;
    }

    public void setBorderWarningTime(int borderWarningTime) {
        this.borderWarningTime = borderWarningTime;
    }

    public String getName() {
        return this.name;
    }

    public long getSizeOnDisk() {
        return this.sizeOnDisk;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public GameMode getGameMode() {
        return this.gameMode;
    }

    public void setClearWeatherTime(int clearWeatherTime) {
        this.clearWeatherTime = clearWeatherTime;
    }

    public int getRainTime() {
        return this.rainTime;
    }

    public boolean isRaining() {
        return this.raining;
    }

    public void setCategory(GeneratorType generatorType) {
        this.category = generatorType;
    }

    public int getClearWeatherTime() {
        return this.clearWeatherTime;
    }

    public int getBorderWarningBlocks() {
        return this.borderWarningBlocks;
    }

    public void setSpawnX(int spawnX) {
        this.spawnX = spawnX;
    }

    public double getBorderDamageBuffer() {
        return this.borderDamageBuffer;
    }

    /**
     * Builds a new compound on each call. this.tag is nested only when it is non-null.
     */
    public CompoundTag toTag() {
        CompoundTag compoundTag = new CompoundTag();
        writeFields(compoundTag, this.tag);
        return compoundTag;
    }

    public long getSeed() {
        return this.seed;
    }

    public long getBorderTimeUntilResize() {
        return this.borderTimeUntilResize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMapFeatures(boolean mapFeatures) {
        this.mapFeatures = mapFeatures;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * X, Y and Z go to spawnX, spawnY and spawnZ, which CoordinatesReporter prints as one position.
     */
    public void setSpawn(BlockPos pos) {
        this.spawnX = pos.getX();
        this.spawnY = pos.getY();
        this.spawnZ = pos.getZ();
    }

    public void setWorldTime(long worldTime) {
        this.worldTime = worldTime;
    }

    /**
     * Category and game mode must be non-null here because both are dereferenced. Difficulty and extra
     * may be null and are then left out.
     */
    private void writeFields(CompoundTag target, CompoundTag extra) {
        // The value types written here must match the hasType codes and get calls in the tag
        // constructor, or the field will not load back.
        target.putLong(StringTable3.strings[0x7bea & 0x76a], this.seed);
        // Category is stored as both name and version. On load the version is read back only for
        // special categories, where resolve picks the variant.
        target.putString(StringTable3.strings[0x476b & 0xbfb], this.category.getName());
        target.putInt(StringTable3.strings[0x1f7d & 0x36c], this.category.getVersion());
        target.putString(StringTable3.strings[~0x6c92 & 0x6f7d], this.label);
        // Game mode is stored by its numeric id and read back through GameMode.byId.
        target.putInt(StringTable3.strings[~0x7c11 & 0x2b6e], this.gameMode.getId());
        target.putBoolean(StringTable3.strings[0x137f & ~0x7890], this.mapFeatures);
        target.putInt(StringTable3.strings[0x372 & ~0x6c87], this.spawnX);
        target.putInt(StringTable3.strings[0x7f1 & 0x6371], this.spawnY);
        target.putInt(StringTable3.strings[0x2376 & 0x773], this.spawnZ);
        target.putLong(BaseStrings.strings[0x5e4 & ~0x6c42], this.totalTime);
        target.putLong(StringTable3.strings[~0x3c8c & 0x23fb], this.worldTime);
        target.putLong(StringTable3.strings[0x4f75 & 0x1375], this.sizeOnDisk);
        // This entry takes the current server time from GameServer.currentTimeMillis(), not the
        // lastPlayed field.
        target.putLong(StringTable3.strings[0xf77 & 0x374], GameServer.currentTimeMillis());
        target.putString(StringTable3.strings[0x4376 & 0x1776], this.name);
        target.putInt(BaseStrings.strings[0x136a & 0x52a], this.saveVersion);
        target.putInt(StringTable3.strings[~0x5800 & 0x1377], this.clearWeatherTime);
        target.putInt(StringTable3.strings[0x378 & 0x7f8], this.rainTime);
        target.putBoolean(StringTable3.strings[~0x7c86 & 0x577b], this.raining);
        target.putInt(StringTable3.strings[~0x3880 & 0x13fa], this.thunderTime);
        target.putBoolean(StringTable3.strings[0xb7f & 0x77b], this.thundering);
        target.putBoolean(ShaderStringTable.strings[0x3f5 & ~0x7c4a], this.hardcore);
        target.putBoolean(StringTable3.strings[~0x5c80 & 0x437d], this.commandsAllowed);
        target.putBoolean(StringTable3.strings[0x277e & 0x5bfc], this.initialized);
        target.putDouble(StringTable3.strings[0x3a5 & 0x4783], this.borderCenterX);
        target.putDouble(StringTable3.strings[0xb8b & ~0x5c29], this.borderCenterZ);
        target.putDouble(StringTable3.strings[0x783 & 0xbab], this.borderSize);
        target.putLong(StringTable3.strings[0x339c & 0x4ba6], this.borderTimeUntilResize);
        target.putDouble(StringTable3.strings[~0x5071 & 0x387], this.borderDamageBuffer);
        target.putDouble(StringTable3.strings[0x1fe7 & 0x638f], this.borderDamagePerBlock);
        target.putDouble(StringTable3.strings[0x38d & ~0x5868], this.borderTargetSize);
        // These two int fields are written with putDouble. The tag constructor reads them back
        // with getInt after a type 99 check.
        target.putDouble(StringTable3.strings[0x638c & 0x3ab], this.borderWarningTime);
        target.putDouble(StringTable3.strings[0x3c9 & 0x7fbd], this.borderWarningBlocks);
        // Difficulty is optional. Without this entry, loading leaves difficulty null.
        if (this.difficulty != null) {
            target.putByte(StringTable3.strings[0x13ff & ~0x3480], (byte) this.difficulty.getId());
        }
        // Always written. On load it is read back only when its key has type 1.
        target.putBoolean(StringTable3.strings[0x3d4 & 0x7b81], this.difficultyLocked);
        // The game rules are always written as a nested compound.
        target.put(StringTable3.strings[0xb7f & ~0x6c81], this.gameRules.writeToTag());
        // Nests extra under its own key. toTag passes this.tag, and toTagWith passes the caller's
        // compound.
        if (extra != null) {
            target.put(StringTable3.strings[~0x36a9 & 0x21f3], extra);
        }
    }

    public long getTotalTime() {
        return this.totalTime;
    }

    /**
     * Reads each field by key. Plain get calls take whatever that getter yields for the key, while
     * the hasType-guarded reads keep the field's initializer or use the fallback noted beside
     * them.
     */
    public PlayerData(CompoundTag nbt) {
        this.seed = nbt.getLong(StringTable3.strings[0x736b & 0xb6a]);
        // Type 8 guards the string key. The category and label keys are read only inside this
        // branch, so without it category stays normal and label keeps its initializer.
        if (nbt.hasType(StringTable3.strings[0x2beb & 0x36b], 8)) {
            this.category = GeneratorType.fromName(nbt.getString(StringTable3.strings[0xb6f & 0x36b]));
            if (this.category == null) {
                this.category = GeneratorType.normal;
            } else if (this.category.isSpecial()) {
                int n = 0;
                if (nbt.hasType(StringTable3.strings[~0x5483 & 0x476e], 99)) {
                    n = nbt.getInt(StringTable3.strings[0x7fd & 0x536e]);
                }
                this.category = this.category.resolve(n);
            }
            if (nbt.hasType(StringTable3.strings[~0x6492 & 0x76d], 8)) {
                this.label = nbt.getString(StringTable3.strings[0x1bed & ~0x1c90]);
            }
        }
        // Game mode must be read before the commandsAllowed fallback further down, which compares
        // against it.
        this.gameMode = GameMode.byId(nbt.getInt(StringTable3.strings[0x36e & 0x77f]));
        // Map features default to true when the key is missing.
        this.mapFeatures = nbt.hasType(StringTable3.strings[0x236f & 0xb6f], 99) ? nbt.getBoolean(StringTable3.strings[0x136f & 0x6bff]) : true;
        this.spawnX = nbt.getInt(StringTable3.strings[~0x7c87 & 0x374]);
        this.spawnY = nbt.getInt(StringTable3.strings[0x2379 & 0x5773]);
        this.spawnZ = nbt.getInt(StringTable3.strings[~0x3c0c & 0x377e]);
        this.totalTime = nbt.getLong(BaseStrings.strings[0x9a6 & ~0x1a13]);
        // World time falls back to totalTime. For example, a tag with totalTime 500 and no world
        // time gives worldTime 500.
        this.worldTime = nbt.hasType(StringTable3.strings[0x7773 & 0xb77], 99) ? nbt.getLong(StringTable3.strings[~0x5c0c & 0x377]) : this.totalTime;
        this.lastPlayed = nbt.getLong(StringTable3.strings[0x137e & 0x27f5]);
        this.sizeOnDisk = nbt.getLong(StringTable3.strings[0x1775 & 0x2b7f]);
        this.name = nbt.getString(StringTable3.strings[0x17f7 & 0x6376]);
        this.saveVersion = nbt.getInt(BaseStrings.strings[~0x5e95 & 0x12a]);
        this.clearWeatherTime = nbt.getInt(StringTable3.strings[0x2377 & 0xbf7]);
        this.rainTime = nbt.getInt(StringTable3.strings[0x1378 & 0xffd]);
        this.raining = nbt.getBoolean(StringTable3.strings[0x2379 & 0x53f9]);
        this.thunderTime = nbt.getInt(StringTable3.strings[0x37e & 0x7b7a]);
        this.thundering = nbt.getBoolean(StringTable3.strings[~0x6484 & 0x7ff]);
        this.hardcore = nbt.getBoolean(ShaderStringTable.strings[0x3f7 & 0x47b5]);
        // Initialized defaults to true on load, unlike a new record, which starts false.
        this.initialized = nbt.hasType(StringTable3.strings[0x377d & ~0x3483], 99) ? nbt.getBoolean(StringTable3.strings[0x4b7e & 0x37d]) : true;
        // When the key is missing, commands are allowed only for the CREATIVE game mode. Game mode
        // is read above, so it must stay before this line.
        this.commandsAllowed = nbt.hasType(StringTable3.strings[~0x4c82 & 0x47fd], 99) ? nbt.getBoolean(StringTable3.strings[~0x7c02 & 0x537d]) : this.gameMode == GameMode.CREATIVE;
        // When the key holds a compound, that compound becomes this.tag and one of its ints
        // supplies index. Otherwise tag stays null and index stays 0.
        if (nbt.hasType(StringTable3.strings[0x4152 & 0x2557], 10)) {
            this.tag = nbt.getCompound(StringTable3.strings[0x41db & 0x2552]);
            this.index = this.tag.getInt(StringTableQ.strings[0x3fd & 0x51dd]);
        }
        // Fills the existing GameRules object instead of replacing it.
        if (nbt.hasType(StringTable3.strings[~0x5c81 & 0x437f], 10)) {
            this.gameRules.readFromTag(nbt.getCompound(StringTable3.strings[0x337e & ~0x7481]));
        }
        // Difficulty stays null unless the tag holds it.
        if (nbt.hasType(StringTable3.strings[0x7f7f & ~0x7c00], 99)) {
            this.difficulty = Difficulty.byId(nbt.getByte(StringTable3.strings[~0x7880 & 0x237f]));
        }
        if (nbt.hasType(StringTable3.strings[0x4383 & 0x13a0], 1)) {
            this.difficultyLocked = nbt.getBoolean(StringTable3.strings[0x380 & 0x4ba9]);
        }
        // Each border key is read only when present, so a partial tag mixes stored and initial
        // values. For example, a tag holding only the size key at 1000 gives borderSize 1000 with
        // centre 0, 0 and damage buffer 5.0.
        if (nbt.hasType(StringTable3.strings[~0x7c7e & 0x389], 99)) {
            this.borderCenterX = nbt.getDouble(StringTable3.strings[0x2383 & 0x4791]);
        }
        if (nbt.hasType(StringTable3.strings[0x38a & ~0x2c7c], 99)) {
            this.borderCenterZ = nbt.getDouble(StringTable3.strings[0x3c2 & 0x3a3]);
        }
        if (nbt.hasType(StringTable3.strings[~0x7858 & 0xb9b], 99)) {
            this.borderSize = nbt.getDouble(StringTable3.strings[~0x7c64 & 0x3e3]);
        }
        if (nbt.hasType(StringTable3.strings[0x3384 & 0x4386], 99)) {
            this.borderTimeUntilResize = nbt.getLong(StringTable3.strings[~0x743b & 0x639c]);
        }
        if (nbt.hasType(StringTable3.strings[0xf85 & ~0x2c4a], 99)) {
            this.borderTargetSize = nbt.getDouble(StringTable3.strings[~0x4c78 & 0x79d]);
        }
        if (nbt.hasType(StringTable3.strings[0x3a6 & 0x4bce], 99)) {
            this.borderDamageBuffer = nbt.getDouble(StringTable3.strings[0x278e & 0x5396]);
        }
        if (nbt.hasType(StringTable3.strings[0x3cf & 0x4387], 99)) {
            this.borderDamagePerBlock = nbt.getDouble(StringTable3.strings[0x33d7 & 0x4387]);
        }
        if (nbt.hasType(StringTable3.strings[0xbae & 0x23c8], 99)) {
            this.borderWarningTime = nbt.getInt(StringTable3.strings[~0x7477 & 0x27ba]);
        }
        if (nbt.hasType(StringTable3.strings[0x739d & 0x3c9], 99)) {
            this.borderWarningBlocks = nbt.getInt(StringTable3.strings[0x78d & ~0x5416]);
        }
    }

    /**
     * Overwrites only these seven fields. Name, positions, times and difficulty are left as they were.
     */
    public void copyFrom(GeneratorSettings generatorSettings) {
        // Calling this on a loaded record replaces the category and label read from the tag.
        // Calling it on a copy does not affect the source record.
        this.seed = generatorSettings.getSeed();
        this.gameMode = generatorSettings.getGameMode();
        this.mapFeatures = generatorSettings.isMapFeaturesEnabled();
        this.hardcore = generatorSettings.isHardcore();
        this.category = generatorSettings.getGeneratorType();
        this.label = generatorSettings.getPresetName();
        this.commandsAllowed = generatorSettings.areCommandsAllowed();
    }

    public void setBorderSize(double borderSize) {
        this.borderSize = borderSize;
    }

    public boolean hasMapFeatures() {
        return this.mapFeatures;
    }

    public boolean isMapFeaturesEnabled() {
        return this.hasMapFeatures();
    }

    /**
     * Each reporter keeps a reference to this record and builds its text only when called.
     * PlayerInfoReporter dereferences category and StateReporter dereferences gameMode, so both
     * must be non-null when the report is produced.
     */
    public void registerCallbacks(CrashReportCategory report) {
        report.addDetail(StringTable3.strings[0xbab & ~0x3c31], new RecordIdReporter(this));
        report.addDetail(StringTable3.strings[0x39b & 0x53ab], new PlayerInfoReporter(this));
        report.addDetail(StringTable3.strings[0x13af & ~0x5c63], new NameReporter(this));
        report.addDetail(StringTable3.strings[0x3ad & 0x43dd], new CoordinatesReporter(this));
        report.addDetail(StringTable3.strings[~0x6c31 & 0x2b8e], new TimestampReporter(this));
        report.addDetail(StringTable3.strings[~0x3c30 & 0x139f], new CountReporter(this));
        report.addDetail(StringTable3.strings[0x3b8 & ~0x4c2f], new VersionReporter(this));
        report.addDetail(StringTable3.strings[0x1391 & 0x23d3], new FlagsReporter(this));
        report.addDetail(StringTable3.strings[0x7b92 & ~0x7c4d], new StateReporter(this));
    }

    public void setBorderWarningBlocks(int borderWarningBlocks) {
        this.borderWarningBlocks = borderWarningBlocks;
    }

    public void setSpawnZ(int spawnZ) {
        this.spawnZ = spawnZ;
    }

    /**
     * Tag and game rules are shared by reference, so changes made through either copy show in both.
     */
    public PlayerData(PlayerData other) {
        // Every field is copied, including lastPlayed and sizeOnDisk, which have no setters.
        this.seed = other.seed;
        this.category = other.category;
        this.label = other.label;
        this.gameMode = other.gameMode;
        this.mapFeatures = other.mapFeatures;
        this.spawnX = other.spawnX;
        this.spawnY = other.spawnY;
        this.spawnZ = other.spawnZ;
        this.totalTime = other.totalTime;
        this.worldTime = other.worldTime;
        this.lastPlayed = other.lastPlayed;
        this.sizeOnDisk = other.sizeOnDisk;
        // Both records then nest the same compound object when toTag runs.
        this.tag = other.tag;
        this.index = other.index;
        this.name = other.name;
        this.saveVersion = other.saveVersion;
        this.clearWeatherTime = other.clearWeatherTime;
        this.rainTime = other.rainTime;
        this.raining = other.raining;
        this.thunderTime = other.thunderTime;
        this.thundering = other.thundering;
        this.hardcore = other.hardcore;
        this.commandsAllowed = other.commandsAllowed;
        this.initialized = other.initialized;
        // Replaces the GameRules made by this record's field initializer with the other record's
        // instance.
        this.gameRules = other.gameRules;
        this.difficulty = other.difficulty;
        this.difficultyLocked = other.difficultyLocked;
        this.borderCenterX = other.borderCenterX;
        this.borderCenterZ = other.borderCenterZ;
        this.borderSize = other.borderSize;
        this.borderTimeUntilResize = other.borderTimeUntilResize;
        this.borderTargetSize = other.borderTargetSize;
        this.borderDamageBuffer = other.borderDamageBuffer;
        this.borderDamagePerBlock = other.borderDamagePerBlock;
        this.borderWarningBlocks = other.borderWarningBlocks;
        this.borderWarningTime = other.borderWarningTime;
    }

    public GameRules getGameRules() {
        return this.gameRules;
    }

    public void setRainTime(int rainTime) {
        this.rainTime = rainTime;
    }

    public double getBorderCenterZ() {
        return this.borderCenterZ;
    }

    public void setDifficultyLocked(boolean difficultyLocked) {
        this.difficultyLocked = difficultyLocked;
    }

    public double getBorderSize() {
        return this.borderSize;
    }

    public void setSpawnY(int spawnY) {
        this.spawnY = spawnY;
    }
}

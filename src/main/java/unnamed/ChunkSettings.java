package unnamed;

/**
 * The ore settings of one world, copied once from a Settings by Settings.build and read by
 * BiomeDecorator. Later changes to the Settings do not reach it.
 */
public class ChunkSettings {
    public final int dirtSize;
    public final int dirtCount;
    public final int dirtMinHeight;
    public final int dirtMaxHeight;
    public final int gravelSize;
    public final int gravelCount;
    public final int gravelMinHeight;
    public final int gravelMaxHeight;
    public final int graniteSize;
    public final int graniteCount;
    public final int graniteMinHeight;
    public final int graniteMaxHeight;
    public final int dioriteSize;
    public final int dioriteCount;
    public final int dioriteMinHeight;
    public final int dioriteMaxHeight;
    public final int andesiteSize;
    public final int andesiteCount;
    public final int andesiteMinHeight;
    public final int andesiteMaxHeight;
    public final int coalSize;
    public final int coalCount;
    public final int coalMinHeight;
    public final int coalMaxHeight;
    public final int ironSize;
    public final int ironCount;
    public final int ironMinHeight;
    public final int ironMaxHeight;
    public final int goldSize;
    public final int goldCount;
    public final int goldMinHeight;
    public final int goldMaxHeight;
    public final int redstoneSize;
    public final int redstoneCount;
    public final int redstoneMinHeight;
    public final int redstoneMaxHeight;
    public final int diamondSize;
    public final int diamondCount;
    public final int diamondMinHeight;
    public final int diamondMaxHeight;
    public final int lapisSize;
    public final int lapisCount;
    public final int lapisCenterHeight;
    public final int lapisSpread;

    ChunkSettings(Settings settings) {
        this.dirtSize = settings.setting35;
        this.dirtCount = settings.setting36;
        this.dirtMinHeight = settings.setting37;
        this.dirtMaxHeight = settings.setting38;
        this.gravelSize = settings.setting39;
        this.gravelCount = settings.setting40;
        this.gravelMinHeight = settings.setting41;
        this.gravelMaxHeight = settings.setting42;
        this.graniteSize = settings.setting43;
        this.graniteCount = settings.setting44;
        this.graniteMinHeight = settings.setting45;
        this.graniteMaxHeight = settings.setting46;
        this.dioriteSize = settings.setting47;
        this.dioriteCount = settings.setting48;
        this.dioriteMinHeight = settings.setting49;
        this.dioriteMaxHeight = settings.setting50;
        this.andesiteSize = settings.setting51;
        this.andesiteCount = settings.setting52;
        this.andesiteMinHeight = settings.setting53;
        this.andesiteMaxHeight = settings.setting54;
        this.coalSize = settings.setting55;
        this.coalCount = settings.setting56;
        this.coalMinHeight = settings.setting57;
        this.coalMaxHeight = settings.setting58;
        this.ironSize = settings.setting59;
        this.ironCount = settings.setting60;
        this.ironMinHeight = settings.setting61;
        this.ironMaxHeight = settings.setting62;
        this.goldSize = settings.setting63;
        this.goldCount = settings.setting64;
        this.goldMinHeight = settings.setting65;
        this.goldMaxHeight = settings.setting66;
        this.redstoneSize = settings.setting67;
        this.redstoneCount = settings.setting68;
        this.redstoneMinHeight = settings.setting69;
        this.redstoneMaxHeight = settings.setting70;
        this.diamondSize = settings.setting71;
        this.diamondCount = settings.setting72;
        this.diamondMinHeight = settings.setting73;
        this.diamondMaxHeight = settings.setting74;
        this.lapisSize = settings.setting75;
        this.lapisCount = settings.setting76;
        this.lapisCenterHeight = settings.setting77;
        this.lapisSpread = settings.setting78;
    }
}

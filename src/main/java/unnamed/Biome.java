/*
 * Holds per-biome settings and a fixed registry of biome instances built in the static
 * initializer. Every constructor stores the new instance in a 256-slot array at its id. The
 * protected setters return this so they can be chained, and mutations are extra instances
 * registered at id plus 128. After registration, names are indexed in a map that rejects
 * duplicates, and a set collects the ids below 128 minus four entries. Static order matters: the
 * array and height presets must exist before any biome is built, and temperatureNoise is assigned
 * only at the very end.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class Biome {
    /**
     * The static initializer assigns these constants with ids 0 to 39, one per registry slot.
     */
    public static final Biome voidBiome;
    public static final Biome oceanBiome;
    public static final Biome swampBiomeAlt;
    public static final Biome hellBiome;
    public static final Biome sandyBiome;
    public static final Biome jungleBiome;
    public static final Biome hugeMushroomBiome;
    public static final Biome ocean2Biome;
    public static final Biome frozenOceanBiome;
    public static final Biome frozenRiverOceanBiome;
    public static final Biome swampBiome;
    public static final Biome plainsBiome;
    public static final Biome iceBiome;
    public static final Biome coldTaigaBiome;
    public static final Biome mushroomBiome;
    public static final Biome mushroomIslandBiome;
    public static final Biome forestBiome;
    public static final Biome taigaBiome;
    public static final Biome riverBiome;
    public static final Biome extremeHillsBiome;
    public static final Biome birchForestBiome;
    public static final Biome taigaHillsBiome;
    public static final Biome forestHillsBiome;
    public static final Biome iceSpikesBiome;
    public static final Biome stoneBeachBiome;
    public static final Biome mushroomIslandEdgeBiome;
    public static final Biome roofedForestBiome;
    public static final Biome coldTaigaHillsBiome;
    public static final Biome megaTaigaBiome;
    public static final Biome desertHillsBiome;
    public static final Biome iceMountainsBiome;
    public static final Biome sandHillsBiome;
    public static final Biome desertBiome;
    public static final Biome taigaVariantHillsBiome;
    public static final Biome savannaBiome;
    public static final Biome extremeHillsEdgeBiome;
    public static final Biome savannaPlateauBiome;
    public static final Biome mesaBiome;
    public static final Biome mesaPlateauForestBiome;
    public static final Biome mesaPlateauBiome;
    /**
     * Same instance as voidBiome; it is assigned after all base biomes are registered.
     */
    public static final Biome defaultBiome;
    /**
     * Defaults to the grass state. buildSurface places it on the first stone block of a run at or
     * above sea level minus one.
     */
    public BlockState2 fillerBlock;
    /**
     * Defaults to the dirt state. buildSurface places it in the layers under the first block, and
     * as the first block of runs below sea level.
     */
    public BlockState2 topBlock;
    public int skyColor;
    /**
     * minHeight and baseHeightVariation come only from a BiomeHeight via setHeight; the default is
     * defaultHeightRange (0.1, 0.2).
     */
    public float minHeight;
    public float baseHeightVariation;
    /**
     * Defaults to 0.5. setHeightAndHumidity rejects values strictly between 0.1 and 0.2. This
     * value drives getTempCategory and getHeightAdjusted.
     */
    public float baseHeight;
    /**
     * Defaults to 0.5. It is returned by getTemperature, scaled by getHumidityInt and compared in
     * isHot.
     */
    public float humidity;
    public int colorValue;
    public int grassColorBase;
    /**
     * Both setColor and setColorAndFlag overwrite this, so a setWaterColor call must come after
     * them in a chain to stick.
     */
    public int waterColor;
    /**
     * This is the index into biomeArray, so it must be 0 to 255 or the constructor throws
     * ArrayIndexOutOfBoundsException. Base ids must stay below 128 so that id plus 128 still fits.
     */
    public final int biomeId;
    public String biomeName;
    /**
     * This is null until the last statement of the static initializer runs.
     */
    protected static final Decorator randomTreeGen;
    protected BigTreeFeature swampTreeGen;
    /**
     * The constructor sets this by calling the overridable createDecorator. A subclass override
     * therefore runs before the subclass's own fields are initialized.
     */
    public BiomeDecorator decorator;
    /**
     * A true value here makes canRainAt false, whatever canRain holds.
     */
    protected boolean snowCovered;
    protected boolean canRain;
    /**
     * These four lists receive their defaults in the constructor. getSpawnList hands out the lists
     * themselves, so changes made by callers alter this biome.
     */
    protected List<SpawnEntry> creatureSpawns;
    protected List<SpawnEntry> waterCreatureSpawns;
    protected List<SpawnEntry> ambientSpawns;
    protected List<SpawnEntry> waterAmbientSpawns;
    /**
     * pickSpawnTable returns this table nine times in ten and creatureSpawnTable otherwise.
     */
    protected TreeGenerator monsterSpawnTable;
    protected CreatureSpawnTable creatureSpawnTable;
    private static final Logger LOGGER;
    /**
     * Indexed by biomeId and filled as a side effect of each constructor. A later biome with the
     * same id replaces the earlier one.
     */
    private static final Biome[] biomeArray;
    /**
     * Holds every registered biome with id below 128 except the four that the static initializer
     * removes.
     */
    public static final Set<Biome> snowyBiomes;
    /**
     * Maps biomeName to its biome. The static initializer throws an Error if two registered biomes
     * share a name.
     */
    public static final Map<String, Biome> biomeNameMap;
    /**
     * Each preset is BiomeHeight(heightMin, heightVariation). They must be assigned before any
     * biome is constructed, because the constructor reads defaultHeightRange.
     */
    protected static final BiomeHeight defaultHeightRange;
    protected static final BiomeHeight lowHeight;
    protected static final BiomeHeight deepOceanHeightRange;
    protected static final BiomeHeight deepOceanHeight;
    protected static final BiomeHeight shallowHeight;
    protected static final BiomeHeight lowRiverHeight;
    protected static final BiomeHeight defaultHeight;
    protected static final BiomeHeight riverHeight;
    protected static final BiomeHeight beachHeight;
    protected static final BiomeHeight flatHeight;
    protected static final BiomeHeight oceanHeight;
    protected static final BiomeHeight plainsHeight;
    protected static final BiomeHeight swampHeight;
    /**
     * Seeded with 1234 and sampled only by getHeightAdjusted, so that method cannot run until
     * static initialization has finished.
     */
    protected static final NoiseGenerator temperatureNoise;
    protected static final NoiseGenerator biomeRandomA;
    /**
     * Shares the same instance as biomeRandomA, which is seeded with 2345.
     */
    protected static final NoiseGenerator biomeNoise;


    public boolean isCompatibleWith(final Biome other) {
        // The same instance gives true and null gives false. Otherwise the two getBiomeClass
        // results are compared, so two separate instances of one subclass count as compatible.
        return (other == this ? true : ((other != null) ? (this.getBiomeClass() == other.getBiomeClass()) : false));
    }
    public final int getHumidityInt() {
        // Truncates toward zero; for example, 0.5 gives 32768 and 0.8 gives 52428 (from 52428.8).
        return (int) (65536.0f * ((this.humidity)));
    }

    public static Biome getBiomeOrDefault(final int id, final Biome defaultBiome) {
        // An empty slot inside the range gives the caller's default, which is null when called
        // through getBiome. An id outside 0 to 255 is logged and yields voidBiome, not the
        // argument. For example, 40 gives the default and 300 gives voidBiome.
        if (id >= 0 && id < Biome.biomeArray.length) {
            final Biome biome = Biome.biomeArray[id];
            return biome == null ? defaultBiome : biome;
        }
        Biome.LOGGER.warn(ShaderStringTable.strings[0x13f9 & ~0x7c02] + id + ShaderStringTable.strings[0x13ff & 0x43fa]);
        return voidBiome;
    }

    public TreeGenerator pickSpawnTable(final Random random) {
        // nextInt(10) == 0 holds with probability 1 in 10.
        return (random.nextInt(10) == 0) ? this.creatureSpawnTable : this.monsterSpawnTable;
    }

    public void decorate(final World world, final Random random, final BlockPos pos) {
        // All decoration is passed to the decorator chosen at construction, with this biome as
        // context.
        this.decorator.decorateChunk(world, random, this, pos);
    }

    public Class<? extends Biome> getBiomeClass() {
        // The cast is unchecked, but getClass on a Biome instance is always a Biome subclass.
        return (Class<? extends Biome>) this.getClass();
    }

    protected Biome enableSnow() {
        this.snowCovered = true;
        return this;
    }

    /**
     * Constructing the DelegatingBiome registers it at id as a side effect, replacing any biome
     * already there. The registry therefore keeps it even when the caller drops the returned
     * value.
     */
    protected Biome createMutation(final int id) {
        return new DelegatingBiome(id, this);
    }

    protected Biome setHeightAndHumidity(final float baseHeight, final float humidity) {
        // Both bounds are exclusive, so 0.1 and 0.2 are accepted and 0.15 throws. The check runs
        // before any field changes.
        if (baseHeight > 0.1f && baseHeight < 0.2f) {
            throw new IllegalArgumentException(ShaderStringTable.strings[~0x6c07 & 0x27fd]);
        }
        this.baseHeight = baseHeight;
        this.humidity = humidity;
        return this;
    }

    protected Biome createMutationFromId() {
        // For example, id 1 gives 129 and id 39 gives 167. Both stay within the 256-slot array.
        return this.createMutation(this.biomeId + 128);
    }

    public boolean canRainAt() {
        // Snow cover wins: a snow-covered biome reports no rain even when canRain is true.
        return !this.isSnowCovered() && this.canRain;
    }

    public TempCategory getTempCategory() {
        // The float field is widened to double before comparing with 0.2, and 0.2f widens to
        // slightly above 0.2, so a baseHeight of 0.2f is MEDIUM. Likewise 0.0 gives COLD, 0.5
        // gives MEDIUM and 2.0 gives WARM.
        return (this.baseHeight < 0.2) ? TempCategory.COLD : ((this.baseHeight < 1.0) ? TempCategory.MEDIUM : TempCategory.WARM);
    }

    public int getGrassColorAt(final BlockPos pos) {
        // Both inputs pass through MathHelper.clamp with bounds 0 and 1. getGrassColor does the
        // same but looks the color up in Constants.
        return GrassColorizer.getGrassColor(
            MathHelper.clamp(this.getHeightAdjusted(pos), 0.0f, 1.0f),
            MathHelper.clamp(this.getTemperature(), 0.0f, 1.0f)
        );
    }

    protected Biome(final int biomeId) {
        // The constructor's order matters. biomeId is set before the registry write, and the
        // registry write happens before createDecorator. The instance is therefore visible in
        // biomeArray before any subclass constructor body runs.
        this.fillerBlock = Blocks.grass.getDefaultState();
        this.topBlock = Blocks.dirt.getDefaultState();
        this.skyColor = 5169201;
        this.minHeight = Biome.defaultHeightRange.heightMin;
        this.baseHeightVariation = Biome.defaultHeightRange.heightVariation;
        this.baseHeight = 0.5f;
        this.humidity = 0.5f;
        // 16777215 is 0xFFFFFF, with all three channels at full value.
        this.grassColorBase = 16777215;
        this.creatureSpawns = Lists.newArrayList();
        this.waterCreatureSpawns = Lists.newArrayList();
        this.ambientSpawns = Lists.newArrayList();
        this.waterAmbientSpawns = Lists.newArrayList();
        this.canRain = true;
        this.monsterSpawnTable = new TreeGenerator(false);
        this.creatureSpawnTable = new CreatureSpawnTable(false);
        this.swampTreeGen = new BigTreeFeature();
        this.biomeId = biomeId;
        Biome.biomeArray[biomeId] = this;
        this.decorator = this.createDecorator();
        // Each entry gives weight, minimum group size and maximum group size. Subclasses may
        // change these lists after this constructor returns.
        this.waterCreatureSpawns.add(new SpawnEntry(DyeableAnimal.class, 12, 4, 4));
        this.waterCreatureSpawns.add(new SpawnEntry(PanickyAnimal.class, 10, 3, 3));
        this.waterCreatureSpawns.add(new SpawnEntry(Pig.class, 10, 4, 4));
        this.waterCreatureSpawns.add(new SpawnEntry(Chicken.class, 10, 4, 4));
        this.waterCreatureSpawns.add(new SpawnEntry(Cow.class, 8, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(Spider.class, 100, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(Zombie.class, 100, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(SkeletonTrap.class, 100, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(Creeper2.class, 100, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(SlimeBase.class, 100, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(Enderman.class, 10, 1, 4));
        this.creatureSpawns.add(new SpawnEntry(Witch.class, 5, 1, 1));
        this.ambientSpawns.add(new SpawnEntry(Bat.class, 10, 4, 4));
        this.waterAmbientSpawns.add(new SpawnEntry(Bat2.class, 10, 8, 8));
    }

    public Decorator createRandomFeature(final Random random) {
        // The random source is ignored, and a new decorator is built on each call.
        return new PlantPatchDecorator(PlantType3.GRASS);
    }

    protected Biome setWaterColor(final int waterColor) {
        this.waterColor = waterColor;
        return this;
    }

    public boolean isSnowCovered() {
        return this.snowCovered;
    }

    /**
     * True for the biomes villages are generated in.
     */
    public boolean isVillageBiome() {
        // The lookup uses equals on this instance, so a mutation counts only if that set holds it
        // too.
        return VillageGenerator.VALID_BIOMES.contains(this);
    }

    public boolean isHot() {
        // The comparison is strict: humidity 0.9 is hot and 0.85 is not.
        return this.humidity > 0.85f;
    }

    /**
     * Called once from the constructor; subclasses override it to supply a different decorator.
     */
    protected BiomeDecorator createDecorator() {
        return new BiomeDecorator();
    }

    protected Biome setBiomeName(final String biomeName) {
        this.biomeName = biomeName;
        return this;
    }

    protected final Biome setHeight(final BiomeHeight height) {
        // The two values are copied in and the BiomeHeight is not kept. baseHeight is untouched,
        // so setHeight and setHeightAndHumidity may come in either order.
        this.minHeight = height.heightMin;
        this.baseHeightVariation = height.heightVariation;
        return this;
    }

    public final float getTemperature() {
        // Returns the humidity field unchanged, which is why the clamped color lookups and isHot
        // see the same value.
        return this.humidity;
    }

    public List<SpawnEntry> getSpawnList(final EntityCategory type) {
        switch (type) {
            case CREATURE: {
                return this.creatureSpawns;
            }
            case WATER_CREATURE: {
                return this.waterCreatureSpawns;
            }
            case AMBIENT: {
                return this.ambientSpawns;
            }
            case WATER_AMBIENT: {
                return this.waterAmbientSpawns;
            }
            default: {
                // Any other category gets Collections.emptyList, which is immutable, unlike the
                // four real lists.
                return Collections.emptyList();
            }
        }
    }

    protected Biome setColor(final int color) {
        // Passing false makes waterColor equal to color as well.
        this.setColorAndFlag(color, false);
        return this;
    }

    // Walks the column from the top down and replaces stone with the biome's surface layers
    public final void buildSurface(final World world, final Random random, final BlockStateStorage blockStateStorage, final int x, final int z, final double noise) {
        // Only stone blocks are rewritten. remainingDepth is -1 outside a surface run and counts
        // down the layers still to place inside one.
        final int seaLevel = world.getSeaLevel();
        BlockState2 fillerState = this.fillerBlock;
        BlockState2 topState = this.topBlock;
        int remainingDepth = -1;
        // Truncates toward zero. For example, noise 6 gives 5.x, so 5; noise -9 gives 0.x, so 0,
        // which selects the bare-stone case below.
        final int surfaceDepth = (int) (noise / 3.0 + 3.0 + random.nextDouble() * 0.25);
        // Masking with 0xF maps any world coordinate into 0 to 15 within the chunk, including
        // negatives: -1 becomes 15.
        final int localX = x & 0xF;
        final int localZ = z & 0xF;
        // One mutable position is reused for each getHeightAdjusted lookup in this column.
        final MutableVec3i pos = new MutableVec3i();
        // The column is scanned from y 255 down to 0, so the first stone found under air starts
        // each run.
        for (int y = 255; y >= 0; --y) {
            // A fresh nextInt(5) is drawn on every level, so y 0 is always bedrock, y 4 is bedrock
            // one time in five, and levels 5 and up never are. Because a value is drawn at every
            // level, any change here shifts all later random values.
            if (y <= random.nextInt(5)) {
                blockStateStorage.writeBlockStateAt(localZ, y, localX, Blocks.bedrock.getDefaultState());
            } else {
                final BlockState2 current = blockStateStorage.getBlockStateAt(localZ, y, localX);
                if (current.getBlock().getMaterial() == Material.air) {
                    // Air ends a run, so stone under an overhang or cave starts a new one. Blocks
                    // that are neither air nor stone leave the state unchanged.
                    remainingDepth = -1;
                } else if (current.getBlock() == Blocks.stone) {
                    if (remainingDepth == -1) {
                        // A depth of 0 or less means no filler and a stone top for this and later
                        // runs.
                        if (surfaceDepth <= 0) {
                            fillerState = null;
                            topState = Blocks.stone.getDefaultState();
                        } else if (y >= seaLevel - 4 && y <= seaLevel + 1) {
                            fillerState = this.fillerBlock;
                            topState = this.topBlock;
                        }
                        // Below sea level, a missing or air filler becomes ice when the adjusted
                        // value at this world position is under 0.15, and water otherwise.
                        if (y < seaLevel && (fillerState == null || fillerState.getBlock().getMaterial() == Material.air)) {
                            if (this.getHeightAdjusted(pos.set(x, y, z)) < 0.15f) {
                                fillerState = Blocks.ice.getDefaultState();
                            } else {
                                fillerState = Blocks.water.getDefaultState();
                            }
                        }
                        remainingDepth = surfaceDepth;
                        // Runs starting at or above sea level minus one get the filler block on
                        // top.
                        if (y >= seaLevel - 1) {
                            blockStateStorage.writeBlockStateAt(localZ, y, localX, fillerState);
                        } else if (y < seaLevel - 7 - surfaceDepth) {
                            fillerState = null;
                            topState = Blocks.stone.getDefaultState();
                            blockStateStorage.writeBlockStateAt(localZ, y, localX, Blocks.gravel.getDefaultState());
                        } else {
                            blockStateStorage.writeBlockStateAt(localZ, y, localX, topState);
                        }
                    } else if (remainingDepth > 0) {
                        --remainingDepth;
                        blockStateStorage.writeBlockStateAt(localZ, y, localX, topState);
                        // A sand run is extended by nextInt(4) plus the height above 63. At y 70
                        // this adds 7 to 10 layers of sandstone, or red sandstone for the red
                        // variant. The extension happens once, because sandstone is not sand.
                        if (remainingDepth == 0 && topState.getBlock() == Blocks.sand) {
                            remainingDepth = random.nextInt(4) + Math.max(0, y - 63);
                            topState = topState.getValue(BlockSnow2.layers) == SandType.RED_SAND ? Blocks.redSandstone.getDefaultState() : Blocks.sandstone.getDefaultState();
                        }
                    }
                }
            }
        }
    }

    public static Biome getBiome(final int id) {
        // Unlike getBiomeOrDefault with a default, an empty slot in range yields null here.
        return getBiomeOrDefault(id, null);
    }

    protected Biome disableRain() {
        this.canRain = false;
        return this;
    }

    // Drops with altitude above y=64, plus some noise
    public final float getHeightAdjusted(final BlockPos pos) {
        // At or below y 64 the value is simply baseHeight.
        if (pos.getY() > 64) {
            // Noise is sampled at a 1/8 horizontal scale and multiplied by 4, so it acts as an
            // altitude offset in blocks.
            float f = (float) (Biome.temperatureNoise.getValue(pos.getX() * 1.0 / 8.0, pos.getZ() * 1.0 / 8.0) * 4.0);
            // Each 30 blocks above 64 lowers the value by 0.05. For example, baseHeight 0.5 at y
            // 94 with zero noise gives 0.5 - 30 * 0.05 / 30 = 0.45.
            return this.baseHeight - (f + pos.getY() - 64.0f) * 0.05f / 30.0f;
        }
        return this.baseHeight;
    }

    public int getGrassColor(final BlockPos pos) {
        return Constants.getColor(
            MathHelper.clamp(this.getHeightAdjusted(pos), 0.0f, 1.0f),
            MathHelper.clamp(this.getTemperature(), 0.0f, 1.0f)
        );
    }

    public void buildSurfaceBlocks(final World world, final Random random, final BlockStateStorage storage, final int x, final int z, final double height) {
        // This is the overridable surface hook; generateTerrain is final and always runs the base
        // buildSurface.
        this.buildSurface(world, random, storage, x, z, height);
    }

    public final void generateTerrain(final World world, final Random random, final BlockStateStorage storage, final int x, final int z, final double noise) {
        this.buildSurface(world, random, storage, x, z, noise);
    }

    public float getSpawningChance() {
        return 0.1f;
    }

    public FlowerType getRandomFlowerEntry(final Random random, final BlockPos pos) {
        // nextInt(3) > 0 holds two times in three, giving dandelions 2/3 of the time and poppies
        // 1/3.
        return (random.nextInt(3) > 0) ? FlowerType.DANDELION : FlowerType.POPPY;
    }

    /**
     * With the flag set, the 0xFEFEFE mask clears each channel's low bit so the shift cannot carry
     * into the next channel. For example, 0xFFFFFF becomes 0x7F7F7F.
     */
    protected Biome setColorAndFlag(final int colorValue, final boolean flag) {
        this.colorValue = colorValue;
        if (flag) {
            // Halves each channel to a darker shade
            this.waterColor = (colorValue & 0xFEFEFE) >> 1;
        }
        else {
            this.waterColor = colorValue;
        }
        return this;
    }

    protected Biome setSkyColor(final int skyColor) {
        this.skyColor = skyColor;
        return this;
    }

    public boolean isSnowyAt() {
        return this.isSnowCovered();
    }

    public static Biome[] getBiomeList() {
        // Returns the registry array itself, so writes by callers change lookups.
        return Biome.biomeArray;
    }

    public int getSkyColorByTemp(final float temperature) {
        // temperature / 3 is clamped to -1 to 1, so values of 3 or more all look the same. For
        // example, 1.5 gives v 0.5, hue 0.59722224 and saturation 0.55, always at full brightness.
        final float v = MathHelper.clamp(temperature / 3.0f, -1.0f, 1.0f);
        return MathHelper.hsbToRgb(0.62222224f - v * 0.05f, 0.5f + v * 0.1f, 1.0f);
    }

    static {
        LOGGER = LogManager.getLogger();
        // 256 slots hold the base ids below 128 and their mutations at id plus 128.
        biomeArray = new Biome[256];
        snowyBiomes = Sets.newHashSet();
        biomeNameMap = Maps.<String, Biome>newHashMap();
        // These presets must precede the first biome, because the constructor reads
        // defaultHeightRange.
        defaultHeightRange = new BiomeHeight(0.1f, 0.2f);
        lowHeight = new BiomeHeight(-0.5f, 0.0f);
        deepOceanHeightRange = new BiomeHeight(-1.0f, 0.1f);
        deepOceanHeight = new BiomeHeight(-1.8f, 0.1f);
        shallowHeight = new BiomeHeight(0.125f, 0.05f);
        lowRiverHeight = new BiomeHeight(0.2f, 0.2f);
        defaultHeight = new BiomeHeight(0.45f, 0.3f);
        riverHeight = new BiomeHeight(1.5f, 0.025f);
        beachHeight = new BiomeHeight(1.0f, 0.5f);
        flatHeight = new BiomeHeight(0.0f, 0.025f);
        oceanHeight = new BiomeHeight(0.1f, 0.8f);
        plainsHeight = new BiomeHeight(0.2f, 0.3f);
        swampHeight = new BiomeHeight(-0.2f, 0.1f);
        // Each chain registers the instance in its constructor before any setter runs.
        voidBiome = (new BarrenBiome(0)).setColor(112).setBiomeName(ShaderStringTable.strings[~0x3404 & 0x7ff]).setHeight(Biome.deepOceanHeightRange);
        oceanBiome = (new FlowerForestBiome(1)).setColor(9286496).setBiomeName(ShaderStringTable.strings[~0x6402 & 0x7fc]);
        swampBiomeAlt = (new Plains(2)).setColor(16421912).setBiomeName(ShaderStringTable.strings[0x47fd & 0x13fd]).disableRain().setHeightAndHumidity(2.0f, 0.0f).setHeight(Biome.shallowHeight);
        hellBiome = (new Savanna(3, false)).setColor(6316128).setBiomeName(ShaderStringTable.strings[0x3ff & ~0x2c01]).setHeight(Biome.beachHeight).setHeightAndHumidity(0.2f, 0.3f);
        sandyBiome = (new Forest(4, 0)).setColor(353825).setBiomeName(ShaderStringTable.strings[0x47ff & 0x2bff]);
        jungleBiome = (new ForestVariantBiome(5, 0)).setColor(747097).setBiomeName(StringTable3.strings[0x190 & ~0x7fb2]).setSkyColor(5159473).setHeightAndHumidity(0.25f, 0.8f).setHeight(Biome.lowRiverHeight);
        hugeMushroomBiome = (new RiverBiome(6)).setColor(522674).setBiomeName(StringTable3.strings[0x1081 & ~0x5fae]).setSkyColor(9154376).setHeight(Biome.swampHeight).setHeightAndHumidity(0.8f, 0.9f);
        ocean2Biome = (new EmptySpawnBiome(7)).setColor(255).setBiomeName(StringTable3.strings[0xa6 & ~0x7efd]).setHeight(Biome.lowHeight);
        frozenOceanBiome = (new Taiga(8)).setColor(16711680).setBiomeName(StringTable3.strings[0x1403 & 0x167]).disableRain().setHeightAndHumidity(2.0f, 0.0f);
        frozenRiverOceanBiome = (new Ocean(9)).setColor(8421631).setBiomeName(MessageKeys.strings[0x43d3 & ~0x5088]).disableRain();
        swampBiome = (new BarrenBiome(10)).setColor(9474208).setBiomeName(StringTable3.strings[0x2004 & ~0x7d60]).enableSnow().setHeight(Biome.deepOceanHeightRange).setHeightAndHumidity(0.0f, 0.5f);
        plainsBiome = (new EmptySpawnBiome(11)).setColor(10526975).setBiomeName(StringTable3.strings[~0x3ff8 & 0x385]).enableSnow().setHeight(Biome.lowHeight).setHeightAndHumidity(0.0f, 0.5f);
        iceBiome = (new ExtremeHillsBiome(12, false)).setColor(16777215).setBiomeName(StringTable3.strings[0x300e & 0x207]).enableSnow().setHeightAndHumidity(0.0f, 0.5f).setHeight(Biome.shallowHeight);
        coldTaigaBiome = (new ExtremeHillsBiome(13, false)).setColor(10526880).setBiomeName(StringTable3.strings[0x2b2f & ~0x2fb8]).enableSnow().setHeight(Biome.defaultHeight).setHeightAndHumidity(0.0f, 0.5f);
        mushroomBiome = (new ForestBiome(14)).setColor(16711935).setBiomeName(StringTable3.strings[~0x71e2 & 0x1128]).setHeightAndHumidity(0.9f, 1.0f).setHeight(Biome.plainsHeight);
        mushroomIslandBiome = (new ForestBiome(15)).setColor(10486015).setBiomeName(StringTable3.strings[0x10b & 0x6a39]).setHeightAndHumidity(0.9f, 1.0f).setHeight(Biome.flatHeight);
        forestBiome = (new Desert(16)).setColor(16440917).setBiomeName(StringTable3.strings[~0x7f35 & 0x240f]).setHeightAndHumidity(0.8f, 0.4f).setHeight(Biome.flatHeight);
        taigaBiome = (new Plains(17)).setColor(13786898).setBiomeName(StringTable3.strings[0x20b & ~0x4e94]).disableRain().setHeightAndHumidity(2.0f, 0.0f).setHeight(Biome.defaultHeight);
        riverBiome = (new Forest(18, 0)).setColor(2250012).setBiomeName(StringTable3.strings[0x100c & ~0x1eb3]).setHeight(Biome.defaultHeight);
        extremeHillsBiome = (new ForestVariantBiome(19, 0)).setColor(1456435).setBiomeName(StringTable3.strings[0x98d & 0x44f]).setSkyColor(5159473).setHeightAndHumidity(0.25f, 0.8f).setHeight(Biome.defaultHeight);
        // scaledHeight gives a new BiomeHeight(0.8, 0.3) from beachHeight's (1.0, 0.5).
        birchForestBiome = (new Savanna(20, true)).setColor(7501978).setBiomeName(StringTable3.strings[0x5de & ~0x57d1]).setHeight(Biome.beachHeight.scaledHeight()).setHeightAndHumidity(0.2f, 0.3f);
        taigaHillsBiome = (new Jungle(21, false)).setColor(5470985).setBiomeName(StringTable3.strings[~0x4df0 & 0x400f]).setSkyColor(5470985).setHeightAndHumidity(0.95f, 0.9f);
        forestHillsBiome = (new Jungle(22, false)).setColor(2900485).setBiomeName(StringTable3.strings[0x1012 & 0x11]).setSkyColor(5470985).setHeightAndHumidity(0.95f, 0.9f).setHeight(Biome.defaultHeight);
        iceSpikesBiome = (new Jungle(23, true)).setColor(6458135).setBiomeName(StringTable3.strings[~0x7ee6 & 0x1271]).setSkyColor(5470985).setHeightAndHumidity(0.95f, 0.8f);
        stoneBeachBiome = (new BarrenBiome(24)).setColor(48).setBiomeName(StringTable3.strings[0x4093 & 0x1236]).setHeight(Biome.deepOceanHeight);
        mushroomIslandEdgeBiome = (new BeachBiome(25)).setColor(10658436).setBiomeName(StringTable3.strings[0x14d7 & ~0x74cc]).setHeightAndHumidity(0.2f, 0.3f).setHeight(Biome.oceanHeight);
        roofedForestBiome = (new Desert(26)).setColor(16445632).setBiomeName(StringTable3.strings[0x711d & 0x256]).setHeightAndHumidity(0.05f, 0.3f).setHeight(Biome.flatHeight).enableSnow();
        coldTaigaHillsBiome = (new Forest(27, 2)).setBiomeName(StringTable3.strings[0x20b5 & 0x111d]).setColor(3175492);
        megaTaigaBiome = (new Forest(28, 2)).setBiomeName(StringTable3.strings[0x356 & ~0x3b61]).setColor(2055986).setHeight(Biome.defaultHeight);
        desertHillsBiome = (new Forest(29, 3)).setColor(4215066).setBiomeName(StringTable3.strings[0x837 & ~0x7e28]);
        // setWaterColor comes after setColor here, so the white water color is not overwritten.
        iceMountainsBiome = (new ForestVariantBiome(30, 0)).setColor(3233098).setBiomeName(StringTable3.strings[0x219c & 0x38]).setSkyColor(5159473).enableSnow().setHeightAndHumidity(-0.5f, 0.4f).setHeight(Biome.lowRiverHeight).setWaterColor(16777215);
        sandHillsBiome = (new ForestVariantBiome(31, 0)).setColor(2375478).setBiomeName(StringTable3.strings[0x44bd & ~0x7fe4]).setSkyColor(5159473).enableSnow().setHeightAndHumidity(-0.5f, 0.4f).setHeight(Biome.defaultHeight).setWaterColor(16777215);
        desertBiome = (new ForestVariantBiome(32, 1)).setColor(5858897).setBiomeName(StringTable3.strings[0x91a & 0x5e]).setSkyColor(5159473).setHeightAndHumidity(0.3f, 0.8f).setHeight(Biome.lowRiverHeight);
        taigaVariantHillsBiome = (new ForestVariantBiome(33, 1)).setColor(4542270).setBiomeName(StringTable3.strings[0x501f & 0x281b]).setSkyColor(5159473).setHeightAndHumidity(0.3f, 0.8f).setHeight(Biome.defaultHeight);
        savannaBiome = (new Savanna(34, true)).setColor(5271632).setBiomeName(StringTable3.strings[0x191e & 0x5d]).setHeight(Biome.beachHeight).setHeightAndHumidity(0.2f, 0.3f);
        extremeHillsEdgeBiome = (new TallGrassBiome(35)).setColor(12431967).setBiomeName(StringTable3.strings[~0x7da2 & 0x181f]).setHeightAndHumidity(1.2f, 0.0f).disableRain().setHeight(Biome.shallowHeight);
        savannaPlateauBiome = (new TallGrassBiome(36)).setColor(10984804).setBiomeName(StringTable3.strings[0xa3f & 0x1e]).setHeightAndHumidity(1.0f, 0.0f).disableRain().setHeight(Biome.riverHeight);
        mesaBiome = (new MesaBiome(37, false, false)).setColor(14238997).setBiomeName(StringTable3.strings[0x81f & 0x4bf]);
        mesaPlateauForestBiome = (new MesaBiome(38, false, true)).setColor(11573093).setBiomeName(StringTable3.strings[0xa5 & 0xf30]).setHeight(Biome.riverHeight);
        mesaPlateauBiome = (new MesaBiome(39, false, false)).setColor(13274213).setBiomeName(StringTable3.strings[0x169 & ~0x175e]).setHeight(Biome.riverHeight);
        defaultBiome = Biome.voidBiome;
        // Each call registers a DelegatingBiome at id plus 128; the returned objects are discarded
        // because the registry holds them.
        oceanBiome.createMutationFromId();
        swampBiomeAlt.createMutationFromId();
        sandyBiome.createMutationFromId();
        jungleBiome.createMutationFromId();
        hugeMushroomBiome.createMutationFromId();
        iceBiome.createMutationFromId();
        taigaHillsBiome.createMutationFromId();
        iceSpikesBiome.createMutationFromId();
        iceMountainsBiome.createMutationFromId();
        extremeHillsEdgeBiome.createMutationFromId();
        savannaPlateauBiome.createMutationFromId();
        mesaBiome.createMutationFromId();
        mesaPlateauForestBiome.createMutationFromId();
        mesaPlateauBiome.createMutationFromId();
        coldTaigaHillsBiome.createMutationFromId();
        megaTaigaBiome.createMutationFromId();
        desertHillsBiome.createMutationFromId();
        desertBiome.createMutationFromId();
        hellBiome.createMutationFromId();
        savannaBiome.createMutationFromId();
        // This registers slot 161 with desertBiome as parent, while desertBiome's own mutation
        // sits at 160. The new instance is renamed in the same chain.
        desertBiome.createMutation(Biome.taigaVariantHillsBiome.biomeId + 128).setBiomeName(StringTable3.strings[0x42a6 & 0x42a]);
        // Runs in id order, so a duplicate-name Error reports the lower id first and then the
        // higher one. Thrown from static initialization, it surfaces as
        // ExceptionInInitializerError.
        for (final Biome biome : Biome.biomeArray) {
            if (biome != null) {
                if (Biome.biomeNameMap.containsKey(biome.biomeName)) {
                    throw new Error(StringTable3.strings[0x2d27 & 0x4033] + biome.biomeName + StringTable3.strings[0x825 & 0xac] + Biome.biomeNameMap.get(biome.biomeName).biomeId + ShaderStringTable.strings[0x6bf7 & ~0x7e12] + biome.biomeId);
                }
                Biome.biomeNameMap.put(biome.biomeName, biome);
                // Mutations at 128 and above are left out of the set.
                if (biome.biomeId < 128) {
                    Biome.snowyBiomes.add(biome);
                }
            }
        }
        // Removes the biomes with ids 8, 9, 10 and 20.
        Biome.snowyBiomes.remove(Biome.frozenOceanBiome);
        Biome.snowyBiomes.remove(Biome.frozenRiverOceanBiome);
        Biome.snowyBiomes.remove(Biome.swampBiome);
        Biome.snowyBiomes.remove(Biome.birchForestBiome);
        // The fixed seeds make the noise identical on every run.
        temperatureNoise = new NoiseGenerator(new Random(1234L), 1);
        biomeRandomA = new NoiseGenerator(new Random(2345L), 1);
        biomeNoise = biomeRandomA;
        randomTreeGen = new Decorator();
    }
}

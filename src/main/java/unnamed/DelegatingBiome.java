/*
 * Biome that wraps another biome. The constructor copies the wrapped biome's colors, blocks,
 * climate and spawn lists, then raises its height values. Grass color, temperature category,
 * compatibility, spawning chance, class, tree pick and surface building are forwarded to the
 * wrapped instance at call time. Decoration runs the wrapped biome's decorator but passes this
 * biome as the biome argument, so subclasses change decoration by overriding decorate.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Random;

public class DelegatingBiome extends Biome {
    /**
     * Set once in the constructor and read by every forwarding method; a null argument already
     * fails in the constructor when biome.colorValue is read.
     */
    protected Biome wrapped;

    @Override
    public int getGrassColor(BlockPos pos) {
        return this.wrapped.getGrassColor(pos);
    }

    @Override
    public int getGrassColorAt(BlockPos pos) {
        return this.wrapped.getGrassColorAt(pos);
    }

    @Override
    public TempCategory getTempCategory() {
        return this.wrapped.getTempCategory();
    }

    @Override
    public boolean isCompatibleWith(Biome biome) {
        return this.wrapped.isCompatibleWith(biome);
    }

    public DelegatingBiome(int id, Biome biome) {
        super(id);
        this.wrapped = biome;
        this.setColorAndFlag(biome.colorValue, true);
        this.biomeName = biome.biomeName + BiomeSuffixStrings.strings[0x686d & 0x67];
        this.fillerBlock = biome.fillerBlock;
        this.topBlock = biome.topBlock;
        this.skyColor = biome.skyColor;
        this.minHeight = biome.minHeight;
        this.baseHeightVariation = biome.baseHeightVariation;
        this.baseHeight = biome.baseHeight;
        this.humidity = biome.humidity;
        this.grassColorBase = biome.grassColorBase;
        this.snowCovered = biome.snowCovered;
        this.canRain = biome.canRain;
        // Each spawn list is copied into a new list, so clearing or adding to this biome's lists
        // leaves the wrapped biome's lists untouched.
        this.waterCreatureSpawns = Lists.newArrayList(biome.waterCreatureSpawns);
        this.creatureSpawns = Lists.newArrayList(biome.creatureSpawns);
        this.waterAmbientSpawns = Lists.newArrayList(biome.waterAmbientSpawns);
        this.ambientSpawns = Lists.newArrayList(biome.ambientSpawns);
        this.baseHeight = biome.baseHeight;
        this.humidity = biome.humidity;
        // These later assignments decide the final heights, 0.1 and 0.2 above the wrapped biome's;
        // for example, a minHeight of 0.1 becomes 0.2.
        this.minHeight = biome.minHeight + 0.1F;
        this.baseHeightVariation = biome.baseHeightVariation + 0.2F;
    }

    @Override
    public float getSpawningChance() {
        return this.wrapped.getSpawningChance();
    }

    @Override
    public Class<? extends Biome> getBiomeClass() {
        return this.wrapped.getBiomeClass();
    }

    @Override
    public TreeGenerator pickSpawnTable(Random random) {
        return this.wrapped.pickSpawnTable(random);
    }

    @Override
    public void buildSurfaceBlocks(World world, Random random, BlockStateStorage storage, int x, int z, double noise) {
        this.wrapped.buildSurfaceBlocks(world, random, storage, x, z, noise);
    }

    @Override
    public void decorate(World world, Random random, BlockPos pos) {
        this.wrapped.decorator.decorateChunk(world, random, this, pos);
    }
}

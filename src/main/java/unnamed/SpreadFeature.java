/*
 * Decides which chunks start this structure. The map constructor applies spacing and separation
 * overrides. shouldStart picks one candidate chunk per spacing-sized region from a region-seeded
 * Random and accepts it only if it passes two biome checks. createStart builds a FeatureStart
 * there, and a shared static list supplies a single SwarmMonster spawn entry.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SpreadFeature extends StructureFeature {
    private int spacing = 32;
    private int separation = 5;
    private static final List<SpawnEntry> spawnEntries = Lists.newArrayList();
    public static final List<Biome> spawnBiomes = Arrays.asList(Biome.voidBiome, Biome.hellBiome, Biome.ocean2Biome, Biome.swampBiome, Biome.plainsBiome);

    static {
        spawnEntries.add(new SpawnEntry(SwarmMonster.class, 1, 2, 4));
    }

    public SpreadFeature() {
    }

    public SpreadFeature(Map<String, String> map) {
        this();
        for (Map.Entry entry : map.entrySet()) {
            if (((String) entry.getKey()).equals(StringTable5.strings[0x3fc & 0x57f8])) {
                this.spacing = MathHelper.parseIntOrDefault((String) entry.getValue(), this.spacing, 1);
            } else if (((String) entry.getKey()).equals(StringTableU.strings[~0x2f04 & 0x1fb])) {
                this.separation = MathHelper.parseIntOrDefault((String) entry.getValue(), this.separation, 1);
            }
        }
        // Keeps spacing above separation so spacing - separation stays positive, because
        // Random.nextInt throws IllegalArgumentException for a bound of zero or less; for example,
        // spacing 4 with separation 5 becomes spacing 6.
        if (this.spacing <= this.separation) {
            this.spacing = this.separation + 1;
        }
    }

    @Override
    protected boolean shouldStart(int chunkX, int chunkZ) {
        int k = chunkX;
        int l = chunkZ;
        // Shifting negatives by spacing - 1 turns the division into floor division: chunkX -1 with
        // spacing 32 becomes -32, giving region -1 instead of 0.
        if (chunkX < 0) {
            chunkX -= this.spacing - 1;
        }
        if (chunkZ < 0) {
            chunkZ -= this.spacing - 1;
        }
        int i1 = chunkX / this.spacing;
        int j1 = chunkZ / this.spacing;
        Random random = this.world.setRandomSeed(i1, j1, 10387313);
        int k1 = i1 * this.spacing;
        int l1 = j1 * this.spacing;
        // Averaging two draws pulls the offset toward the middle of 0 to spacing - separation - 1;
        // with the defaults each draw is below 27, so the candidate lies 0 to 26 chunks into the
        // region.
        k1 += (random.nextInt(this.spacing - this.separation) + random.nextInt(this.spacing - this.separation)) / 2;
        l1 += (random.nextInt(this.spacing - this.separation) + random.nextInt(this.spacing - this.separation)) / 2;
        if (k == k1 && l == l1) {
            // The centre column of the chunk must be hellBiome, and then areaContains must accept
            // the area of radius 29 around it against spawnBiomes.
            if (this.world.getBiomeSource().biomeAt(new BlockPos(k * 16 + 8, 64, l * 16 + 8), null) != Biome.hellBiome) {
                return false;
            }
            return this.world.getBiomeSource().areaContains(k * 16 + 8, l * 16 + 8, 29, spawnBiomes);
        } else {
            return false;
        }
    }

    @Override
    protected StructureStart2 createStart(int chunkX, int chunkZ) {
        return new FeatureStart(this.world, this.random, chunkX, chunkZ);
    }

    public List<SpawnEntry> getSpawnEntries() {
        // Returns the same static list instance to every caller and every SpreadFeature.
        return spawnEntries;
    }

    @Override
    public String getSaveKey() {
        return StringTableU.strings[0x48fc & ~0x7a03];
    }
}

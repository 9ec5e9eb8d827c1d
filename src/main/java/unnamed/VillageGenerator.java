/*
 * Decides which chunks start a village and creates the start for those chunks. Chunks are grouped
 * into square regions that are spacing chunks wide, and each region gets one seeded candidate
 * chunk. A chunk starts a village only if it is that candidate and the biome check at its center
 * passes. A settings map can change the spacing and the size passed on to VillageStart.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class VillageGenerator extends StructureFeature {
    public static final List<Biome> VALID_BIOMES = Arrays.asList(Biome.oceanBiome, Biome.swampBiomeAlt, Biome.extremeHillsEdgeBiome);
    private int spacing = 32;
    private int size;
    private final int separation;

    @Override
    protected boolean shouldStart(int newChunkX, int newChunkZ) {
        int j = newChunkX;
        int k = newChunkZ;
        // Shifting negative values by spacing - 1 makes the division round down. With spacing 32,
        // chunk -1 becomes -32 and falls in region -1, not region 0.
        if (newChunkX < 0) {
            newChunkX -= this.spacing - " ".length();
        }
        if (newChunkZ < 0) {
            newChunkZ -= this.spacing - " ".length();
        }
        int l = newChunkX / this.spacing;
        int i1 = newChunkZ / this.spacing;
        final Random random = this.world.setRandomSeed(l, i1, 10387312);
        l *= this.spacing;
        i1 *= this.spacing;
        // Each offset lies in 0 to spacing - separation - 1, so a candidate is never in the last
        // separation chunks of its region.
        l += random.nextInt(this.spacing - this.separation);
        i1 += random.nextInt(this.spacing - this.separation);
        if (j == l && k == i1) {
            final boolean flag = this.world.getBiomeSource().areaContains(j * 16 + 8, k * 16 + 8, 0, VillageGenerator.VALID_BIOMES);
            return flag;
        }
        return "".length() != 0;
    }

    public VillageGenerator(final Map<String, String> map) {
        // this() runs first, so separation is already 8 when the spacing bound of separation + 1
        // is computed. nextInt in shouldStart throws unless spacing - separation is positive.
        this();
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey().equals(KeyTable.strings[0x1a & 0x6116])) {
                this.size = MathHelper.parseIntAtLeast(entry.getValue(), this.size, "".length());
            }
            else {
                if (!entry.getKey().equals(KeyTable.strings[0x393 & 0x3b])) {
                    continue;
                }
                this.spacing = MathHelper.parseIntAtLeast(entry.getValue(), this.spacing, this.separation + " ".length());
            }
        }
    }

    public VillageGenerator() {
        this.separation = 8;
    }

    @Override
    protected StructureStart2 createStart(final int n, final int size) {
        return new VillageStart(this.world, this.random, n, size, this.size);
    }

    @Override
    public String getSaveKey() {
        return KeyTable.strings[0x1c & ~0x72c9];
    }
}

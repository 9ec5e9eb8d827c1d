package unnamed;

/**
 * Lays out biome ids over the world for BiomeSource. createLayers gives two layers: slot 0 at a
 * quarter of block resolution, slot 1 at block resolution, which reads slot 0 at x >> 2, z >> 2.
 * The quarter layer is a Voronoi pattern: each square cell holds one point placed from the seed,
 * and every sample takes the biome of the nearest point among its own and the eight neighbouring
 * cells.
 */
public abstract class BiomeLayer {
    /** Cell edge in quarter units for the normal type; large biomes use four times this. */
    private static final int CELL_SIZE = 16;

    public abstract int[] getInts(int x, int z, int width, int height);

    /**
     * For the customized type, generatorSettings is the JSON text of Settings; when it names a
     * single biome (setting32 not -1), every sample gets that biome.
     */
    public static BiomeLayer[] createLayers(long seed, GeneratorType generatorType, String generatorSettings) {
        int singleBiome = -1;
        if (generatorType == GeneratorType.amplified && generatorSettings != null) {
            singleBiome = Settings.fromJson(generatorSettings).setting32;
        }
        int cellSize = generatorType == GeneratorType.largeBiomes ? CELL_SIZE * 4 : CELL_SIZE;
        BiomeLayer quarter = new CellLayer(seed, cellSize, singleBiome);
        BiomeLayer blocks = new ZoomLayer(quarter);
        return new BiomeLayer[]{quarter, blocks};
    }

    private static class CellLayer extends BiomeLayer {
        private static final Biome[] CHOICES = {Biome.oceanBiome, Biome.sandyBiome, Biome.swampBiomeAlt, Biome.jungleBiome, Biome.hellBiome, Biome.hugeMushroomBiome, Biome.taigaHillsBiome, Biome.coldTaigaHillsBiome, Biome.desertHillsBiome, Biome.extremeHillsEdgeBiome, Biome.mesaBiome, Biome.desertBiome, Biome.iceBiome, Biome.voidBiome};
        private final long seed;
        private final int cellSize;
        private final int singleBiome;

        CellLayer(long seed, int cellSize, int singleBiome) {
            this.seed = seed;
            this.cellSize = cellSize;
            this.singleBiome = singleBiome;
        }

        @Override
        public int[] getInts(int x, int z, int width, int height) {
            int[] ids = new int[width * height];
            for (int dz = 0; dz < height; ++dz) {
                for (int dx = 0; dx < width; ++dx) {
                    ids[dx + dz * width] = this.singleBiome >= 0 ? this.singleBiome : this.biomeAt(x + dx, z + dz);
                }
            }
            return ids;
        }

        private int biomeAt(int x, int z) {
            int cellX = Math.floorDiv(x, this.cellSize);
            int cellZ = Math.floorDiv(z, this.cellSize);
            long best = Long.MAX_VALUE;
            long bestHash = 0L;
            for (int cz = cellZ - 1; cz <= cellZ + 1; ++cz) {
                for (int cx = cellX - 1; cx <= cellX + 1; ++cx) {
                    long hash = this.hash(cx, cz);
                    long px = (long) cx * this.cellSize + Math.floorMod(hash, this.cellSize);
                    long pz = (long) cz * this.cellSize + Math.floorMod(hash >> 16, this.cellSize);
                    long distance = (px - x) * (px - x) + (pz - z) * (pz - z);
                    if (distance < best) {
                        best = distance;
                        bestHash = hash;
                    }
                }
            }
            return CHOICES[(int) Math.floorMod(bestHash >> 32, (long) CHOICES.length)].biomeId;
        }

        private long hash(int cellX, int cellZ) {
            long h = this.seed ^ (cellX * 341873128712L) ^ (cellZ * 132897987541L);
            h ^= h >>> 33;
            h *= 0xff51afd7ed558ccdL;
            h ^= h >>> 33;
            h *= 0xc4ceb9fe1a85ec53L;
            return h ^ (h >>> 33);
        }
    }

    private static class ZoomLayer extends BiomeLayer {
        private final BiomeLayer parent;

        ZoomLayer(BiomeLayer parent) {
            this.parent = parent;
        }

        @Override
        public int[] getInts(int x, int z, int width, int height) {
            int px = x >> 2;
            int pz = z >> 2;
            int pw = ((x + width - 1) >> 2) - px + 1;
            int ph = ((z + height - 1) >> 2) - pz + 1;
            int[] parentIds = this.parent.getInts(px, pz, pw, ph);
            int[] ids = new int[width * height];
            for (int dz = 0; dz < height; ++dz) {
                for (int dx = 0; dx < width; ++dx) {
                    ids[dx + dz * width] = parentIds[((x + dx) >> 2) - px + (((z + dz) >> 2) - pz) * pw];
                }
            }
            return ids;
        }
    }
}

/*
 * Serves as the root piece. It is a CrossPiece2 that also carries the state its children share:
 * the biome source, piece weights, size, and pending road and house lists. The constructor decides
 * cold from the biome at the start column and applies it to itself. Child pieces copy the flag
 * when the BoundedPiece constructor reads start.cold.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class StartPiece extends CrossPiece2
{
    /**
     * Set once in the constructor. It is true only for the two biomes tested there.
     */
    public boolean cold;
    public List<StructurePiece> pendingHouses = Lists.<StructurePiece>newArrayList();
    public List<PieceWeight> pieceWeights;
    public List<StructurePiece> pendingRoads = Lists.<StructurePiece>newArrayList();
    public int size;
    public BiomeSource level;
    public PieceWeight lastPlacedWeight;

    public StartPiece()
    {
    }

    public StartPiece(BiomeSource level, int type, Random random, int x, int z, List<PieceWeight> pieceLimits, int depth)
    {
        // The start argument is null here, so the base constructor leaves coldBiome false.
        // setColdBiome below sets it.
        super(null, 0, random, x, z);
        this.level = level;
        this.pieceWeights = pieceLimits;
        this.size = depth;
        Biome biome = level.biomeAt(new BlockPos(x, 0, z), Biome.defaultBiome);
        this.cold = biome == Biome.swampBiomeAlt || biome == Biome.taigaBiome;
        this.setColdBiome(this.cold);
    }

    public BiomeSource getBiomeProvider()
    {
        return this.level;
    }
}

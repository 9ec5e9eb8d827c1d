package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The stronghold's first piece, a winding stair. It also keeps the generation's shared state:
 * the pieces placed but not yet grown further, and the type chosen last so the same type does not
 * follow itself.
 */
public class PieceParent
        extends StairDownPiece {
    /**
     * Pieces waiting for their own neighbours; UndergroundStart grows them in random order.
     */
    public List<StructurePiece> children = Lists.newArrayList();
    public PieceType lastType;

    public PieceParent() {
    }

    public PieceParent(Random random, int x, int z) {
        super(0, random, x, z);
    }

    /**
     * The first neighbour is always a crossing, so the stronghold branches out right away.
     */
    @Override
    public void addAdditionalStructures(StructurePiece structurecomponent, List<StructurePiece> list, Random random) {
        StructureGenerator.pendingType = CrossPiece.class;
        super.addAdditionalStructures(structurecomponent, list, random);
    }
}

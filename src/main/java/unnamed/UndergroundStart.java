package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A stronghold: grown from its winding stair two blocks into the start chunk, then sunk to a
 * random depth underground.
 */
public class UndergroundStart extends StructureStart2 {

    /**
     * Used when EntityRegistry recreates a start by reflection.
     */
    public UndergroundStart() {
    }

    /**
     * The piece counts are shared static state, so they are reset first. Pieces wait in the
     * stair's children list and are grown in random order until none is left.
     */
    public UndergroundStart(World world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        StructureGenerator.reset();
        PieceParent start = new PieceParent(random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        this.components.add(start);
        start.addAdditionalStructures(start, this.components, random);
        List<StructurePiece> children = start.children;
        while (!children.isEmpty()) {
            children.remove(random.nextInt(children.size())).addAdditionalStructures(start, this.components, random);
        }
        this.computeBoundingBox();
        this.moveRandomY(world, random, 10, 40);
    }
}

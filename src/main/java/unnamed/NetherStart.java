package unnamed;

import java.util.Random;

/**
 * The structure that NetherFeature starts: a MansionStart landing two blocks into the chunk and
 * the rooms grown from it, moved as a whole so that its bottom lies between y 48 and 70.
 */
public class NetherStart extends StructureStart2 {

    /**
     * Used when EntityRegistry recreates a start by reflection.
     */
    public NetherStart() {
    }

    public NetherStart(World world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        MansionStart start = new MansionStart(random, chunkX, chunkZ);
        this.components.add(start);
        start.addAdditionalStructures(start, this.components, random);
        this.computeBoundingBox();
        this.moveRandomY(world, random, 48, 70);
    }
}

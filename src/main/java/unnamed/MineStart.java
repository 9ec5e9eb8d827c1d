package unnamed;

import java.util.Random;

/**
 * A mine: a room two blocks into the start chunk and the tunnels grown from it, moved to a random
 * height under the top of the world.
 */
public class MineStart extends StructureStart2 {

    /**
     * Used when EntityRegistry recreates a start by reflection.
     */
    public MineStart() {
    }

    public MineStart(World world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        MineshaftRoom room = new MineshaftRoom(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        this.components.add(room);
        room.addAdditionalStructures(room, this.components, random);
        this.computeBoundingBox();
        this.moveAboveSurface(world, random, 10);
    }
}

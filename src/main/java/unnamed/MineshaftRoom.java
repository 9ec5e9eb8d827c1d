package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The first piece of a mine: a room with a dirt floor under a rounded roof, 7 to 12 blocks each
 * way. Tunnels leave from all four walls at random spots along them.
 */
public class MineshaftRoom extends StructurePiece {

    public MineshaftRoom() {
    }

    public MineshaftRoom(int type, Random r, int x, int z) {
        super(type);
        this.orientation = Direction.NORTH;
        this.boundingBox = new StructureBoundingBox(x, 50, z, x + 7 + r.nextInt(6), 54 + r.nextInt(6), z + 7 + r.nextInt(6));
    }

    @Override
    protected void writeAdditional(CompoundTag nbt) {
    }

    @Override
    protected void readAdditional(CompoundTag nbt) {
    }

    /**
     * Walks each wall in random steps, trying a tunnel at every stop on a random height of the
     * room's lower part.
     */
    @Override
    public void addAdditionalStructures(StructurePiece parent, List<StructurePiece> pieceList, Random random) {
        StructureBoundingBox box = this.boundingBox;
        int high = Math.max(1, box.getYSize() - 4);
        for (int x = 0; x < box.getXSize(); x += 4 + random.nextInt(box.getXSize())) {
            StructurePieces.generateChildPiece(this, pieceList, random, box.minX + x, box.minY + random.nextInt(high) + 1, box.minZ - 1, Direction.NORTH, this.getType());
        }
        for (int x = 0; x < box.getXSize(); x += 4 + random.nextInt(box.getXSize())) {
            StructurePieces.generateChildPiece(this, pieceList, random, box.minX + x, box.minY + random.nextInt(high) + 1, box.maxZ + 1, Direction.SOUTH, this.getType());
        }
        for (int z = 0; z < box.getZSize(); z += 4 + random.nextInt(box.getZSize())) {
            StructurePieces.generateChildPiece(this, pieceList, random, box.minX - 1, box.minY + random.nextInt(high) + 1, box.minZ + z, Direction.WEST, this.getType());
        }
        for (int z = 0; z < box.getZSize(); z += 4 + random.nextInt(box.getZSize())) {
            StructurePieces.generateChildPiece(this, pieceList, random, box.maxX + 1, box.minY + random.nextInt(high) + 1, box.minZ + z, Direction.EAST, this.getType());
        }
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        if (this.isNearFluid(world, box)) {
            return false;
        }
        int maxX = this.boundingBox.getXSize() - 1;
        int maxZ = this.boundingBox.getZSize() - 1;
        this.placeEdgeBlocks(world, box, 0, 0, 0, maxX, 0, maxZ, Blocks.dirt.getDefaultState(), Blocks.dirt.getDefaultState(), true);
        this.placeEdgeBlocks(world, box, 0, 1, 0, maxX, Math.min(3, this.boundingBox.getYSize() - 1), maxZ, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.fillEllipsoid(world, box, 0, 4, 0, maxX, this.boundingBox.getYSize() - 1, maxZ, Blocks.air.getDefaultState(), false);
        return true;
    }
}

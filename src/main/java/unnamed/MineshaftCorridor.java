package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A mine tunnel, 3 wide and 3 high, made of 2 to 4 sections of 5 blocks. Each section has a
 * timber frame of two fence posts and a plank beam; one tunnel in four has a rail track. Cobwebs
 * hang under the roof here and there, and now and then a chest stands by the wall.
 */
public class MineshaftCorridor extends StructurePiece {

    public MineshaftCorridor() {
    }

    public MineshaftCorridor(int type, Random r, StructureBoundingBox box, Direction orientation) {
        super(type);
        this.orientation = orientation;
        this.boundingBox = box;
    }

    /**
     * The longest free run of 4 down to 2 sections starting at the given cell, or null.
     */
    public static StructureBoundingBox findCorridor(List<StructurePiece> pieceList, Random r, int x, int y, int z, Direction orientation) {
        for (int sections = r.nextInt(3) + 2; sections > 1; --sections) {
            StructureBoundingBox box = StructureBoundingBox.getComponentBounds(x, y, z, -1, 0, 0, 3, 3, sections * 5, orientation);
            if (StructurePiece.findIntersecting(pieceList, box) == null) {
                return box;
            }
        }
        return null;
    }

    @Override
    protected void writeAdditional(CompoundTag nbt) {
    }

    @Override
    protected void readAdditional(CompoundTag nbt) {
    }

    private int length() {
        return this.orientation == Direction.NORTH || this.orientation == Direction.SOUTH ? this.boundingBox.getZSize() : this.boundingBox.getXSize();
    }

    /**
     * Whether this tunnel has rails, fixed by where it lies so every chunk draws it the same.
     */
    private boolean hasRails() {
        return ((this.boundingBox.minX * 31 + this.boundingBox.minZ) & 3) == 0;
    }

    /**
     * The far end continues straight, turns left or right, or stops; each section may also open a
     * side tunnel on either side.
     */
    @Override
    public void addAdditionalStructures(StructurePiece parent, List<StructurePiece> pieceList, Random random) {
        int length = this.length();
        switch (random.nextInt(4)) {
            case 0:
                StructurePieces.childForward(this, pieceList, random, 1, 0);
                break;
            case 1:
                StructurePieces.childLeft(this, pieceList, random, 0, length - 3);
                break;
            case 2:
                StructurePieces.childRight(this, pieceList, random, 0, length - 3);
                break;
            default:
                break;
        }
        for (int z = 2; z < length - 3; z += 5) {
            if (random.nextInt(4) == 0) {
                StructurePieces.childLeft(this, pieceList, random, 0, z);
            }
            if (random.nextInt(4) == 0) {
                StructurePieces.childRight(this, pieceList, random, 0, z);
            }
        }
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        if (this.isNearFluid(world, box)) {
            return false;
        }
        int length = this.length();
        this.placeEdgeBlocks(world, box, 0, 0, 0, 2, 2, length - 1, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        for (int z = 0; z < length; ++z) {
            // Gaps in the floor are bridged with planks.
            for (int x = 0; x <= 2; ++x) {
                if (this.getBlockIfInBounds(world, x, -1, z, box).getBlock() == Blocks.air) {
                    this.setBlockIfInBounds(world, Blocks.planks.getDefaultState(), x, -1, z, box);
                }
            }
            if (z % 5 == 2) {
                this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 0, 0, z, box);
                this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 0, 1, z, box);
                this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 2, 0, z, box);
                this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 2, 1, z, box);
                this.placeEdgeBlocks(world, box, 0, 2, z, 2, 2, z, Blocks.planks.getDefaultState(), Blocks.planks.getDefaultState(), false);
                this.placeBlockWithChance(world, box, random, 0.05f, 1, 1, z - 1, Blocks.torch.getDefaultState());
            } else {
                this.placeBlockWithChance(world, box, random, 0.1f, 0, 2, z, Blocks.COBWEB.getDefaultState());
                this.placeBlockWithChance(world, box, random, 0.1f, 2, 2, z, Blocks.COBWEB.getDefaultState());
            }
            if (this.hasRails()) {
                this.setBlockIfInBounds(world, Blocks.rail.getStateFromMeta(this.getRotatedMeta(Blocks.rail, 0)), 1, 0, z, box);
            }
        }
        if (random.nextInt(100) == 0) {
            this.placeChestWithLoot(world, box, random, 2, 0, 1 + random.nextInt(length - 2), StructurePieces.defaultLoot, 3 + random.nextInt(4));
        }
        return true;
    }
}

/*
 * Builds a 7-wide, 4-high, 9-deep piece with two pairs of block strips whose block type is chosen
 * at random. createPiece checks the box against isBoxValid and the existing pieces. The
 * constructor draws both block choices from rng, and writeAdditional and readAdditional carry them
 * through a CompoundTag as registry ids. placeStructure first shifts the box onto the ground,
 * once. It then lays the walls, pillars, beams, trim and choice blocks, and finishes by running
 * clearColumn and fillDownUntilSolid on every column of the footprint.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class DualChoiceHall extends BoundedPiece
{
    /**
     * blockChoiceA is placed at x 1 and 2 and blockChoiceB at x 4 and 5; both stay null after the
     * no-argument constructor until readAdditional sets them, and placeStructure dereferences
     * them.
     */
    private Block blockChoiceA;
    private Block blockChoiceB;

    public DualChoiceHall(StartPiece coordinateValue, int depth, Random rng, StructureBoundingBox boundingbox, Direction orientation)
    {
        super(coordinateValue, depth);
        this.orientation = orientation;
        this.boundingBox = boundingbox;
        // A is drawn before B, so swapping these lines changes which blocks a given rng sequence
        // yields.
        this.blockChoiceA = this.pickBlock(rng);
        this.blockChoiceB = this.pickBlock(rng);
    }

    private Block pickBlock(Random rng)
    {
        // nextInt(5) gives 0 to 4. 0 picks blockVariantA and 1 picks blockVariantB, each one time
        // in five, while 2, 3 and 4 all fall to blockVariantC, three times in five.
        switch(rng.nextInt(5))
        {
            case 0:
                return Blocks.blockVariantA;
            case 1:
                return Blocks.blockVariantB;
            default:
                return Blocks.blockVariantC;
        }
    }

    public static DualChoiceHall createPiece(StartPiece coordinate, List<StructurePiece> components, Random rng, int x, int y, int z, Direction orientation, int depth)
    {
        // The last three sizes give a 7 by 4 by 9 box; the method returns null when the box fails
        // isBoxValid or intersects any piece in components, so callers must handle null.
        StructureBoundingBox boundingbox = StructureBoundingBox.getComponentBounds(x, y, z, 0, 0, 0, 7, 4, 9, orientation);
        return isBoxValid(boundingbox) && StructurePiece.findIntersecting(components, boundingbox) == null ? new DualChoiceHall(coordinate, depth, rng, boundingbox, orientation) : null;
    }

    @Override
    protected void writeAdditional(CompoundTag tag)
    {
        super.writeAdditional(tag);
        // Each key read back in readAdditional has to name the same string as the key written here
        // for that field, or the choices come back wrong after a reload.
        tag.putInt(StringTable.strings[0x27cb & 0x3da], Block.registry.getId(this.blockChoiceA));
        tag.putInt(StringTable.strings[~0x5834 & 0x13eb], Block.registry.getId(this.blockChoiceB));
    }

    @Override
    protected void readAdditional(CompoundTag tag)
    {
        super.readAdditional(tag);
        this.blockChoiceA = Block.byId(tag.getInt(StringTable.strings[0x23ca & ~0x7834]));
        this.blockChoiceB = Block.byId(tag.getInt(StringTable.strings[~0x5c30 & 0x7fb]));
    }

    public DualChoiceHall() {}

    @Override
    public boolean placeStructure(World world, Random rng, StructureBoundingBox boundingbox)
    {
        // A negative groundLevel marks a piece not yet set on the ground; once it is set, later
        // calls skip this block, so the box is shifted only once.
        if(this.groundLevel < 0)
        {
            this.groundLevel = this.findGroundLevel(world, boundingbox);

            if(this.groundLevel < 0)
            {
                // With no ground level found, the piece reports success without placing anything.
                return true;
            }

            // The shift is groundLevel - maxY + 3, where 4 is the box height; groundLevel 64 and
            // maxY 70 move the box by -3.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 4 - 1, 0);
        }

        this.placeEdgeBlocks(world, boundingbox, 0, 1, 0, 6, 4, 8, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 0, 1, 2, 0, 7, Blocks.pillarBlock.getDefaultState(), Blocks.pillarBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 4, 0, 1, 5, 0, 7, Blocks.pillarBlock.getDefaultState(), Blocks.pillarBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 0, 0, 0, 0, 0, 8, Blocks.beamBlock.getDefaultState(), Blocks.beamBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 6, 0, 0, 6, 0, 8, Blocks.beamBlock.getDefaultState(), Blocks.beamBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 0, 0, 5, 0, 0, Blocks.beamBlock.getDefaultState(), Blocks.beamBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 0, 8, 5, 0, 8, Blocks.beamBlock.getDefaultState(), Blocks.beamBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 3, 0, 1, 3, 0, 7, Blocks.trimBlock.getDefaultState(), Blocks.trimBlock.getDefaultState(), false);

        for(int i = 1; i <= 7; ++i)
        {
            // The choice blocks sit at y 1, directly over the pillarBlock strips at y 0. Each cell
            // draws its own meta, giving four rng draws per z step and 28 in all.
            this.setBlockIfInBounds(world, this.blockChoiceA.getStateFromMeta(MathHelper.randomInt(rng, 2, 7)), 1, 1, i, boundingbox);
            this.setBlockIfInBounds(world, this.blockChoiceA.getStateFromMeta(MathHelper.randomInt(rng, 2, 7)), 2, 1, i, boundingbox);
            this.setBlockIfInBounds(world, this.blockChoiceB.getStateFromMeta(MathHelper.randomInt(rng, 2, 7)), 4, 1, i, boundingbox);
            this.setBlockIfInBounds(world, this.blockChoiceB.getStateFromMeta(MathHelper.randomInt(rng, 2, 7)), 5, 1, i, boundingbox);
        }

        for(int i = 0; i < 9; ++i)
        {
            for(int j = 0; j < 7; ++j)
            {
                // This covers the full 7 by 9 footprint; clearColumn starts at y 4, one above the
                // box top, and fillDownUntilSolid places floorBlock starting at y -1.
                this.clearColumn(world, j, 4, i, boundingbox);
                this.fillDownUntilSolid(world, Blocks.floorBlock.getDefaultState(), j, -1, i, boundingbox);
            }
        }

        return true;
    }
}

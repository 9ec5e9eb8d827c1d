/*
 * Builds a 6 by 6 piece, 15 tall. It holds a foundation-walled shaft of water, fence posts at the
 * shaft corners with a foundation cap, and a ring of path blocks around it. On the first placement
 * the box is lowered or raised to the measured ground. addAdditionalStructures attaches one child
 * past each of the four sides.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CrossPiece2 extends BoundedPiece
{
    @Override
    public void addAdditionalStructures(StructurePiece parent, List<StructurePiece> children, Random random)
    {
        // Each child starts one block outside its side at maxY - 4, offset one block in from the
        // minimum corner.
        PieceGenerator.generateSideChild((StartPiece)parent, children, random, this.boundingBox.minX - 1, this.boundingBox.maxY - 4, this.boundingBox.minZ + 1, Direction.WEST, this.getType());
        PieceGenerator.generateSideChild((StartPiece)parent, children, random, this.boundingBox.maxX + 1, this.boundingBox.maxY - 4, this.boundingBox.minZ + 1, Direction.EAST, this.getType());
        PieceGenerator.generateSideChild((StartPiece)parent, children, random, this.boundingBox.minX + 1, this.boundingBox.maxY - 4, this.boundingBox.minZ - 1, Direction.NORTH, this.getType());
        PieceGenerator.generateSideChild((StartPiece)parent, children, random, this.boundingBox.minX + 1, this.boundingBox.maxY - 4, this.boundingBox.maxZ + 1, Direction.SOUTH, this.getType());
    }

    public CrossPiece2()
    {
    }

    public CrossPiece2(StartPiece start, int type, Random random, int x, int z)
    {
        super(start, type);
        // Orientation is random, but both switch branches build the same box: x and z span 6
        // blocks, and y runs from 64 to 78.
        this.orientation = Plane.HORIZONTAL.pickRandom(random);

        switch (this.orientation)
        {
            case NORTH:
            case SOUTH:
                this.boundingBox = new StructureBoundingBox(x, 64, z, x + 6 - 1, 78, z + 6 - 1);
                break;

            default:
                this.boundingBox = new StructureBoundingBox(x, 64, z, x + 6 - 1, 78, z + 6 - 1);
        }
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingBox)
    {
        if (this.groundLevel < 0)
        {
            this.groundLevel = this.findGroundLevel(world, boundingBox);

            if (this.groundLevel < 0)
            {
                // Returning true with groundLevel still negative leaves the next call to measure
                // again.
                return true;
            }

            // Makes maxY equal groundLevel + 3. For example, ground 70 and maxY 78 give an offset
            // of -5, so y then runs from 59 to 73.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 3, 0);
        }

        // The shell covers local y 0 to 12 with water inside. The top layer is solid, so the inner
        // 2 by 2 is opened below to expose the water.
        this.placeEdgeBlocks(world, boundingBox, 1, 0, 1, 4, 12, 4, Blocks.foundation.getDefaultState(), Blocks.water.getDefaultState(), false);
        this.setBlockIfInBounds(world, Blocks.air.getDefaultState(), 2, 12, 2, boundingBox);
        this.setBlockIfInBounds(world, Blocks.air.getDefaultState(), 3, 12, 2, boundingBox);
        this.setBlockIfInBounds(world, Blocks.air.getDefaultState(), 2, 12, 3, boundingBox);
        this.setBlockIfInBounds(world, Blocks.air.getDefaultState(), 3, 12, 3, boundingBox);
        // The fence posts are two high at each shaft corner and carry the cap at y 15.
        this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 1, 13, 1, boundingBox);
        this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 1, 14, 1, boundingBox);
        this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 4, 13, 1, boundingBox);
        this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 4, 14, 1, boundingBox);
        this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 1, 13, 4, boundingBox);
        this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 1, 14, 4, boundingBox);
        this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 4, 13, 4, boundingBox);
        this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 4, 14, 4, boundingBox);
        this.placeEdgeBlocks(world, boundingBox, 1, 15, 1, 4, 15, 4, Blocks.foundation.getDefaultState(), Blocks.foundation.getDefaultState(), false);

        // Only the outer ring of the 6 by 6 is touched. Each ring cell gets a path block at y 11
        // and is cleared from y 12 up.
        for (int i = 0; i <= 5; ++i)
        {
            for (int j = 0; j <= 5; ++j)
            {
                if (j == 0 || j == 5 || i == 0 || i == 5)
                {
                    this.setBlockIfInBounds(world, Blocks.pathBlock.getDefaultState(), j, 11, i, boundingBox);
                    this.clearColumn(world, j, 12, i, boundingBox);
                }
            }
        }

        return true;
    }
}

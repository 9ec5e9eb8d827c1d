/*
 * Builds a 3 by 2 piece, 4 tall. A fence post three blocks high is topped with wool at y 3, with a
 * torch placed beside it on each of the four sides. The first placement shifts the box to ground
 * level. createRoomBox returns a box only when it overlaps no existing child.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmallRoomPiece2 extends BoundedPiece
{
    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingBox)
    {
        if (this.groundLevel < 0)
        {
            this.groundLevel = this.findGroundLevel(world, boundingBox);

            if (this.groundLevel < 0)
            {
                return true;
            }

            // Sets maxY to groundLevel + 3, so for the 4-tall box minY equals groundLevel.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 4 - 1, 0);
        }

        this.placeEdgeBlocks(world, boundingBox, 0, 0, 0, 2, 3, 1, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 1, 0, 0, boundingBox);
        this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 1, 1, 0, boundingBox);
        this.setBlockIfInBounds(world, Blocks.fence.getDefaultState(), 1, 2, 0, boundingBox);
        this.setBlockIfInBounds(world, Blocks.wool.getStateFromMeta(DyeColor.LAMP_TOP.getWoolMetadata()), 1, 3, 0, boundingBox);
        // For EAST or NORTH, the two sideways torches swap between local x 2 and 0.
        boolean i = this.orientation == Direction.EAST || this.orientation == Direction.NORTH;
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState().withProperty(TripwireHook2.FACING, this.orientation.rotateClockwise()), i ? 2 : 0, 3, 0, boundingBox);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState().withProperty(TripwireHook2.FACING, this.orientation), 1, 3, 1, boundingBox);
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState().withProperty(TripwireHook2.FACING, this.orientation.rotateCounterClockwise()), i ? 0 : 2, 3, 0, boundingBox);
        // This torch sits one block in front of z 0, outside the piece's own depth.
        this.setBlockIfInBounds(world, Blocks.torch.getDefaultState().withProperty(TripwireHook2.FACING, this.orientation.getOpposite()), 1, 3, -1, boundingBox);
        return true;
    }

    public SmallRoomPiece2(StartPiece start, int type, Random random, StructureBoundingBox boundingBox, Direction facing)
    {
        super(start, type);
        this.orientation = facing;
        this.boundingBox = boundingBox;
    }

    public static StructureBoundingBox createRoomBox(StartPiece start, List<StructurePiece> children, Random random, int x, int y, int z, Direction direction)
    {
        // The box is 3 wide, 4 tall and 2 deep, rotated by direction.
        StructureBoundingBox structureboundingbox = StructureBoundingBox.getComponentBounds(x, y, z, 0, 0, 0, 3, 4, 2, direction);
        return StructurePiece.findIntersecting(children, structureboundingbox) != null ? null : structureboundingbox;
    }

    public SmallRoomPiece2()
    {
    }
}

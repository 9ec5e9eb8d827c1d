/*
 * Builds a 9-wide, 7-high, 11-deep two-part room. The front part spans z 0 to 5 and has a stepped
 * roof of stair rows; the rear part spans z 6 to 10 and has its own floor and ledge rows.
 * placeStructure shifts the box to ground level once, then sets each part block by block. Later
 * calls overwrite cells set earlier, so the order of the steps decides the result. It ends with a
 * column pass over the front rows only. The piece keeps no state of its own beyond what
 * BoundedPiece holds, so writeAdditional and readAdditional are not overridden.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TallHallRoom extends BoundedPiece
{
    @Override
    protected int getYOffset(int start, int current)
    {
        // Returns 4 when start is 0 and defers to BoundedPiece for any other start; current is
        // only passed through.
        return start == 0 ? 4 : super.getYOffset(start, current);
    }

    public TallHallRoom(StartPiece coordinate, int depth, Random rng, StructureBoundingBox boundingbox, Direction orientation)
    {
        super(coordinate, depth);
        this.orientation = orientation;
        this.boundingBox = boundingbox;
    }

    public TallHallRoom() {}

    @Override
    public boolean placeStructure(World world, Random rng, StructureBoundingBox boundingbox)
    {
        if(this.groundLevel < 0)
        {
            // findGroundLevel runs only while groundLevel is negative, so the box is moved at most
            // once.
            this.groundLevel = this.findGroundLevel(world, boundingbox);

            if(this.groundLevel < 0)
            {
                // If no ground level is found, the method still returns true and places nothing.
                return true;
            }

            // Here the 7 is the box height: the shift is groundLevel - maxY + 6, so groundLevel 64
            // and maxY 70 give 0.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 7 - 1, 0);
        }

        // The first wall box covers the front part, x 1 to 7, y 1 to 4, z 1 to 4; the second
        // covers the rear part, x 2 to 8, z 6 to 10.
        this.placeEdgeBlocks(world, boundingbox, 1, 1, 1, 7, 4, 4, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 2, 1, 6, 8, 4, 10, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 2, 0, 6, 8, 0, 10, Blocks.floorBlock.getDefaultState(), Blocks.floorBlock.getDefaultState(), false);
        // This is set after the rear floor, so it replaces the floorBlock at (6, 0, 6).
        this.setBlockIfInBounds(world, Blocks.frameBlock.getDefaultState(), 6, 0, 6, boundingbox);
        // These three ledge rows lie at y 1 on the x 2, x 8 and z 10 faces of the rear wall box,
        // so they replace wallBlock there.
        this.placeEdgeBlocks(world, boundingbox, 2, 1, 6, 2, 1, 10, Blocks.ledgeBlock.getDefaultState(), Blocks.ledgeBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 8, 1, 6, 8, 1, 10, Blocks.ledgeBlock.getDefaultState(), Blocks.ledgeBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 3, 1, 10, 7, 1, 10, Blocks.ledgeBlock.getDefaultState(), Blocks.ledgeBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 0, 1, 7, 0, 4, Blocks.railBlock.getDefaultState(), Blocks.railBlock.getDefaultState(), false);
        // The frame forms the end walls x 0 and x 8 from y 0 to 3, and the front and back rows z 0
        // and z 5 at y 0 to 1; the rail rows that follow add y 2 to 3 on z 0 and z 5.
        this.placeEdgeBlocks(world, boundingbox, 0, 0, 0, 0, 3, 5, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 8, 0, 0, 8, 3, 5, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 0, 0, 7, 1, 0, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 0, 5, 7, 1, 5, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 2, 0, 7, 3, 0, Blocks.railBlock.getDefaultState(), Blocks.railBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 2, 5, 7, 3, 5, Blocks.railBlock.getDefaultState(), Blocks.railBlock.getDefaultState(), false);
        // The rails at y 4 run along z 1 and z 4, with a strip at y 5 over z 2 to 3.
        this.placeEdgeBlocks(world, boundingbox, 0, 4, 1, 8, 4, 1, Blocks.railBlock.getDefaultState(), Blocks.railBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 0, 4, 4, 8, 4, 4, Blocks.railBlock.getDefaultState(), Blocks.railBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 0, 5, 2, 8, 5, 3, Blocks.railBlock.getDefaultState(), Blocks.railBlock.getDefaultState(), false);
        // These four cells fill y 4 at z 2 and 3 on both end walls, the gap between the two y 4
        // rail rows.
        this.setBlockIfInBounds(world, Blocks.railBlock.getDefaultState(), 0, 4, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.railBlock.getDefaultState(), 0, 4, 3, boundingbox);
        this.setBlockIfInBounds(world, Blocks.railBlock.getDefaultState(), 8, 4, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.railBlock.getDefaultState(), 8, 4, 3, boundingbox);
        // k and l are computed once and used for the two opposite sides of the stair loop below.
        int k = this.getRotatedMeta(Blocks.stairBlock, 3);
        int l = this.getRotatedMeta(Blocks.stairBlock, 2);

        // For each step i1, stairs go at height 4 + i1 on z i1 and z 5 - i1. i1 = -1 puts them at
        // y 3 on z -1 and z 6, and i1 = 2 at y 6 on z 2 and z 3, so the two slopes meet at the box
        // top. z -1 lies outside the box z range 0 to 10.
        for(int i1 = -1; i1 <= 2; ++i1)
        {
            for(int j1 = 0; j1 <= 8; ++j1)
            {
                this.setBlockIfInBounds(world, Blocks.stairBlock.getStateFromMeta(k), j1, 4 + i1, i1, boundingbox);
                this.setBlockIfInBounds(world, Blocks.stairBlock.getStateFromMeta(l), j1, 4 + i1, 5 - i1, boundingbox);
            }
        }

        // The beams at z 1 and z 4 on each end wall at y 2 frame the panes set at z 2 and z 3
        // beside them.
        this.setBlockIfInBounds(world, Blocks.beamBlock.getDefaultState(), 0, 2, 1, boundingbox);
        this.setBlockIfInBounds(world, Blocks.beamBlock.getDefaultState(), 0, 2, 4, boundingbox);
        this.setBlockIfInBounds(world, Blocks.beamBlock.getDefaultState(), 8, 2, 1, boundingbox);
        this.setBlockIfInBounds(world, Blocks.beamBlock.getDefaultState(), 8, 2, 4, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 0, 2, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 0, 2, 3, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 8, 2, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 8, 2, 3, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 2, 2, 5, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 3, 2, 5, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 5, 2, 0, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 6, 2, 5, boundingbox);
        // Ledge with slab above at (2, 1, 3), plus a rail and two stair blocks around it; the
        // stair metas come from rotations 3 and 1.
        this.setBlockIfInBounds(world, Blocks.ledgeBlock.getDefaultState(), 2, 1, 3, boundingbox);
        this.setBlockIfInBounds(world, Blocks.slabBlock.getDefaultState(), 2, 2, 3, boundingbox);
        this.setBlockIfInBounds(world, Blocks.railBlock.getDefaultState(), 1, 1, 4, boundingbox);
        this.setBlockIfInBounds(world, Blocks.stairBlock.getStateFromMeta(this.getRotatedMeta(Blocks.stairBlock, 3)), 2, 1, 4, boundingbox);
        this.setBlockIfInBounds(world, Blocks.stairBlock.getStateFromMeta(this.getRotatedMeta(Blocks.stairBlock, 1)), 1, 1, 3, boundingbox);
        // The board platform at y 0, x 5 to 7, z 1 to 3 replaces railBlock laid there earlier; two
        // more boards rise at (6, 1, 1) and (6, 1, 2).
        this.placeEdgeBlocks(world, boundingbox, 5, 0, 1, 7, 0, 3, Blocks.boardBlock.getDefaultState(), Blocks.boardBlock.getDefaultState(), false);
        this.setBlockIfInBounds(world, Blocks.boardBlock.getDefaultState(), 6, 1, 1, boundingbox);
        this.setBlockIfInBounds(world, Blocks.boardBlock.getDefaultState(), 6, 1, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.wallBlock.getDefaultState(), 2, 1, 0, boundingbox);
        this.setBlockIfInBounds(world, Blocks.wallBlock.getDefaultState(), 2, 2, 0, boundingbox);
        // This hook faces the piece orientation. The hook at (6, 3, 4) faces the opposite way.
        this.setBlockIfInBounds(world, Blocks.hookBlock.getDefaultState().withProperty(TripwireHook2.FACING, this.orientation), 2, 3, 1, boundingbox);
        // placeOrientedBlocks targets (2, 1, 0), the lower of the two wallBlock cells just set,
        // with a direction from the rotated torch meta.
        this.placeOrientedBlocks(world, boundingbox, rng, 2, 1, 0, Direction.fromMeta(this.getRotatedMeta(Blocks.torchBlock, 1)));

        // The front step is set only when (2, 0, -1) is air and the cell directly below it is
        // not.
        if(this.getBlockIfInBounds(world, 2, 0, -1, boundingbox).getBlock().getMaterial() == Material.air && this.getBlockIfInBounds(world, 2, -1, -1, boundingbox).getBlock().getMaterial() != Material.air)
        {
            // This uses Blocks.stairs, not stairBlock, with its own rotated meta.
            this.setBlockIfInBounds(world, Blocks.stairs.getStateFromMeta(this.getRotatedMeta(Blocks.stairs, 3)), 2, 0, -1, boundingbox);
        }

        // This repeats the front arrangement on the back row z 5 at x 6: two wallBlock cells, a
        // hook inward at z 4, and placeOrientedBlocks on the lower cell.
        this.setBlockIfInBounds(world, Blocks.wallBlock.getDefaultState(), 6, 1, 5, boundingbox);
        this.setBlockIfInBounds(world, Blocks.wallBlock.getDefaultState(), 6, 2, 5, boundingbox);
        // Two clockwise turns give the reverse of the piece orientation.
        this.setBlockIfInBounds(world, Blocks.hookBlock.getDefaultState().withProperty(TripwireHook2.FACING, this.orientation.rotateClockwise().rotateClockwise()), 6, 3, 4, boundingbox);
        this.placeOrientedBlocks(world, boundingbox, rng, 6, 1, 5, Direction.fromMeta(this.getRotatedMeta(Blocks.torchBlock, 1)));

        // Only z 0 to 4 and x 0 to 8 are covered, the front part. clearColumn starts at y 7, one
        // above the box top, and frameBlock is filled starting at y -1.
        for(int k1 = 0; k1 < 5; ++k1)
        {
            for(int l1 = 0; l1 < 9; ++l1)
            {
                this.clearColumn(world, l1, 7, k1, boundingbox);
                this.fillDownUntilSolid(world, Blocks.frameBlock.getDefaultState(), l1, -1, k1, boundingbox);
            }
        }

        // This runs after the column pass, as the last placement step.
        this.clearAirBox(world, boundingbox, 4, 1, 2, 2);
        return true;
    }

    public static TallHallRoom createPiece(StartPiece coordinate, List<StructurePiece> components, Random rng, int x, int y, int z, Direction orientation, int depth)
    {
        // The box is 9 by 7 by 11, and the 7 matches the height used in the ground shift. The
        // method returns null when the box fails isBoxValid or overlaps any piece in components.
        StructureBoundingBox boundingbox = StructureBoundingBox.getComponentBounds(x, y, z, 0, 0, 0, 9, 7, 11, orientation);
        return isBoxValid(boundingbox) && StructurePiece.findIntersecting(components, boundingbox) == null ? new TallHallRoom(coordinate, depth, rng, boundingbox, orientation) : null;
    }

}

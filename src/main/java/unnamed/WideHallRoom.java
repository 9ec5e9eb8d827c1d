/*
 * Builds a 9-wide, 9-high, 6-deep room with frame-and-rail walls, panes and a stepped roof of
 * stair rows over layered frame slabs. placeStructure first shifts the box so its top sits
 * relative to ground level, once. It then lays the outer layers, roof, walls, panes and inner
 * fittings, where each later call can overwrite an earlier one at the same cell. It finishes with
 * a column pass over the whole footprint. getYOffset is fixed at 1, and no extra data is saved, as
 * no writeAdditional or readAdditional override exists.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class WideHallRoom extends BoundedPiece
{
    public WideHallRoom() {}

    /**
     * rng is accepted but nothing is drawn from it here; the piece has no random choices to store.
     */
    public WideHallRoom(StartPiece coordinate, int depth, Random rng, StructureBoundingBox boundingbox, Direction orientation)
    {
        super(coordinate, depth);
        this.orientation = orientation;
        this.boundingBox = boundingbox;
    }

    @Override
    public boolean placeStructure(World world, Random rng, StructureBoundingBox boundingbox)
    {
        if(this.groundLevel < 0)
        {
            // The box is moved only on the first call where groundLevel is still negative.
            this.groundLevel = this.findGroundLevel(world, boundingbox);

            if(this.groundLevel < 0)
            {
                // With no ground found, true is returned and nothing is placed.
                return true;
            }

            // Here the 9 is the box height: the shift is groundLevel - maxY + 8; with groundLevel
            // 64 and maxY 72 the shift is 0.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 9 - 1, 0);
        }

        this.placeEdgeBlocks(world, boundingbox, 1, 1, 1, 7, 5, 4, Blocks.wallBlock.getDefaultState(), Blocks.wallBlock.getDefaultState(), false);
        // The frame floor at y 0 spans the footprint. The roof layers narrow upward: y 5 spans z 0
        // to 5, y 6 spans z 1 to 4, and y 7 spans z 2 to 3.
        this.placeEdgeBlocks(world, boundingbox, 0, 0, 0, 8, 0, 5, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 0, 5, 0, 8, 5, 5, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 0, 6, 1, 8, 6, 4, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 0, 7, 2, 8, 7, 3, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        int k = this.getRotatedMeta(Blocks.stairBlock, 3);
        int l = this.getRotatedMeta(Blocks.stairBlock, 2);

        // Stairs go at height 6 + i1 on z i1 and z 5 - i1. i1 = 0 gives y 6 on z 0 and z 5, just
        // outside the y 6 frame layer, and i1 = 2 gives y 8 on z 2 and z 3, the box top. i1 = -1
        // gives z -1, which is outside the box z range 0 to 5.
        for(int i1 = -1; i1 <= 2; ++i1)
        {
            for(int j1 = 0; j1 <= 8; ++j1)
            {
                this.setBlockIfInBounds(world, Blocks.stairBlock.getStateFromMeta(k), j1, 6 + i1, i1, boundingbox);
                this.setBlockIfInBounds(world, Blocks.stairBlock.getStateFromMeta(l), j1, 6 + i1, 5 - i1, boundingbox);
            }
        }

        // This ring at y 1 leaves out (1, 1, 0), which gets wallBlock later.
        this.placeEdgeBlocks(world, boundingbox, 0, 1, 0, 0, 1, 5, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 1, 5, 8, 1, 5, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 8, 1, 0, 8, 1, 4, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 2, 1, 0, 7, 1, 0, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        // Frame posts stand at the four corners from y 2 to 4, and the next four rail calls fill
        // the sides between them.
        this.placeEdgeBlocks(world, boundingbox, 0, 2, 0, 0, 4, 0, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 0, 2, 5, 0, 4, 5, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 8, 2, 5, 8, 4, 5, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 8, 2, 0, 8, 4, 0, Blocks.frameBlock.getDefaultState(), Blocks.frameBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 0, 2, 1, 0, 4, 4, Blocks.railBlock.getDefaultState(), Blocks.railBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 2, 5, 7, 4, 5, Blocks.railBlock.getDefaultState(), Blocks.railBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 8, 2, 1, 8, 4, 4, Blocks.railBlock.getDefaultState(), Blocks.railBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 2, 0, 7, 4, 0, Blocks.railBlock.getDefaultState(), Blocks.railBlock.getDefaultState(), false);
        // The panes replace rail cells set just before: x 4 to 6 at y 2 to 3 on z 0, z 2 to 3 at y
        // 2 to 3 on both end walls, and four cells at y 2 on z 5.
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 4, 2, 0, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 5, 2, 0, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 6, 2, 0, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 4, 3, 0, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 5, 3, 0, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 6, 3, 0, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 0, 2, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 0, 2, 3, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 0, 3, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 0, 3, 3, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 8, 2, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 8, 2, 3, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 8, 3, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 8, 3, 3, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 2, 2, 5, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 3, 2, 5, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 5, 2, 5, boundingbox);
        this.setBlockIfInBounds(world, Blocks.paneBlock.getDefaultState(), 6, 2, 5, boundingbox);
        // Rails at y 4 along z 1 and z 4 inside the walls, with a plank row under the z 4 rail at
        // y 3.
        this.placeEdgeBlocks(world, boundingbox, 1, 4, 1, 7, 4, 1, Blocks.railBlock.getDefaultState(), Blocks.railBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 4, 4, 7, 4, 4, Blocks.railBlock.getDefaultState(), Blocks.railBlock.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 3, 4, 7, 3, 4, Blocks.plankBlock.getDefaultState(), Blocks.plankBlock.getDefaultState(), false);
        this.setBlockIfInBounds(world, Blocks.railBlock.getDefaultState(), 7, 1, 4, boundingbox);
        this.setBlockIfInBounds(world, Blocks.stairBlock.getStateFromMeta(this.getRotatedMeta(Blocks.stairBlock, 0)), 7, 1, 3, boundingbox);
        // This recomputes the same rotation-3 meta as before, for the row of four stairs at x 3 to
        // 6 on z 4; the corner at (7, 1, 3) uses rotation 0 instead.
        k = this.getRotatedMeta(Blocks.stairBlock, 3);
        this.setBlockIfInBounds(world, Blocks.stairBlock.getStateFromMeta(k), 6, 1, 4, boundingbox);
        this.setBlockIfInBounds(world, Blocks.stairBlock.getStateFromMeta(k), 5, 1, 4, boundingbox);
        this.setBlockIfInBounds(world, Blocks.stairBlock.getStateFromMeta(k), 4, 1, 4, boundingbox);
        this.setBlockIfInBounds(world, Blocks.stairBlock.getStateFromMeta(k), 3, 1, 4, boundingbox);
        // Two ledge cells with a slab above each, at x 6 and x 4 on z 3.
        this.setBlockIfInBounds(world, Blocks.ledgeBlock.getDefaultState(), 6, 1, 3, boundingbox);
        this.setBlockIfInBounds(world, Blocks.slabBlock.getDefaultState(), 6, 2, 3, boundingbox);
        this.setBlockIfInBounds(world, Blocks.ledgeBlock.getDefaultState(), 4, 1, 3, boundingbox);
        this.setBlockIfInBounds(world, Blocks.slabBlock.getDefaultState(), 4, 2, 3, boundingbox);
        this.setBlockIfInBounds(world, Blocks.craftingBlock.getDefaultState(), 7, 1, 1, boundingbox);
        // These run after the rail row along z 0, so (1, 2, 0) ends up wallBlock rather than
        // railBlock.
        this.setBlockIfInBounds(world, Blocks.wallBlock.getDefaultState(), 1, 1, 0, boundingbox);
        this.setBlockIfInBounds(world, Blocks.wallBlock.getDefaultState(), 1, 2, 0, boundingbox);
        // placeOrientedBlocks works on (1, 1, 0), the lower wallBlock cell, so it must follow the
        // two wall sets.
        this.placeOrientedBlocks(world, boundingbox, rng, 1, 1, 0, Direction.fromMeta(this.getRotatedMeta(Blocks.torchBlock, 1)));

        // The front step is set only when (1, 0, -1) is air and the cell directly below it is
        // not.
        if(this.getBlockIfInBounds(world, 1, 0, -1, boundingbox).getBlock().getMaterial() == Material.air && this.getBlockIfInBounds(world, 1, -1, -1, boundingbox).getBlock().getMaterial() != Material.air)
        {
            this.setBlockIfInBounds(world, Blocks.stairs.getStateFromMeta(this.getRotatedMeta(Blocks.stairs, 3)), 1, 0, -1, boundingbox);
        }

        // This covers the full 9 by 6 footprint; clearColumn starts at y 9, one above the box top,
        // and frameBlock is filled starting at y -1.
        for(int i1 = 0; i1 < 6; ++i1)
        {
            for(int j1 = 0; j1 < 9; ++j1)
            {
                this.clearColumn(world, j1, 9, i1, boundingbox);
                this.fillDownUntilSolid(world, Blocks.frameBlock.getDefaultState(), j1, -1, i1, boundingbox);
            }
        }

        // This runs after the column pass, as the last placement step.
        this.clearAirBox(world, boundingbox, 2, 1, 2, 1);
        return true;
    }

    @Override
    protected int getYOffset(int start, int current)
    {
        // Returns 1 for every start and current.
        return 1;
    }

    public static WideHallRoom createPiece(StartPiece coordinate, List<StructurePiece> components, Random rng, int x, int y, int z, Direction orientation, int depth)
    {
        // The box is 9 by 9 by 6; the method returns null if it fails isBoxValid or overlaps any
        // piece in components.
        StructureBoundingBox boundingbox = StructureBoundingBox.getComponentBounds(x, y, z, 0, 0, 0, 9, 9, 6, orientation);
        return isBoxValid(boundingbox) && StructurePiece.findIntersecting(components, boundingbox) == null ? new WideHallRoom(coordinate, depth, rng, boundingbox, orientation) : null;
    }
}

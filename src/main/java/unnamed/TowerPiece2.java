/*
 * Builds a tower-shaped house on a 5 by 9 footprint, 12 blocks high. createTower sizes the box and
 * rejects it when isDeepEnough fails or it overlaps a listed piece. placeStructure first shifts
 * the box vertically to the level returned by findGroundLevel. It then lays blockQD walls and
 * floors, blockTX regions, detail blocks, a blockSK column and an entrance, then clears above and
 * fills below each column. groundLevel stays on the piece, so the shift happens at most once and
 * later calls reuse it.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TowerPiece2
        extends BoundedPiece {
    @Override
    protected int getYOffset(int i, int j) {
        // The same value 2 is returned for every i and j.
        return 2;
    }

    public static TowerPiece2 createTower(StartPiece start, List<StructurePiece> list, Random random, int i, int j, int k, Direction facing, int l) {
        // The box starts at offset 0, 0, 0 from i, j, k, unlike the -1, -1, 0 used by BranchPiece.
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(i, j, k, 0, 0, 0, 5, 12, 9, facing);
        // Null means no tower: isDeepEnough rejected the box or findIntersecting found an
        // overlapping piece in list.
        return !(!TowerPiece2.isDeepEnough(boundingBox) || StructurePiece.findIntersecting(list, boundingBox) != null) ? new TowerPiece2(start, l, random, boundingBox, facing) : null;
    }

    public TowerPiece2(StartPiece start, int i, Random random, StructureBoundingBox boundingBox, Direction facing) {
        // Only orientation and the box are set; random is never drawn from, so building a tower
        // does not advance the shared Random.
        super(start, i);
        this.orientation = facing;
        this.boundingBox = boundingBox;
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox boundingbox) {
        // Align the piece to the average ground level on first placement.
        if (this.groundLevel < 0) {
            this.groundLevel = this.findGroundLevel(world, boundingbox);
            if (this.groundLevel < 0) {
                // Returning true with nothing placed leaves groundLevel negative, so the next call
                // looks for the ground again.
                return true;
            }
            // Shifts the box so maxY becomes groundLevel + 11: with maxY 80 and groundLevel 64 the
            // offset is 64 - 80 + 12 - 1 = -5, giving maxY 75.
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.maxY + 12 - 1, 0);
        }
        // The layout has two parts: the walls at x 0 and x 4 reach y 10 over z 1 to 3, with slabs
        // at y 4 and y 9 across z 0 to 4, while over z 4 to 8 they stop at y 4 and a y 5 slab caps
        // z 5 to 7.
        this.placeEdgeBlocks(world, boundingbox, 1, 1, 1, 3, 3, 7, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 5, 1, 3, 9, 3, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 0, 0, 3, 0, 8, Blocks.blockQD.getDefaultState(), Blocks.blockQD.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 1, 0, 3, 10, 0, Blocks.blockQD.getDefaultState(), Blocks.blockQD.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 0, 1, 1, 0, 10, 3, Blocks.blockQD.getDefaultState(), Blocks.blockQD.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 4, 1, 1, 4, 10, 3, Blocks.blockQD.getDefaultState(), Blocks.blockQD.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 0, 0, 4, 0, 4, 7, Blocks.blockQD.getDefaultState(), Blocks.blockQD.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 4, 0, 4, 4, 4, 7, Blocks.blockQD.getDefaultState(), Blocks.blockQD.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 1, 8, 3, 4, 8, Blocks.blockQD.getDefaultState(), Blocks.blockQD.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 5, 4, 3, 10, 4, Blocks.blockQD.getDefaultState(), Blocks.blockQD.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 1, 5, 5, 3, 5, 7, Blocks.blockQD.getDefaultState(), Blocks.blockQD.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 0, 9, 0, 4, 9, 4, Blocks.blockQD.getDefaultState(), Blocks.blockQD.getDefaultState(), false);
        this.placeEdgeBlocks(world, boundingbox, 0, 4, 0, 4, 4, 4, Blocks.blockQD.getDefaultState(), Blocks.blockQD.getDefaultState(), false);
        // One block at y 11 in the middle of each side of the 5 by 5 tall part: x 0 or 4 with z 2,
        // or z 0 or 4 with x 2.
        this.setBlockIfInBounds(world, Blocks.blockQD.getDefaultState(), 0, 11, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockQD.getDefaultState(), 4, 11, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockQD.getDefaultState(), 2, 11, 0, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockQD.getDefaultState(), 2, 11, 4, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockQD.getDefaultState(), 1, 1, 6, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockQD.getDefaultState(), 1, 1, 7, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockQD.getDefaultState(), 2, 1, 7, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockQD.getDefaultState(), 3, 1, 6, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockQD.getDefaultState(), 3, 1, 7, boundingbox);
        // blockTH states take metas 3, 1 and 0 through getRotatedMeta; the three with meta 3 sit
        // at y 1 around z 5 to 6, and the other two at y 2, z 7.
        this.setBlockIfInBounds(world, Blocks.blockTH.getStateFromMeta(this.getRotatedMeta(Blocks.blockTH, 3)), 1, 1, 5, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockTH.getStateFromMeta(this.getRotatedMeta(Blocks.blockTH, 3)), 2, 1, 6, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockTH.getStateFromMeta(this.getRotatedMeta(Blocks.blockTH, 3)), 3, 1, 5, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockTH.getStateFromMeta(this.getRotatedMeta(Blocks.blockTH, 1)), 1, 2, 7, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockTH.getStateFromMeta(this.getRotatedMeta(Blocks.blockTH, 0)), 3, 2, 7, boundingbox);
        // blockRv pairs at y 2 to 3 and y 6 to 7 sit in the middle of the tall part's walls, with
        // single ones at y 3 in the lower part's side and back walls.
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 0, 2, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 0, 3, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 4, 2, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 4, 3, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 0, 6, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 0, 7, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 4, 6, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 4, 7, 2, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 2, 6, 0, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 2, 7, 0, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 2, 6, 4, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 2, 7, 4, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 0, 3, 6, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 4, 3, 6, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockRv.getDefaultState(), 2, 3, 8, boundingbox);
        // Each blockTd's FACING comes from orientation, turned by getOpposite, rotateY, rotateYCCW
        // or left as is, for four spots around x 2, z 6 at y 4, so the facings follow the piece's
        // orientation.
        this.setBlockIfInBounds(world, Blocks.blockTd.getDefaultState().withProperty(TripwireHook2.FACING, this.orientation.getOpposite()), 2, 4, 7, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockTd.getDefaultState().withProperty(TripwireHook2.FACING, this.orientation.rotateY()), 1, 4, 6, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockTd.getDefaultState().withProperty(TripwireHook2.FACING, this.orientation.rotateYCCW()), 3, 4, 6, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockTd.getDefaultState().withProperty(TripwireHook2.FACING, this.orientation), 2, 4, 5, boundingbox);
        // The meta is computed once and reused for the nine blockSK cells at x 3, z 3, y 1 through
        // 9.
        int i = this.getRotatedMeta(Blocks.blockSK, 4);
        for (int j = 1; j <= 9; ++j) {
            this.setBlockIfInBounds(world, Blocks.blockSK.getStateFromMeta(i), 3, j, 3, boundingbox);
        }
        // Two blockTX at x 2, z 0, heights 1 and 2, followed by placeOrientedBlocks at the lower
        // cell, with a facing from byHorizontalIndex of a rotated meta.
        this.setBlockIfInBounds(world, Blocks.blockTX.getDefaultState(), 2, 1, 0, boundingbox);
        this.setBlockIfInBounds(world, Blocks.blockTX.getDefaultState(), 2, 2, 0, boundingbox);
        this.placeOrientedBlocks(world, boundingbox, random, 2, 1, 0, Direction.byHorizontalIndex(this.getRotatedMeta(Blocks.blockSf, 1)));
        // A stair goes in front of the door at z=-1 only when that spot is air and the block
        // under it is not.
        if (this.getBlockIfInBounds(world, 2, 0, -1, boundingbox).getBlock().getMaterial() == Material.air && this.getBlockIfInBounds(world, 2, -1, -1, boundingbox).getBlock().getMaterial() != Material.air) {
            this.setBlockIfInBounds(world, Blocks.blockTH.getStateFromMeta(this.getRotatedMeta(Blocks.blockTH, 3)), 2, 0, -1, boundingbox);
        }
        // z runs 0 to 8 and x 0 to 4, matching the 5 by 9 footprint from createTower; each column
        // gets clearColumn with height 12 and fillDownUntilSolid with blockQD from y -1.
        for (int j = 0; j < 9; ++j) {
            for (int j2 = 0; j2 < 5; ++j2) {
                this.clearColumn(world, j2, 12, j, boundingbox);
                this.fillDownUntilSolid(world, Blocks.blockQD.getDefaultState(), j2, -1, j, boundingbox);
            }
        }
        this.spawnVillagers(world, boundingbox, 2, 1, 2, 1);
        // True on every path, including the early return when no ground level was found.
        return true;
    }

    public TowerPiece2() {
    }
}

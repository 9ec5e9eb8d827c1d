/*
 * Builds a stepped stone-brick piece with wooden trim and one named chest. create validates a
 * bounding box against the pieces already placed. placeStructure clears and fills blocks inside
 * the clip box it is given. The hasPlacedTreasure flag, saved by writeAdditional and restored by
 * readAdditional, keeps the chest from being placed a second time.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RoofPiece2 extends MansionPiece {
    /**
     * Set only once the chest has been placed; because it is saved and restored, a reloaded piece
     * keeps skipping the chest.
     */
    private boolean hasPlacedTreasure;

    public RoofPiece2(int genDepth, Random random, StructureBoundingBox boundingBox, Direction orientation) {
        super(genDepth);
        this.orientation = orientation;
        this.boundingBox = boundingBox;
    }

    @Override
    protected void readAdditional(CompoundTag nbt) {
        super.readAdditional(nbt);
        // The key here must name the same table entry as the one in writeAdditional, or the saved
        // flag is not found.
        this.hasPlacedTreasure = nbt.getBoolean(Messages.strings[0x4165 & ~0x6c98]);
    }

    @Override
    public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
        // Clearing runs first, over x 0 to 6, y 2 to 7 and z 0 to 7, before any stone or planks in
        // that range.
        this.placeEdgeBlocks(world, box, 0, 2, 0, 6, 7, 7, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 1, 0, 0, 5, 1, 7, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        // Each layer starts one z further in as y rises: y 2 from z 1, y 3 from z 2 and y 4 from z
        // 3, all running to z 7, forming steps.
        this.placeEdgeBlocks(world, box, 1, 2, 1, 5, 2, 7, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 1, 3, 2, 5, 3, 7, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 1, 4, 3, 5, 4, 7, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 1, 2, 0, 1, 4, 2, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 5, 2, 0, 5, 4, 2, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 1, 5, 2, 1, 5, 3, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 5, 5, 2, 5, 5, 3, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 0, 5, 3, 0, 5, 8, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 6, 5, 3, 6, 5, 8, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 1, 5, 8, 5, 5, 8, Blocks.stoneBricks.getDefaultState(), Blocks.stoneBricks.getDefaultState(), false);
        this.setBlockIfInBounds(world, Blocks.woodPlanks.getDefaultState(), 1, 6, 3, box);
        this.setBlockIfInBounds(world, Blocks.woodPlanks.getDefaultState(), 5, 6, 3, box);
        // Plank rails at y 6 run along x 0 and x 6 from z 3 to 8, and a back wall at z 8 rises to
        // y 8 over x 2 to 4.
        this.placeEdgeBlocks(world, box, 0, 6, 3, 0, 6, 8, Blocks.woodPlanks.getDefaultState(), Blocks.woodPlanks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 6, 6, 3, 6, 6, 8, Blocks.woodPlanks.getDefaultState(), Blocks.woodPlanks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 1, 6, 8, 5, 7, 8, Blocks.woodPlanks.getDefaultState(), Blocks.woodPlanks.getDefaultState(), false);
        this.placeEdgeBlocks(world, box, 2, 8, 8, 4, 8, 8, Blocks.woodPlanks.getDefaultState(), Blocks.woodPlanks.getDefaultState(), false);
        if (!this.hasPlacedTreasure) {
            // The chest spot is local (3, 5, 5), mapped through the offset helpers. It is placed
            // only when that position lies inside box, so a call whose box misses it leaves the
            // flag false and a later call can still place it.
            BlockPos pos = new BlockPos(this.getXWithOffset(3, 5), this.getYWithOffset(5), this.getZWithOffset(3, 5));
            if (box.contains(pos)) {
                this.hasPlacedTreasure = true;
                world.setBlockState(pos, Blocks.chest.getDefaultState(), 2);
                TileEntity tileEntity = world.getTileEntity(pos);
                // The name is applied only if the tile entity there is a StorageTileEntity;
                // otherwise the chest stays unnamed even though the flag is already set.
                if (tileEntity instanceof StorageTileEntity) {
                    ((StorageTileEntity) tileEntity).getInventory().setCustomName(Messages.strings[0x116e & 0x4bef]);
                }
            }
        }

        // Supports extend down from y -1 under x 0 to 6 and z 0 to 6 only; rows z 7 and z 8 get
        // none.
        for(int x = 0; x <= 6; ++x) {
            for (int z = 0; z <= 6; ++z) {
                this.fillDownUntilSolid(world, Blocks.stoneBricks.getDefaultState(), x, -1, z, box);
            }
        }

        return true;
    }

    public static RoofPiece2 create(List<StructurePiece> list, Random random, int x, int y, int z, int genDepth, Direction direction) {
        // Returns null when the box fails isValidBox or overlaps any piece already in list.
        StructureBoundingBox boundingBox = StructureBoundingBox.getComponentBounds(x, y, z, -2, 0, 0, 7, 8, 9, direction);
        return isValidBox(boundingBox) && StructurePiece.findIntersecting(list, boundingBox) == null ? new RoofPiece2(genDepth, random, boundingBox, direction) : null;
    }

    @Override
    protected void writeAdditional(CompoundTag nbt) {
        super.writeAdditional(nbt);
        nbt.putBoolean(Messages.strings[~0x7a18 & 0x2365], this.hasPlacedTreasure);
    }

    public RoofPiece2() {
    }
}

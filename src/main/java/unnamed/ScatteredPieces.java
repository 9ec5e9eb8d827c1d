package unnamed;

import java.util.Random;

/**
 * The lone buildings found scattered over the land, one per start: a sandstone pyramid in hot,
 * dry biomes and a small plank hut elsewhere. Both settle onto the ground where they stand.
 */
public class ScatteredPieces {
    public static void registerPieces() {
        PieceRegistry.registerPiece(Pyramid.class, "ScatteredPyramid");
        PieceRegistry.registerPiece(Hut.class, "ScatteredHut");
    }

    /**
     * Shared by both buildings: moves the box once so its floor lies on the average ground under
     * it; false while that ground is not yet generated.
     */
    abstract static class GroundPiece extends StructurePiece {
        protected int groundLevel = -1;

        GroundPiece() {
        }

        GroundPiece(Random random, int x, int z, int width, int height, int depth) {
            super(0);
            this.orientation = Plane.HORIZONTALS[random.nextInt(4)];
            this.boundingBox = this.orientation == Direction.NORTH || this.orientation == Direction.SOUTH
                    ? new StructureBoundingBox(x, 64, z, x + width - 1, 64 + height - 1, z + depth - 1)
                    : new StructureBoundingBox(x, 64, z, x + depth - 1, 64 + height - 1, z + width - 1);
        }

        protected boolean settle(World world, StructureBoundingBox box) {
            if (this.groundLevel >= 0) {
                return true;
            }
            int total = 0;
            int count = 0;
            for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
                for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
                    BlockPos column = new BlockPos(x, 64, z);
                    if (box.contains(column)) {
                        total += world.getTopSolidOrLiquidBlock(column).getY();
                        ++count;
                    }
                }
            }
            if (count == 0) {
                return false;
            }
            this.groundLevel = total / count;
            this.boundingBox.offset(0, this.groundLevel - this.boundingBox.minY - 1, 0);
            return true;
        }

        @Override
        protected void writeAdditional(CompoundTag nbt) {
            // The same key BoundedPiece keeps its ground level under.
            nbt.putInt(MessageKeys.strings[0x8ED & ~0x1E82], this.groundLevel);
        }

        @Override
        protected void readAdditional(CompoundTag nbt) {
            this.groundLevel = nbt.getInt(MessageKeys.strings[0x8ED & ~0x1E82]);
        }
    }

    /**
     * A stepped sandstone pyramid, 15 wide and 8 high, hollow inside with a door in its front and a
     * chest in the middle of the floor.
     */
    public static class Pyramid extends GroundPiece {
        public Pyramid() {
        }

        public Pyramid(Random random, int x, int z) {
            super(random, x, z, 15, 9, 15);
        }

        @Override
        public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
            if (!this.settle(world, box)) {
                return true;
            }
            BlockState2 sandstone = Blocks.sandstone.getDefaultState();
            BlockState2 air = Blocks.air.getDefaultState();
            // Each layer is one block smaller on every side than the one below it.
            for (int layer = 0; layer <= 7; ++layer) {
                this.placeEdgeBlocks(world, box, layer, layer, layer, 14 - layer, layer, 14 - layer, sandstone, sandstone, false);
            }
            for (int layer = 1; layer <= 4; ++layer) {
                this.placeEdgeBlocks(world, box, layer + 1, layer, layer + 1, 13 - layer, layer, 13 - layer, air, air, false);
            }
            this.placeEdgeBlocks(world, box, 6, 1, 0, 8, 3, 2, air, air, false);
            for (int x = 0; x <= 14; ++x) {
                for (int z = 0; z <= 14; ++z) {
                    this.fillDownUntilSolid(world, sandstone, x, -1, z, box);
                }
            }
            this.placeChestWithLoot(world, box, random, 7, 1, 7, StructurePieces.defaultLoot, 2 + random.nextInt(5));
            return true;
        }
    }

    /**
     * A plank hut, 5x5 and 5 high, with a door in its front, a window in each side wall and a
     * torch inside.
     */
    public static class Hut extends GroundPiece {
        public Hut() {
        }

        public Hut(Random random, int x, int z) {
            super(random, x, z, 5, 5, 5);
        }

        @Override
        public boolean placeStructure(World world, Random random, StructureBoundingBox box) {
            if (!this.settle(world, box)) {
                return true;
            }
            BlockState2 planks = Blocks.planks.getDefaultState();
            this.placeEdgeBlocks(world, box, 0, 0, 0, 4, 4, 4, planks, Blocks.air.getDefaultState(), false);
            this.placeEdgeBlocks(world, box, 2, 1, 0, 2, 2, 0, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
            this.setBlockIfInBounds(world, Blocks.glassPane.getDefaultState(), 0, 2, 2, box);
            this.setBlockIfInBounds(world, Blocks.glassPane.getDefaultState(), 4, 2, 2, box);
            this.setBlockIfInBounds(world, Blocks.torch.getDefaultState(), 2, 1, 3, box);
            for (int x = 0; x <= 4; ++x) {
                for (int z = 0; z <= 4; ++z) {
                    this.fillDownUntilSolid(world, Blocks.cobblestone.getDefaultState(), x, -1, z, box);
                }
            }
            return true;
        }
    }
}

/*
 * Base class for pieces with a styled doorway and directional child spawning. The style field is
 * rolled by randomStyle, stored by name through writeAdditional and readAdditional, and drawn by
 * placeStyleBlocks as a 3 by 3 frame in one z plane. generateForward, generateLeft and
 * generateRight turn a local offset into a world position just outside the current bounding box.
 * They hand that position, a facing and this piece's type to StructureGenerator.pickAndGenerate.
 * All three need orientation and boundingBox set first and return null when orientation is null.
 */
package unnamed;

import java.util.List;
import java.util.Random;

abstract class StyledPiece
        extends StructurePiece {
    /**
     * Pieces built through the no-argument constructor keep OPENING until readAdditional replaces
     * it.
     */
    protected PieceKind style = PieceKind.OPENING;

    @Override
    protected void writeAdditional(CompoundTag nbt) {
        // Stores the enum constant's name rather than its ordinal, so reordering PieceKind does
        // not change saved values.
        nbt.putString(StringTable5.strings[0x4db & 0x20dd], this.style.name());
    }

    protected static boolean isLargeEnough(StructureBoundingBox structureboundingbox) {
        // Callers may pass a null box and get false; boxes with minY of 10 or below are rejected
        // as well.
        return structureboundingbox != null && structureboundingbox.minY > 10;
    }

    @Override
    protected void readAdditional(CompoundTag nbt) {
        // Enum.valueOf throws IllegalArgumentException when the stored string matches no PieceKind
        // constant.
        this.style = PieceKind.valueOf(nbt.getString(StringTable5.strings[0x50fd & 0x9d9]));
    }

    protected void placeStyleBlocks(World world, Random random, StructureBoundingBox boundingbox, PieceKind enumpieces, int i, int j, int k) {
        // Every case works in the x-y plane at depth k, over columns i to i + 2 and rows j to j +
        // 2, with the middle column i + 1 treated differently. A null kind throws
        // NullPointerException at this switch.
        switch (enumpieces) {
            case WOOD_DOOR: {
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i, j, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i, j + 1, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i, j + 2, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i + 1, j + 2, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i + 2, j + 2, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i + 2, j + 1, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i + 2, j, k, boundingbox);
                // The middle column gets blockSf in its default state at j and with meta 8 one row
                // above, inside the blockTG frame.
                this.setBlockIfInBounds(world, Blocks.blockSf.getDefaultState(), i + 1, j, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockSf.getStateFromMeta(8), i + 1, j + 1, k, boundingbox);
                break;
            }
            case GRATES: {
                // Two blockTX fill the middle column at j and j + 1, and blockTc takes the other
                // seven cells of the frame.
                this.setBlockIfInBounds(world, Blocks.blockTX.getDefaultState(), i + 1, j, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTX.getDefaultState(), i + 1, j + 1, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTc.getDefaultState(), i, j, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTc.getDefaultState(), i, j + 1, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTc.getDefaultState(), i, j + 2, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTc.getDefaultState(), i + 1, j + 2, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTc.getDefaultState(), i + 2, j + 2, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTc.getDefaultState(), i + 2, j + 1, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTc.getDefaultState(), i + 2, j, k, boundingbox);
                break;
            }
            case IRON_DOOR: {
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i, j, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i, j + 1, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i, j + 2, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i + 1, j + 2, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i + 2, j + 2, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i + 2, j + 1, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockTG.getDefaultState(), i + 2, j, k, boundingbox);
                // Same blockTG frame as WOOD_DOOR, but with blockQG in the middle column.
                this.setBlockIfInBounds(world, Blocks.blockQG.getDefaultState(), i + 1, j, k, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockQG.getStateFromMeta(8), i + 1, j + 1, k, boundingbox);
                // These two blockQR sit outside the frame plane, at k + 1 and k - 1 beside column
                // i + 2, with metas 4 and 3 passed through getRotatedMeta.
                this.setBlockIfInBounds(world, Blocks.blockQR.getStateFromMeta(this.getRotatedMeta(Blocks.blockQR, 4)), i + 2, j + 1, k + 1, boundingbox);
                this.setBlockIfInBounds(world, Blocks.blockQR.getStateFromMeta(this.getRotatedMeta(Blocks.blockQR, 3)), i + 2, j + 1, k - 1, boundingbox);
                break;
            }
            default: {
                // OPENING and any other kind reach this default: i + 3 - 1 is i + 2, so it covers
                // the same 3 by 3 area as the framed cases.
                this.placeEdgeBlocks(world, boundingbox, i, j, k, i + 3 - 1, j + 3 - 1, k, Blocks.blockTX.getDefaultState(), Blocks.blockTX.getDefaultState(), false);
            }
        }
    }

    protected StructurePiece generateLeft(PieceParent componentystart, List<StructurePiece> list, Random random, int i, int j) {
        // Here i is the height above minY and j the distance along the side from minX or minZ;
        // generateForward takes the two in the opposite order.
        if (this.orientation != null) {
            switch (this.orientation) {
                // SOUTH and NORTH both place the child at maxX + 1 facing EAST, while WEST and
                // EAST both use maxZ + 1 facing SOUTH, so the side depends only on the axis of
                // orientation. Example: facing NORTH with maxX 8, minY 64, minZ 20 and offsets 1,
                // 2 gives x 9, y 65, z 22.
                case SOUTH: {
                    return StructureGenerator.pickAndGenerate(componentystart, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + i, this.boundingBox.minZ + j, Direction.EAST, this.getType());
                }
                case WEST: {
                    return StructureGenerator.pickAndGenerate(componentystart, list, random, this.boundingBox.minX + j, this.boundingBox.minY + i, this.boundingBox.maxZ + 1, Direction.SOUTH, this.getType());
                }
                case EAST: {
                    return StructureGenerator.pickAndGenerate(componentystart, list, random, this.boundingBox.minX + j, this.boundingBox.minY + i, this.boundingBox.maxZ + 1, Direction.SOUTH, this.getType());
                }
                case NORTH: {
                    return StructureGenerator.pickAndGenerate(componentystart, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + i, this.boundingBox.minZ + j, Direction.EAST, this.getType());
                }
            }
        }
        return null;
    }

    protected PieceKind randomStyle(Random random) {
        // Five equal outcomes: 0 and 1 fall through to OPENING, so it comes up two times in five
        // and each other style one time in five.
        switch (random.nextInt(5)) {
            case 2: {
                return PieceKind.WOOD_DOOR;
            }
            case 3: {
                return PieceKind.GRATES;
            }
            case 4: {
                return PieceKind.IRON_DOOR;
            }
        }
        return PieceKind.OPENING;
    }

    protected StructurePiece generateRight(PieceParent componentystart, List<StructurePiece> list, Random random, int i, int j) {
        if (this.orientation != null) {
            switch (this.orientation) {
                // Counterpart of generateLeft on the low side: minX - 1 facing WEST for SOUTH and
                // NORTH, and minZ - 1 facing NORTH for WEST and EAST, using the same i and j
                // roles.
                case SOUTH: {
                    return StructureGenerator.pickAndGenerate(componentystart, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + i, this.boundingBox.minZ + j, Direction.WEST, this.getType());
                }
                case WEST: {
                    return StructureGenerator.pickAndGenerate(componentystart, list, random, this.boundingBox.minX + j, this.boundingBox.minY + i, this.boundingBox.minZ - 1, Direction.NORTH, this.getType());
                }
                case EAST: {
                    return StructureGenerator.pickAndGenerate(componentystart, list, random, this.boundingBox.minX + j, this.boundingBox.minY + i, this.boundingBox.minZ - 1, Direction.NORTH, this.getType());
                }
                case NORTH: {
                    return StructureGenerator.pickAndGenerate(componentystart, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + i, this.boundingBox.minZ + j, Direction.WEST, this.getType());
                }
            }
        }
        return null;
    }

    protected StyledPiece(int i) {
        super(i);
    }

    /**
     * Here i is the offset across the front face and j the height. The child keeps this piece's
     * orientation and starts one block past the face it points to; for example, facing WEST with
     * minX 30, minY 64, minZ 10 and offsets 1, 1 gives x 29, y 65, z 11.
     */
    protected StructurePiece generateForward(PieceParent componentystart, List<StructurePiece> list, Random random, int i, int j) {
        if (this.orientation != null) {
            switch (this.orientation) {
                case SOUTH: {
                    return StructureGenerator.pickAndGenerate(componentystart, list, random, this.boundingBox.minX + i, this.boundingBox.minY + j, this.boundingBox.maxZ + 1, this.orientation, this.getType());
                }
                case WEST: {
                    return StructureGenerator.pickAndGenerate(componentystart, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + j, this.boundingBox.minZ + i, this.orientation, this.getType());
                }
                case EAST: {
                    return StructureGenerator.pickAndGenerate(componentystart, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + j, this.boundingBox.minZ + i, this.orientation, this.getType());
                }
                case NORTH: {
                    return StructureGenerator.pickAndGenerate(componentystart, list, random, this.boundingBox.minX + i, this.boundingBox.minY + j, this.boundingBox.minZ - 1, this.orientation, this.getType());
                }
            }
        }
        return null;
    }

    public StyledPiece() {
    }
}

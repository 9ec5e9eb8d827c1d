package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Base of the pieces that MansionStart grows from its start piece. A piece adds the next one at
 * its front through addRooms, drawing by weight from the start's room or floor list.
 */
public abstract class MansionPiece extends StructurePiece {
    /** Pieces deeper than this add no further rooms. */
    private static final int MAX_DEPTH = 30;
    /** Pieces reaching further than this from the start piece, in x or z, are not added. */
    private static final int MAX_DISTANCE = 112;

    public MansionPiece() {
    }

    protected MansionPiece(int genDepth) {
        super(genDepth);
    }

    /**
     * The box must exist and keep above y 10.
     */
    protected static boolean isValidBox(StructureBoundingBox box) {
        return box != null && box.minY > 10;
    }

    @Override
    protected void readAdditional(CompoundTag nbt) {
    }

    @Override
    protected void writeAdditional(CompoundTag nbt) {
    }

    /**
     * Adds one piece in front of this one, offsetX along the front edge and offsetY above this
     * piece's bottom, facing the same way. Up to five draws are made; a piece is taken only when
     * its class may still be placed and it fits. The new piece is added to list and to the start's
     * pending pieces, and then adds its own rooms.
     */
    protected StructurePiece addRooms(MansionStart start, List<StructurePiece> list, Random random, int offsetX, int offsetY, boolean floors) {
        if (this.orientation == null || this.getType() >= MAX_DEPTH) {
            return null;
        }
        int x;
        int z;
        switch (this.orientation) {
            case SOUTH:
                x = this.boundingBox.minX + offsetX;
                z = this.boundingBox.maxZ + 1;
                break;
            case WEST:
                x = this.boundingBox.minX - 1;
                z = this.boundingBox.minZ + offsetX;
                break;
            case EAST:
                x = this.boundingBox.maxX + 1;
                z = this.boundingBox.minZ + offsetX;
                break;
            default:
                x = this.boundingBox.minX + offsetX;
                z = this.boundingBox.minZ - 1;
                break;
        }
        StructureBoundingBox startBox = start.getBoundingBox();
        if (Math.abs(x - startBox.minX) > MAX_DISTANCE || Math.abs(z - startBox.minZ) > MAX_DISTANCE) {
            return null;
        }
        List<MansionRoom> rooms = floors ? start.ownerFloors : start.ownerRooms;
        int totalWeight = 0;
        for (MansionRoom room : rooms) {
            if (room.canPlace()) {
                totalWeight += room.weight;
            }
        }
        for (int attempt = 0; attempt < 5 && totalWeight > 0; ++attempt) {
            int pick = random.nextInt(totalWeight);
            for (MansionRoom room : rooms) {
                if (!room.canPlace()) {
                    continue;
                }
                pick -= room.weight;
                if (pick >= 0) {
                    continue;
                }
                MansionPiece piece = createPiece(room, list, random, x, this.boundingBox.minY + offsetY, z, this.getType() + 1, this.orientation);
                if (piece == null) {
                    break;
                }
                ++room.placements;
                start.startRoom = room;
                list.add(piece);
                start.pieces.add(piece);
                piece.addAdditionalStructures(start, list, random);
                return piece;
            }
        }
        return null;
    }

    private static MansionPiece createPiece(MansionRoom room, List<StructurePiece> list, Random random, int x, int y, int z, int genDepth, Direction direction) {
        if (room.pieceClass == LobbyPiece.class) {
            return LobbyPiece.create(list, random, x, y, z, direction, genDepth);
        }
        if (room.pieceClass == RoofPiece2.class) {
            return RoofPiece2.create(list, random, x, y, z, genDepth, direction);
        }
        return null;
    }
}

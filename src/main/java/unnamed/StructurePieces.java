/*
 * Grows a tree of mineshaft pieces from a parent piece. childForward, childLeft and childRight
 * choose a start cell just outside the parent's box and a facing. generateChildPiece applies depth
 * and distance limits. createRandomPiece rolls for a piece kind and asks that kind's find method
 * for a box, returning null when none is found. Each new piece is appended to the shared
 * pieceList, and then its addAdditionalStructures runs, which can recurse back here.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class StructurePieces {
    /**
     * A single static mutable list, so any change to it is seen by every caller that reads it.
     */
    static final List<LootEntry2> defaultLoot = Lists.newArrayList(new LootEntry2(Items.ironIngot, 0, 1, 5, 10), new LootEntry2(Items.goldIngot, 0, 1, 3, 5), new LootEntry2(Items.redstone, 0, 4, 9, 5), new LootEntry2(Items.dye, DyeColor.BLUE.getDyeDamage(), 4, 9, 5), new LootEntry2(Items.diamond, 0, 1, 2, 3), new LootEntry2(Items.coal, 0, 3, 8, 10), new LootEntry2(Items.bread, 0, 1, 3, 15), new LootEntry2(Items.ironPickaxe, 0, 1, 1, 1), new LootEntry2(Item.getItemFromBlock(Blocks.rail), 0, 4, 8, 1), new LootEntry2(Items.melonSeeds, 0, 2, 4, 10), new LootEntry2(Items.pumpkinSeeds, 0, 2, 4, 10), new LootEntry2(Items.saddle, 0, 1, 1, 3), new LootEntry2(Items.ironHorseArmor, 0, 1, 1, 1));

    /**
     * One nextInt(100) roll: 80–99 tries a crossing, 70–79 stairs, and 0–69 a corridor. If the
     * chosen find method returns null, no other kind is tried.
     */
    private static StructurePiece createRandomPiece(List<StructurePiece> pieceList, Random r, int x, int y, int z, Direction orientation, int type) {
        int i = r.nextInt(100);
        if (i >= 80) {
            StructureBoundingBox box = MineshaftCrossing.findCrossing(pieceList, r, x, y, z, orientation);
            if (box != null) {
                return new MineshaftCrossing(type, r, box, orientation);
            }
        } else if (i >= 70) {
            StructureBoundingBox box = MineshaftStairs.findStairs(pieceList, r, x, y, z, orientation);
            if (box != null) {
                return new MineshaftStairs(type, r, box, orientation);
            }
        } else {
            StructureBoundingBox box = MineshaftCorridor.findCorridor(pieceList, r, x, y, z, orientation);
            if (box != null) {
                return new MineshaftCorridor(type, r, box, orientation);
            }
        }
        return null;
    }

    /**
     * Links each piece class to a name that writeToNbt looks up through
     * PieceRegistry.getPieceName.
     */
    public static void registerPieces() {
        PieceRegistry.registerPiece(MineshaftCorridor.class, StringTable.values[0x40ff & 0x4fd]);
        PieceRegistry.registerPiece(MineshaftCrossing.class, StringTable.values[0x14fe & 0x2ff]);
        PieceRegistry.registerPiece(MineshaftRoom.class, StringTable.values[0x9ff & 0x32ff]);
        PieceRegistry.registerPiece(MineshaftStairs.class, StringTable.values[~0x2ef8 & 0x510]);
    }

    static StructurePiece generateChildPiece(StructurePiece parent, List<StructurePiece> pieceList, Random r, int x, int y, int z, Direction orientation, int type) {
        // The child gets the parent's type plus one. A parent of type 8 can still add a child of
        // type 9, but a type 9 parent adds none.
        if (type > 8) {
            return null;
        }
        // The limit is measured from the parent's min corner, not the root's, so it bounds each
        // step rather than the whole tree.
        if (Math.abs(x - parent.getBoundingBox().minX) > 80 || Math.abs(z - parent.getBoundingBox().minZ) > 80) {
            return null;
        }
        StructurePiece piece = StructurePieces.createRandomPiece(pieceList, r, x, y, z, orientation, type + 1);
        if (piece != null) {
            // The piece is added before its own children are generated, so the list they receive
            // already holds it.
            pieceList.add(piece);
            piece.addAdditionalStructures(parent, pieceList, r);
        }
        return piece;
    }

    /**
     * A child beyond the piece's far face, offset across its width and above its floor, facing the
     * same way.
     */
    static StructurePiece childForward(StructurePiece piece, List<StructurePiece> pieceList, Random r, int across, int up) {
        StructureBoundingBox box = piece.boundingBox;
        // orientation must be non-null; a switch on null throws NullPointerException. SOUTH falls
        // to the default case.
        switch (piece.orientation) {
            case NORTH:
                return generateChildPiece(piece, pieceList, r, box.minX + across, box.minY + up, box.minZ - 1, piece.orientation, piece.getType());
            case WEST:
                return generateChildPiece(piece, pieceList, r, box.minX - 1, box.minY + up, box.minZ + across, piece.orientation, piece.getType());
            case EAST:
                return generateChildPiece(piece, pieceList, r, box.maxX + 1, box.minY + up, box.minZ + across, piece.orientation, piece.getType());
            default:
                return generateChildPiece(piece, pieceList, r, box.minX + across, box.minY + up, box.maxZ + 1, piece.orientation, piece.getType());
        }
    }

    /**
     * A child beyond the max-x side (facing east) or, for pieces facing west or east, the max-z
     * side (facing south); offset above the floor and along that side.
     */
    static StructurePiece childLeft(StructurePiece piece, List<StructurePiece> pieceList, Random r, int up, int along) {
        StructureBoundingBox box = piece.boundingBox;
        if (piece.orientation == Direction.WEST || piece.orientation == Direction.EAST) {
            return generateChildPiece(piece, pieceList, r, box.minX + along, box.minY + up, box.maxZ + 1, Direction.SOUTH, piece.getType());
        }
        return generateChildPiece(piece, pieceList, r, box.maxX + 1, box.minY + up, box.minZ + along, Direction.EAST, piece.getType());
    }

    /**
     * Mirror of childLeft on the min-x (west) or min-z (north) side.
     */
    static StructurePiece childRight(StructurePiece piece, List<StructurePiece> pieceList, Random r, int up, int along) {
        StructureBoundingBox box = piece.boundingBox;
        if (piece.orientation == Direction.WEST || piece.orientation == Direction.EAST) {
            return generateChildPiece(piece, pieceList, r, box.minX + along, box.minY + up, box.minZ - 1, Direction.NORTH, piece.getType());
        }
        return generateChildPiece(piece, pieceList, r, box.minX - 1, box.minY + up, box.minZ + along, Direction.WEST, piece.getType());
    }
}

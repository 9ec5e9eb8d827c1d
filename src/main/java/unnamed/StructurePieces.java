package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class StructurePieces {
    static final List<LootEntry> defaultLoot = Lists.newArrayList(new LootEntry(Items.ironIngot, 0, 1, 5, 10), new LootEntry(Items.goldIngot, 0, 1, 3, 5), new LootEntry(Items.redstone, 0, 4, 9, 5), new LootEntry(Items.dye, DyeColor.BLUE.getDyeDamage(), 4, 9, 5), new LootEntry(Items.diamond, 0, 1, 2, 3), new LootEntry(Items.coal, 0, 3, 8, 10), new LootEntry(Items.bread, 0, 1, 3, 15), new LootEntry(Items.ironPickaxe, 0, 1, 1, 1), new LootEntry(Item.getItemFromBlock(Blocks.rail), 0, 4, 8, 1), new LootEntry(Items.melonSeeds, 0, 2, 4, 10), new LootEntry(Items.pumpkinSeeds, 0, 2, 4, 10), new LootEntry(Items.saddle, 0, 1, 1, 3), new LootEntry(Items.ironHorseArmor, 0, 1, 1, 1));

    /**
     * Draws 0 to 99: 80 and up tries a crossing (20%), 70 to 79 stairs (10%), the rest a corridor
     * (70%). If the chosen kind finds no box, the result is null and no other kind is tried.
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
     * writeToNbt stores the name that PieceRegistry.getPieceName returns for a piece.
     */
    public static void registerPieces() {
        PieceRegistry.registerPiece(MineshaftCorridor.class, StringTable.values[0x40ff & 0x4fd]);
        PieceRegistry.registerPiece(MineshaftCrossing.class, StringTable.values[0x14fe & 0x2ff]);
        PieceRegistry.registerPiece(MineshaftRoom.class, StringTable.values[0x9ff & 0x32ff]);
        PieceRegistry.registerPiece(MineshaftStairs.class, StringTable.values[~0x2ef8 & 0x510]);
    }

    static StructurePiece generateChildPiece(StructurePiece parent, List<StructurePiece> pieceList, Random r, int x, int y, int z, Direction orientation, int type) {
        // Depth limit: types run up to 9, since type 8 still gets a child of type 9.
        if (type > 8) {
            return null;
        }
        // The distance is measured from the parent's min corner, so each step may reach up to 80
        // cells further out.
        if (Math.abs(x - parent.getBoundingBox().minX) > 80 || Math.abs(z - parent.getBoundingBox().minZ) > 80) {
            return null;
        }
        StructurePiece piece = StructurePieces.createRandomPiece(pieceList, r, x, y, z, orientation, type + 1);
        if (piece != null) {
            // The child is added to the list before it extends itself, so the list it receives
            // already includes it.
            pieceList.add(piece);
            piece.addAdditionalStructures(parent, pieceList, r);
        }
        return piece;
    }
}

/*
 * Registers eleven structure piece classes with PieceRegistry, pairing each class with a name read
 * from the shared Messages.strings table; registerComponents keeps no state and makes the calls in
 * order.
 */
package unnamed;

public class ComponentRegistry {
    /**
     * Each index is a constant expression, so moving or editing one line pairs that class with a
     * different table entry; keep each class and its index together.
     */
    public static void registerComponents() {
        PieceRegistry.registerPiece(MansionEntrance.class, Messages.strings[~0x4800 & 0x3df]);
        PieceRegistry.registerPiece(MansionStairs.class, Messages.strings[~0x5c14 & 0x43e4]);
        PieceRegistry.registerPiece(MansionWingSmall.class, Messages.strings[0x63e9 & ~0x7418]);
        PieceRegistry.registerPiece(MansionWingLarge.class, Messages.strings[0x3ea & 0x3e2]);
        PieceRegistry.registerPiece(SingleLinkRoomB.class, Messages.strings[~0x7c1c & 0x43fb]);
        PieceRegistry.registerPiece(DoubleLinkRoomB.class, Messages.strings[0x3ef & 0x13e4]);
        PieceRegistry.registerPiece(SingleLinkRoomC.class, Messages.strings[~0x181a & 0x3e5]);
        PieceRegistry.registerPiece(MansionRoomA.class, Messages.strings[~0x7c00 & 0x13e6]);
        PieceRegistry.registerPiece(TempleRoomPiece.class, Messages.strings[0x43ef & 0xbe7]);
        PieceRegistry.registerPiece(StructureRoom.class, Messages.strings[~0x7c07 & 0x23e9]);
        PieceRegistry.registerPiece(PillarRoom.class, Messages.strings[0x3eb & 0x13f9]);
    }
}

package unnamed;

/**
 * The pieces that a NetherStart is built of, under the names their saved form carries.
 */
public class NetherPieces {
    public static void registerPieces() {
        PieceRegistry.registerPiece(MansionStart.class, "NetherEntrance");
        PieceRegistry.registerPiece(LobbyPiece.class, "NetherPassage");
        PieceRegistry.registerPiece(RoofPiece2.class, "NetherTreasureRoom");
    }
}

package unnamed;

/**
 * One entry of a MansionRoomTables table: a piece class, its weight in the draw and how often it
 * may be placed in one structure (0 for no limit). placements counts the pieces already placed;
 * MansionStart resets it for every new structure.
 */
public class MansionRoom {
    public final Class<? extends MansionPiece> pieceClass;
    public final int weight;
    public final int maxPlacements;
    public int placements;

    public MansionRoom(Class<? extends MansionPiece> pieceClass, int weight, int maxPlacements) {
        this.pieceClass = pieceClass;
        this.weight = weight;
        this.maxPlacements = maxPlacements;
    }

    public boolean canPlace() {
        return this.maxPlacements == 0 || this.placements < this.maxPlacements;
    }
}

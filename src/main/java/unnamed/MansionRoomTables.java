package unnamed;

/**
 * The shared room templates that MansionStart copies into its lists: the open passages
 * (roomTemplates) and the closed ones holding the treasure (floorTemplates).
 */
public class MansionRoomTables {
    public static final MansionRoom[] roomTemplates = {new MansionRoom(LobbyPiece.class, 30, 0)};
    public static final MansionRoom[] floorTemplates = {new MansionRoom(RoofPiece2.class, 10, 3)};
}

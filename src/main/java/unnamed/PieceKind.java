package unnamed;

/**
 * What fills the doorway of a stronghold piece, saved by name.
 */
public enum PieceKind {
   OPENING,
   WOOD_DOOR,
   GRATES,
   IRON_DOOR;
}

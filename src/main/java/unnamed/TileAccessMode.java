package unnamed;

/**
 * How a chunk looks up a tile entity: create it now when missing (IMMEDIATE), queue its
 * creation (QUEUED), or only check for one (CHECK).
 */
public enum TileAccessMode
{
    IMMEDIATE,
    QUEUED,
    CHECK;
}

package unnamed;

/**
 * An entity that may belong to a player. Targeting leaves alone the owner and fellow creatures of
 * the same owner.
 */
public interface Ownable {
    String getOwnerUuid();

    Entity getOwnerEntity();
}

package unnamed;

/**
 * A mob whose model takes a pose number from it; pose 1 is drawn sneaking.
 */
public interface PosedEntity {
    int getPose();
}

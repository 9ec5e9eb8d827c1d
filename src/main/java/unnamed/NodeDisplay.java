package unnamed;

/**
 * Criterion named from the entity key. Entity puts it into Criterion.REGISTRY when it is
 * constructed.
 */
public class NodeDisplay extends ReadOnlyCriterion {
    private final Entity owner;

    public NodeDisplay(Entity owner) {
        super(owner.key);
        this.owner = owner;
    }
}

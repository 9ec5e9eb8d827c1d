package unnamed;

/**
 * Criterion named from the entity key. Stat puts it into Criterion.CRITERIA when it is
 * constructed.
 */
public class NodeDisplay extends ReadOnlyCriterion {
    private final Stat owner;

    public NodeDisplay(Stat owner) {
        super(owner.key);
        this.owner = owner;
    }
}

package unnamed;

/**
 * Per-lookup state for texture resolution: the starting node, and the last node that supplied a
 * reference.
 */
final class ResolveContext {
    public ModelNode lastVisited;
    public final ModelNode owner;

    ResolveContext(ModelNode model) {
        this.owner = model;
    }
}

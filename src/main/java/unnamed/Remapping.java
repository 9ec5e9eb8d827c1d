/*
 * Pairs a target id with matchers. matches succeeds as soon as any matcher accepts the id and
 * meta, so an empty matcher array matches nothing. targets reports each matcher's type id so that
 * RemapTable can index the rule.
 */
package unnamed;

public class Remapping {

    private final int target;
    private final MetaMatcher[] matchers;

    public int getTarget() {
        return target;
    }

    public boolean matches(int id, int meta) {
        for (MetaMatcher matcher : matchers)
            if (matcher.matches(id, meta)) return true;

        return false;
    }

    Remapping(int target, MetaMatcher[] matchers) {
        this.target = target;
        this.matchers = matchers;
    }

    /** @return the type IDs of the matchers, one per matcher */
    int[] targets() {
        int[] targets = new int[matchers.length];
        for (int i = 0; i < targets.length; i++) {
            targets[i] = matchers[i].getTypeId();
        }
        return targets;
    }
}

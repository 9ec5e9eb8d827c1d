/*
 * Lets an enderman target only Endermites marked player-spawned; apply delegates to isValidTarget.
 */
package unnamed;

import com.google.common.base.Predicate;

class EndermiteSelector implements Predicate<Endermite> {
    final Enderman enderman;

    EndermiteSelector(final Enderman enderman) {
        this.enderman = enderman;
    }

    public boolean isValidTarget(final Endermite endermite) {
        return endermite.isPlayerSpawned();
    }

    @Override
    public boolean apply(final Endermite endermite) {
        return this.isValidTarget(endermite);
    }
}

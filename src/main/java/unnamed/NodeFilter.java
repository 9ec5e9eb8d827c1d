/*
 * A Guava predicate built by PermissionCommand that keeps a Tech only when the player's
 * advancements tracker reports it unlocked and it is not the target. The target test compares
 * references. apply just delegates to matches.
 */
package unnamed;

import com.google.common.base.Predicate;

class NodeFilter implements Predicate<Tech> {
    final PermissionCommand owner;
    final ServerPlayer player;
    final Stat target;

    NodeFilter(final PermissionCommand owner, final ServerPlayer player, final Stat target) {
        this.owner = owner;
        this.player = player;
        this.target = target;
    }

    public boolean matches(final Tech arg) {
        return player.getAdvancementsTracker().isUnlocked(arg) && arg != target;
    }

    @Override
    public boolean apply(final Tech input) {
        return this.matches(input);
    }
}

package unnamed;

import com.google.common.base.Predicate;

/**
 * Marks mobs that are hostile to players: golems pick them as targets and a sleeping player is
 * kept awake by them.
 */
public interface HostileMob extends ICreature {
    /**
     * Accepts exactly the entities that are hostile mobs.
     */
    Predicate<Entity> mobSelector = new ProjectilePredicate();
}

package unnamed;

/**
 * Marks a mob that players deal with rather than fight, such as the trading villager.
 */
public interface Npc extends ICreature {
}

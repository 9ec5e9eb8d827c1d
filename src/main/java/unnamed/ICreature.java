package unnamed;

/**
 * Marks the creature classes the entity tracker follows as mobs: animals and other peaceful
 * mobs, and through HostileMob and Npc the monsters and villagers.
 */
public interface ICreature {
}

package unnamed;

/**
 * Marks the creature classes (animals and other peaceful mobs).
 */
public interface ICreature {
}

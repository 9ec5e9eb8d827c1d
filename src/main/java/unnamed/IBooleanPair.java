package unnamed;

/**
 * Data handed from one mob's initial spawn to the next of the same group, so a group shares the
 * choices made for its first member.
 */
public interface IBooleanPair {
}

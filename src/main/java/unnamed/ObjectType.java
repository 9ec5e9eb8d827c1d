package unnamed;

/**
 * What a player does to an entity, sent as the ordinal: use it, attack it, or use it at a point
 * on it, which the packet then carries.
 */
public enum ObjectType {
   INTERACT,
   ATTACK,
   WITH_POSITION;
}

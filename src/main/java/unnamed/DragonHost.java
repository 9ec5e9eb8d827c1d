package unnamed;

/**
 * An entity made of several parts; a hit on a part is passed on to the whole.
 */
public interface DragonHost {
    boolean attackFromPart(DragonPart part, ActionType source, float amount);

    World getEntityWorld();
}

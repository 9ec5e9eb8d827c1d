package unnamed;

/**
 * Read-only view of a track; getX, getY and getZ together give one world position.
 */
public interface Metrics 
{
    // Returns the track's position in the world.
    float getY();

    // Returns the track's resource location.
    ResourceLocation getLocation();

    // Returns the track's position in the world.
    float getZ();

    // Returns the track's type.
    EntityKind getKind();

    // Returns the track's relative weight.
    float getWeight();

    // Returns the track's position in the world.
    float getX();

    // Returns the track's priority.
    int getPriority();

    // Checks if the track is active.
    boolean isActive();

    // Returns the scale to be rendered at.
    float getScale();
}

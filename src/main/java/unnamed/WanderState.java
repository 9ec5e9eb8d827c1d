package unnamed;

/**
 * The background music the game plays in a given state: the sound to start and the range, in
 * refreshes, that WanderController waits between two pieces.
 */
public enum WanderState
{
    MENU(new ResourceLocation("music.menu"), 20, 600),
    GAME(new ResourceLocation("music.game"), 12000, 24000);

    private final ResourceLocation location;
    private final int minDelay;
    private final int maxDelay;

    WanderState(ResourceLocation location, int minDelay, int maxDelay)
    {
        this.location = location;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
    }

    public ResourceLocation getLocation()
    {
        return this.location;
    }

    public int getMinDelay()
    {
        return this.minDelay;
    }

    public int getMaxDelay()
    {
        return this.maxDelay;
    }
}

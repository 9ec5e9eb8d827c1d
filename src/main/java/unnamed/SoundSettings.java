/*
 * Holds one rolled sound variant: its resource location, pitch and volume multipliers that can
 * change after construction, and whether it plays as a streaming source. SoundEngine multiplies
 * these by a sound's scale and weight.
 */
package unnamed;

public class SoundSettings
{
    private final ResourceLocation location;
    private double pitch;
    private double volume;
    private final boolean streaming;

    public ResourceLocation getLocation()
    {
        return this.location;
    }

    public double getPitch()
    {
        return this.pitch;
    }

    public SoundSettings(ResourceLocation location, double pitch, double volume, boolean streaming)
    {
        this.location = location;
        this.pitch = pitch;
        this.volume = volume;
        this.streaming = streaming;
    }

    public void setVolume(double volume)
    {
        this.volume = volume;
    }

    public double getVolume()
    {
        return this.volume;
    }

    public void setPitch(double pitch)
    {
        this.pitch = pitch;
    }

    public boolean isStreaming()
    {
        return this.streaming;
    }

    /**
     * Copies all four fields; the new object and the original share the same location reference.
     */
    public SoundSettings(SoundSettings other)
    {
        this.location = other.location;
        this.pitch = other.pitch;
        this.volume = other.volume;
        this.streaming = other.streaming;
    }
}

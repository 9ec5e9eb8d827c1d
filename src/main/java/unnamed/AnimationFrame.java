/*
 * One animation slot: the image frame shown, its length in ticks, and the ticks counted so far.
 */
package unnamed;

public class AnimationFrame
{
    public final int index;
    public final int duration;
    public int ticks = 0;

    public AnimationFrame(int index, int duration)
    {
        this.index = index;
        this.duration = duration;
    }
}

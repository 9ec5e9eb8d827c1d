/*
 * A position source that also supplies the world it belongs to.
 */
package unnamed;

public interface WorldContext extends PositionSource2
{
    World getWorld();
}

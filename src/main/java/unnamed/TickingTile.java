/*
 * On the server, every 20 world ticks, re-reads the cached block state and, if it is a
 * DaylightDetector, asks it to update its power at this position.
 */
package unnamed;

public class TickingTile extends TileEntity implements Refreshable {
    public TickingTile() {
    }

    @Override
    public void refresh() {
        if (world != null && !world.isRemote && world.getWorldTime() % 20L == 0L) {
            cachedState = getCachedState();
            if (cachedState instanceof DaylightDetector) {
                ((DaylightDetector)cachedState).updatePower(world, position);
            }

        }
    }
}

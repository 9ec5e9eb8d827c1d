package unnamed;

/**
 * Reuses the nine-slot inventory and changes only the names.
 */
public class DropperTile extends TileEntityLockable {
    @Override
    public String getDefaultName() {
        return r.q[0x332B & 0x72B];
    }

    @Override
    public String getName() {
        // The fallback name is looked up separately from getDefaultName.
        return hasCustomName() ? customName : r.q[~0x7C41 & 0x72A];
    }
}

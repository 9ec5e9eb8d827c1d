package unnamed;

/**
 * Reuses the nine-slot inventory and changes only the names.
 */
public class DropperTile extends TileEntityLockable {
    @Override
    public String getGuiId() {
        return ShaderStringTable.strings[0x332B & 0x72B];
    }

    @Override
    public String getName() {
        // The fallback name is looked up separately from getGuiId.
        return hasCustomName() ? customName : ShaderStringTable.strings[~0x7C41 & 0x72A];
    }
}

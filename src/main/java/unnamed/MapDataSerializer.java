package unnamed;

/**
 * Saves and loads per-player tag data.
 */
public interface MapDataSerializer {

    public void savePlayerData(EntityPlayer player);

    public NbtCompound loadPlayerData(EntityPlayer player);

    public String[] getSaveKeys();
}

/*
 * Saves and loads per-player data as a CompoundTag and reports its save keys.
 */
package unnamed;

public interface MapDataSerializer {

    public void savePlayerData(EntityPlayer player);

    public CompoundTag loadPlayerData(EntityPlayer player);

    public String[] getSaveKeys();
}

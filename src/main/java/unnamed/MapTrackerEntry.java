/*
 * For one player viewing a map, tracks the rectangle of pixels changed since the last packet and
 * builds update packets from the shared MapDataState.
 */
package unnamed;

public class MapTrackerEntry {

    public final EntityPlayer owner;
    private boolean dirty;
    private int maxX;
    private int minX;
    private int maxZ;
    final MapDataState mapData;
    private int minZ;
    public int dirtyCount;
    private int updateCount;

	/**
	 * Starts dirty over the full 0..127 square, so the first packet carries the whole map.
	 */
	public MapTrackerEntry(MapDataState mapData, EntityPlayer owner) {
		this.mapData = mapData;
		dirty = true;
		minX = 0;
		minZ = 0;
		maxX = 127;
        maxZ = 127;
        this.owner = owner;
	}

    /**
     * While dirty the rectangle only grows; the first change after a packet restarts it at this
     * single pixel.
     */
    public void updateBounds(int x, int z) {
        if (dirty) {
            this.minX = Math.min(this.minX, x);
            this.minZ = Math.min(this.minZ, z);
            maxX = Math.max(maxX, x);
            this.maxZ = Math.max(this.maxZ, z);
        } else {
            dirty = true;
            this.minX = x;
            this.minZ = z;
            maxX = x;
            maxZ = z;
        }
    }

	/**
	 * When dirty, sends the pending rectangle with width maxX + 1 - minX (bounds 10..12 give 3)
	 * and clears the flag. Otherwise the first call and every fifth after it send a zero-size
	 * update that still carries the decorations; the others return null.
	 */
	public Packet createPacket(ItemStack itemstack) {
        if (dirty) {
            dirty = false;
            return new MapData(itemstack.getItemDamage(), mapData.scale, mapData.mapDecorations.values(), mapData.colors, minX, minZ, maxX + 1 - minX, maxZ + 1 - minZ);
        } else {
            return updateCount++ % 5 == 0 ? new MapData(itemstack.getItemDamage(), mapData.scale, mapData.mapDecorations.values(), mapData.colors, 0, 0, 0, 0) : null;
        }
    }
}

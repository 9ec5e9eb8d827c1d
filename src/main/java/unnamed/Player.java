/*
 * Holds an immutable chunk coordinate pair and converts it to block positions: a chunk covers 16
 * blocks per axis starting at chunk << 4, and the middle methods add 8. equals compares both
 * coordinates, hashCode caches a mixed value, and toLong packs a pair into one long key.
 */
package unnamed;

public class Player {

    public final int chunkZ;

    public final int chunkX;

    // Cached hash, computed lazily
    private int hash = 0;

    @Override
    public int hashCode() {
        // 0 marks not yet computed; a mix that equals 0 is simply recomputed on each call, with
        // the same result.
        if (hash == 0) {
            int hashX = 1664525 * chunkX + 1013904223;
            int hashZ = 1664525 * (chunkZ ^ 0xDEADBEEF) + 1013904223;
            hash = hashX ^ hashZ;
        }

        return hash;
    }

    public int getMiddleBlockX() {
        // The arithmetic shift keeps negatives right: chunkX -1 spans blocks -16 to -1, with
        // middle -8.
        return (chunkX << 4) + 8;
    }

    public Player(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public int getMinBlockZ() {
        return chunkZ << 4;
    }

    public BlockPos getBlockAtY(int y) {
        return new BlockPos(getMiddleBlockX(), y, getMiddleBlockZ());
    }

    public int getMiddleBlockZ() {
        return (chunkZ << 4) + 8;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Player)) {
            return false;
        } else {
            Player player = (Player) other;
            return chunkX == player.chunkX && chunkZ == player.chunkZ;
        }
    }

    public int getMaxBlockX() {
        return (chunkX << 4) + 15;
    }

    public int getMinBlockX() {
        return chunkX << 4;
    }

    public int getMaxBlockZ() {
        return (chunkZ << 4) + 15;
    }

    public BlockPos getBlock(int x, int y, int z) {
        // x and z are offsets from the chunk's minimum corner and are not range-checked.
        return new BlockPos((chunkX << 4) + x, y, (chunkZ << 4) + z);
    }

    public BlockPos toBlockPos(int x, int y, int z) {
        return this.getBlock(x, y, z);
    }

    public static long toLong(int chunkX, int chunkZ) {
        // Masking each value to 32 bits stops sign extension: X fills the low half and Z the high
        // half, so (-1, 0) becomes 0xFFFFFFFF, not -1.
        return (long) chunkX & 0xFFFFFFFFL | ((long) chunkZ & 0xFFFFFFFFL) << 32;
    }

    @Override
    public String toString() {
        return StringTableQ.strings[0x45d0 & 0x39d1] + chunkX + StringTableQ.strings[0xbcf & 0x40fb] + chunkZ + StringTableQ.strings[0x5847 & 0x403];
    }

}

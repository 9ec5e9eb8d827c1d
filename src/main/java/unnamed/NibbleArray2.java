/*
 * Read-only view of packed 4-bit values at index x<<xShift|z<<zShift|y; even indices use the low
 * nibble and odd ones the high nibble. Example with zShift 7: x=1, y=3, z=2 gives 2307, which is
 * odd, so the value is the high nibble of byte 1153.
 */
package unnamed;

public class NibbleArray2 {

    private final int xShift;
    private final int zShift;
    public final byte[] data;

    public NibbleArray2(byte[] data, int zShift) {
        this.data = data;
        this.zShift = zShift;
        xShift = zShift + 4;
    }

    public int getNibble(int x, int y, int z) {
        int i = x << xShift | z << zShift | y;
        int j = i >> 1;
        return (i & 1) == 0 ? data[j] & 0xf : data[j] >> 4 & 0xf;
    }
}

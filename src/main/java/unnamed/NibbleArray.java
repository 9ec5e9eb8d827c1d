/*
 * Packs 4096 four-bit values into 2048 bytes, two per byte. Values are addressed either by a flat
 * index or by x, y and z, each in 0-15.
 */
package unnamed;

public class NibbleArray {
    private final byte[] data;

    public int getNibble(int x, int y, int z) {
        return this.getNibbleAt(this.getIndex(x, y, z));
    }

    // two 4-bit values share one byte
    private int getByteIndex(int index) {
        return index >> 1;
    }

    public int getNibbleAt(int index) {
        int i = this.getByteIndex(index);
        return this.isLowNibble(index) ? this.data[i] & 15 : this.data[i] >> 4 & 15;
    }

    public void setNibble(int x, int y, int z, int value) {
        this.setNibbleAt(this.getIndex(x, y, z), value);
    }

    public NibbleArray(byte[] data) {
        this.data = data;
        // The array is stored before the check, but a wrong length still throws, so no instance
        // exists with other than 2048 bytes.
        if (data.length != 2048) {
            throw new IllegalArgumentException(NibbleArrayText.strings[~0x4c40 & 0x1b1] + data.length);
        }
    }

    // even indices use the low nibble of their byte
    private boolean isLowNibble(int index) {
        return (index & 1) == 0;
    }

    // index layout: y in bits 8-11, z in bits 4-7, x in bits 0-3
    private int getIndex(int x, int y, int z) {
        // Each coordinate must be 0-15, or it spills into the next field.
        return y << 8 | z << 4 | x;
    }

    public NibbleArray() {
        this.data = new byte[2048];
    }

    public void setNibbleAt(int index, int value) {
        int i = this.getByteIndex(index);
        if (this.isLowNibble(index)) {
            // Keeps the other nibble and masks value to 4 bits. Index 5 writes the high nibble of
            // byte 2.
            this.data[i] = (byte)(this.data[i] & 240 | value & 15);
        } else {
            this.data[i] = (byte)(this.data[i] & 15 | (value & 15) << 4);
        }

    }

    public byte[] getData() {
        // Returns the backing array itself, so writes to it change this instance.
        return this.data;
    }
}

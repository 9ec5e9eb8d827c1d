/*
 * Plain holder for a section bitmask and its serialized bytes, filled by ChunkDataPacket.
 */
package unnamed;

public class ChunkData {
    public int bitMask;
    public byte[] data;
}

package unnamed;

/**
 * The data type of one vertex element component: its size in bytes and the GL type constant.
 */
public enum VertexFormatElementUsage {
    FLOAT(4, 5126),
    UBYTE(1, 5121),
    BYTE(1, 5120),
    USHORT(2, 5123),
    SHORT(2, 5122),
    UINT(4, 5125),
    INT(4, 5124);

    private final int size;
    private final int glType;

    VertexFormatElementUsage(final int size, final int glType) {
        this.size = size;
        this.glType = glType;
    }

    public int getSize() {
        return this.size;
    }

    public int getGlType() {
        return this.glType;
    }

    public String getName() {
        return this.name();
    }
}

/*
 * Three factories that each build a new nine-element vertex format with the same element types and
 * counts in the same order. defaultFormat holds one format built at class load. The formats differ
 * only in how elements are tagged: the base format marks the second element as PADDING instead of
 * COLOR, and the extended format makes the fourth element a second UV with index 1 instead of
 * PADDING.
 */
package unnamed;

public class VertexFormats {
    /**
     * A single shared instance built once from createBaseFormat, whereas each create method
     * returns a fresh object on every call.
     */
    public static final VertexFormat defaultFormat = createBaseFormat();

    /**
     * With 4-byte floats, 2-byte shorts and 1-byte bytes, the elements total 12+4+8+4+3+1+8+8+8 =
     * 56 bytes. That is the vertex size for which VertexBuilder writes its extra data and binds
     * attributes at bytes 32, 40 and 48.
     */
    public static VertexFormat createExtendedFormat() {
        VertexFormat out = new VertexFormat();
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.FLOAT, VertexFormatElementType.POSITION, 3));// vertex
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.UBYTE, VertexFormatElementType.COLOR, 4));// color
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.FLOAT, VertexFormatElementType.UV, 2));// uv
        // In this format alone, this slot is a second UV with index 1 in place of padding,
        // occupying bytes 24-27.
        out.addElement(new VertexFormatElement(1, VertexFormatElementUsage.SHORT, VertexFormatElementType.UV, 2));
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.BYTE, VertexFormatElementType.NORMAL, 3));// normal
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.BYTE, VertexFormatElementType.PADDING, 1));// padding

        // The last three elements reserve the 24 bytes that VertexBuilder fills: two floats at
        // byte 32, then two groups of four shorts at bytes 40 and 48.
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.FLOAT, VertexFormatElementType.PADDING, 2));
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.SHORT, VertexFormatElementType.PADDING, 4));
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.SHORT, VertexFormatElementType.PADDING, 4));
        return out;
    }

    public static VertexFormat createBaseFormat() {
        VertexFormat out = new VertexFormat();
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.FLOAT, VertexFormatElementType.POSITION, 3));// vertex
        // Tagged PADDING rather than COLOR while keeping the same four unsigned bytes, so the byte
        // layout still lines up with the other two formats.
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.UBYTE, VertexFormatElementType.PADDING, 4));// color
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.FLOAT, VertexFormatElementType.UV, 2));// uv
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.SHORT, VertexFormatElementType.PADDING, 2));
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.BYTE, VertexFormatElementType.NORMAL, 3));// normal
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.BYTE, VertexFormatElementType.PADDING, 1));// padding

        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.FLOAT, VertexFormatElementType.PADDING, 2));
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.SHORT, VertexFormatElementType.PADDING, 4));
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.SHORT, VertexFormatElementType.PADDING, 4));
        return out;
    }

    public static VertexFormat createCompactFormat() {
        VertexFormat out = new VertexFormat();
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.FLOAT, VertexFormatElementType.POSITION, 3));// vertex
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.UBYTE, VertexFormatElementType.COLOR, 4));// color
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.FLOAT, VertexFormatElementType.UV, 2));// uv
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.SHORT, VertexFormatElementType.PADDING, 2));
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.BYTE, VertexFormatElementType.NORMAL, 3));// normal
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.BYTE, VertexFormatElementType.PADDING, 1));// padding

        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.FLOAT, VertexFormatElementType.PADDING, 2));
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.SHORT, VertexFormatElementType.PADDING, 4));
        out.addElement(new VertexFormatElement(0, VertexFormatElementUsage.SHORT, VertexFormatElementType.PADDING, 4));
        return out;
    }

}

package unnamed;

/**
 * What one vertex element holds; VertexFormat and the renderers switch on it to place offsets
 * and enable client arrays.
 */
public enum VertexFormatElementType {
    POSITION,
    NORMAL,
    COLOR,
    UV,
    PADDING;

    public String getName() {
        return this.name();
    }
}

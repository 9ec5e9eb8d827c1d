package unnamed;

/**
 * Stores three index triples for one triangle exactly as read, still 1-based.
 */
public class ObjFace
{
    private final int[] texIndices;
    private final int[] normalIndices;
    private final int[] vertexIndices;
    
    public int[] getVertexIndices() {
        return this.vertexIndices;
    }
    
    public int[] getNormalIndices() {
        return this.normalIndices;
    }
    
    public int[] getTexIndices() {
        return this.texIndices;
    }
    
    /**
     * Arguments come in vertices, tex, normals order, and the arrays are kept as passed, not
     * copied.
     */
    public ObjFace(final int[] vertexIndices, final int[] texIndices, final int[] normalIndices) {
        this.vertexIndices = vertexIndices;
        this.normalIndices = normalIndices;
        this.texIndices = texIndices;
    }
}

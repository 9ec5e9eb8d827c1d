package unnamed;

/**
 * Stores three index triples for one triangle exactly as read, still 1-based.
 */
public class ObjFace
{
    private final int[] texIndices;
    private final int[] vertexIndices;
    private final int[] normalIndices;
    
    public int[] getNormalIndices() {
        return this.normalIndices;
    }
    
    public int[] getVertexIndices() {
        return this.vertexIndices;
    }
    
    public int[] getTexIndices() {
        return this.texIndices;
    }
    
    /**
     * Arguments come in normals, tex, vertices order, and the arrays are kept as passed, not
     * copied.
     */
    public ObjFace(final int[] normalIndices, final int[] texIndices, final int[] vertexIndices) {
        this.normalIndices = normalIndices;
        this.vertexIndices = vertexIndices;
        this.texIndices = texIndices;
    }
}

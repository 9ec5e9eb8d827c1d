/*
 * Parses three vertex-reference strings into one triangle of zero-based VertexRefs.
 */
package unnamed;

public class Face {
    public VertexRef[] vertexRefs;

    private VertexRef parseVertexRef(String vertex) {
        VertexRef ref = new VertexRef();
        // The fields are vertex, uv and normal, in that order, and are 1-based in the text; for
        // fields "5", "" and "2" the result is vertexIndex 4, uvIndex left at -1 and normalIndex
        // 1.
        String[] items = vertex.split(StringTableQ.strings[6]);
        int maxi = items.length;
        ref.vertexIndex = Integer.parseInt(items[0]) - 1;
        if (maxi > 1) {
            // An empty uv field is allowed and leaves uvIndex at -1; an empty vertex or normal
            // field makes parseInt throw.
            if (!items[1].isEmpty()) {
                ref.uvIndex = Integer.parseInt(items[1]) - 1;
            }
            if (maxi > 2) {
                ref.normalIndex = Integer.parseInt(items[2]) - 1;
            }
        }
        return ref;
    }

    public Face(String ref1, String ref2, String ref3) {
        this.vertexRefs = new VertexRef[3];
        this.vertexRefs[0] = parseVertexRef(ref1);
        this.vertexRefs[1] = parseVertexRef(ref2);
        this.vertexRefs[2] = parseVertexRef(ref3);
    }
}

/*
 * Zero-based pool indices for one face corner; -1 means absent.
 */
package unnamed;

public class VertexRef {
    public int vertexIndex = -1;
    public int uvIndex = -1;
    public int normalIndex = -1;
}

/*
 * Holds one model's positions, texture coordinates, normals and faces, and draws them in GL
 * immediate mode. The loader fills the four lists through the getters, which return the live lists
 * themselves. drawModel then resolves each face's index triples against those lists. Rendering
 * assumes every face index points into the lists that were populated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;
import org.lwjgl.util.vector.Vector3f;

public class ObjModel
{
    private final List<Vector3f> normals;
    private final List<ObjFace> faces;
    private final List<Vector2f> texCoords;
    private final List<Vector3f> vertices;
    
    public ObjModel() {
        this.vertices = new ArrayList<Vector3f>();
        this.texCoords = new ArrayList<Vector2f>();
        this.normals = new ArrayList<Vector3f>();
        this.faces = new ArrayList<ObjFace>();
    }
    
    public List<Vector3f> getNormals() {
        return this.normals;
    }
    
    public List<ObjFace> getFaces() {
        return this.faces;
    }
    
    public List<Vector2f> getTexCoords() {
        return this.texCoords;
    }
    
    public List<Vector3f> getVertices() {
        return this.vertices;
    }
    
    /** The cosmetic renderers' name for drawModel. */
    public void render() {
        this.drawModel();
    }

    public void drawModel() {
        // Sets one material parameter before drawing. The value works out to about 120.0, since
        // 0.525 × 228.57144 ≈ 120.0.
        GL11.glMaterialf(0x4b4 & ~0x3af3, ~0x296c & 0x3601, 0.525f * 228.57144f);
        // Opens a single glBegin/glEnd block that covers all faces. Each face adds exactly three
        // vertices.
        GL11.glBegin(~0x77f3 & 0x604);
        for (final ObjFace face : this.getFaces()) {
            final Vector3f[] normals = { null, null, null };
            // Face indices start at one, so one is subtracted before the lookup. An index of zero
            // or one past the list size throws IndexOutOfBoundsException inside the open glBegin
            // block, so glEnd is never reached.
            normals[~0x7ff7 & 0x1060] = this.getNormals().get(face.getNormalIndices()[~0x7efe & 0x208c] - (3 & 0x5949));
            normals[0x3401 & 0x4a29] = this.getNormals().get(face.getNormalIndices()[~0x7596 & 0x485] - (0x11 & 0xa9));
            normals[0x4113 & 0x1222] = this.getNormals().get(face.getNormalIndices()[~0x7d2c & 0x200a] - (~0x668a & 0x401));
            final Vector3f[] norms = normals;
            final Vector2f[] uvs = new Vector2f[] { null, null, null };
            uvs[~0x7dff & 0x500] = this.getTexCoords().get(face.getTexIndices()[0x1400 & 0x4091] - (0x2019 & 0x841));
            uvs[0x503 & 0x6001] = this.getTexCoords().get(face.getTexIndices()[~0x7fac & 0x101] - (0x489 & 0x105));
            uvs[~0x7c6d & 0x2422] = this.getTexCoords().get(face.getTexIndices()[0xc93 & 0x220e] - (0x4a9 & ~0x66fe));
            final Vector2f[] texCo = uvs;
            final Vector3f[] vertices = { null, null, null };
            vertices[0x540 & 0x23] = this.getVertices().get(face.getVertexIndices()[0x3088 & 0] - (0x2d1 & ~0x7ed4));
            vertices[0x111 & 0x1c21] = this.getVertices().get(face.getVertexIndices()[0x100d & 0x4063] - (0xc1 & ~0x35fe));
            vertices[~0x77f8 & 0x1102] = this.getVertices().get(face.getVertexIndices()[~0x46e8 & 0x22] - (~0x7ffe & 0x20d));
            final Vector3f[] verts = vertices;
            // The normal and texture coordinate are set before each glVertex3f because GL attaches
            // the current normal and texture coordinate to the vertex when it is emitted.
            // Reordering these calls would give each vertex its predecessor's attributes.
            GL11.glNormal3f(norms[~0x1fdb & 0x848].getX(), norms[~0x7788 & 0x3208].getY(), norms[0x2002 & 0x1231].getZ());
            GL11.glTexCoord2f(texCo[0x4cbe & ~0x5dff].getX(), texCo[0x4012 & ~0x52f7].getY());
            GL11.glVertex3f(verts[~0x597d & 0x4041].getX(), verts[0xc70 & ~0x7eff].getY(), verts[0x480 & 0x14].getZ());
            GL11.glNormal3f(norms[0x811 & 0x2049].getX(), norms[0x1001 & ~0x7bae].getY(), norms[0x2029 & ~0x7f6e].getZ());
            GL11.glTexCoord2f(texCo[0x5423 & 0x2011].getX(), texCo[0x5089 & 0x37].getY());
            GL11.glVertex3f(verts[0x495 & 0x4063].getX(), verts[0x21 & ~0x7ce4].getY(), verts[0x1c01 & 0x34d].getZ());
            GL11.glNormal3f(norms[0x4062 & ~0x79fd].getX(), norms[~0x7f35 & 0x236].getY(), norms[0x1a5e & ~0x1ffc].getZ());
            GL11.glTexCoord2f(texCo[0x942 & 0x1a].getX(), texCo[~0x25fc & 0x214a].getY());
            GL11.glVertex3f(verts[~0x33fd & 0x42].getX(), verts[2 & 0xf].getY(), verts[0x1502 & 0x2222].getZ());
        }
        // Must run after the loop so that the glBegin opened above is closed once for the whole
        // model.
        GL11.glEnd();
    }
}

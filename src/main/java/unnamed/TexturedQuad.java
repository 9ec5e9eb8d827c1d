/*
 * Holds a four-vertex face with texture coordinates and draws it with a normal computed from its
 * first three vertices. The textured constructor maps a U/V rectangle onto the four corners in a
 * fixed order. flipFace reverses the vertex order, which also reverses the normal that render
 * computes.
 */
package unnamed;

public class TexturedQuad
{
    public TexturedVertex[] vertices;
    public int vertexCount;
    private boolean invertNormal;

    public TexturedQuad(TexturedVertex[] vertices)
    {
        this.vertices = vertices;
        this.vertexCount = vertices.length;
    }

    public TexturedQuad(TexturedVertex[] vertices, int texcoordU1, int texcoordV1, int texcoordU2, int texcoordV2, float textureWidth, float textureHeight)
    {
        this(vertices);
        // Both are 0 for any nonzero texture size, so they leave the coordinates unchanged.
        float f = 0.0F / textureWidth;
        float f1 = 0.0F / textureHeight;
        // Corner order is 0 at (U2,V1), 1 at (U1,V1), 2 at (U1,V2), 3 at (U2,V2). For example,
        // U2=8 on a 64-wide texture gives u 0.125 at corners 0 and 3.
        vertices[0] = vertices[0].withTexCoords(texcoordU2 / textureWidth - f, texcoordV1 / textureHeight + f1);
        vertices[1] = vertices[1].withTexCoords(texcoordU1 / textureWidth + f, texcoordV1 / textureHeight + f1);
        vertices[2] = vertices[2].withTexCoords(texcoordU1 / textureWidth + f, texcoordV2 / textureHeight - f1);
        vertices[3] = vertices[3].withTexCoords(texcoordU2 / textureWidth - f, texcoordV2 / textureHeight - f1);
    }

    public void render(VertexBuilder2 bufferBuilder, float scale)
    {
        Vec3 vec32 = this.vertices[1].pos.vectorTo(this.vertices[0].pos);
        // The normal is the normalised cross product of two edges meeting at vertex 1, so reversed
        // vertex order gives the opposite normal.
        Vec3 vec321 = this.vertices[1].pos.vectorTo(this.vertices[2].pos).crossProduct(vec32).normalize();
        float f = (float)vec321.x;
        float f1 = (float)vec321.y;
        float f2 = (float)vec321.z;

        if (this.invertNormal)
        {
            f = -f;
            f1 = -f1;
            f2 = -f2;
        }
        
        if (GameDisplay.isInLauncher()) {
        	bufferBuilder.begin(7, VertexFormats.defaultFormat);	
        } else {
        	bufferBuilder.begin(7, VertexFormats2.positionUvNormalFormat);
        }

        // Exactly four vertices are emitted regardless of vertexCount.
        for (int i = 0; i < 4; ++i)
        {
            TexturedVertex texturedvertex = this.vertices[i];
            bufferBuilder.setVertexPosition(texturedvertex.pos.x * scale, texturedvertex.pos.y * scale, texturedvertex.pos.z * scale).setTexCoord(texturedvertex.u, texturedvertex.v).setNormal(f, f1, f2).beginVertex();
        }

        BufferHolder.getSharedInstance().flushBuffer();
    }

    public void flipFace()
    {
        TexturedVertex[] vertices = new TexturedVertex[this.vertices.length];

        for (int i = 0; i < this.vertices.length; ++i)
        {
            vertices[i] = this.vertices[this.vertices.length - i - 1];
        }

        this.vertices = vertices;
    }
}

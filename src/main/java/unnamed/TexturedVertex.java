/*
 * Holds a position and texture coordinates. withTexCoords returns a new vertex sharing the same
 * position object with new u and v, leaving the original unchanged.
 */
package unnamed;

public class TexturedVertex
{
    public Vec3 pos;
    public float u;
    public float v;

    public TexturedVertex(Vec3 pos, float texU, float texV)
    {
        this.pos = pos;
        this.u = texU;
        this.v = texV;
    }
    
    public TexturedVertex(float x, float y, float z, float texU, float texV) {
    	this(new Vec3(x, y, z), texU, texV);
    }
    
    public TexturedVertex withTexCoords(float texU, float texV) {
        return new TexturedVertex(this,texU,texV);
    }
    
    public TexturedVertex(TexturedVertex v, float texU, float texV) {
        this.pos = v.pos;
        this.u = texU;
        this.v = texV;
    }
}

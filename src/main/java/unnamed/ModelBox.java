package unnamed;

/**
 * One box of a model part: its eight corners, grown by the inflate value, and the six textured
 * faces cut from the part's texture starting at the given offset.
 */
public class ModelBox {
    public final float posX1;
    public final float posY1;
    public final float posZ1;
    public final float posX2;
    public final float posY2;
    public final float posZ2;
    private final TexturedQuad[] quadList;
    public String boxName;

    public ModelBox(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float inflate) {
        this(renderer, texU, texV, x, y, z, dx, dy, dz, inflate, renderer.mirror);
    }

    /**
     * The faces are laid out on the texture as a box net: top and bottom in the first row of
     * height dz, then the four sides in a row of height dy below it.
     */
    public ModelBox(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float inflate, boolean mirror) {
        this.posX1 = x;
        this.posY1 = y;
        this.posZ1 = z;
        this.posX2 = x + dx;
        this.posY2 = y + dy;
        this.posZ2 = z + dz;
        float x1 = x - inflate;
        float y1 = y - inflate;
        float z1 = z - inflate;
        float x2 = x + dx + inflate;
        float y2 = y + dy + inflate;
        float z2 = z + dz + inflate;
        if (mirror) {
            float swap = x2;
            x2 = x1;
            x1 = swap;
        }
        TexturedVertex v0 = new TexturedVertex(x1, y1, z1, 0.0F, 0.0F);
        TexturedVertex v1 = new TexturedVertex(x2, y1, z1, 0.0F, 8.0F);
        TexturedVertex v2 = new TexturedVertex(x2, y2, z1, 8.0F, 8.0F);
        TexturedVertex v3 = new TexturedVertex(x1, y2, z1, 8.0F, 0.0F);
        TexturedVertex v4 = new TexturedVertex(x1, y1, z2, 0.0F, 0.0F);
        TexturedVertex v5 = new TexturedVertex(x2, y1, z2, 0.0F, 8.0F);
        TexturedVertex v6 = new TexturedVertex(x2, y2, z2, 8.0F, 8.0F);
        TexturedVertex v7 = new TexturedVertex(x1, y2, z2, 8.0F, 0.0F);
        float w = renderer.textureWidth;
        float h = renderer.textureHeight;
        this.quadList = new TexturedQuad[] {
                new TexturedQuad(new TexturedVertex[] {v5, v1, v2, v6}, texU + dz + dx, texV + dz, texU + dz + dx + dz, texV + dz + dy, w, h),
                new TexturedQuad(new TexturedVertex[] {v0, v4, v7, v3}, texU, texV + dz, texU + dz, texV + dz + dy, w, h),
                new TexturedQuad(new TexturedVertex[] {v5, v4, v0, v1}, texU + dz, texV, texU + dz + dx, texV + dz, w, h),
                new TexturedQuad(new TexturedVertex[] {v2, v3, v7, v6}, texU + dz + dx, texV + dz, texU + dz + dx + dx, texV, w, h),
                new TexturedQuad(new TexturedVertex[] {v1, v0, v3, v2}, texU + dz, texV + dz, texU + dz + dx, texV + dz + dy, w, h),
                new TexturedQuad(new TexturedVertex[] {v4, v5, v6, v7}, texU + dz + dx + dz, texV + dz, texU + dz + dx + dz + dx, texV + dz + dy, w, h)
        };
        if (mirror) {
            // Swapping x1 and x2 reversed the winding of every face; flipping restores it.
            for (TexturedQuad quad : this.quadList) {
                quad.flipFace();
            }
        }
    }

    public void render(VertexBuilder2 buffer, float scale) {
        for (TexturedQuad quad : this.quadList) {
            quad.render(buffer, scale);
        }
    }

    public ModelBox withName(String name) {
        this.boxName = name;
        return this;
    }
}

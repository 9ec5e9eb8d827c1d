/*
 * Stores one group's flattened per-vertex arrays, its index array and the source group, keeping
 * the references in the constructor's parameter order.
 */
package unnamed;

public class RenderBatch {

    public float[] uvData;
    public float[] normalData;
    public float[] boneWeightData;
    public float[] positions;
    public int[] boneIndices;
    public int[] indices;
    public ModelGroup group;

    public RenderBatch(float[] uvData, float[] normalData, float[] boneWeightData, float[] positions, int[] boneIndices, int[] indices, ModelGroup group) {
        this.uvData = uvData;
        this.normalData = normalData;
        this.boneWeightData = boneWeightData;
        this.positions = positions;
        this.boneIndices = boneIndices;
        this.indices = indices;
        this.group = group;
    }
}

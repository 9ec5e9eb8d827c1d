/*
 * A parsed vertex position with its list of bone weights.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Vertex {

    public float posX;
    public float posY;
    public float posZ;
    public List<BoneWeight> weights = new ArrayList<>();

    /**
     * Drops weights below 0.05, then adds any shortfall below a total of 1 to the last weight. For
     * 0.5, 0.3 and 0.02, the 0.02 is dropped and 0.3 becomes 0.5. A total above 1 is left as is.
     */
    public void normalizeWeights() {
        weights.removeIf(e -> e.weight < 0.05);
        if (weights.size() > 0) {
            float denom = 0;
            for (BoneWeight w : weights) {
                denom += w.weight;
            }
            if (denom < 1) {
                weights.get(weights.size() - 1).weight += 1 - denom;
            }
        }
    }

    public Vertex(float x, float y, float z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }
}

/*
 * Pairs a bone name with its influence on one vertex.
 */
package unnamed;

public class BoneWeight {
    public String name;
    public float weight;

    public BoneWeight(String name, float weight) {
        this.name = name;
        this.weight = weight;
    }
}

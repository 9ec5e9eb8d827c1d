/*
 * Pairs a minimum height with a variation; scaledHeight returns a new pair with the minimum times
 * 0.8 and the variation times 0.6.
 */
package unnamed;

public class BiomeHeight
{
    public float heightVariation;
    public float heightMin;
    
    public BiomeHeight(final float heightMin, final float heightVariation) {
        this.heightMin = heightMin;
        this.heightVariation = heightVariation;
    }
    
    public BiomeHeight scaledHeight() {
        return new BiomeHeight(this.heightMin * 0.8f, this.heightVariation * 0.6f);
    }
}

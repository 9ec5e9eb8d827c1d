/*
 * Builds on ModelPig with 6 and the given inflation, adds a 4 by 3 by 1 box to its head and sets
 * childYOffset to 4.
 */
package unnamed;

public class ModelHorse extends ModelPig {

    public ModelHorse() {
        this(0.0F);
    }

    public ModelHorse(float f) {
        super(6, f);
        head.setTextureOffset(16, 16).addBox(-2F, 0.0F, -9F, 4, 3, 1, f);
        childYOffset = 4F;
    }
}

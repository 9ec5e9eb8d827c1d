/*
 * Overrides the attribute value so that weakness gives a negative amount and every other id gives
 * a positive one, both based only on the amplifier.
 */
package unnamed;

public class StrengthEffect extends Effect2 {
    @Override
    public double calcAttributeValue(int amplifier, AttributeModifier modifier) {
        // The stored modifier amount is ignored: at amplifier 1, weakness gives -1.0 and any other
        // id gives 2.6.
        return this.id == weakness.id ? (double) (-0.5F * (float) (amplifier + 1)) : 1.3D * (double) (amplifier + 1);
    }

    protected StrengthEffect(int id, ResourceLocation key, boolean harmful, int color) {
        super(id, key, harmful, color);
    }
}

/*
 * Spawn data holding a variant, which PanickyAnimal.onInitialSpawn returns and reuses when handed
 * it again.
 */
package unnamed;

public class VariantData implements IBooleanPair {
    public int type;

    public VariantData(final int type) {
        this.type = type;
    }
}

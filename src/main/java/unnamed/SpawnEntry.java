/*
 * A weighted spawn option naming an entity class and minimum and maximum group sizes. The weight
 * is passed to WeightedItem. toString joins the class's simple name, both sizes and the weight,
 * with table strings between them.
 */
package unnamed;

public class SpawnEntry extends WeightedItem
{
    public Class<? extends LivingEntity> entityClass;
    public int minGroupSize;
    public int maxGroupSize;
    
    public SpawnEntry(final Class<? extends LivingEntity> entityClass, final int weight, final int minGroupSize, final int maxGroupSize) {
        super(weight);
        this.entityClass = entityClass;
        this.minGroupSize = minGroupSize;
        this.maxGroupSize = maxGroupSize;
    }
    
    @Override
    public String toString() {
        return this.entityClass.getSimpleName() + StringTable5.strings[~0x7f1b & 0x70ec] + this.minGroupSize + MessageKeys.strings[0x6df & 0x3adc] + this.maxGroupSize + StringTable5.strings[0x13e5 & ~0x5f18] + this.weight;
    }
}

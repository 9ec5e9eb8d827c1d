/*
 * Holds a type and variant pair handed around as IBooleanPair spawn data.
 */
package unnamed;

public class HorseSpawnData implements IBooleanPair {
    public int type;
    public int variant;

    public HorseSpawnData(int type, int variant) {
        this.type = type;
        this.variant = variant;
    }
}

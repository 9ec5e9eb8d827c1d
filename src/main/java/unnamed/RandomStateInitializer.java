/*
 * Picks a block state for each position. Inner positions always get blockTX's default state. Outer
 * positions roll one float and get META_C 20% of the time, META_A 30%, blockSj primary 5% and
 * blockTT's default 45%.
 */
package unnamed;

import java.util.Random;

class RandomStateInitializer extends BlockSelector {
    @Override
    public void pickBlock(Random random, int x, int y, int z, boolean outer) {
        if (outer) {
            float roll = random.nextFloat();
            // The thresholds are cumulative. A roll of 0.52, for example, fails the 0.2 and 0.5
            // tests and passes 0.55, which selects blockSj.
            if (roll < 0.2f) {
                this.blockState = Blocks.blockTT.withMeta(TripleVariantBlock.META_C);
            } else if (roll < 0.5f) {
                this.blockState = Blocks.blockTT.withMeta(TripleVariantBlock.META_A);
            } else if (roll < 0.55f) {
                this.blockState = Blocks.blockSj.withMeta(PlantType2.PRIMARY.getMeta());
            } else {
                this.blockState = Blocks.blockTT.getDefaultState();
            }
        } else {
            this.blockState = Blocks.blockTX.getDefaultState();
        }
    }
}

package unnamed;

import java.util.Random;

class RandomStateInitializer extends BlockSelector {
    @Override
    public void pickBlock(Random random, int x, int y, int z, boolean outer) {
        if (outer) {
            float roll = random.nextFloat();
            // Rolls split as 20% META_C, 30% META_A, 5% plant and 45% default. For example, 0.52
            // gives the plant.
            if (roll < 0.2f) {
                this.blockState = Registries.VARIANT_BLOCK.withMeta(TripleVariantBlock.META_C);
            } else if (roll < 0.5f) {
                this.blockState = Registries.VARIANT_BLOCK.withMeta(TripleVariantBlock.META_A);
            } else if (roll < 0.55f) {
                this.blockState = Registries.PLANT_VARIANT_BLOCK.withMeta(PlantType2.PRIMARY.getMeta());
            } else {
                this.blockState = Registries.VARIANT_BLOCK.getDefaultState();
            }
        } else {
            this.blockState = Registries.FILLER_BLOCK.getDefaultState();
        }
    }
}

/*
 * Crop whose mature and seed drops are both potatoes; when the world is not remote and the crop's
 * age is 7 or more, it also has a 1-in-50 chance to spawn a poisonous potato after the normal
 * drops.
 */
package unnamed;

public class BlockCrop extends CropBlock {
    @Override
    protected Item getMatureDrop() {
        return Items.potato;
    }

    @Override
    protected Item getSeedDrop() {
        return Items.potato;
    }

    @Override
    public void dropSeeds(World worldIn, BlockPos pos, BlockState2 state, float value, int modifier) {
        super.dropSeeds(worldIn, pos, state, value, modifier);
        if (!worldIn.isRemote && state.getValue(age).intValue() >= 7) {
            if (worldIn.rand.nextInt(50) == 0) {
                spawnAsEntity(worldIn, pos, new ItemStack(Items.poisonousPotato));
            }
        }
    }
}

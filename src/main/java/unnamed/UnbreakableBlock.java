/*
 * Cactus-material block that cannot be broken. Its constructor sets the default attributes, a
 * resistance of 6.000001E06, no drops and the unbreakable flag. Its drop method does nothing, and
 * it reports a non-full cube with render type -1.
 */
package unnamed;

public class UnbreakableBlock extends Block {
    protected UnbreakableBlock() {
        super(Material.cactus);
        setDefaultAttributes();
        setResistance(6.000001E06F);
        setNoDrops();
        unbreakable = true;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {
    }

    @Override
    public float getAmbientOcclusionLightValue() {
        // Returns the full ambient occlusion light value, 1.0.
        return 1.0F;
    }

    @Override
    public int getRenderType() {
        return -1;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

}

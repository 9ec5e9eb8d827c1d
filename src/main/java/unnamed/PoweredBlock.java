package unnamed;

public class PoweredBlock extends Block {

    @Override
    public boolean isSignalSource() {
        // Gives power 15 to every side, whatever the state, and powers no block through itself.
        return true;
    }

    public PoweredBlock(Material material, MapColor mapColor) {
        super(material, mapColor);
    }

    @Override
    public int getWeakPower(IBlockAccess world, BlockPos pos, BlockState2 state, Direction side) {
        return 15;
    }

}

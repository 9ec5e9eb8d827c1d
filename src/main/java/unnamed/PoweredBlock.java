package unnamed;

public class PoweredBlock extends Block {

    @Override
    public boolean isSignalSource() {
        // Emits strong power 15 on every side, whatever the state.
        return true;
    }

    public PoweredBlock(Material material, MapColor mapColor) {
        super(material, mapColor);
    }

    @Override
    public int getStrongPower(IBlockAccess world, BlockPos pos, BlockState2 state, Direction side) {
        return 15;
    }

}

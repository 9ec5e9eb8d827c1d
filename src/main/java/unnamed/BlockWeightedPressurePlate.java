package unnamed;

public class BlockWeightedPressurePlate extends AgeableCropBlock {
    /**
     * POWER ranges from 0 to 15 and is stored unchanged as metadata.
     */
    public static final PropertyInteger POWER = PropertyInteger.createRange(StringTableQ.strings[0x39ff & 0x17f], 0, 15);

    @Override
    public BlockState2 getStateFromMeta(int var1) {
        return this.getDefaultBlockState().withProperty(POWER, Integer.valueOf(var1));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, POWER);
    }

    protected BlockWeightedPressurePlate(Material var1, int var2) {
        this(var1, var2, var1.getMapColor());
    }

    @Override
    protected BlockState2 withPower(BlockState2 var1, int var2) {
        return var1.withProperty(POWER, var2);
    }

    @Override
    public int getMetaFromState(BlockState2 var1) {
        return var1.getValue(POWER).intValue();
    }

    protected BlockWeightedPressurePlate(Material var1, int var2, MapColor var3) {
        super(var1, var3);
        this.setDefaultState(this.blockState.getDefaultState().withProperty(POWER, Integer.valueOf(0)));
        this.maxWeight = var2;
    }

    @Override
    public int tickRate(World var1) {
        return 10;
    }

    @Override
    protected int getActiveSignal(BlockState2 var1) {
        return var1.getValue(POWER).intValue();
    }

    @Override
    protected int computeSignal(World var1, BlockPos var2) {
        // The signal scales with entity count capped at maxWeight and rounds up. With maxWeight
        // 10, 3 entities give ceil(4.5) = 5, and 10 or more give 15. A maxWeight of 0 keeps var3
        // at 0, so the division is never reached.
        int var3 = Math.min(var1.getEntitiesWithinAABB(Entity.class, this.getSensitiveBox(var2)).size(), this.maxWeight);

        if (var3 > 0) {
            float var4 = (float) Math.min(this.maxWeight, var3) / (float) this.maxWeight;
            return MathHelper.ceil(var4 * 15.0F);
        } else {
            return 0;
        }
    }

    private final int maxWeight;
}

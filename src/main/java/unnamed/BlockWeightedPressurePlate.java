/*
 * Pressure plate with a graded signal: computeSignal counts every entity in the sensitive box and
 * scales that count against maxWeight onto 0..15. withPower stores the value in POWER, and
 * metadata and getActiveSignal read it back unchanged.
 */
package unnamed;

public class BlockWeightedPressurePlate extends AgeableCropBlock {
    public static final PropertyInteger POWER = PropertyInteger.createRange(StringTableQ.strings[0x39ff & 0x17f], 0, 15);

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Meta is stored as POWER without masking, so it must already lie in 0..15.
        return this.getDefaultBlockState().withProperty(POWER, Integer.valueOf(meta));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, POWER);
    }

    protected BlockWeightedPressurePlate(Material material, int maxWeight) {
        // Uses the material's own map colour.
        this(material, maxWeight, material.getMapColor());
    }

    @Override
    protected BlockState2 withPower(BlockState2 state, int strength) {
        return state.withProperty(POWER, strength);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(POWER).intValue();
    }

    protected BlockWeightedPressurePlate(Material material, int maxWeight, MapColor mapColor) {
        super(material, mapColor);
        this.setDefaultState(this.blockState.getDefaultState().withProperty(POWER, Integer.valueOf(0)));
        this.maxWeight = maxWeight;
    }

    @Override
    public int tickRate(World world) {
        return 10;
    }

    @Override
    protected int getActiveSignal(BlockState2 state) {
        return state.getValue(POWER).intValue();
    }

    @Override
    protected int computeSignal(World world, BlockPos pos) {
        // The signal scales with entity count capped at maxWeight and rounds up. With maxWeight
        // 10, 3 entities give ceil(4.5) = 5, and 10 or more give 15. A maxWeight of 0 keeps entityCount
        // at 0, so the division is never reached.
        int entityCount = Math.min(world.getEntitiesWithinAABB(Entity.class, this.getSensitiveBox(pos)).size(), this.maxWeight);

        if (entityCount > 0) {
            // The second min repeats the cap, so ratio lies in (0, 1]; with maxWeight 4 and 1
            // entity it is 0.25, which gives ceil(3.75) = 4.
            float ratio = (float) Math.min(this.maxWeight, entityCount) / (float) this.maxWeight;
            return MathHelper.ceil(ratio * 15.0F);
        } else {
            return 0;
        }
    }

    /**
     * The entity count that yields the full signal of 15; it is set only by the constructor.
     */
    private final int maxWeight;
}

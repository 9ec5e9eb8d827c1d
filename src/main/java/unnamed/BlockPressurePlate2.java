package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * A plate with a single on/off POWERED state, so its signal is either 0 or 15.
 */
public class BlockPressurePlate2 extends AgeableCropBlock
{
    public static final BooleanStateProperty POWERED = BooleanStateProperty.create(StringTable.strings[0x16ef & 0x60a7]);
    private final Sensitivity sensitivity;

    protected BlockPressurePlate2(Material var1, Sensitivity var2)
    {
        super(var1);
        this.setDefaultState(this.blockState.getDefaultState().withProperty(POWERED, Boolean.FALSE));
        this.sensitivity = var2;
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState2 getStateFromMeta(int var1)
    {
        // Only meta 1 gives POWERED. Any other value reads back as unpowered.
        return this.getDefaultBlockState().withProperty(POWERED, var1 == 1);
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(BlockState2 var1)
    {
        return var1.getValue(POWERED).booleanValue() ? 1 : 0;
    }

    @Override
    protected BlockState2 withPower(BlockState2 var1, int var2)
    {
        return var1.withProperty(POWERED, var2 > 0);
    }

    @Override
    protected int computeSignal(World var1, BlockPos var2)
    {
        AxisAlignedBB var3 = this.getSensitiveBox(var2);
        List var4;

        // EVERYTHING counts any entity and MOBS only LivingEntity2. Any other sensitivity always
        // yields 0.
        switch (this.sensitivity)
        {
            case EVERYTHING:
                var4 = var1.getEntitiesExcluding(null, var3);
                break;
            case MOBS:
                var4 = var1.getEntitiesWithinAABB(LivingEntity2.class, var3);
                break;
            default:
                return 0;
        }

        if (!var4.isEmpty())
        {
            Iterator var5 = var4.iterator();

            while (var5.hasNext())
            {
                Entity var6 = (Entity)var5.next();

                // The first entity that doesn't ignore plates gives 15. An empty list, or one with
                // only ignoring entities, gives 0.
                if (!var6.ignoresPressurePlates())
                {
                    return 15;
                }
            }
        }

        return 0;
    }

    @Override
    protected int getActiveSignal(BlockState2 var1)
    {
        return var1.getValue(POWERED).booleanValue() ? 15 : 0;
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, POWERED);
    }
}

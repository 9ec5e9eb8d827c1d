/*
 * Two-state pressure plate: computeSignal scans the sensitive box for entities of the kind chosen
 * by the sensitivity mode and returns 15 as soon as one does not ignore pressure plates, else 0.
 * withPower stores the strength only as the boolean POWERED, which getActiveSignal turns back into
 * 15 or 0, and metadata maps POWERED to 1 or 0.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class BlockPressurePlate2 extends AgeableCropBlock
{
    public static final BooleanStateProperty POWERED = BooleanStateProperty.create(StringTable.strings[0x16ef & 0x60a7]);
    /**
     * Chooses which entities are counted; any value other than EVERYTHING or MOBS gives a constant
     * signal of 0.
     */
    private final Sensitivity sensitivity;

    protected BlockPressurePlate2(Material material, Sensitivity sensitivity)
    {
        super(material);
        this.setDefaultState(this.blockState.getDefaultState().withProperty(POWERED, Boolean.FALSE));
        this.sensitivity = sensitivity;
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        // Only meta 1 reads as powered; any other value, such as 3, reads as unpowered.
        return this.getDefaultBlockState().withProperty(POWERED, meta == 1);
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(BlockState2 state)
    {
        return state.getValue(POWERED).booleanValue() ? 1 : 0;
    }

    @Override
    protected BlockState2 withPower(BlockState2 state, int strength)
    {
        // Any positive strength, such as 7, is stored just as powered, so getActiveSignal later
        // reports 15.
        return state.withProperty(POWERED, strength > 0);
    }

    @Override
    protected int computeSignal(World world, BlockPos pos)
    {
        AxisAlignedBB box = this.getSensitiveBox(pos);
        List entities;

        switch (this.sensitivity)
        {
            case EVERYTHING:
                entities = world.getEntitiesExcluding(null, box);
                break;
            case MOBS:
                entities = world.getEntitiesWithinAABB(LivingEntity2.class, box);
                break;
            default:
                return 0;
        }

        if (!entities.isEmpty())
        {
            Iterator iterator = entities.iterator();

            while (iterator.hasNext())
            {
                Entity entity = (Entity)iterator.next();

                if (!entity.ignoresPressurePlates())
                {
                    return 15;
                }
            }
        }

        return 0;
    }

    @Override
    protected int getActiveSignal(BlockState2 state)
    {
        return state.getValue(POWERED).booleanValue() ? 15 : 0;
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, POWERED);
    }
}

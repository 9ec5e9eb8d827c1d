package unnamed;

/**
 * The dye item and its helpers: the firework colour of each dye damage (black at 0 to white at
 * 15), bone meal applied to a growing block, and the particles shown where bone meal was used
 * (event 2005).
 */
public class DyeColors extends Item
{
    /** Colour of each dye, indexed by dye damage. */
    public static final int[] colorCodes = new int[]{1973019, 11743532, 3887386, 5320730, 2437522, 8073150, 2651799, 11250603, 4408131, 14188952, 4312372, 14602026, 6719955, 12801229, 15435844, 15790320};
    public static final int[] colors = colorCodes;

    /** The key, the separator and the colour of the dye's damage. */
    @Override
    public String getNameForStack(ItemStack stack)
    {
        return super.getTranslationKey() + StringTableQ.strings[0x57f & ~0x77f2] + DyeColor.byDyeDamage(stack.getItemDamage()).getName();
    }

    /**
     * Applies bone meal to the block at pos. True when the block is still able to grow; on the
     * server the block then grows when its own check lets it, and one item of the stack is used.
     */
    public static boolean applyBonemeal(ItemStack stack, World world, BlockPos pos)
    {
        BlockState2 state = world.getBlockState(pos);

        if (state.getBlock() instanceof Fertilizable)
        {
            Fertilizable fertilizable = (Fertilizable) state.getBlock();

            if (fertilizable.canGrow(world, pos, state, world.isRemote))
            {
                if (!world.isRemote)
                {
                    if (fertilizable.canUseBonemeal(world, world.rand, pos, state))
                    {
                        fertilizable.grow(world, world.rand, pos, state);
                    }

                    --stack.stackSize;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Bone meal used on a block the player may change: applied as the dispenser applies it. Cocoa
     * beans used on a side of a jungle log with air beside it plant a pod there facing the log.
     */
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ)
    {
        if (DyeColor.byDyeDamage(stack.getItemDamage()) == DyeColor.BROWN)
        {
            BlockPos at = pos.offset(side);
            BlockState2 pod = Blocks.blockSx.getStateForPlacement(world, at, side, hitX, hitY, hitZ, 0, player);

            if (!side.getAxis().isHorizontal() || !world.isAirBlock(at) || !player.canPlaceItemAt(at, side, stack) || !((CocoaBlock) Blocks.blockSx).isOnJungleLog(world, at, pod))
            {
                return false;
            }

            world.setBlockState(at, pod);

            if (!player.abilities.isCreativeMode)
            {
                --stack.stackSize;
            }

            return true;
        }

        if (DyeColor.byDyeDamage(stack.getItemDamage()) != DyeColor.BONE_MEAL || !player.canPlaceItemAt(pos, side, stack) || !applyBonemeal(stack, world, pos))
        {
            return false;
        }

        if (!world.isRemote)
        {
            world.playEvent(2005, pos, 0);
        }

        return true;
    }

    /** A dye used on a sheep of another colour gives it the dye's colour and is used up. */
    @Override
    public boolean interactWithEntity(ItemStack stack, EntityPlayer player, LivingEntity2 target)
    {
        DyeColor color = DyeColor.byDyeDamage(stack.getItemDamage());

        if (target instanceof DyeableAnimal && ((DyeableAnimal) target).getColor() != color)
        {
            ((DyeableAnimal) target).setColor(color);
            --stack.stackSize;
            return true;
        }

        return false;
    }

    /** Happy-villager particles over the block at pos; an amount of 0 means 15. */
    public static void spawnParticles(World world, BlockPos pos, int amount)
    {
        if (amount == 0)
        {
            amount = 15;
        }

        Block block = world.getBlockState(pos).getBlock();

        if (block.getMaterial() != Material.air)
        {
            block.setBlockBoundsBasedOnState(world, pos);

            for (int i = 0; i < amount; ++i)
            {
                double dx = world.rand.nextGaussian() * 0.02D;
                double dy = world.rand.nextGaussian() * 0.02D;
                double dz = world.rand.nextGaussian() * 0.02D;
                world.spawnParticle(EnumParticleTypes.VILLAGER_HAPPY, pos.getX() + world.rand.nextFloat(), pos.getY() + world.rand.nextFloat() * block.getMaxY(), pos.getZ() + world.rand.nextFloat(), dx, dy, dz, new int[0]);
            }
        }
    }
}

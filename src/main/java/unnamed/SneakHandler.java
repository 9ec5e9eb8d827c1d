package unnamed;

final class SneakHandler extends ProjectileAction {
    /**
     * Read by sendFailEffect to choose the event. applyAction sets it to true at the start of each
     * use and to false when that use finds neither air nor blockTn ahead.
     */
    private boolean canSneak;

    SneakHandler() {
        this.canSneak = true;
    }

    @Override
    protected ItemStack applyAction(ActionContext context, ItemStack stack) {
        this.canSneak = true;
        World world = context.getWorld();
        BlockPos pos = context.getPos().offset(BlockComparator.getFacingFromMeta(context.getSlot()));
        // With air in front, places blockQW's default state and spends 1 durability. When
        // attemptDamageItem returns true, the stack size drops to 0.
        if (world.isAirBlock(pos)) {
            world.setBlockState(pos, Blocks.blockQW.getDefaultState());
            if (stack.attemptDamageItem(1, world.rand)) {
                stack.stackSize = 0;
            }
        } else if (world.getBlockState(pos).getBlock() == Blocks.blockTn) {
            Blocks.blockTn.onBlockDestroyedByPlayer(world, pos,
        Blocks.blockTn
                            .getDefaultState().withProperty(PressurePlate.POWERED, true));
            world.setBlockToAir(pos);
        } else {
            this.canSneak = false;
        }
        return stack;
    }

    @Override
    protected void sendFailEffect(ActionContext context) {
        // Plays event 1000 while canSneak holds and 1001 once it has been cleared.
        if (this.canSneak) {
            context.getWorld().playEvent(1000, context.getPos(), 0);
        } else {
            context.getWorld().playEvent(1001, context.getPos(), 0);
        }
    }
}

/*
 * Walks a PanickyAnimal to farmland topped by a BlockSlabVariant of age 7, removes that block and
 * calls eatGrass. canStart refreshes the canEat snapshot and clears ateBlock once the search
 * cooldown runs out, isValidPosition accepts one matching spot and sets ateBlock, shouldExecute
 * needs that flag, and updateTask clears it once the target is reached.
 */
package unnamed;

class EatBlockGoal extends AITask {
    private final PanickyAnimal animal;
    private boolean ateBlock = false;
    private boolean canEat;

    public EatBlockGoal(final PanickyAnimal animal) {
        super(animal, 0.7F, 16);
        this.animal = animal;
    }

    @Override
    public boolean canStart() {
        if (this.searchCooldown <= 0) {
            // If the game rule read here is false, the goal never starts, whatever the inherited
            // checks say.
            if (!this.animal.world.getGameRules().getBoolean(StringTableQ.strings[0x67ff & 0xbfc])) {
                return false;
            }
            this.ateBlock = false;
            this.canEat = this.animal.isEating();
        }

        return super.canStart();
    }

    @Override
    public boolean shouldExecute() {
        return this.ateBlock && super.shouldExecute();
    }

    @Override
    public void startExecuting() {
        super.startExecuting();
    }

    @Override
    public void stopExecuting() {
        super.stopExecuting();
    }

    @Override
    public void updateTask() {
        super.updateTask();
        this.animal.getLookHelper().lookAt(this.targetPos.getX() + 0.5d, this.targetPos.getY() + 1, this.targetPos.getZ() + 0.5d,
                10f, this.animal.getPickupCooldown());

        if (this.isReached()) {
            final World world = this.animal.world;
            // Must be the same neighbour above that isValidPosition checked.
            final BlockPos pos = this.targetPos.up();
            final BlockState2 blockState = world.getBlockState(pos);
            final Block block = blockState.getBlock();

            // Rechecked on arrival because the block above may have changed since the search.
            if (this.ateBlock && block instanceof BlockSlabVariant && blockState.getValue(BlockSlabVariant.age).intValue() == 7) {
                world.setBlockState(pos, Blocks.AIR.getDefaultState(), 2);
                world.destroyBlock(pos, true);
                this.animal.eatGrass();
            }

            // Clearing ateBlock makes shouldExecute false, so the goal ends. Cooldown 10 delays the
            // next refresh.
            this.ateBlock = false;
            this.searchCooldown = 10;
        }
    }

    @Override
    protected boolean isValidPosition(final World world, final BlockPos blockPos) {
        boolean ok = world.getBlockState(blockPos).getBlock() == Blocks.FARMLAND;
        if (ok) {
            final BlockState2 stateAbove = world.getBlockState(blockPos.up());
            // Once one spot sets ateBlock, every later call returns false until canStart clears
            // the flag.
            ok = stateAbove.getBlock() instanceof BlockSlabVariant && stateAbove.getValue(BlockSlabVariant.age).intValue() == 7 && this.canEat && !this.ateBlock;
            if (ok) {
                this.ateBlock = true;
            }
        }
        return ok;
    }
}

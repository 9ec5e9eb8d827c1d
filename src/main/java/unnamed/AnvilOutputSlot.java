/*
 * The result slot of a repair container. It refuses inserted items and lets a player take the
 * result only when the container's cost can be paid. On taking, it charges that cost, consumes the
 * inputs and may wear the block at its position. The cost and material count it reads are set by
 * the container's output calculation.
 */
package unnamed;

class AnvilOutputSlot
extends Slot {
    final ContainerRepair container3;
    final BlockPos position;
    final World world;

    @Override
    public boolean canInsert(ItemStack itemStack) {
        return false;
    }

    @Override
    public boolean canTakeItems(EntityPlayer playerEntity) {
        // Beyond a positive cost and a present stack, creative players qualify outright and others
        // need a food level of at least the cost.
        return (playerEntity.abilities.isCreativeMode || playerEntity.foodLevel >= this.container3.maximumCost) && this.container3.maximumCost > 0 && this.hasStack();
    }

    @Override
    public void onTake(EntityPlayer playerEntity, ItemStack itemStack) {
        if (!playerEntity.abilities.isCreativeMode) {
            playerEntity.addFood(-this.container3.maximumCost);
        }
        this.container3.inputInventory.setInventorySlotContents(0, null);
        // A positive material cost means a unit-by-unit repair, so only that many items leave slot
        // 1: 5 items with cost 3 leave 2, while cost 5 clears the slot. Any other result consumes
        // the whole second stack.
        if (this.container3.materialCost > 0) {
            ItemStack itemStack2 = this.container3.inputInventory.getStackInSlot(1);
            if (itemStack2 != null && itemStack2.stackSize > this.container3.materialCost) {
                itemStack2.stackSize -= this.container3.materialCost;
                this.container3.inputInventory.setInventorySlotContents(1, itemStack2);
            } else {
                this.container3.inputInventory.setInventorySlotContents(1, null);
            }
        } else {
            this.container3.inputInventory.setInventorySlotContents(1, null);
        }
        // Zeroing the cost keeps canTakeItems false until the container computes a new result.
        this.container3.maximumCost = 0;
        BlockState2 blockState2 = this.world.getBlockState(this.position);
        // the anvil may wear down by one step on use and breaks past the last step
        if (!playerEntity.abilities.isCreativeMode && !this.world.isRemote && blockState2.getBlock() == Blocks.blockRh && playerEntity.getRNG().nextFloat() < 0.12f) {
            // The property value counts wear steps, and going past 2 removes the block instead of
            // setting step 3.
            int n = blockState2.getValue(DirectionalBlock.power).intValue();
            if (++n > 2) {
                this.world.setBlockToAir(this.position);
                this.world.playAuxSFX(1020, this.position, 0);
            } else {
                this.world.setBlockState(this.position, blockState2.withProperty(DirectionalBlock.power, Integer.valueOf(n)), 2);
                this.world.playAuxSFX(1021, this.position, 0);
            }
        } else if (!this.world.isRemote) {
            this.world.playAuxSFX(1021, this.position, 0);
        }
    }

    AnvilOutputSlot(ContainerRepair containerRepair, IInventory iInventory, int n, int n2, int n3, World world, BlockPos blockPos) {
        super(iInventory, n, n2, n3);
        this.container3 = containerRepair;
        this.world = world;
        this.position = blockPos;
    }
}

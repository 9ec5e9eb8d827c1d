/*
 * The output slot of a crafting grid, which accepts no insertions. Taking from it counts the items
 * taken, passes that count to useItemAt and grants stats for particular results. It then consumes
 * one item from each filled grid cell. Any leftover returned by the recipe registry goes back into
 * its cell, or, if the cell is still occupied, into the player's inventory or onto the ground.
 */
package unnamed;

public class SlotCrafting extends Slot {
    private final Grid grid;
    private int pendingXp;
    private final EntityPlayer player;

    @Override
    public void onTake(EntityPlayer player, ItemStack stack) {
        this.onCraftedStack(stack);
        // Leftovers are fetched before the grid changes, so they reflect the grid as it was when
        // the result was taken.
        ItemStack[] items = RecipeRegistry2.getInstance().getRemainingItems(this.grid, player.world);

        for(int index = 0; index < items.length; ++index) {
            ItemStack input = this.grid.getStackInSlot(index);
            ItemStack output = items[index];
            if(input != null) {
                // Each filled cell loses exactly one item, and each decrement notifies the grid's
                // owner.
                this.grid.decrStackSize(index, 1);
            }

            if(output != null) {
                // A leftover takes the cell only if the decrement emptied it. For example, a cell
                // of 1 item empties and receives the leftover, while a cell of 3 keeps 2 and sends
                // the leftover to the player.
                if(this.grid.getStackInSlot(index) == null) {
                    this.grid.setInventorySlotContents(index, output);
                } else if(!this.player.inventory.insertStack(output)) {
                    // Reached only when the player's inventory cannot take the leftover.
                    this.player.dropItemNoSpread(output, false);
                }
            }
        }

    }

    @Override
    public boolean canInsert(ItemStack item) {
        return false;
    }

    @Override
    public ItemStack takeStackCount(int count) {
        if(this.hasStack()) {
            this.pendingXp += Math.min(count, this.peekStack().stackSize);
        }

        return super.takeStackCount(count);
    }

    @Override
    protected void onCraftedStack(ItemStack stack) {
        // useItemAt is skipped when nothing was counted, though the count is still reset.
        if(this.pendingXp > 0) {
            stack.useItemAt(this.player.world, this.player, this.pendingXp);
        }

        this.pendingXp = 0;
        if(stack.getItem() == Item.getItemFromBlock(Blocks.craftingTable)) {
            this.player.addStat(Techs.tech19);
        }

        if(stack.getItem() instanceof ItemTool) {
            this.player.addStat(Techs.tech11);
        }

        if(stack.getItem() == Item.getItemFromBlock(Blocks.furnace)) {
            this.player.addStat(Techs.tech30);
        }

        if(stack.getItem() instanceof FeatureItem) {
            this.player.addStat(Techs.tech25);
        }

        if(stack.getItem() == Items.bread) {
            this.player.addStat(Techs.tech28);
        }

        if(stack.getItem() == Items.cake) {
            this.player.addStat(Techs.tech27);
        }

        // A tool counts for this stat only when its material is not wood.
        if(stack.getItem() instanceof ItemTool && ((ItemTool)stack.getItem()).getToolMaterial() != ToolMaterial.WOOD) {
            this.player.addStat(Techs.tech6);
        }

        if(stack.getItem() instanceof ItemSword) {
            this.player.addStat(Techs.tech22);
        }

        if(stack.getItem() == Item.getItemFromBlock(Blocks.enchantingTable)) {
            this.player.addStat(Techs.tech5);
        }

        if(stack.getItem() == Item.getItemFromBlock(Blocks.bookshelf)) {
            this.player.addStat(Techs.tech23);
        }

        // Only a golden apple with damage value 1 qualifies.
        if(stack.getItem() == Items.goldenApple && stack.getItemDamage() == 1) {
            this.player.addStat(Techs.tech33);
        }

    }

    public SlotCrafting(EntityPlayer player, Grid grid, IInventory inventory, int index, int posX, int posY) {
        super(inventory, index, posX, posY);
        this.player = player;
        this.grid = grid;
    }

    @Override
    protected void onCraft(ItemStack stack, int amount) {
        this.pendingXp += amount;
        this.onCraftedStack(stack);
    }
}

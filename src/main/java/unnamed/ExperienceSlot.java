/*
 * An output-only slot. It counts the items the player takes or crafts out of it. When a take
 * completes, it turns that count, scaled by the item's conversion chance, into experience orbs at
 * the player on the server side. The count is reset after each payout. Iron ingots and cooked fish
 * also grant a stat.
 */
package unnamed;

public class ExperienceSlot extends Slot {
    private final EntityPlayer player;
    private int pendingXp;

    @Override
    public boolean canInsert(ItemStack stack) {
        return false;
    }

    public ExperienceSlot(EntityPlayer player, IInventory inventory, int index, int posX, int posY) {
        super(inventory, index, posX, posY);
        this.player = player;
    }

    @Override
    protected void onCraftedStack(ItemStack stack) {
        stack.useItemAt(this.player.world, this.player, this.pendingXp);
        // Orbs are spawned only when the world is not remote. The pending count is still reset on
        // both sides.
        if(!this.player.world.isRemote) {
            int xp = this.pendingXp;
            float chance = ConversionRegistry.getInstance().getChance(stack);
            // A chance of zero gives nothing, and a chance of one or more keeps the raw count.
            if(chance == 0.0F) {
                xp = 0;
            } else if(chance < 1.0F) {
                // Fractional experience is rounded up at random. For example, 3 items at a chance
                // of 0.5 give 1.5, which becomes 1, or 2 with a 50% chance.
                int lowerBound = MathHelper.floor((float)xp * chance);
                if(lowerBound < MathHelper.ceil((float)xp * chance) && Math.random() < (double)((float)xp * chance - (float)lowerBound)) {
                    ++lowerBound;
                }

                xp = lowerBound;
            }

            // The total is split into orbs, each worth what roundDownXpValue returns for the
            // remainder, until nothing is left.
            while(xp > 0) {
                int orbValue = ExperienceOrb.roundDownXpValue(xp);
                xp -= orbValue;
                this.player.world.spawnEntity(new ExperienceOrb(this.player.world, this.player.posX, this.player.posY + 0.5D, this.player.posZ + 0.5D, orbValue));
            }
        }

        this.pendingXp = 0;
        if(stack.getItem() == Items.ironIngot) {
            this.player.addStat(Techs.tech10);
        }

        if(stack.getItem() == Items.cookedFish) {
            this.player.addStat(Techs.tech1);
        }

    }

    @Override
    public void onTake(EntityPlayer player, ItemStack stack) {
        this.onCraftedStack(stack);
        super.onTake(player, stack);
    }

    @Override
    protected void onCraft(ItemStack stack, int amount) {
        this.pendingXp += amount;
        this.onCraftedStack(stack);
    }

    @Override
    public ItemStack takeStackCount(int count) {
        if(this.hasStack()) {
            // Only items actually present are counted, so asking for 64 from a stack of 10 adds
            // 10.
            this.pendingXp += Math.min(count, this.peekStack().stackSize);
        }

        return super.takeStackCount(count);
    }
}

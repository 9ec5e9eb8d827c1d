/*
 * Villager task that looks at a nearby villager and, once ten updates have passed, hands over
 * surplus food by throwing one stack from its inventory. startExecuting arms the cooldown only
 * when the owner has a full stack and the target can upgrade. Otherwise cooldown stays 0 and the
 * task only looks.
 */
package unnamed;

public class ItemThrowTask extends ChaseTargetTask
{
    private final TradingVillager owner;
    private int cooldown;

    public ItemThrowTask(TradingVillager owner)
    {
        super(owner, TradingVillager.class, 3, 0.02f);
        this.owner = owner;
    }

    public void updateTask()
    {
        super.updateTask();

        // The counter is decremented only while positive, so the drop fires once, on the update
        // where cooldown goes from 1 to 0.
        if (cooldown > 0 && --cooldown == 0)
        {
            InventoryBasic inventory = owner.getVillagerInventory();

            for (int slot = 0; slot < inventory.getSizeInventory(); ++slot)
            {
                ItemStack stack = inventory.getStackInSlot(slot);
                ItemStack dropStack = null;

                if (stack != null)
                {
                    Item item = stack.getItem();

                    if ((item == Items.bread || item == Items.potato || item == Items.carrot) && stack.stackSize > 3)
                    {
                        // Half the stack, rounded down, is handed over: 7 bread keeps 4 and drops
                        // 3.
                        int amount = stack.stackSize / 2;
                        stack.stackSize -= amount;
                        dropStack = new ItemStack(item, amount, stack.getItemDamage());
                    }
                    else if (item == Items.wheat && stack.stackSize > 5)
                    {
                        // half the wheat, rounded down to a multiple of three, is handed over as bread
                        int amount = stack.stackSize / 2 / 3 * 3;
                        // For 13 wheat: 13/2 = 6 and 6/3*3 = 6, so 6 wheat is removed and 6/3 = 2
                        // bread is dropped.
                        int resultCount = amount / 3;
                        stack.stackSize -= amount;
                        dropStack = new ItemStack(Items.bread, resultCount, 0);
                    }

                    if (stack.stackSize <= 0)
                    {
                        inventory.setInventorySlotContents(slot, null);
                    }
                }

                if (dropStack != null)
                {
                    // The item spawns 0.3 below eye height.
                    double dropY = owner.posY - 0.30000001192092896D + this.owner.getEyeHeight();
                    ItemEntity itemEntity = new ItemEntity(owner.world, owner.posX, dropY, owner.posZ, dropStack);
                    float speed = 0.3f;
                    float yaw = owner.renderYawOffset;
                    float pitch = owner.rotationPitch;
                    // The item moves at 0.3 along the body yaw and head pitch, with 0.1 added
                    // upward on Y.
                    itemEntity.motionX = -MathHelper.sin(yaw / 180f * 3.1415927f) * MathHelper.cos(pitch / 180f * 3.1415927f) * speed;
                    itemEntity.motionZ = MathHelper.cos(yaw / 180f * 3.1415927f) * MathHelper.cos(pitch / 180f * 3.1415927f) * speed;
                    itemEntity.motionY = -MathHelper.sin(pitch / 180f * 3.1415927f) * speed + 0.1f;
                    itemEntity.setPickupDelayShort();
                    owner.world.spawnEntity(itemEntity);
                    // The method returns after the first stack is dropped, so at most one item is
                    // thrown per run.
                    return;
                }
            }
        }
    }

    public void startExecuting()
    {
        super.startExecuting();

        if (owner.hasFullStack() && target instanceof TradingVillager && ((TradingVillager)target).canUpgrade())
        {
            cooldown = 10;
        }
        else
        {
            cooldown = 0;
        }
    }
}

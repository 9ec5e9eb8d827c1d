/*
 * Scatters an inventory's contents into the world as item entities at an entity's or a block's
 * position. Each non-empty slot is broken into random clumps of 10 to 30 items. The clumps share
 * one random offset within the block and fly out with small random velocities. The stack in each
 * slot is counted down to zero along the way.
 */
package unnamed;

import java.util.Random;

public class ItemDropper {
    private static final Random RANDOM = new Random();

    private static void spawnSlots(World world, double posX, double posY, double posZ, IInventory inventory) {
        for(int index = 0; index < inventory.getSizeInventory(); ++index) {
            ItemStack stack = inventory.getStackInSlot(index);
            if(stack != null) {
                spawnStack(world, posX, posY, posZ, stack);
            }
        }

    }

    private static void spawnStack(World world, double posX, double posY, double posZ, ItemStack stack) {
        // Offsets lie between 0.1 and 0.9 and are chosen once per stack, so all of its clumps
        // start at the same point.
        float offsetX = RANDOM.nextFloat() * 0.8F + 0.1F;
        float offsetY = RANDOM.nextFloat() * 0.8F + 0.1F;
        float offsetZ = RANDOM.nextFloat() * 0.8F + 0.1F;

        while(stack.stackSize > 0) {
            // nextInt(21) + 10 gives 10 to 30, and the last clump takes whatever is left. For
            // example, 64 items might split as 25, 30 and 9.
            int count = RANDOM.nextInt(21) + 10;
            if(count > stack.stackSize) {
                count = stack.stackSize;
            }

            // The source stack itself is reduced, which ends the loop once its count reaches zero.
            stack.stackSize -= count;
            ItemEntity itemEntity = new ItemEntity(world, posX + (double)offsetX, posY + (double)offsetY, posZ + (double)offsetZ, new ItemStack(stack.getItem(), count, stack.getItemDamage()));
            if(stack.hasTagCompound()) {
                // Tag data is copied onto each clump's new stack.
                itemEntity.getItem().setTagCompound((CompoundTag)stack.getTagCompound().copy());
            }

            float velocity = 0.05F;
            itemEntity.motionX = RANDOM.nextGaussian() * velocity;
            // Each axis gets a Gaussian spread, and the vertical axis has an upward bias of about
            // 0.2.
            itemEntity.motionY = RANDOM.nextGaussian() * velocity + 0.20000000298023224D;
            itemEntity.motionZ = RANDOM.nextGaussian() * velocity;
            world.spawnEntity(itemEntity);
        }

    }

    public static void spawnContents(World world, Entity entity, IInventory inventory) {
        spawnSlots(world, entity.posX, entity.posY, entity.posZ, inventory);
    }

    public static void spawnBlockContents(World world, BlockPos pos, IInventory inventory) {
        spawnSlots(world, pos.getX(), pos.getY(), pos.getZ(), inventory);
    }
}

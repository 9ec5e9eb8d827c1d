/*
 * Places an ItemHolderEntity two blocks tall on a clicked face, after checking that the target
 * cell and the cell above are free or replaceable and that no entity stands there. The spawn point
 * is snapped to the block centre and faces the player's yaw rounded to 45 degrees, and
 * randomizeRotation adds random offsets. Data kept in a compound on the stack's tag is merged into
 * the entity before it spawns.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BoatItem extends Item
{
    public BoatItem()
    {
        this.setCreativeTab(Biome2.TYPE_I);
    }

    /**
     * Adds random amounts to the entity's head and left offsets: head X by 0..5 and head Y by
     * -10..10, left Y by -5..5; Z is never changed.
     */
    private void randomizeRotation(ItemHolderEntity boatEntity, Random random)
    {
        Vec3 posIn = boatEntity.getHeadOffset();
        float x = random.nextFloat() * (float) 5;
        float y = random.nextFloat() * (float) 20 - (float) 10;
        boatEntity.setHeadOffset(new Vec3(posIn.getX() + x, posIn.getY() + y, posIn.getZ()));
        posIn = boatEntity.getLeftOffset();
        y = random.nextFloat() * (float) 10 - (float) 5;
        boatEntity.setLeftOffset(new Vec3(posIn.getX(), posIn.getY() + y, posIn.getZ()));
    }

    @Override
    public boolean onItemUse(ItemStack ItemStack, EntityPlayer playerEntity, World world, BlockPos blockPos, Direction dir, float hitPosX, float hitPosY, float hitPosZ)
    {
        boolean b;

        if (dir == Direction.DOWN)
        {
            b = false;
        }
        else
        {
            // A replaceable clicked block is itself the target; otherwise the neighbour on the
            // clicked face is used.
            BlockPos placePos = world.getBlockState(blockPos).getBlock().isReplaceable(world, blockPos) ? blockPos : blockPos.offset(dir);

            if (!playerEntity.canPlaceItemAt(placePos, dir, ItemStack))
            {
                b = false;
            }
            else
            {
                // The second position checked and cleared is placePos.up(). Both positions must
                // be air or replaceable, and | evaluates both checks.
                BlockPos abovePos = placePos.up();
                boolean isInvalid = !world.isAirBlock(placePos)
                        && !world.getBlockState(placePos).getBlock().isReplaceable(world, placePos);
                boolean isInvalidAbove = !world.isAirBlock(abovePos)
                        && !world.getBlockState(abovePos).getBlock().isReplaceable(world, abovePos);

                if (isInvalid | isInvalidAbove)
                {
                    b = false;
                }
                else
                {
                    double x = placePos.getX();
                    double y = placePos.getY();
                    double z = placePos.getZ();
                    // The entity check covers a 1 x 2 x 1 box from the target cell's corner, the
                    // same two cells cleared below, and any entity inside stops placement.
                    List entitiesInRange = world.getEntitiesWithinAABBExcludingEntity(null,
                            AxisAlignedBB.fromCorners(x, y, z, x + 1.0D, y + 2.0D, z + 1.0D));

                    if (entitiesInRange.size() > 0)
                    {
                        b = false;
                    }
                    else
                    {
                        // Only the server clears the cells and spawns the entity; the client still
                        // reduces the stack and returns true.
                        if (!world.isRemote)
                        {
                            world.setBlockToAir(placePos);
                            world.setBlockToAir(abovePos);

                            ItemHolderEntity boatEntity = new ItemHolderEntity(world, x + 0.5, y, z + 0.5);

                            // Yaw snaps to 45-degree steps. For example, player yaw 100 wraps to
                            // -80, (-80 + 22.5) / 45 = -1.28, floor -2, giving -90.
                            boatEntity.setLocationAndAngles(x + 0.5,
                                    y,
                                    z + 0.5,
                                    MathHelper.floor((MathHelper.wrapDegrees(playerEntity.rotationYaw - 180.0F) + 22.5F) / 45.0F) * 45.0F, 0.0F);
                            this.randomizeRotation(boatEntity, world.rand);

                            CompoundTag tag = ItemStack.getTagCompound();
                            // When the tag holds a compound (type 10) under the key, the entity is
                            // written to NBT, that stored compound is merged into the snapshot,
                            // and the result is read back into the entity.
                            if (tag != null && tag.hasType(GhastNbtKeys.strings[~0x7e4e & 0x4961], 10))
                            {
                                CompoundTag entityTag = new CompoundTag();
                                boatEntity.writeEntityToNBT(entityTag);
                                entityTag.merge(tag.getCompound(GhastNbtKeys.strings[~0x56de & 0x4531]));
                                boatEntity.readEntityFromNBT(entityTag);
                            }

                            world.spawnEntity(boatEntity);
                        }

                        --ItemStack.stackSize;
                        b = true;
                    }
                }
            }
        }

        return b;
    }
}

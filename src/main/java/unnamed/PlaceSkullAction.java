/*
 * Action that places a skull block facing up in the empty cell in front of the source, copies the
 * stack's type or owner profile into its SkullTileEntity, and then lets Blocks.SKULL check for a
 * boss spawn. A failed placement sets placed to false, so sendFailEffect plays the other event. On
 * the server the stack loses one item; on the client it is returned unchanged.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

final class PlaceSkullAction extends ProjectileAction
{
    private boolean placed = true;

    PlaceSkullAction()
    {
    }

    @Override
    protected void sendFailEffect(ActionContext context)
    {
        if (placed)
        {
            context.getWorld().playEvent(1000, context.getPos(), 0);
        }
        else
        {
            context.getWorld().playEvent(1001, context.getPos(), 0);
        }
    }

    @Override
    protected ItemStack applyAction(ActionContext context, ItemStack stack)
    {
        placed = true;
        ItemStack ItemStack;
        World world = context.getWorld();
        Direction facing = BlockComparator.getFacingFromMeta(context.getSlot());
        BlockPos pos = context.getPos().offset(facing);

        BossSpawnerBlock2 block = Blocks.SKULL;
        // Placement needs an air cell and canPlaceWithStack; otherwise nothing changes and placed
        // becomes false.
        if (world.isAirBlock(pos) && block.canPlaceWithStack(world, pos, stack))
        {
            if (!world.isRemote)
            {
                // The block always faces UP whatever the source facing, and the facing only shapes
                // the rotation value below.
                world.setBlockState(pos, block.getDefaultState().withProperty(BossSpawnerBlock2.facing, Direction.UP), 3);
                TileEntity tileEntity = world.getTileEntity(pos);

                // Type, profile and rotation are set only when the tile entity is a
                // SkullTileEntity. Rotation is the opposite facing's horizontal index times 4, so
                // index 2 gives 8.
                if (tileEntity instanceof SkullTileEntity)
                {
                    // Damage 3 takes a GameProfile from the tag instead of a skull type; every
                    // other damage value goes to setSkullType.
                    if (stack.getItemDamage() == 3)
                    {
                        GameProfile profile = null;
                        if (stack.hasTagCompound())
                        {
                            CompoundTag compoundTag = stack.getTagCompound();
                            // A compound (type 10) is read as a full profile and wins over a
                            // string (type 8). A non-empty string becomes a profile with a null id
                            // and that name, and with neither, setProfile receives null.
                            if (compoundTag.hasType(Messages.strings[0x3fb & 0x2fff], 10))
                            {
                                profile = GameProfileSerializer.read(compoundTag.getCompound(Messages.strings[~0x1800 & 0x13fb]));
                            }
                            else if (compoundTag.hasType(Messages.strings[0x27ff & ~0x6c04], 8))
                            {
                                String string = compoundTag.getString(Messages.strings[0x33ff & 0x4bfb]);
                                if (!TextUtil.isEmpty(string))
                                {
                                    profile = new GameProfile(null, string);
                                }
                            }
                        }

                        ((SkullTileEntity) tileEntity).setProfile(profile);
                    }
                    else
                    {
                        ((SkullTileEntity) tileEntity).setSkullType(stack.getItemDamage());
                    }

                    ((SkullTileEntity) tileEntity).setRotation(facing.getOpposite().getHorizontalIndex() * 4);
                    // The boss check runs only after the type or profile and the rotation are
                    // stored, so it sees the final tile state.
                    Blocks.SKULL.spawnBoss(world, pos, (SkullTileEntity) tileEntity);
                }

                --stack.stackSize;
            }

            ItemStack = stack;
        }
        else
        {
            placed = false;
            ItemStack = stack;
        }

        return ItemStack;
    }
}

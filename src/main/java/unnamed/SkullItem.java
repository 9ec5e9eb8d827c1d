/*
 * One item covers five skull subtypes chosen by damage value, and modeNames gives the name suffix
 * for each. Placing puts blockSX on the clicked or the adjacent cell. It then gives the tile
 * entity either a skull type or, for damage 3, an owner profile built from the stack's tag, and
 * calls spawnBoss. updateNbt and getDisplayName also read owner data from the tag, as either a
 * string name or a profile compound.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class SkullItem extends Item
{
    /**
     * There are five entries, so damage values 0 to 4 are valid. getNameForStack and getSubItems
     * both depend on this length.
     */
    private static final String modeNames[] = { StringTable3.strings[0x43fd & 0x33fd], StringTable3.strings[0x1f2 & 0x465], StringTable3.strings[0xbff & ~0x6c01], MessageKeys.strings[0x46ea & 0x2ab], StringTable3.strings[0x13ff & 0x7ff] };

    /**
     * Replaces a stored owner name in the NBT data with a resolved profile compound.
     *  
     * @param nbt the NBT Data for the ItemStack
     */
    @Override
    public boolean updateNbt(CompoundTag nbt)
    {
        // If the string entry exists and is not empty, a profile with only a name and a null id is
        // completed by SkullTileEntity.fillProfile and written back as a compound. The method
        // returns true only in that case.
        super.updateNbt(nbt);

        if (nbt.hasType(StringTable3.strings[0x3fb & 0x13fb], 8) && nbt.getString(StringTable3.strings[~0x3404 & 0x23ff]).length() > 0)
        {
            GameProfile profile = new GameProfile(null, nbt.getString(StringTable3.strings[0x3fb & 0xbfb]));
            profile = SkullTileEntity.fillProfile(profile);
            nbt.put(StringTable3.strings[0xbfb & ~0x6c04], GameProfileSerializer.write(new CompoundTag(), profile));
            return true;
        }

        return false;
    }

    /**
     * Called when a Block is right-clicked with this Item
     */
    @Override
	public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float px, float py, float pz)
    {
        if (side == Direction.DOWN)
        {
            return false;
        }
        else
        {
            // A replaceable clicked block is replaced in place. Otherwise the clicked block must
            // be solid, and the skull goes in the neighbouring cell.
            if (!world.getBlockState(pos).getBlock().isReplaceable(world, pos))
            {
                if (!world.getBlockState(pos).getBlock().getMaterial().isSolidShape())
                {
                    return false;
                }

                pos = pos.offset(side);
            }

            if (!player.canPlaceItemAt(pos, side, stack))
            {
                return false;
            }
            else if (!Blocks.blockSX.canPlaceBlockAt(world, pos))
            {
                return false;
            }
            else
            {
                // On the client it only returns true. The block, the tile data and the stack count
                // change only on the server.
                if (!world.isRemote)
                {
                    world.setBlockStateWithFlags(pos, Blocks.blockSX.getDefaultState().withProperty(BossSpawnerBlock2.facing, side), 3);
                    // Rotation stays 0 for wall placement. On an UP face, yaw maps to 16 steps:
                    // yaw 100 gives 100*16/360 = 4.44, plus 0.5 = 4.94, floored to 4.
                    int i = 0;

                    if (side == Direction.UP)
                    {
                        i = MathHelper.floorDouble((double)(player.rotationYaw * 16.0F / 360.0F) + 0.5D) & 15;
                    }

                    TileEntity tileentity = world.getTileEntity(pos);

                    if (tileentity instanceof SkullTileEntity)
                    {
                        SkullTileEntity skullTile = (SkullTileEntity)tileentity;

                        // Damage 3 stores an owner profile instead of a skull type. A stored
                        // compound is tried first, then a non-empty name string that builds a
                        // profile with no id. With neither, the profile stays null.
                        if (stack.getItemDamage() == 3)
                        {
                            GameProfile profile = null;

                            if (stack.hasTagCompound())
                            {
                                CompoundTag nbttagcompound = stack.getTagCompound();

                                if (nbttagcompound.hasType(StringTable3.strings[0x3ff & 0xffb], 10))
                                {
                                    profile = GameProfileSerializer.read(nbttagcompound.getCompound(StringTable3.strings[0x5ffb & 0x23fb]));
                                }
                                else if (nbttagcompound.hasType(StringTable3.strings[0x13fb & 0x3ff], 8) && nbttagcompound.getString(StringTable3.strings[0x33fb & 0x4ffb]).length() > 0)
                                {
                                    profile = new GameProfile(null, nbttagcompound.getString(StringTable3.strings[0x33fb & ~0x3404]));
                                }
                            }

                            skullTile.setProfile(profile);
                        }
                        else
                        {
                            skullTile.setSkullType(stack.getItemDamage());
                        }

                        // Rotation and spawnBoss run only when the tile entity is a
                        // SkullTileEntity, but the item is used up either way.
                        skullTile.setRotation(i);
                        Blocks.blockSX.spawnBoss(world, pos, skullTile);
                    }

                    --stack.stackSize;
                }

                return true;
            }
        }
    }

    /**
     * Returns the unlocalized name of this item. This version accepts an ItemStack so different stacks can have
     * different names based on their damage or NBT.
     */
    @Override
	public String getNameForStack(ItemStack stack)
    {
        int i = stack.getItemDamage();

        // A damage value out of range uses the first name instead of throwing.
        if (i < 0 || i >= modeNames.length)
        {
            i = 0;
        }

        return super.getTranslationKey() + StringTableQ.strings[~0x19b2 & 0x188d] + modeNames[i];
    }

    @Override
	public int getTickDelay(int damage)
    {
        return damage;
    }

    public SkullItem()
    {
        setCreativeTab(Biome2.TYPE_I);
        // Damage marks the subtype, not wear, so no durability is set.
        setMaxDamage(0);
        setHasSubtypes(true);
    }

    /**
     * Returns the display name, using the stored owner name for damage value 3 when present.
     */
    @Override
	public String getDisplayName(ItemStack stack)
    {
        // Only damage 3 with a tag gets a custom name. A string owner entry is used first, then
        // the name inside a profile compound. Anything else falls back to the superclass.
        if (stack.getItemDamage() == 3 && stack.hasTagCompound())
        {
            if (stack.getTagCompound().hasType(StringTable3.strings[0x3bfb & ~0x7c00], 8))
            {
                return I18n.format(StringTable3.strings[~0x3c01 & 0x37fc], new Object[] {stack.getTagCompound().getString(StringTable3.strings[0x3fb & 0xbfb])});
            }

            if (stack.getTagCompound().hasType(StringTable3.strings[0x5bfb & 0x3ff], 10))
            {
                CompoundTag nbttagcompound = stack.getTagCompound().getCompound(StringTable3.strings[0x53fb & ~0x5400]);

                if (nbttagcompound.hasType(StringTableQ.strings[~0x4e40 & 0xdff], 8))
                {
                    return I18n.format(StringTable3.strings[~0x2c01 & 0x7fc], new Object[] {nbttagcompound.getString(StringTableQ.strings[0x2dbf & ~0x7e00])});
                }
            }
        }

        return super.getDisplayName(stack);
    }

    /**
     * Adds one stack for each skull type.
     */
    @Override
	public void getSubItems(Item item, Biome2 creativeTab, List<ItemStack> list)
    {
        // Adds one stack per modeNames entry, with damage values 0 to 4.
        for (int j = 0; j < modeNames.length; ++j)
        {
            list.add(new ItemStack(item, 1, j));
        }
    }
}

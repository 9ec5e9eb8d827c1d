/*
 * Item that places a block from its stack, tints its second render pass with a colour, and builds
 * its name, tooltip and creative-tab list from that colour and from NBT pattern data. getVariantOf
 * supplies the colour to getColor and getDisplayName: it prefers an int stored in a sub-tag and
 * falls back to the damage value. onItemUse places one of two blocks, chosen by the clicked face,
 * and then hands the stack to the new tile entity. getSubItems builds one stack per DyeColor, each
 * carrying both the colour's meta as damage and a sub-tag filled by
 * ContainerTileEntity.writeState.
 */
package unnamed;

import java.util.List;

public class BannerItem extends ItemHead
{
    public BannerItem()
    {
        super(Blocks.blockSG);
        this.maxStackSize = 16;
        this.setCreativeTab(Biome2.TYPE_I);
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
    }

    @Override
    public int getColor(ItemStack stack, int renderPass)
    {
        // Pass 0 returns 16777215 (0xFFFFFF, every RGB bit set), and every other pass uses the map
        // colour of the stack's DyeColor.
        if (renderPass == 0)
        {
            return 16777215;
        }
        else
        {
            DyeColor color = this.getVariantOf(stack);
            return color.getMapColor().rgb;
        }
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ)
    {
        boolean b;

        // Placement fails on a downward face, or when the clicked block's material is not a solid
        // shape; in both cases nothing changes and false is returned.
        if (facing == Direction.DOWN)
        {
            b = false;
        }
        else if (!world.getBlockState(pos).getBlock().getMaterial().isSolidShape())
        {
            b = false;
        }
        else
        {
            // From here on pos is the neighbouring cell on the clicked face, and every later check
            // and the placement use it.
            pos = pos.offset(facing);

            if (!player.canPlaceItemAt(pos, facing, stack))
            {
                b = false;
            }
            else if (!Blocks.blockSG.canPlaceBlockAt(world, pos))
            {
                b = false;
            }
            else if (world.isRemote)
            {
                // On the client the method reports success without touching the world or the
                // stack; only the server does the placement.
                b = true;
            }
            else
            {
                // On the top face the block's AGE comes from the player's yaw, split into 16 steps
                // of 22.5 degrees, rounded and masked to 0..15. For example, yaw 0 gives
                // 180*16/360 = 8, plus 0.5 is 8.5, floor 8; yaw 90 gives 12. Other faces place
                // blockTB facing the clicked direction.
                if (facing == Direction.UP)
                {
                    int i = MathHelper.floor((double) ((player.rotationYaw + 180.0F) * 16.0F / 360.0F) + 0.5D) & 15;
                    world.setBlockState(pos, Blocks.blockSG.getDefaultState().withProperty(AgeableCropBlock2.AGE, i), 3);
                }
                else
                {
                    world.setBlockState(pos, Blocks.blockTB.getDefaultState().withProperty(WallMountedBlock.FACING, facing), 3);
                }

                // The stack loses one item after the block is set and before the tile entity is
                // read, so initFrom sees the already reduced stack.
                --stack.stackSize;

                // Only a ContainerTileEntity is filled from the stack; any other tile entity is
                // left as placed.
                TileEntity tile = world.getTileEntity(pos);
                if (tile instanceof ContainerTileEntity)
                {
                    ((ContainerTileEntity) tile).initFrom(stack);
                }

                b = true;
            }
        }

        return b;
    }

    @Override
    public String getDisplayName(ItemStack stack)
    {
        // The name is a translation key made of a prefix, the colour name and a suffix, then
        // translated as a whole.
        String s = MessageKeys.strings[0x57e7 & ~0x5400];
        DyeColor itemColor = this.getVariantOf(stack);
        String s2 = s + itemColor.getName() + StringTable.strings[~0x7f42 & 0x41bd];
        return I18n.translateGlobal(s2);
    }

    private DyeColor getVariantOf(ItemStack ItemStack)
    {
        CompoundTag compoundTag = ItemStack.getSubTag(MessageKeys.strings[0x7359 & 0xb59], false);
        DyeColor currentColor;

        // The colour comes from an int in the sub-tag only when both the sub-tag and that key are
        // present; otherwise the damage value picks it.
        if (compoundTag != null && compoundTag.contains(MessageKeys.strings[0x23ea & ~0x7410]))
        {
            currentColor = DyeColor.fromMeta(compoundTag.getInt(MessageKeys.strings[~0x3c15 & 0x17fe]));
        }
        else
        {
            currentColor = DyeColor.fromMeta(ItemStack.getItemDamage());
        }

        return currentColor;
    }

    @Override
    public void addInformation(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced)
    {
        CompoundTag compoundTag = stack.getSubTag(MessageKeys.strings[0x37d & 0x435b], false);

        // Only stacks whose sub-tag holds the pattern list get tooltip lines; each entry is a
        // compound, and at most the first 6 entries are shown, one line each.
        if (compoundTag != null && compoundTag.contains(MessageKeys.strings[0x43ea & 0x2be9]))
        {
            ListTag tagList = compoundTag.getList(MessageKeys.strings[0x3ec & 0x17e8], 10);

            for (int i = 0; i < tagList.size() && i < 6; ++i)
            {
                CompoundTag patternTag = tagList.getCompound(i);
                DyeColor currentColor = DyeColor.fromMeta(patternTag.getInt(StringTable.strings[0x237 & ~0x35c8]));
                BannerPattern bannerPattern = BannerPattern.fromId(patternTag.getString(MessageKeys.strings[0x7f9 & 0x1beb]));

                // An id that BannerPattern.fromId does not recognise gives null, and that entry
                // adds no line.
                if (bannerPattern != null)
                {
                    String s = MessageKeys.strings[0x3f7 & ~0x4c18] +
                            bannerPattern.getTranslationKey() +
                            StringTable.strings[0x380d & 0x11f] +
                            currentColor.getName();
                    tooltip.add(I18n.translateGlobal(s));
                }
            }
        }
    }

    @Override
    public Biome2 getCreativeTab()
    {
        return Biome2.TYPE_I;
    }

    @Override
    public void getSubItems(Item itemIn, Biome2 tab, List<ItemStack> subItems)
    {
        DyeColor[] colors = DyeColor.values();

        // Each DyeColor yields one stack whose damage is the colour's meta and whose tag nests the
        // compound that writeState fills from that meta and a null third argument.
        for (DyeColor dyeColor : colors)
        {
            CompoundTag patternData = new CompoundTag();
            ContainerTileEntity.writeState(patternData, dyeColor.getMeta(), null);
            CompoundTag itemTag = new CompoundTag();
            itemTag.put(MessageKeys.strings[0x17d9 & 0x2379], patternData);

            ItemStack itemStack = new ItemStack(itemIn, 1, dyeColor.getMeta());
            itemStack.setTagCompound(itemTag);
            subItems.add(itemStack);
        }
    }
}

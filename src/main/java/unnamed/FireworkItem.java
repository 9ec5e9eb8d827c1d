/*
 * Firework rockets are launched by using the item on a block, and their tooltip shows a stored
 * byte value and then a description of each explosion. The tooltip reuses
 * FireworkChargeItem.addExplosionInfo for every compound in the rocket's explosion list. getFlight
 * reads an int from the stack's tag.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class FireworkItem extends Item {
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        // Spawning and consuming happen only on the server, at the exact hit point on the block,
        // and the client returns false.
        if (!world.isRemote) {
            world.spawnEntity(new FireworkRocketEntity(world, pos.getX() + hitX, pos.getY() + hitY, pos.getZ() + hitZ, stack));
            if (!player.abilities.isCreativeMode) {
                --stack.stackSize;
            }
            return true;
        }
        return false;
    }

    @Override
    public void addInformation(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
        if (stack.hasTagCompound()) {
            CompoundTag compound = stack.getTagCompound().getCompound(StringTable3.strings[0x4bb9 & 0x13fd]);
            if (compound == null) {
                return;
            }
            // The byte line is added only when hasType finds the key with type 99.
            if (compound.hasType(StringTable3.strings[0x13ba & 0x27bb], 99)) {
                tooltip.add(I18n.translateGlobal(StringTable3.strings[0x3bf & 0x3bbb]) + SharedStrings.strings[~0x51b2 & 0x415f] + compound.getByte(StringTable3.strings[~0x7445 & 0x67fa]));
            }
            // Each list entry is read as a compound and formatted into its own list of lines
            // before being merged into the tooltip.
            ListTag list = compound.getList(KeyStrings.strings[0x5f7b & 0x3b7], 10);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); ++i) {
                    CompoundTag compound2 = list.getCompound(i);
                    List<String> list1 = Lists.newArrayList();
                    FireworkChargeItem.addExplosionInfo(compound2, list1);
                    if (list1.size() <= 0) continue;
                    // Indent every line after the first one of each explosion
                    for (int k = 1; k < list1.size(); ++k) {
                        list1.set(k, SharedStrings.strings[0x216d & 0x16d] + list1.get(k));
                    }
                    tooltip.addAll(list1);
                }
            }
        }
    }

    /**
     * The flight value stored in the stack's tag, or 0 when the stack has no tag.
     */
    public static int getFlight(ItemStack stack) {
        return stack.hasTagCompound() ? stack.getTagCompound().getInt(StringTableQ.strings[0x2b3 & 0x2611]) : 0;
    }
}

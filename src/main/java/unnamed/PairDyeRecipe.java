/*
 * A crafting recipe for exactly two banners with the same getColorFromPlayer value, where one has
 * countItems above zero and the other has none. matches checks the grid, and getCraftingResult
 * outputs a one-item copy of the banner that has a count. getRemainingItems hands that same banner
 * back, so it is not used up.
 */
package unnamed;

class PairDyeRecipe
implements IRecipe {
    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return null;
    }

    @Override
    public boolean matches(Grid crafting, World world) {
        // itemstack holds the banner with countItems above zero and itemstack2 holds the one with
        // none, whatever order the slots come in.
        ItemStack itemstack = null;
        ItemStack itemstack2 = null;
        for (int i = 0; i < crafting.getSizeInventory(); ++i) {
            int l;
            ItemStack itemstack3 = crafting.getStackInSlot(i);
            if (itemstack3 == null) continue;
            if (itemstack3.getItem() != Items.banner) {
                return false;
            }
            // A third banner fails here as soon as both have been filled.
            if (itemstack != null && itemstack2 != null) {
                return false;
            }
            l = ContainerTileEntity.getColorFromPlayer(itemstack3);
            boolean flag = ContainerTileEntity.countItems(itemstack3) > 0;
            // Once a banner with a count is held, the next one must have none and the same color
            // value. Two banners that both have counts fail here.
            if (itemstack != null) {
                if (flag) {
                    return false;
                }
                if (l != ContainerTileEntity.getColorFromPlayer(itemstack)) {
                    return false;
                }
                itemstack2 = itemstack3;
                continue;
            }
            if (itemstack2 != null) {
                if (!flag) {
                    return false;
                }
                if (l != ContainerTileEntity.getColorFromPlayer(itemstack2)) {
                    return false;
                }
                itemstack = itemstack3;
                continue;
            }
            if (flag) {
                itemstack = itemstack3;
                continue;
            }
            itemstack2 = itemstack3;
        }
        // A single banner leaves one of the two null, so the match fails.
        return itemstack != null && itemstack2 != null;
    }

    @Override
    public ItemStack[] getRemainingItems(Grid inv) {
        ItemStack[] aitemstack = new ItemStack[inv.getSizeInventory()];
        for (int i = 0; i < aitemstack.length; ++i) {
            ItemStack itemstack = inv.getStackInSlot(i);
            if (itemstack == null) continue;
            // Items with a container item leave that container behind. A tagged stack with
            // countItems above zero is returned as a single copy, so the source banner stays in
            // the grid.
            if (itemstack.getItem().hasContainerItem()) {
                aitemstack[i] = new ItemStack(itemstack.getItem().getContainerItem());
                continue;
            }
            if (!itemstack.hasTagCompound() || ContainerTileEntity.countItems(itemstack) <= 0) continue;
            aitemstack[i] = itemstack.copy();
            aitemstack[i].stackSize = 1;
        }
        return aitemstack;
    }

    @Override
    public ItemStack getCraftingResult(Grid crafting) {
        // Returns a single copy of the first stack with countItems above zero, or null if there is
        // none. The item type is not checked again here.
        for (int i = 0; i < crafting.getSizeInventory(); ++i) {
            ItemStack itemstack = crafting.getStackInSlot(i);
            if (itemstack == null || ContainerTileEntity.countItems(itemstack) <= 0) continue;
            ItemStack itemstack2 = itemstack.copy();
            itemstack2.stackSize = 1;
            return itemstack2;
        }
        return null;
    }
}

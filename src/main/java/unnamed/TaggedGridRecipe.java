package unnamed;

/**
 * Zooms a filled map out: eight paper around a filled map whose scale is below 4. The result is
 * the same map marked so that MapItem.onCreated gives it a new id one scale step higher.
 */
public class TaggedGridRecipe extends ShapedRecipe {
    public TaggedGridRecipe() {
        super(3, 3, new ItemStack[]{new ItemStack(Items.paper), new ItemStack(Items.paper), new ItemStack(Items.paper), new ItemStack(Items.paper), new ItemStack(Items.filledMap, 0, 32767), new ItemStack(Items.paper), new ItemStack(Items.paper), new ItemStack(Items.paper), new ItemStack(Items.paper)}, new ItemStack(Items.map, 0, 0));
    }

    @Override
    public boolean matches(Grid grid, World world) {
        if (!super.matches(grid, world)) {
            return false;
        } else {
            ItemStack map = findMap(grid);

            if (map == null) {
                return false;
            } else {
                MapDataState data = Items.filledMap.getMapData(map, world);
                return data != null && data.scale < 4;
            }
        }
    }

    @Override
    public ItemStack getCraftingResult(Grid grid) {
        ItemStack map = findMap(grid);

        if (map == null) {
            return null;
        } else {
            ItemStack result = map.copy();
            result.stackSize = 1;

            if (result.getTagCompound() == null) {
                result.setTagCompound(new CompoundTag());
            }

            result.getTagCompound().putBoolean(ShaderStringTable.strings[~0x7d99 & 0x62e2], true);
            return result;
        }
    }

    private static ItemStack findMap(Grid grid) {
        for (int i = 0; i < grid.getSizeInventory(); ++i) {
            ItemStack stack = grid.getStackInSlot(i);

            if (stack != null && stack.getItem() == Items.filledMap) {
                return stack;
            }
        }

        return null;
    }
}

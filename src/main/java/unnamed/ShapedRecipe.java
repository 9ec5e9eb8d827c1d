package unnamed;

/**
 * A recipe whose ingredients must lie in a fixed shape, anywhere in the grid and either way round.
 * An ingredient with damage 32767 matches any damage of its item.
 */
public class ShapedRecipe implements IRecipe {
    private final int recipeWidth;
    private final int recipeHeight;
    private final ItemStack[] recipeItems;
    private final ItemStack recipeOutput;

    public ShapedRecipe(int width, int height, ItemStack[] items, ItemStack output) {
        this.recipeWidth = width;
        this.recipeHeight = height;
        this.recipeItems = items;
        this.recipeOutput = output;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return this.recipeOutput;
    }

    @Override
    public ItemStack[] getRemainingItems(Grid grid) {
        ItemStack[] remaining = new ItemStack[grid.getSizeInventory()];

        for (int i = 0; i < remaining.length; ++i) {
            ItemStack slot = grid.getStackInSlot(i);
            if (slot != null && slot.getItem().hasContainerItem()) {
                remaining[i] = new ItemStack(slot.getItem().getContainerItem());
            }
        }

        return remaining;
    }

    @Override
    public boolean matches(Grid grid, World world) {
        for (int x = 0; x <= 3 - this.recipeWidth; ++x) {
            for (int y = 0; y <= 3 - this.recipeHeight; ++y) {
                if (this.checkMatch(grid, x, y, true) || this.checkMatch(grid, x, y, false)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Tests the shape placed with its top left corner at (offsetX, offsetY); every cell outside
     * the shape must be empty.
     */
    private boolean checkMatch(Grid grid, int offsetX, int offsetY, boolean mirrored) {
        for (int x = 0; x < 3; ++x) {
            for (int y = 0; y < 3; ++y) {
                int shapeX = x - offsetX;
                int shapeY = y - offsetY;
                ItemStack wanted = null;

                if (shapeX >= 0 && shapeY >= 0 && shapeX < this.recipeWidth && shapeY < this.recipeHeight) {
                    if (mirrored) {
                        wanted = this.recipeItems[this.recipeWidth - shapeX - 1 + shapeY * this.recipeWidth];
                    } else {
                        wanted = this.recipeItems[shapeX + shapeY * this.recipeWidth];
                    }
                }

                ItemStack present = grid.getStackAt(x, y);

                if (present != null || wanted != null) {
                    if (present == null || wanted == null) {
                        return false;
                    }

                    if (wanted.getItem() != present.getItem()) {
                        return false;
                    }

                    if (wanted.getItemDamage() != 32767 && wanted.getItemDamage() != present.getItemDamage()) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public ItemStack getCraftingResult(Grid grid) {
        return this.getRecipeOutput().copy();
    }

    @Override
    public int getPriority() {
        return this.recipeWidth * this.recipeHeight;
    }
}

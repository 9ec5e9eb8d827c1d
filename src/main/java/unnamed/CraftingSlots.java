/*
 * A three-slot trading inventory. Slots 0 and 1 hold the offered items, and slot 2 shows the
 * result of the merchant's matching recipe. A change to an input slot, a markDirty call or a new
 * recipe index reruns updateRecipe. That method looks up the recipe for the player, keeps it as
 * the pending recipe read through getRecipe, and fills or clears slot 2. It then reports slot 2 to
 * the merchant. Only the merchant's current customer may use it.
 */
package unnamed;

public class CraftingSlots implements IInventory {
    /**
     * The recipe last matched by updateRecipe, or null when there is no match.
     */
    private MerchantRecipe pendingRecipe;
    private final EntityPlayer player;
    private final Merchant world;
    /**
     * Passed to the recipe lookup, and changed only through setRecipeIndex.
     */
    private int recipeIndex;
    private final ItemStack[] stacks = new ItemStack[3];

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public int getField(int id) {
        return 0;
    }

    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        // The stack is stored first and then trimmed in place, so a stack of 70 is cut to 64.
        this.stacks[index] = stack;
        if(stack != null && stack.stackSize > this.getInventoryStackLimit()) {
            stack.stackSize = this.getInventoryStackLimit();
        }

        // Only writes to input slots trigger a refresh. Writes to slot 2, including those made by
        // updateRecipe itself, do not, which keeps updateRecipe from calling itself without end.
        if(this.isInputSlot(index)) {
            this.updateRecipe();
        }

    }

    @Override
    public int getSizeInventory() {
        return this.stacks.length;
    }

    public CraftingSlots(EntityPlayer player, Merchant holder) {
        this.player = player;
        this.world = holder;
    }

    @Override
    public void setField(int id, int value) {
    }

    @Override
    public ItemStack removeStackFromSlot(int index) {
        if(this.stacks[index] != null) {
            ItemStack stack = this.stacks[index];
            this.stacks[index] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.world.getCustomer() == player;
    }

    public void updateRecipe() {
        this.pendingRecipe = null;
        ItemStack first = this.stacks[0];
        ItemStack second = this.stacks[1];
        // If only the second slot is filled, its stack is used as the first item, so a single
        // offer works in either slot.
        if(first == null) {
            first = second;
            second = null;
        }

        if(first == null) {
            this.setInventorySlotContents(2, null);
        } else {
            RecipeList recipes = this.world.getRecipes(this.player);
            // With no recipe list, slot 2 keeps its current contents while the pending recipe
            // stays null.
            if(recipes != null) {
                MerchantRecipe recipe = recipes.getMatchingRecipe(first, second, this.recipeIndex);
                // A sold-out recipe is treated the same as no match.
                if(recipe != null && !recipe.isSoldOut()) {
                    this.pendingRecipe = recipe;
                    this.setInventorySlotContents(2, recipe.getSellingItem().copy());
                } else if(second != null) {
                    recipe = recipes.getMatchingRecipe(second, first, this.recipeIndex);
                    if(recipe != null && !recipe.isSoldOut()) {
                        this.pendingRecipe = recipe;
                        this.setInventorySlotContents(2, recipe.getSellingItem().copy());
                    } else {
                        this.setInventorySlotContents(2, null);
                    }
                } else {
                    this.setInventorySlotContents(2, null);
                }
            }
        }

        // This runs on every refresh, including when slot 2 ends up empty.
        this.world.verifySellingItem(this.getStackInSlot(2));
    }

    @Override
    public ItemStack decrStackSize(int index, int count) {
        if(this.stacks[index] != null) {
            // Slot 2 is always handed out whole, whatever the count, and the recipe is not
            // refreshed.
            if(index == 2) {
                ItemStack stack = this.stacks[index];
                this.stacks[index] = null;
                return stack;
            }

            // Example: asking for 5 from a stack of 3 removes the whole stack, while asking for 2
            // from 10 splits off 2 and leaves 8.
            if(this.stacks[index].stackSize <= count) {
                ItemStack stack = this.stacks[index];
                this.stacks[index] = null;
                if(this.isInputSlot(index)) {
                    this.updateRecipe();
                }

                return stack;
            }

            ItemStack stack = this.stacks[index].split(count);
            // Clears the slot if the split left an empty stack.
            if(this.stacks[index].stackSize == 0) {
                this.stacks[index] = null;
            }

            if(this.isInputSlot(index)) {
                this.updateRecipe();
            }

            return stack;
        }

        return null;
    }

    @Override
    public void markDirty() {
        this.updateRecipe();
    }

    public MerchantRecipe getRecipe() {
        return this.pendingRecipe;
    }

    /**
     * Changing the index re-matches at once, so slot 2 reflects the newly chosen recipe.
     */
    public void setRecipeIndex(int index) {
        this.recipeIndex = index;
        this.updateRecipe();
    }

    @Override
    public void openInventory(EntityPlayer player) {
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public ItemStack getStackInSlot(int index) {
        return this.stacks[index];
    }

    @Override
    public void clear() {
        for(int index = 0; index < this.stacks.length; ++index) {
            this.stacks[index] = null;
        }

    }

    private boolean isInputSlot(int index) {
        return index == 0 || index == 1;
    }

    @Override
    public String getName() {
        return StringTableU.strings[0x239b & 0x5bca];
    }

    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack) {
        return true;
    }

    @Override
    public void closeInventory(EntityPlayer player) {
    }

    @Override
    public TextComponent getDisplayName() {
        return this.hasCustomName()?new ItemMinecartNamed(this.getName()):new ChatMessage(this.getName());
    }
}

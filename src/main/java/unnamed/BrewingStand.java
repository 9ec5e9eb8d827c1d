/*
 * Runs a four-slot brewing stand: slots 0 to 2 hold bottles and slot 3 holds the ingredient. Each
 * refresh tick either counts brewTime down from 400 or starts a brew when canBrew passes. When the
 * count reaches 0, brew rewrites the potion damage values through applyIngredient and uses up the
 * ingredient. The brew is cancelled if it stops being possible or the ingredient item changes. On
 * the server, bottle presence is mirrored into the block state's bottle properties whenever it
 * changes. Automated access uses slot 3 from the top face and the bottle slots from every other
 * face.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class BrewingStand extends LootableTileEntity implements ISidedInventory, Refreshable {
   /**
    * Slot offered to the top face.
    */
   private static final int[] INPUT_SLOTS = new int[]{3};
   /**
    * Slots offered to every face except the top.
    */
   private static final int[] BOTTLE_SLOTS = new int[]{0, 1, 2};
   private ItemStack[] slots;
   /**
    * Ticks left in the current brew; 0 means idle.
    */
   private int brewTime;
   /**
    * Bottle presence last written to the block state. It starts null, and Arrays.equals against
    * null is false, so the first server refresh always writes the state.
    */
   private boolean[] lastBottleState;
   /**
    * Ingredient item the brew started with; if slot 3 changes to another item, the brew is
    * cancelled.
    */
   private Item brewingItem;
   private String customName;

    public BrewingStand() {
        this.slots = new ItemStack[4];
    }

    @Override
    public String getName() {
        return this.hasCustomName()?this.customName:AuxStringTable.strings[348];
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public int getSizeInventory() {
        return this.slots.length;
    }

    @Override
    public Container createContainer(PlayerInventory playerInventory, EntityPlayer player) {
        return new BrewingStandContainer(playerInventory, this);
    }

    @Override
    public int getFieldCount() {
        return 1;
    }

    @Override
    public void setField(int id, int value) {
        switch(id) {
        case 0:
            this.brewTime = value;
        default:
        }
    }

    @Override
    public int getField(int id) {
        switch(id) {
        case 0:
            return this.brewTime;
        default:
            return 0;
        }
    }

    @Override
    public String getGuiId() {
        return ExtraStringTable.strings[867];
    }

    @Override
    public void refresh() {
        if(this.brewTime > 0) {
            --this.brewTime;
            // Reaching zero completes the brew and marks the tile as changed.
            if(this.brewTime == 0) {
                this.brew();
                this.markDirty();
            } else if(!this.canBrew()) {
                this.brewTime = 0;
                this.markDirty();
            } else if(this.brewingItem != this.slots[3].getItem()) {
                this.brewTime = 0;
                this.markDirty();
            }
        } else if(this.canBrew()) {
            // A new brew takes 400 refresh ticks and remembers which ingredient started it.
            this.brewTime = 400;
            this.brewingItem = this.slots[3].getItem();
        }

        if(!this.world.isRemote) {
            boolean[] bottles = this.getBottleState();
            if(!Arrays.equals(bottles, this.lastBottleState)) {
                this.lastBottleState = bottles;
                BlockState2 state = this.world.getBlockState(this.getPosition());
                // Returning here skips only the block state update, because nothing else follows
                // in refresh.
                if(!(state.getBlock() instanceof BrewingStandBlock)) {
                    return;
                }

                for(int i = 0; i < BrewingStandBlock.BOTTLE_PROPERTIES.length; ++i) {
                    // Property i matches bottle slot i; bottles has three entries, so this relies
                    // on BOTTLE_PROPERTIES having no more than three.
                    state = state.withProperty(BrewingStandBlock.BOTTLE_PROPERTIES[i], bottles[i]);
                }

                this.world.setBlockState(this.position, state, 2);
            }
        }

    }

    public boolean[] getBottleState() {
        boolean[] bottles = new boolean[3];

        for(int i = 0; i < 3; ++i) {
            if(this.slots[i] != null) {
                bottles[i] = true;
            }
        }

        return bottles;
    }

    private boolean canBrew() {
        // Needs a non-empty ingredient that counts as a brewing ingredient, plus at least one
        // potion that it would change.
        if(this.slots[3] != null && this.slots[3].stackSize > 0) {
            ItemStack ingredient = this.slots[3];
            if(!ingredient.getItem().isBrewingIngredient(ingredient)) {
                return false;
            } else {
                boolean found = false;

                for(int i = 0; i < 3; ++i) {
                    if(this.slots[i] != null && this.slots[i].getItem() == Items.potion) {
                        int damage = this.slots[i].getItemDamage();
                        int newDamage = this.applyIngredient(damage, ingredient);
                        // A potion the ingredient turns into a splash one qualifies even if its
                        // effects are unchanged.
                        if(!PotionItem2.isSplash(damage) && PotionItem2.isSplash(newDamage)) {
                            return true;
                        }

                        List effects = Items.potion.getEffectsCached(damage);
                        List newEffects = Items.potion.getEffectsCached(newDamage);
                        // True when the damage changes and either the old effect list is null or
                        // the new list is non-null and not equal to it; unless damage is 0 or
                        // less, the two cached lists must also be different objects.
                        if((damage <= 0 || effects != newEffects) && (effects == null || !effects.equals(newEffects) && newEffects != null) && damage != newDamage) {
                            return true;
                        }
                    }
                }

                // Reached only when no bottle qualified, so the result is false.
                return found;
            }
        } else {
            return false;
        }
    }

    private void brew() {
        // Rechecks because slot contents may have changed since the countdown started.
        if(this.canBrew()) {
            ItemStack ingredient = this.slots[3];

            for(int i = 0; i < 3; ++i) {
                if(this.slots[i] != null && this.slots[i].getItem() == Items.potion) {
                    int damage = this.slots[i].getItemDamage();
                    int newDamage = this.applyIngredient(damage, ingredient);
                    List effects = Items.potion.getEffectsCached(damage);
                    List newEffects = Items.potion.getEffectsCached(newDamage);
                    // Same effect test as canBrew; a change that only turns a potion into a splash
                    // potion is handled by the else branch.
                    if((damage <= 0 || effects != newEffects) && (effects == null || !effects.equals(newEffects) && newEffects != null)) {
                        if(damage != newDamage) {
                            this.slots[i].setItemDamage(newDamage);
                        }
                    } else if(!PotionItem2.isSplash(damage) && PotionItem2.isSplash(newDamage)) {
                        this.slots[i].setItemDamage(newDamage);
                    }
                }
            }

            // Ingredients with a container item are replaced by a new stack of that container;
            // other ingredients lose one item, and an empty stack clears the slot.
            if(ingredient.getItem().hasContainerItem()) {
                this.slots[3] = new ItemStack(ingredient.getItem().getContainerItem());
            } else {
                --this.slots[3].stackSize;
                if(this.slots[3].stackSize <= 0) {
                    this.slots[3] = null;
                }
            }
        }

    }

    private int applyIngredient(int output, ItemStack input) {
        // With a null or non-ingredient input the damage value comes back unchanged; otherwise the
        // ingredient's brewing effect is applied to it by EnchantmentCalc.applyPattern.
        return input == null?output:(input.getItem().isBrewingIngredient(input)?EnchantmentCalc.applyPattern(output, input.getItem().getBrewingEffect(input)):output);
    }

    @Override
    public void readPosition(CompoundTag par1NBTTagCompound) {
        super.readPosition(par1NBTTagCompound);
        ListTag list = par1NBTTagCompound.getList(StringTable.strings[479], 10);
        // A fresh array means any slot missing from the tag loads as empty.
        this.slots = new ItemStack[this.getSizeInventory()];

        for(int i = 0; i < list.size(); ++i) {
            CompoundTag slotTag = list.getCompound(i);
            // The slot byte is read signed, and indexes outside 0 to 3 are ignored.
            byte slot = slotTag.getByte(StringTable.strings[481]);
            if(slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = ItemStack.loadFromNbt(slotTag);
            }
        }

        // Stored as a short, matching the cast in writeNbt.
        this.brewTime = par1NBTTagCompound.getShort(AuxStringTable.strings[349]);
        // The custom name is read only when it is stored with NBT tag type 8, a string.
        if(par1NBTTagCompound.hasType(StringTable.strings[480], 8)) {
            this.customName = par1NBTTagCompound.getString(StringTable.strings[480]);
        }

    }

    @Override
    public void writeNbt(CompoundTag par1NBTTagCompound) {
        super.writeNbt(par1NBTTagCompound);
        par1NBTTagCompound.putShort(AuxStringTable.strings[349], (short)this.brewTime);
        ListTag list = new ListTag();

        for(int i = 0; i < this.slots.length; ++i) {
            if(this.slots[i] != null) {
                CompoundTag slotTag = new CompoundTag();
                slotTag.putByte(StringTable.strings[481], (byte)i);
                this.slots[i].writeToNbt(slotTag);
                list.add(slotTag);
            }
        }

        par1NBTTagCompound.put(StringTable.strings[479], list);
        if(this.hasCustomName()) {
            par1NBTTagCompound.putString(StringTable.strings[480], this.customName);
        }

    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return slot >= 0 && slot < this.slots.length?this.slots[slot]:null;
    }

    @Override
    public ItemStack decrStackSize(int slot, int amount) {
        // The requested amount is ignored: the whole slot is removed and returned.
        if(slot >= 0 && slot < this.slots.length) {
            ItemStack stack = this.slots[slot];
            this.slots[slot] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public ItemStack removeStackFromSlot(int index) {
        if(index >= 0 && index < this.slots.length) {
            ItemStack stack = this.slots[index];
            this.slots[index] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        if(slot >= 0 && slot < this.slots.length) {
            this.slots[slot] = stack;
        }

    }

    @Override
    public boolean isItemValidForSlot(int slot, ItemStack stack) {
        // Slot 3 accepts brewing ingredients; every other slot accepts potions or glass bottles.
        return slot == 3?stack.getItem().isBrewingIngredient(stack):stack.getItem() == Items.potion || stack.getItem() == Items.glassBottle;
    }

    @Override
    public int[] getSlotsForFace(Direction d) {
        return d == Direction.UP?INPUT_SLOTS:BOTTLE_SLOTS;
    }

    @Override
    public boolean canInsertItem(int index, ItemStack itemStackIn, Direction direction) {
        return this.isItemValidForSlot(index, itemStackIn);
    }

    @Override
    public boolean canExtractItem(int index, ItemStack stack, Direction direction) {
        // Any slot may be extracted from any face.
        return true;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        // The player must be within 8 blocks of the block centre, and this tile must still be the
        // one at its position.
        return this.world.getTileEntity(this.position) != this?false:player.getDistanceSqToPoint((double)this.position.getX() + 0.5D, (double)this.position.getY() + 0.5D, (double)this.position.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void closeInventory(EntityPlayer player) {}

    @Override
    public void openInventory(EntityPlayer player) {}

    @Override
    public void clear() {
        for(int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = null;
        }

    }
}

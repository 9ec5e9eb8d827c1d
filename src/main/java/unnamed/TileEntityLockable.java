/*
 * Provides a nine-slot inventory with no slot restrictions and a stack limit of 64. Its container
 * is a DispenserContainer. Changes made through setInventorySlotContents and decrStackSize call
 * updateWorld, while clear and removeStackFromSlot do not. Slots are stored in NBT as a list of
 * item entries, each tagged with its slot byte. An optional custom name is stored alongside them.
 */
package unnamed;

import java.util.Random;

public class TileEntityLockable extends LootableTileEntity implements IInventory {
    private ItemStack[] slots = new ItemStack[9];
    private static final Random random = new Random();
    protected String customName;

    public TileEntityLockable() {
    }

    @Override
    public boolean isItemValidForSlot(int i, ItemStack itemstack) {
        return true;
    }

    @Override
    public int getSizeInventory() {
        return 9;
    }

    @Override
    public void closeInventory(EntityPlayer entityplayer) {
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public ItemStack getStackInSlot(int i) {
        return this.slots[i];
    }

    /**
     * Places the whole stack in the first slot that is null or holds a null item, and returns that
     * index. No merging with matching stacks is done, and -1 means every slot is in use.
     */
    public int addItem(ItemStack itemstack) {
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] == null || this.slots[i].getItem() == null) {
                setInventorySlotContents(i, itemstack);
                return i;
            }
        }
        return -1;
    }

    @Override
    public ItemStack removeStackFromSlot(int i) {
        if (this.slots[i] != null) {
            ItemStack itemstack = this.slots[i];
            this.slots[i] = null;
            return itemstack;
        }
        return null;
    }

    @Override
    public void setField(int id,
                         int value) {
    }

    @Override
    public int getField(int id) {
        return 0;
    }

    @Override
    public ItemStack decrStackSize(int i, int j) {
        if (this.slots[i] != null) {
            // Taking at least the whole stack removes it. Otherwise j items are split off, so a
            // stack of 10 with j = 3 returns 3 and leaves 7.
            if (this.slots[i].stackSize <= j) {
                ItemStack itemstack = this.slots[i];
                this.slots[i] = null;
                updateWorld();
                return itemstack;
            } else {
                ItemStack itemstack1 = this.slots[i].split(j);
                if (this.slots[i].stackSize == 0) {
                    this.slots[i] = null;
                }
                updateWorld();
                return itemstack1;
            }
        }
        return null;
    }

    // Picks one of the occupied slots uniformly at random, or -1 if all are empty
    public int randomOccupiedSlot() {
        int randomSlot = -1;
        int nth = 1;
        for (int i = 0; i < this.slots.length; i++) {
            // The k-th occupied slot replaces the pick with chance 1/k, which leaves each of n
            // occupied slots chosen with chance 1/n. For example, with 3 occupied slots the first
            // survives with 1 × 1/2 × 2/3 = 1/3.
            if (this.slots[i] != null && random.nextInt(nth++) == 0)
                randomSlot = i;
        }
        return randomSlot;
    }

    @Override
    public String getGuiId() {
        return MessageKeys.strings[~0x348C & 0x23F7];
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public Container createContainer(PlayerInventory inventory, EntityPlayer player) {
        return new DispenserContainer(inventory, this);
    }


    @Override
    public void clear() {
        for (int i = 0; i < this.slots.length; i++) {
            this.slots[i] = null;
        }
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer entityplayer) {
        // Requires this instance to still occupy its position and the player to be within 8
        // blocks, since 64 is 8 squared.
        return this.world.getTileEntity(this.position) == this && entityplayer.getDistanceSq((double) this.position.getX() + 0.5D, (double) this.position.getY() + 0.5D, (double) this.position.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void openInventory(EntityPlayer entityplayer) {
    }

    @Override
    public void setInventorySlotContents(int i, ItemStack itemstack) {
        this.slots[i] = itemstack;
        // An oversized stack is trimmed in place to 64, which alters the caller's object.
        if (itemstack != null && itemstack.stackSize > this.getInventoryStackLimit()) {
            itemstack.stackSize = this.getInventoryStackLimit();
        }
        updateWorld();
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void readPosition(CompoundTag nbttagcompound) {
        super.readPosition(nbttagcompound);
        ListTag nbttaglist = nbttagcompound.getList(StringTableQ.strings[~0x3E20 & 0x29DF],
                10);
        // The array is rebuilt, so slots missing from the tag load as empty.
        this.slots = new ItemStack[getSizeInventory()];

        for (int i = 0; i < nbttaglist.size(); i++) {
            CompoundTag nbttagcompound1 = nbttaglist.getCompound(i);
            // & 0xFF reads the byte as 0..255, so only the upper bound of 9 filters entries.
            int j = nbttagcompound1.getByte(
                    StringTableQ.strings[0x21E3 & 0x7E9]) & 0xFF;
            if (j >= 0 && j < this.slots.length) {
                this.slots[j] = ItemStack.loadFromNbt(nbttagcompound1);
            }
        }
        if (nbttagcompound.hasType(
                StringTableQ.strings[~0x720E & 0x41E2], 8)) {
            this.customName = nbttagcompound.getString(
                    StringTableQ.strings[0x21E8 & 0x41E2]);
        }
    }

    @Override
    public void writeNbt(CompoundTag nbttagcompound) {
        super.writeNbt(nbttagcompound);
        ListTag nbttaglist = new ListTag();
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] != null) {
                CompoundTag nbttagcompound1 = new CompoundTag();
                nbttagcompound1.putByte(
                        StringTableQ.strings[0x1BE1 & ~0x1E16],
                        (byte) i);
                this.slots[i].writeToNbt(nbttagcompound1);
                nbttaglist.add(nbttagcompound1);
            }
        }
        nbttagcompound.put(StringTableQ.strings[0x7FF & ~0x6E20],
                nbttaglist);
        if (hasCustomName()) {
            nbttagcompound.putString(
                    StringTableQ.strings[0x2DF5 & ~0x7E15], this.customName);
        }
    }

    @Override
    public boolean hasCustomName() {
        // Only null counts as unnamed, so an empty string is saved and returned by getName.
        return this.customName != null;
    }

    @Override
    public String getName() {
        return hasCustomName() ? this.customName : MessageKeys.strings[~0x2409 & 0x373];
    }
}

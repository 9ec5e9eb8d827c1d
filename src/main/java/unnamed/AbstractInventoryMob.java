/*
 * Backs a minecart-style entity with a slot array whose size subclasses set through getHeight, and
 * implements the inventory calls directly on that array. Saving writes one compound tag per
 * occupied slot, holding its index as a byte, and loading rebuilds the array at getHeight size
 * before refilling the slots. On death the contents spill only while the registered flag is set.
 * Breaking the cart also spills them when a game rule named in a string table is on. Interacting
 * on the server hands this entity to the player as a lootable inventory.
 */
package unnamed;

public abstract class AbstractInventoryMob extends Minecart implements LootableInventory {
   /**
    * Starts with 36 slots. readEntityFromNBT replaces it with an array of getHeight slots, so
    * until a load its length need not match getSizeInventory.
    */
   private ItemStack[] inventory = new ItemStack[36];
   /**
    * Set true by both constructors and cleared by changeDimension. setDead reads it to decide
    * whether the contents are dropped.
    */
   private boolean registered;

   @Override
   public void closeInventory(EntityPlayer player) {
   }

   public abstract int getHeight();

   public int getSizeInventory() {
      return this.getHeight();
   }

   @Override
   protected void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      // The 10 asks for a list whose entries are compound tags.
      ListTag taglist = tag.getList(StringTableQ.strings[0x51df & 0x1df], 10);
      // Reallocating drops whatever the slots held before, so any slot that has no saved entry
      // comes back null.
      this.inventory = new ItemStack[this.getHeight()];

      for (int i = 0; i < taglist.size(); ++i) {
         CompoundTag nbttagcompound = taglist.getCompound(i);
         // Masking with 255 reads the signed byte as 0–255. For example, a stored -1 becomes slot
         // 255, which the bounds check then skips for a 27-slot array.
         int j = nbttagcompound.getByte(StringTableQ.strings[0x23e1 & ~0x7e08]) & 255;
         if (j >= 0 && j < this.inventory.length) {
            this.inventory[j] = ItemStack.loadFromNbt(nbttagcompound);
         }
      }

   }

   @Override
   public void setLootTable(LootTable orientation) {
   }

   public AbstractInventoryMob(World world) {
      super(world);
      this.registered = true;
   }

   @Override
   public void clear() {
      // Nulls each slot but keeps the array and its length.
      for (int i = 0; i < this.inventory.length; ++i) {
         this.inventory[i] = null;
      }

   }

   @Override
   public ItemStack getStackInSlot(int index) {
      // No bounds check, so an index outside 0..length-1 throws ArrayIndexOutOfBoundsException.
      return this.inventory[index];
   }

   @Override
   protected void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      ListTag taglist = new ListTag();

      for (int i = 0; i < this.inventory.length; ++i) {
         // Empty slots write nothing. The (byte) cast round-trips through the &255 mask on load
         // for indexes up to 255.
         if (this.inventory[i] != null) {
            CompoundTag nbttagcompound = new CompoundTag();
            nbttagcompound.putByte(StringTableQ.strings[~0x281e & 0x1e3], (byte) i);
            this.inventory[i].writeToNbt(nbttagcompound);
            taglist.add(nbttagcompound);
         }
      }

      tag.put(StringTableQ.strings[0x17df & ~0x3e20], taglist);
   }

   @Override
   public boolean isUsableByPlayer(EntityPlayer player) {
      // 64 is 8 squared, so the player must be within 8 blocks of a live cart.
      return !this.isDead && player.getDistanceSqToEntity(this) <= 64.0;
   }

   @Override
   protected void applySlowdown() {
      // Speed kept per call is 0.98 plus 0.001 for each step the comparator signal sits below 15.
      // A signal of 0 keeps 0.995 and a signal of 15 keeps 0.98, so a fuller cart loses speed
      // faster.
      float f = 0.98F + (float)(15 - Container.calcComparatorSignal(this)) * 0.001F;
      this.motionX *= (double)f;
      // Vertical motion is zeroed on every call.
      this.motionY *= 0.0;
      this.motionZ *= (double)f;
   }

   @Override
   public boolean hasLoot() {
      return false;
   }

   @Override
   public boolean isItemValidForSlot(int index, ItemStack stack) {
      return true;
   }

   @Override
   public void dropCartItem(ActionType source) {
      super.dropCartItem(source);
      if (this.world.getGameRules().getBoolean(StringTableQ.strings[0x11e5 & 0x4ed])) {
         // Contents spill in addition to whatever super.dropCartItem drops.
         ItemDropper.spawnContents(this.world, this, this);
      }

   }

   public AbstractInventoryMob(World world, double x, double y, double z) {
      super(world, x, y, z);
      this.registered = true;
   }

   @Override
   public void setInventorySlotContents(int index, ItemStack stack) {
      // The stack object is stored before the clamp, so the clamp still changes the stored stack.
      // A count of 70 becomes 64.
      this.inventory[index] = stack;
      if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
         stack.stackSize = this.getInventoryStackLimit();
      }

   }

   @Override
   public void setDead() {
      // Contents spill only while registered. A dimension change clears the flag before
      // super.changeDimension, so the retired cart keeps its items.
      if (this.registered) {
         ItemDropper.spawnContents(this.world, this, this);
      }

      super.setDead();
   }

   @Override
   public void markDirty() {
   }

   @Override
   public ItemStack removeStackFromSlot(int index) {
      // Hands back the stack object and empties the slot. Returns null when the slot is already
      // empty.
      if (this.inventory[index] != null) {
         ItemStack itemstack = this.inventory[index];
         this.inventory[index] = null;
         return itemstack;
      } else {
         return null;
      }
   }

   @Override
   public int getField(int id) {
      return 0;
   }

   @Override
   public void openInventory(EntityPlayer player) {
   }

   @Override
   public LootTable getLootTable() {
      return LootTable.EMPTY;
   }

   @Override
   public void changeDimension(int x) {
      this.registered = false;
      super.changeDimension(x);
   }

   @Override
   public void setField(int id, int value) {
   }

   @Override
   public boolean processInteract(EntityPlayer player) {
      if (!this.world.isRemote) {
         // Runs only on the server. The client still returns true, so the interaction counts as
         // handled on both sides.
         player.onFishHooked((LootableInventory) this);
      }

      return true;
   }

   @Override
   public int getFieldCount() {
      return 0;
   }

   @Override
   public ItemStack decrStackSize(int index, int count) {
      if (this.inventory[index] != null) {
         ItemStack itemstack;
         // Asking for at least the whole stack hands over the stack object itself and empties the
         // slot.
         if (this.inventory[index].stackSize <= count) {
            itemstack = this.inventory[index];
            this.inventory[index] = null;
            return itemstack;
         } else {
            // split takes count items off the slot, so 10 items with count 3 returns 3 and leaves
            // 7.
            itemstack = this.inventory[index].split(count);
            // A slot left with zero items is emptied rather than kept as an empty stack.
            if (this.inventory[index].stackSize == 0) {
               this.inventory[index] = null;
            }

            return itemstack;
         }
      } else {
         return null;
      }
   }

   @Override
   public int getInventoryStackLimit() {
      return 64;
   }

   @Override
   public String getName() {
      // A custom name wins. Otherwise a fixed name is taken from a string table.
      return this.hasCustomName() ? this.getCustomName() : NameStrings.strings[0x637f & 0xfb7];
   }
}

/*
 * Models a player inventory of 36 main slots, 4 extra slots and a separately held carried stack,
 * with one flat index where positions past the main array fall into the extra array. Main slots
 * 0–8 form a hotbar chosen by selectedSlot, which selectItem and scrollSelection move and
 * getSelectedItem, canUse and getDigSpeed read. insertStack places stacks by repeatedly calling
 * mergeStackInto, which tries a matching partial stack from findMergeSlot before an empty slot.
 * removeItems drains matches from main slots, then extra slots, then the carried stack. save and
 * load turn both arrays into a ListTag keyed by a slot byte.
 */
package unnamed;

public class PlayerInventory implements IInventory
{
	public ItemStack[] mainSlots;
	/**
	 * Reached at flat indices 36–39 and saved with slot bytes 100–103.
	 */
	public ItemStack[] extraSlots;
	/**
	 * scrollSelection keeps this in 0–8, but it is public and unchecked, which is why
	 * getSelectedItem tests its range.
	 */
	public int selectedSlot;
	public EntityPlayer player;
	/**
	 * Held apart from both arrays: removeItems takes from it last, while save, load, clear,
	 * copyFrom and dropAll never touch it.
	 */
	private ItemStack carried;
	/**
	 * Set by markDirty; nothing in this class resets it.
	 */
	public boolean dirty;

	/**
	 * Example: index 37 is past the 36 main slots, so extraSlots[1] is read. Negative indices or
	 * 40 and above throw ArrayIndexOutOfBoundsException.
	 */
	@Override
	public ItemStack getStackInSlot(int i)
	{
		ItemStack[] aitemstack = mainSlots;
		if (i >= aitemstack.length)
		{
			aitemstack = extraSlots;
			i -= mainSlots.length;
		}
		return aitemstack[i];
	}

	@Override
	public void setField(int i1, int i2)
	{
	}

	/**
	 * selectItem, getSelectedItem and scrollSelection use a literal 9 rather than calling this
	 * method.
	 */
	public static int getHotbarSize()
	{
		return 9;
	}

	/**
	 * Returns the lowest main index holding item at any damage, or -1; extra slots are not
	 * searched.
	 */
	private int findItem(Item item)
	{
		for (int i = 0; i < mainSlots.length; i++)
			if (mainSlots[i] != null && mainSlots[i].getItem() == item)
				return i;
		return -1;
	}

	public PlayerInventory(final EntityPlayer entityplayer)
	{
		mainSlots = new ItemStack[36];
		extraSlots = new ItemStack[4];
		player = entityplayer;
	}

	/**
	 * The slot found may lie outside the hotbar; -1 means all 36 main slots are full.
	 */
	public int findEmptySlot()
	{
		for (int i = 0; i < mainSlots.length; i++)
			if (mainSlots[i] == null)
				return i;
		return -1;
	}

	private int findSlot(final Item item, final int i)
	{
		for (int j = 0; j < mainSlots.length; j++)
			if (mainSlots[j] != null && mainSlots[j].getItem() == item && mainSlots[j].getItemDamage() == i)
				return j;
		return -1;
	}

	/**
	 * A matching stack already in slots 0–8 only moves the selection. Otherwise, with
	 * placeIfMissing, the first empty main slot becomes the selection if it is in the hotbar; if
	 * it is not, selectedSlot stays where it was. Unless the previous selection is repairable and
	 * still found first at the selected slot, that slot then gets a new stack of item and equipAs.
	 * Example: item sits in slot 20 with 12 items, nothing is selected and slot 3 is the first
	 * empty one: selectedSlot becomes 3, slot 20 receives the old null, and slot 3 gets a stack of
	 * 12.
	 */
	public void selectItem(final Item item, final int equipAs, final boolean hasEquips, final boolean placeIfMissing)
	{
		final ItemStack prevItem = getSelectedItem();
		int i = hasEquips ? findSlot(item, equipAs) : findItem(item);
		if (i >= 0 && i < 9)
			selectedSlot = i;
		else if (placeIfMissing && item != null)
		{
			i = findEmptySlot();
			if (i >= 0 && i < 9)
				selectedSlot = i;
			if (prevItem == null || !prevItem.isRepairable() || findSlot(prevItem.getItem(), prevItem.getItemDamage()) != selectedSlot)
			{
				final int j = findSlot(item, equipAs);
				int k = 1;
				if (j >= 0)
				{
					k = mainSlots[j].stackSize;
					mainSlots[j] = mainSlots[selectedSlot];
				}
				mainSlots[selectedSlot] = new ItemStack(item, k, equipAs);
			}
		}
	}

	/**
	 * Null item, equipAs of -1 or below and a null tag each act as wildcards. A count of 0 only
	 * counts matches, while a negative count takes every match in full. Example: count 10 over
	 * stacks of 6 and 8 takes all 6, then 4 of the 8, and returns 10.
	 */
	public int removeItems(final Item item, final int equipAs, final int count, final CompoundTag tag)
	{
		int n = 0;
		for (int i = 0; i < mainSlots.length; i++)
			if (mainSlots[i] != null && (item == null || mainSlots[i].getItem() == item) && (equipAs <= -1 || mainSlots[i].getItemDamage() == equipAs) && (tag == null || GameProfileSerializer.compare(tag, mainSlots[i].getTagCompound(), true)))
			{
				final int j = count <= 0 ? mainSlots[i].stackSize : Math.min(count - n, mainSlots[i].stackSize);
				n += j;
				if (count != 0)
				{
					final ItemStack[] mainSlots = this.mainSlots;
					final int index = i;
					mainSlots[index].stackSize -= j;
					// Emptied slots become null so that findEmptySlot and later scans treat them
					// as free.
					if (this.mainSlots[i].stackSize == 0)
						this.mainSlots[i] = null;
					if (count > 0 && n >= count)
						return n;
				}
			}
		for (int k = 0; k < extraSlots.length; k++)
			if (extraSlots[k] != null && (item == null || extraSlots[k].getItem() == item) && (equipAs <= -1 || extraSlots[k].getItemDamage() == equipAs) && (tag == null || GameProfileSerializer.compare(tag, extraSlots[k].getTagCompound(), false)))
			{
				final int j = count <= 0 ? extraSlots[k].stackSize : Math.min(count - n, extraSlots[k].stackSize);
				n += j;
				if (count != 0)
				{
					final ItemStack[] extraSlots = this.extraSlots;
					final int index = k;
					extraSlots[index].stackSize -= j;
					if (this.extraSlots[k].stackSize == 0)
						this.extraSlots[k] = null;
					if (count > 0 && n >= count)
						return n;
				}
			}
		// The carried stack is tried last, and any mismatch returns the running total.
		if (carried != null)
		{
			if (item != null && carried.getItem() != item)
				return n;
			if (equipAs > -1 && carried.getItemDamage() != equipAs)
				return n;
			if (tag != null && !GameProfileSerializer.compare(tag, carried.getTagCompound(), false))
				return n;
			final int j = count <= 0 ? carried.stackSize : Math.min(count - n, carried.stackSize);
			n += j;
			if (count != 0)
			{
				final ItemStack carried = this.carried;
				carried.stackSize -= j;
				if (this.carried.stackSize == 0)
					this.carried = null;
				if (count > 0 && n >= count)
					return n;
			}
		}
		return n;
	}

	/**
	 * A merge target needs the same item and equal tags, and must sit below both its own limit and
	 * 64. Items that have kinds must also match in damage.
	 */
	private int findMergeSlot(final ItemStack itemstack)
	{
		// The first qualifying slot wins, so merges fill lower indices first.
		for (int i = 0; i < mainSlots.length; i++)
			if (mainSlots[i] != null && mainSlots[i].getItem() == itemstack.getItem() && mainSlots[i].isStackableAndUsable() && mainSlots[i].stackSize < mainSlots[i].getStackLimit() && mainSlots[i].stackSize < getInventoryStackLimit() && (!mainSlots[i].isFull3D() || mainSlots[i].getItemDamage() == itemstack.getItemDamage()) && ItemStack.areItemStackTagsEqual(mainSlots[i], itemstack))
				return i;
		return -1;
	}

	/**
	 * Moves as much of itemstack as fits into one slot and returns the remainder, without changing
	 * itemstack; insertStack writes the result back. Example: 40 items onto a slot of 50 whose
	 * limit is 64 moves 14 and returns 26.
	 */
	private int mergeStackInto(final ItemStack itemstack)
	{
		final Item i = itemstack.getItem();
		int j = itemstack.stackSize;
		int k = findMergeSlot(itemstack);
		if (k < 0)
			k = findEmptySlot();
		if (k < 0)
			return j;
		if (mainSlots[k] == null)
		{
			// A zero-size stack with the same item, damage and a copy of the tag is created, so
			// the count is added below like any merge.
			mainSlots[k] = new ItemStack(i, 0, itemstack.getItemDamage());
			if (itemstack.hasTagCompound())
				mainSlots[k].setTagCompound((CompoundTag) itemstack.getTagCompound().copy());
		}
		int i2;
		if ((i2 = j) > mainSlots[k].getStackLimit() - mainSlots[k].stackSize)
			i2 = mainSlots[k].getStackLimit() - mainSlots[k].stackSize;
		if (i2 > getInventoryStackLimit() - mainSlots[k].stackSize)
			i2 = getInventoryStackLimit() - mainSlots[k].stackSize;
		// Returning the full count tells insertStack's loop that no progress was made.
		if (i2 == 0)
			return j;
		j -= i2;
		final ItemStack itemstack2 = mainSlots[k];
		itemstack2.stackSize += i2;
		itemstack2.cooldown = 5;
		return j;
	}

	public boolean addItem(final ItemStack itemstack)
	{
		return this.insertStack(itemstack);
	}

	public boolean addItemStack(final ItemStack itemstack)
	{
		return this.insertStack(itemstack);
	}

	public int replaceSlots(final Item item, final int equipAs, final int count, final CompoundTag tag)
	{
		return this.removeItems(item, equipAs, count, tag);
	}

	/**
	 * Null, empty or item-less stacks return false. Damaged stacks never merge: a copy goes into
	 * the first empty main slot and the caller's size drops to 0.
	 */
	public boolean insertStack(final ItemStack itemstack)
	{
		if (itemstack == null || itemstack.stackSize == 0 || itemstack.getItem() == null)
			return false;
		try
		{
			if (itemstack.isDamaged())
			{
				final int j = findEmptySlot();
				if (j >= 0)
				{
					mainSlots[j] = ItemStack.copyStack(itemstack);
					mainSlots[j].cooldown = 5;
					itemstack.stackSize = 0;
					return true;
				}
				if (player.abilities.isCreativeMode)
				{
					itemstack.stackSize = 0;
					return true;
				}
				return false;
			}
			int i;
			// Example: 100 items with room for 30 on one stack and one empty slot: passes leave
			// 70, then 6, then 6 again, which ends the loop.
			do
			{
				i = itemstack.stackSize;
				itemstack.stackSize = mergeStackInto(itemstack);
			}
			while (itemstack.stackSize > 0 && itemstack.stackSize < i);
			// A loop that ends at 0 returns true. One that stalls discards the rest and returns
			// true in creative mode, and otherwise returns false with the remainder left in
			// itemstack, even when earlier passes moved items.
			if (itemstack.stackSize == i && player.abilities.isCreativeMode)
			{
				itemstack.stackSize = 0;
				return true;
			}
			return itemstack.stackSize < i;
		}
		catch (Throwable throwable)
		{
			// Any throwable is wrapped in a crash report with the item id, damage and a name
			// detail supplied by ItemNameTask.
			final CrashReport crashreport = CrashReport.makeCrashReport(throwable, CrashStrings.strings[~0x2e30 & 0xFF]);
			final CrashReportCategory crashreportcategory = crashreport.addSection(CrashStrings.strings[0x45d0 & 0x20f8]);
			crashreportcategory.addEntry(CrashStrings.strings[0x2f3 & 0x40d9], Item.getIdFromItem(itemstack.getItem()));
			crashreportcategory.addEntry(CrashStrings.strings[0x45d3 & 0x10d6], itemstack.getItemDamage());
			crashreportcategory.addDetail(CrashStrings.strings[0x10d7 & 0x6f3], new ItemNameTask(this, itemstack));
			throw new WrappedException(crashreport);
		}
	}

	/**
	 * Uses the same flat index as getStackInSlot. If j covers the whole stack, that stack object
	 * itself is removed and returned; otherwise split(j) returns a new part.
	 */
	@Override
	public ItemStack decrStackSize(int i, final int j)
	{
		ItemStack[] aitemstack = mainSlots;
		if (i >= mainSlots.length)
		{
			aitemstack = extraSlots;
			i -= mainSlots.length;
		}
		if (aitemstack[i] != null)
			if (aitemstack[i].stackSize <= j)
			{
				final ItemStack itemstack = aitemstack[i];
				aitemstack[i] = null;
				return itemstack;
			}
			else
			{
				final ItemStack itemstack = aitemstack[i].split(j);
				if (aitemstack[i].stackSize == 0)
					aitemstack[i] = null;
				return itemstack;
			}
		return null;
	}

	@Override
	public ItemStack removeStackFromSlot(int i)
	{
		ItemStack[] aitemstack = mainSlots;
		if (i >= mainSlots.length)
		{
			aitemstack = extraSlots;
			i -= mainSlots.length;
		}
		if (aitemstack[i] != null)
		{
			final ItemStack itemstack = aitemstack[i];
			aitemstack[i] = null;
			return itemstack;
		}
		return null;
	}

	@Override
	public void setInventorySlotContents(int i, final ItemStack itemstack)
	{
		ItemStack[] aitemstack = mainSlots;
		if (i >= aitemstack.length)
		{
			i -= aitemstack.length;
			aitemstack = extraSlots;
		}
		aitemstack[i] = itemstack;
	}

	@Override
	public String getName()
	{
		return EndermiteStrings.strings[0xa3e & 0x676a];
	}

	@Override
	public int getInventoryStackLimit()
	{
		return 64;
	}

	/**
	 * 64.0 is a squared distance, so the other player must be within 8 units.
	 */
	@Override
	public boolean isUsableByPlayer(final EntityPlayer entityplayer)
	{
		return !player.isDead && entityplayer.getDistanceSq(player) <= 64.0;
	}

	@Override
	public void markDirty()
	{
		dirty = true;
	}

	@Override
	public void closeInventory(final EntityPlayer player)
	{
	}

	@Override
	public void openInventory(final EntityPlayer player)
	{
	}

	@Override
	public boolean isItemValidForSlot(final int i, final ItemStack itemstack)
	{
		return true;
	}

	public boolean containsStack(final ItemStack itemstack)
	{
		for (int i = 0; i < extraSlots.length; i++)
			if (extraSlots[i] != null && extraSlots[i].isSameItemAndDamage(itemstack))
				return true;
		for (int i = 0; i < mainSlots.length; i++)
			if (mainSlots[i] != null && mainSlots[i].isSameItemAndDamage(itemstack))
				return true;
		return false;
	}

	/**
	 * Only main slots receive the update; the last argument tells each stack whether it is the
	 * selected one.
	 */
	public void tick()
	{
		for (int i = 0; i < mainSlots.length; i++)
			if (mainSlots[i] != null)
				mainSlots[i].onUpdateInInventory(player.world, player, i, selectedSlot == i);
	}

	/**
	 * Blocks whose material needs no tool always pass; otherwise the selected stack must be able
	 * to harvest the block.
	 */
	public boolean canUse(final Block block)
	{
		if (block.getMaterial().isToolNotRequired())
			return true;
		final ItemStack itemstack = getStackInSlot(selectedSlot);
		return itemstack != null && itemstack.canHarvestBlock(block);
	}

	/**
	 * An empty selected slot leaves the speed at 1; otherwise it is the selected stack's strength
	 * against the block.
	 */
	public float getDigSpeed(final Block block)
	{
		float f = 1.0f;
		if (mainSlots[selectedSlot] != null)
			f *= mainSlots[selectedSlot].getStrVsBlock(block);
		return f;
	}

	/**
	 * Main slots store their index 0–35 in the slot byte and extra slots store byte values
	 * 100–103; empty slots write no entry.
	 */
	public ListTag save(final ListTag nbttaglist)
	{
		for (int i = 0; i < mainSlots.length; i++)
			if (mainSlots[i] != null)
			{
				final CompoundTag nbttagcompound = new CompoundTag();
				nbttagcompound.putByte(StringTableQ.strings[0x45e5 & ~0x7e0e], (byte) i);
				mainSlots[i].writeToNbt(nbttagcompound);
				nbttaglist.add(nbttagcompound);
			}
		for (int i = 0; i < extraSlots.length; i++)
			if (extraSlots[i] != null)
			{
				final CompoundTag nbttagcompound = new CompoundTag();
				nbttagcompound.putByte(StringTableQ.strings[0x1e7 & 0x25e1], (byte) (i + 100));
				extraSlots[i].writeToNbt(nbttagcompound);
				nbttaglist.add(nbttagcompound);
			}
		return nbttaglist;
	}

	public void load(final ListTag nbttaglist)
	{
		// Fresh arrays replace the old ones, so any slot missing from the list ends up empty.
		mainSlots = new ItemStack[36];
		extraSlots = new ItemStack[4];
		for (int i = 0; i < nbttaglist.size(); i++)
		{
			final CompoundTag nbttagcompound = nbttaglist.getCompound(i);
			// Masking with 0xFF turns the signed byte into 0–255; entries outside both ranges, and
			// stacks that fail to load, are dropped.
			final int j = nbttagcompound.getByte(StringTableQ.strings[~0x7a18 & 0x9f1]) & 0xFF;
			final ItemStack itemstack = ItemStack.loadFromNbt(nbttagcompound);
			if (itemstack != null)
			{
				if (j >= 0 && j < mainSlots.length)
					mainSlots[j] = itemstack;
				// extra slots are stored with indices starting at 100
				if (j >= 100 && j < extraSlots.length + 100)
					extraSlots[j - 100] = itemstack;
			}
		}
	}

	/**
	 * The carried stack and selectedSlot are left as they are.
	 */
	@Override
	public void clear()
	{
		for (int i = 0; i < mainSlots.length; i++)
			mainSlots[i] = null;
		for (int i = 0; i < extraSlots.length; i++)
			extraSlots[i] = null;
	}

	public ItemStack getCarried()
	{
		return carried;
	}

	public void setCarried(final ItemStack carried)
	{
		this.carried = carried;
	}

	public void setInventorySlot(final int index, final ItemStack stack)
	{
		this.setInventorySlotContents(index, stack);
	}

	public void setItemStack(final ItemStack stack)
	{
		this.setCarried(stack);
	}

	@Override
	public TextComponent getDisplayName()
	{
		// hasCustomName always returns false, so the ChatMessage branch is the one taken.
		return hasCustomName() ? new ItemMinecartNamed(getName()) : new ChatMessage(getName());
	}

	public ItemStack getSelectedItem()
	{
		return selectedSlot < 9 && selectedSlot >= 0 ? mainSlots[selectedSlot] : null;
	}

	/**
	 * Only the sign of i matters, and a positive value moves the selection down by one. Example:
	 * from 0, a scroll of +1 gives -1, which wraps to 8.
	 */
	public void scrollSelection(int i)
	{
		if (i > 0)
			i = 1;
		if (i < 0)
			i = -1;
		selectedSlot -= i;
		while (selectedSlot < 0)
			selectedSlot += 9;
		while (selectedSlot >= 9)
			selectedSlot -= 9;
	}

	@Override
	public boolean hasCustomName()
	{
		return false;
	}

	/**
	 * Each stack is copied through ItemStack.copyStack. The carried stack and dirty are not
	 * copied, and the source needs arrays at least as long as these.
	 */
	public void copyFrom(final PlayerInventory playerinventory)
	{
		for (int i = 0; i < mainSlots.length; i++)
			mainSlots[i] = ItemStack.copyStack(playerinventory.mainSlots[i]);
		for (int i = 0; i < extraSlots.length; i++)
			extraSlots[i] = ItemStack.copyStack(playerinventory.extraSlots[i]);
		selectedSlot = playerinventory.selectedSlot;
	}

	/**
	 * Adds the color field of each BlockItem in the extra slots; other items add nothing.
	 */
	public int getHorseBonus()
	{
		int i = 0;
		for (int j = 0; j < extraSlots.length; j++)
			if (extraSlots[j] != null && extraSlots[j].getItem() instanceof BlockItem)
				i += ((BlockItem) extraSlots[j].getItem()).color;
		return i;
	}

	public boolean hasItemStack(final ItemStack stack)
	{
		return this.insertStack(stack);
	}

	/**
	 * Gives the same result as containsStack; only the scan order differs.
	 */
	public boolean containsItem(ItemStack stack)
	{
		for (ItemStack slot : this.mainSlots)
			if (slot != null && slot.isSameItemAndDamage(stack))
				return true;
		for (ItemStack slot : this.extraSlots)
			if (slot != null && slot.isSameItemAndDamage(stack))
				return true;
		return false;
	}

	public boolean hasItem(Item item)
	{
		return findItem(item) >= 0;
	}

	/**
	 * Takes one item from the lowest main slot holding it and clears the slot at 0; extra slots
	 * are not searched.
	 */
	public boolean consumeOne(Item item)
	{
		int i = findItem(item);
		if (i < 0)
			return false;

		--this.mainSlots[i].stackSize;
		if (this.mainSlots[i].stackSize <= 0)
			this.mainSlots[i] = null;
		return true;
	}

	public ItemStack armorItemInSlot(final int i)
	{
		return this.getArmorSlot(i);
	}

	/**
	 * i indexes the four extra slots directly (0–3), not the flat index.
	 */
	public ItemStack getArmorSlot(final int i)
	{
		return extraSlots[i];
	}

	/**
	 * Each stack is passed to player.dropItem before its slot is cleared; the carried stack is not
	 * dropped.
	 */
	public void dropAll()
	{
		for (int i = 0; i < mainSlots.length; i++)
			if (mainSlots[i] != null)
			{
				player.dropItem(mainSlots[i], true, false);
				mainSlots[i] = null;
			}
		for (int i = 0; i < extraSlots.length; i++)
			if (extraSlots[i] != null)
			{
				player.dropItem(extraSlots[i], true, false);
				extraSlots[i] = null;
			}
	}

	/**
	 * f is divided by 4 with a floor of 1, then truncated to an int damage for each BlockItem in
	 * the extra slots. Example: f of 10 gives 2 damage and f of 2 gives 1; stacks that reach size
	 * 0 are removed.
	 */
	public void scaleAuxiliary(final float f)
	{
		float _f = f;
		if ((_f /= 4.0f) < 1.0f)
			_f = 1.0f;
		for (int j = 0; j < extraSlots.length; j++)
			if (extraSlots[j] != null && extraSlots[j].getItem() instanceof BlockItem)
			{
				extraSlots[j].damageItem((int) _f, player);
				if (extraSlots[j].stackSize == 0)
					extraSlots[j] = null;
			}
	}

	@Override
	public int getField(final int id)
	{
		return 0;
	}

	/**
	 * Gives 40 with the arrays built here; the carried stack is not counted as a slot.
	 */
	@Override
	public int getSizeInventory()
	{
		return mainSlots.length + 4;
	}

	@Override
	public int getFieldCount()
	{
		return 0;
	}
}

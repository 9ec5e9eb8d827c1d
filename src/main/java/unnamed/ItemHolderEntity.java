/*
 * Models a stationary, non-pushable entity that holds five item stacks: the held item in slot 0
 * and four worn items in slots 1 to 4. Its state lives in the data watcher: a bit-flag byte at key
 * 10 and six pose offsets at keys 11 to 16. The offset setters write both the field and the
 * watcher, and onUpdate copies watcher values back into the fields. Player clicks route through
 * onPlayerInteractAt and fillSlotFromInventory, which swap stacks with the player's selected slot.
 * Damage never reduces the entity normally: attackEntityFrom either ignores the hit, drains
 * health, or removes the entity and drops its contents.
 */
package unnamed;

import java.util.List;

public class ItemHolderEntity extends LivingEntity2 {
	/**
	 * Default pose offsets. The same instances seed the watcher, fill the fields in the
	 * constructor, stand in for missing saved lists, and decide which offsets writeOffsets skips.
	 */
	private static final Vec3 defaultHeadOffset = new Vec3(0.0F, 0.0F, 0.0F);
	private static final Vec3 defaultLeftOffset = new Vec3(0.0F, 0.0F, 0.0F);
	private static final Vec3 defaultRightOffset = new Vec3(-10.0F, 0.0F, -10.0F);
	private static final Vec3 defaultTailOffset = new Vec3(-15.0F, 0.0F, 10.0F);
	private static final Vec3 defaultBottomOffset = new Vec3(-1.0F, 0.0F, -1.0F);
	private static final Vec3 defaultFrontOffset = new Vec3(1.0F, 0.0F, 1.0F);
	/**
	 * Five stacks: index 0 is returned by getHeldItem, and indices 1 to 4 back
	 * getRenderViewEntity(type) as type + 1.
	 */
	private final ItemStack[] slots;
	private boolean frozen;
	/**
	 * Game time of the last survival-mode hit; a second hit within 5 time units breaks the entity.
	 */
	private long lastClickTime;
	private Vec3 headOffset;
	private Vec3 leftOffset;
	private Vec3 rightOffset;
	private Vec3 tailOffset;
	private Vec3 bottomOffset;
	private Vec3 frontOffset;
	/**
	 * Dormant state seen on the previous onUpdate, so resizing happens only on a change of state.
	 */
	private boolean wasDormant;
	/**
	 * Per-slot bit mask. Bits 0 to 4 redirect clicks away from a slot, bits 8 to 12 block taking
	 * from a filled slot, and bits 16 to 20 block filling an empty slot.
	 */
	private int slotFlags;

	public ItemHolderEntity(World world, double x, double y, double z) {
		this(world);
		this.setPosition(x, y, z);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Key 10 is a flag byte: 1 active, 2 stunned, 4 locked, 8 awake, 16 dormant. Keys 11 to 16
		// hold the six offsets, in the order read back in onUpdate.
		this.dataWatcher.addObject(10, Byte.valueOf((byte) 0));
		this.dataWatcher.addObject(11, defaultHeadOffset);
		this.dataWatcher.addObject(12, defaultLeftOffset);
		this.dataWatcher.addObject(13, defaultRightOffset);
		this.dataWatcher.addObject(14, defaultTailOffset);
		this.dataWatcher.addObject(15, defaultBottomOffset);
		this.dataWatcher.addObject(16, defaultFrontOffset);
	}

	public ItemHolderEntity(World world) {
		super(world);
		this.slots = new ItemStack[5];
		this.headOffset = defaultHeadOffset;
		this.leftOffset = defaultLeftOffset;
		this.rightOffset = defaultRightOffset;
		this.tailOffset = defaultTailOffset;
		this.bottomOffset = defaultBottomOffset;
		this.frontOffset = defaultFrontOffset;
		this.setImmovable(true);
		// Collision is disabled while the stunned bit is set; readEntityFromNBT sets this again
		// after loading the flags.
		this.noClip = this.isStunned();
		// The same 0.5 by 1.975 size is restored by resizeForState when the entity stops being
		// dormant.
		this.setSize(0.5F, 1.975F);
	}

	@Override
	protected void syncEffectsToWatcher() {
		// The frozen field is sent through setDataFlagFour, which also keeps the superclass flag
		// in step.
		this.setDataFlagFour(this.frozen);
	}

	@Override
	public ItemStack[] getEquipment() {
		return this.slots;
	}

	@Override
	public void setEquipmentInSlot(int EquipmentSlots, ItemStack stack) {
		// The index must lie in 0 to 4; there is no bounds check, so any other value throws
		// ArrayIndexOutOfBoundsException.
		this.slots[EquipmentSlots] = stack;
	}

	@Override
	public ItemStack getHeldItem() {
		return this.slots[0];
	}

	@Override
	public ItemStack getEquipmentStack(int EquipmentSlots) {
		return this.slots[EquipmentSlots];
	}

	@Override
	public ItemStack getRenderViewEntity(int type) {
		// Shifts by one so that types 0 to 3 map to the worn slots 1 to 4, skipping the held item.
		return this.slots[type + 1];
	}

	@Override
	protected float rotateHead(float f, float f1) {
		// Copies the previous yaw values into the current ones each time, so neither body nor head
		// turns.
		this.renderYawOffset = this.prevRenderYawOffset;
		this.headYaw = this.prevHeadYaw;
		return 0.0F;
	}

	public boolean isActive() {
		return (this.dataWatcher.getByte(10) & 1) != 0;
	}

	public boolean isStunned() {
		return (this.dataWatcher.getByte(10) & 2) != 0;
	}

	public boolean isLocked() {
		return (this.dataWatcher.getByte(10) & 4) != 0;
	}

	public boolean isAwake() {
		return (this.dataWatcher.getByte(10) & 8) != 0;
	}

	public boolean isDormant() {
		return (this.dataWatcher.getByte(10) & 16) != 0;
	}

	@Override
	public boolean attackEntityFrom(ActionType source, float amount) {
		if (this.world.isRemote) {
			return false;
		}
		if (ActionType.OUT_OF_WORLD.equals(source)) {
			// Falling out of the world removes the entity without dropping its contents.
			this.onRemovedFromWorld();
			return false;
		}
		// A frozen or dormant entity ignores every source other than out-of-world.
		if (this.isInvulnerableTo(source) || this.frozen || this.isDormant()) {
			return false;
		}
		if (source.isExplosion()) {
			this.dropSlots();
			this.onRemovedFromWorld();
			return false;
		}
		// The first fire hit only ignites the entity for 5. While it is already burning, each hit
		// drains 0.15: from 1.0 health, one hit leaves 0.85.
		if (ActionType.IN_FIRE.equals(source)) {
			if (!this.isBurning()) {
				this.setFire(5);
			} else {
				this.spendStamina(0.15f);
			}
			return false;
		}
		// Burning drains 4 per hit while health is above 0.5. From 2.0, the result of -2.0 is at
		// or below 0.5, so spendStamina drops the items and removes the entity.
		if (ActionType.ON_FIRE.equals(source) && this.getHealth() > 0.5f) {
			this.spendStamina(4.0f);
			return false;
		}
		// isForced skips the double-hit timing below and breaks the entity on the first hit.
		boolean isForced = StringTable3.strings[~0x7eb4 & 0x4267].equals(source.getName());
		if (StringTable3.strings[0x244 & ~0x2e91].equals(source.getName()) || isForced) {
			if (source.getTarget() instanceof ProjectileArrow) {
				source.getTarget().onRemovedFromWorld();
			}
			if (source.getTargetObject() instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) source.getTargetObject();
				// A player without edit permission cannot break the entity, although an arrow that
				// hit it is still removed.
				if (!player.abilities.allowEdit) {
					return false;
				}
			}
			// Creative breaking removes the entity without dropping loot.
			if (source.isCreativePlayer()) {
				this.spawnParticles();
				this.onRemovedFromWorld();
			} else {
				long currentTime = this.world.getGameTime();
				// Two hits at game times 100 and 104 differ by 4, which is within 5, so the second
				// hit breaks the entity. A hit at 107 instead only records the new time.
				if (currentTime - this.lastClickTime <= 5L || isForced) {
					this.dropLoot();
					this.spawnParticles();
					this.onRemovedFromWorld();
				} else {
					this.lastClickTime = currentTime;
				}
			}
		}
		return false;
	}

	@Override
	protected void collideWith(Entity entity) {
	}

	@Override
	public void kill() {
		this.onRemovedFromWorld();
	}

	private void dropLoot() {
		// Always drops one stick in addition to any stored stacks.
		Block.spawnAsEntity(this.world, new BlockPos(this), new ItemStack(Items.stick));
		this.dropSlots();
	}

	private void spawnParticles() {
		if (this.world instanceof ServerWorld) {
			((ServerWorld) this.world).sendParticles(EnumParticleTypes.BLOCK_DUST, this.posX, this.posY + this.height / 1.5, this.posZ, 10, this.width / 4.0f, this.height / 4.0f, this.width / 4.0f, 0.05, Block.getStateId(Blocks.SLIME_BLOCK.getDefaultState()));
		}
	}

	private void spendStamina(float amount) {
		// Health at or below 0.5 counts as destroyed, so the entity is removed rather than left at
		// low health.
		float newHealth = this.getHealth() - amount;
		if (newHealth <= 0.5f) {
			this.dropSlots();
			this.onRemovedFromWorld();
		} else {
			this.setHealth(newHealth);
		}
	}

	@Override
	public boolean trySetEquipment(int equip, ItemStack itemstack) {
		int slot;
		// Code 99 selects the held-item slot. Other codes map as equip - 100 + 1: 100 becomes slot
		// 1 and 103 becomes slot 4, while 99 is taken by the branch above and anything else is
		// rejected.
		if (equip == 99) {
			slot = 0;
		} else {
			slot = equip - 100 + 1;
			if (slot < 0 || slot >= this.slots.length) {
				return false;
			}
		}
		// A non-null stack must have an armor slot equal to the target slot, except that an
		// ItemHead may always go in slot 4. A null stack clears the slot.
		if (itemstack != null && LivingEntity.getArmorSlot(itemstack) != slot && (slot != 4 || !(itemstack.getItem() instanceof ItemHead))) {
			return false;
		}
		this.setEquipmentInSlot(slot, itemstack);
		return true;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		// Each watcher offset that differs from the field is passed to its setter. This lets the
		// field follow values that change in the watcher, for example through syncing, and
		// rewriting the same value to the watcher is harmless.
		Vec3 vec = this.dataWatcher.getVec3(11);
		if (!this.headOffset.equals(vec)) {
			this.setHeadOffset(vec);
		}
		vec = this.dataWatcher.getVec3(12);
		if (!this.leftOffset.equals(vec)) {
			this.setLeftOffset(vec);
		}
		vec = this.dataWatcher.getVec3(13);
		if (!this.rightOffset.equals(vec)) {
			this.setRightOffset(vec);
		}
		vec = this.dataWatcher.getVec3(14);
		if (!this.tailOffset.equals(vec)) {
			this.setTailOffset(vec);
		}
		vec = this.dataWatcher.getVec3(15);
		if (!this.bottomOffset.equals(vec)) {
			this.setBottomOffset(vec);
		}
		vec = this.dataWatcher.getVec3(16);
		if (!this.frontOffset.equals(vec)) {
			this.setFrontOffset(vec);
		}
		boolean dormant = this.isDormant();
		// The entity collapses to zero size when it becomes dormant and regains full size when
		// dormancy ends.
		if (!this.wasDormant && dormant) {
			this.resizeForState(false);
		} else if (this.wasDormant && !dormant) {
			this.resizeForState(true);
		}
		this.wasDormant = dormant;
	}

	private void resizeForState(boolean shouldSize) {
		// The position is saved first and set again after setSize, so the entity stays at the same
		// coordinates under its new size.
		double prevX = this.posX;
		double prevY = this.posY;
		double prevZ = this.posZ;
		if (shouldSize) {
			this.setSize(0.5f, 1.975f);
		} else {
			this.setSize(0.0f, 0.0f);
		}
		this.setPosition(prevX, prevY, prevZ);
	}

	private void dropSlots() {
		for (int i = 0; i < this.slots.length; ++i) {
			// Empty or zero-count stacks are skipped and left in place; every dropped slot is
			// cleared so its items cannot drop twice.
			if (this.slots[i] == null || this.slots[i].stackSize <= 0) {
				continue;
			}
			if (this.slots[i] != null) {
				// Contents drop one block above the entity.
				Block.spawnAsEntity(this.world, new BlockPos(this).up(), this.slots[i]);
			}
			this.slots[i] = null;
		}
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	protected void collideWithNearby() {
		List list = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getEntityBoundingBox());
		// Only chest minecarts within 0.2 are pushed, through their own applyEntityCollision.
		// Every other nearby entity is ignored, since collideWith does nothing.
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); ++i) {
				Entity entity = (Entity) list.get(i);
				if (!(entity instanceof Minecart) || ((Minecart) entity).getMinecartType() != MinecartType.CHEST || this.getDistanceTo(entity) > 0.2)
					continue;
				entity.applyEntityCollision(this);
			}
		}
	}

	@Override
	public boolean onPlayerInteractAt(EntityPlayer player, Vec3 vec) {
		// A dormant entity refuses interaction. On the client, or for spectators, the click is
		// reported handled without changing anything.
		if (this.isDormant()) {
			return false;
		}
		if (this.world.isRemote || player.isSpectatorMode()) {
			return true;
		}
		// index is the target slot chosen by the held item and stays 0 when no armorType matches.
		// armorType 3 to 0 map to slots 1 to 4, and a skull or blockSB block item forces slot 4.
		int index = 0;
		ItemStack heldItem = player.getHeldItemMainhand();
		boolean holding = heldItem != null;
		if (holding && heldItem.getItem() instanceof BlockItem) {
			BlockItem b = (BlockItem) heldItem.getItem();
			if (b.armorType == 3) {
				index = 1;
			} else if (b.armorType == 2) {
				index = 2;
			} else if (b.armorType == 1) {
				index = 3;
			} else if (b.armorType == 0) {
				index = 4;
			}
		}
		if (holding && (heldItem.getItem() == Items.skull || heldItem.getItem() == Item.getItemFromBlock(Blocks.blockSB))) {
			index = 4;
		}
		int i = 0;
		boolean active = this.isActive();
		// Active entities double the hit height before the bands are checked. For example, a hit
		// at 0.3 becomes 0.6, which falls in slot 1's band of [0.1, 0.9). An inactive entity
		// checks 0.3 against [0.1, 0.55), which gives the same result.
		double y = active ? vec.y * 2.0 : vec.y;
		// The bands are tested in order 1, 3, 2, 4, and a band counts only if its slot is filled;
		// otherwise i stays at the held-item slot.
		if (y >= 0.1 && y < 0.1 + (active ? 0.8 : 0.45) && this.slots[1] != null) {
			i = 1;
		} else if (y >= 0.9 + (active ? 0.3 : 0.0) && y < 0.9 + (active ? 1.0 : 0.7) && this.slots[3] != null) {
			i = 3;
		} else if (y >= 0.4 && y < 0.4 + (active ? 1.0 : 0.8) && this.slots[2] != null) {
			i = 2;
		} else if (y >= 1.6 && this.slots[4] != null) {
			i = 4;
		}
		boolean hasSlotItem = this.slots[i] != null;
		// If the clicked slot or the target slot has its disable bit set, the target is used
		// instead. If that target is disabled too, the click stops when bit 0 is set, and
		// otherwise falls back to slot 0.
		if ((this.slotFlags & 1 << i) != 0 || (this.slotFlags & 1 << index) != 0) {
			i = index;
			if ((this.slotFlags & 1 << index) != 0) {
				if ((this.slotFlags & 1) != 0) {
					return true;
				}
				i = 0;
			}
		}
		// A held item that maps to no worn slot does nothing unless the entity is locked, in which
		// case it goes into the held-item slot.
		if (holding && index == 0 && !this.isLocked()) {
			return true;
		}
		if (holding) {
			// A player holding something always works with the item's target slot. An empty hand
			// takes from the clicked slot only when it is filled.
			this.fillSlotFromInventory(player, index);
		} else if (hasSlotItem) {
			this.fillSlotFromInventory(player, i);
		}
		return true;
	}

	private void fillSlotFromInventory(EntityPlayer player, int i) {
		ItemStack prevStack = this.slots[i];
		// bit i + 8 blocks taking from a filled slot, bit i + 16 blocks filling an empty one
		if ((prevStack == null || (this.slotFlags & 1 << i + 8) == 0) && (prevStack != null || (this.slotFlags & 1 << i + 16) == 0)) {
			int index = player.inventory.selectedSlot;
			ItemStack invStack = player.inventory.getStackInSlot(index);
			// Creative players place a single copy without using up their stack, but only into an
			// empty slot or one holding glass.
			if (player.abilities.isCreativeMode && (prevStack == null || prevStack.getItem() == Item.getItemFromBlock(Blocks.GLASS)) && invStack != null) {
				ItemStack stack = invStack.copy();
				stack.stackSize = 1;
				this.setEquipmentInSlot(i, stack);
			} else if (invStack != null && invStack.stackSize > 1) {
				if (prevStack == null) {
					ItemStack stack = invStack.copy();
					stack.stackSize = 1;
					this.setEquipmentInSlot(i, stack);
					--invStack.stackSize;
				}
			} else {
				// A single item or an empty hand swaps with the slot: the slot takes the player's
				// stack (possibly null) and the player gets the old one.
				this.setEquipmentInSlot(i, invStack);
				player.inventory.setInventorySlotContents(index, prevStack);
			}
		}
	}

	@Override
	public boolean isInRenderDistance(double d) {
		// Example: an average box edge of 0.5 gives 2.0, then 128 after scaling, so d must be
		// below 16384. A dormant, zero-size box gives 0, which falls back to 4, so the limit is
		// 256 squared.
		double size = this.getEntityBoundingBox().getAverageEdgeLength() * 4.0;
		if (Double.isNaN(size) || size == 0.0) {
			size = 4.0;
		}
		size *= 64.0;
		return d < size * size;
	}

	@Override
	public boolean canBeCollidedWith() {
		// A stunned entity cannot be hit by ray or collision checks even if the superclass allows
		// it.
		return super.canBeCollidedWith() && !this.isStunned();
	}

	public boolean canBePushed() {
		return !this.isDormant();
	}

	public void setLeftOffset(Vec3 offset) {
		this.leftOffset = offset;
		this.dataWatcher.updateObject(12, offset);
	}

	public Vec3 getLeftOffset() {
		return this.leftOffset;
	}

	public void setRightOffset(Vec3 offset) {
		this.rightOffset = offset;
		this.dataWatcher.updateObject(13, offset);
	}

	public Vec3 getRightOffset() {
		return this.rightOffset;
	}

	public void setHeadOffset(Vec3 offset) {
		this.headOffset = offset;
		this.dataWatcher.updateObject(11, offset);
	}

	public Vec3 getHeadOffset() {
		return this.headOffset;
	}

	public void setTailOffset(Vec3 offset) {
		this.tailOffset = offset;
		this.dataWatcher.updateObject(14, offset);
	}

	public Vec3 getTailOffset() {
		return this.tailOffset;
	}

	public void setBottomOffset(Vec3 offset) {
		this.bottomOffset = offset;
		this.dataWatcher.updateObject(15, offset);
	}

	public Vec3 getBottomOffset() {
		return this.bottomOffset;
	}

	public void setFrontOffset(Vec3 offset) {
		this.frontOffset = offset;
		this.dataWatcher.updateObject(16, offset);
	}

	public Vec3 getFrontOffset() {
		return this.frontOffset;
	}

	@Override
	public boolean isChildEntity() {
		return this.isActive();
	}

	/**
	 * Whether the renderer labels this entity: only while its name is set visible.
	 */
	public boolean isRenderable() {
		return this.isNameVisible();
	}

	public boolean isPersistenceRequired() {
		return this.isPersistent();
	}

	@Override
	public float getEyeHeight() {
		// With the standard height of 1.975, the eyes sit at 0.9875 when active (child) and at
		// 1.7775 otherwise.
		return this.isChildEntity() ? this.height * 0.5f : this.height * 0.9f;
	}

	@Override
	public void setDataFlagFour(boolean value) {
		// The frozen field and the superclass flag are set together so that attackEntityFrom and
		// syncEffectsToWatcher agree.
		this.frozen = value;
		super.setDataFlagFour(value);
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		int i;
		super.writeEntityToNBT(tag);
		ListTag list = new ListTag();
		// Every slot writes a compound, empty for null stacks, so the list always has five entries
		// and positions match slot indices when read back.
		for (i = 0; i < this.slots.length; ++i) {
			CompoundTag compound = new CompoundTag();
			if (this.slots[i] != null) {
				this.slots[i].writeToNbt(compound);
			}
			list.add(compound);
		}
		tag.put(StringTable3.strings[0x10b4 & 0x4d37], list);
		// The flag is written only when a custom name is reported but the name text is null or
		// empty.
		if (this.hasCustomName() && (this.getCustomName() == null || this.getCustomName().length() == 0)) {
			tag.putBoolean(GhastNbtKeys.strings[~0x120d & 0x1e4], this.hasCustomName());
		}
		tag.putBoolean(StringTable3.strings[0x2237 & ~0x6fca], this.frozen);
		tag.putBoolean(StringTable3.strings[0x1036 & 0x22be], this.isActive());
		tag.putBoolean(StringTable3.strings[0x32b7 & 0x537], this.isLocked());
		tag.putInt(StringTable3.strings[0x3239 & 0x478], this.slotFlags);
		tag.putBoolean(StringTable3.strings[~0x5cc6 & 0x39], this.isStunned());
		tag.putBoolean(StringTable3.strings[0x423e & ~0x6b04], this.isAwake());
		// The dormant key is written only when dormant is true.
		if (this.isDormant()) {
			tag.putBoolean(StringTable3.strings[~0x5c84 & 0x3b], this.isDormant());
		}
		tag.put(StringTable3.strings[0x17c & 0x6bd], this.writeOffsets());
	}

	/**
	 * Only offsets that differ from their defaults are written; readOffsets restores defaults for
	 * missing lists, so the round trip keeps every value.
	 */
	private CompoundTag writeOffsets() {
		CompoundTag tag = new CompoundTag();
		if (!defaultHeadOffset.equals(this.headOffset)) {
			tag.put(StringTable3.strings[0x283d & 0x407f], this.headOffset.toNbtList());
		}
		if (!defaultLeftOffset.equals(this.leftOffset)) {
			tag.put(StringTable3.strings[0x7e & ~0x1241], this.leftOffset.toNbtList());
		}
		if (!defaultRightOffset.equals(this.rightOffset)) {
			tag.put(StringTable3.strings[~0x7780 & 0x13f], this.rightOffset.toNbtList());
		}
		if (!defaultTailOffset.equals(this.tailOffset)) {
			tag.put(StringTable3.strings[0x963 & 0x6244], this.tailOffset.toNbtList());
		}
		if (!defaultBottomOffset.equals(this.bottomOffset)) {
			tag.put(StringTable3.strings[~0x572c & 0x4041], this.bottomOffset.toNbtList());
		}
		if (!defaultFrontOffset.equals(this.frontOffset)) {
			tag.put(StringTable3.strings[~0x7a2c & 0xa6e], this.frontOffset.toNbtList());
		}
		return tag;
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		// NBT type 9 is a list, and its elements are read as type 10 compounds. Each slot index is
		// loaded from the entry at the same position.
		if (tag.hasType(StringTable3.strings[0x6037 & ~0x7f83], 9)) {
			ListTag list = tag.getList(StringTable3.strings[0x34 & 0x38b4], 10);
			for (int i = 0; i < this.slots.length; ++i) {
				this.slots[i] = ItemStack.loadFromNbt(list.getCompound(i));
			}
		}
		// Flags are restored through the setters, so both the frozen field and the watcher byte
		// are updated.
		this.setDataFlagFour(tag.getBoolean(StringTable3.strings[0x703f & 0xdb5]));
		this.setActive(tag.getBoolean(StringTable3.strings[0x4f6 & 0x2036]));
		this.setLocked(tag.getBoolean(StringTable3.strings[~0x7f48 & 0x1477]));
		this.slotFlags = tag.getInt(StringTable3.strings[0x57c & 0x503a]);
		this.setStunned(tag.getBoolean(StringTable3.strings[0x18bb & 0x407d]));
		this.setAwake(tag.getBoolean(StringTable3.strings[~0x7785 & 0x23b]));
		this.setDormant(tag.getBoolean(StringTable3.strings[0x83b & 0x207b]));
		// Deliberately set opposite to the loaded dormant flag. The first onUpdate then
		// always sees a transition and resizes to match the saved state.
		this.wasDormant = !this.isDormant();
		// Collision is disabled again according to the stunned flag that was just loaded.
		this.noClip = this.isStunned();
		this.readOffsets(tag.getCompound(StringTable3.strings[0x483d & ~0x4f41]));
	}

	private void readOffsets(CompoundTag tag) {
		// Each offset is a list of type 5 (float) entries. An empty or missing list sets the
		// default, so an offset cannot keep a stale value from before loading.
		ListTag list = tag.getList(StringTable3.strings[0x123d & 0x60bf], 5);
		if (list.size() > 0) {
			this.setHeadOffset(new Vec3(list));
		} else {
			this.setHeadOffset(defaultHeadOffset);
		}
		list = tag.getList(StringTable3.strings[0x1be & 0x47f], 5);
		if (list.size() > 0) {
			this.setLeftOffset(new Vec3(list));
		} else {
			this.setLeftOffset(defaultLeftOffset);
		}
		list = tag.getList(StringTable3.strings[0x16bf & 0x297f], 5);
		if (list.size() > 0) {
			this.setRightOffset(new Vec3(list));
		} else {
			this.setRightOffset(defaultRightOffset);
		}
		list = tag.getList(StringTable3.strings[0x49 & 0x3c0], 5);
		if (list.size() > 0) {
			this.setTailOffset(new Vec3(list));
		} else {
			this.setTailOffset(defaultTailOffset);
		}
		list = tag.getList(StringTable3.strings[0x243 & ~0x6f86], 5);
		if (list.size() > 0) {
			this.setBottomOffset(new Vec3(list));
		} else {
			this.setBottomOffset(defaultBottomOffset);
		}
		list = tag.getList(StringTable3.strings[0x124b & ~0x7f2d], 5);
		if (list.size() > 0) {
			this.setFrontOffset(new Vec3(list));
		} else {
			this.setFrontOffset(defaultFrontOffset);
		}
	}

	private void setActive(boolean active) {
		byte byte0 = this.dataWatcher.getByte(10);
		// Each flag setter reads the current byte, changes only its own bit, and writes the byte
		// back, leaving the other four flags as they were.
		this.dataWatcher.updateObject(10, active ? (byte) (byte0 | 1) : (byte) (byte0 & 0xFFFFFFFE));
	}

	private void setStunned(boolean stunned) {
		byte byte0 = this.dataWatcher.getByte(10);
		this.dataWatcher.updateObject(10, stunned ? (byte) (byte0 | 2) : (byte) (byte0 & 0xFFFFFFFD));
	}

	private void setLocked(boolean locked) {
		byte byte0 = this.dataWatcher.getByte(10);
		this.dataWatcher.updateObject(10, locked ? (byte) (byte0 | 4) : (byte) (byte0 & 0xFFFFFFFB));
	}

	private void setAwake(boolean active) {
		byte byte0 = this.dataWatcher.getByte(10);
		this.dataWatcher.updateObject(10, active ? (byte) (byte0 | 8) : (byte) (byte0 & 0xFFFFFFF7));
	}

	private void setDormant(boolean dormant) {
		byte byte0 = this.dataWatcher.getByte(10);
		this.dataWatcher.updateObject(10, dormant ? (byte) (byte0 | 0x10) : (byte) (byte0 & 0xFFFFFFEF));
	}

	@Override
	public void moveWithInput(float strafe, float forward) {
		// A stunned entity ignores movement input entirely.
		if (!this.isStunned()) {
			super.moveWithInput(strafe, forward);
		}
	}
}

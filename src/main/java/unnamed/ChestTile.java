/*
 * Runs a 27-slot chest that links to adjacent chests of the same type and animates a shared lid.
 * Each refresh tick resolves neighbour links lazily, recounts viewers on the server every 200
 * ticks, and moves lidAngle toward open or closed. Sounds come only from a chest with no north or
 * west link, so a linked pair plays one sound. Opening and closing change viewerCount and
 * broadcast it as block event 1, and canConnectTo with index 1 stores an incoming count.
 * clearCache, clearLink and invalidate reset neighboursLinked so that linkNeighbours searches
 * again on the next call.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class ChestTile extends LootableTileEntity implements IInventory, Refreshable {
   /**
    * Fixed at 27 slots, matching getSizeInventory.
    */
   private ItemStack[] slots = new ItemStack[27];
   /**
    * True once the four neighbour links are resolved; clearing it makes the next linkNeighbours
    * call search again.
    */
   public boolean neighboursLinked;
   public ChestTile linkedChestEast;
   public ChestTile linkedChestSouth;
   public ChestTile linkedChestNorth;
   public ChestTile linkedChestWest;
   /**
    * Lid angle from the previous tick, copied before lidAngle moves.
    */
   public float prevLidAngle;
   /**
    * 0 means closed and 1 means fully open.
    */
   public float lidAngle;
   /**
    * Players with this chest open; changed by open and close, the periodic recount, and
    * canConnectTo.
    */
   public int viewerCount;
   /**
    * Tick counter that, together with the coordinates, sets when viewers are recounted.
    */
   private int ticks;
   /**
    * -1 means not yet resolved; getChestType fills it in lazily.
    */
   private int chestType;
   private String customName;

    public ChestTile() {
        this.chestType = -1;
    }

    public ChestTile(int type) {
        this.chestType = type;
    }

    @Override
    public int getSizeInventory() {
        return 27;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.slots[slot];
    }

    @Override
    public String getName() {
        return this.hasCustomName()?this.customName:StringTable.strings[478];
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public ItemStack decrStackSize(int slot, int amount) {
        if(this.slots[slot] != null) {
            ItemStack stack;
            // A request for at least the stack size takes the whole stack; otherwise split takes
            // the amount, and a remainder of 0 clears the slot.
            if(this.slots[slot].stackSize <= amount) {
                stack = this.slots[slot];
                this.slots[slot] = null;
                this.markDirty();
                return stack;
            } else {
                stack = this.slots[slot].split(amount);
                if(this.slots[slot].stackSize == 0) {
                    this.slots[slot] = null;
                }

                this.markDirty();
                return stack;
            }
        } else {
            return null;
        }
    }

    @Override
    public ItemStack removeStackFromSlot(int index) {
        if(this.slots[index] != null) {
            ItemStack stack = this.slots[index];
            this.slots[index] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        this.slots[slot] = stack;
        // Oversized stacks are cut down to the 64 limit after being stored.
        if(stack != null && stack.stackSize > this.getInventoryStackLimit()) {
            stack.stackSize = this.getInventoryStackLimit();
        }

        this.markDirty();
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.world.getTileEntity(this.position) != this?false:player.getDistanceSqToPoint((double)this.position.getX() + 0.5D, (double)this.position.getY() + 0.5D, (double)this.position.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void closeInventory(EntityPlayer player) {
        // The count goes down only for non-spectators while the cached state is a RedstoneWire.
        if(!player.isSpectatorMode() && this.getCachedState() instanceof RedstoneWire) {
            --this.viewerCount;
            // The block event uses id 1 and carries the new count; the chest itself and the block
            // below are then updated.
            this.world.addBlockEvent(this.position, this.getCachedState(), 1, this.viewerCount);
            this.world.notifyNeighborsOfStateChange(this.position, this.getCachedState());
            this.world.notifyNeighborsOfStateChange(this.position.down(), this.getCachedState());
        }

    }

    @Override
    public void openInventory(EntityPlayer player) {
        if(!player.isSpectatorMode()) {
            // A negative count is reset to 0 before being increased.
            if(this.viewerCount < 0) {
                this.viewerCount = 0;
            }

            ++this.viewerCount;
            this.world.addBlockEvent(this.position, this.getCachedState(), 1, this.viewerCount);
            this.world.notifyNeighborsOfStateChange(this.position, this.getCachedState());
            this.world.notifyNeighborsOfStateChange(this.position.down(), this.getCachedState());
        }

    }

    @Override
    public boolean isItemValidForSlot(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public void readPosition(CompoundTag par1NBTTagCompound) {
        super.readPosition(par1NBTTagCompound);
        ListTag list = par1NBTTagCompound.getList(StringTable.strings[479], 10);
        this.slots = new ItemStack[this.getSizeInventory()];
        if(par1NBTTagCompound.hasType(StringTable.strings[480], 8)) {
            this.customName = par1NBTTagCompound.getString(StringTable.strings[480]);
        }

        for(int i = 0; i < list.size(); ++i) {
            CompoundTag slotTag = list.getCompound(i);
            // Masking with 255 reads the byte as 0 to 255; slots 27 and above are ignored.
            int slot = slotTag.getByte(StringTable.strings[481]) & 255;
            if(slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = ItemStack.loadFromNbt(slotTag);
            }
        }

    }

    @Override
    public void writeNbt(CompoundTag par1NBTTagCompound) {
        super.writeNbt(par1NBTTagCompound);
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
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public void refresh() {
        // Costs nothing after the first call unless the links have been reset.
        this.linkNeighbours();
        int x = this.position.getX();
        int y = this.position.getY();
        int z = this.position.getZ();
        ++this.ticks;
        // Periodically recount the players that have this chest open
        if(!this.world.isRemote && this.viewerCount != 0 && (this.ticks + x + y + z) % 200 == 0) {
            this.viewerCount = 0;
            float radius = 5.0F;
            // Searches players within 5 blocks of the chest's cube.
            List players = this.world.getEntitiesWithinAABB(EntityPlayer.class, new AxisAlignedBB((double)((float)x - radius), (double)((float)y - radius), (double)((float)z - radius), (double)((float)(x + 1) + radius), (double)((float)(y + 1) + radius), (double)((float)(z + 1) + radius)));
            Iterator iterator = players.iterator();

            // The inner do-while skips players without a ChestContainer open; a player counts when
            // the lower inventory is this chest or a CompositeSlots that contains it.
            countViewers:
            while(true) {
                EntityPlayer player;
                IInventory inventory;
                do {
                    if(!iterator.hasNext()) {
                        break countViewers;
                    }

                    player = (EntityPlayer)iterator.next();
                } while(!(player.openContainer instanceof ChestContainer));

                inventory = ((ChestContainer)player.openContainer).getLowerChestInventory();
                if(inventory == this || inventory instanceof CompositeSlots && ((CompositeSlots)inventory).containsView(this)) {
                    ++this.viewerCount;
                }
            }
        }

        this.prevLidAngle = this.lidAngle;
        float step = 0.1F;
        double soundCoord;
        // The open sound plays when the lid is still at 0 and someone is viewing, and it is
        // shifted 0.5 toward a south or east neighbour to sit between the pair.
        if(this.viewerCount > 0 && this.lidAngle == 0.0F && this.linkedChestNorth == null && this.linkedChestWest == null) {
            double soundX = (double)x + 0.5D;
            soundCoord = (double)z + 0.5D;
            if(this.linkedChestSouth != null) {
                soundCoord += 0.5D;
            }

            if(this.linkedChestEast != null) {
                soundX += 0.5D;
            }

            this.world.playSound(soundX, (double)y + 0.5D, soundCoord, StringTable.strings[482], 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
        }

        // The lid moves 0.1 per tick toward open while viewed and toward closed otherwise, so a
        // full swing takes 10 ticks.
        if(this.viewerCount == 0 && this.lidAngle > 0.0F || this.viewerCount > 0 && this.lidAngle < 1.0F) {
            float previousAngle = this.lidAngle;
            if(this.viewerCount > 0) {
                this.lidAngle += step;
            } else {
                this.lidAngle -= step;
            }

            if(this.lidAngle > 1.0F) {
                this.lidAngle = 1.0F;
            }

            float threshold = 0.5F;
            // The close sound plays on the tick the angle drops below 0.5, for example going from
            // 0.5 to 0.4.
            if(this.lidAngle < threshold && previousAngle >= threshold && this.linkedChestNorth == null && this.linkedChestWest == null) {
                soundCoord = (double)x + 0.5D;
                double soundZ = (double)z + 0.5D;
                if(this.linkedChestSouth != null) {
                    soundZ += 0.5D;
                }

                if(this.linkedChestEast != null) {
                    soundCoord += 0.5D;
                }

                this.world.playSound(soundCoord, (double)y + 0.5D, soundZ, StringTable.strings[483], 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
            }

            // Clamped only after the sound check, so the crossing test sees the unclamped value.
            if(this.lidAngle < 0.0F) {
                this.lidAngle = 0.0F;
            }
        }

    }

    @Override
    public boolean canConnectTo(int index, int variant) {
        if(index == 1) {
            // Index 1 overwrites viewerCount with the variant and reports the event as handled.
            this.viewerCount = variant;
            return true;
        } else {
            return super.canConnectTo(index, variant);
        }
    }

    @Override
    public void clear() {
        for(int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = null;
        }

    }

    @Override
    public void clearCache() {
        super.clearCache();
        // Forces a new neighbour search on the next linkNeighbours call.
        this.neighboursLinked = false;
    }

    public void linkNeighbours() {
        if(!this.neighboursLinked) {
            this.neighboursLinked = true;
            // Each lookup also calls clearLink on the neighbour found, so it can check its own
            // link back to this chest.
            this.linkedChestWest = this.findLinkedChest(Direction.WEST);
            this.linkedChestEast = this.findLinkedChest(Direction.EAST);
            this.linkedChestNorth = this.findLinkedChest(Direction.NORTH);
            this.linkedChestSouth = this.findLinkedChest(Direction.SOUTH);
        }

    }

    protected ChestTile findLinkedChest(Direction dir) {
        BlockPos pos = this.position.offset(dir);
        // Only blocks of type RedstoneWire whose mode matches this chest's type count as linkable.
        if(this.isChestAt(pos)) {
            TileEntity tile = this.world.getTileEntity(pos);
            if(tile instanceof ChestTile) {
                ChestTile chest = (ChestTile)tile;
                // The opposite direction is the neighbour's side that faces this chest.
                chest.clearLink(this, dir.getOpposite());
                return chest;
            }
        }

        return null;
    }

    private boolean isChestAt(BlockPos pos) {
        if(this.world == null) {
            return false;
        } else {
            Block block = this.world.getBlockState(pos).getBlock();
            return block instanceof RedstoneWire && ((RedstoneWire)block).mode == this.getChestType();
        }
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public Container createContainer(PlayerInventory playerInventory, EntityPlayer player) {
        return new ChestContainer(playerInventory, this, player);
    }

    /**
     * Clears this chest's link flag when the calling chest reports isUpdated, or when the stored
     * link on that side is not the caller. Either way, this chest searches again on its next
     * linkNeighbours call.
     */
    private void clearLink(ChestTile chest, Direction link) {
        if(chest.isUpdated()) {
            this.neighboursLinked = false;
        } else if(this.neighboursLinked) {
            switch(link) {
            case NORTH:
                if(this.linkedChestNorth != chest) {
                    this.neighboursLinked = false;
                }
                break;
            case SOUTH:
                if(this.linkedChestSouth != chest) {
                    this.neighboursLinked = false;
                }
                break;
            case EAST:
                if(this.linkedChestEast != chest) {
                    this.neighboursLinked = false;
                }
                break;
            case WEST:
                if(this.linkedChestWest != chest) {
                    this.neighboursLinked = false;
                }
            default:
            }
        }

    }

    @Override
    public String getGuiId() {
        return StringTable.strings[484];
    }

    @Override
    public void setField(int id, int value) {}

    @Override
    public int getField(int id) {
        return 0;
    }

    public int getChestType() {
        // Reads the type from the cached state's mode. Without a world or a RedstoneWire state it
        // returns 0 and stores nothing, so a later call tries again.
        if(this.chestType == -1) {
            if(this.world == null || !(this.getCachedState() instanceof RedstoneWire)) {
                return 0;
            }

            this.chestType = ((RedstoneWire)this.getCachedState()).mode;
        }

        return this.chestType;
    }

    @Override
    public void invalidate() {
        // Clearing and then relinking makes every adjacent chest of the same type get a clearLink
        // call from this tile.
        super.invalidate();
        this.clearCache();
        this.linkNeighbours();
    }
}

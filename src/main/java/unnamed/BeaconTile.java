/*
 * Builds a beacon's beam and pyramid state, then grants status effects to nearby players.
 * refreshEffects runs scanPyramid and then applyEffects. The scan walks the column above the
 * block, grouping glass colours into BeaconSegment runs, and counts the complete mineral layers
 * below. applyEffects reads the pyramidValid and levels values that the scan leaves behind.
 * refresh triggers this every 80 world ticks, and canConnectTo with index 1 triggers it on demand.
 * The level and the two effect ids are exposed as fields 0 to 2, saved to NBT, and filtered
 * through sanitizeEffect whenever an effect is set from outside.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BeaconTile extends LootableTileEntity implements IInventory, Refreshable {

   /**
    * World time seen on the previous getAnimationProgress call, used to detect skipped calls.
    */
   private long lastWorldTime;
   /**
    * Kept between 0 and 1 by getAnimationProgress.
    */
   private float animationProgress;
   /**
    * Beam runs ordered from the beacon upward; rebuilt on every scan and emptied when an opaque
    * block blocks the column.
    */
   private final List<BeaconSegment> sections = Lists.newArrayList();
   /**
    * Starts at -1 before any scan; scanPyramid replaces it with a count from 0 to 4.
    */
   private int levels = -1;
   private int primaryEffect;
   private int secondaryEffect;
   /**
    * The only slot, index 0, with a stack limit of 1.
    */
   private ItemStack outputStack;
   private String customName;

    @Override
    public ItemStack removeStackFromSlot(int index) {
        // Any index other than 0 yields null and leaves the slot untouched.
        if(index == 0 && this.outputStack != null) {
            ItemStack stack = this.outputStack;
            this.outputStack = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public int getSizeInventory() {
        return 1;
    }

    /**
     * The scan must come first, because applyEffects decides everything from the pyramidValid and
     * levels values that the scan sets.
     */
    public void refreshEffects() {
        this.scanPyramid();
        this.applyEffects();
    }

    @Override
    public boolean canConnectTo(int index, int variant) {
        // Index 1 forces an immediate rescan and reports the event as handled; any other index is
        // left to the superclass.
        if(index == 1) {
            this.refreshEffects();
            return true;
        } else {
            return super.canConnectTo(index, variant);
        }
    }

    @Override
    public boolean isItemValidForSlot(int slot, ItemStack stack) {
        // Accepts the same four item kinds whatever the slot number.
        return stack.getItem() == Items.emerald?true:(stack.getItem() == Items.diamond?true:(stack.getItem() == Items.goldIngot?true:stack.getItem() == Items.ironIngot));
    }

    private void applyEffects() {
        // Effects are applied only on the server, with a valid pyramid of at least one level and a
        // nonzero primary effect.
        if(this.pyramidValid && this.levels > 0 && !this.world.isRemote && this.primaryEffect > 0) {
            // Radius grows by 10 per level, for example 1 level gives 20 and 4 levels give 50.
            double range = (double)(this.levels * 10 + 10);
            byte amplifier = 0;
            // At full level, choosing the same effect for both slots raises the primary's
            // amplifier instead of adding a second effect.
            if(this.levels >= 4 && this.primaryEffect == this.secondaryEffect) {
                amplifier = 1;
            }

            int x = this.position.getX();
            int y = this.position.getY();
            int z = this.position.getZ();
            // The beacon's own block cube is widened by the range on every axis and then extended
            // along Y by the world height.
            AxisAlignedBB area = (new AxisAlignedBB((double)x, (double)y, (double)z, (double)(x + 1), (double)(y + 1), (double)(z + 1)))
                    .inflate(range, range, range).stretch(0.0D, (double)this.world.getHeight(), 0.0D);
            List players = this.world.getEntitiesWithinAABB(EntityPlayer.class, area);
            Iterator iterator = players.iterator();

            EntityPlayer player;
            while(iterator.hasNext()) {
                player = (EntityPlayer)iterator.next();
                // Every player found in the box gets the primary effect, with the amplifier chosen
                // above.
                player.addEffect(new EnchantmentInstance(this.primaryEffect, 180, amplifier, true, true));
            }

            // The secondary effect needs level 4, must differ from the primary and must be
            // nonzero; it always uses amplifier 0.
            if(this.levels >= 4 && this.primaryEffect != this.secondaryEffect && this.secondaryEffect > 0) {
                iterator = players.iterator();

                while(iterator.hasNext()) {
                    player = (EntityPlayer)iterator.next();
                    player.addEffect(new EnchantmentInstance(this.secondaryEffect, 180, 0, true, true));
                }
            }
        }

    }

    /**
     * Effects grouped by tier; sanitizeEffect accepts exactly these six.
     */
    public static final Effect2[][] TIER_EFFECTS = new Effect2[][]{{Effect2.movementSpeed, Effect2.haste}, {Effect2.resistance, Effect2.jumpBoost}, {Effect2.strength}, {Effect2.regeneration}};
   /**
    * Set by scanPyramid; false blocks effects and makes getAnimationProgress return 0.
    */
   private boolean pyramidValid;

    public List<BeaconSegment> getSections() {
        return this.sections;
    }

    @Override
    public int getFieldCount() {
        return 3;
    }

    private void scanPyramid() {
        // Kept so that a rise to level 4 can be noticed after the rescan.
        int previewLevels = this.levels;
        int x = this.position.getX();
        int y = this.position.getY();
        int z = this.position.getZ();
        this.levels = 0;
        this.sections.clear();
        // Assumed valid until an opaque block or a missing layer proves otherwise.
        this.pyramidValid = true;
        // The first segment is white with height 1; layers with no glass only lengthen the current
        // segment.
        BeaconSegment segment = new BeaconSegment(DyeableAnimal.getRgb(DyeColor.WHITE));
        this.sections.add(segment);
        // The first glass found replaces the white colour outright rather than being averaged with
        // it.
        boolean firstSegment = true;
        MutableVec3i mutablePos = new MutableVec3i();

        int layer;
        // Scans every block from just above the beacon up to Y 255.
        for(layer = y + 1; layer < 256; ++layer) {
            BlockState2 state = this.world.getBlockState(mutablePos.setPos(x, layer, z));
            float[] color;
            if(state.getBlock() == Blocks.STAINED_GLASS) {
                color = DyeableAnimal.getRgb(state.getValue(ColoredBlock.COLOR));
            } else {
                if(state.getBlock() != Blocks.STAINED_GLASS_PANE) {
                    // Blocks with opacity 15 or more, except bedrock, cut the beam: the column
                    // counts as invalid and all segments are dropped.
                    if(state.getBlock().getLightOpacity() >= 15 && state.getBlock() != Blocks.BEDROCK) {
                        this.pyramidValid = false;
                        this.sections.clear();
                        break;
                    }

                    segment.grow();
                    continue;
                }

                color = DyeableAnimal.getRgb(state.getValue(ColoredMultiBlock.COLOR));
            }

            // Glass above the first one mixes its colour with the segment below
            if(!firstSegment) {
                color = new float[]{(segment.getColor()[0] + color[0]) / 2.0F, (segment.getColor()[1] + color[1]) / 2.0F, (segment.getColor()[2] + color[2]) / 2.0F};
            }

            // Example: a red segment (1,0,0) under blue glass (0,0,1) averages to (0.5,0,0.5),
            // which differs, so a new segment begins; a second identical pane gives (c+c)/2 = c
            // and just grows the segment.
            if(Arrays.equals(color, segment.getColor())) {
                segment.grow();
            } else {
                segment = new BeaconSegment(color);
                this.sections.add(segment);
            }

            firstSegment = false;
        }

        if(this.pyramidValid) {
            // Layer n is the (2n+1) by (2n+1) square n blocks below. The for-update sets levels
            // only after a layer passes, so levels counts consecutive complete layers. Example:
            // layer 1 passes, so levels becomes 1; layer 2 fails, so levels stays 1.
            for(layer = 1; layer <= 4; this.levels = layer++) {
                int layerY = y - layer;
                // Layers below Y 0 end the check early.
                if(layerY < 0) {
                    break;
                }

                boolean complete = true;

                // The outer condition tests complete, so the inner break ends both loops.
                for(int blockX = x - layer; blockX <= x + layer && complete; ++blockX) {
                    for(int blockZ = z - layer; blockZ <= z + layer; ++blockZ) {
                        Block block = this.world.getBlockState(new BlockPos(blockX, layerY, blockZ)).getBlock();
                        if(block != Blocks.IRON_BLOCK && block != Blocks.GOLD_BLOCK && block != Blocks.EMERALD_BLOCK && block != Blocks.DIAMOND_BLOCK) {
                            complete = false;
                            break;
                        }
                    }
                }

                if(!complete) {
                    break;
                }
            }

            // Without even one complete layer the beacon counts as invalid, even if the beam is
            // clear.
            if(this.levels == 0) {
                this.pyramidValid = false;
            }
        }

        // The stat is given only on the server, and only on the scan where the level rises to 4
        // from a lower value, to players in a box around the pyramid.
        if(!this.world.isRemote && this.levels == 4 && previewLevels < this.levels) {
            Iterator iterator = this.world.getEntitiesWithinAABB(EntityPlayer.class,
                    (new AxisAlignedBB((double)x, (double)y, (double)z, (double)x, (double)(y - 4), (double)z)).inflate(10.0D, 5.0D, 10.0D)).iterator();

            while(iterator.hasNext()) {
                EntityPlayer player = (EntityPlayer)iterator.next();
                player.addStat(Techs.tech9);
            }
        }

    }

    @Override
    public void closeInventory(EntityPlayer player) {}

    @Override
    public int getInventoryStackLimit() {
        return 1;
    }

    @Override
    public Container createContainer(PlayerInventory playerInventory, EntityPlayer player) {
        return new PlayerContainer(playerInventory, this);
    }

    @Override
    public String getGuiId() {
        return StringTable.strings[136];
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && this.customName.length() > 0;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        // The player must be within 8 blocks (64 is 8 squared) of the block centre, and this tile
        // must still be the one at its position.
        return this.world.getTileEntity(this.position) != this?false:player.getDistanceSqToPoint((double)this.position.getX() + 0.5D, (double)this.position.getY() + 0.5D, (double)this.position.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void openInventory(EntityPlayer player) {}

    @Override
    public void clear() {
        this.outputStack = null;
    }

    @Override
    public ItemStack decrStackSize(int slot, int amount) {
        if(slot == 0 && this.outputStack != null) {
            // Asking for at least the whole stack empties the slot; otherwise the stack shrinks
            // and a new stack of the same item and damage is returned.
            if(amount >= this.outputStack.stackSize) {
                ItemStack stack = this.outputStack;
                this.outputStack = null;
                return stack;
            } else {
                this.outputStack.stackSize -= amount;
                return new ItemStack(this.outputStack.getItem(), amount, this.outputStack.getItemDamage());
            }
        } else {
            return null;
        }
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack stack) {
        if(slot == 0) {
            this.outputStack = stack;
        }

    }

    @Override
    public void readPosition(CompoundTag par1nbtTagCompound) {
        super.readPosition(par1nbtTagCompound);
        // Stored effect ids pass through sanitizeEffect, so unsupported ids load as 0; levels is
        // restored as stored.
        this.primaryEffect = this.sanitizeEffect(par1nbtTagCompound.getInt(StringTable.strings[132]));
        this.secondaryEffect = this.sanitizeEffect(par1nbtTagCompound.getInt(StringTable.strings[133]));
        this.levels = par1nbtTagCompound.getInt(StringTable.strings[134]);
    }

    @Override
    public void writeNbt(CompoundTag par1nbtTagCompound) {
        super.writeNbt(par1nbtTagCompound);
        par1nbtTagCompound.putInt(StringTable.strings[132], this.primaryEffect);
        par1nbtTagCompound.putInt(StringTable.strings[133], this.secondaryEffect);
        par1nbtTagCompound.putInt(StringTable.strings[134], this.levels);
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return slot == 0?this.outputStack:null;
    }

    // Only the effects a beacon can grant are accepted; anything else becomes 0
    private int sanitizeEffect(int effect) {
        // The bounds and null checks come before the lookup, so out-of-range or unregistered ids
        // give 0.
        if(effect >= 0 && effect < Effect2.byId.length && Effect2.byId[effect] != null) {
            Effect2 potion = Effect2.byId[effect];
            return potion != Effect2.movementSpeed && potion != Effect2.haste && potion != Effect2.resistance && potion != Effect2.jumpBoost && potion != Effect2.strength && potion != Effect2.regeneration?0:effect;
        } else {
            return 0;
        }
    }

    @Override
    public double getMaxRange() {
        return 65536.0D;
    }

    @Override
    public Packet createUpdatePacket() {
        CompoundTag tag = new CompoundTag();
        this.writeNbt(tag);
        // The packet carries the full writeNbt output, with type 3.
        return new ItemPacket(this.position, 3, tag);
    }

    @Override
    public void refresh() {
        // Rescans only when the world time is a multiple of 80.
        if(this.world.getWorldTime() % 80L == 0L) {
            this.refreshEffects();
        }

    }

    @Override
    public String getName() {
        return this.hasCustomName()?this.customName:StringTable.strings[135];
    }

    public float getAnimationProgress() {
        if(!this.pyramidValid) {
            return 0.0F;
        } else {
            // A gap of more than one tick since the last call lowers progress by elapsed/40.
            // Example: a 20-tick gap subtracts 0.5, and then 0.025 is added back.
            int elapsed = (int)(this.world.getWorldTime() - this.lastWorldTime);
            this.lastWorldTime = this.world.getWorldTime();
            if(elapsed > 1) {
                this.animationProgress -= (float)elapsed / 40.0F;
                if(this.animationProgress < 0.0F) {
                    this.animationProgress = 0.0F;
                }
            }

            // Rising 0.025 per consecutive call, progress reaches 1 after 40 calls and is capped
            // there.
            this.animationProgress += 0.025F;
            if(this.animationProgress > 1.0F) {
                this.animationProgress = 1.0F;
            }

            return this.animationProgress;
        }
    }

    @Override
    public void setField(int id, int value) {
        // Ids match getField: 0 is levels, 1 is the primary effect, 2 is the secondary; unknown
        // ids are ignored. Only the effect ids are sanitized.
        switch(id) {
        case 0:
            this.levels = value;
            break;
        case 1:
            this.primaryEffect = this.sanitizeEffect(value);
            break;
        case 2:
            this.secondaryEffect = this.sanitizeEffect(value);
        }

    }

    @Override
    public int getField(int id) {
        switch(id) {
        case 0:
            return this.levels;
        case 1:
            return this.primaryEffect;
        case 2:
            return this.secondaryEffect;
        default:
            return 0;
        }
    }
}

/*
 * Block-backed item whose names and creative tab come from its block. onItemUse finds the target
 * position and checks that the stack, player and world allow placement. It then sets the state
 * built by block.onBlockPlaced, using metadata from getTickDelay. The placed block then receives
 * the stack's tile-entity data and onBlockPlacedBy, after which a sound plays and one item is
 * consumed. canPlaceBlock repeats the position logic as a check only, and BlockPlacingItem also
 * calls applyTileEntityData.
 */
package unnamed;

import java.util.List;

/**
 * Item that places a block.
 */
public class ItemHead extends Item {
    protected final Block block;

    @Override
    public String getName() {
        return this.block.getUnlocalizedName();
    }

    public Block getBlock() {
        return this.block;
    }

    /**
     * Block items use the block's translation key, so subclasses that append a variant name build
     * on it.
     */
    @Override
    public String getTranslationKey() {
        return this.block.getUnlocalizedName();
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        Block clicked = world.getBlockState(pos).getBlock();
        if (!clicked.isReplaceable(world, pos)) {
            pos = pos.offset(side);
        }

        // An empty stack fails before permissions are asked; by this point a non-replaceable
        // clicked block has already moved pos one step toward the clicked side.
        if (stack.stackSize == 0) {
            return false;
        } else if (!player.canPlaceItemAt(pos, side, stack)) {
            return false;
        } else if (world.canBlockBePlaced(this.block, pos, false, side, null, stack)) {
            // getTickDelay maps the stack's damage to placement metadata; SlowBlockItem overrides
            // it to always give 7.
            int metadata = this.getTickDelay(stack.getItemDamage());
            if (world.setBlockState(pos, this.block.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, metadata, player), 3)) {
                BlockState2 state = world.getBlockState(pos);
                if (state.getBlock() == this.block) {
                    applyTileEntityData(world, player, pos, stack);
                    this.block.onBlockPlacedBy(world, pos, state, player, stack);
                }

                world.playSoundEffect((double) ((float) pos.getX() + 0.5F), (double) ((float) pos.getY() + 0.5F), (double) ((float) pos.getZ() + 0.5F), this.block.stepSound.getPlaceSound(), (this.block.stepSound.getVolume() + 1.0F) / 2.0F, this.block.stepSound.getPitch() * 0.8F);
                --stack.stackSize;
            }

            // Unlike BlockPlacingItem, this returns true once placement is allowed, even if
            // setBlockState fails and nothing is consumed.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Item setUnlocalizedName(String unlocalizedName) {
        // setBlockName calls super.setUnlocalizedName rather than this override, so the two never
        // recurse.
        return this.setBlockName(unlocalizedName);
    }

    @Override
    public Biome2 getCreativeTab() {
        return this.block.getCreativeTab();
    }

    public ItemHead setBlockName(String unlocalizedName) {
        super.setUnlocalizedName(unlocalizedName);
        return this;
    }

    public ItemHead(Block block) {
        this.block = block;
    }

    @Override
    public String getNameForStack(ItemStack stack) {
        return this.block.getUnlocalizedName();
    }

    /**
     * Applies the stack's block-entity tag to the tile entity at pos. Returns false with no
     * GameServer instance, no tag or no tile entity. On the server, isPowered() entities also
     * require the player to be able to send commands.
     */
    public static boolean applyTileEntityData(World world, EntityPlayer player, BlockPos pos, ItemStack itemStack) {
        GameServer minecraftServer = GameServer.getInstance();
        if (minecraftServer == null) {
            return false;
        } else {
            // The entry must have type id 10 before any tile entity is looked up.
            if (itemStack.hasTagCompound() && itemStack.getTagCompound().hasType(MessageKeys.strings[~0x3c86 & 0x3d9], 10)) {
                TileEntity entity = world.getTileEntity(pos);
                if (entity != null) {
                    if (!world.isRemote && entity.isPowered() && !minecraftServer.getPlayerList().canBypassWhitelist(player.getGameProfile())) {
                        return false;
                    }

                    CompoundTag tag = new CompoundTag();
                    // original is copied from the still-empty tag before writeNbt, and the tile
                    // entity is reloaded only if the built tag differs from it.
                    CompoundTag original = (CompoundTag) tag.copy();
                    entity.writeNbt(tag);
                    // Merging after writeNbt lets the stack's values overwrite the entity's. The
                    // three coordinate writes that follow then replace whatever the merged tag
                    // held under those keys with pos.
                    tag.merge((CompoundTag) itemStack.getTagCompound().getTag(MessageKeys.strings[0x759 & 0x6b5f]));
                    tag.putInt(StringTableQ.strings[~0x5d40 & 0x598e], pos.getX());
                    tag.putInt(StringTableQ.strings[0xd4 & 0x68b8], pos.getY());
                    tag.putInt(StringTableQ.strings[~0x7649 & 0x2493], pos.getZ());
                    if (!tag.equals(original)) {
                        entity.readPosition(tag);
                        entity.updateWorld();
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public boolean canPlaceBlock(World world, BlockPos pos, Direction side, EntityPlayer player, ItemStack stack) {
        Block block = world.getBlockState(pos).getBlock();
        // Unlike BlockPlacingItem, any snow layer keeps pos and forces side UP, whatever its layer
        // count.
        if (block == Blocks.snowLayer) {
            side = Direction.UP;
        } else if (!block.isReplaceable(world, pos)) {
            pos = pos.offset(side);
        }

        return world.canBlockBePlaced(this.block, pos, false, side, null, stack);
    }

    @Override
    public void getSubItems(Item currentItem, Biome2 creativeTabs, List<ItemStack> list) {
        this.block.getSubBlocks(currentItem, creativeTabs, list);
    }
}

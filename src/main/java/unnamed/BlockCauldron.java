/*
 * A container block holding a LEVEL from 0 to 3, which comparators read directly. A water bucket
 * fills it to 3. Bottles, tinted COLORED block items, banners and burning entities each take one
 * level. All of these go through setLevel, which clamps the value and refreshes comparators, and
 * random ticks occasionally add one. Collision is assembled from five boxes by temporarily
 * changing the block bounds.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockCauldron extends Block {

    public static final PropertyInteger LEVEL = PropertyInteger.createRange(StringTable4.strings[~0x5fb8 & 0x54f], 0, 3);

    public BlockCauldron() {
        super(Material.iron, MapColor.STONE);
        setDefaultState(blockState.getDefaultState().withProperty(LEVEL, 0));
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) {
        return world.getBlockState(pos).getValue(LEVEL);
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    /**
     * Clamps to 0..3, so level - 1 at 0 or level + 1 at 3 stays in range. It then updates
     * comparators so their readings follow the new level.
     */
    public void setLevel(World world, BlockPos pos, BlockState2 state, int level) {
        world.setBlockState(pos, state.withProperty(LEVEL, MathHelper.clamp(level, 0, 3)), 2);
        world.updateComparatorOutputLevel(pos, this);
    }

    // Collision is a floor plus four thin walls.
    @Override
    public void addCollisionBoxes(World world, BlockPos pos, BlockState2 state, AxisAlignedBB mask, List<AxisAlignedBB> list, Entity entity) {
        // The floor is 5/16 tall and each wall is 2/16 thick and full height. Boxes are added one
        // at a time because super.addCollisionBoxes reads the current bounds.
        setBlockBounds(0, 0, 0, 1, 0.3125f, 1);
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
        float width = 0.125f;
        setBlockBounds(0, 0, 0, width, 1, 1);
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
        setBlockBounds(0, 0, 0, 1, 1, width);
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
        setBlockBounds(1 - width, 0, 0, 1, 1, 1);
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
        setBlockBounds(0, 0, 1 - width, 1, 1, 1);
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
        // Restores the full cube; otherwise the last wall box would remain as the block's bounds
        // for later callers.
        setDefaultBounds();
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(LEVEL);
    }

    @Override
    public void setDefaultBounds() {
        setBlockBounds(0, 0, 0, 1, 1, 1);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, LEVEL);
    }

    @Override
    public Item getDrops(BlockState2 state, Random rand, int fortune) {
        return Items.cauldron;
    }

    @Override
    public Item getItemDropped(World world, BlockPos pos) {
        return Items.cauldron;
    }

    @Override

    public BlockState2 getStateFromMeta(int meta) {
        return getDefaultState().withProperty(LEVEL, meta);
    }

    @Override
    public void onEntityCollision(World world, BlockPos pos, BlockState2 state, Entity entity) {
        int level = state.getValue(LEVEL);
        // Water surface height is 6/16 plus 3/16 per level, so level 1 sits at 9/16 and level 3 at
        // 15/16 above the block base.
        float f = pos.getY() + (6.0f + (3 * level)) / 16.0f;

        // On the server only, a burning entity whose bottom is at or below the surface is put out
        // and costs one level.
        if (!world.isRemote && entity.isBurning() && level > 0 && entity.getEntityBoundingBox().minY <= f) {
            entity.extinguish();
            setLevel(world, pos, state, level - 1);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        // The client reports success without acting; the server makes every change.
        if (world.isRemote) {
            return true;
        }

        ItemStack itemStack = player.inventory.getSelectedItem();
        if (itemStack == null) {
            // With an empty hand the click counts as handled and nothing changes.
            return true;
        }

        int level = state.getValue(LEVEL);
        Item item = itemStack.getItem();

        if (item == Items.waterBucket) {
            // A full cauldron still returns true but leaves the bucket in the hand.
            if (level < 3) {
                if (!player.abilities.isCreativeMode) {
                    player.inventory.setInventorySlotContents(player.inventory.selectedSlot, new ItemStack(Items.bucket));
                }

                player.addStat(NodeRegistry.plainNodeP);
                setLevel(world, pos, state, 3);
            }
            return true;
        } else if (item == Items.glassBottle) {
            // In creative mode the level still drops, but no potion is given and the bottle is
            // kept.
            if (level > 0) {
                if (!player.abilities.isCreativeMode) {
                    ItemStack itemstack = new ItemStack(Items.potion, 1, 0);

                    if (!player.inventory.addItemStack(itemstack)) {
                        // If the inventory is full, the potion is spawned half a block above the
                        // cauldron's top.
                        world.spawnEntity(new ItemEntity(world, ((double) pos.getX() + 0.5D), ((double) pos.getY() + 1.5D), ((double) pos.getZ() + 0.5D), itemstack));

                    } else if (player instanceof ServerPlayer) {
                        ((ServerPlayer) player).sendInventory(player.inventoryContainer);
                    }

                    player.addStat(NodeRegistry.plainNodeAD);
                    // Consumes one bottle and clears the slot when the stack runs out.
                    itemStack.stackSize--;

                    if (itemStack.stackSize <= 0) {
                        player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
                    }
                }

                setLevel(world, pos, state, level - 1);
            }
            return true;
        } else if (level > 0 && item instanceof BlockItem) {
            BlockItem itemblock = (BlockItem) item;

            // Only a COLORED variant whose stack isTinted is cleared; other block items fall
            // through to the banner check.
            if (itemblock.getVariant() == ColorVariant.COLORED && itemblock.isTinted(itemStack)) {
                itemblock.clearTint(itemStack);
                setLevel(world, pos, state, level - 1);
                player.addStat(NodeRegistry.plainNodeO);
                return true;
            }
        }

        if (level > 0 && item instanceof BannerItem) {
            // Acts only when ContainerTileEntity.countItems reports more than zero, processing a
            // one-item copy of the held stack.
            if (ContainerTileEntity.countItems(itemStack) > 0) {
                ItemStack copyOfItemstack = itemStack.copy();
                copyOfItemstack.stackSize = 1;
                ContainerTileEntity.consumeItem(copyOfItemstack);

                // A last banner outside creative mode is swapped in place. Otherwise the copy is
                // added to the inventory or dropped, and the original shrinks by one outside
                // creative mode.
                if (itemStack.stackSize <= 1 && !player.abilities.isCreativeMode) {
                    player.inventory.setInventorySlotContents(player.inventory.selectedSlot, copyOfItemstack);
                } else {
                    if (!player.inventory.addItemStack(copyOfItemstack)) {
                        world.spawnEntity(new ItemEntity(world, ((double) pos.getX() + 0.5D), ((double) pos.getY() + 1.5D), ((double) pos.getZ() + 0.5D), copyOfItemstack));
                    } else if (player instanceof ServerPlayer) {
                        ((ServerPlayer) player).sendInventory(player.inventoryContainer);
                    }

                    player.addStat(NodeRegistry.plainNodeAA);

                    if (!player.abilities.isCreativeMode) {
                        itemStack.stackSize--;
                    }
                }

                if (!player.abilities.isCreativeMode) {
                    // For banners creative mode leaves the level unchanged, unlike bottles.
                    setLevel(world, pos, state, level - 1);
                }

                return true;
            }
        }

        // Reached for other items or when a condition above was not met.
        return false;
    }

    @Override
    public boolean isTickRandomly() {
        return true;
    }

    @Override
    public void onRandomTick(World world, BlockPos pos) {
        // nextInt(20) == 1 matches one of 20 outcomes, so about one random tick in twenty adds a
        // level, up to 3.
        if (world.rand.nextInt(20) == 1) {
            BlockState2 state = world.getBlockState(pos);

            if (state.getValue(LEVEL) < 3) {
                setLevel(world, pos, state, state.getValue(LEVEL) + 1);
            }
        }
    }
}

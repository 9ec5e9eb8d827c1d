package unnamed;

/**
 * A bucket. An empty one (holding an air block) picks up a still water or lava source it is
 * pointed at; a full one places its liquid on the face it is pointed at.
 */
public class CropItem extends Item {
    private final Block containedBlock;

    public CropItem(Block containedBlock) {
        this.maxStackSize = 1;
        this.containedBlock = containedBlock;
        this.setCreativeTab(Biome2.TYPE_K);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        boolean empty = this.containedBlock.getMaterial() == Material.air;
        Placement hit = this.rayTraceFromPlayer(world, player, empty);

        if (hit == null || hit.kind != PlacementKind.BLOCK) {
            return stack;
        } else {
            BlockPos pos = hit.getSource();

            if (!world.isBlockModifiable(player, pos)) {
                return stack;
            } else if (empty) {
                if (!player.canPlaceItemAt(pos.offset(hit.owner), hit.owner, stack)) {
                    return stack;
                }

                BlockState2 state = world.getBlockState(pos);
                Material material = state.getBlock().getMaterial();

                // Only a source block (age 0) fills the bucket, water from water material and lava from lava
                // material, as in BreakHandler.
                if (material == Material.water && state.getValue(GrowingCropBlock.AGE).intValue() == 0) {
                    world.setBlockToAir(pos);
                    player.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this)]);
                    return this.fill(stack, player, Items.waterBucket);
                } else if (material == Material.lava && state.getValue(GrowingCropBlock.AGE).intValue() == 0) {
                    world.setBlockToAir(pos);
                    player.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this)]);
                    return this.fill(stack, player, Items.lavaBucket);
                } else {
                    return stack;
                }
            } else {
                BlockPos target = pos.offset(hit.owner);

                if (!player.canPlaceItemAt(target, hit.owner, stack)) {
                    return stack;
                } else if (this.canPlace(world, target) && !player.abilities.isCreativeMode) {
                    player.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this)]);
                    return new ItemStack(Items.bucket);
                } else {
                    return stack;
                }
            }
        }
    }

    /**
     * In creative mode the empty bucket stays. Otherwise one empty bucket becomes the full one;
     * from a larger stack the full bucket goes to the inventory, or is dropped when it is full.
     */
    private ItemStack fill(ItemStack emptyBuckets, EntityPlayer player, Item full) {
        if (player.abilities.isCreativeMode) {
            return emptyBuckets;
        } else if (--emptyBuckets.stackSize <= 0) {
            return new ItemStack(full);
        } else {
            if (!player.inventory.insertStack(new ItemStack(full))) {
                player.dropItemNoSpread(new ItemStack(full, 1, 0), false);
            }

            return emptyBuckets;
        }
    }

    /**
     * Places the liquid at pos when that is air or a non-solid block, which is broken first.
     * Water is not placed where the dimension makes it evaporate, but the bucket is still
     * emptied. Returns false when nothing could be placed.
     */
    public boolean canPlace(World world, BlockPos pos) {
        if (this.containedBlock.getMaterial() == Material.air) {
            return false;
        } else {
            Material material = world.getBlockState(pos).getBlock().getMaterial();
            boolean notSolid = !material.isSolidShape();

            if (!world.isAirBlock(pos) && !notSolid) {
                return false;
            } else {
                if (!(world.provider.doesWaterVaporize() && this.containedBlock.getMaterial() == Material.water)) {
                    if (!world.isRemote && notSolid && !material.isLiquid()) {
                        world.destroyBlock(pos, true);
                    }

                    world.setBlockState(pos, this.containedBlock.getDefaultState(), 3);
                }

                return true;
            }
        }
    }
}

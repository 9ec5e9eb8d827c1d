/*
 * Base for blocks backed by a ContainerTileEntity that drop as Items.banner, with the item's
 * damage set to the tile's colour and the tile data stored in the item's tag. The data is built
 * two ways. harvestBlock receives the tile from its caller and writes colour and item tag through
 * ContainerTileEntity.writeState. dropBlockAsItemWithChance looks the tile up in the world and
 * copies its full NBT minus four entries. Subclasses use the facing or level properties declared
 * here; the block has no collision box, is passable, and defaults to a centred, half-width,
 * full-height shape.
 */
package unnamed;

import java.util.Random;

public class PedestalBlock extends ConnectingBlock {

    public static final PropertyDirection facing = PropertyDirection.ofDirections(StringTableQ.strings[0x11f9 & 0x40bd], Plane.HORIZONTAL);
    /**
     * Levels run from 0 to 15, which fits the 16 metadata values CountedPedestalBlock maps them
     * to.
     */
    public static final PropertyInteger level = PropertyInteger.createRange(MessageKeys.strings[0x423b & ~0x6d0c], 0, 15);

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {
        TileEntity tile = world.getTileEntity(pos);
        if(tile instanceof ContainerTileEntity) {
            ItemStack stack = new ItemStack(Items.banner, 1, ((ContainerTileEntity) tile).getColor());
            // The tile writes its whole NBT, then four entries are removed before it is attached
            // to the stack.
            CompoundTag tag = new CompoundTag();
            tile.writeNbt(tag);
            tag.remove(StringTableQ.strings[~0x6770 & 0x4be]);
            tag.remove(StringTableQ.strings[0x894 & ~0x1d6f]);
            tag.remove(StringTableQ.strings[~0x3b68 & 0x1992]);
            tag.remove(StringTableQ.strings[~0x7e38 & 0xcee]);

            stack.setTag(MessageKeys.strings[0x3fd9 & ~0x3c86], tag);
            spawnAsEntity(world, pos, stack);
        } else {
            // Without a container tile the ordinary drop rules apply.
            super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
        }
    }

    @Override
    public Item getPickedItem(World world, BlockPos pos) {
        return Items.banner;
    }

    @Override
    public String getLocalizedName() {
        return I18n.translateGlobal(MessageKeys.strings[~0x2807 & 0x358]);
    }

    @Override
    public AxisAlignedBB getSelectedBoundingBox(World world, BlockPos pos) {
        // Bounds are refreshed from this position's state first, so the selection box matches its
        // shape.
        this.setBlockBoundsBasedOnState((IBlockAccess) world, pos);
        return super.getSelectedBoundingBox(world, pos);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, BlockPos pos) {
        // Refused when isObstructed reports the spot blocked; otherwise the parent's placement
        // rules decide.
        return !isObstructed(worldIn, pos) && super.canPlaceBlockAt(worldIn, pos);
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new ContainerTileEntity();
    }

    @Override
    public Item getItemDropped(BlockState2 state, Random rand, int fortune) {
        return Items.banner;
    }

    protected PedestalBlock() {
        super(Material.wood);

        float base = 0.25F;

        // With base 0.25 the shape spans 0.25–0.75 in x and z and the full height.
        setBlockBounds(0.5F - base, 0.0F, 0.5F - base, 0.5F + base, 1.0F, 0.5F + base);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isPassable(IBlockAccess world, BlockPos pos) {
        return true;
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public void harvestBlock(World world, EntityPlayer player, BlockPos pos, BlockState2 state, TileEntity tile) {
        // The tile passed in is used rather than a world lookup; when it is not a container, the
        // parent's harvest runs with no tile.
        if(tile instanceof ContainerTileEntity) {
            ContainerTileEntity container = (ContainerTileEntity) tile;

            ItemStack stack = new ItemStack(Items.banner, 1, container.getColor());
            CompoundTag tag = new CompoundTag();
            ContainerTileEntity.writeState(tag, container.getColor(), container.getItemTag());
            stack.setTag(MessageKeys.strings[0x23d9 & 0x137d], tag);

            spawnAsEntity(world, pos, stack);
        } else {
            super.harvestBlock(world, player, pos, state, null);
        }
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state) {
        return null;
    }
}

/*
 * Wall-like block built from a base block, taking its material, hardness, step sound and a third
 * of its resistance. Stored metadata holds only SHAPE. The UP flag and the four side flags are
 * recomputed from neighbours in getActualState. The same canConnectTo test drives
 * setBlockBoundsBasedOnState, so the model and the bounds agree, and the collision box reuses
 * those bounds with the top raised to 1.5.
 */
package unnamed;

import java.util.List;

public class ConnectedPaneBlock extends Block {
   public static final BooleanStateProperty UP = BooleanStateProperty.create(StringTableQ.strings[0x1465 & ~0x1f42]);
   public static final BooleanStateProperty NORTH = BooleanStateProperty.create(StringTableQ.strings[~0x5814 & 0x49a9]);
   public static final BooleanStateProperty EAST = BooleanStateProperty.create(StringTableQ.strings[0x9be & ~0x5e15]);
   public static final BooleanStateProperty SOUTH = BooleanStateProperty.create(StringTableQ.strings[0x41eb & ~0x4244]);
   public static final BooleanStateProperty WEST = BooleanStateProperty.create(StringTableQ.strings[~0x7e53 & 0xbac]);
   public static final PropertyEnum<ShapeType> SHAPE = PropertyEnum.createAll(StringTableQ.strings[0x7f3 & 0x9d7], ShapeType.class);

   public ConnectedPaneBlock(Block baseBlock) {
      super(baseBlock.material);
      // All connection flags start false and never go into metadata, so only SHAPE survives a save
      // and reload.
      this.setDefaultState(this.blockState.getDefaultState().withProperty(UP, Boolean.valueOf(false)).withProperty(NORTH, Boolean.valueOf(false)).withProperty(EAST, Boolean.valueOf(false)).withProperty(SOUTH, Boolean.valueOf(false)).withProperty(WEST, Boolean.valueOf(false)).withProperty(SHAPE, ShapeType.DEFAULT));
      this.setHardness(baseBlock.hardness);
      // Example: a base resistance of 30 gives 10.
      this.setResistance(baseBlock.resistance / 3.0F);
      this.setCreativeTab(Biome2.TYPE_J);
      this.setStepSound(baseBlock.stepSound);
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public int getVariantMeta(BlockState2 state) {
      return state.getValue(SHAPE).getMetadata();
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean isPassable(IBlockAccess world, BlockPos pos) {
      return false;
   }

   @Override
   public boolean shouldSideBeRendered(IBlockAccess world, BlockPos pos, Direction side) {
      // Only the bottom face uses the default culling; every other face is drawn.
      return side == Direction.DOWN?super.shouldSideBeRendered(world, pos, side):true;
   }

   public boolean canConnectTo(IBlockAccess world, BlockPos pos) {
      Block block = world.getBlockState(pos).getBlock();
      // BARRIER never connects. The same block and fence gates always connect. Anything else must
      // be a solid full cube whose material is not gourd.
      return block == Blocks.BARRIER?false:(block == this?true:(block instanceof FenceGateBlock?true:block.material.isOpaque() && block.isFullCube() && block.material != Material.gourd));
   }

   @Override
   public int getMetaFromState(BlockState2 state) {
      return state.getValue(SHAPE).getMetadata();
   }

   @Override
   public BlockState2 getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(SHAPE, ShapeType.byMetadata(meta));
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, UP, NORTH, EAST, WEST, SOUTH, SHAPE);
   }

   @Override
   public BlockState2 getActualState(BlockState2 state, IBlockAccess world, BlockPos pos) {
      // Each side reads the neighbour on that side. UP is true when pos.up() is not air. The bounds
      // method uses the same neighbours.
      return state.withProperty(UP, Boolean.valueOf(!world.isAirBlock(pos.up()))).withProperty(NORTH, Boolean.valueOf(this.canConnectTo(world, pos.north()))).withProperty(EAST, Boolean.valueOf(this.canConnectTo(world, pos.east()))).withProperty(SOUTH, Boolean.valueOf(this.canConnectTo(world, pos.south()))).withProperty(WEST, Boolean.valueOf(this.canConnectTo(world, pos.west())));
   }

   @Override
   public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state) {
      // Bounds are first set from the neighbours, then maxY is raised to 1.5 before the parent
      // builds the box from those fields, so entities cannot step over.
      this.setBlockBoundsBasedOnState(world, pos);
      this.maxY = 1.5D;
      return super.getCollisionBoundingBox(world, pos, state);
   }

   @Override
   public void setBlockBoundsBasedOnState(IBlockAccess world, BlockPos pos) {
      // The bounds start as a centred post from 0.25 to 0.75 on x and z, and each connected side
      // stretches its edge out to 0 or 1. By the order of the setBlockBounds call, y holds the max
      // x and width holds the max z.
      float x = 0.25F;
      float y = 0.75F;
      float z = 0.25F;
      float width = 0.75F;
      float height = 1.0F;
      boolean flag = this.canConnectTo(world, pos.north());
      boolean flag1 = this.canConnectTo(world, pos.south());
      boolean flag2 = this.canConnectTo(world, pos.west());
      boolean flag3 = this.canConnectTo(world, pos.east());
      if(flag) {
         z = 0.0F;
      }

      if(flag1) {
         width = 1.0F;
      }

      if(flag2) {
         x = 0.0F;
      }

      if(flag3) {
         y = 1.0F;
      }

      // A straight run narrows to the 0.3125 to 0.6875 band and lowers the top to 0.8125. Example:
      // connected north and south only gives (0.3125, 0, 0, 0.6875, 0.8125, 1). Connected east and
      // west only gives (0, 0, 0.3125, 1, 0.8125, 0.6875).
      if(flag && flag1 && !flag2 && !flag3) {
         height = 0.8125F;
         x = 0.3125F;
         y = 0.6875F;
      } else if(!flag && !flag1 && flag2 && flag3) {
         height = 0.8125F;
         z = 0.3125F;
         width = 0.6875F;
      }

      this.setBlockBounds(x, 0.0F, z, y, height, width);
   }

   @Override
   public void getSubBlocks(Item item, Biome2 creativeTabs, List<ItemStack> list) {
      // Adds one stack per ShapeType, with damage equal to its metadata.
      ShapeType[] shapes = ShapeType.values();
      int count = shapes.length;

      for(int index = 0; index < count; ++index) {
         ShapeType v = shapes[index];
         list.add(new ItemStack(item, 1, v.getMetadata()));
      }

   }

   @Override
   public String getLocalizedName() {
      // The localized name always uses DEFAULT's name, whatever shape the stack has.
      return I18n.translateGlobal(this.getUnlocalizedName() + StringTableQ.strings[0x1a4d & ~0x3ff2] + ShapeType.DEFAULT.getName() + StringTableQ.strings[0x21ff & 0x4cbd]);
   }
}

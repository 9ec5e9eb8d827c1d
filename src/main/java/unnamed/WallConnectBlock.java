/*
 * Thin block whose shape is rebuilt from its four horizontal neighbours each time it is needed,
 * with isConnectable as the single rule. addCollisionBoxes adds up to two slabs, one per axis,
 * while setBlockBoundsBasedOnState merges them into one box. The four boolean properties are
 * filled only by getActualState and are not saved in metadata. The drop can be turned off per
 * instance, and only subclasses can call the constructor.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Thin wall that extends towards connectable neighbours. The X extent follows the west and east
 * neighbours, and the Z extent follows the north and south ones.
 */
public class WallConnectBlock extends Block {

   /**
    * NORTH and SOUTH are created in the static block at the end. Static initialisation finishes
    * before any instance exists, so the constructor sees all four properties.
    */
   public static final BooleanStateProperty NORTH;
   public static final BooleanStateProperty EAST = BooleanStateProperty.create(StringTableQ.strings[1002 & 14762]);
   public static final BooleanStateProperty WEST = BooleanStateProperty.create(StringTableQ.strings[8621 & 19369]);
   public static final BooleanStateProperty SOUTH;
   /**
    * When false, getItemDropped returns null instead of the inherited item.
    */
   private final boolean dropsItem;

   @Override
   public boolean canPlaceBlockAt(IBlockAccess iblockaccess, BlockPos blockpos, Direction enumfacing) {
      // Refuses placement where this same block already stands and leaves every other case to the
      // parent.
      return iblockaccess.getBlockState(blockpos).getBlock() == this?false:super.canPlaceBlockAt(iblockaccess, blockpos, enumfacing);
   }

   @Override
   public void addCollisionBoxes(World world, BlockPos blockpos, final BlockState2 blockState, AxisAlignedBB axisalignedbb, List<AxisAlignedBB> list, Entity entity) {
      boolean north = this.isConnectable(world.getBlockState(blockpos.north()).getBlock());
      boolean south = this.isConnectable(world.getBlockState(blockpos.south()).getBlock());
      boolean west = this.isConnectable(world.getBlockState(blockpos.west()).getBlock());
      boolean east = this.isConnectable(world.getBlockState(blockpos.east()).getBlock());
      // An axis gets a half slab towards its connected side when only one side of it connects. It
      // gets none when only the other axis connects, and a full 0 to 1 slab when both sides or no
      // side at all connect, so an isolated block collides as a cross.
      if((!west || !east) && (west || east || north || south)) {
         if(west) {
            // Each box is set just before its own super.addCollisionBoxes call, so every box is
            // passed on separately.
            this.setBlockBounds(0.0F, 0.0F, 0.4375F, 0.5F, 1.0F, 0.5625F);
            super.addCollisionBoxes(world, blockpos, blockState, axisalignedbb, list, entity);
         } else if(east) {
            this.setBlockBounds(0.5F, 0.0F, 0.4375F, 1.0F, 1.0F, 0.5625F);
            super.addCollisionBoxes(world, blockpos, blockState, axisalignedbb, list, entity);
         }
      } else {
         this.setBlockBounds(0.0F, 0.0F, 0.4375F, 1.0F, 1.0F, 0.5625F);
         super.addCollisionBoxes(world, blockpos, blockState, axisalignedbb, list, entity);
      }

      // Same rule for the Z axis, driven by north and south.
      if((!north || !south) && (north || south || west || east)) {
         if(north) {
            this.setBlockBounds(0.4375F, 0.0F, 0.0F, 0.5625F, 1.0F, 0.5F);
            super.addCollisionBoxes(world, blockpos, blockState, axisalignedbb, list, entity);
         } else if(south) {
            this.setBlockBounds(0.4375F, 0.0F, 0.5F, 0.5625F, 1.0F, 1.0F);
            super.addCollisionBoxes(world, blockpos, blockState, axisalignedbb, list, entity);
         }
      } else {
         this.setBlockBounds(0.4375F, 0.0F, 0.0F, 0.5625F, 1.0F, 1.0F);
         super.addCollisionBoxes(world, blockpos, blockState, axisalignedbb, list, entity);
      }

   }

   @Override
   public BlockState2 getActualState(final BlockState2 blockState, IBlockAccess iblockaccess, BlockPos blockpos) {
      // The neighbour checks run on every call; no connection is kept in the stored state.
      return blockState.withProperty(WEST, Boolean.valueOf(this.isConnectable(iblockaccess.getBlockState(blockpos.north()).getBlock())))
            .withProperty(NORTH, Boolean.valueOf(this.isConnectable(iblockaccess.getBlockState(blockpos.south()).getBlock())))
            .withProperty(SOUTH, Boolean.valueOf(this.isConnectable(iblockaccess.getBlockState(blockpos.west()).getBlock())))
            .withProperty(EAST, Boolean.valueOf(this.isConnectable(iblockaccess.getBlockState(blockpos.east()).getBlock())));
   }

   @Override
   public int getMetaFromState(final BlockState2 state) {
      // All four properties are derived, so every state saves as 0.
      return 0;
   }

   @Override
   public Item getItemDropped(final BlockState2 state, Random random, int fortune) {
      return !this.dropsItem?null:super.getItemDropped(state, random, fortune);
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public void setBlockBoundsDefault() {
      // Resets the bounds to a full cube.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   public EnumBlockRenderType getBlockRenderType() {
      return EnumBlockRenderType.WALL_CONNECT;
   }

   protected WallConnectBlock(Material material, boolean dropsItem) {
      super(material);
      this.setDefaultState(this.blockState.getBaseState().withProperty(WEST, Boolean.valueOf(false)).withProperty(EAST, Boolean.valueOf(false)).withProperty(NORTH, Boolean.valueOf(false)).withProperty(SOUTH, Boolean.valueOf(false)));
      this.dropsItem = dropsItem;
      this.setCreativeTab(Biome2.TYPE_I);
   }

   @Override
   public boolean isFullBlock() {
      return false;
   }

   // Whether a neighbouring block makes this block extend towards it.
   public final boolean isConnectable(Block block) {
      // Any WallConnectBlock counts, subclasses included, along with solid blocks and three named
      // blocks.
      return block.isSolidBlock() || block == Blocks.blockQZ || block == Blocks.blockSV || block == Blocks.blockRf || block instanceof WallConnectBlock;
   }

   @Override
   public void setBlockBoundsBasedOnState(IBlockAccess iblockaccess, BlockPos blockpos) {
      // Starts from the 0.4375 to 0.5625 post in the centre and widens towards each connected
      // edge.
      float minX = 0.4375F;
      float maxX = 0.5625F;
      float minZ = 0.4375F;
      float maxZ = 0.5625F;
      boolean northConnectable = this.isConnectable(iblockaccess.getBlockState(blockpos.north()).getBlock());
      boolean southConnectable = this.isConnectable(iblockaccess.getBlockState(blockpos.south()).getBlock());
      boolean westConnectable = this.isConnectable(iblockaccess.getBlockState(blockpos.west()).getBlock());
      boolean eastConnectable = this.isConnectable(iblockaccess.getBlockState(blockpos.east()).getBlock());
      // Same rule as addCollisionBoxes, as one box covering both arms. With only north connected, X
      // stays 0.4375 to 0.5625 and Z becomes 0 to 0.5625.
      if((!westConnectable || !eastConnectable) && (westConnectable || eastConnectable || northConnectable || southConnectable)) {
         if(westConnectable) {
            minX = 0.0F;
         } else if(eastConnectable) {
            maxX = 1.0F;
         }
      } else {
         // When both or neither of west and east connect, the box spans the whole X width. An
         // isolated block is therefore a full cube here, though it collides as a cross.
         minX = 0.0F;
         maxX = 1.0F;
      }

      if((!northConnectable || !southConnectable) && (northConnectable || southConnectable || westConnectable || eastConnectable)) {
         if(northConnectable) {
            minZ = 0.0F;
         } else if(southConnectable) {
            maxZ = 1.0F;
         }
      } else {
         minZ = 0.0F;
         maxZ = 1.0F;
      }

      this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
   }

   @Override
   protected BlockStateContainer createBlockState() {
      // Every property set in the constructor and in getActualState must be listed here.
      return new BlockStateContainer(this, new StateProperty[]{WEST, EAST, SOUTH, NORTH});
   }

   static {
      NORTH = BooleanStateProperty.create(StringTableQ.strings[2987 & 1471]);
      SOUTH = BooleanStateProperty.create(StringTableQ.strings[941 & ~15889]);
   }
}

/*
 * Horizontally facing block that owns a FurnaceTile inventory. Placement turns it toward the
 * placer, onBlockAdded may flip it away from a solid neighbour, and right-clicking on the server
 * hands the tile's inventory to the player. The static setState swaps the position between blockTF
 * (lit) and blockQv (unlit) with the same facing. It raises the shared updatingNeighbors flag so
 * breakBlock does not spill the contents, then re-attaches the tile captured beforehand. Both
 * variants drop and pick as blockQv, and only instances built with spawnParticles show smoke and
 * flame.
 */
package unnamed;

import java.util.Random;

public class FacingBlock extends ConnectingBlock {
   /**
    * Static, so shared by every instance; it is true only inside setState's block swap, and
    * breakBlock reads it to skip spilling the inventory.
    */
   private static boolean updatingNeighbors;
   public static final PropertyDirection FACING;
   /**
    * Fixed by the constructor and read only by randomDisplayTick.
    */
   private final boolean spawnParticles;

   public int getMetaFromState(BlockState2 state) {
      // Meta is just the facing index; getStateFromMeta reverses it and maps vertical indices to
      // NORTH.
      return state.getValue(FACING).getIndex();
   }

   public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack) {
      // The opposite of the placer's horizontal facing makes the front point back at the placer,
      // matching getStateForPlacement.
      world.setBlockState(pos, state.withProperty(FACING, placer.getHorizontalFacing().getOpposite()), 2);
      if (stack.hasDisplayName()) {
         TileEntity tileEntity = world.getTileEntity(pos);
         if (tileEntity instanceof FurnaceTile) {
            ((FurnaceTile)tileEntity).setCustomName(stack.getDisplayNameString());
         }
      }

   }

   public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction facing, float hitX, float hitY, float hitZ) {
      // The client only reports the click as handled; the inventory is opened on the server. True
      // is returned even when no FurnaceTile is present.
      if (world.isRemote) {
         return true;
      } else {
         TileEntity tileEntity = world.getTileEntity(pos);
         if (tileEntity instanceof FurnaceTile) {
            player.onFishHooked((IInventory)((FurnaceTile)tileEntity));
            player.addStat(NodeRegistry.plainNodeAB);
         }

         return true;
      }
   }

   /**
    * The state and tile entity are read before any write, because the replacement below changes
    * what sits at pos; the facing is carried over from the old state.
    */
   public static void setState(boolean lit, World world, BlockPos pos) {
      BlockState2 state = world.getBlockState(pos);
      TileEntity tileEntity = world.getTileEntity(pos);
      // This must be raised before the block is replaced, so breakBlock leaves the contents alone
      // while the swap runs.
      updatingNeighbors = true;
      if (lit) {
         world.setBlockState(pos, Blocks.blockTF.getDefaultState().withProperty(FACING, state.getValue(FACING)), 3);
         world.setBlockState(pos, Blocks.blockTF.getDefaultState().withProperty(FACING, state.getValue(FACING)), 3);
      } else {
         world.setBlockState(pos, Blocks.blockQv.getDefaultState().withProperty(FACING, state.getValue(FACING)), 3);
         world.setBlockState(pos, Blocks.blockQv.getDefaultState().withProperty(FACING, state.getValue(FACING)), 3);
      }

      updatingNeighbors = false;
      // The tile captured before the swap is marked clean and put back, so the same inventory
      // survives the change of block.
      if (tileEntity != null) {
         tileEntity.markClean();
         world.setTileEntity(pos, tileEntity);
      }

   }

   public int getComparatorInputOverride(World world, BlockPos pos) {
      // The comparator level comes from the tile's contents via Container.getContainerSignal.
      return Container.getContainerSignal(world.getTileEntity(pos));
   }

   public boolean hasComparatorInputOverride() {
      return true;
   }

   public boolean hasTileEntity() {
      return true;
   }

   public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
      this.correctFacing(world, pos, state);
   }

   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, new StateProperty[]{FACING});
   }

   public void breakBlock(World world, BlockPos pos, BlockState2 state) {
      // During a setState swap the contents must stay in the tile that is re-attached afterwards,
      // so nothing is dropped here.
      if (!updatingNeighbors) {
         TileEntity tileEntity = world.getTileEntity(pos);
         if (tileEntity instanceof FurnaceTile) {
            ItemDropper.spawnBlockContents(world, pos, (FurnaceTile)tileEntity);
            world.notifyNeighbors(pos, this);
         }
      }

      super.breakBlock(world, pos, state);
   }

   protected FacingBlock(boolean spawnParticles) {
      super(Material.rock);
      // NORTH is only the default; placement and onBlockAdded set the real facing.
      this.setDefaultState(this.blockState.getDefaultState().withProperty(FACING, Direction.NORTH));
      this.spawnParticles = spawnParticles;
   }

   public void randomDisplayTick(World world, BlockPos pos, BlockState2 state, Random random) {
      if (this.spawnParticles) {
         Direction facing = state.getValue(FACING);
         double x = (double)pos.getX() + 0.5D;
         // Particles start in the lower 6/16 of the block height.
         double y = (double)pos.getY() + random.nextDouble() * 6.0D / 16.0D;
         double z = (double)pos.getZ() + 0.5D;
         // 0.52 puts particles just past the front face, and jitter spreads them -0.3..0.3 along
         // it: facing EAST at x 10 gives x 11.02.
         double offset = 0.52D;
         double jitter = random.nextDouble() * 0.6D - 0.3D;
         switch(facing) {
         case WEST:
            world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, x - offset, y, z + jitter, 0.0D, 0.0D, 0.0D, new int[0]);
            world.spawnParticle(EnumParticleTypes.FLAME, x - offset, y, z + jitter, 0.0D, 0.0D, 0.0D, new int[0]);
            break;
         case EAST:
            world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, x + offset, y, z + jitter, 0.0D, 0.0D, 0.0D, new int[0]);
            world.spawnParticle(EnumParticleTypes.FLAME, x + offset, y, z + jitter, 0.0D, 0.0D, 0.0D, new int[0]);
            break;
         case NORTH:
            world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, x + jitter, y, z - offset, 0.0D, 0.0D, 0.0D, new int[0]);
            world.spawnParticle(EnumParticleTypes.FLAME, x + jitter, y, z - offset, 0.0D, 0.0D, 0.0D, new int[0]);
            break;
         case SOUTH:
            world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, x + jitter, y, z + offset, 0.0D, 0.0D, 0.0D, new int[0]);
            world.spawnParticle(EnumParticleTypes.FLAME, x + jitter, y, z + offset, 0.0D, 0.0D, 0.0D, new int[0]);
         }
      }

   }

   /**
    * Runs on the server only. A facing that points at a solid block with a non-solid block behind
    * is flipped, e.g. NORTH into a wall with air to the south becomes SOUTH. The state is written
    * back even when nothing changed.
    */
   private void correctFacing(World world, BlockPos pos, BlockState2 state) {
      if (!world.isRemote) {
         Block northBlock = world.getBlockState(pos.north()).getBlock();
         Block southBlock = world.getBlockState(pos.south()).getBlock();
         Block westBlock = world.getBlockState(pos.west()).getBlock();
         Block eastBlock = world.getBlockState(pos.east()).getBlock();
         Direction facing = state.getValue(FACING);
         if (facing == Direction.NORTH && northBlock.isSolid() && !southBlock.isSolid()) {
            facing = Direction.SOUTH;
         } else if (facing == Direction.SOUTH && southBlock.isSolid() && !northBlock.isSolid()) {
            facing = Direction.NORTH;
         } else if (facing == Direction.WEST && westBlock.isSolid() && !eastBlock.isSolid()) {
            facing = Direction.EAST;
         } else if (facing == Direction.EAST && eastBlock.isSolid() && !westBlock.isSolid()) {
            facing = Direction.WEST;
         }

         world.setBlockState(pos, state.withProperty(FACING, facing), 2);
      }

   }

   /**
    * Meta goes through Direction.byIndex. A vertical result falls back to NORTH because FACING
    * allows only horizontal values.
    */
   public BlockState2 getStateFromMeta(int meta) {
      Direction facing = Direction.byIndex(meta);
      if (facing.getAxis() == Axis.Y) {
         facing = Direction.NORTH;
      }

      return this.getDefaultState().withProperty(FACING, facing);
   }

   public BlockState2 getInitialState(BlockState2 state) {
      // The incoming state is ignored; the result always faces SOUTH.
      return this.getDefaultState().withProperty(FACING, Direction.SOUTH);
   }

   public int getRenderType() {
      return 3;
   }

   public TileEntity createTileEntity(World world, int meta) {
      return new FurnaceTile();
   }

   public Item getItemDrop(BlockState2 state, Random random, int fortune) {
      // Lit or not, the drop is the blockQv item, the same as getPickItem.
      return Item.getItemFromBlock(Blocks.blockQv);
   }

   public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
      return this.getDefaultState().withProperty(FACING, placer.getHorizontalFacing().getOpposite());
   }

   public Item getPickItem(World world, BlockPos pos) {
      return Item.getItemFromBlock(Blocks.blockQv);
   }

   static {
      // Only the four horizontal directions are allowed, which is why getStateFromMeta must remap
      // UP and DOWN.
      FACING = PropertyDirection.filteredDirections(StringTableQ.strings[701 & 14587], Plane.HORIZONTAL);
   }
}

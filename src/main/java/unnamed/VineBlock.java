/*
 * Climbing block with four stored side faces and an UP flag computed from the block above.
 * Placement sets the face opposite the clicked side. On neighbour changes, removeInvalidFaces
 * clears unsupported faces, and once none remain the block is removed with its drops. randomTick
 * spreads vines up, sideways and down, with a cap on nearby vines that applies to the first two
 * directions. Ordinary breaking yields nothing, but shears give one vine item.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public class VineBlock extends Block {
   public static final BooleanStateProperty UP = BooleanStateProperty.create(StringTableQ.strings[0x627 & 0x1825]);
   public static final BooleanStateProperty NORTH = BooleanStateProperty.create(StringTableQ.strings[0x45b9 & ~0x6452]);
   public static final BooleanStateProperty EAST = BooleanStateProperty.create(StringTableQ.strings[0xbaa & ~0x6e54]);
   public static final BooleanStateProperty SOUTH = BooleanStateProperty.create(StringTableQ.strings[0x41eb & ~0x7c40]);
   public static final BooleanStateProperty WEST = BooleanStateProperty.create(StringTableQ.strings[0x7ac & 0x21bc]);
   /**
    * countAttachedFaces iterates this array, so UP counts as a face alongside the four sides.
    */
   public static final BooleanStateProperty[] FACE_PROPERTIES = new BooleanStateProperty[]{UP, NORTH, SOUTH, WEST, EAST};

   @Override
   public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction side) {
      // UP checks the block at pos.up(). A horizontal side checks the neighbour opposite that
      // side. DOWN gives false.
      switch(side) {
      case UP:
         return isAttachable(world.getBlockState(pos.up()).getBlock());
      case NORTH:
      case SOUTH:
      case EAST:
      case WEST:
         return isAttachable(world.getBlockState(pos.offset(side.getOpposite())).getBlock());
      default:
         return false;
      }
   }

   /**
    * This is the one support test used for placement, face removal, spreading and the ceiling case
    * in the bounds: a full cube whose material has collision.
    */
   private boolean isAttachable(Block block) {
      return block.isFullCube() && block.material.hasCollision();
   }

   public VineBlock() {
      super(Material.vine);
      this.setDefaultState(this.blockState.getDefaultState().withProperty(UP, Boolean.valueOf(false)).withProperty(NORTH, Boolean.valueOf(false)).withProperty(EAST, Boolean.valueOf(false)).withProperty(SOUTH, Boolean.valueOf(false)).withProperty(WEST, Boolean.valueOf(false)));
      // Random ticks are what drive randomTick spreading.
      this.setTickRandomly(true);
      this.setCreativeTab(Biome2.TYPE_I);
   }

   @Override
   public AxisAlignedBB getCollisionBoundingBox(World worldIn, BlockPos pos, BlockState2 state) {
      // With no collision box, entities move through the vine.
      return null;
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
   public DrawMode getDrawMode() {
      return DrawMode.MODEL;
   }

   /**
    * Maps a direction to its face flag. DOWN has no flag and throws IllegalArgumentException, with
    * the direction at the start of the message.
    */
   public static BooleanStateProperty getPropertyFor(Direction side) {
      switch(side) {
      case UP:
         return UP;
      case NORTH:
         return NORTH;
      case SOUTH:
         return SOUTH;
      case EAST:
         return EAST;
      case WEST:
         return WEST;
      default:
         throw new IllegalArgumentException(side + u.q[~0x7cb1 & 0x634e]);
      }
   }

   @Override
   public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
      // Only the server checks. When removeInvalidFaces reports no face left, the block drops its
      // items and becomes air.
      if(!world.isRemote && !this.removeInvalidFaces(world, pos, state)) {
         this.dropBlockAsItem(world, pos, state, 0);
         world.setBlockToAir(pos);
      }

   }

   @Override
   public int quantityDropped(Random random) {
      // Together with getItemDropped returning null, ordinary breaking yields nothing. Only the
      // shears path in harvestBlock gives an item.
      return 0;
   }

   /**
    * Clears each horizontal face whose neighbour is no longer attachable. A face is kept if the
    * block at pos.up() is a vine with that same face. Returns false when no face is left.
    */
   private boolean removeInvalidFaces(World world, BlockPos pos, BlockState2 state) {
      // The incoming state is kept and compared by reference after the loop, so the world is
      // written only when some face was cleared.
      BlockState2 blockstate = state;

      for (Object enumfacing1 : Plane.HORIZONTAL) {
         BooleanStateProperty property = getPropertyFor((Direction) enumfacing1);
         // A face is at risk only when it is set and the block on that same side no longer
         // supports it.
         if (state.getValue(property) && !this.isAttachable(world.getBlockState(pos.offset((Direction) enumfacing1)).getBlock())) {
            BlockState2 blockstate1 = world.getBlockState(pos.up());
            if (blockstate1.getBlock() != this || !blockstate1.getValue(property)) {
               state = state.withProperty(property, Boolean.valueOf(false));
            }
         }
      }

      // Example: a vine with NORTH and EAST whose east neighbour was removed, with no EAST vine
      // above. EAST is cleared, the count is 1, the new state is written with flag 2, and true is
      // returned.
      if(countAttachedFaces(state) == 0) {
         return false;
      } else {
         if (blockstate != state) {
            world.setBlockState(pos, state, 2);
         }

         return true;
      }
   }

   /**
    * Returns 0 to 5, the number of set flags among the five in FACE_PROPERTIES.
    */
   public static int countAttachedFaces(BlockState2 state) {
      int i = 0;
      BooleanStateProperty[] properties = FACE_PROPERTIES;

      for (BooleanStateProperty property : properties) {
         if (state.getValue(property)) {
            ++i;
         }
      }

      return i;
   }

   @Override
   public void setBlockBoundsBasedOnState(IBlockAccess world, BlockPos pos) {
      // The bounds start inverted (min 1, max 0) so that each face can widen them. By the order of
      // the setBlockBounds call, f5, f and f1 are the min x, y and z, and z, x and y are the max
      // x, y and z.
      float f = 1.0F;
      float f1 = 1.0F;
      float f5 = 1.0F;
      float x = 0.0F;
      float y = 0.0F;
      float z = 0.0F;
      int hasFace = 0;
      // WEST alone gives a 1/16 slab on the low-x side: (0, 0, 0, 0.0625, 1, 1).
      if(world.getBlockState(pos).getValue(WEST)) {
         z = Math.max(z, 0.0625F);
         f5 = 0.0F;
         f = 0.0F;
         x = 1.0F;
         f1 = 0.0F;
         y = 1.0F;
         hasFace = 1;
      }

      // EAST alone gives (0.9375, 0, 0, 1, 1, 1). After WEST, min x stays 0 and max x becomes 1,
      // so the box spans the full width.
      if(world.getBlockState(pos).getValue(EAST)) {
         f5 = Math.min(f5, 0.9375F);
         z = 1.0F;
         f = 0.0F;
         x = 1.0F;
         f1 = 0.0F;
         y = 1.0F;
         hasFace = 1;
      }

      // NORTH alone gives (0, 0, 0, 1, 1, 0.0625). After WEST or EAST the max z is already 1 and x
      // is reset to 0..1, so WEST plus NORTH gives the full cube (0, 0, 0, 1, 1, 1).
      if(world.getBlockState(pos).getValue(NORTH)) {
         y = Math.max(y, 0.0625F);
         f1 = 0.0F;
         f = 0.0F;
         x = 1.0F;
         f5 = 0.0F;
         z = 1.0F;
         hasFace = 1;
      }

      // SOUTH alone gives (0, 0, 0.9375, 1, 1, 1). After NORTH the min z stays 0, so the box spans
      // all of z.
      if(world.getBlockState(pos).getValue(SOUTH)) {
         f1 = Math.min(f1, 0.9375F);
         y = 1.0F;
         f = 0.0F;
         x = 1.0F;
         f5 = 0.0F;
         z = 1.0F;
         hasFace = 1;
      }

      // Only when no horizontal face is set, this gives a 1/16 slab from 0.9375 to 1 on the second
      // axis, provided pos.up() is attachable.
      if (hasFace == 0 && this.isAttachable(world.getBlockState(pos.up()).getBlock())) {
         f = Math.min(f, 0.9375F);
         x = 1.0F;
         f5 = 0.0F;
         z = 1.0F;
         f1 = 0.0F;
         y = 1.0F;
      }

      // If no face is set and nothing above is attachable, the inverted start values are passed
      // through unchanged.
      this.setBlockBounds(f5, f, f1, z, x, y);
   }

   @Override
   public void setBlockBoundsForItemRender() {
      // The item form always uses the full cube.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   public int getRenderColor(BlockState2 state) {
      // Render colour and base colour both come from the same Constants value.
      return Constants.getVineValue();
   }

   @Override
   public int getBaseColor() {
      return Constants.getVineValue();
   }

   @Override
   public int colorMultiplier(IBlockAccess world, BlockPos pos, int side) {
      // The tint is the grass colour of the biome at pos, so the vine matches the ground around
      // it.
      return world.getBiome(pos).getGrassColor(pos);
   }

   @Override
   public int getMetaFromState(BlockState2 state) {
      // SOUTH sets bit 1, WEST bit 2, NORTH bit 4 and EAST bit 8, and UP is not stored. Example:
      // NORTH and EAST give 12, and getStateFromMeta(12) restores exactly those two.
      int i = 0;
      if(state.getValue(SOUTH)) {
         i |= 1;
      }

      if(state.getValue(WEST)) {
         i |= 2;
      }

      if(state.getValue(NORTH)) {
         i |= 4;
      }

      if(state.getValue(EAST)) {
         i |= 8;
      }

      return i;
   }

   @Override
   public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
      BlockState2 iblockstate = this.getDefaultState().withProperty(UP, Boolean.valueOf(false)).withProperty(NORTH, Boolean.valueOf(false)).withProperty(EAST, Boolean.valueOf(false)).withProperty(SOUTH, Boolean.valueOf(false)).withProperty(WEST, Boolean.valueOf(false));
      // Clicking a horizontal side sets the face opposite that side, so side NORTH sets SOUTH.
      // Clicking a top or bottom face gives a vine with no face.
      return side.getAxis().isHorizontal()?iblockstate.withProperty(getPropertyFor(side.getOpposite()), Boolean.valueOf(true)):iblockstate;
   }

   @Override
   public void harvestBlock(World world, EntityPlayer player, BlockPos pos, BlockState2 state, TileEntity te) {
      // With shears held on the server, this records the per-block stat for this block and spawns
      // one vine item in place of the default harvest. The held item is null-checked before its
      // type is read.
      if(!world.isRemote && player.getHeldItemMainhand() != null && player.getHeldItemMainhand().getItem() == Items.shears) {
         player.addStat(NodeRegistry.blockNodes[Block.getIdFromBlock(this)]);
         spawnAsEntity(world, pos, new ItemStack(Blocks.VINE, 1, 0));
      } else {
         super.harvestBlock(world, player, pos, state, te);
      }

   }

   @Override
   public BlockState2 getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(SOUTH, Boolean.valueOf((meta & 1) > 0)).withProperty(WEST, Boolean.valueOf((meta & 2) > 0)).withProperty(NORTH, Boolean.valueOf((meta & 4) > 0)).withProperty(EAST, Boolean.valueOf((meta & 8) > 0));
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, UP, NORTH, EAST, SOUTH, WEST);
   }

   @Override
   public BlockState2 getActualState(BlockState2 state, IBlockAccess world, BlockPos pos) {
      // UP is derived from isSolid on the block above rather than from the isAttachable test that
      // the other methods use.
      return state.withProperty(UP, Boolean.valueOf(world.getBlockState(pos.up()).getBlock().isSolid()));
   }

   @Override
   public boolean isReplaceable(World world, BlockPos pos) {
      return true;
   }

   @Override
   public void randomTick(World world, BlockPos pos, BlockState2 state, Random random) {
      if(!world.isRemote) {
         // Only one random tick in four does anything.
         if(world.rand.nextInt(4) == 0) {
            byte radius = 4;
            // i counts down from 5 over a 9 by 3 by 9 box that includes this vine, so four other
            // vines set flag. flag stops upward and sideways growth but not downward growth.
            int i = 5;
            boolean flag = false;

            // stop spreading once enough vines are nearby
            outerloop:
            for(int dx = -radius; dx <= radius; ++dx) {
               for(int dz = -radius; dz <= radius; ++dz) {
                  for(int dy = -1; dy <= 1; ++dy) {
                     if(world.getBlockState(pos.addCoords(dx, dy, dz)).getBlock() == this) {
                        --i;
                        if(i <= 0) {
                           flag = true;
                           break outerloop;
                        }
                     }
                  }
               }
            }

            // One random direction picks the branch. UP grows into pos.up(). An uncovered
            // horizontal side grows sideways. Anything else falls to the pos.down() branch when y
            // > 1.
            Direction enumfacing1 = Direction.randomDirection(random);
            BlockPos blockpos1 = pos.up();
            // Upward growth needs y below 255 and air directly above.
            if(enumfacing1 == Direction.UP && pos.getY() < 255 && world.isAirBlock(blockpos1)) {
               if(!flag) {
                  BlockState2 iblockstate2 = state;
                  Iterator iterator = Plane.HORIZONTAL.iterator();

                  while(true) {
                     while(iterator.hasNext()) {
                        Direction enumfacing2 = (Direction)iterator.next();
                        // The new vine starts from this vine's faces. Each face is dropped with
                        // chance 1/2, or always when the block on that side of the target cannot
                        // support it.
                        if(random.nextBoolean() || !this.isAttachable(world.getBlockState(blockpos1.offset(enumfacing2)).getBlock())) {
                           iblockstate2 = iblockstate2.withProperty(getPropertyFor(enumfacing2), Boolean.valueOf(false));
                        }
                     }

                     // A copy with no side face left is not placed. The enclosing while(true) runs
                     // once and exits at the break.
                     if(iblockstate2.getValue(WEST) || iblockstate2.getValue(EAST) || iblockstate2.getValue(SOUTH) || iblockstate2.getValue(NORTH)) {
                        world.setBlockState(blockpos1, iblockstate2, 2);
                     }
                     break;
                  }
               }
            } else if(enumfacing1.getAxis().isHorizontal() && !state.getValue(getPropertyFor(enumfacing1))) {
               if(!flag) {
                  BlockPos blockpos3 = pos.offset(enumfacing1);
                  Block block = world.getBlockState(blockpos3).getBlock();
                  if(block.material == Material.air) {
                     // Into air, the tries go in order. First, grow a side face that has
                     // support beside the target. Next, turn the corner into air next to the
                     // target. Last, place a faceless vine if blockpos3.up() is attachable.
                     Direction enumfacing4 = enumfacing1.rotateYCCW();
                     Direction enumfacing5 = enumfacing1.rotateY();
                     boolean flag1 = state.getValue(getPropertyFor(enumfacing4));
                     boolean flag2 = state.getValue(getPropertyFor(enumfacing5));
                     BlockPos blockpos5 = blockpos3.offset(enumfacing4);
                     BlockPos blockpos6 = blockpos3.offset(enumfacing5);
                     // flag1 and flag2 say whether this vine has the faces on either side of the
                     // chosen direction, and each try needs the matching face to be present here.
                     if(flag1 && this.isAttachable(world.getBlockState(blockpos5).getBlock())) {
                        world.setBlockState(blockpos3, this.getDefaultState().withProperty(getPropertyFor(enumfacing4), Boolean.valueOf(true)), 2);
                     } else if(flag2 && this.isAttachable(world.getBlockState(blockpos6).getBlock())) {
                        world.setBlockState(blockpos3, this.getDefaultState().withProperty(getPropertyFor(enumfacing5), Boolean.valueOf(true)), 2);
                     } else if(flag1 && world.isAirBlock(blockpos5) && this.isAttachable(world.getBlockState(pos.offset(enumfacing4)).getBlock())) {
                        // Here the support is checked beside this vine at pos, not beside
                        // blockpos5. The new vine faces back opposite the chosen direction.
                        world.setBlockState(blockpos5, this.getDefaultState().withProperty(getPropertyFor(enumfacing1.getOpposite()), Boolean.valueOf(true)), 2);
                     } else if(flag2 && world.isAirBlock(blockpos6) && this.isAttachable(world.getBlockState(pos.offset(enumfacing5)).getBlock())) {
                        world.setBlockState(blockpos6, this.getDefaultState().withProperty(getPropertyFor(enumfacing1.getOpposite()), Boolean.valueOf(true)), 2);
                     } else if(this.isAttachable(world.getBlockState(blockpos3.up()).getBlock())) {
                        world.setBlockState(blockpos3, this.getDefaultState(), 2);
                     }
                  } else if(block.material.isOpaque() && block.isFullCube()) {
                     world.setBlockState(pos, state.withProperty(getPropertyFor(enumfacing1), Boolean.valueOf(true)), 2);
                  }
               }
            } else if(pos.getY() > 1) {
               BlockPos blockpos2 = pos.down();
               BlockState2 iblockstate = world.getBlockState(blockpos2);
               Block block1 = iblockstate.getBlock();
               // Air at pos.down() get a copy that keeps each face with 1/2 chance, with no
               // attach check.
               if(block1.material == Material.air) {
                  BlockState2 iblockstate1 = state;
                  Iterator iterator = Plane.HORIZONTAL.iterator();

                  while(true) {
                     while(iterator.hasNext()) {
                        Direction enumfacing3 = (Direction)iterator.next();
                        if(random.nextBoolean()) {
                           iblockstate1 = iblockstate1.withProperty(getPropertyFor(enumfacing3), Boolean.valueOf(false));
                        }
                     }

                     if(iblockstate1.getValue(WEST) || iblockstate1.getValue(EAST) || iblockstate1.getValue(SOUTH) || iblockstate1.getValue(NORTH)) {
                        world.setBlockState(blockpos2, iblockstate1, 2);
                     }
                     break;
                  }
               } else if(block1 == this) {
                  BlockState2 iblockstate3 = iblockstate;
                  Iterator iterator = Plane.HORIZONTAL.iterator();

                  while(true) {
                     while(iterator.hasNext()) {
                        Direction enumfacing = (Direction)iterator.next();
                        BooleanStateProperty property = getPropertyFor(enumfacing);
                        if(random.nextBoolean() && state.getValue(property)) {
                           iblockstate3 = iblockstate3.withProperty(property, Boolean.valueOf(true));
                        }
                     }

                     if(iblockstate3.getValue(WEST) || iblockstate3.getValue(EAST) || iblockstate3.getValue(SOUTH) || iblockstate3.getValue(NORTH)) {
                        world.setBlockState(blockpos2, iblockstate3, 2);
                     }
                     break;
                  }
               }
            }
         }

      }
   }

   /**
    * Returning null here is what makes ordinary breaking drop nothing.
    */
   @Override
   public Item getItemDropped(BlockState2 state, Random random, int fortune) {
      return null;
   }
}

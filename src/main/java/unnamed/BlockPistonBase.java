/*
 * Implements a piston base whose state is a facing plus an extended flag, packed into metadata as
 * the facing index in the low three bits with 8 added when extended. Placement, block addition and
 * neighbour changes call checkForMove on the server, which reads redstone power through canExtend
 * and queues a block event: 0 to extend, 1 to retract. eventReceived handles those events,
 * checking power again on the server, and calls moveBlocks. moveBlocks turns the cells chosen by
 * PistonStructureHelper into Blocks.blockUe placeholders whose tile entities carry the moving
 * state. canPushBlock holds the per-block rules for what may move, and isSticky decides whether a
 * retraction pulls a block back or only clears the head cell.
 */
package unnamed;

import java.util.List;

public class BlockPistonBase extends Block
{
    /**
     * Fixed at construction. It selects the STICKY type for heads and placeholders, and it enables
     * pulling on retraction.
     */
    private final boolean isSticky;
    public static final BooleanStateProperty extended;
    public static final PropertyDirection facing = PropertyDirection.allDirections(StringTableQ.strings[~0x7f04 & 0x10b9]);

    static
    {
        extended = BooleanStateProperty.create(ShaderStringTable.strings[0x1b96 & 0x639b]);
    }

    public BlockPistonBase(boolean sticky)
    {
        super(Material.piston);
        // A new base faces NORTH and is retracted; onBlockPlaced and onBlockPlacedBy then set the
        // facing from the placer.
        this.setDefaultState(this.blockState.getDefaultState().withProperty(facing, Direction.NORTH).withProperty(extended, Boolean.valueOf(false)));
        this.isSticky = sticky;
        this.setStepSound(soundTypePiston);
        this.setHardness(0.5F);
        this.setCreativeTab(Biome2.TYPE_H);
    }

    @Override
    public int getMetaFromState(BlockState2 state)
    {
        int i = 0;
        // Example: facing index 3 with extended true gives 3 | 8 = 11; getStateFromMeta splits
        // this back with meta & 7 and meta & 8.
        i = i | state.getValue(facing).getIndex();

        if (state.getValue(extended).booleanValue()) 
        {
            i |= 8;
        }

        return i;
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World worldIn, BlockPos pos, BlockState2 state)
    {
        // Bounds are held on this block object rather than per position, so they are set from this
        // position's state before the inherited call.
        setBlockBoundsBasedOnState((IBlockAccess)worldIn, pos);
        return super.getCollisionBoundingBox(worldIn, pos, state);
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public void onBlockPlacedBy(World worldIn, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack)
    {
        // The facing is recomputed from the placer's position and replaces whatever onBlockPlaced
        // chose.
        worldIn.setBlockState(pos, state.withProperty(facing, getFacingFromEntity(worldIn, pos, placer)), 2);

        if (!worldIn.isRemote)
        {
            checkForMove(worldIn, pos, state);
        }
    }

    /**
     * Moves the structure in front of pos by one cell. setHead true pushes it along direction and
     * places a moving head; false pulls it back toward pos. When PistonStructureHelper reports the
     * move blocked it returns false, and on retraction the head cell has already been cleared by
     * then.
     */
    private boolean moveBlocks(World worldIn, BlockPos pos, Direction direction, boolean setHead)
    {
        if (!setHead) 
        {
            worldIn.setBlockToAir(pos.offset(direction));
        }

        PistonStructureHelper pistonhelper = new PistonStructureHelper(worldIn, pos, direction, setHead);
        List<BlockPos> list = pistonhelper.getToMove();
        List<BlockPos> list1 = pistonhelper.getToDestroy();

        if (!pistonhelper.canMove()) 
        {
            return false;
        } 
        else 
        {
            // ablock holds one block per destroyed or moved position and is filled from its last
            // slot down, so i reaches 0 after both loops; the notification loops then read it
            // upward from 0.
            int i = list.size() + list1.size();
            Block[] ablock = new Block[i];
            // Moved blocks shift along direction when extending and back toward the base when
            // retracting.
            Direction enumfacing = setHead ? direction : direction.getOpposite();

            for (int j = list1.size() - 1; j >= 0; --j)
            {
                BlockPos blockpos = list1.get(j);
                BlockState2 blockstate = worldIn.getBlockState(blockpos);
                Block block = blockstate.getBlock();
                // Each block to destroy drops as an item with fortune 0 before its cell is
                // cleared.
                block.dropBlockAsItem(worldIn, blockpos, blockstate, 0);
                worldIn.setBlockToAir(blockpos);
                --i;
                ablock[i] = block;
            }

            for (int k = list.size() - 1; k >= 0; --k)
            {
                BlockPos blockpos1 = list.get(k);
                BlockState2 blockstate1 = worldIn.getBlockState(blockpos1);
                Block block1 = blockstate1.getBlock();
                block1.getMetaFromState(blockstate1);
                worldIn.setBlockToAir(blockpos1);
                blockpos1 = blockpos1.offset(enumfacing);
                // The destination becomes a placeholder facing the piston direction, and the
                // original state travels in its tile entity. The old cell stays air unless another
                // moved block lands there.
                worldIn.setBlockState(blockpos1, Blocks.blockUe.getDefaultState().withProperty(facing, direction), 4);
                worldIn.setTileEntity(blockpos1, BlockPistonMoving.newMovingBlockEntity(blockstate1, direction, setHead, false));
                --i;
                ablock[i] = block1;
            }

            BlockPos blockpos2 = pos.offset(direction);

            // When extending, the cell just in front of the base also gets a placeholder, whose
            // tile entity carries a head state of the matching sticky or normal type.
            if (setHead)
            {
                RenderLayer extensionType = this.isSticky ? RenderLayer.STICKY : RenderLayer.NORMAL;
                BlockState2 blockstate2 = Blocks.blockSt.getDefaultState().withProperty(BlockPistonHead.facing, direction).withProperty(BlockPistonHead.pistonType, extensionType);
                BlockState2 blockstate3 = Blocks.blockUe.getDefaultState().withProperty(BlockPistonMoving.facing, direction).withProperty(BlockPistonMoving.pistonType, this.isSticky ? RenderLayer.STICKY : RenderLayer.NORMAL);
                worldIn.setBlockState(blockpos2, blockstate3, 4);
                worldIn.setTileEntity(blockpos2, BlockPistonMoving.newMovingBlockEntity(blockstate2, direction, true, false));
            }

            // Neighbours are notified only after every cell has been rewritten, so they see the
            // final layout.
            int l = list1.size() - 1;

            while (l >= 0)
            {
                BlockPos blockpos3 = list1.get(l);
                worldIn.notifyNeighborsOfStateChange(blockpos3, ablock[i++]);
                --l;
            }

            l = list.size() - 1;

            while (l >= 0)
            {
                BlockPos blockpos4 = list.get(l);
                worldIn.notifyNeighborsOfStateChange(blockpos4, ablock[i++]);
                --l;
            }

            // An extension ends by notifying the neighbours of the head in front and of this base at pos.
            if (setHead)
            {
                worldIn.notifyNeighborsOfStateChange(blockpos2, Blocks.blockSt);
                worldIn.notifyNeighborsOfStateChange(pos, this);
            }

            return true;
        }
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, facing, extended);
    }

    /**
     * An extended base loses the quarter on its facing side, where the head sits; for example, UP
     * keeps y from 0 to 0.75. A retracted base, or a different block at pos, gets the full cube.
     */
    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess worldIn, BlockPos pos)
    {
        BlockState2 blockstate = worldIn.getBlockState(pos);

        if (blockstate.getBlock() == this && blockstate.getValue(extended).booleanValue())
        {
            Direction enumfacing = blockstate.getValue(facing);

            if (enumfacing != null)
            {
                switch (enumfacing)
                {
                    case DOWN:
                        this.setBlockBounds(0.0F, 0.25F, 0.0F, 1.0F, 1.0F, 1.0F);
                        break;

                    case UP:
                        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
                        break;

                    case NORTH:
                        this.setBlockBounds(0.0F, 0.0F, 0.25F, 1.0F, 1.0F, 1.0F);
                        break;

                    case SOUTH:
                        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.75F);
                        break;

                    case WEST:
                        this.setBlockBounds(0.25F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                        break;

                    case EAST:
                        this.setBlockBounds(0.0F, 0.0F, 0.0F, 0.75F, 1.0F, 1.0F);
                }
            }
        }
        else
        {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
    }
    
    /**
     * Example: the placer is within 2 of the block on both x and z, with eyes at y 66.6 and the
     * block at y 64. The difference of 2.6 is over 2, so the piston faces UP. Eyes below the
     * block's y give DOWN. Otherwise, or when the placer is farther away, the piston faces
     * opposite the placer's horizontal facing, toward the placer.
     */
    public static Direction getFacingFromEntity(World worldIn, BlockPos clickedBlock, LivingEntity2 livingEntityIn)
    {
        if (MathHelper.abs((float)livingEntityIn.posX - (float)clickedBlock.getX()) < 2.0F && MathHelper.abs((float)livingEntityIn.posZ - (float)clickedBlock.getZ()) < 2.0F)
        {
            double d0 = livingEntityIn.posY + (double)livingEntityIn.getEyeHeight();

            if (d0 - (double)clickedBlock.getY() > 2.0D)
            {
                return Direction.UP;
            }

            if ((double)clickedBlock.getY() - d0 > 0.0D)
            {
                return Direction.DOWN;
            }
        }

        return livingEntityIn.getHorizontalFacing().getOpposite();
    }

    /**
     * Only queues work; the move itself happens in eventReceived, and the event parameter is the
     * facing index.
     */
    private void checkForMove(World worldIn, BlockPos pos, BlockState2 state)
    {
        Direction enumfacing = state.getValue(facing);
        boolean flag = canExtend(worldIn, pos, enumfacing);

        if (flag && !state.getValue(extended).booleanValue())
        {
            // Extension is queued only if the structure can move now, so a blocked piston queues
            // nothing.
            if ((new PistonStructureHelper(worldIn, pos, enumfacing, true)).canMove())
            {
                worldIn.addBlockEvent(pos, this, 0, enumfacing.getIndex());
            }
        }
        else if (!flag && state.getValue(extended).booleanValue())
        {
            // Retraction marks the base unextended at once, before the event runs; eventReceived
            // sets it back to extended if power has returned by then.
            worldIn.setBlockState(pos, state.withProperty(extended, Boolean.valueOf(false)), 2);
            worldIn.addBlockEvent(pos, this, 1, enumfacing.getIndex());
        }
    }

    /**
     * Always gives a retracted base facing UP, whatever state is passed in.
     */
    @Override
    public BlockState2 getStateForEntityRender(BlockState2 state)
    {
        return this.getDefaultState().withProperty(facing, Direction.UP);
    }

    /**
     * Power from any side except the front face, where the head sits, counts. Power reported at
     * the piston's own cell toward DOWN also counts, as do the neighbours of the cell above other
     * than the one below it.
     */
    private boolean canExtend(World worldIn, BlockPos pos, Direction facing)
    {
        for (Direction enumfacing : Direction.values())
        {
            if (enumfacing != facing && worldIn.isSidePowered(pos.offset(enumfacing), enumfacing))
            {
                return true;
            }
        }

        if (worldIn.isSidePowered(pos, Direction.DOWN))
        {
            return true;
        }
        else
        {
            BlockPos blockpos = pos.up();

            for (Direction enumfacing1 : Direction.values())
            {
                if (enumfacing1 != Direction.DOWN && worldIn.isSidePowered(blockpos.offset(enumfacing1), enumfacing1))
                {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public boolean eventReceived(World worldIn, BlockPos pos, BlockState2 state, int eventID, int eventParam)
    {
        Direction enumfacing = state.getValue(facing);

        // Power may have changed since the event was queued. A retract event that arrives while
        // powered restores extended true and stops, and an extend event that arrives unpowered
        // stops.
        if (!worldIn.isRemote)
        {
            boolean flag = canExtend(worldIn, pos, enumfacing);

            if (flag && eventID == 1)
            {
                worldIn.setBlockState(pos, state.withProperty(extended, Boolean.valueOf(true)), 2);
                return false;
            }

            if (!flag && eventID == 0)
            {
                return false;
            }
        }

        if (eventID == 0)
        {
            // A blocked push leaves extended false and plays no sound.
            if (!moveBlocks(worldIn, pos, enumfacing, true))
            {
                return false;
            }

            worldIn.setBlockState(pos, state.withProperty(extended, Boolean.valueOf(true)), 2);
            // Pitch is a random value from 0.6 to 0.85.
            worldIn.playSound((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, ShaderStringTable.strings[0x3b0 & ~0x7c2f], 0.5F, worldIn.rand.nextFloat() * 0.25F + 0.6F);
        }
        else if (eventID == 1)
        {
            // A moving tile entity in the head cell is finished before the base and head cells are
            // rewritten.
            TileEntity tileentity1 = worldIn.getTileEntity(pos.offset(enumfacing));

            if (tileentity1 instanceof PistonMoverEntity)
            {
                ((PistonMoverEntity)tileentity1).finishMovement();
            }

            BlockState2 blockstate = Blocks.blockUe.getDefaultState().withProperty(BlockPistonMoving.facing, enumfacing).withProperty(BlockPistonMoving.pistonType, this.isSticky ? RenderLayer.STICKY : RenderLayer.NORMAL);
            // The base cell becomes a placeholder whose tile entity holds this block's state
            // rebuilt from eventParam, marked as retracting with the head drawn. eventParam
            // carries no bit 8, so the carried state is unextended.
            worldIn.setBlockState(pos, blockstate, 3);
            worldIn.setTileEntity(pos, BlockPistonMoving.newMovingBlockEntity(this.getStateFromMeta(eventParam), enumfacing, false, true));

            if (this.isSticky)
            {
                // A sticky piston looks two cells ahead, at the block just beyond the head.
                BlockPos blockpos = pos.addCoords(enumfacing.getOffsetX() * 2, enumfacing.getOffsetY() * 2, enumfacing.getOffsetZ() * 2);
                Block block = worldIn.getBlockState(blockpos).getBlock();
                boolean flag1 = false;

                if (block == Blocks.blockUe)
                {
                    TileEntity tileentity = worldIn.getTileEntity(blockpos);

                    if (tileentity instanceof PistonMoverEntity)
                    {
                        PistonMoverEntity tileentitypiston = (PistonMoverEntity)tileentity;

                        // If that cell is a placeholder already retracting in this facing, it is
                        // finished in place and nothing is pulled.
                        if (tileentitypiston.getPistonState() == enumfacing && tileentitypiston.isRetracting())
                        {
                            tileentitypiston.finishMovement();
                            flag1 = true;
                        }
                    }
                }

                if (!flag1)
                {
                    // Air is never pulled. Because destroyBlocks is false here, a block with
                    // mobility 1 is refused. Other piston bases are allowed even when their
                    // mobility flag is not 0.
                    if (block.getMaterial() != Material.air && canPushBlock(block, worldIn, blockpos, enumfacing.getOpposite(), false) && (block.getMobilityFlag() == 0 || block == Blocks.blockSO || block == Blocks.blockRV))
                    {
                        moveBlocks(worldIn, pos, enumfacing, false);
                    }
                }
            }
            else
            {
                // A normal piston only clears the head cell.
                worldIn.setBlockToAir(pos.offset(enumfacing));
            }

            // Pitch is a random value from 0.6 to 0.75.
            worldIn.playSound((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, ShaderStringTable.strings[0x2b95 & 0x3f1], 0.5F, worldIn.rand.nextFloat() * 0.15F + 0.6F);
        }

        return true;
    }

    @Override
    public void setBlockBoundsForItemRender()
    {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void neighborChanged(World worldIn, BlockPos pos, BlockState2 state, Block neighborBlock)
    {
        if (!worldIn.isRemote)
        {
            checkForMove(worldIn, pos, state);
        }
    }

    public static Direction getFacingFromMeta(int meta)
    {
        // Indexes 6 and 7 are not directions and give null; for example, meta 14 gives 6.
        int i = meta & 7;
        return i > 5 ? null : Direction.byIndex(i);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(facing, getFacingFromMeta(meta)).withProperty(extended, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    public void onBlockAdded(World worldIn, BlockPos pos, BlockState2 state)
    {
        // Skipped when a tile entity already exists at pos.
        if (!worldIn.isRemote && worldIn.getTileEntity(pos) == null)
        {
            checkForMove(worldIn, pos, state);
        }
    }

    @Override
    public void addCollisionBoxes(World worldIn, BlockPos pos, BlockState2 state, AxisAlignedBB maskAgainst, List<AxisAlignedBB> list, Entity collidingEntity)
    {
        // Collision here always uses the full cube, and the bounds remain full afterwards.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxes(worldIn, pos, state, maskAgainst, list, collidingEntity);
    }

    @Override
    public BlockState2 onBlockPlaced(World worldIn, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer)
    {
        // The clicked face is ignored: the facing comes from the placer's position, and the piston
        // starts retracted.
        return this.getDefaultState().withProperty(BlockPistonBase.facing, getFacingFromEntity(worldIn, pos, placer)).withProperty(extended, Boolean.valueOf(false));
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    /**
     * Checks run in order. Blocks.blockSs never moves, nor does any position outside the world
     * border. The position must lie within 0 to height - 1, and not on the edge it would leave: y
     * 0 moving DOWN fails, as does height - 1 moving UP. Blocks.blockSO and Blocks.blockRV move
     * only when not extended. Other blocks fail at hardness -1; by mobility flag, 1 allows only
     * when destroyBlocks is set, 2 refuses, and 0 or any other value continues. Last,
     * WorldGeneratorFactory instances are refused.
     */
    public static boolean canPushBlock(Block blockIn, World worldIn, BlockPos pos, Direction facing, boolean destroyBlocks)
    {
        if (blockIn == Blocks.blockSs)
        {
            return false;
        }
        else if (!worldIn.getWorldBorder().contains(pos))
        {
            return false;
        }
        else if (pos.getY() >= 0 && (facing != Direction.DOWN || pos.getY() != 0))
        {
            if (pos.getY() <= worldIn.getHeight() - 1 && (facing != Direction.UP || pos.getY() != worldIn.getHeight() - 1))
            {
                if (blockIn != Blocks.blockSO && blockIn != Blocks.blockRV)
                {
                    if (blockIn.getBlockHardness(worldIn, pos) == -1.0F)
                    {
                        return false;
                    }

                    switch (blockIn.getMobilityFlag())
                    {
                        case 1:
                            return destroyBlocks;

                        case 2:
                            return false;

                        case 0:
                            break;
                    }
                }
                else if (worldIn.getBlockState(pos).getValue(extended).booleanValue())
                {
                    return false;
                }

                return !(blockIn instanceof WorldGeneratorFactory);
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
}

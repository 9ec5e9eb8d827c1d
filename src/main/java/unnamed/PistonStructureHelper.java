/*
 * Works out which blocks a piston moves or destroys. canMove starts at startPos and collects
 * positions to move by following pushable blocks along the move direction. It also pulls in blocks
 * behind slime blocks and the side neighbours of each slime block. Blocks with mobility flag 1 go
 * on the destroy list. Both lists are cleared at the start of each canMove call and are returned
 * by reference from the getters, so they reflect the latest call. The move list holds at most 12
 * positions.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class PistonStructureHelper
{
    private final World world;
    private final BlockPos pistonPos;
    private final BlockPos startPos;

    /** Direction the blocks are moved in */
    private final Direction facing;

    /** List of all blocks to move */
    private final List<BlockPos> toMove = Lists.newArrayList();

    /** List of all blocks to destroy */
    private final List<BlockPos> toDestroy = Lists.newArrayList();

    /**
     * When retracting, the start is two blocks out along facingIn and the move direction is
     * reversed, back toward the piston.
     */
    public PistonStructureHelper(World worldIn, BlockPos posIn, Direction facingIn, boolean extending)
    {
        this.world = worldIn;
        this.pistonPos = posIn;

        if (extending)
        {
            this.facing = facingIn;
            this.startPos = posIn.offset(facingIn);
        }
        else
        {
            this.facing = facingIn.getOpposite();
            this.startPos = posIn.offsetTimes(facingIn, 2);
        }
    }

    public boolean canMove()
    {
        this.toMove.clear();
        this.toDestroy.clear();
        Block block = this.world.getBlockState(this.startPos).getBlock();

        // An unpushable start block is accepted only if its mobility flag is 1; it is then listed
        // for destruction and nothing moves.
        if (!BlockPistonBase.canPushBlock(block, this.world, this.startPos, this.facing, false))
        {
            if (block.getMobilityFlag() != 1)
            {
                return false;
            }
            else
            {
                this.toDestroy.add(this.startPos);
                return true;
            }
        }
        else if (!this.addBlocksToMove(this.startPos))
        {
            return false;
        }
        else
        {
            // Uses an indexed loop because isSideSafe calls addBlocksToMove, which can append to
            // or reorder toMove during the loop. The size is re-read on each pass, so appended
            // blocks are checked too, and an iterator would fail with
            // ConcurrentModificationException.
            for (int i = 0; i < this.toMove.size(); ++i)
            {
                BlockPos blockpos = this.toMove.get(i);

                if (this.world.getBlockState(blockpos).getBlock() == Blocks.slime_block && !this.isSideSafe(blockpos))
                {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Attempts to add all adjacent blocks to the list of blocks to move
     */
    private boolean addBlocksToMove(BlockPos pos)
    {
        // Returns false only when the push must fail. Air, unpushable blocks, the piston itself
        // and blocks already listed count as success.
        Block block = this.world.getBlockState(pos).getBlock();

        if (block.getMaterial() == Material.air)
        {
            return true;
        }
        else if (!BlockPistonBase.canPushBlock(block, this.world, pos, this.facing, false))
        {
            return true;
        }
        else if (pos.equals(this.pistonPos))
        {
            return true;
        }
        else if (this.toMove.contains(pos))
        {
            return true;
        }
        else
        {
            // i counts the blocks in the chain at pos, starting with pos itself, so the cap is
            // checked for that one slot before any slime is followed.
            int i = 1;

            if (i + this.toMove.size() > 12)
            {
                return false;
            }
            else
            {
                // Each slime block drags along the block behind it, against facing, so the chain
                // grows backward until it reaches air, an unpushable block or the piston. Example:
                // if pos is slime, with another slime and then stone behind it, i ends at 3.
                while (block == Blocks.slime_block)
                {
                    BlockPos blockpos = pos.offsetTimes(this.facing.getOpposite(), i);
                    block = this.world.getBlockState(blockpos).getBlock();

                    if (block.getMaterial() == Material.air || !BlockPistonBase.canPushBlock(block, this.world, blockpos, this.facing, false) || blockpos.equals(this.pistonPos))
                    {
                        break;
                    }

                    ++i;

                    if (i + this.toMove.size() > 12)
                    {
                        return false;
                    }
                }

                int k1 = 0;

                // Adds the chain farthest-back first, so each block is listed before the one ahead
                // of it. k1 counts this call's entries so that reorder can move them.
                for (int j = i - 1; j >= 0; --j)
                {
                    this.toMove.add(pos.offsetTimes(this.facing.getOpposite(), j));
                    ++k1;
                }

                int l1 = 1;

                // Walks ahead of pos along facing. Each step either ends the call or appends one
                // more block and moves one further.
                while (true)
                {
                    BlockPos blockpos1 = pos.offsetTimes(this.facing, l1);
                    int k = this.toMove.indexOf(blockpos1);

                    // The block ahead was listed by an earlier call. The k1 new entries are moved
                    // in front of it, and then every slime block from the start of the list
                    // through that found block, at index k + k1, has its sides checked.
                    if (k > -1)
                    {
                        this.reorder(k1, k);

                        for (int l = 0; l <= k + k1; ++l)
                        {
                            BlockPos blockpos2 = this.toMove.get(l);

                            if (this.world.getBlockState(blockpos2).getBlock() == Blocks.slime_block && !this.isSideSafe(blockpos2))
                            {
                                return false;
                            }
                        }

                        return true;
                    }

                    block = this.world.getBlockState(blockpos1).getBlock();

                    // Air ahead ends the chain; the blocks have room to move into.
                    if (block.getMaterial() == Material.air)
                    {
                        return true;
                    }

                    // An unpushable block ahead, or the piston itself, makes the whole push fail.
                    if (!BlockPistonBase.canPushBlock(block, this.world, blockpos1, this.facing, true) || blockpos1.equals(this.pistonPos))
                    {
                        return false;
                    }

                    // A block with mobility flag 1 ahead is destroyed instead of moved, which also
                    // ends the chain.
                    if (block.getMobilityFlag() == 1)
                    {
                        this.toDestroy.add(blockpos1);
                        return true;
                    }

                    // The cap is checked before each append, so the list cannot grow past 12.
                    if (this.toMove.size() >= 12)
                    {
                        return false;
                    }

                    this.toMove.add(blockpos1);
                    ++k1;
                    ++l1;
                }
            }
        }
    }

    /**
     * Moves the last addedCount entries of the move list so that they start at insertIndex
     */
    private void reorder(int addedCount, int insertIndex)
    {
        // Builds the prefix before insertIndex, then the new tail, then the rest. Example:
        // [A,B,C,D,E] with addedCount 2 and insertIndex 1 becomes [A,D,E,B,C].
        List<BlockPos> list = Lists.newArrayList();
        List<BlockPos> list1 = Lists.newArrayList();
        List<BlockPos> list2 = Lists.newArrayList();
        list.addAll(this.toMove.subList(0, insertIndex));
        list1.addAll(this.toMove.subList(this.toMove.size() - addedCount, this.toMove.size()));
        list2.addAll(this.toMove.subList(insertIndex, this.toMove.size() - addedCount));
        this.toMove.clear();
        this.toMove.addAll(list);
        this.toMove.addAll(list1);
        this.toMove.addAll(list2);
    }

    /**
     * Tries to add the blocks on each side of a slime block. addBlocksToMove treats air and
     * unpushable blocks as success, so this fails only when a neighbour's chain cannot move or
     * would break the 12-block cap.
     */
    private boolean isSideSafe(BlockPos pos)
    {
        for (Direction enumfacing : Direction.values())
        {
            // Skips both faces on the move axis; the blocks ahead and behind are handled by the
            // chain walk in addBlocksToMove.
            if (enumfacing.getAxis() != this.facing.getAxis() && !this.addBlocksToMove(pos.offset(enumfacing)))
            {
                return false;
            }
        }

        return true;
    }

    public List<BlockPos> getToMove()
    {
        return this.toMove;
    }

    public List<BlockPos> getToDestroy()
    {
        return this.toDestroy;
    }
}

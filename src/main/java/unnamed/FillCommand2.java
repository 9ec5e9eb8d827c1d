/*
 * Copies, and optionally moves, the blocks of a source region to a same-sized destination region,
 * along with tile-entity data and pending block updates. execute validates arguments, volume,
 * overlap, height and loaded chunks. It then snapshots matching source blocks into three lists by
 * kind and clears the source when moving. Next it clears the destination, places the copies and
 * restores tile data at the new positions. Finally it notifies neighbours and reschedules ticks.
 * The number of placements that reported a change becomes the affected-blocks stat, and zero
 * changes is an error.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class FillCommand2 extends CommandBase
{
    /**
     * Return the required permission level for this command.
     */
    @Override
    public int getPermissionLevel()
    {
        return 2;
    }

    /**
     * Gets the name of the command
     */
    @Override
    public String getName()
    {
        return GhastNbtKeys.strings[0xbba & ~0x6a05];
    }

    /**
     * Gets the usage string for the command.
     */
    @Override
    public String getUsage(CommandSender sender)
    {
        return GhastNbtKeys.strings[~0x7444 & 0x25fb];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandUsageException
    {
        // Indices 0–8 hold the three coordinate triples; index 9 selects a mask mode, index 10 a
        // mode word, and indices 11 and 12 a filter block and metadata.
        if (args.length < 9)
        {
            throw new CommandUsageException2(GhastNbtKeys.strings[0x71bb & 0x1bb]);
        }
        else
        {
            // Reset first so that any failure below leaves the stat at 0.
            sender.setStat(CommandResultType.AFFECTED_BLOCKS, 0);
            BlockPos sourceStart = getPosition(sender, args, 0, false);
            BlockPos sourceEnd = getPosition(sender, args, 3, false);
            BlockPos destStart = getPosition(sender, args, 6, false);
            StructureBoundingBox sourceBox = new StructureBoundingBox(sourceStart, sourceEnd);
            StructureBoundingBox destBox = new StructureBoundingBox(destStart, destStart.add2(sourceBox.getDimensions()));
            int volume = sourceBox.getXSize() * sourceBox.getYSize() * sourceBox.getZSize();
	        // A 32×32×32 box gives exactly 32768 and passes; only larger products are refused.
	        if (volume > 32768)
            {
                throw new CommandUsageException(GhastNbtKeys.strings[0x1bc & 0x2bbe], volume, 32768);
            }
            else
            {
                int move = 0;
                Block filterBlock = null;
                // -1 means any metadata is accepted once the filter block matches.
                int filterMeta = -1;

                // Overlapping boxes are refused unless argument 10 is one of two accepted words;
                // disjoint boxes pass whatever argument 10 holds.
                if (args.length >= 11 && (args[10].equals(GhastNbtKeys.strings[0x9bd & 0x7bd]) || args[10].equals(GhastNbtKeys.strings[0x5be & ~0x4441])) || !sourceBox.intersects(destBox))
                {
                    // Only one of those words turns on move mode, which clears the source after it
                    // is snapshotted.
                    if (args.length >= 11 && args[10].equals(GhastNbtKeys.strings[0x41be & 0x39be]))
                    {
                        move = 1;
                    }

	                if (sourceBox.minY >= 0 && sourceBox.maxY < 256 && destBox.minY >= 0 && destBox.maxY < 256)
	                {
		                final World world = sender.getEntityWorld();

		                if (world.isAreaLoaded(sourceBox) && world.isAreaLoaded(destBox))
		                {
		                    int masked = 0;

	                        if (args.length >= 10)
	                        {
	                            if (args[9].equals(GhastNbtKeys.strings[~0x7a27 & 0x71c1]))
	                            {
	                                masked = 1;
	                            }
	                            else if (args[9].equals(GhastNbtKeys.strings[~0x4e36 & 0x1d3]))
	                            {
	                                // The filter mode needs a block at index 11; index 12, if
	                                // present, must be metadata from 0 to 15.
	                                if (args.length < 12)
	                                {
	                                    throw new CommandUsageException2(GhastNbtKeys.strings[~0x7e00 & 0x61bb]);
	                                }

	                                filterBlock = getBlockState(sender, args[11]);

	                                if (args.length >= 13)
	                                {
	                                    filterMeta = parseIntRange(args[12], 0, 15);
	                                }
	                            }
	                        }

	                        List<BlockSnapshot> fullBlocks = com.google.common.collect.Lists.newArrayList();
	                        List<BlockSnapshot> tileBlocks = com.google.common.collect.Lists.newArrayList();
	                        List<BlockSnapshot> otherBlocks = com.google.common.collect.Lists.newArrayList();

	                        // Source positions to clear when moving: tile and full blocks are
	                        // appended and other blocks are pushed to the front, so non-full
	                        // blocks are cleared first.
	                        LinkedList<BlockPos> sourcePositions = com.google.common.collect.Lists.newLinkedList();
	                        BlockPos offset = new BlockPos(destBox.minX - sourceBox.minX, destBox.minY - sourceBox.minY, destBox.minZ - sourceBox.minZ);

	                        for (int z = sourceBox.minZ; z <= sourceBox.maxZ; ++z)
	                        {
	                            for (int y = sourceBox.minY; y <= sourceBox.maxY; ++y)
	                            {
	                                for (int x = sourceBox.minX; x <= sourceBox.maxX; ++x)
	                                {
	                                    BlockPos srcPos = new BlockPos(x, y, z);
	                                    BlockPos dstPos = srcPos.add2(offset);
	                                    BlockState2 state = world.getBlockState(srcPos);

	                                    // A block is taken when masking is off or it is not air,
	                                    // and when no filter is set or the block matches the
	                                    // filter and, if given, its metadata. For example,
	                                    // filterMeta 3 accepts the filter block only where
	                                    // getMetaFromState returns 3.
	                                    if ((masked == 0 || state.getBlock() != Blocks.AIR) && (filterBlock == null || state.getBlock() == filterBlock && (filterMeta < 0 || state.getBlock().getMetaFromState(state) == filterMeta)))
	                                    {
	                                        TileEntity tileEntity = world.getTileEntity(srcPos);

	                                        if (tileEntity != null)
	                                        {
	                                            // The tile data is captured now, before any block is
	                                            // changed, so it survives the source being cleared
	                                            // in move mode.
	                                            CompoundTag tag = new CompoundTag();
	                                            tileEntity.writeNbt(tag);
	                                            tileBlocks.add(new BlockSnapshot(dstPos, state, tag));
	                                            sourcePositions.addLast(srcPos);
	                                        }
	                                        else if (state.getBlock().isFullBlock() || state.getBlock().isFullCube())
	                                        {
	                                            fullBlocks.add(new BlockSnapshot(dstPos, state, null));
	                                            sourcePositions.addLast(srcPos);
	                                        }
	                                        else
	                                        {
	                                            otherBlocks.add(new BlockSnapshot(dstPos, state, null));
	                                            sourcePositions.addFirst(srcPos);
	                                        }
	                                    }
	                                }
	                            }
	                        }

	                        // Moving clears the source in two passes: every position becomes a
	                        // barrier with flag 2 before any becomes air with flag 3.
	                        if (move != 0)
	                        {
	                            for (BlockPos srcPos : sourcePositions)
	                            {
	                                final TileEntity tileEntity = world.getTileEntity(srcPos);

	                                // Any inventory is emptied before its block is replaced; the
	                                // tile data for the copy was already written to its tag above.
	                                if (tileEntity instanceof IInventory)
	                                {
	                                    ((IInventory)tileEntity).clear();
	                                }

	                                world.setBlockState(srcPos, Blocks.BARRIER.getDefaultState(), 2);
	                            }

	                            for (BlockPos srcPos : sourcePositions)
	                            {
	                                world.setBlockState(srcPos, Blocks.AIR.getDefaultState(), 3);
	                            }
	                        }

	                        List<BlockSnapshot> allBlocks = com.google.common.collect.Lists.newArrayList();
	                        allBlocks.addAll(fullBlocks);
	                        allBlocks.addAll(tileBlocks);
	                        allBlocks.addAll(otherBlocks);
	                        // Lists.reverse gives a reversed view, so the clearing pass visits
	                        // other blocks, then tile blocks, then full blocks, while placement
	                        // below uses the forward order.
	                        List<BlockSnapshot> reversedBlocks = com.google.common.collect.Lists.reverse(allBlocks);

	                        // clear the destination in reverse order before placing the copies
	                        for (BlockSnapshot snapshot : reversedBlocks)
	                        {
	                            final TileEntity tileEntity = world.getTileEntity(snapshot.pos);

	                            if (tileEntity instanceof IInventory)
	                            {
	                                ((IInventory)tileEntity).clear();
	                            }

	                            // Each destination becomes a barrier with flag 2 after any
	                            // inventory there is emptied.
	                            world.setBlockState(snapshot.pos, Blocks.BARRIER.getDefaultState(), 2);
	                        }

	                        int changed = 0;

	                        // Placement order is full blocks, then tile blocks, then the rest;
	                        // only setBlockState calls that return true add to changed.
	                        for (BlockSnapshot snapshot : allBlocks)
	                        {
	                            if (world.setBlockState(snapshot.pos, snapshot.state, 2))
	                            {
	                                ++changed;
	                            }
	                        }

	                        for (BlockSnapshot snapshot : tileBlocks)
	                        {
	                            final TileEntity tileEntity = world.getTileEntity(snapshot.pos);

	                            if (snapshot.tileData != null && tileEntity != null)
	                            {
	                                // The three position entries in the captured tag are
	                                // overwritten with the destination coordinates before
	                                // readPosition loads it.
	                                snapshot.tileData.putInt(StringTableQ.strings[0x40ae & 0x399e], snapshot.pos.getX());
		                            snapshot.tileData.putInt(StringTableQ.strings[0x22f8 & 0x92], snapshot.pos.getY());
		                            snapshot.tileData.putInt(StringTableQ.strings[0x3693 & ~0x3f21], snapshot.pos.getZ());
	                                tileEntity.readPosition(snapshot.tileData);
	                                tileEntity.updateWorld();
	                            }

	                            // The state is set again after the tile entity has read its data.
	                            world.setBlockState(snapshot.pos, snapshot.state, 2);
	                        }

	                        // Neighbour notifications run only after every block is placed, in the
	                        // reversed order used for clearing.
	                        for (BlockSnapshot snapshot : reversedBlocks)
	                        {
	                            world.notifyNeighbors(snapshot.pos, snapshot.state.getBlock());
	                        }

	                        // The query box extends maxX and maxZ by one but not maxY, and the
	                        // contains check below trims results back to the source box. With a
	                        // source of (0,60,0)-(4,62,4), a tick at (5,61,2) is returned but
	                        // skipped.
	                        List pendingTicks = world.getPendingBlockUpdates(new StructureBoundingBox(sourceBox.minX, sourceBox.minY, sourceBox.minZ, sourceBox.maxX + 1, sourceBox.maxY, sourceBox.maxZ + 1), false);

	                        if (pendingTicks != null)
	                        {
	                            for (TickEntry tick : (List<TickEntry>)pendingTicks)
	                            {
	                                if (sourceBox.contains(tick.pos))
	                                {
	                                    // Ticks move by the same offset and keep their remaining
	                                    // delay and priority. A tick scheduled at 1200 with total
	                                    // time 1195 is rescheduled 5 ticks ahead.
	                                    world.scheduleBlockUpdate(tick.pos.add2(offset), tick.getBlock(), (int)(tick.scheduledTime - world.getWorldInfo().getTotalTime()), tick.priority);
	                                }
	                            }
	                        }

	                        // By this point the world has already been changed; zero reported
	                        // placements still ends in an error.
	                        if (changed <= 0)
	                        {
		                        throw new CommandUsageException(GhastNbtKeys.strings[0x13c6 & ~0x121d]);
	                        }
	                        else
	                        {
	                            sender.setStat(CommandResultType.AFFECTED_BLOCKS, changed);
		                        notifyAdmins(sender, this, GhastNbtKeys.strings[0x29c3 & ~0x2e3c], new Object[] {changed});
	                        }
		                }
		                else
		                {
			                throw new CommandUsageException(GhastNbtKeys.strings[0x25c4 & 0xbe5]);
		                }
	                }
	                else
		            {
			            throw new CommandUsageException(GhastNbtKeys.strings[~0x5629 & 0x53cd]);
		            }
	            }
                else
	            {
		            // Reached when the boxes overlap and argument 10 is missing or is neither
		            // accepted word.
		            throw new CommandUsageException(GhastNbtKeys.strings[~0x7e00 & 0x23bf]);
                }
            }
        }
    }

    /**
     * Get a list of options for when the user presses the TAB key
     */
    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos pos)
    {
        // 1–9 arguments complete the three coordinate triples, and lengths 10 and 11 each offer
        // three words. Length 12 lists every registered block key only when argument 9 equals a
        // specific word; any other length returns null.
        return args.length > 0 && args.length <= 3 ? getCoordinateSuggestions(args, 0, pos) : (args.length > 3 && args.length <= 6 ? getCoordinateSuggestions(args, 3, pos) : (args.length > 6 && args.length <= 9 ? getCoordinateSuggestions(args, 6, pos) : (args.length == 10 ? getCompletions(args, MessageKeys.strings[0x13ed & 0x476d], GhastNbtKeys.strings[0x9c0 & ~0x6c38], GhastNbtKeys.strings[~0x7e3e & 0x41fd]) : (args.length == 11 ? getCompletions(args, StringTableQ.strings[0x2ebe & 0x13fe], GhastNbtKeys.strings[0x51fd & 0x9bd], GhastNbtKeys.strings[~0x5e41 & 0x1bbf]) : (args.length == 12 && GhastNbtKeys.strings[0x1e1 & ~0x7a36].equals(args[9]) ? getMatches(args, Block.registry.getKeys()) : null)))));
    }
}

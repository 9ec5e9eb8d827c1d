/*
 * Fills a box between two positions with one block, with optional metadata, a mode and tag data
 * for tile entities. execute sorts the corners into min and max and rejects volumes above 32768,
 * heights outside 0 to 255 and unloaded areas. It then walks every position, where the mode in
 * argument 8 can skip, break or hollow out a position before the block is placed. Neighbour
 * updates wait until the whole walk is done. The count of placed blocks becomes the sender's
 * affected-block stat and the admin notice. Checked exceptions are rethrown undeclared through
 * sneakyThrow.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class FillCommand extends CommandBase {

  @Override
  public String getName() {
    return CommonStrings.strings[0xbe5 & ~0x7882];
  }

  @Override
  public String getUsage(CommandSender sender) {
    return CommonStrings.strings[0x766 & 0x3ef];
  }

  /**
   * Argument slots are 0–2 for the first corner, 3–5 for the second corner, 6 for the block, 8 for
   * the mode and 9 for a block name when argument 8 matches one mode. Any other count, including 8
   * where metadata is typed, returns null.
   */
  @Override
  public List<String> complete(CommandSender sender, String[] strings, BlockPos pos) {
    return strings.length > 0 && strings.length <= 3
        ? getCoordinateSuggestions(strings, 0, pos)
        : strings.length > 3 && strings.length <= 6
        ? getCoordinateSuggestions(strings, 3, pos)
        : strings.length == 7
            ? getMatches(strings, Block.registry.getKeys())
            : strings.length == 9
                ? getCompletions(strings, MessageKeys.strings[~0x6892 & 0x437d], CommonStrings.strings[0x17a0 & 0xaa1], CommonStrings.strings[~0x5d0c & 0x2a2], CommonStrings.strings[~0x6c00 & 0x36b],
                    CommonStrings.strings[0x23fa & 0x1b6e])
                : strings.length == 10 && MessageKeys.strings[0x676d & 0xb6d].equals(strings[8])
                    ? getMatches(strings, Block.registry.getKeys())
                    : null;
  }

  @Override
  public void execute(CommandSender sender, String[] strings)
  {
    try
    {
      if (strings.length < 7)
      {
        throw new CommandUsageException2(CommonStrings.strings[0x5376 & ~0x5c91]);
      }
      else
      {
        // The stat is reset first, so any failure later leaves it at 0.
        sender.setStat(CommandResultType.AFFECTED_BLOCKS, 0);
        BlockPos from = getPosition(sender, strings, 0, false);
        BlockPos to = getPosition(sender, strings, 3, false);
        Block block = getBlockState(sender, strings[6]);
        int i = 0;

        if (strings.length >= 8)
        {
          // Metadata is limited to 0 to 15.
          i = parseIntRange(strings[7], 0, 15);
        }

        BlockPos minPos = new BlockPos(Math.min(from.getX(), to.getX()), Math.min(from.getY(), to.getY()), Math.min(from.getZ(), to.getZ()));
        BlockPos maxPos = new BlockPos(Math.max(from.getX(), to.getX()), Math.max(from.getY(), to.getY()), Math.max(from.getZ(), to.getZ()));
        // The volume counts both ends as included. Corners (0,0,0) and (31,31,31) give 32*32*32 =
        // 32768, the largest allowed.
        int j = (maxPos.getX() - minPos.getX() + 1) * (maxPos.getY() - minPos.getY() + 1) * (maxPos.getZ() - minPos.getZ() + 1);

        if (j > 32768)
        {
          throw new CommandUsageException(CommonStrings.strings[0x377 & 0x6b67], j, 32768);
        }
        else if (minPos.getY() >= 0 && maxPos.getY() < 256)
        {
          World world = sender.getEntityWorld();

          // X and Z are probed in steps of 16 from the minimum up to 15 past the maximum, so every
          // 16-wide span the box covers gets a probe. Any unloaded probe aborts before a single
          // block changes.
          for (int k = minPos.getZ(); k < maxPos.getZ() + 16; k += 16)
          {
            for (int l = minPos.getX(); l < maxPos.getX() + 16; l += 16)
            {
              if (!world.isAreaLoaded(new BlockPos(l, maxPos.getY() - minPos.getY(), k)))
              {
                throw new CommandUsageException(CommonStrings.strings[0x368 & 0xbee]);
              }
            }
          }

          CompoundTag nbttagcompound = new CompoundTag();
          boolean flag = false;

          // Tag data is parsed only when there are ten or more arguments and the block has a tile
          // entity; otherwise the extra arguments are ignored here.
          if (strings.length >= 10 && block.hasTileEntity())
          {
            String nbtData = buildMessage(sender, strings, 9).getUnformattedText();

            try
            {
              nbttagcompound = TagParser.parse(nbtData);
              flag = true;
            }
            catch (ParseException2 nbttagexception)
            {
              throw new CommandUsageException(CommonStrings.strings[0x369 & ~0x4c96], nbttagexception.getMessage());
            }
          }

          List<BlockPos> list = Lists.newArrayList();
          // j is reused, changing from the volume to the count of placed blocks.
          j = 0;

          for (int i1 = minPos.getZ(); i1 <= maxPos.getZ(); ++i1)
          {
            for (int j1 = minPos.getY(); j1 <= maxPos.getY(); ++j1)
            {
              for (int k1 = minPos.getX(); k1 <= maxPos.getX(); ++k1)
              {
                BlockPos pos = new BlockPos(k1, j1, i1);

                // With no mode argument, every position is filled.
                if (strings.length >= 9)
                {
                  // The two strings tested here select the hollow branch below. Every other mode
                  // takes this branch, and a mode that matches none of the names below fills like
                  // the default.
                  if (!strings[8].equals(CommonStrings.strings[0x36a & ~0x2c95]) && !strings[8].equals(CommonStrings.strings[~0x3c80 & 0x336b]))
                  {
                    if (strings[8].equals(CommonStrings.strings[~0x3d4f & 0x16e8]))
                    {
                      // The existing block is broken first, then the code falls through to place
                      // the new one.
                      world.destroyBlock(pos, true);
                    }
                    else if (strings[8].equals(CommonStrings.strings[0x3af2 & 0x6a6]))
                    {
                      // Only positions that are currently air get filled.
                      if (!world.isAirBlock(pos))
                      {
                        continue;
                      }
                    }
                    else if (strings[8].equals(MessageKeys.strings[0x376d & ~0x7480]) && !block.hasTileEntity())
                    {
                      // Argument 9 names the block to replace and argument 10 its metadata;
                      // positions that don't match are skipped. When the fill block has a tile
                      // entity, this filter is passed over and every position is filled.
                      if (strings.length > 9)
                      {
                        Block block1 = getBlockState(sender, strings[9]);

                        if (world.getBlockState(pos).getBlock() != block1)
                        {
                          continue;
                        }
                      }

                      if (strings.length > 10)
                      {
                        int l1 = parseInt(strings[10]);
                        BlockState2 iblockstate = world.getBlockState(pos);

                        if (iblockstate.getBlock().getMetaFromState(iblockstate) != l1)
                        {
                          continue;
                        }
                      }
                    }
                  }
                  else if (k1 != minPos.getX() && k1 != maxPos.getX() && j1 != minPos.getY() && j1 != maxPos.getY() && i1 != minPos.getZ() && i1 != maxPos.getZ())
                  {
                    // Interior positions are skipped in both modes. One of them also sets them to
                    // the default air state. Those positions are queued for neighbour updates
                    // but not added to j.
                    if (strings[8].equals(CommonStrings.strings[0x36b & 0x236f]))
                    {
                      world.setBlockState(pos, Blocks.air.getDefaultState(), 2);
                      list.add(pos);
                    }

                    continue;
                  }
                }

                // An existing tile entity has its inventory cleared and, unless the fill block is
                // air, its block set to air before the new block is placed.
                TileEntity tileentity1 = world.getTileEntity(pos);

                if (tileentity1 != null)
                {
                  if (tileentity1 instanceof IInventory)
                  {
                    ((IInventory)tileentity1).clear();
                  }

                  if (block != Blocks.air)
                  {
                    world.setBlockState(pos, Blocks.air.getDefaultState(), 4);
                  }
                }

                // A position counts only when setBlockState reports a change; blocks left as they
                // were add nothing to j.
                if (world.setBlockState(pos, block.getStateFromMeta(i), 2))
                {
                  list.add(pos);
                  ++j;

                  if (flag)
                  {
                    TileEntity tileentity = world.getTileEntity(pos);

                    if (tileentity != null)
                    {
                      // The same compound is reused and its coordinates are overwritten before
                      // each read, so every tile entity gets its own position and shares the other
                      // parsed values.
                      nbttagcompound.putInt(StringTableQ.strings[0x488e & ~0x4f11], pos.getX());
                      nbttagcompound.putInt(StringTableQ.strings[~0x3b6e & 0x33ba], pos.getY());
                      nbttagcompound.putInt(StringTableQ.strings[~0x7b25 & 0x31b6], pos.getZ());
                      tileentity.readPosition(nbttagcompound);
                    }
                  }
                }
              }
            }
          }

          // Notifications use whatever block now stands at each position, and they come after all
          // placements are done.
          for (BlockPos changedPos : list)
          {
            Block block2 = world.getBlockState(changedPos).getBlock();
            world.notifyNeighbors(changedPos, block2);
          }

          // A run that changed nothing, such as filling a region that already holds that block,
          // fails instead of reporting zero.
          if (j <= 0)
          {
            throw new CommandUsageException(CommonStrings.strings[0xb6e & ~0x1c82]);
          }
          else
          {
            sender.setStat(CommandResultType.AFFECTED_BLOCKS, j);
            notifyAdmins(sender, this, CommonStrings.strings[0xb6d & 0x436d], Integer.valueOf(j));
          }
        }
        else
        {
          throw new CommandUsageException(CommonStrings.strings[0x4378 & 0x1b68]);
        }
      }
    }
    catch (Throwable undeclared)
    {
      // Anything thrown, checked exceptions included, passes through unchanged even though execute
      // declares none.
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public int getPermissionLevel() {
    return 2;
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

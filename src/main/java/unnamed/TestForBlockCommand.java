/*
 * Command at permission level 2 that checks whether the block at a given position matches a block
 * name and, optionally, a metadata value and a compound tag. Coordinates come from the first three
 * arguments and the block name from the fourth. An optional fifth argument gives metadata from -1
 * to 15, and any further arguments form a tag that is checked only for blocks that have tile
 * entities. Each mismatch throws a command exception, so the success count is 1 only when every
 * requested check passes.
 */
package unnamed;

import java.util.List;

public class TestForBlockCommand extends CommandBase
{
    /**
     * Return the required permission level for this command.
     */
    public int getPermissionLevel()
    {
        return 2;
    }

    public String getName()
    {
        return StringTable2.q[0x4ad&297];
    }

    public String getUsage(final CommandSender sender)
    {
        return StringTable2.q[0x8aa&571];
    }

    public void execute(final CommandSender sender, final String[] args) throws CommandUsageException
    {
        if (args.length < 4)
        {
            throw new CommandUsageException2(StringTable2.q[0x152e&~32517]);
        }
        else
        {
            // Reset first so that any exception thrown below leaves the success count at 0.
            sender.setStat(CommandResultType.SUCCESS_COUNT, 0);
            final BlockPos pos = getPosition(sender, args, 0, false);
            final Block block = Block.getByName(args[3]);

            if (block == null)
            {
                throw new InvalidNumberException(StringTable2.q[~0x7594&171], new Object[] {args[3]});
            }
            else
            {
                // -1 disables the metadata check; since the parsed range allows -1, passing it
                // explicitly also skips the check.
                int expectedMeta = -1;

                if (args.length >= 5)
                {
                    expectedMeta = parseIntRange(args[4], -1, 15);
                }

                final World world = sender.getEntityWorld();

                // An unloaded position fails before any block state is read.
                if (!world.isLoaded(pos))
                {
                    throw new CommandUsageException(StringTable2.q[0x22c&5500]);
                }
                else
                {
                    CompoundTag expectedTag = new CompoundTag();
                    boolean checkTag = false;

                    // Extra arguments are ignored when the named block has no tile entity, so no
                    // tag check is made.
                    if (args.length >= 6 && block.hasTileEntity())
                    {
                        // Joins the arguments from the sixth one on into a single text before
                        // parsing it.
                        final String tagText = buildMessage(sender, args, 5).getUnformattedText();

                        try
                        {
                            expectedTag = TagParser.parse(tagText);
                            checkTag = true;
                        }
                        catch (ParseException2 e)
                        {
                            throw new CommandUsageException(StringTable.q[~0x7d60&16127], new Object[] {e.getMessage()});
                        }
                    }

                    final BlockState2 state = world.getBlockState(pos);
                    final Block actualBlock = state.getBlock();

                    // Blocks are compared by identity, so the registry lookup must yield the same
                    // instance as the one in the world.
                    if (actualBlock != block)
                    {
                        throw new CommandUsageException(StringTable2.q[0x287d&4141], new Object[] {Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ()), actualBlock.getUnlocalizedName(), block.getUnlocalizedName()});
                    }
                    else
                    {
                        if (expectedMeta > -1)
                        {
                            final int meta = state.getBlock().getMetaFromState(state);

                            if (meta != expectedMeta)
                            {
                                throw new CommandUsageException(StringTable2.q[0x92e&559], new Object[] {Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ()), Integer.valueOf(meta), Integer.valueOf(expectedMeta)});
                            }
                        }

                        if (checkTag)
                        {
                            final TileEntity tileEntity = world.getTileEntity(pos);

                            // A missing tile entity fails the tag check instead of comparing
                            // against an empty tag.
                            if (tileEntity == null)
                            {
                                throw new CommandUsageException(StringTable2.q[0x142f&2687], new Object[] {Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ())});
                            }

                            final CompoundTag actualTag = new CompoundTag();
                            tileEntity.writeNbt(actualTag);

                            if (!GameProfileSerializer.compare(expectedTag, actualTag, true))
                            {
                                throw new CommandUsageException(StringTable2.q[0x41b0&7795], new Object[] {Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ())});
                            }
                        }

                        // Reached only after every requested check has passed.
                        sender.setStat(CommandResultType.SUCCESS_COUNT, 1);
                        notifyAdmins(sender, this, StringTable2.q[0x331&23611], new Object[] {Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ())});
                    }
                }
            }
        }
    }

    public List<String> complete(final CommandSender sender, final String[] args, final BlockPos pos)
    {
        // Arguments one to three complete as coordinates near the given position, the fourth
        // completes from registered block names, and later arguments get none.
        return args.length > 0 && args.length <= 3 ? getCoordinateSuggestions(args, 0, pos) : (args.length == 4 ? getCompletions(args, Block.registry.getKeys()) : null);
    }
}

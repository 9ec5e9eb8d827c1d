/*
 * Places a block at parsed coordinates, with optional metadata, a mode argument and tile-entity
 * tag data; it needs permission level 2. Execution checks the argument count, parses the position,
 * block and metadata, and confirms the position is loaded. It then parses the tag, applies the
 * mode, clears any existing tile entity and sets the block. Last, it writes the tag with the
 * position into the new tile entity, notifies neighbours and records one affected block.
 */
package unnamed;

import java.util.List;

public class SetBlockCommand extends CommandBase
{
    @Override
    public String getName() {
        return SetBlockStrings.strings[0x29C & 0x39D];
    }
    
    @Override
    public int getPermissionLevel() {
        return 2;
    }
    
    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandUsageException {
        // Fewer than four arguments means no block name was given.
        if (args.length < 4) {
            throw new CommandUsageException2(SetBlockStrings.strings[0x29D & ~0x3962]);
        }
        // Starting the stat at 0 means any failure below reports no change; it becomes 1 only at
        // the very end.
        sender.setStat(CommandResultType.AFFECTED_BLOCKS, 0);
        final BlockPos pos = getPosition(sender, args, 0, false);
        final Block blockTarget = CommandBase.getBlockState(sender, args[3]);
        int meta = 0;
        if (args.length >= 5) {
            // Metadata must lie between 0 and 15.
            meta = parseIntRange(args[4], 0, 15);
        }
        final World world = sender.getEntityWorld();
        // An unloaded position fails before anything in the world changes.
        if (!world.isLoaded(pos)) {
            throw new CommandUsageException(SetBlockStrings.strings[0x429F & ~0x7D61]);
        }
        CompoundTag nbt = new CompoundTag();
        boolean validTag = false;
        // The tag text is the rest of the arguments from index 6, and it is parsed only when the
        // block has a tile entity; otherwise it is ignored.
        if (args.length >= 7 && blockTarget.hasTileEntity()) {
            final String raw = buildMessage(sender, args, 6).getUnformattedText();
            try {
                nbt = TagParser.parse(raw);
                validTag = true;
            }
            catch (final ParseException2 parseexception) {
                throw new CommandUsageException(SetBlockStrings.strings[0x42BF & ~0x7D60], parseexception.getMessage());
            }
        }
        if (args.length >= 6) {
            // In this mode the old block is destroyed first; if the target is blockTX, the command
            // ends there with a notice.
            if (args[5].equals(SetBlockStrings.strings[~0x755B & 0x42A2])) {
                world.destroyBlock(pos, true);
                if (blockTarget == Blocks.blockTX) {
                    notifyAdmins(sender, this, SetBlockStrings.strings[0x2B3 & 0x4BE1]);
                    return;
                }
            }
            else if (args[5].equals(SetBlockStrings.strings[~0x7C5D & 0x2E7]) && !world.isAirBlock(pos)) {
                throw new CommandUsageException(SetBlockStrings.strings[0x3BF & ~0x211C]);
            }
        }
        final TileEntity tileEntity = world.getTileEntity(pos);
        // An existing tile entity has its inventory cleared and, unless the target is air, its
        // block set to air before placement.
        if (tileEntity != null) {
            if (tileEntity instanceof IInventory) {
                ((IInventory)tileEntity).clear();
            }
            if (blockTarget != Blocks.blockTX) {
                world.setBlockState(pos, Blocks.blockTX.getDefaultState(), 4);
            }
        }
        final BlockState2 blockState = blockTarget.getStateFromMeta(meta);
        // A false return means the block was not set, and the command ends with an error.
        if (!world.setBlockState(pos, blockState, 2)) {
            throw new CommandUsageException(SetBlockStrings.strings[0x3A3 & ~0x6548]);
        }
        // validTag is true only for blocks with a tile entity, but the placed tile can still be
        // null, which is why it is checked.
        if (validTag) {
            final TileEntity tile = world.getTileEntity(pos);
            if (tile != null) {
                // Overwrites the tag's coordinate entries with the target position, so the tile
                // entity reads where it was placed rather than any values in the user text.
                nbt.putInt(StringTableQ.strings[0x308E & ~0x7F70], pos.getX());
                nbt.putInt(StringTableQ.strings[~0xD4A & 0x92], pos.getY());
                nbt.putInt(StringTableQ.strings[0x392 & 0x8B2], pos.getZ());
                tile.readPosition(nbt);
            }
        }
        world.notifyNeighbors(pos, blockState.getBlock());
        sender.setStat(CommandResultType.AFFECTED_BLOCKS, 1);
        notifyAdmins(sender, this, SetBlockStrings.strings[0x12A5 & ~0x1816]);
    }
    
    @Override
    public List<String> complete(final CommandSender sender, final String[] args, final BlockPos pos) {
        // Suggests coordinates for arguments 1 to 3, block names for the fourth and three fixed
        // words for the sixth; every other position gets null.
        return (args.length > 0 && args.length <= 3) ? getCoordinateSuggestions(args, 0, pos) : ((args.length == 4) ? getMatches(args, Block.registry.getKeys()) : ((args.length == 6) ? getCompletions(args, StringPool.strings[0x2B6F & 0x37D], SetBlockStrings.strings[0x62A1 & 0x12F0], SetBlockStrings.strings[0x6E2 & 0x42AE]) : null));
    }
    
    @Override
    public String getUsage(final CommandSender sender) {
        return SetBlockStrings.strings[0x22FD & ~0x7D62];
    }
}

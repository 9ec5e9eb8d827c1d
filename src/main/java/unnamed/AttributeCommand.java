/*
 * Binds a command result type on the BindingStore of a tile entity or an entity, either to an
 * objective and player name or to nothing, and reports the change to admins. execute first checks
 * the argument count for the chosen form and then parses the result type. It then resolves the
 * target store, writes it with BindingStore.setEntry and, for tiles, calls updateWorld on the
 * tile. complete suggests values at the same argument positions that execute reads, and takes
 * objective names from getWritableObjectiveNames.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

public class AttributeCommand extends CommandBase {

    @Override
    public String getName() {
        return StringTableI.strings[0xefa & ~0x7c17];
    }

    public int getPermissionLevel() {
        return 2;
    }

    public String getUsage(CommandSender sender) {
        return StringTableI.strings[0x23eb & 0x6fd];
    }

    /**
     * Entity form: args[1] is the selector, args[2] the mode keyword, args[3] the type and
     * args[4..5] the names. Block form: args[1..3] are coordinates, args[4] the mode, args[5] the
     * type and args[6..7] the names.
     */
    public void execute(CommandSender sender, String[] args) throws CommandUsageException {
        if (args.length < 1) {
            throw new CommandUsageException2(StringTableI.strings[~0x7416 & 0x6e9]);
        } else {
            // A first argument that matches neither of the two compared keywords throws, so
            // useBlock is only set on a recognised form.
            boolean useBlock;

            if (args[0].equals(StringTable4.strings[~0x700f & 0x3b0])) {
                useBlock = false;
            } else {
                if (!args[0].equals(StringTable.strings[~0x2db4 & 0x8cb])) {
                    throw new CommandUsageException2(StringTableI.strings[0x16fb & ~0x7516]);
                }

                useBlock = true;
            }

            int i = 0;

            // the block form takes three coordinates where the entity form takes one selector
            if (useBlock) {
                if (args.length < 5) {
                    throw new CommandUsageException2(StringTableI.strings[0x53fb & 0xeea]);
                }

                // i now holds the index of the mode keyword: 4 in the block form and 2 in the
                // entity form.
                i += 4;
            } else {
                if (args.length < 3) {
                    throw new CommandUsageException2(StringTableI.strings[~0x6110 & 0x42eb]);
                }

                i += 2;
            }

            // After the post-increment, i points at the type: 5 for blocks and 3 for entities. The
            // later i == 5 checks rely on this to pick the block-form usage message.
            String s = args[i++];

            if (StringTableQ.strings[0x247 & ~0x3df8].equals(s)) {
                // The two-name mode needs the type plus two names, so args.length >= i + 3, which
                // means 6 arguments for an entity or 8 for a block.
                if (args.length < i + 3) {
                    if (i == 5) {
                        throw new CommandUsageException2(StringTableI.strings[0x6aec & ~0x7d13]);
                    }

                    throw new CommandUsageException2(StringTableI.strings[~0x7802 & 0x3aef]);
                }
            } else {
                if (!StringPool.strings[0x37a & 0x13ba].equals(s)) {
                    throw new CommandUsageException2(StringTableI.strings[0x76e9 & 0xbe9]);
                }

                // The other mode needs only the type, so args.length >= i + 1, which means 4
                // arguments for an entity or 6 for a block.
                if (args.length < i + 1) {
                    if (i == 5) {
                        throw new CommandUsageException2(StringTableI.strings[~0x3d10 & 0xaee]);
                    }

                    throw new CommandUsageException2(StringTableI.strings[0x23ef & ~0x6d10]);
                }
            }

            CommandResultType resultType = CommandResultType.byName(args[i++]);

            // A null from byName is reported as an error before any store is touched.
            if (resultType == null) {
                throw new CommandUsageException(StringTableI.strings[~0x2c0d & 0x2f0]);
            } else {
                World world = sender.getEntityWorld();
                BindingStore iCommandSender;

                if (useBlock) {
                    // Reads the position from the three arguments starting at index 1.
                    BlockPos blockpos = getPosition(sender, args, 1, false);
                    TileEntity tileentity = world.getTileEntity(blockpos);

                    if (tileentity == null) {
                        throw new CommandUsageException(StringTableI.strings[0x6eff & 0x3f1], blockpos.getX(), blockpos.getY(), blockpos.getZ());
                    }

                    // Only a TileHolder (through getStorage) or a MultiSlotDevice (through
                    // getInventory) supplies a store. Any other tile type throws an error that
                    // carries its coordinates.
                    if (tileentity instanceof TileHolder) {
                        iCommandSender = ((TileHolder) tileentity).getStorage();
                    } else {
                        if (!(tileentity instanceof MultiSlotDevice)) {
                            throw new CommandUsageException(StringTableI.strings[0xaf1 & ~0x5902], blockpos.getX(), blockpos.getY(), blockpos.getZ());
                        }

                        iCommandSender = ((MultiSlotDevice) tileentity).getInventory();
                    }
                } else {
                    // In the entity form the store comes from the entity that args[1] selects.
                    iCommandSender = getEntity(sender, args[1]).getBindingStore();
                }

                if (StringTableQ.strings[~0x6d70 & 0x307].equals(s)) {
                    // i now points at the objective name, and the player name follows it. For
                    // example, in the entity form these are args[4] and args[5].
                    String objectiveName = args[i++];
                    String playerName = args[i];

                    // Empty names are rejected before setEntry is called.
                    if (objectiveName.length() == 0 || playerName.length() == 0) {
                        throw new CommandUsageException(StringTableI.strings[~0x7d0f & 0x1af6]);
                    }

                    BindingStore.setEntry(iCommandSender, resultType, objectiveName, playerName);
                    notifyAdmins(sender, this, StringTableI.strings[0x6fa & 0x2bf2], new Object[] {resultType.getTypeName(), playerName, objectiveName});
                } else {
                    // Passing null for both names writes the type with no objective or player.
                    BindingStore.setEntry(iCommandSender, resultType, null, null);
                    notifyAdmins(sender, this, StringTableI.strings[0x32f3 & 0x6f7], new Object[] {resultType.getTypeName()});
                }

                if (useBlock) {
                    // The position and tile are looked up again from the same arguments, and
                    // updateWorld is called only after the store has changed.
                    BlockPos blockpos1 = getPosition(sender, args, 1, false);
                    TileEntity tileentity1 = world.getTileEntity(blockpos1);
                    tileentity1.updateWorld();
                }
            }
        }
    }

    public boolean isPlayerArgument(String[] args, int index) {
        // True only at index 1 in the entity form, where the selector sits; the block form has
        // coordinates there.
        return args.length > 0 && args[0].equals(StringTable4.strings[0x3bd & 0x3b0]) && index == 1;
    }

    public List<String> complete(CommandSender sender, String[] args, BlockPos targetPos) {
        // The positions match execute. The mode keyword comes at length 3 (entity) or 5 (block),
        // and the type at 4 or 6. The last argument of the two-name mode comes at 6 or 8 and is
        // completed from getWritableObjectiveNames.
        return args.length == 1
            ? getCompletions(args, new String[] {StringTable4.strings[~0x5c4d & 0x5fb1], StringTable.strings[0x606b & 0x184b]})
            : (args.length == 2 && args[0].equals(StringTable4.strings[0x3b1 & 0x63f8])
            ? getCompletions(args, this.getOnlinePlayerNames())
            : (args.length >= 2 && args.length <= 4 && args[0].equals(StringTable.strings[0x1cb & 0x4b])
            ? getCoordinateSuggestions(args, 1, targetPos)
            : ((args.length == 3 && args[0].equals(StringTable4.strings[0x27f4 & 0x1bb9]))
            || (args.length == 5 && args[0].equals(StringTable.strings[0x205f & 0x584b])))
            ? getCompletions(args, new String[] {StringTableQ.strings[0x22c7 & ~0x65f8], StringPool.strings[0x2f7e & ~0x6cc5]})
            : ((args.length == 4 && args[0].equals(StringTable4.strings[~0x7c4b & 0x23b3]))
            || (args.length == 6 && args[0].equals(StringTable.strings[0x4b & ~0x3ab0]))
            ? getMatches(args, CommandResultType.getTypeNames())
            : ((args.length == 6 && args[0].equals(StringTable4.strings[0x43b0 & 0x3b4]))
            || (args.length == 8 && args[0].equals(StringTable.strings[~0x7f90 & 0x634b])) ? getMatches(
            args,
            this.getWritableObjectiveNames())
            : null))));
    }

    /**
     * Only the objectives of world 0 are listed.
     */
    protected List<String> getWritableObjectiveNames() {
        Collection<Objective> collection = GameServer.getInstance().getWorld(0).getScoreboard().getObjectives();
        List<String> list = Lists.<String> newArrayList();

        // Objectives whose criteria report isReadOnly are skipped. If none qualify, the list
        // returned is empty.
        for (Objective scoreobjective : collection) {
            if (!scoreobjective.getCriteria().isReadOnly()) {
                list.add(scoreobjective.getName());
            }
        }

        return list;
    }

    protected String[] getOnlinePlayerNames() {
        return GameServer.getInstance().getPlayerNames();
    }
}

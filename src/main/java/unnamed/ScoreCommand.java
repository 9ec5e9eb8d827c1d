/*
 * Lets a player change its own score on an objective whose criterion is Criterion.TRIGGER. args[0]
 * names the objective, args[1] picks setScore or increase by keyword, and args[2] gives the
 * amount. The score must already exist and be unlocked, and it is locked after the change, so a
 * repeat call throws while it stays locked. Admins are notified only when the player is in
 * creative mode.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ScoreCommand extends CommandBase {

    @Override
    public String getName() {
        return StringTableQ.strings[~0x5c8a & 0x677];
    }

    public String getUsage(CommandSender sender) {
        return MessageKeys.strings[0x2cd & 0x5bcd];
    }

    public int getPermissionLevel() {
        // Level 0 lets any sender reach execute; the trigger and lock checks below limit what it
        // can do.
        return 0;
    }

    public void execute(CommandSender sender, String[] args) throws CommandUsageException {
        if (args.length < 3) {
            throw new CommandUsageException2(MessageKeys.strings[0x2cd & ~0x5832]);
        } else {
            ServerPlayer entityPlayerMP;

            // The sender, or failing that its getCommandSenderEntity() entity, must be a ServerPlayer.
            if (sender instanceof ServerPlayer) {
                entityPlayerMP = (ServerPlayer) sender;
            } else {
                Entity entity = sender.getCommandSenderEntity();

                if (!(entity instanceof ServerPlayer)) {
                    throw new CommandUsageException(MessageKeys.strings[0xace & ~0x5911]);
                }

                entityPlayerMP = (ServerPlayer) entity;
            }

            // Objectives are always read from the scoreboard of world 0.
            Scoreboard scoreboard = GameServer.getInstance().getWorld(0).getScoreboard();
            Objective scoreobjective = scoreboard.getObjective(args[0]);

            // A missing objective and an objective with a non-trigger criterion both end in the
            // same error below.
            if (scoreobjective != null && scoreobjective.getCriteria() == Criterion.TRIGGER) {
                // The amount is parsed before the score checks, so a bad number throws first.
                int i = parseInt(args[2]);
                Score score;

                // hasScore is checked before getOrCreateScore, so this command never creates a
                // score that did not already exist.
                if (!scoreboard.hasScore(entityPlayerMP.getName(), scoreobjective)) {
                    throw new CommandUsageException(MessageKeys.strings[0x2ef & 0x12cf], args[0]);
                }

                score = scoreboard.getOrCreateScore(entityPlayerMP.getName(), scoreobjective);

                if (score.isLocked()) {
                    throw new CommandUsageException(MessageKeys.strings[~0x6d0e & 0x6d8], args[0]);
                } else {
                    if (StringTableQ.strings[~0x69f8 & 0x4307].equals(args[1])) {
                        score.setScore(i);
                    } else {
                        if (!StringTableQ.strings[~0x5d94 & 0x431b].equals(args[1])) {
                            // An unrecognised keyword throws before setLocked runs, which leaves
                            // the score unlocked.
                            throw new CommandUsageException(MessageKeys.strings[0x1bdd & 0x26d3], args[1]);
                        }

                        score.increase(i);
                    }

                    // Locking happens after either change, so only one change goes through before
                    // the lock is cleared.
                    score.setLocked(true);

                    if (entityPlayerMP.gameModeData.isCreative()) {
                        notifyAdmins(
                            sender,
                            this,
                            MessageKeys.strings[0x3d2 & 0x42d3],
                            new Object[] {args[0], args[1], args[2]});
                    }
                }
            } else {
                throw new CommandUsageException(MessageKeys.strings[0x33df & 0x2cf], args[0]);
            }
        }
    }

    public List<String> complete(CommandSender sender, String[] args, BlockPos targetPos) {
        if (args.length == 1) {
            Scoreboard scoreboard = GameServer.getInstance().getWorld(0).getScoreboard();
            List<String> list = Lists.<String> newArrayList();

            for (Objective scoreobjective : scoreboard.getObjectives()) {
                // Only trigger objectives are offered, which matches the check in execute.
                if (scoreobjective.getCriteria() == Criterion.TRIGGER) {
                    list.add(scoreobjective.getName());
                }
            }

            return getCompletions(args, list.<String>toArray(new String[0]));
        } else {
            return args.length == 2 ? getCompletions(args, new String[] {StringTableQ.strings[0x230b & 0x420b], StringTableQ.strings[0x3af & 0x647]}) : null;
        }
    }
}

/*
 * Implements a command that scatters target entities over a square area around a centre, keeping
 * them at least a minimum distance apart. execute parses the centre, spacing, range, grouping flag
 * and targets. spreadEntities then places random points in the square, relaxPoints pushes them
 * apart and rerolls unsafe ones, and averageDistance moves each entity to its point. With grouping
 * on, one point is made per distinct team key, and all entities sharing a key land on the same
 * point. SpreadPoint's posY carries the world Z coordinate.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class SpreadCommand extends CommandBase
{
    /**
     * Gets the command name, as it is used in commands.
     */
    @Override
    public String getName()
    {
        return StringTable3.strings[~0x7432 & 0x4595];
    }

    /**
     * Gets the command usage string, which tells the player how to use this command.
     */
    @Override
    public String getUsage(CommandSender sender)
    {
        return StringTable3.strings[0x4d86 & ~0x6c51];
    }

    /**
     * Gets the permission level required to use this command.
     */
    @Override
    public int getPermissionLevel()
    {
        return 2;
    }

    /**
     * Executes this command, using the specified parameters in the provided arguments list.
     */
    @Override
    public void execute(CommandSender sender, String[] args)
    {
        try
        {
            // Needs centre x and z, spacing, range and the flag, plus at least one target.
            if (args.length < 6)
            {
                throw new CommandUsageException2(StringTable3.strings[0x58e & ~0x2628]);
            }
            else
            {
                int i = 0;
                BlockPos blockpos = sender.getPosition();
                double d0 = parseCoordinate(blockpos.getX(), args[i++], true);
                double d1 = parseCoordinate(blockpos.getZ(), args[i++], true);
                double d2 = parseDoubleMin(args[i++], 0.0D);
                // Range must be at least spacing plus 1, e.g. spacing 10 requires range 11 or
                // more.
                double d3 = parseDoubleMin(args[i++], d2 + 1.0D);
                boolean flag = parseBoolean(args[i++]);
                List<Entity> list = Lists.newArrayList();

                while (i < args.length)
                {
                    String s = args[i++];

                    // A selector that matches nothing aborts the whole command, as does a player
                    // name that is not found.
                    if (CommandHelper.matchesSelector(s))
                    {
                        List<? extends Entity> list1 = CommandHelper.findEntities(sender, s, Entity.class);

                        if (list1.size() == 0)
                        {
                            throw new CommandException();
                        }

                        list.addAll(list1);
                    }
                    else
                    {
                        EntityPlayer player = GameServer.getInstance().getPlayerList().getPlayerByName(s);

                        if (player == null)
                        {
                            throw new TargetNotFoundException();
                        }

                        list.add(player);
                    }
                }

                // The stat is recorded before the empty check, so a run with no targets still
                // reports 0.
                sender.setStat(CommandResultType.AFFECTED_ENTITIES, list.size());

                if (list.isEmpty())
                {
                    throw new CommandException();
                }

                sender.sendMessage(new ChatMessage(StringTable3.strings[0x31cf & ~0x7058] + (flag ? StringTable3.strings[0x29c8 & 0x1a9] : StringPool.strings[0x10f0 & 0x6cad]), Integer.valueOf(list.size()), Double.valueOf(d3), Double.valueOf(d0), Double.valueOf(d1), Double.valueOf(d2)));
                spreadEntities(sender, list, new SpreadPoint(d0, d1), d2, d3, list.get(0).world, flag);
            }
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed and
        // the original throwable is thrown unchanged; the return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Returns tab completion options for the coordinate arguments.
     */
    @Override
    public List<String> complete(CommandSender sender, String[] args, BlockPos targetPos)
    {
        return args.length >= 1 && args.length <= 2 ? getAxisCompletions(args, 0, targetPos) : null;
    }

    private void spreadEntities(CommandSender sender, List<Entity> entities, SpreadPoint center, double minDistance, double maxRange, World world, boolean respectTeams) throws CommandUsageException
    {
        Random random = new Random();
        // Bounds are the centre plus and minus maxRange on both axes, e.g. centre (100, 50) with
        // range 20 gives X 80..120 and Z 30..70.
        double d0 = center.posX - maxRange;
        double d1 = center.posY - maxRange;
        double d2 = center.posX + maxRange;
        double d3 = center.posY + maxRange;
        SpreadPoint[] points = randomPoints(random, respectTeams ? countDistinctKeys(entities) : entities.size(), d0, d1, d2, d3);
        int i = relaxPoints(center, minDistance, world, random, d0, d1, d2, d3, points, respectTeams);
        double d4 = averageDistance(entities, world, points, respectTeams);
        notifyAdmins(sender, this, StringTable3.strings[0x43cf & 0x189] + (respectTeams ? StringTable3.strings[~0x7e57 & 0x258d] : StringPool.strings[~0x2f53 & 0x29a3]), Integer.valueOf(points.length), Double.valueOf(center.posX), Double.valueOf(center.posY));
        // With one point there is no other point to measure, so the average distance would stay
        // Double.MAX_VALUE; the distance message is sent only for two or more.
        if (points.length > 1)
        {
            sender.sendMessage(new ChatMessage(StringTable3.strings[0x1ca & 0xdba] + (respectTeams ? StringTable3.strings[0x338c & 0x98a] : StringPool.strings[0x2f4 & 0x4a0]), String.format(StringTable3.strings[~0x5a64 & 0x3cb], new Object[] {Double.valueOf(d4)}), Integer.valueOf(i)));
        }
    }

    /**
     * Non-living entities all add a null key, which a HashSet holds once, e.g. two players on team
     * A, one on B and two non-living entities give 3.
     */
    private int countDistinctKeys(List<Entity> entities)
    {
        Set<AbstractTeam> set = Sets.<AbstractTeam>newHashSet();

        for (Entity entity : entities)
        {
            if (entity instanceof LivingEntity2)
            {
                set.add(((LivingEntity2)entity).getLootTable());
            }
            else
            {
                set.add((AbstractTeam)null);
            }
        }

        return set.size();
    }

    private int relaxPoints(SpreadPoint center, double minDistance, World world, Random rand, double minX, double minY, double maxX, double maxY, SpreadPoint[] points, boolean respectTeams) throws CommandUsageException
    {
        boolean flag = true;
        // Starts above any real distance; after the loop it holds the smallest pair distance seen
        // in the last pass, which the failure message reports.
        double d0 = 3.4028234663852886E38D;
        int i;

        // Each pass sets flag when any point moved; the loop ends after a pass that moves nothing
        // and finds every point safe, or after 10000 passes, in which case it throws.
        for (i = 0; i < 10000 && flag; ++i)
        {
            flag = false;
            d0 = 3.4028234663852886E38D;

            for (int j = 0; j < points.length; ++j)
            {
                SpreadPoint point = points[j];
                int k = 0;
                SpreadPoint push = new SpreadPoint();

                for (int l = 0; l < points.length; ++l)
                {
                    if (j != l)
                    {
                        SpreadPoint other = points[l];
                        double d1 = point.distanceTo(other);
                        d0 = Math.min(d1, d0);

                        // Only neighbours closer than minDistance contribute, adding the vector
                        // from this point to them.
                        if (d1 < minDistance)
                        {
                            ++k;
                            push.posX += other.posX - point.posX;
                            push.posY += other.posY - point.posY;
                        }
                    }
                }

                if (k > 0)
                {
                    // Averaging then normalising moves the point one unit away from its crowding
                    // neighbours, e.g. offsets (2,0) and (0,2) give (1,1), normalised to about
                    // (0.707,0.707), so a point at (0,0) moves to about (-0.707,-0.707).
                    push.posX /= (double)k;
                    push.posY /= (double)k;

                    if (push.length() > 0.0D)
                    {
                        push.normalize();
                        point.subtract(push);
                    }
                    else
                    {
                        // A zero mean offset, such as when points coincide, has no direction, so
                        // the point is rerolled anywhere in the bounds instead.
                        point.randomize(rand, minX, minY, maxX, maxY);
                    }

                    flag = true;
                }

                // A point pushed past the square is clamped back, which also counts as movement.
                if (point.clampToBounds(minX, minY, maxX, maxY))
                {
                    flag = true;
                }
            }

            // Safety is only checked once positions have settled; an unsafe point is rerolled and
            // the passes continue.
            if (!flag)
            {
                for (SpreadPoint point : points)
                {
                    if (!point.isSafeToSpawn(world))
                    {
                        point.randomize(rand, minX, minY, maxX, maxY);
                        flag = true;
                    }
                }
            }
        }

        if (i >= 10000)
        {
            throw new CommandUsageException(StringTable3.strings[~0xe33 & 0xd8c] + (respectTeams ? StringTable3.strings[0x11ce & ~0x3277] : StringPool.strings[0x2ca0 & 0x12a0]), new Object[] {Integer.valueOf(points.length), Double.valueOf(center.posX), Double.valueOf(center.posY), String.format(StringTable3.strings[0x79b & ~0x6654], new Object[] {Double.valueOf(d0)})});
        }
        else
        {
            return i;
        }
    }

    private double averageDistance(List<Entity> entities, World worldIn, SpreadPoint[] points, boolean respectTeams)
    {
        double d0 = 0.0D;
        int i = 0;
        Map<AbstractTeam, SpreadPoint> map = Maps.<AbstractTeam, SpreadPoint>newHashMap();

        for (int j = 0; j < entities.size(); ++j)
        {
            Entity entity = entities.get(j);
            SpreadPoint point;

            if (respectTeams)
            {
                // Grouping uses the same key as countDistinctKeys, so there are as many points as
                // keys and points[i++] never runs past the end.
                AbstractTeam team = entity instanceof LivingEntity2 ? ((LivingEntity2)entity).getLootTable() : null;

                if (!map.containsKey(team))
                {
                    map.put(team, points[i++]);
                }

                point = map.get(team);
            }
            else
            {
                point = points[i++];
            }

            // The entity goes to the centre of the point's block column, on top of the first
            // non-air block that findSurfaceY meets scanning down.
            entity.moveTo((double)((float)MathHelper.floor(point.posX) + 0.5F), (double)point.findSurfaceY(worldIn), (double)MathHelper.floor(point.posY) + 0.5D);
            double d2 = Double.MAX_VALUE;

            for (int k = 0; k < points.length; ++k)
            {
                // Points are compared by reference, so a point only skips itself; team members
                // sharing a point measure to the other points.
                if (point != points[k])
                {
                    d2 = Math.min(point.distanceTo(points[k]), d2);
                }
            }

            d0 += d2;
        }

        d0 = d0 / (double)entities.size();
        return d0;
    }

    private SpreadPoint[] randomPoints(Random rand, int count, double minX, double minY, double maxX, double maxY)
    {
        SpreadPoint[] points = new SpreadPoint[count];

        for (int i = 0; i < points.length; ++i)
        {
            SpreadPoint point = new SpreadPoint();
            point.randomize(rand, minX, minY, maxX, maxY);
            points[i] = point;
        }

        return points;
    }
}

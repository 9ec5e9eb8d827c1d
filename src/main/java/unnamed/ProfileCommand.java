/*
 * Runs a profiling session and writes a text report of elapsed time, tick rate and the profiler's
 * section tree to a dated file. One first-argument word begins a run and another ends it.
 * Beginning records the wall-clock time and tick counter in fields, which the end step reads to
 * compute deltas. buildReport formats the totals, and appendTree recurses through profiler
 * sections to add the tree.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProfileCommand extends CommandBase
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * startTicks and startTime are written when a run begins and read when it ends to compute the
     * deltas.
     */
    private int startTicks;
    private long startTime;

    private static String pickRandomWord() {
        final String[] words = new String[] {
                StringTableU.strings[0x3227 & 0x4bae],
                StringTableU.strings[0x227 & 0x1627],
                StringTableU.strings[0x2228 & 0x1338],
                StringTableU.strings[0x437d & ~0x6156],
                StringTableU.strings[0x5e2a & ~0x7d90],
                StringTableU.strings[~0x1dd0 & 0x2ab],
                StringTableU.strings[0x23d & 0x3ac],
                StringTableU.strings[0x2af & 0xa3d],
                StringTableU.strings[~0x1cd1 & 0x6ae],
                StringTableU.strings[0x6bf & 0x4b6f],
                StringTableU.strings[0x4234 & 0xe78],
                StringTableU.strings[0x231 & 0x22bb],
                StringTableU.strings[~0x2dcd & 0x2333],
                StringTableU.strings[0x4a33 & ~0x7d08],
        };

        try {
            // System.nanoTime may be negative, giving a negative remainder and an out-of-range
            // index; the catch then returns a fixed fallback entry.
            return words[(int)(System.nanoTime() % words.length)];
        } catch (Throwable throwable) {
            return MessageKeys.strings[0x35f & ~0x28c0];
        }
    }

    @Override
    public int getPermissionLevel()
    {
        return 3;
    }

    @Override
    public String getName()
    {
        return EndermiteStrings.strings[0x28f1 & ~0x7fa6];
    }

    /**
     * MAX here is the elapsed milliseconds and totalTicks the elapsed ticks, as passed by execute.
     */
    private void writeReport(final long MAX, final int totalTicks)
    {
        // The file name is a prefix, then the current date and time formatted by SimpleDateFormat,
        // then a suffix, inside a directory the server resolves.
        File file1 = new File(GameServer.getInstance().getFile(EndermiteStrings.strings[0x155 & 0x5453]), StringTableU.strings[0x2217 & ~0x68aa] + (new SimpleDateFormat(GhastNbtKeys.strings[~0x7f23 & 0x12db])).format(new Date()) + EndermiteStrings.strings[0x6537 & ~0x7fca]);
        // Parent directories are created first so that the FileWriter has a directory to write
        // into.
        file1.getParentFile().mkdirs();

        try
        {
            FileWriter filewriter = new FileWriter(file1);
            try
            {
                filewriter.write(this.buildReport(MAX, totalTicks));
            }
            finally
            {
                // The writer is closed even when building or writing the report throws.
                filewriter.close();
            }
        }
        catch (Throwable throwable)
        {
            // A failure is only logged with the file path; execute still notifies admins
            // afterwards.
            LOGGER.error(StringTableU.strings[0x217 & 0x6296] + file1, throwable);
        }
    }

    @Override
    public String getUsage(CommandSender sender)
    {
        return StringTableU.strings[0x4b51 & 0x12b1];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandUsageException
    {
        if (args.length < 1)
        {
            throw new CommandUsageException2(StringTableU.strings[~0x70e6 & 0x257]);
        }
        else
        {
            if (args[0].equals(StringTable5.strings[0x3ff & 0x217d]))
            {
                // The begin word takes no further arguments.
                if (args.length != 1)
                {
                    throw new CommandUsageException2(StringTableU.strings[0x231 & 0xa1b]);
                }

                notifyAdmins(sender, this, StringTableU.strings[0x252 & 0x433b]);
                GameServer.getInstance().requestProfiler();
                this.startTime = GameServer.currentTimeMillis();
                this.startTicks = GameServer.getInstance().getTickCounter();
            }
            else
            {
                if (!args[0].equals(Messages.strings[0x41ea & 0x1ca]))
                {
                    throw new CommandUsageException2(StringTableU.strings[0x211 & 0x319]);
                }

                if (args.length != 1)
                {
                    throw new CommandUsageException2(StringTableU.strings[0x4a11 & ~0x79ac]);
                }

                // Ending requires the profiler to be tracking, so an end without a run in progress
                // is rejected.
                if (!GameServer.getInstance().profiler.tracking)
                {
                    throw new CommandUsageException(StringTableU.strings[~0x7de8 & 0x1253]);
                }

                final long MAX = GameServer.currentTimeMillis();
                final int totalTicks = GameServer.getInstance().getTickCounter();
                // Both deltas come from the fields set at the beginning, for example 300000 ms and
                // 6000 ticks.
                final long lDelta = MAX - this.startTime;
                final int iDelta = totalTicks - this.startTicks;
                this.writeReport(lDelta, iDelta);
                // Tracking is cleared only after the report has been built from the profiler data.
                GameServer.getInstance().profiler.tracking = false;
                // Elapsed time is reported in seconds, so 300000 ms becomes 300.0.
                notifyAdmins(sender, this, StringTableU.strings[~0x79c8 & 0x1214], new Object[] {Float.valueOf((float)lDelta / 1000.0F), Integer.valueOf(iDelta)});
            }
        }
    }

    private String buildReport(final long MAX, final int totalTicks)
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(StringTableU.strings[0x4637 & 0x29f]);
        stringbuilder.append(MessageKeys.strings[0x3f7 & 0x3ef7]);
        stringbuilder.append(pickRandomWord());
        stringbuilder.append(MessageKeys.strings[0x5af5 & 0x7ff]);
        stringbuilder.append(StringTableU.strings[0xb19 & 0x1698]).append(MAX).append(StringTableU.strings[0x1319 & 0x4a39]);
        stringbuilder.append(StringTableU.strings[0x33e & 0x565a]).append(totalTicks).append(StringTableU.strings[~0x74e4 & 0x429b]);
        // The tick rate is ticks divided by seconds, so 6000 ticks over 300000 ms gives 20.0. With
        // zero elapsed ms, the float division yields Infinity, or NaN if no ticks passed. The
        // literal 20 is written after it.
        stringbuilder.append(StringTableU.strings[0xe3e & ~0x6de2]).append(String.format(Messages.strings[0x58f & 0x21cb], new Object[] {Float.valueOf((float)totalTicks / ((float)MAX / 1000.0F))})).append(StringTableU.strings[0x425d & 0x3bd]).append(20).append(StringTableU.strings[0x335f & ~0x7de1]);
        stringbuilder.append(StringTableU.strings[~0x7de0 & 0xe1f]);
        appendTree(0, StringTableQ.strings[~0x7e09 & 0x17f], stringbuilder);
        stringbuilder.append(StringTableU.strings[~0x3dcf & 0x1e20]);
        return stringbuilder.toString();
    }

    private void appendTree(int num, String section, StringBuilder output)
    {
        List<ProfilerResult> list = GameServer.getInstance().profiler.getProfilingData(section);

        // Sections with fewer than three entries are left out, and entry 0 is skipped because the
        // loop starts at 1.
        if (list != null && list.size() >= 3)
        {
            for (int i = 1; i < list.size(); ++i)
            {
                ProfilerResult result = list.get(i);
                // Each line starts with the depth formatted into a prefix, followed by num copies
                // of an indent string.
                output.append(String.format(StringTableU.strings[0x122f & 0x7a1], new Object[] {Integer.valueOf(num)}));

                for (int j = 0; j < num; ++j)
                {
                    output.append(StringTableQ.strings[0x404d & ~0x7da0]);
                }

                // Then come the name and the entry's percentage and total percentage, each
                // formatted by a format string.
                output.append(result.name).append(EndermiteStrings.strings[~0x5ba1 & 0x4b65]).append(String.format(Messages.strings[0x61eb & 0xf8b], new Object[] {Double.valueOf(result.percentage)})).append(StringTableU.strings[0x7a2a & ~0x7848]).append(String.format(Messages.strings[~0x7474 & 0x418b], new Object[] {Double.valueOf(result.totalPercentage)})).append(StringTableU.strings[0x1ae3 & 0x627]);

                // Recursion stops at entries whose name equals one fixed string. Other entries
                // descend into section plus a separator plus the name, one level deeper.
                if (!result.name.equals(StringTableQ.strings[0x117f & 0x4777]))
                {
                    try
                    {
                        this.appendTree(num + 1, section + StringTableQ.strings[~0x74a0 & 0x608d] + result.name, output);
                    }
                    catch (Exception exception)
                    {
                        // A failure in a subsection is written into the report instead of aborting
                        // it, so sibling entries still print.
                        output.append(StringTableU.strings[0x1224 & 0x2227]).append(exception).append(StringTableU.strings[0x42a5 & ~0x6d80]);
                    }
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
        // Only the first argument is completed, offering the two words.
        return args.length == 1 ? getCompletions(args, new String[] {StringTable5.strings[0x1fd & 0x137d], Messages.strings[0x49ca & ~0x6c00]}) : null;
    }
}

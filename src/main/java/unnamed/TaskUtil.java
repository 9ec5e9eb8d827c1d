package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.Logger;

/**
 * TaskUtil has two static helpers. One runs a FutureTask and hands back its result. The other maps
 * the lower-cased value of a system property to an OperatingSystem constant.
 */
public class TaskUtil
{
    public static <V> V runAndGet(FutureTask <V> task, Logger logger)
    {
        try
        {
            // run() executes the task on the calling thread. get() then returns without waiting.
            task.run();
            return task.get();
        }
        catch (ExecutionException | InterruptedException e)
        {
            // A task failure or an interrupt is logged as fatal with the exception, and null is
            // returned.
            logger.fatal(ShaderStringTable.strings[~0x7a13 & 0x69ee], e);
            return null;
        }
    }

    public static OperatingSystem getOperatingSystem()
    {
        String osName = System.getProperty(StringTableQ.strings[0x6114 & 0x9b7]).toLowerCase();
        // Substrings are tested in order and the first match wins. Two different substrings lead
        // to SOLARIS and two to LINUX. No match gives UNKNOWN.
        return osName.contains(ShaderStringTable.strings[0x1ef & 0x1f6]) ? OperatingSystem.WINDOWS : (osName.contains(ShaderStringTable.strings[0x15f7 & 0x61e7]) ? OperatingSystem.OSX : (osName.contains(ShaderStringTable.strings[0x69ea & 0x11f9]) ? OperatingSystem.SOLARIS : (osName.contains(ShaderStringTable.strings[0x11eb & 0x9e9]) ? OperatingSystem.SOLARIS : (osName.contains(ShaderStringTable.strings[0x11ea & 0x6bee]) ? OperatingSystem.LINUX : (osName.contains(ShaderStringTable.strings[0x1eb & 0xdeb]) ? OperatingSystem.LINUX : OperatingSystem.UNKNOWN)))));
    }
}

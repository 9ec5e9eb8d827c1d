/*
 * Links shader programs from their vertex and fragment shaders, deletes them again, and hands out
 * raw program ids, all through a single instance that initialize creates. register attaches both
 * shaders before linking and logs the link info log when the link status is zero. unregister
 * detaches both shaders, so each one drops a reference, and then deletes the program.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProgramManager {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Stays null until initialize runs, so getInstance returns null before that.
     */
    private static ProgramManager instance;

    public static ProgramManager getInstance() {
        return instance;
    }

    public void register(ShaderProgram program) {
        program.getVertexShader().attach(program);
        program.getFragmentShader().attach(program);
        GlCompat.linkProgram(program.getProgramId());
        // A failed link only logs two warnings. The program is kept and no exception is raised.
        if (GlCompat.getProgrami(program.getProgramId(), GlCompat.linkStatusEnum) == 0) {
            LOGGER.warn(StringTable2.strings[0x677 & 0x2877] + program.getFragmentShader().getName() + StringTable2.strings[~0x6786 & 0x2f8] + program.getVertexShader().getName() + StringTable2.strings[0x79 & ~0x7b82]);
            LOGGER.warn(GlCompat.getProgramInfoLog(program.getProgramId(), 32768));
        }
    }

    public void unregister(ShaderProgram program) {
        program.getVertexShader().detach(program);
        program.getFragmentShader().detach(program);
        GlCompat.deleteProgram(program.getProgramId());
    }

    public int createProgram() {
        try {
            int program = GlCompat.createProgram();
            // Any id of zero or below counts as a failed creation.
            if (program <= 0) {
                throw new ShaderException(StringTable2.strings[~0x1f80 & 0x576] + program + StringTableQ.strings[0x234f & 0x1ccb]);
            }
            return program;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void initialize() {
        instance = new ProgramManager();
    }

    /**
     * Rethrows any Throwable unchecked. T is inferred as RuntimeException at call sites, so
     * checked exceptions pass without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

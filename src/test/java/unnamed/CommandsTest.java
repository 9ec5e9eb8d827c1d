package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * Chat commands as the integrated server's command handler takes them: a typed name completes to
 * the commands the sender may use, then to the command's own arguments; a command that is
 * unknown, not allowed, short of arguments or given a bad one tells the sender so and counts no
 * success, and a wrong word for /debug answers with its usage; a selector stands for many
 * targets by its mode or its count, and one naming an unknown entity type is refused. The commands' own work needs a running server and is not
 * reached here.
 */
public class CommandsTest {

    /** A sender that holds the given permission level and keeps what it is told. */
    private static final class Sender implements CommandSender {
        final int level;
        final List<TextComponent> told = new ArrayList<>();

        Sender(int level) {
            this.level = level;
        }

        @Override public String getName() { return "Sender"; }
        @Override public TextComponent getDisplayName() { return new ChatMessage("Sender"); }
        @Override public void sendMessage(TextComponent message) { told.add(message); }
        @Override public BlockPos getPosition() { return new BlockPos(0, 64, 0); }
        @Override public World getEntityWorld() { return null; }
        @Override public Vec3 getPositionVector() { return null; }
        @Override public Entity getCommandSenderEntity() { return null; }
        @Override public boolean notifiesOps() { return level > 0; }
        @Override public void setStat(CommandResultType stat, int value) { }
        @Override public boolean hasPermission(int permissions, String command) { return permissions <= level; }
    }

    private static final String DIFFICULTY = new DifficultyCommand().getName();
    private static final String TELL = new TellCommand().getName();

    private static CommandHandler commands() {
        CommandHandler handler = new CommandHandler();
        handler.registerCommand(new DifficultyCommand());
        handler.registerCommand(new TellCommand());
        handler.registerCommand(new CommandSetTickRate());
        return handler;
    }

    @Test
    public void aTypedNameCompletesToTheCommandsTheSenderMayUseThenToTheirArguments() {
        CommandHandler handler = commands();
        Sender admin = new Sender(2);

        assertEquals(Arrays.asList(DIFFICULTY), handler.complete(admin, DIFFICULTY.substring(0, 3).toUpperCase(), null));
        // The third command needs a higher level than the sender holds.
        assertEquals(new HashSet<>(Arrays.asList(DIFFICULTY, TELL)), new HashSet<>(handler.complete(admin, "", null)));
        assertEquals(4, handler.complete(admin, DIFFICULTY + " ", null).size());
    }

    @Test
    public void unknownForbiddenShortAndBadCommandsTellTheSenderAndCountNothing() {
        CommandHandler handler = commands();
        Sender player = new Sender(0);
        Sender admin = new Sender(2);

        assertEquals(0, handler.getRank(player, "/nosuchcommand"));
        assertEquals(0, handler.getRank(player, "/" + DIFFICULTY + " 1"));
        assertEquals(0, handler.getRank(admin, "/" + DIFFICULTY));
        assertEquals(0, handler.getRank(admin, DIFFICULTY + " 7"));

        List<TextComponent> told = new ArrayList<>(player.told);
        told.addAll(admin.told);
        assertEquals(4, told.size());
        Set<String> kinds = new HashSet<>();
        for (TextComponent message : told) {
            assertSame(ActionTarget.ERROR, message.getStyle().getColor());
            kinds.add(((ChatMessage) message).getKey());
        }
        assertEquals(4, kinds.size());
    }

    @Test
    public void aWrongWordForDebugAnswersWithItsUsageKey() {
        CommandHandler handler = new CommandHandler();
        ProfileCommand debug = new ProfileCommand();
        handler.registerCommand(debug);
        Sender admin = new Sender(3);

        assertEquals(0, handler.getRank(admin, "/" + debug.getName() + " foo"));
        assertEquals("commands.debug.usage", ((ChatMessage) ((ChatMessage) admin.told.get(0)).getArgs()[0]).getKey());
    }

    @Test
    public void aSelectorStandsForManyTargetsByItsModeOrCount() {
        assertTrue(CommandHelper.isPlural("@a"));
        assertTrue(CommandHelper.isPlural("@e[type=Cow]"));
        assertTrue(CommandHelper.isPlural("@p[c=3]"));
        assertFalse(CommandHelper.isPlural("@p"));
        assertFalse(CommandHelper.isPlural("@a[c=1]"));
        assertFalse(CommandHelper.isPlural("Steve"));
    }

    @Test
    public void aSelectorNamingAnUnknownEntityTypeFindsNothingAndSaysTheTypeIsInvalid() {
        Sender admin = new Sender(3);

        assertTrue(CommandHelper.findEntities(admin, "@e[type=Pgi]", Entity.class).isEmpty());
        assertTrue(CommandHelper.findEntities(admin, "@e[type=!Pgi]", Entity.class).isEmpty());
        for (TextComponent told : admin.told) {
            assertEquals("commands.generic.entity.invalidType", ((ChatMessage) told).getKey());
            assertEquals("Pgi", ((ChatMessage) told).getArgs()[0]);
        }
        assertEquals(2, admin.told.size());
    }
}

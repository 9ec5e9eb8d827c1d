/*
 * Collects the unformatted text of every message sent to it into a StringBuffer, appending with no
 * separator. It reports the origin as its position and has no entity, and it takes its world from
 * the running GameServer instance. setStat ignores results.
 */
package unnamed;

public class StringBufferSink implements CommandSender {

    /**
     * StringBuffer synchronises its methods, so appends from several threads do not interleave
     * within a single message.
     */
    private final StringBuffer buffer = new StringBuffer();

    @Override
    public String getName() {
        return Texts.values[~0x6c29 & 0x45f7];
    }

    @Override
    public World getEntityWorld() {
        return GameServer.getInstance().getEntityWorld();
    }

    @Override
    public boolean hasPermission(int level, String permission) {
        // Grants every level and permission, and notifiesOps below always returns true.
        return true;
    }

    @Override
    public Vec3 getPositionVector() {
        return new Vec3(0, 0, 0);
    }

    @Override
    public TextComponent getDisplayName() {
        // Wraps the name from getName in a text component, so both report the same name.
        return new ItemMinecartNamed(getName());
    }

    @Override
    public void sendMessage(TextComponent component) {
        buffer.append(component.getUnformattedText());
    }

    @Override
    public boolean notifiesOps() {
        return true;
    }

    @Override
    public BlockPos getPosition() {
        return new BlockPos(0, 0, 0);
    }

    @Override
    public void setStat(CommandResultType type, int value) {

    }

    @Override
    public Entity getCommandSenderEntity() {
        return null;
    }
}

/*
 * Sends a TypedMessage packet over one player's connection, with the contents chosen by the Type
 * that args[1] names. CLEAR and RESET send a packet with a null component and need exactly two
 * arguments. TIMED needs exactly five and builds the packet from three integers. Any other Type
 * value joins the arguments from index 2 into JSON, resolves it for that player and sends the
 * component. Each successful branch notifies admins.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class DataTagCommand extends CommandBase {

    @Override
    public String getName() {
        return StringPool.strings[0x42b7 & ~0x590c];
    }

    public String getUsage(CommandSender sender) {
        return StringTable2.strings[0x437f & ~0x64a0];
    }

    public void execute(CommandSender sender, String[] args) throws CommandUsageException {
        if (args.length < 2) {
            throw new CommandUsageException2(StringTable2.strings[0xb5f & 0x277f]);
        } else {
            // With fewer than three arguments, certain second-argument keywords get their own
            // usage messages before the player is resolved.
            if (args.length < 3) {
                if (StringPool.strings[0x2f7 & 0x3bb].equals(args[1]) || StringTable2.strings[0x2be0 & 0x768].equals(args[1])) {
                    throw new CommandUsageException2(StringTable2.strings[0x2379 & 0x4be1]);
                }

                if (StringTable2.strings[~0x509c & 0x137e].equals(args[1])) {
                    throw new CommandUsageException2(StringTable2.strings[0x7eb & ~0x7c8c]);
                }
            }

            // The player is resolved before the type is parsed, so a bad player argument throws
            // first.
            ServerPlayer entityPlayerMP = this.resolvePlayer(sender, args[0]);
            TypedMessage.Type packetdirection = TypedMessage.Type.byName(args[1]);

            // A value other than CLEAR, RESET or TIMED falls into the JSON branch below.
            if (packetdirection != TypedMessage.Type.CLEAR && packetdirection != TypedMessage.Type.RESET) {
                if (packetdirection == TypedMessage.Type.TIMED) {
                    if (args.length != 5) {
                        throw new CommandUsageException2(StringTable2.strings[0x435f & ~0x6080]);
                    }

                    // args[2], args[3] and args[4] are passed to the TypedMessage constructor in
                    // that order. Each must parse as an int, or parseInt throws before anything is
                    // sent.
                    int i = parseInt(args[2]);
                    int j = parseInt(args[3]);
                    int k = parseInt(args[4]);
                    TypedMessage sPacketCustomPayload = new TypedMessage(i, j, k);
                    entityPlayerMP.connection.sendPacket(sPacketCustomPayload);
                    notifyAdmins(sender, this, StringTable2.strings[0x1b75 & 0x4764]);
                } else {
                    if (args.length < 3) {
                        throw new CommandUsageException2(StringTable2.strings[0x777f & 0xbdf]);
                    }

                    // Joining from index 2 keeps JSON that contains spaces intact.
                    String s = joinArgs(args, 2);
                    TextComponent iTextComponent;

                    try {
                        iTextComponent = ComponentJson.fromJson(s);
                    } catch (JsonParseException e) {
                        Throwable throwable = ExceptionUtils.getRootCause(e);
                        // As in execute of DataSetCommand, the root cause message is shown, or a
                        // fallback string when getRootCause returns null.
                        throw new CommandSyntaxException(StringTableQ.strings[0x3f1 & ~0x682c], throwable == null ? StringTableQ.strings[0x235 & ~0x6faa] : throwable.getMessage());
                    }

                    // The component is resolved for the target player before it goes into the
                    // packet.
                    TypedMessage sPacketCustomPayload1 = new TypedMessage(packetdirection, ComponentResolver.resolveComponent(sender, iTextComponent, entityPlayerMP));
                    entityPlayerMP.connection.sendPacket(sPacketCustomPayload1);
                    notifyAdmins(sender, this, StringTable2.strings[0x7e4 & 0x637c]);
                }
            } else {
                // CLEAR and RESET accept no further arguments, so their packet carries a null
                // component.
                if (args.length != 2) {
                    throw new CommandUsageException2(StringTable2.strings[0x1b5f & 0x77f]);
                }

                TypedMessage sPacketCustomPayload2 = new TypedMessage(packetdirection, null);
                entityPlayerMP.connection.sendPacket(sPacketCustomPayload2);
                notifyAdmins(sender, this, StringTable2.strings[~0x6c9a & 0x63ee]);
            }
        }
    }

    public int getPermissionLevel() {
        return 2;
    }

    public boolean isPlayerArgument(String[] args, int index) {
        // Only index 0 holds a player.
        return index == 0;
    }

    public List<String> complete(CommandSender sender, String[] args, BlockPos targetPos) {
        // The second argument completes from every TypedMessage.Type name.
        return args.length == 1 ? getCompletions(args, GameServer.getInstance().getPlayerNames())
            : (args.length == 2 ? getCompletions(args, TypedMessage.Type.getNames()) : null);
    }
}

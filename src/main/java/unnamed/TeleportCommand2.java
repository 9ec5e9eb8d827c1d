/*
 * Moves an entity either to another entity or to coordinates with an optional yaw and pitch.
 * Argument counts of 2, 4 and 6 name the entity to move first; any other count moves the sender as
 * a player. One or two arguments select a destination entity; otherwise x, y and z follow, and
 * each may be relative. Players are moved through their connection with flags that mark the
 * relative components, while other entities have absolute values set directly. Both paths fold a
 * pitch beyond plus or minus 90 degrees.
 */
package unnamed;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class TeleportCommand2 extends CommandBase
{
    @Override
    public String getUsage(final CommandSender sender) {
        return ShaderStringTable.strings[0x53D8 & 0x23F8];
    }
    
    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandUsageException {
        if (args.length < 1) {
            throw new CommandUsageException2(ShaderStringTable.strings[0x33D8 & 0x7FE]);
        }
        int argOffset = 0;
        Entity entity;
        // Examples: "a b" moves a to b, "b" moves the sender to b, "1 2 3" moves the sender, and
        // "a 1 2 3" moves a.
        if (args.length == 2 || args.length == 4 || args.length == 6) {
            entity = getEntity(sender, args[0]);
            argOffset = 1;
        }
        else {
            entity = asPlayer(sender);
        }
        // Counts 1 and 2 take the last argument as the destination entity.
        if (args.length == 1 || args.length == 2) {
            final Entity otherEntity = getEntity(sender, args[args.length - 1]);
            // Teleporting to an entity in another world is refused.
            if (otherEntity.world != entity.world) {
                throw new CommandUsageException(ShaderStringTable.strings[0xBDA & 0x77DF]);
            }
            entity.mountEntity(null);
            if (entity instanceof ServerPlayer) {
                ((ServerPlayer)entity).connection.setPlayerLocation(otherEntity.posX, otherEntity.posY, otherEntity.posZ, otherEntity.rotationYaw, otherEntity.rotationPitch);
            }
            else {
                entity.setLocationAndAngles(otherEntity.posX, otherEntity.posY, otherEntity.posZ, otherEntity.rotationYaw, otherEntity.rotationPitch);
            }
            notifyAdmins(sender, this, ShaderStringTable.strings[0xBDB & 0x53DB], entity.getName(), otherEntity.getName());
        }
        else {
            if (args.length < argOffset + 3) {
                throw new CommandUsageException2(ShaderStringTable.strings[~0x3407 & 0x13DC]);
            }
            // An entity with no world is left where it is, and no notice is sent.
            if (entity.world != null) {
                final int nextIndex = argOffset + 1;
                final CoordinateValue x = parseRelativeCoordinate(entity.posX, args[argOffset], true);
                final CoordinateValue y = parseRelativeRange(entity.posY, args[nextIndex], 0, 0, false);
                final CoordinateValue z = parseRelativeCoordinate(entity.posZ, args[nextIndex + 1], true);
                // A missing yaw or pitch falls back to a fixed default string, parsed against the
                // current rotation.
                final CoordinateValue yaw = parseRelativeCoordinate(entity.rotationYaw, (args.length > nextIndex + 2) ? args[nextIndex + 2] : ShaderStringTable.strings[~0x6A11 & 0x1E3], false);
                final CoordinateValue pitch = parseRelativeCoordinate(entity.rotationPitch, (args.length > nextIndex + 3) ? args[nextIndex + 3] : ShaderStringTable.strings[0x13EF & 0x69E2], false);
                if (entity instanceof ServerPlayer) {
                    // The flags record which components were relative and are sent along with the
                    // offsets; pitch maps to X_ROT and yaw to Y_ROT.
                    final Set<RelativeFlag> flags = EnumSet.noneOf(RelativeFlag.class);
                    if (x.isRelative()) {
                        flags.add(RelativeFlag.X);
                    }
                    if (y.isRelative()) {
                        flags.add(RelativeFlag.Y);
                    }
                    if (z.isRelative()) {
                        flags.add(RelativeFlag.Z);
                    }
                    if (pitch.isRelative()) {
                        flags.add(RelativeFlag.X_ROT);
                    }
                    if (yaw.isRelative()) {
                        flags.add(RelativeFlag.Y_ROT);
                    }
                    float f = (float)yaw.getOffset();
                    // Only absolute angles are wrapped; relative ones stay as offsets.
                    if (!yaw.isRelative()) {
                        f = MathHelper.wrapDegrees(f);
                    }
                    float f2 = (float)pitch.getOffset();
                    if (!pitch.isRelative()) {
                        f2 = MathHelper.wrapDegrees(f2);
                    }
                    // A pitch beyond plus or minus 90 is mirrored over the pole and the yaw is
                    // turned by 180: pitch 100 becomes 80, and yaw 10 becomes 190 before wrapping.
                    if (f2 > 90.0f || f2 < -90.0f) {
                        f2 = MathHelper.wrapDegrees(180.0f - f2);
                        f = MathHelper.wrapDegrees(f + 180.0f);
                    }
                    entity.mountEntity(null);
                    ((ServerPlayer)entity).connection.setLocationRelative(x.getOffset(), y.getOffset(), z.getOffset(), f, f2, flags);
                    entity.setRotationYawHead(f);
                }
                else {
                    // Other entities get the resolved values converted to float, then the same
                    // pitch fold.
                    float f3 = (float)MathHelper.toFloat(yaw.getValue());
                    float f4 = (float)MathHelper.toFloat(pitch.getValue());
                    if (f4 > 90.0f || f4 < -90.0f) {
                        f4 = MathHelper.wrapDegrees(180.0f - f4);
                        f3 = MathHelper.wrapDegrees(f3 + 180.0f);
                    }
                    entity.setLocationAndAngles(x.getValue(), y.getValue(), z.getValue(), f3, f4);
                    // Head and body yaw are also set to the new yaw.
                    entity.setRotationYawHead(f3);
                    entity.setRenderYawOffset(f3);
                }
                // The notice reports getValue for each coordinate on both paths.
                notifyAdmins(sender, this, ShaderStringTable.strings[0x23D9 & 0x3F9], entity.getName(), x.getValue(), y.getValue(), z.getValue());
            }
        }
    }
    
    @Override
    public String getName() {
        return ShaderStringTable.strings[~0x2008 & 0x23D7];
    }
    
    @Override
    public List<String> complete(final CommandSender sender, final String[] args, final BlockPos pos) {
        // Suggests player names for the first two arguments only.
        return (args.length == 1 || args.length == 2) ? getMatches(args, GameServer.getInstance().getPlayerNames()) : null;
    }
    
    @Override
    public int getPermissionLevel() {
        return 2;
    }
    
    @Override
    public boolean isPlayerArgument(final String[] args, final int index) {
        // Only the first argument is treated as a player.
        return index == 0;
    }
}

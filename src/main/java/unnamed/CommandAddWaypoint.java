/*
 * Sends a SoundEffect packet to one named player: args[0] is the effect name, args[1] the player,
 * then optional x, y, z, a volume, a pitch and a minimum volume. Position defaults to the sender's
 * position vector, and the three numbers default to 1, 1 and 0. When the player is farther than
 * the audible range, the command either fails or, with a positive minimum volume, relocates the
 * source next to the player.
 */
package unnamed;

import java.util.List;

public class CommandAddWaypoint extends CommandBase {
   @Override
   public String getUsage(CommandSender sender) {
      return StringTableI.strings[0xf71 & 0x3f3];
   }

   @Override
   public String getName() {
      return StringTableI.strings[0x477e & ~0x6c8f];
   }

   @Override
   public boolean isPlayerArgument(String[] args, int i) {
      return i == 1;
   }

   @Override
   public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
      // Player names for the second argument, coordinate suggestions for arguments three to five.
      return args.length == 2 ? getCompletions(args, GameServer.getInstance().getPlayerNames()) : (args.length > 2 && args.length <= 5 ? CommandBase.getCoordinateSuggestions(args, 2, pos) : null);
   }

   @Override
   public int getPermissionLevel() {
      return 2;
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws CommandUsageException {
      byte first = 0;
      if (args.length < 2) {
         throw new CommandUsageException2(this.getUsage(sender));
      } else {
         // i walks the remaining arguments; each optional value is read only if present and then
         // advances i.
         int i = first + 1;
         String s = args[first];
         ServerPlayer entityplayermp = CommandBase.resolvePlayer(sender, args[i++]);
         Vec3 vec3 = sender.getPositionVector();
         double d0 = vec3.x;
         if (args.length > i) {
            d0 = CommandBase.parseCoordinate(d0, args[i++], true);
         }

         double d1 = vec3.y;
         if (args.length > i) {
            d1 = CommandBase.parseCoordinateRange(d1, args[i++], 0, 0, false);
         }

         double d2 = vec3.z;
         if (args.length > i) {
            d2 = CommandBase.parseCoordinate(d2, args[i++], true);
         }

         double d3 = 1.0D;
         if (args.length > i) {
            // Volume may be any non-negative value up to the float maximum, since it is later cast
            // to float.
            d3 = CommandBase.parseDoubleRange(args[i++], 0.0D, 3.4028234663852886E38D);
         }

         double d4 = 1.0D;
         if (args.length > i) {
            d4 = CommandBase.parseDoubleRange(args[i++], 0.0D, 2.0D);
         }

         double d5 = 0.0D;
         if (args.length > i) {
            d5 = CommandBase.parseDoubleRange(args[i], 0.0D, 1.0D);
         }

         // Range is 16 for a volume up to 1 and grows linearly above that: volume 4 gives 64.
         double d6 = d3 > 1.0D ? d3 * 16.0D : 16.0D;
         if (entityplayermp.distanceTo(d0, d1, d2) > d6) {
            // Without a positive minimum volume, an out-of-range player makes the command fail
            // with the player's name.
            if (d5 <= 0.0D) {
               throw new CommandUsageException(StringTableI.strings[0x4b72 & 0x1372], new Object[]{entityplayermp.getName()});
            }

            // out of range: move the source 2 blocks from the player in its direction and use the minimum volume
            double d7 = d0 - entityplayermp.posX;
            double d8 = d1 - entityplayermp.posY;
            double d9 = d2 - entityplayermp.posZ;
            double d10 = Math.sqrt(d7 * d7 + d8 * d8 + d9 * d9);
            // A zero distance leaves the position unchanged, avoiding a division by zero.
            if (d10 > 0.0D) {
               d0 = entityplayermp.posX + d7 / d10 * 2.0D;
               d1 = entityplayermp.posY + d8 / d10 * 2.0D;
               d2 = entityplayermp.posZ + d9 / d10 * 2.0D;
            }

            d3 = d5;
         }

         // Volume and pitch are narrowed to float for the packet.
         entityplayermp.connection.sendPacket(new SoundEffect(s, d0, d1, d2, (float)d3, (float)d4));
         notifyAdmins(sender, this, StringTableI.strings[~0x3c8c & 0x2373], new Object[]{s, entityplayermp.getName()});
      }
   }
}

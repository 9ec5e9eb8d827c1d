/*
 * Spawns particles in a server world from a command of at least eight arguments: a particle name,
 * x, y, z, three spread values and a speed, then an optional count and an optional flag word. The
 * name is matched against EnumParticleTypes; types that take arguments may carry integers after
 * the name, which are split off and passed along to sendParticlesNear.
 */
package unnamed;

import java.util.List;

public class CommandParticle extends CommandBase {
   @Override
   public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
      // Particle names for the first argument, coordinates for the second to fourth, and two fixed
      // words for the tenth.
      return args.length == 1 ? getMatches(args, EnumParticleTypes.getParticleNames()) : (args.length > 1 && args.length <= 4 ? CommandBase.getCoordinateSuggestions(args, 1, pos) : (args.length == 10 ? getCompletions(args, new String[]{StringTableQ.strings[~0x5d41 & 0x13bf], StringTable.strings[0x41ff & 0x23bd]}) : null));
   }

   @Override
   public String getName() {
      return StringTableQ.strings[0x37a5 & 0x3f4];
   }

   @Override
   public String getUsage(CommandSender sender) {
      return StringTable2.strings[0xd31 & ~0x6c52];
   }

   @Override
   public int getPermissionLevel() {
      return 2;
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws CommandUsageException {
      if (args.length < 8) {
         throw new CommandUsageException2(StringTable2.strings[~0x5ec6 & 0x1161]);
      } else {
         // Set to 1 on a match; the first match in enum order wins.
         byte found = 0;
         EnumParticleTypes enumparticletypes = null;
         EnumParticleTypes[] aenumparticletypes = EnumParticleTypes.values();
         int i = aenumparticletypes.length;

         for(int j = 0; j < i; ++j) {
            EnumParticleTypes enumparticletypes1 = aenumparticletypes[j];
            // particles with arguments are matched by prefix, the others by their exact name
            if (enumparticletypes1.hasArguments()) {
               if (args[0].startsWith(enumparticletypes1.getParticleName())) {
                  found = 1;
                  enumparticletypes = enumparticletypes1;
                  break;
               }
            } else if (args[0].equals(enumparticletypes1.getParticleName())) {
               found = 1;
               enumparticletypes = enumparticletypes1;
               break;
            }
         }

         if (found == 0) {
            throw new CommandUsageException(StringTable2.strings[~0x7a95 & 0x29a2], new Object[]{args[0]});
         } else {
            String s = args[0];
            Vec3 vec3 = sender.getPositionVector();
            // Each number is narrowed to float and widened back, so values keep only float
            // precision.
            double d0 = (double)((float)parseCoordinate(vec3.x, args[1], true));
            double d1 = (double)((float)parseCoordinate(vec3.y, args[2], true));
            double d2 = (double)((float)parseCoordinate(vec3.z, args[3], true));
            double d3 = (double)((float)parseDoubleFinite(args[4]));
            double d4 = (double)((float)parseDoubleFinite(args[5]));
            double d5 = (double)((float)parseDoubleFinite(args[6]));
            double d6 = (double)((float)parseDoubleFinite(args[7]));
            int k = 0;
            if (args.length > 8) {
               // The count must be at least 0.
               k = parseIntMin(args[8], 0);
            }

            // True only when a tenth argument equals one fixed table word exactly.
            boolean flag = args.length > 9 && StringTable.strings[0x41fd & ~0x4642].equals(args[9]);
            World world = sender.getEntityWorld();
            // In any other world type nothing is sent and no notice is given.
            if (world instanceof ServerWorld) {
               ServerWorld worldserver = (ServerWorld)world;
               int[] aint = new int[enumparticletypes.getArgumentCount()];
               if (enumparticletypes.hasArguments()) {
                  // Limit 3 gives at most three parts, the name plus up to two integer parts that
                  // fill aint from index 0; a part that is not an integer fails the command.
                  String[] astring = args[0].split(StringTable.strings[0x303f & 0x48ae], 3);

                  for(int l = 1; l < astring.length; ++l) {
                     try {
                        aint[l - 1] = Integer.parseInt(astring[l]);
                     } catch (NumberFormatException nfe) {
                        throw new CommandUsageException(StringTable2.strings[~0x7e9d & 0x372e], new Object[]{args[0]});
                     }
                  }
               }

               worldserver.sendParticlesNear(enumparticletypes, flag, d0, d1, d2, k, d3, d4, d5, d6, aint);
               // A count of 0 is reported as 1.
               notifyAdmins(sender, this, StringTable2.strings[0x4127 & 0x212b], new Object[]{s, Math.max(k, 1)});
            }
         }
      }
   }
}

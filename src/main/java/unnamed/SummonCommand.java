/*
 * Spawns an entity of a named type, or a lightning bolt for one special name, at the sender's
 * position or at parsed coordinates. Optional tag data comes from the fifth argument onward. The
 * type id is written into the tag, the registry builds the entity from it, and nested compounds
 * are spawned in a chain, each linked to the one before through mountEntity. It needs permission
 * level 2.
 */
package unnamed;

import java.util.List;

public class SummonCommand extends CommandBase
{
    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandUsageException {
        if (args.length < 1) {
            throw new CommandUsageException2(CommandStrings.strings[0x51D3 & 0x22E1]);
        }
        final String entityId = args[0];
        // Defaults to the sender's block position and exact vector; coordinates replace them only
        // when all three are given, so two or three arguments after the id leave the defaults in
        // place.
        BlockPos pos = sender.getPosition();
        final Vec3 vec = sender.getPositionVector();
        double x = vec.x;
        double y = vec.y;
        double z = vec.z;
        if (args.length >= 4) {
            x = parseCoordinate(x, args[1], true);
            y = parseCoordinate(y, args[2], false);
            z = parseCoordinate(z, args[3], true);
            pos = new BlockPos(x, y, z);
        }
        final World world = sender.getEntityWorld();
        // Checks the block position, which is the sender's own when no coordinates were given.
        if (!world.isLoaded(pos)) {
            throw new CommandUsageException(CommandStrings.strings[~0x2B3D & 0x23C7]);
        }
        // The special name bypasses the registry and adds a weather effect, ignoring any tag data.
        if (CommandStrings.strings[0xC3 & ~0x6138].equals(entityId)) {
            world.addWeatherEffect(new LightningBolt(world, x, y, z));
            notifyAdmins(sender, this, CommandStrings.strings[0xE4 & 0x3DC]);
        }
        else {
            CompoundTag nbt = new CompoundTag();
            boolean validTag = false;
            if (args.length >= 5) {
                final TextComponent ichatbasecomponent = buildMessage(sender, args, 4);
                try {
                    nbt = TagParser.parse(ichatbasecomponent.getUnformattedText());
                    validTag = true;
                }
                catch (final ParseException2 parseexception) {
                    throw new CommandUsageException(CommandStrings.strings[~0x353A & 0x4DF], parseexception.getMessage());
                }
            }
            // The id is written after parsing, so it replaces any value the user put under the
            // same key.
            nbt.putString(CommandStrings.strings[0x2C7 & 0x4CE], entityId);
            Entity entity;
            try {
                entity = EntityRegistry2.createFromNBT(nbt, world);
            }
            catch (final RuntimeException exception) {
                throw new CommandUsageException(CommandStrings.strings[0x49D7 & ~0x7B30]);
            }
            if (entity == null) {
                throw new CommandUsageException(CommandStrings.strings[~0x1F38 & 0x8E7]);
            }
            entity.setLocationAndAngles(x, y, z, entity.rotationYaw, entity.rotationPitch);
            // Only entities built without user tag data get initial-spawn setup, so tagged
            // entities keep the state they were given.
            if (!validTag && entity instanceof LivingEntity) {
                ((LivingEntity)entity).onInitialSpawn(world.getDifficultyForLocation(new BlockPos(entity)), (IBooleanPair)null);
            }
            world.spawnEntity(entity);
            CompoundTag tag = nbt;
            Entity prev = entity;
            // Spawns each nested entity tag and mounts it on the previous entity
            while (prev != null && tag.hasType(CommandStrings.strings[0x9DB & 0x12CC], 10)) {
                final Entity ridden = EntityRegistry2.createFromNBT(tag.getCompound(CommandStrings.strings[0x4DB & 0x2C8]), world);
                if (ridden != null) {
                    ridden.setLocationAndAngles(x, y, z, ridden.rotationYaw, ridden.rotationPitch);
                    world.spawnEntity(ridden);
                    prev.mountEntity(ridden);
                }
                prev = ridden;
                tag = tag.getCompound(CommandStrings.strings[0x48EC & 0x6C8]);
            }
            notifyAdmins(sender, this, CommandStrings.strings[~0x3D0B & 0x10C4]);
        }
    }
    
    @Override
    public String getUsage(final CommandSender sender) {
        return CommandStrings.strings[0xD1 & 0x48CD];
    }
    
    @Override
    public int getPermissionLevel() {
        return 2;
    }
    
    @Override
    public List<String> complete(final CommandSender sender, final String[] args, final BlockPos pos) {
        // Suggests entity names for the first argument and coordinates for the next three.
        return (args.length == 1) ? getMatches(args, EntityRegistry2.getEntityNames()) : ((args.length > 1 && args.length <= 4) ? getCoordinateSuggestions(args, 1, pos) : null);
    }
    
    @Override
    public String getName() {
        return CommandStrings.strings[0x20C5 & 0x44E0];
    }
}

package unnamed;

/**
 * The server's ear on one of its worlds: it passes sounds, events, block changes and breaking
 * progress on to the players who should hear of them, and keeps the entity tracker and the
 * scoreboard in step with the world's entities. Light, render and particle news is for clients
 * only and stops here.
 */
public class WorldManager implements WorldEventListener {
   private final GameServer server;
   private final ServerWorld world;

   public WorldManager(GameServer server, ServerWorld world) {
      this.server = server;
      this.world = world;
   }

   @Override
   public void markBlockForUpdate(BlockPos pos) {
      this.world.getSleepTracker().markBlockForUpdate(pos);
   }

   @Override
   public void notifyLightSet(BlockPos pos) {
   }

   @Override
   public void markBlocksForUpdate(int startX, int startY, int startZ, int endX, int endY, int endZ) {
   }

   /**
    * Heard within 16 blocks, or 16 times the volume when that is louder.
    */
   @Override
   public void playSound(String soundName, double x, double y, double z, float volume, float pitch) {
      this.server.getPlayerList().sendToNearby(x, y, z, volume > 1.0F ? (double)(16.0F * volume) : 16.0D, this.world.provider.getDimensionId(), new SoundEffect(soundName, x, y, z, volume, pitch));
   }

   @Override
   public void playSoundAt(EntityPlayer player, String soundName, double x, double y, double z, float volume, float pitch) {
      this.server.getPlayerList().sendToNearbyExcept(player, x, y, z, volume > 1.0F ? (double)(16.0F * volume) : 16.0D, this.world.provider.getDimensionId(), new SoundEffect(soundName, x, y, z, volume, pitch));
   }

   @Override
   public void spawnParticleSafe(int particleId, boolean ignoreRange, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
   }

   @Override
   public void onEntityAdded(Entity entity) {
      this.world.getEntityTracker().addEntity(entity);
   }

   @Override
   public void onEntityRemoved(Entity entity) {
      this.world.getEntityTracker().untrackEntity(entity);
      this.world.getScoreboard().entityRemoved(entity);
   }

   @Override
   public void updateBlockSound(String recordName, BlockPos pos) {
   }

   /**
    * Sent to every player of the server, in every world.
    */
   @Override
   public void playLevelEvent(int type, BlockPos pos, int data) {
      this.server.getPlayerList().sendPacketToAll(new Effect(type, pos, data, true));
   }

   /**
    * Heard within 64 blocks by everyone but the player who caused it.
    */
   @Override
   public void playEvent(EntityPlayer player, int type, BlockPos pos, int data) {
      this.server.getPlayerList().sendToNearbyExcept(player, (double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), 64.0D, this.world.provider.getDimensionId(), new Effect(type, pos, data, false));
   }

   /**
    * Shown to the other players of this world within 32 blocks.
    */
   @Override
   public void setBlockDestroyProgress(int breakerId, BlockPos pos, int progress) {
      for (ServerPlayer player : this.server.getPlayerList().getPlayers()) {
         if (player != null && player.world == this.world && player.getEntityId() != breakerId) {
            double dx = (double)pos.getX() - player.posX;
            double dy = (double)pos.getY() - player.posY;
            double dz = (double)pos.getZ() - player.posZ;

            if (dx * dx + dy * dy + dz * dz < 1024.0D) {
               player.connection.sendPacket(new BlockAction(breakerId, pos, progress));
            }
         }
      }
   }
}

package unnamed;

/**
 * Hears what happens in a world: block and light changes, entities coming and going, sounds,
 * particles and events. The client's renderer draws them; the server passes them on to players.
 */
public interface WorldEventListener {
   void markBlockForUpdate(BlockPos pos);

   void notifyLightSet(BlockPos pos);

   void markBlocksForUpdate(int startX, int startY, int startZ, int endX, int endY, int endZ);

   void playSound(String soundName, double x, double y, double z, float volume, float pitch);

   /**
    * A sound for everyone near except the player who made it.
    */
   void playSoundAt(EntityPlayer player, String soundName, double x, double y, double z, float volume, float pitch);

   void spawnParticleSafe(int particleId, boolean ignoreRange, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params);

   void onEntityAdded(Entity entity);

   void onEntityRemoved(Entity entity);

   /**
    * A record starts (or, with a null name, stops) in the jukebox at the position.
    */
   void updateBlockSound(String recordName, BlockPos pos);

   /**
    * An event heard everywhere in the world, such as a boss dying.
    */
   void playLevelEvent(int type, BlockPos pos, int data);

   void playEvent(EntityPlayer player, int type, BlockPos pos, int data);

   void setBlockDestroyProgress(int breakerId, BlockPos pos, int progress);
}

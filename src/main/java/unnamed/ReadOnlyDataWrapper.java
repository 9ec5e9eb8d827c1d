/*
 * Lets code that expects a PlayerData read spawn, weather, time, difficulty, rules and save data
 * while discarding every change it tries to make through this object. Because each read goes to
 * the delegate at call time, values seen here follow changes made to the delegate by other
 * holders.
 */
package unnamed;

/**
 * A read-only view over another PlayerData. Every getter forwards to the delegate and every setter
 * does nothing, so writes through this view never reach the delegate. Objects returned by getters
 * such as getGameRules or getTag come straight from the delegate, and this class adds no copy of
 * its own.
 */
public class ReadOnlyDataWrapper extends PlayerData {
   private final PlayerData delegate;

   @Override
   public CompoundTag toTag() {
      // Serializing the wrapper produces the delegate's data, so a saved wrapper is
      // indistinguishable from the delegate.
      return this.delegate.toTag();
   }

   @Override
   public GeneratorType getCategory() {
      return this.delegate.getCategory();
   }

   @Override
   public int getSpawnX() {
      return this.delegate.getSpawnX();
   }

   @Override
   public void setRainTime(int rainTime) {}

   @Override
   public boolean isThundering() {
      return this.delegate.isThundering();
   }

   @Override
   public int getRainTime() {
      return this.delegate.getRainTime();
   }

   @Override
   public Difficulty getDifficulty() {
      return this.delegate.getDifficulty();
   }

   @Override
   public void setCategory(GeneratorType category) {}

   @Override
   public void setInitialized(boolean initialized) {}

   @Override
   public boolean isInitialized() {
      return this.delegate.isInitialized();
   }

   @Override
   public void setCommandsAllowed(boolean commandsAllowed) {}

   @Override
   public boolean areCommandsAllowed() {
      return this.delegate.areCommandsAllowed();
   }

   @Override
   public CompoundTag toTagWith(CompoundTag extra) {
      // The extra tag is passed on unchanged, so whatever the delegate does with it applies here
      // too.
      return this.delegate.toTagWith(extra);
   }

   @Override
   public long getSizeOnDisk() {
      return this.delegate.getSizeOnDisk();
   }

   @Override
   public boolean isHardcore() {
      return this.delegate.isHardcore();
   }

   /**
    * setSpawn is a write too and is dropped.
    */
   @Override
   public void setSpawn(BlockPos pos) {}

   @Override
   public void setSaveVersion(int saveVersion) {}

   @Override
   public GameRules getGameRules() {
      return this.delegate.getGameRules();
   }

   @Override
   public void setDifficultyLocked(boolean difficultyLocked) {}

   @Override
   public void setRaining(boolean raining) {}

   /**
    * The base is stored as given; with null, every forwarding getter throws NullPointerException
    * when called.
    */
   public ReadOnlyDataWrapper(PlayerData base) {
      this.delegate = base;
   }

   @Override
   public boolean isDifficultyLocked() {
      return this.delegate.isDifficultyLocked();
   }

   @Override
   public long getSeed() {
      return this.delegate.getSeed();
   }

   @Override
   public void setName(String name) {}

   @Override
   public boolean isRaining() {
      return this.delegate.isRaining();
   }

   @Override
   public void setSpawnZ(int spawnZ) {}

   @Override
   public int getSpawnZ() {
      return this.delegate.getSpawnZ();
   }

   @Override
   public void setThundering(boolean thundering) {}

   @Override
   public void setTotalTime(long totalTime) {}

   /**
    * World time still advances if the delegate is updated elsewhere; getWorldTime reads it live.
    */
   @Override
   public void setWorldTime(long worldTime) {}

   @Override
   public void setSpawnX(int spawnX) {}

   @Override
   public void setDifficulty(Difficulty difficulty) {}

   @Override
   public long getTotalTime() {
      return this.delegate.getTotalTime();
   }

   @Override
   public String getName() {
      return this.delegate.getName();
   }

   @Override
   public void setSpawnY(int spawnY) {}

   @Override
   public long getWorldTime() {
      return this.delegate.getWorldTime();
   }

   @Override
   public void setThunderTime(int thunderTime) {}

   @Override
   public GameMode getGameMode() {
      return this.delegate.getGameMode();
   }

   @Override
   public long getLastPlayed() {
      return this.delegate.getLastPlayed();
   }

   @Override
   public int getSaveVersion() {
      return this.delegate.getSaveVersion();
   }

   @Override
   public int getSpawnY() {
      return this.delegate.getSpawnY();
   }

   @Override
   public boolean hasMapFeatures() {
      return this.delegate.hasMapFeatures();
   }

   @Override
   public int getThunderTime() {
      return this.delegate.getThunderTime();
   }

   @Override
   public CompoundTag getTag() {
      return this.delegate.getTag();
   }
}

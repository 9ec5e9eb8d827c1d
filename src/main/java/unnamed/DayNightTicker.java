/*
 * Extends the server world so that, when the game mode id is 1, each tick can push the time of day
 * into a fixed window chosen by display flags. It clears rain and thunder before every weather
 * update unless the OpenGL debug flag is set. A one-shot debug flag makes the next tick refresh
 * chunks.
 */
package unnamed;

public class DayNightTicker extends ServerWorld {
    private final GameServer gameRef;

    private void scheduleTimeEvents() {
        if (this.worldInfo.getGameMode().getId() == 1) {
            long worldTime = getWorldTime();
            // timeOfDay lies in 0..23999 for non-negative times; e.g. 50500 gives 2500.
            long timeOfDay = worldTime % 24000L;
            if (GameDisplay.isWideMode()) {
                if (timeOfDay <= 1000L) {
                    // Values at or below 1000 move to 1001 of the same day, e.g. 48500 becomes
                    // 49001.
                    this.setWorldTime(worldTime - timeOfDay + 1001L);
                }

                if (timeOfDay >= 11000L) {
                    // Values from 11000 up move to 1001 of the next day, e.g. 59000 becomes 72001,
                    // so time stays within 1001..10999.
                    this.setWorldTime(worldTime - timeOfDay + 24001L);
                }
            }

            if (GameDisplay.isBorderlessFullscreen()) {
                if (timeOfDay <= 14000L) {
                    // This block keeps time within 14001..21999 in the same way; both blocks use
                    // the worldTime and timeOfDay read above.
                    this.setWorldTime(worldTime - timeOfDay + 14001L);
                }

                if (timeOfDay >= 22000L) {
                    this.setWorldTime(worldTime - timeOfDay + 24000L + 14001L);
                }
            }

        }
    }

    @Override
    protected void updateWeather() {
        // Clearing runs before super.updateWeather, so the parent update sees no rain or thunder.
        if (!GameDisplay.isDebugOpenGl()) {
            this.clearPlayerStatus();
        }

        super.updateWeather();
    }

    @Override
    public void tick() {
        // The parent tick runs first, so clamping corrects whatever time it produced.
        super.tick();
        if (!GameDisplay.isWindowedMode()) {
            this.scheduleTimeEvents();
        }

        if (GameDisplay.debugMode) {
            // The flag is cleared before the refresh, so each setting causes one refresh.
            GameDisplay.debugMode = false;
            ChunkRefresher.refresh(GameDisplay.getSettings(), this);
        }

    }

    public DayNightTicker(GameServer server, WorldStorage storage, PlayerData playerData, int dimension, Profiler profiler) {
        super(server, storage, playerData, dimension, profiler);
        this.gameRef = server;
    }

    private void clearPlayerStatus() {
        // Only acts while it is raining or thundering, so clear weather sends no packets.
        if (this.worldInfo.isRaining() || this.worldInfo.isThundering()) {
            this.worldInfo.setRainTime(0);
            this.worldInfo.setRaining(false);
            this.setRainStrength(0.0F);
            this.worldInfo.setThunderTime(0);
            this.worldInfo.setThundering(false);
            this.setThunderStrength(0.0F);
            // Sends three SetExperience packets, with ids 2, 7 and 8 and value 0, to every player
            // on the server's list.
            this.gameRef.getPlayerList().sendPacketToAll(new SetExperience(2, 0.0F));
            this.gameRef.getPlayerList().sendPacketToAll(new SetExperience(7, 0.0F));
            this.gameRef.getPlayerList().sendPacketToAll(new SetExperience(8, 0.0F));
        }
    }
}

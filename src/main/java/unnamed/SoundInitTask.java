/*
 * Runs on the thread started by SoundEngine.startInit. It installs the logging bridge and creates
 * the sound system, then sets both initialized and soundSystemFailed to true. Finally it applies
 * the saved master volume and logs a message.
 */
package unnamed;

import paulscode.sound.SoundSystemConfig;

class SoundInitTask implements Runnable {
   final SoundEngine engine;

   SoundInitTask(SoundEngine engine) {
      this.engine = engine;
   }

   public void run() {
      SoundSystemConfig.setLogger(new SoundEngineLogger(this));
      this.engine.soundSystem = new ExtendedSoundSystem();
      this.engine.initialized = true;
      this.engine.soundSystemFailed = true;
      this.engine.soundSystem.setMasterVolume(this.engine.options.getPartVolume(SoundCategory.MASTER));
      SoundEngine.LOGGER.info(SoundEngine.soundMarker, StringTable3.strings[0x2985 & 0x1186]);
   }
}

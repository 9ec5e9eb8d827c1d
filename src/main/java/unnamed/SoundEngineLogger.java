/*
 * Sends the sound library's log output to the engine's logger and drops empty messages. On an
 * error while the engine is neither initialized nor marked failed, it sets the failed flag and
 * restarts the engine.
 */
package unnamed;

import paulscode.sound.SoundSystemLogger;

class SoundEngineLogger extends SoundSystemLogger {
   final SoundInitTask initTask;

   public void importantMessage(String message, int indent) {
      if (!message.isEmpty()) {
         SoundEngine.LOGGER.warn(message);
      }

   }

   SoundEngineLogger(SoundInitTask initTask) {
      this.initTask = initTask;
   }

   public void message(String message, int indent) {
      if (!message.isEmpty()) {
         SoundEngine.LOGGER.info(message);
      }

   }

   public void errorMessage(String className, String message, int indent) {
      if (!message.isEmpty()) {
         SoundEngine.LOGGER.error(StringTableI.strings[0x13eb & 0xbfb] + className + StringTableQ.strings[0x85b & 0x505b]);
         SoundEngine.LOGGER.error(message);
         if (!this.initTask.engine.soundSystemFailed && !this.initTask.engine.initialized) {
            this.initTask.engine.soundSystemFailed = true;
            SoundEngine.LOGGER.info(StringTableI.strings[0x13fd & 0x67ec]);
            this.initTask.engine.restart();
         }
      }

   }
}

/*
 * Adds a check for whether a named source is active, which also counts a paused or preloading
 * source as playing.
 */
package unnamed;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.Source;

class ExtendedSoundSystem extends SoundSystem {
   /**
    * Holds the sound library's shared lock while reading its source map. Returns false before the
    * library exists or when no source has that name.
    */
   public boolean playing(String sourceName) {
      synchronized(SoundSystemConfig.THREAD_SYNC) {
         if (this.soundLibrary == null) {
            return false;
         } else {
            Source source = this.soundLibrary.getSources().get(sourceName);
            return source != null && (source.playing() || source.paused() || source.preLoad);
         }
      }
   }
}

/*
 * Plays, tracks and retires positioned sounds on a paulscode sound system that startInit creates
 * on a separate thread. playSound resolves a sound's pool, rolls its settings and opens a source
 * with a random name. sourceSounds and its inverse soundIds link source names to sounds, while the
 * other collections hold per-sound state. tick() must be called regularly: it advances the
 * counter, updates moving sounds, retires finished sources and starts delayed sounds whose time
 * has come. Several public methods do nothing until initialized is true.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import io.netty.util.internal.ThreadLocalRandom;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

import paulscode.sound.SoundSystemConfig;
import paulscode.sound.SoundSystemException;
import paulscode.sound.codecs.CodecJOrbis;
import paulscode.sound.libraries.LibraryLWJGLOpenAL;

public class SoundEngine {
   static final Marker soundMarker = MarkerManager.getMarker(StringTableQ.strings[0x2f7 & 0x25ff]);
   /**
    * A bidirectional map from source name to sound. soundIds is its inverse view, so a change here
    * shows in both directions, and a sound maps to at most one source name.
    */
   private final Map<String, Metrics> sourceSounds;
   /**
    * Tick after which a silent source may be retired. It is set to 20 ticks after the start, so a
    * new source that does not yet report playing survives at least that long.
    */
   private final Map<String, Integer> sourceExpiry;
   /**
    * Source names for each non-master category, used to reapply volume when that category's level
    * changes.
    */
   private final Multimap<SoundCategory, String> categorySources;
   /**
    * Sounds waiting to start, each mapped to the tick at which tick() plays it.
    */
   private final Map<Metrics, Integer> delayedSounds;
   /**
    * Sources paused by pauseAll; resumeAll plays them again and clears the list.
    */
   private final List<String> pausedSources;
   /**
    * Sounds whose volume, pitch and position tick() refreshes on every call until they report
    * done.
    */
   private final List<Task2> tickingSounds;
   private final SpawnManager registry;
   /**
    * Counter advanced once per tick(). Expiry and delay values are absolute values of this
    * counter.
    */
   private int ticks;
   private final Map<Metrics, SoundSettings> soundSettings;
   private final Map<Metrics, String> soundIds;
   final GameSettings options;
   /**
    * Written by SoundInitTask and SoundEngineLogger; soundSystem stays null until SoundInitTask
    * has run.
    */
   boolean soundSystemFailed;
   public boolean initialized;
   static final Logger LOGGER = LogManager.getLogger();
   ExtendedSoundSystem soundSystem;

   /**
    * Starts initialization on a new thread and returns at once, so initialized becomes true only
    * once SoundInitTask runs. If starting the thread throws, the error is logged and the master
    * volume is set to 0 and saved.
    */
   public synchronized void startInit() {
      if (!this.initialized) {
         try {
            (new Thread(new SoundInitTask(this), StringTableQ.strings[0xea & 0xfa])).start();
         } catch (RuntimeException e) {
            LOGGER.error(soundMarker, StringTableQ.strings[0x6fb & 0x20eb], e);
            this.options.setPartVolume(SoundCategory.MASTER, 0.0F);
            this.options.saveOptions();
         }
      }

   }

   /**
    * For MASTER it sets the sound system's master volume directly. For another category it
    * recomputes each of that category's sources using the level read from the options, and stops
    * any source whose result is 0 or below.
    */
   public void setCategoryVolume(SoundCategory category, float volume) {
      if (this.initialized) {
         if (category == SoundCategory.MASTER) {
            this.soundSystem.setMasterVolume(volume);
         } else {
            Iterator iterator = this.categorySources.get(category).iterator();

            while(iterator.hasNext()) {
               String sourceName = (String)iterator.next();
               Metrics sound = this.sourceSounds.get(sourceName);
               float sourceVolume = this.computeVolume(sound, this.soundSettings.get(sound), category);
               if (sourceVolume <= 0.0F) {
                  this.stopSound(sound);
               } else {
                  this.soundSystem.setVolume(sourceName, sourceVolume);
               }
            }
         }
      }

   }

   /**
    * The delay is relative to the current tick: at tick 100 with delay 5, the sound starts on the
    * tick() that brings the counter to 105. A sound that is already waiting gets its time
    * replaced.
    */
   public void scheduleDelay(Metrics sound, int delay) {
      this.delayedSounds.put(sound, this.ticks + delay);
   }

   public boolean isPlaying(Metrics sound) {
      if (!this.initialized) {
         return false;
      } else {
         String sourceName = this.soundIds.get(sound);
         // A sound counts as playing if its source is active, or if it has a recorded expiry tick
         // that the counter has reached.
         return sourceName != null && (this.soundSystem.playing(sourceName) || this.sourceExpiry.containsKey(sourceName) && this.sourceExpiry.get(sourceName) <= this.ticks);
      }
   }

   /**
    * Only stops the source. tick() removes the bookkeeping later, once the source is not playing
    * and its expiry has passed.
    */
   public void stopSound(Metrics sound) {
      if (this.initialized) {
         String sourceName = this.soundIds.get(sound);
         if (sourceName != null) {
            this.soundSystem.stop(sourceName);
         }
      }

   }

   private float computeVolume(Metrics sound, SoundSettings settings, SoundCategory category) {
      // Multiplies the sound's weight by the rolled volume, clamps the result to 0..1, then scales
      // it by the category level. For example, weight 0.8 and volume 1.5 give 1.2, clamped to 1.0,
      // and a category level of 0.5 makes it 0.5.
      return (float) MathHelper.clamp((double)sound.getWeight() * settings.getVolume(), 0.0D, 1.0D) * this.getCategoryVolume(category);
   }

   /**
    * Stops every tracked source and clears every collection except pausedSources. Clearing
    * sourceSounds also empties its soundIds view.
    */
   public void stopAll() {
      if (this.initialized) {
         Iterator iterator = this.sourceSounds.keySet().iterator();

         while(iterator.hasNext()) {
            String sourceName = (String)iterator.next();
            this.soundSystem.stop(sourceName);
         }

         this.sourceSounds.clear();
         this.delayedSounds.clear();
         this.tickingSounds.clear();
         this.categorySources.clear();
         this.soundSettings.clear();
         this.sourceExpiry.clear();
      }

   }

   public SoundEngine(SpawnManager registry, GameSettings options) {
      this.sourceSounds = HashBiMap.create();
      this.pausedSources = new ArrayList<>();
      // soundIds is a live inverse view of the same map rather than a separate map.
      this.soundIds = ((BiMap)this.sourceSounds).inverse();
      this.soundSettings = Maps.newHashMap();
      this.categorySources = HashMultimap.create();
      this.tickingSounds = Lists.newArrayList();
      this.delayedSounds = Maps.newHashMap();
      this.sourceExpiry = Maps.newHashMap();
      this.registry = registry;
      this.options = options;

      try {
         // Registers the LWJGL OpenAL library and the JOrbis codec for a file extension. A failure
         // is logged and construction continues.
         SoundSystemConfig.addLibrary(LibraryLWJGLOpenAL.class);
         SoundSystemConfig.setCodec(StringTableQ.strings[0x42f8 & 0x5ec], CodecJOrbis.class);
      } catch (SoundSystemException e) {
         LOGGER.error(soundMarker, StringTableQ.strings[0x8e9 & 0x42eb], e);
      }

   }

   /**
    * Pauses only the sources that isPlaying reports and remembers them for resumeAll. There is no
    * initialized check, but isPlaying returns false before initialization, so nothing is paused
    * then.
    */
   public void pauseAll() {
      Iterator iterator = this.sourceSounds.keySet().iterator();

      while(iterator.hasNext()) {
         String sourceName = (String)iterator.next();
         LOGGER.debug(soundMarker, (String)StringTableQ.strings[0x20f2 & ~0x6609], sourceName);
         if (this.isPlaying(this.sourceSounds.get(sourceName))) {
            this.soundSystem.pause(sourceName);
            this.pausedSources.add(sourceName);
         }
      }

   }

   public void playSound(Metrics sound) {
      if (this.initialized) {
         // With the master volume at 0 or below, the sound is skipped entirely and never tracked.
         if (this.soundSystem.getMasterVolume() <= 0.0F) {
            LOGGER.debug(soundMarker, (String)StringTableQ.strings[0x5ed & 0x18ed], sound.getLocation());
         } else {
            WeightedPool pool = this.registry.getPool(sound.getLocation());
            if (pool == null) {
               LOGGER.warn(soundMarker, (String)StringTableQ.strings[~0x7d01 & 0x1ee], sound.getLocation());
            } else {
               SoundSettings settings = pool.roll();
               // A roll that returns the registry's EMPTY marker is logged, and nothing plays.
               if (settings == SpawnManager.EMPTY) {
                  LOGGER.warn(soundMarker, (String)StringTableQ.strings[0x38ef & 0xef], pool.getLocation());
               } else {
                  float gain = sound.getWeight();
                  // The attenuation distance is 16, scaled up only by weights above 1. So weight 2
                  // gives 32, while weight 0.5 keeps 16.
                  float distance = 16.0F;
                  if (gain > 1.0F) {
                     distance *= gain;
                  }

                  SoundCategory category = pool.getKind();
                  float volume = this.computeVolume(sound, settings, category);
                  double pitch = (double)this.computePitch(sound, settings);
                  ResourceLocation location = settings.getLocation();
                  // A computed volume of exactly 0 skips playback.
                  if (volume == 0.0F) {
                     LOGGER.debug(soundMarker, (String)StringTableQ.strings[0x22f0 & 0x59fa], location);
                  } else {
                     // The sound system loops the source only when the sound is active and has no
                     // repeat delay. A positive delay is handled instead by tick(), which queues
                     // the sound again.
                     boolean repeat = sound.isActive() && sound.getPriority() == 0;
                     // Each playback gets a fresh random UUID as its source name.
                     String sourceName = MathHelper.randomUuid(ThreadLocalRandom.current()).toString();
                     if (settings.isStreaming()) {
                        this.soundSystem.newStreamingSource(false, sourceName, createSoundUrl(location), location.toString(), repeat, sound.getX(), sound.getY(), sound.getZ(), sound.getKind().getRolloffFactor(), distance);
                     } else {
                        this.soundSystem.newSource(false, sourceName, createSoundUrl(location), location.toString(), repeat, sound.getX(), sound.getY(), sound.getZ(), sound.getKind().getRolloffFactor(), distance);
                     }

                     LOGGER.debug(soundMarker, (String)StringTableQ.strings[0x20f1 & ~0x6d0e], settings.getLocation(), pool.getLocation(), sourceName);
                     this.soundSystem.setPitch(sourceName, (float)pitch);
                     this.soundSystem.setVolume(sourceName, volume);
                     this.soundSystem.play(sourceName);
                     this.sourceExpiry.put(sourceName, this.ticks + 20);
                     // Registering the sound here also registers its source name in soundIds.
                     this.sourceSounds.put(sourceName, sound);
                     this.soundSettings.put(sound, settings);
                     // Master-category sources are not listed by category, because master volume
                     // is applied by the sound system itself.
                     if (category != SoundCategory.MASTER) {
                        this.categorySources.put(category, sourceName);
                     }

                     if (sound instanceof Task2) {
                        this.tickingSounds.add((Task2)sound);
                     }

                  }
               }
            }
         }
      }
   }

   /**
    * Both null and MASTER give 1, because the master level is applied through the sound system's
    * own master volume.
    */
   private float getCategoryVolume(SoundCategory category) {
      return category != null && category != SoundCategory.MASTER ? this.options.getPartVolume(category) : 1.0F;
   }

   /**
    * Runs three passes in order: update ticking sounds, retire finished sources, then start
    * delayed sounds that are due.
    */
   public void tick() {
      ++this.ticks;
      Iterator iterator = this.tickingSounds.iterator();

      while(iterator.hasNext()) {
         Task2 sound = (Task2)iterator.next();
         sound.refresh();
         // A done sound is only stopped here. The retirement pass removes it from tickingSounds
         // once its source has stopped and its expiry has passed.
         if (sound.isDone()) {
            this.stopSound(sound);
         } else {
            String sourceName = this.soundIds.get(sound);
            this.soundSystem.setVolume(sourceName, this.computeVolume(sound, this.soundSettings.get(sound), this.registry.getPool(sound.getLocation()).getKind()));
            this.soundSystem.setPitch(sourceName, this.computePitch(sound, this.soundSettings.get(sound)));
            this.soundSystem.setPosition(sourceName, sound.getX(), sound.getY(), sound.getZ());
         }
      }

      iterator = this.sourceSounds.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String sourceName = (String)entry.getKey();
         Metrics sound = (Metrics)entry.getValue();
         // A source is retired once it is not playing and its expiry tick has been reached. A
         // sound that is active with a positive repeat delay is queued to play again that many
         // ticks later.
         if (!this.soundSystem.playing(sourceName) && this.sourceExpiry.get(sourceName) <= this.ticks) {
            int repeatDelay = sound.getPriority();
            if (sound.isActive() && repeatDelay > 0) {
               this.delayedSounds.put(sound, this.ticks + repeatDelay);
            }

            // Removal goes through the iterator so the map can change during the loop; it also
            // drops the soundIds entry.
            iterator.remove();
            LOGGER.debug(soundMarker, (String)StringTableQ.strings[0x20ec & 0x10fc], sourceName);
            this.soundSystem.removeSource(sourceName);
            this.sourceExpiry.remove(sourceName);
            this.soundSettings.remove(sound);

            try {
               // The category is looked up through the registry again. Any runtime failure here is
               // ignored, so the tickingSounds cleanup and the loop still continue.
               this.categorySources.remove(this.registry.getPool(sound.getLocation()).getKind(), sourceName);
            } catch (RuntimeException e) {
            }

            if (sound instanceof Task2) {
               this.tickingSounds.remove((Task2)sound);
            }
         }
      }

      iterator = this.delayedSounds.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         // A sound whose start tick is at or before the counter is refreshed if it ticks, handed
         // to playSound, and removed from the queue even if playSound declines to play it.
         if (this.ticks >= (Integer)entry.getValue()) {
            Metrics sound = (Metrics)entry.getKey();
            if (sound instanceof Task2) {
               ((Task2)sound).refresh();
            }

            this.playSound(sound);
            iterator.remove();
         }
      }
   }

   /**
    * Stops and clears everything, releases the sound system and marks the engine uninitialized.
    * startInit can then create a new one.
    */
   public void shutdown() {
      if (this.initialized) {
         this.stopAll();
         this.soundSystem.cleanup();
         this.initialized = false;
      }

   }

   public void updateListener(EntityPlayer player, float partialTicks) {
      if (this.initialized && player != null) {
         // Interpolates the previous and current rotation and position by partialTicks; for
         // example, yaw 10 to 20 at 0.5 gives 15. The listener is placed at eye height.
         float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
         float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
         double x = player.prevPosX + (player.posX - player.prevPosX) * (double)partialTicks;
         double y = player.prevPosY + (player.posY - player.prevPosY) * (double)partialTicks + (double)player.getEyeHeight();
         double z = player.prevPosZ + (player.posZ - player.prevPosZ) * (double)partialTicks;
         // Converts degrees to radians by multiplying by pi/180. The sines and cosines of
         // pitch+90, -yaw and -yaw+90 are then combined into the look and up vectors passed to
         // setListenerOrientation.
         float pitchSin = MathHelper.sin((pitch + 90.0F) * 0.017453292F);
         float pitchCos = MathHelper.cos((pitch + 90.0F) * 0.017453292F);
         float yawSin = MathHelper.sin(-yaw * 0.017453292F);
         float yawCos = MathHelper.cos(-yaw * 0.017453292F);
         float yawUpSin = MathHelper.sin((-yaw + 90.0F) * 0.017453292F);
         float yawUpCos = MathHelper.cos((-yaw + 90.0F) * 0.017453292F);
         float lookX = pitchSin * yawSin;
         float lookZ = pitchCos * yawSin;
         float upX = pitchSin * yawUpSin;
         float upZ = pitchCos * yawUpSin;
         this.soundSystem.setListenerPosition((float)x, (float)y, (float)z);
         this.soundSystem.setListenerOrientation(lookX, yawCos, lookZ, upX, yawUpCos, upZ);
      }
   }

   /**
    * Plays each paused source again and then forgets the list. There is no initialized check.
    */
   public void resumeAll() {
      Iterator iterator = this.pausedSources.iterator();

      while(iterator.hasNext()) {
         String sourceName = (String)iterator.next();
         LOGGER.debug(soundMarker, (String)StringTableQ.strings[0x10fb & 0x4cf3], sourceName);
         this.soundSystem.play(sourceName);
      }

      this.pausedSources.clear();
   }

   /**
    * shutdown does nothing unless the engine is initialized, so restarting an uninitialized engine
    * only starts a new initialization thread.
    */
   public void restart() {
      this.shutdown();
      this.startInit();
   }

   private float computePitch(Metrics sound, SoundSettings settings) {
      // Multiplies the sound's scale by the rolled pitch and clamps the result to 0.5..2, so 1.5
      // times 1.6 gives 2.4, clamped to 2.
      return (float) MathHelper.clamp((double)sound.getScale() * settings.getPitch(), 0.5D, 2.0D);
   }

   /**
    * Fills a string-table format with the location's namespace and path and attaches a
    * SoundUrlHandler, so opening the URL reads the resource through the resource manager. A
    * malformed spec is turned into an Error.
    */
   private static URL createSoundUrl(ResourceLocation location) {
      String spec = String.format(StringTableQ.strings[0x12fd & 0x9f4], StringTableQ.strings[~0x7f0a & 0x25f5], location.getNamespace(), location.getPath());
      SoundUrlHandler handler = new SoundUrlHandler(location);

      try {
         return new URL((URL)null, spec, handler);
      } catch (MalformedURLException e) {
         throw new Error(StringTableQ.strings[0x62ff & 0xf6]);
      }
   }
}

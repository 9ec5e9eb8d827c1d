/*
 * Caches texture entries by resource location and loads each one through loadEntry with the
 * resource pack given at construction. An IOException stores a missing-texture placeholder in
 * place of the entry. Any other failure is raised as a crash report. Entries registered with
 * registerTickable are ticked on every tick. Reload first drops entries under two path prefixes,
 * then reloads the rest. The short methods near the end forward to the core ones.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureManager implements Tickable, ReloadListener {
   /**
    * Maps ResourceLocation to CacheEntry, holding either the loaded entry or the missing-texture
    * placeholder.
    */
   private final Map entries = Maps.newHashMap();
   private static final Logger logger = LogManager.getLogger();
   /**
    * Filled only by registerTickable after a successful load; release removes entries from the map
    * but not from this list.
    */
   private final List tickables = Lists.newArrayList();
   /**
    * Per-name counters that registerUnique uses to build distinct locations.
    */
   private final Map nameCounters = Maps.newHashMap();
   private final ResourcePack resourceContext;

   public void refreshEntries() {
      Iterator iterator = this.entries.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         CacheEntry texture = (CacheEntry)entry.getValue();
         if (texture instanceof DynamicTexture2) {
            // loadEntry writes back under a key that already exists, which replaces a value
            // without adding a key, so this iteration stays valid.
            this.loadEntry((ResourceLocation)entry.getKey(), texture);
         }
      }

   }

   @Override
   public void reload(ResourcePack pack) {
      GameDisplay.logInfo(MessageKeys.strings[0x7b60 & ~0x789f]);
      GameDisplay.logDebug(MessageKeys.strings[0x4b61 & 0x1365] + GameDisplay.getPackNames());
      Iterator iterator = this.entries.keySet().iterator();

      ResourceLocation location;
      String path;
      CacheEntry texture;
      // drop entries whose path starts with either prefix
      while(iterator.hasNext()) {
         location = (ResourceLocation)iterator.next();
         path = location.getPath();
         if (path.startsWith(StringTable.strings[0xb7 & ~0x1649]) || path.startsWith(MessageKeys.strings[~0x7c81 & 0x57e2])) {
            texture = (CacheEntry)this.entries.get(location);
            if (texture instanceof FilteredTexture) {
               ((FilteredTexture)texture).deleteTexture();
            }

            iterator.remove();
         }
      }

      // Each surviving entry reloads through loadEntry, which uses the constructor's resource
      // context.
      iterator = this.entries.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         this.loadEntry((ResourceLocation)entry.getKey(), (CacheEntry)entry.getValue());
      }

   }

   @Override
   public void tick() {
      Iterator iterator = this.tickables.iterator();

      while(iterator.hasNext()) {
         Tickable tickable = (Tickable)iterator.next();
         tickable.tick();
      }

   }

   public CacheEntry get(ResourceLocation location) {
      return (CacheEntry)this.entries.get(location);
   }

   public boolean registerTickable(ResourceLocation location, Reloadable texture) {
      // If the load throws an IOException, the placeholder is stored, nothing is added to the
      // tickables, and the method returns false.
      if (this.loadEntry(location, texture)) {
         this.tickables.add(texture);
         return true;
      } else {
         return false;
      }
   }

   public ResourceLocation registerUnique(String name, DynamicTexture texture) {
      // The counter starts at 1 and grows with each call for the same name; for example, "foo"
      // gets 1, then 2, and so on.
      Integer count = (Integer)this.nameCounters.get(name);
      if (count == null) {
         count = 1;
      } else {
         count = count + 1;
      }

      this.nameCounters.put(name, count);
      ResourceLocation location = new ResourceLocation(String.format(MessageKeys.strings[0x35f & ~0x1480], name, count));
      // The load result is ignored, so the location is returned even when a placeholder was
      // stored.
      this.loadEntry(location, texture);
      return location;
   }

   /**
    * Returns true only when loadTexture completes. On IOException the placeholder is stored and
    * false is returned. Any other Throwable stores nothing and is rethrown wrapped around a crash
    * report.
    */
   public boolean loadEntry(ResourceLocation location, CacheEntry texture) {
      boolean loaded = true;
      Object stored = texture;

      try {
         texture.loadTexture(this.resourceContext);
      } catch (IOException e) {
         logger.warn(MessageKeys.strings[~0x4ca1 & 0x3da] + location, e);
         stored = TextureHelper.missingTexture;
         this.entries.put(location, stored);
         loaded = false;
      } catch (Throwable t) {
         CrashReport report = CrashReport.makeCrashReport(t, MessageKeys.strings[~0x2ca0 & 0x37b]);
         CrashReportCategory category = report.addSection(MessageKeys.strings[~0x2ca3 & 0x2b5c]);
         category.addEntry(MessageKeys.strings[0x75d & 0x535d], location);
         // The detail is computed by a callable that reports the entry's class name.
         category.addDetail(MessageKeys.strings[0x435e & 0x2bde], new ResourceDescriptionCallable(this, texture));
         throw new WrappedException(report);
      }

      this.entries.put(location, stored);
      return loaded;
   }

   // The names most callers use for the calls in this class.
   public void bindTexture(ResourceLocation location) {
      this.ensureUploaded(location);
   }

   public CacheEntry getTexture(ResourceLocation location) {
      return this.get(location);
   }

   public boolean loadTexture(ResourceLocation location, CacheEntry texture) {
      return this.loadEntry(location, texture);
   }

   public boolean registerDynamic(ResourceLocation location, CacheEntry texture) {
      return this.loadEntry(location, texture);
   }

   public ResourceLocation getDynamicTextureLocation(String name, DynamicTexture texture) {
      return this.registerUnique(name, texture);
   }

   public void deleteTexture(ResourceLocation location) {
      this.release(location);
   }

   public void refresh() {
      this.refreshEntries();
   }

   public TextureManager(ResourcePack resourceContext) {
      this.resourceContext = resourceContext;
   }

   public void release(ResourceLocation location) {
      CacheEntry texture = this.get(location);
      // An absent location is a no-op; otherwise the map entry is dropped and its GL texture id
      // deleted.
      if (texture != null) {
         this.entries.remove(location);
         TextureHelper.deleteTexture(texture.getGlTextureId());
      }

   }

   public void ensureUploaded(ResourceLocation location) {
      Object texture = this.entries.get(location);
      // On a miss, creates and loads a DynamicTexture2 so that later calls find it in the map.
      if (texture == null) {
         texture = new DynamicTexture2(location);
         this.loadEntry(location, (CacheEntry)texture);
      }

      // The binding route depends on GameDisplay.isInLauncher(), the same check the sprites use
      // for uploads.
      if (GameDisplay.isInLauncher()) {
         ShaderTextureLoader.bindTexture((CacheEntry)texture);
      } else {
         TextureHelper.bindTexture(((CacheEntry)texture).getGlTextureId());
      }

   }
}

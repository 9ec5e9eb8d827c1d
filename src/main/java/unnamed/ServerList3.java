/*
 * Keeps the ordered list of saved servers, loading it from a file under the game directory on
 * construction and writing it back on save. When a video option is on, load puts one LabeledPanel
 * per preset address ahead of the saved entries, and save skips those, so presets never reach the
 * file. swap saves at once, while add, set and remove change only the in-memory list until save is
 * called.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerList3 {
   private static final Logger LOGGER = LogManager.getLogger();
   private final Minecraft minecraft;
   private final List<ServerEntry4> servers = Lists.newArrayList();

   public ServerList3(Minecraft minecraft) {
      this.minecraft = minecraft;
      load();
   }

   public void save() {
      try {
         ListTag list = new ListTag();

         for (ServerEntry4 entry : servers) {
            if (!(entry instanceof LabeledPanel)) {
               list.add(entry.toNbt());
            }
         }

         CompoundTag root = new CompoundTag();
         root.put(StringTable3.strings[0x149 & 0x3c1], list);
         RecipeIo.saveSafely(root, new File(minecraft.gameDir, StringTable3.strings[0x5169 & 0x340]));
      } catch (Exception e) {
         // Any failure is logged and swallowed, so callers get no signal that saving failed.
         LOGGER.error(StringTable3.strings[0x4143 & 0x37b], e);
      }
   }

   /** Saves the list, so a server's newly received icon is kept. */
   public void refresh() {
      save();
   }

   public void remove(int index) {
      servers.remove(index);
   }

   public ServerEntry4 get(int index) {
      return servers.get(index);
   }

   public void set(int index, ServerEntry4 entry) {
      servers.set(index, entry);
   }

   public void load() {
      try {
         servers.clear();
         if (VideoSettings.INSTANCE.textShadow.isEnabled()) {
            for (String address : minecraft.client.presetServers) {
               servers.add(new LabeledPanel(address));
            }
         }

         CompoundTag root = RecipeIo.load(new File(minecraft.gameDir, StringTable3.strings[0x3144 & 0xd42]));
         // A null root leaves only the presets, if any, in the list.
         if (root == null) {
            return;
         }

         ListTag list = root.getList(StringTable3.strings[0x61c3 & 0x751], 10);

         for (int i = 0; i < list.size(); i++) {
            servers.add(ServerEntry4.fromNbt(list.getCompound(i)));
         }
      } catch (Exception e) {
         // An error midway keeps whatever entries were added before it.
         LOGGER.error(StringTable3.strings[0x156 & 0x49cb], e);
      }
   }

   public void swap(int first, int second) {
      ServerEntry4 entry = get(first);
      servers.set(first, get(second));
      servers.set(second, entry);
      save();
   }

   public int size() {
      return servers.size();
   }

   public void add(ServerEntry4 entry) {
      servers.add(entry);
   }

   public static void updateServer(ServerEntry4 updated) {
      // Works on a fresh copy read from disk, so unsaved changes held by other ServerList3
      // instances are not part of what it writes.
      ServerList3 list = new ServerList3(Minecraft.getMinecraft());
      list.load();

      for (int i = 0; i < list.size(); i++) {
         ServerEntry4 entry = list.get(i);
         // Only the first entry whose name and address both equal the update's is replaced; with
         // no match, the file is rewritten unchanged.
         if (entry.name.equals(updated.name) && entry.ip.equals(updated.ip)) {
            list.set(i, updated);
            break;
         }
      }

      list.save();
   }
}

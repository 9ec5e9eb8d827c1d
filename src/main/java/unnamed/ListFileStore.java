/*
 * Keeps a list of server entries in a file under the client's config directory, one JSON line per
 * entry. The constructor loads the file at once, creating the directory and an empty file when it
 * is absent. save rewrites the file from the in-memory list, and openEditScreen opens a screen for
 * editing it.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class ListFileStore extends Module {
   public static ListFileStore instance;
   private final File file;
   public final List<ServerEntry2> entries;

   @Override
   public void openEditScreen() {
      this.game.displayGuiScreen(new ServerListScreen(this.game.currentScreen));
   }

   public ListFileStore() {
      super(StringTable2.strings[0x22f6 & 0x36a6 & (~0x2f45 & ~0x6a44)], 0x4fe & 0x4a0e);
      instance = this;
      new Setting(this, StringTable2.strings[0x50f3 & ~0xf50 & (~0x3a0c & ~0x694c)]);
      this.file = new File(Client.configDir, StringTable2.strings[0x7be5 & 0x72e5 & (0x7ae & 0x79af)]);
      this.entries = new ArrayList<>();
      // Must come after entries is created, because load appends into that list.
      this.load();
   }

   /**
    * Appends to entries without clearing the list first, so a second call adds every stored entry
    * again.
    */
   public void load() {
      try {
         if (this.file.exists()) {
            BufferedReader reader = new BufferedReader(new FileReader(this.file));

            try {
               String line;
               while ((line = reader.readLine()) != null) {
                  // If a line fails to parse, the exception ends the loop. Entries read before it
                  // stay in the list, the rest of the file is skipped, and the error is logged
                  // below.
                  this.entries.add(ServerEntry2.fromJson(line));
               }
            } finally {
               reader.close();
            }
         } else {
            // The result of mkdirs is ignored. If the directory cannot be made, createNewFile
            // throws and the catch logs it.
            Client.configDir.mkdirs();
            this.file.createNewFile();
         }
      } catch (Exception ex) {
         this.game.client.getLogger().error(StringTable2.strings[0x1e7 & 0x59e5 & (~0x508 & ~0x1f4a)], ex);
      }
   }

   /**
    * Rewrites the whole file, one entry per line, so toString must produce what fromJson reads
    * back. If the file is missing, this only warns and writes nothing.
    */
   public void save() {
      try {
         if (this.file.exists()) {
            BufferedWriter writer = new BufferedWriter(new FileWriter(this.file));

            for (ServerEntry2 entry : this.entries) {
               writer.write(entry.toString());
               writer.newLine();
            }

            writer.close();
         } else {
            this.game.client.getLogger().warn(StringTable2.strings[~0x4341 & 0x71ee & (~0x3b11 & ~0x7e19)]);
         }
      } catch (Exception ex) {
         this.game.client.getLogger().error(StringTable2.strings[0x11b7 & 0x31a7 & (~0x1159 & 0x67b7)], ex);
      }
   }
}

package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Finds resources as files: first under the root directory, then at the name as given.
 */
public class FileResourceProvider implements ResourceProvider {
   private final File root;

   public FileResourceProvider(File root) {
      this.root = root;
   }

   /**
    * Null when neither place holds the file.
    */
   private File locate(String name) {
      File file = new File(this.root, name);
      if (!file.exists()) {
         file = new File(name);
      }
      return file.exists() ? file : null;
   }

   @Override
   public URL findUrl(String name) {
      File file = this.locate(name);
      try {
         return file == null ? null : file.toURI().toURL();
      } catch (IOException e) {
         return null;
      }
   }

   @Override
   public InputStream openStream(String name) {
      File file = this.locate(name);
      try {
         return file == null ? null : new FileInputStream(file);
      } catch (IOException e) {
         return null;
      }
   }
}

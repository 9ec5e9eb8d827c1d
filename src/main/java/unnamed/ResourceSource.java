/*
 * Named store of resources opened by path, with existence check and close.
 */
package unnamed;

import java.io.InputStream;

public interface ResourceSource {
  boolean exists(String path);
  String getName();
  void close();
  InputStream openStream(String path);
}

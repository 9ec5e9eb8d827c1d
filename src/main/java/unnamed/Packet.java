/*
 * A message reads and writes its fields through PacketBuffer, and handle dispatches it to a
 * listener.
 */
package unnamed;

import java.io.IOException;

public interface Packet<T extends PacketListener> {
   void read(PacketBuffer buffer) throws IOException;

   void write(PacketBuffer buffer);

   void handle(T handler);
}

package unnamed;

/**
 * The kind of an IPC frame, sent as its ordinal in the frame header.
 */
public enum MessageType {
   HANDSHAKE,
   FRAME,
   CLOSE,
   PING,
   PONG;
}

package unnamed;

/**
 * Whether a server's resource pack is used, refused, or asked about each time.
 */
public enum ResourceMode {
   ENABLED,
   DISABLED,
   PROMPT;
}

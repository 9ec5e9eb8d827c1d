package unnamed;

/**
 * What became of a server resource pack on the client, sent as the ordinal.
 */
public enum ObjectiveValue {
   SUCCESSFULLY_LOADED,
   DECLINED,
   FAILED_DOWNLOAD,
   ACCEPTED;
}

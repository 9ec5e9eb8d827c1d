package unnamed;

/**
 * How far a login on the server side has come.
 */
public enum LoginState {
   INITIAL,
   ENCRYPTION_REQUESTED,
   SECRET_RECEIVED,
   READY,
   PLAYER_EXISTS,
   SUCCESS;
}

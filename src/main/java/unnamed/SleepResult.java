package unnamed;

/**
 * Why a player could or could not go to sleep.
 */
public enum SleepResult {
   OK,
   NOT_POSSIBLE_HERE,
   NOT_POSSIBLE_NOW,
   TOO_FAR_AWAY,
   OTHER_PROBLEM,
   NOT_SAFE;
}

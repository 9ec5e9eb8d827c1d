/*
 * Static snapshot of a health holder's state: health as a fraction of max health, a fixed maximum
 * of 100, the boss bar's plain text and a paused flag. Each update call overwrites all four
 * fields, so health 10 of 20 gives progress 0.5.
 */
package unnamed;

public final class ProgressState {
    public static float progress;
    public static int maxProgress;
    public static String label;
    public static boolean paused;

    public static void update(HealthHolder healthHolder, boolean paused) {
        progress = healthHolder.getHealth() / healthHolder.getMaxHealth();
        maxProgress = 100;
        label = healthHolder.getBossBar().getUnformattedText();
        ProgressState.paused = paused;
    }
}

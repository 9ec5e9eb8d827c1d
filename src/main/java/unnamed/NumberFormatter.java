package unnamed;

/**
 * Turns a raw integer stat into display text. Each Stat holds exactly one.
 */
public interface NumberFormatter {
    String format(int n);
}

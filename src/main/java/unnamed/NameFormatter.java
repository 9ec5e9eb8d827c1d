/*
 * Rewrites a translated description; Tech.getDescription applies it when one is set.
 */
package unnamed;

public interface NameFormatter {
    String translate(String name);
}

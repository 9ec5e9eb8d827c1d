package unnamed;

/**
 * What values a game rule takes: anything, true or false, or whole numbers.
 */
public enum RuleType {
   ANY,
   BOOLEAN,
   NUMERIC;
}

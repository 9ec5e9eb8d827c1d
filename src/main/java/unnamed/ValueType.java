package unnamed;

/**
 * The primitive type of a watched field.
 */
public enum ValueType {
   DOUBLE,
   FLOAT,
   LONG;
}

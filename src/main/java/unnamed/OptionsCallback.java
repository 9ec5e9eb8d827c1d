/*
 * Receives value changes keyed by option id, one method per value type.
 */
package unnamed;

public interface OptionsCallback {
  void setFloat(int id, float data);

  void setString(int id, String data);

  void setBoolean(int id, boolean data);
}

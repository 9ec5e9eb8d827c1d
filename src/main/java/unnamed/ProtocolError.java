/*
 * An unchecked Error subtype with no members of its own; catch (Exception) does not catch it.
 */
package unnamed;

public class ProtocolError extends Error
{
}

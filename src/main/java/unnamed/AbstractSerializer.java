/*
 * Abstract base tying a DataObject subtype to TypeNamedAdapter, adding no members.
 */
package unnamed;

public abstract class AbstractSerializer<T extends DataObject> implements TypeNamedAdapter<T>
{
	
}

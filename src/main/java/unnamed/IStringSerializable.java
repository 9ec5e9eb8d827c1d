package unnamed;

/**
 * A value with a stable lower-case name, as used for the values of a PropertyEnum.
 */
public interface IStringSerializable
{
    String getName();
}

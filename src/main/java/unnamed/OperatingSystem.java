package unnamed;

/**
 * The platform families the client tells apart, as TaskUtil detects them from the os.name
 * property.
 */
public enum OperatingSystem
{
    LINUX,
    SOLARIS,
    WINDOWS,
    OSX,
    UNKNOWN;
}

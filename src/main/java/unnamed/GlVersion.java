/*
 * Holds a major.minor.release version with an optional suffix. It packs the numbers into one
 * comparable integer, which getVersionText turns into text. The shorter constructors default
 * release to 0 and suffix to null.
 */
package unnamed;

public class GlVersion {
    private final int major;
    private final int minor;
    private final int release;
    private final String suffix;

    public GlVersion(int major, int minor) {
        this(major, minor, 0);
    }

    public GlVersion(int major, int minor, int release) {
        this(major, minor, release, null);
    }

    public GlVersion(int major, int minor, int release, String suffix) {
        this.major = major;
        this.minor = minor;
        this.release = release;
        this.suffix = suffix;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRelease() {
        return release;
    }

    /**
     * Worked examples: 4.10.0 gives 410 because a two-digit minor drops the release; 2.1.12 gives
     * 219 because a two-digit release is capped at 9; 3.3.1 gives 331.
     */
    public int getComparableValue() {
        return minor > 9 ? major * 100 + minor : release > 9 ? major * 100 + minor * 10 + 9 : major * 100
                + minor * 10 + release;
    }

    /** The comparable value as text, the form the shader defines take (3.2.0 gives "320"). */
    public String getVersionText() {
        return String.valueOf(getComparableValue());
    }

    @Override
    public String toString() {
        // Both branches join the three numbers with separators from the string table; only the
        // second appends the suffix after release.
        return suffix == null ? StringTableQ.strings[0x153f & 0x4095] + major + StringTableQ.strings[0x295d & ~0x3f72]
                + minor + StringTableQ.strings[0x679f & ~0x7ff2] + release : StringTableQ.strings[~0x2b42 & 0x17] + major + StringTableQ.strings[0x18f & ~0x49d2]
                + minor + StringTableQ.strings[0x18d & ~0x57c0] + release + suffix;
    }
}

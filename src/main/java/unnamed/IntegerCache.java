package unnamed;

/**
 * The shared boxed-integer cache under the name its readers use; valueOf is inherited.
 */
public class IntegerCache extends IntegerCache2 {

    public static Integer cachedInteger(final int value) {
        return valueOf(value);
    }
}

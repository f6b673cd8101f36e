package searchutil;

/**
 * Text comparisons of the device search.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** Equal ignoring case (MAC addresses come in either case); two nulls are equal. */
    public static boolean isEqual(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.equalsIgnoreCase(b);
    }
}

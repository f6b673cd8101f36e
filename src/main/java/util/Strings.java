package util;

/**
 * String checks.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * True when the value holds at least one character that is not whitespace.
     */
    public static boolean hasText(CharSequence value) {
        if (value == null) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isWhitespace(value.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}

package util;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe emptiness checks for collections and texts.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True for a non-null collection with at least one element. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** True for a non-null text of at least one character (blanks count). */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    public static boolean isNotEmptyList(List<?> list) {
        return isNotEmpty(list);
    }

    public static boolean hasItems(Collection<?> collection) {
        return isNotEmpty(collection);
    }

    /** True when text holds a character that is not whitespace. */
    public static boolean hasText(CharSequence text) {
        return Strings.hasText(text);
    }
}

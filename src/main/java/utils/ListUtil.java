package utils;

import java.util.List;

/**
 * Safe list access.
 */
public final class ListUtil {
    private ListUtil() {
    }

    /** The element at index, or null when the list is null or too short. */
    public static Object get(List<?> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}

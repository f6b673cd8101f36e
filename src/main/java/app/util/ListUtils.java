/*
 * Treats a null list the same as a list with no elements.
 */
package app.util;

import java.util.List;

public abstract class ListUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }
}

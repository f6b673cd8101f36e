/*
 * Tests whether text carries real content once surrounding whitespace is removed.
 */
package app.log2;

public abstract class StringUtils {

    /**
     * 判断字符串去除首尾空白后是否为有效内容（非空、非"null"、非"undefined"）
     * @param str String
     * @return boolean
     */
    public static boolean isUsefulString(String str) {
        if(str == null) {
            return false;
        }
        str = str.trim();
        // Comparisons ignore case, so " Undefined " trims to "Undefined" and returns false.
        return !"".equals(str) && !"NULL".equalsIgnoreCase(str) &&
                !"null".equalsIgnoreCase(str) && !"undefined".equalsIgnoreCase(str);
    }

}

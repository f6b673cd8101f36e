/*
 * Holds standalone static checks on strings and collections, built on regular expressions, null
 * and emptiness tests, and a per-char scan. No state is kept, and each pattern is compiled on
 * every call.
 */
package dallatec.utils;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class ValidUtils {

    public static boolean isExistIllegalChar(String str) {
        // find() succeeds if any listed ASCII or full-width symbol appears anywhere, including
        // space, dot, underscore and hyphen, so "ab c" returns true.
        String regEx = ".*[`~!@#$%^&*()+=|{}':;',\\[\\]. <>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\•_€￡·\\-《》✘⊙﹏⊙√☞☜★♞♛☆].*";// 非法字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);

        return m.find();
    }

    /**
     * true: 合法字符，false: 不合法字符
     */
    public static boolean isLegalChar(String str) {
        // Needs one or more chars, each an ASCII letter, a digit or CJK U+4E00 to U+9FA5. So an
        // empty string and "a b" fail, while "ab中" passes.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$");
        Matcher m = pattern.matcher(str);
        return m.find();
    }

    /**
     * 判断list*/
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isPhoneNO(String phoneNo) {
        if (TextUtils.isEmpty(phoneNo)) {
            return false;
        }
        // Eleven digits, starting with 1 and then 3 to 9: 13812345678 passes, 12812345678 fails.
        Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher matcher = pattern.matcher(phoneNo);
        return matcher.matches();
    }

    public static boolean isTaxNumber(String taxNo) {
        if (TextUtils.isEmpty(taxNo)) {
            return false;
        }
        // Accepts exactly 15, 18 or 20 letters or digits, so a length of 16 fails.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{15}$|^[a-zA-Z0-9]{18}$|^[a-zA-Z0-9]{20}$");
        Matcher matcher = pattern.matcher(taxNo);
        return matcher.matches();
    }

    /**
     * 验证数据是否是有效数据，排除null，NULL, Null，undefined
     */
    public static boolean isValidData(String data) {
        if (data == null) {
            return false;
        }
        // Trimming first makes whitespace-only input and " Null " invalid too.
        data = data.trim();
        return !("".equals(data)
                || "NULL".equalsIgnoreCase(data)
                || "null".equalsIgnoreCase(data)
                || "undefined".equalsIgnoreCase(data));
    }

    /**
     * 数据是否有效
     */
    public static boolean isValidData(List<? extends Object> data) {
        if (data == null) {
            return false;
        }
        return data.size() > 0;
    }

    /**
     * 数据是否有效
     */
    public static boolean isValidData(JSONArray data) {
        if (data == null) {
            return false;
        }
        return data.length() > 0;
    }

    /**
     * 判断Edit是否包含emoji表情
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            // Scans UTF-16 units, so an emoji outside the BMP is caught by its surrogate unit in
            // 0xD800 to 0xDFFF. Control chars such as 0x1 also count.
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                // 出现普通字符范围外的字符，确认有表情字符
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是普通字符（非表情）
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Returns true for ordinary characters, which containsEmoji does not count as emoji.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }
}

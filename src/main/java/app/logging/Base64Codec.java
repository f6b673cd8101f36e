/*
 * Decodes standard Base64 text into bytes: the alphabet A-Z, a-z, 0-9, '+' and '/', with '='
 * padding. It uses lookup tables built once in the static block, and ENCODE_TABLE holds the
 * reverse mapping. decode removes whitespace and requires a multiple of four characters. It
 * decodes every full group except the last in a loop, and handles padding only in the final group.
 * Any malformed input returns null.
 */
package app.logging;

public abstract class Base64Codec {

    private static final char[] ENCODE_TABLE = new char[64];
    /**
     * The table is indexed by ASCII code, and -1 marks characters outside the alphabet. 'A' maps
     * to 0, 'a' to 26, '0' to 52, '+' to 62 and '/' to 63.
     */
    private static final byte[] DECODE_TABLE = new byte[128];

    static {

        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }

        for (int i = 'Z'; i >= 'A'; i--)
            DECODE_TABLE[i] = (byte) (i - 'A');

        for (int i = 'z'; i >= 'a'; i--)
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);

        for (int i = '9'; i >= '0'; i--)
            DECODE_TABLE[i] = (byte) (i - '0' + 52);

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++)
            ENCODE_TABLE[i] = (char) ('A' + i);

        for (int i = 0, j = 26; i + j <= 51; i++)
            ENCODE_TABLE[i + j] = (char) ('a' + i);

        for (int i = 0, j = 52; i + j <= 61; i++)
            ENCODE_TABLE[i + j] = (char) ('0' + i);
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isValidBase64Char(char c) {
        // The c < 128 check stops non-ASCII characters from indexing past the 128-entry table.
        return c < 128 && DECODE_TABLE[c] != -1;
    }

    private static boolean isPadding(char c) {
        return c == '=';
    }


    public static byte[] decode(String originStr) {
        if (originStr == null) return null;
        // Whitespace is removed in place by moving the kept characters to the front, so "QU Jj"
        // becomes "QUJj" with index = 4.
        final char[] chars = originStr.toCharArray();
        int len = chars == null ? 0 : chars.length;
        int index = 0;
        for (int i = 0; i < len; i++) {
            char temp = chars[i];
            if (temp == ' ' || temp == '\r' || temp == '\n' || temp == '\t') {
                continue;
            } else {
                chars[index++] = temp;
            }
        }
        len = index;
        // A length that is not a multiple of four, such as "QUI", returns null. Empty or
        // all-whitespace input returns an empty array.
        if (len % 4 != 0) {
            return null;
        }
        int numberQuadruple = (len / 4);
        if (numberQuadruple == 0) return new byte[0];
        // The buffer is sized for full groups. Padded endings copy into a shorter array instead.
        byte result[] = new byte[numberQuadruple * 3];

        int i = 0;
        int outPutIndex = 0;
        index = 0;


        // The loop stops one group short so the last group can hold padding. An '=' in any earlier
        // group fails the validity check and returns null.
        for (i = 0; i < numberQuadruple - 1; i++) {
            char ch0 = chars[index++];
            char ch1 = chars[index++];
            char ch2 = chars[index++];
            char ch3 = chars[index++];

            if (!isValidBase64Char(ch0)
                    || !isValidBase64Char(ch1)
                    || !isValidBase64Char(ch2)
                    || !isValidBase64Char(ch3)) {
                return null;
            }

            byte b0 = DECODE_TABLE[ch0];
            byte b1 = DECODE_TABLE[ch1];
            byte b2 = DECODE_TABLE[ch2];
            byte b3 = DECODE_TABLE[ch3];

            // Example "QUJD": Q=16, U=20, J=9, D=3 give (64|1)=65 'A', then (64|2)=66 'B', then
            // (576|3) cut to a byte = 67 'C'.
            result[outPutIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            result[outPutIndex++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            result[outPutIndex++] = (byte) ((b2 << 6) | b3);
        }


        char ch0 = chars[index++];
        char ch1 = chars[index++];

        if (!isValidBase64Char(ch0) || !isValidBase64Char(ch1)) {
            return null;
        }
        byte b0 = DECODE_TABLE[ch0];
        byte b1 = DECODE_TABLE[ch1];


        char ch2 = chars[index++];
        char ch3 = chars[index++];

        if (isValidBase64Char(ch2) && isValidBase64Char(ch3)) {
            byte b2 = DECODE_TABLE[ch2];
            byte b3 = DECODE_TABLE[ch3];
            result[outPutIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            result[outPutIndex++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            result[outPutIndex++] = (byte) ((b2 << 6) | b3);
        } else if (isPadding(ch2) && isPadding(ch3)) {
            if ((b1 & 0xf) != 0)
                return null;
            // After the loop, i is numberQuadruple - 1, so i*3 bytes are already decoded and
            // outPutIndex points just past them.
            byte[] tmp = new byte[i * 3 + 1];
            System.arraycopy(result, 0, tmp, 0, i * 3);
            tmp[outPutIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            return tmp;
        } else if (!isPadding(ch2) && isPadding(ch3)) {
            byte b2 = DECODE_TABLE[ch2];
            if ((b2 & 3) != 0)
                return null;
            byte[] tmp = new byte[i * 3 + 2];
            System.arraycopy(result, 0, tmp, 0, i * 3);
            tmp[outPutIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            tmp[outPutIndex++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            return tmp;
        } else {
            return null;
        }
        return result;
    }
}

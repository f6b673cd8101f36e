/*
 * Byte-array helpers: a shared empty array, a null-or-empty check and uppercase hex rendering.
 */
package app.util;

public abstract class ByteUtils {
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    /**
     * Two hex digits per byte, so {0x0A, -1} gives "0AFF", while null or empty input gives "".
     */
    public static String toHex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        if (!isEmpty(data)) {
            for (int i = 0; i < data.length; i++) {
                builder.append(String.format("%02X", Byte.valueOf(data[i])));
            }
        }
        return builder.toString();
    }
}

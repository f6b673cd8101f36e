/*
 * Decrypts hex-encoded ciphertext with AES. The key is a key string's raw bytes, and the IV is an
 * IV string's UTF-8 bytes, cut or zero-padded to 12 bytes for GCM with a 128-bit tag. The
 * constructor fills the key with a random 16-character string, which setKey replaces.
 * decryptString decodes the hex, decrypts, and returns "" on any failure, sending error text to
 * Log2.
 */
package app.logging;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class KeyedDecryptor {


    private static final String TAG = "b";

    public KeyedDecryptor() {
        generateKey();
    }

    private String key;

    private void generateKey( ) {
        String ret, ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder n = new StringBuilder();
        String[] r = new String[ALPHABET.length()];
        for (int i = 0; i < ALPHABET.length(); i++) {
            r[i] = String.valueOf(ALPHABET.charAt(i));
        }
        Random random = new SecureRandom();
        for (int j = 0; j < 16; j++) {
            n.append(r[random.nextInt(16)]);
        }
        ret = n.toString();
        key = ret;
    }

    private byte[] decrypt(byte[] input, String cryptoPaded, String iv) {
        try {
            Arrays.fill(iv.getBytes(StandardCharsets.UTF_8), (byte) 0);
            SecretKeySpec key = new SecretKeySpec(this.key != null ? this.key.getBytes() : new byte[24], "AES");
            // For example, IV "abc" becomes 3 bytes plus 9 zero bytes, and a 20-character IV keeps
            // only its first 12 bytes.
            AlgorithmParameterSpec gcmParameterSpec = new GCMParameterSpec(128, Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 12));
            // cryptoPaded is the full transformation name, such as "AES/GCM/NoPadding" from
            // verify. A tag mismatch throws inside doFinal and returns null through the catch.
            Cipher cipher = Cipher.getInstance(cryptoPaded);
            cipher.init(Cipher.DECRYPT_MODE, key, gcmParameterSpec);
            return cipher.doFinal(input);
        } catch (Exception e) {
            Log2.error(TAG, "decrypt exception = " + e.getMessage());
            return null;
        }
    }

     /**
      * Each pair of hex digits gives a high nibble then a low nibble, so "1aFf" becomes {0x1a,
      * (byte) 0xff}. An odd trailing digit is dropped, and empty or non-hex input returns null.
      */
     private static byte[] hexToBytes(String str) {
         if (str.length() <= 0) {
             return null;
         }
         byte[] byteArray = new byte[str.length() / 2];
         for (int i = 0; i < str.length() / 2; i++) {
             try {
                 byteArray[i] = (byte) ((Integer.parseInt(str.substring(i * 2, (i * 2) + 1), 16) << 4) + Integer.parseInt(str.substring((i * 2) + 1, (i * 2) + 2), 16));
             } catch (NumberFormatException e) {
                 Log2.error(TAG, "parseHexStr2Byte NumberFormatException,hexStr = " + str);
                 return null;
             }
         }
         return byteArray;
     }

     public final String decryptString(String encryptBase64str, String cryptoPaded, String iv) {
         byte[] decrypt = decrypt(hexToBytes(encryptBase64str), cryptoPaded, iv);
         if (decrypt == null) {
             return "";
         }
         // The plaintext is turned into a String with the platform default charset.
         return new String(decrypt);
     }

     public final void setKey(String key) {
         this.key = key;
     }
}

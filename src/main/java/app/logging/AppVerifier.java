/*
 * Checks whether a host string is absent from an encrypted configuration, and also carries small
 * codec helpers and a holder for status, session key and payload. verify reads the hex ciphertext
 * and IV from the CryptoParams singleton and the app key from the CastManager singleton. It hashes
 * the key with HashUtil, upper-cases it, and passes it to a KeyedDecryptor running AES/GCM, then
 * searches the decrypted text for the host. XorDecoder reverses a one-byte XOR over Base64Codec
 * output. AesHelper handles CBC blobs whose first 16 bytes are the IV. The instance fields report
 * success only when status is the string "0".
 */
package app.logging;

import app.cast.listener.CastManager;
import app.crypto.CryptoParams;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppVerifier {


    // true when the decrypted configuration does not contain the given host
    public static boolean verify(String host) {
        // false is the default answer. An empty ciphertext, IV or host, or an app key containing
        // the listed marker, returns it without decrypting.
        boolean ret = false;
        String encrypt = CryptoParams.getInstance().getEncryptedData();
        String iv = CryptoParams.getInstance().getIv();
        if (DeviceInfo.isEmpty(encrypt) || DeviceInfo.isEmpty(iv) ||
                DeviceInfo.isEmpty(host))
            return ret;

        String appKey = CastManager.getInstance().getAppKey();
        if (!DeviceInfo.isEmpty(appKey) && appKey.contains("com.magiconnect.tcast"))
            return ret;

        // The upper-cased hash becomes the AES key text. KeyedDecryptor uses its raw characters as
        // key bytes, so the HashUtil output must be 16, 24 or 32 characters long for AES to accept
        // it.
        String k = HashUtil.hash(appKey);
        // The constructor fills in a random key that setKey replaces below. If the hash is empty,
        // no decryption happens and verify returns false.
        app.logging.KeyedDecryptor d = new KeyedDecryptor();

        if (!DeviceInfo.isEmpty(k)) {
            k = k.toUpperCase();
            d.setKey(k);
            // decryptString returns "" on any failure, and "" contains no non-empty host, so a
            // failed decryption makes verify return true.
            String decryptRet = d.decryptString(encrypt, "AES/GCM/NoPadding", iv).trim();
            ret = !decryptRet.contains(host);
        }
        return ret;
    }


    public  static class XorDecoder {
        /**
         * XOR with 0xff flips every bit and is its own inverse, so byte 0x41 becomes 0xbe and
         * back. The bytes are turned into text with the platform default charset.
         */
        public static String xorDecode(String base64) {
            byte[] res = Base64Codec.decode(base64);
            byte[] result = new byte[res.length];
            byte xorKey = (byte) 0xff;
            for (int i = 0; i < res.length; i++) {
                result[i] = (byte) (res[i] ^ xorKey);
            }
            return new String(result);
        }
    }

    /**
     * The label and active fields are plain state and play no part in the static encrypt and
     * decrypt methods.
     */
    public static class AesHelper {
        private boolean active;
        private String label;

        /**
         * A fresh random 16-byte IV is made on each call, matching the AES block size that CBC
         * requires.
         */
        private static byte[] getIv() {
            byte[] res = new byte[16];
            new SecureRandom().nextBytes(res);
            return res;
        }

        /**
         * The output is 16 IV bytes followed by PKCS5-padded ciphertext, so 20 data bytes give 16
         * + 32 = 48 bytes. The key must be 16, 24 or 32 bytes, and any checked crypto failure is
         * printed and returns null.
         */
        public static byte[] encryptAes(byte[] data, byte[] key) {
            SecretKeySpec secretKeySpec;
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(128);
                secretKeySpec = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                ////初始化
                byte[] iv = getIv();
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
                byte[] body = cipher.doFinal(data);
                // The IV goes in front of the ciphertext, where decryptAes reads it back.
                byte[] res = new byte[iv.length + body.length];
                System.arraycopy(iv, 0, res, 0, iv.length);
                System.arraycopy(body, 0, res, iv.length, body.length);
                return res;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Expects the layout written by encryptAes: the IV is taken from bytes 0 to 15 and only
         * the rest is decrypted. A wrong key or damaged data normally ends in BadPaddingException
         * and null.
         */
        public static byte[] decryptAes(byte[] data, byte[] key) {
            SecretKeySpec secretKeySpec;
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(128);
                secretKeySpec = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(data, 0, 16));
                return cipher.doFinal(data, 16, data.length - 16);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            }
            return null;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isActive() {
            return active;
        }

    }

    private String sessionKey;
    private String status;
    private String payload;


    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A null status, or any value other than "0", counts as failure.
     */
    public boolean isSuccess() {
        return "0".equals(status);
    }

    public String getPayload() {
        return payload;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}

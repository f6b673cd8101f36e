/*
 * Converts between bytes and text using a 64-symbol alphabet of '.', '/', digits, then upper- and
 * lower-case letters, with no padding. encode packs each 3-byte group into a 24-bit number and
 * emits its 6-bit groups lowest first through encodeChunk. decode reverses this through
 * decodeChunk, which maps each symbol back to its alphabet index.
 */
package base64;

public abstract class CryptBase64 {
   private static final char[] ALPHABET = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();

   public static byte[] decode(String text) {
      byte[] input = text.getBytes();
      int inputPos = 0;
      int outputPos = 0;
      // Sized for whole groups: 4 symbols give 3 bytes, a 3-symbol tail gives 2 and a 2-symbol
      // tail gives 1, so 7 symbols give 21/4 = 5 bytes; a single leftover symbol is dropped.
      byte[] output = new byte[input.length * 3 / 4];
      int remaining = input.length;

      while(remaining >= 4) {
         long chunk = decodeChunk(input, inputPos, 4);
         inputPos += 4;
         remaining += -4;

         // The first symbol holds the lowest bits, so the low byte fills the last of the three
         // slots, mirroring encode putting data[pos] in the high byte.
         for(int index = 2; index >= 0; --index) {
            output[outputPos + index] = (byte)((int)(chunk & 255L));
            chunk >>= 8;
         }

         outputPos += 3;
      }

      if (remaining == 3) {
         long chunk = decodeChunk(input, inputPos, 3);

         for(int index = 1; index >= 0; chunk >>= 8) {
            output[outputPos + index] = (byte)((int)(255L & chunk));
            --index;
         }
      }

      if (remaining == 2) {
         long chunk = decodeChunk(input, inputPos, 2);
         output[outputPos] = (byte)((int)(255L & chunk));
      }

      return output;
   }

   public static String encode(byte[] data) {
      int pos = 0;
      // An upper bound only: 5 bytes reserve 8 chars, but the output is 4 + 3 = 7 because nothing
      // is padded.
      StringBuffer result = new StringBuffer((data.length + 2) / 3 * 4);

      int remaining;
      for(remaining = data.length; remaining >= 3; remaining += -3) {
         long chunk = (long)((data[pos] & 255) << 16 | (data[pos + 1] & 255) << 8 | data[pos + 2] & 255);
         result.append(encodeChunk(chunk, 4));
         pos += 3;
      }

      if (remaining == 2) {
         long chunk = (long)((data[pos] & 255) << 8 | data[pos + 1] & 255);
         result.append(encodeChunk(chunk, 3));
      }

      if (remaining == 1) {
         long chunk = (long)(data[pos] & 255);
         result.append(encodeChunk(chunk, 2));
      }

      return result.toString();
   }

   // Reads count characters of ALPHABET and packs their 6-bit values, least significant first.
   private static final long decodeChunk(byte[] data, int offset, int count) {
      int shift = 0;

      long result;
      for(result = 0L; count > 0; shift += 6) {
         --count;
         byte symbol = data[offset];
         ++offset;
         long value;
         // Any byte outside the alphabet decodes to 0, the same as '.'; the ranges below shift
         // ASCII codes to ALPHABET indexes, e.g. 'A' (65) becomes 12.
         if (symbol == 47) {
            value = 1L;
         } else {
            value = 0L;
         }

         if (symbol >= 48 && symbol <= 57) {
            value = (long)(symbol - 46);
         }

         if (symbol >= 65 && symbol <= 90) {
            value = (long)(symbol - 53);
         }

         if (symbol >= 97 && symbol <= 122) {
            value = (long)(symbol - 59);
         }

         result += value << shift;
      }

      return result;
   }

   private static final String encodeChunk(long value, int count) {
      StringBuffer result = new StringBuffer(count);

      long rest;
      for(rest = value; count > 0; rest >>= 6) {
         --count;
         result.append(ALPHABET[(int)(rest & 63L)]);
      }

      return result.toString();
   }
}

/*
 * Encrypts a string with Blowfish (ECB mode, PKCS5 padding) and returns the ciphertext as Base64
 * text, using either a key the caller passes or one rebuilt at run time by deriveKey. deriveKey
 * seeds a Random with the first array entry, XORs each later entry with the next generated long,
 * writes the results byte by byte into a 16-byte buffer and decodes it as UTF-8. Any exception
 * during encryption yields an empty string instead of being thrown.
 */
package com.zalroria.android.utils;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class BlowFish {

    public static String encrypt(String value) {
        try {
            // The key is rebuilt from scratch on every call; nothing is cached between calls.
            String OKC = deriveKey();
            final SecretKeySpec skc = new SecretKeySpec(OKC.getBytes(), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skc);
            // getBytes() with no charset uses the platform default encoding for the plain text.
            final byte[] encrypted = cipher.doFinal(value.getBytes());
            return new String(Base64.encodeBase64(encrypted));
        } catch (Exception e) {
            // Every failure returns "", so callers cannot tell an error apart from an empty
            // result.
            return "";
        }
    }

    public static String encryptWithKey(String value, String key) {
        try {
            // The key string is turned into key bytes with the platform default charset, the same
            // way encrypt treats its derived key.
            final SecretKeySpec skc = new SecretKeySpec(key.getBytes(), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skc);
            final byte[] encrypted = cipher.doFinal(value.getBytes());
            return new String(Base64.encodeBase64(encrypted));
        } catch (Exception e) {
            return "";
        }
    }

    private static String deriveKey() {
        // Key material (placeholder values): the first value seeds the generator, the rest hold the masked key bytes
        final long[] arrayOfInput = new long[]{0L, 0L, 0L};
        // Sixteen bytes hold two longs, so with three entries, index 1 fills offsets 0 to 7 and
        // index 2 fills offsets 8 to 15.
        byte[] key = new byte[16];
        final Random rand = new Random(arrayOfInput[0]);
        int currentStart = 0;
        for (int i = 1; i < arrayOfInput.length; i++) {
            // Each XOR result is written low byte first.
            writeLongBytes(arrayOfInput[i] ^ rand.nextLong(), key, currentStart);
            currentStart += 8;
        }
        String decodedString = new String(key, StandardCharsets.UTF_8);
        // The string is cut at the first U+0000 so that trailing zero bytes in the buffer do not
        // become part of the key.
        int indexOfZeroByte = decodedString.indexOf(0);
        if (indexOfZeroByte != -1) {
            return decodedString.substring(0, indexOfZeroByte);
        } else {
            return decodedString;
        }
    }

    private static void writeLongBytes(long number, byte[] array, int start) {
        // Math.min keeps a long that starts near the end of the array from writing past its last
        // index.
        final int end = Math.min(array.length, start + 8);
        for (int i = start; i < end; ++i) {
            array[i] = (byte) number;
            // The cast keeps only the low 8 bits of each step, so the sign bits brought in by the
            // arithmetic shift never reach the output.
            number >>= 8;
        }
    }

}

package com.zalroria.android.ui.totp;

import com.google.common.base.Strings;

import java.lang.reflect.UndeclaredThrowableException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base32;
import org.apache.commons.codec.binary.Hex;

/**
 * <p>
 * TOTP Library
 */

public class TOTPUtil {

    /**
     * This method generates a TOTP value for the given set of parameters.
     *
     * @param key          the shared secret, HEX encoded
     * @param time         a value that reflects a time
     * @return A numeric String in base 10 that includes 6 digits
     */
    private static String generateCode(String key, String time) {
        // Get the HEX in a Byte[]
        byte[] k = hexToBytes(key);
        // time is 16 hex digits, so this gives the 8 byte big-endian step counter.
        byte[] msg = hexToBytes(time);
        byte[] hash = hmacSha1(k, msg);
        // put selected bytes into result int
        int offset = hash[hash.length - 1] & 0xf;
        // Masking the top byte with 0x7f keeps the 31-bit result non-negative, so the modulo below
        // cannot go negative.
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        int otp = binary % 1000000;
        String result = String.valueOf(otp);
        // This keeps leading zeros, so 42 becomes "000042".
        result = Strings.padStart(result, 6, '0');
        return result;
    }

    /**
     * This method generates a TOTP value for the given
     * set of parameters.
     *
     * @param key          the shared secret
     * @param secondSpace  the timeStep space
     */
    public static String generateTotp(String key, int secondSpace) {
        // Returns the literal "Error" for an empty key. A null key throws NullPointerException
        // here.
        if (key.isEmpty()) {
            return "Error";
        }
        // Get the current time in seconds
        long time = System.currentTimeMillis() / 1000;

        // For example, 1000000 seconds with a 30 second step gives step 33333.
        long timeStep = time / secondSpace;

        // Spaces are removed and letters uppercased before the Base32 decode.
        key = key.replace(" ", "");
        key = key.toUpperCase();
        Base32 codec = new Base32();
        byte[] decodedKey = codec.decode(key);

        String hexKey = new String(Hex.encodeHex(decodedKey));

        // For example, step 33333 is "8235" in hex and becomes "0000000000008235".
        String steps = Strings.padStart(Long.toHexString(timeStep), 16, '0');
        return generateCode(hexKey, steps);
    }

    /**
     * This method converts a HEX string to Byte[]
     *
     * @param hex the HEX string
     * @return A byte array
     */
    private static byte[] hexToBytes(String hex) {
        // Adding one byte to get the right conversion
        // Values starting with "0" can be converted
        byte[] bArray = new BigInteger("10" + hex, 16).toByteArray();

        // Copy all the REAL bytes, not the "first"
        byte[] ret = new byte[bArray.length - 1];
        // Drops the 0x10 prefix byte. For example, "00ff" becomes 0x1000ff, then {0x10, 0x00,
        // 0xff}, then {0x00, 0xff}. Callers pass even-length hex.
        System.arraycopy(bArray, 1, ret, 0, ret.length);
        return ret;
    }

    /**
     * This method uses the JCE to compute an HMAC-SHA1.
     *
     * @param keyBytes the bytes to use for the HMAC key
     * @param text     the message or text to be authenticated
     */
    private static byte[] hmacSha1(byte[] keyBytes, byte[] text) {
        try {
            Mac hmac;
            hmac = Mac.getInstance("HmacSHA1");
            SecretKeySpec macKey = new SecretKeySpec(keyBytes, "RAW");
            hmac.init(macKey);
            return hmac.doFinal(text);
        } catch (GeneralSecurityException gse) {
            // Wraps the checked exception so that generateTotp needs no throws clause.
            throw new UndeclaredThrowableException(gse);
        }
    }

}

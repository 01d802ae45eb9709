/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the ciphertext as Base64
 * text. The key is the SHA-256 digest of Product.name and is rebuilt on each call. The IV is the
 * one shared constant array, so equal inputs give equal output. Any exception yields an empty
 * string.
 */
package com.zalroria.android.ui.error;

import android.util.Base64;

import com.zalroria.android.Product;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    private static final byte[] iv = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static String encrypt(String value) {
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher cAES = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cAES.init(Cipher.ENCRYPT_MODE, createKey(), ivSpec);
            // The plaintext uses the platform default charset, while the key bytes use UTF-8.
            byte[] encryptedValue = cAES.doFinal(value.getBytes());
            return Base64.encodeToString(encryptedValue, Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }

    private static SecretKeySpec createKey() throws NoSuchAlgorithmException {
        MessageDigest hashSha = MessageDigest.getInstance("SHA-256");
        byte[] b = Product.name.getBytes(StandardCharsets.UTF_8);
        hashSha.update(b, 0, b.length);
        // A SHA-256 digest is 32 bytes, so the key is a 256-bit AES key.
        byte[] key = hashSha.digest();
        return new SecretKeySpec(key, "AES");
    }

}

/*
 * Encrypts a string with triple DES in CBC mode with PKCS5 padding and returns the ciphertext
 * passed through ByteEncoder.encode; RequestSender prefixes the result with "sec-".
 */
package com.obvalin.mobileframe.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

//加密
public final class DesCipher {
    private static final String KEY = "KEY_PLACEHOLDER_";

    public static String encrypt(String text) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key string is doubled because DESedeKeySpec needs at least 24 key bytes and reads
        // only the first 24; the key bytes use the platform default charset.
        SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec((DesCipher.KEY + DesCipher.KEY).getBytes()));
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // CBC needs an 8-byte IV, which this eight-character ASCII string supplies.
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec("01234567".getBytes()));
        // The plaintext is encoded as UTF-8 before encryption, and any of the declared exceptions
        // propagates to the caller.
        return ByteEncoder.encode(cipher.doFinal(text.getBytes("utf-8")));
    }
}

/*
 * MD5 helpers: a raw MD5 digest, an HMAC-MD5 built by hand on top of it, and conversion of bytes
 * to an upper-case hex string. hmacMd5 returns raw digest bytes, which toHex can turn into text.
 */
package com.obvalin.innervation.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hashing {

    public static String toHex(byte[] data) {
        StringBuffer hexString = new StringBuffer();
        int i = 0;
        while (i < data.length) {
            // Masking with 255 turns the signed byte into 0..255 so that negative bytes do not
            // print as ffffffxx. Single digits get a leading zero, so byte 10 becomes "0A" and
            // byte -1 becomes "FF".
            if (Integer.toHexString(255 & data[i]).length() == 1) {
                hexString.append("0").append(
                        Integer.toHexString(255 & data[i]));
            } else {
                hexString.append(Integer.toHexString(255 & data[i]));
            }
            i++;
        }
        return hexString.toString().toUpperCase();
    }

    public static byte[] hmacMd5(String key, String messageToAuthenticate) {

        byte[] result = null;
        try {

            // Any exception from here on, including one from a null key or message, is caught
            // below, and the method then returns null.
            byte[] keyBytes = key.getBytes("UTF-8");
            byte[] message = messageToAuthenticate.getBytes("UTF-8");
            int blockSize = 64;
            final byte ipad = 0x36;
            final byte opad = 0x5C;

            byte[] k_ipad = new byte[blockSize];
            byte[] k_opad = new byte[blockSize];
            for (int i = 0; i < blockSize; i++) {
                k_ipad[i] = ipad;
                k_opad[i] = opad;
            }

            int i = 0;
            byte[] key_b = new byte[blockSize];

            // A key longer than the 64-byte block is replaced by its 16-byte MD5. Shorter keys are
            // copied and zero-padded to 64 bytes by the two loops below, which share i.
            if (keyBytes.length > blockSize) {
                keyBytes = md5(keyBytes);
            }
            while (i < keyBytes.length) {
                key_b[i] = keyBytes[i];
                i++;
            }
            while (i < key_b.length) {
                key_b[i] = 0;
                i++;
            }
            for (int j = 0; j < blockSize; j++) {
                k_ipad[j] = (byte) (key_b[j] ^ k_ipad[j]);
            }

            // The inner hash input is the 64 key-xor-ipad bytes followed by the message, which
            // starts at offset 64 because key_b.length equals the block size.
            byte[] ipad_value = new byte[k_ipad.length + message.length];

            for (int k = 0; k < k_ipad.length; k++) {
                ipad_value[k] = k_ipad[k];
            }

            for (int k = 0; k < message.length; k++) {
                ipad_value[key_b.length + k] = message[k];
            }

            // okm is the 16-byte inner digest; it is hashed again after the key-xor-opad block to
            // give the result.
            byte[] okm = md5(ipad_value);

            for (int j = 0; j < blockSize; j++) {
                k_opad[j] = (byte) (key_b[j] ^ k_opad[j]);
            }

            byte[] opad_value = new byte[k_opad.length + okm.length];

            for (int k = 0; k < k_opad.length; k++) {
                opad_value[k] = k_opad[k];
            }

            for (int k = 0; k < okm.length; k++) {
                opad_value[key_b.length + k] = okm[k];
            }
            result = md5(opad_value);

            StringBuffer hexString = new StringBuffer();

            for (int k = 0; k < result.length; k++) {
                if (Integer.toHexString(255 & result[k]).length() == 1) {
                    hexString.append("0").append(
                            Integer.toHexString(255 & result[k]));
                } else {
                    hexString.append(Integer.toHexString(255 & result[k]));
                }
            }

            hexString.toString().toUpperCase();
        } catch (Exception localException) {

        }
        // Returns the 16-byte outer digest, or null if any step threw.
        return result;
    }

    public static byte[] md5(byte[] data) throws NoSuchAlgorithmException {
        // getInstance throws NoSuchAlgorithmException when no provider offers MD5, so callers must
        // handle it.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(data);
        return digest.digest();
    }
}

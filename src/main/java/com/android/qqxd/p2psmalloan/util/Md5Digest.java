/*
 * Produces lowercase hex MD5 digests of strings. One path hashes the string's default-charset
 * bytes through a shared static MessageDigest, and the other is the static md5Hex with its own
 * digest object. Both render each digest byte as two hex characters.
 */
package com.android.qqxd.p2psmalloan.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 作用：字符串的MD5加密
 */
public final class Md5Digest {
    private static Md5Digest instance = null;
    private static MessageDigest digest = null;

    private Md5Digest() {
    }

    /**
     * Each call makes a new instance and replaces the shared static digest, and returns null if
     * MD5 cannot be obtained; digestString depends on this having succeeded.
     */
    public static Md5Digest getInstance() {
        try {
            instance = new Md5Digest();
            digest = MessageDigest.getInstance("MD5");
            return instance;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * This method calculates an digest for a stream.
     */
    private String digestStream(InputStream l_InputStream) {
        byte[] l_Buff;
        int l_Bytes;
        String l_Result;
        l_Buff = new byte[1024];
        BufferedInputStream l_BIS = null;
        l_Result = null;
        try {
            l_BIS = new BufferedInputStream(l_InputStream);
            // Reads 1024-byte chunks until read returns -1 at end of stream, feeding each one into
            // the digest.
            while ((l_Bytes = l_BIS.read(l_Buff)) > 0) {
                digest.update(l_Buff, 0, l_Bytes);
            }
            l_BIS.close();
            // Calling digest() also resets the shared digest, so the next string starts fresh.
            l_Result = toHex(digest.digest());
        } catch (Exception e) {
            if (l_BIS != null) {
                try {
                    l_BIS.close();
                } catch (Exception s) {
                    s.printStackTrace();
                }
            }
            e.printStackTrace();
        }
        return l_Result;
    }

    private char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * This method returns a string representation of a byte array.
     */
    private String toHex(byte[] input) {
        StringBuilder sb = new StringBuilder(input.length * 2);
        for (int i = 0; i < input.length; i++) {
            // Masking before the shift keeps sign extension out, so byte -1 (0xff) gives 'f' then
            // 'f'.
            sb.append(hexDigits[(input[i] & 0xf0) >>> 4]);
            sb.append(hexDigits[(input[i] & 0x0f)]);
        }
        return sb.toString();
    }

    /**
     * Returns "" if MD5 is unavailable, and does not touch the shared state.
     */
    public static String md5Hex(String message) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] messageTemp = message.toCharArray();
        byte[] bytesData = new byte[messageTemp.length];
        for (int i = 0; i < messageTemp.length; i++) {
            // Keeps only the low 8 bits of each char, so a char above 255 collides with its low
            // byte.
            bytesData[i] = (byte) messageTemp[i];
        }
        byte[] messageByte = messageDigest.digest(bytesData);
        StringBuffer md5Result = new StringBuffer();
        for (int i = 0; i < messageByte.length; i++) {
            int messageNum = messageByte[i] & 255;
            // Pads a single hex digit with a zero, so 10 becomes "0a" and the result is always 32
            // characters.
            if (messageNum < 16) {
                md5Result.append("0");
            }
            md5Result.append(Integer.toHexString(messageNum));
        }
        return md5Result.toString();
    }

    /**
     * This method returns a digest for a string.
     */
    public final String digestString(String pi_Source) {
        String l_Return;
        ByteArrayInputStream l_BAIS;
        l_Return = null;
        try {
            // getBytes uses the platform default charset, so non-ASCII text may hash differently
            // from md5Hex.
            l_BAIS = new ByteArrayInputStream(pi_Source.getBytes());
            l_Return = digestStream(l_BAIS);
            l_BAIS.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l_Return;
    }
}

/*
 * Encodes a group of one to three bytes as four Base64 characters, padding with '=' when fewer
 * than three bytes are given.
 */
package com.android.qqxd.p2psmalloan.sun;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BASE64编码：每3个字节编为4个字符，不足3字节的末组以'='补齐
 */
public class Base64Encoder extends BaseEncoder
{
    private static final char[] pem_array = {
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
        'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
        'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
        'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
    };

    @Override
    protected void encodeAtom(OutputStream outputstream, byte buffer[], int offset, int length)
        throws IOException
    {
        // Masking with 0xff turns signed bytes into values from 0 to 255. For example, a single
        // byte 0xFF gives the indexes 63 and 48, written as "/w==".
        int a = buffer[offset] & 0xff;
        int b = length > 1 ? buffer[offset + 1] & 0xff : 0;
        int c = length > 2 ? buffer[offset + 2] & 0xff : 0;
        outputstream.write(pem_array[a >>> 2]);
        outputstream.write(pem_array[((a << 4) & 0x30) | (b >>> 4)]);
        outputstream.write(length > 1 ? pem_array[((b << 2) & 0x3c) | (c >>> 6)] : '=');
        outputstream.write(length > 2 ? pem_array[c & 0x3f] : '=');
    }
}

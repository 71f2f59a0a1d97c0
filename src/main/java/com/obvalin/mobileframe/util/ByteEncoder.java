/*
 * Encodes bytes as single-line Base64; NO_WRAP drops the default line breaks.
 */
package com.obvalin.mobileframe.util;

import android.util.Base64;

//字节编码 (Base64, 不换行)
public final class ByteEncoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

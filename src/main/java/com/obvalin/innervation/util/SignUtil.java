package com.obvalin.innervation.util;

import android.util.Base64;

import com.obvalin.mobileframe.util.ByteEncoder;

/**
 * Base64 编码 (不换行) 与解码: 请求头 sign (HMAC-MD5 摘要), 交给网页的图片数据, 服务器返回的图片
 */
public final class SignUtil {

    public static String encode(byte[] data) {
        return ByteEncoder.encode(data);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}

package com.obvalin.innervation.util;

import com.obvalin.mobileframe.util.DesCipher;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 登录, 注册, 找回和修改密码时发送的密码形式: DesCipher 的 3DES-CBC 加密 (密钥和向量同该类) 后 Base64.
 * 同一密码总是得到同一密文; decode 用同一密钥解出原文 (服务器返回的加密密码)
 */
public final class PasswordEncoder {
    private static final String KEY = "KEY_PLACEHOLDER_";

    public static String encode(String password) throws Exception {
        return DesCipher.encrypt(password);
    }

    public static String decode(String password) throws Exception {
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(
                new DESedeKeySpec((KEY + KEY).getBytes())), new IvParameterSpec("01234567".getBytes()));
        return new String(cipher.doFinal(SignUtil.decode(password)), "utf-8");
    }
}

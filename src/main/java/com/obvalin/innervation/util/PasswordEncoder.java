package com.obvalin.innervation.util;

import com.obvalin.mobileframe.util.DesCipher;

/**
 * 登录, 注册, 找回和修改密码时发送的密码形式: DesCipher 的 3DES-CBC 加密 (密钥和向量同该类) 后 Base64.
 * 同一密码总是得到同一密文
 */
public final class PasswordEncoder {
    public static String encode(String password) throws Exception {
        return DesCipher.encrypt(password);
    }
}

/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the ciphertext as the text
 * produced by Base64Encoder.
 */
package com.android.qqxd.p2psmalloan.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.android.qqxd.p2psmalloan.sun.Base64Encoder;

public final class DesEncryptor
{
	public static String encrypt(String source, String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		// The IV is eight zero bytes, so the same source and key always give the same output.
		IvParameterSpec iv = new IvParameterSpec(new byte[8]);
		// Key and source are both turned into bytes with the platform default charset. A key
		// shorter than eight bytes fails at init with InvalidKeyException.
		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
		byte[] encrypted = cipher.doFinal(source.getBytes());
		Base64Encoder encoder = new Base64Encoder();
		return encoder.encode(encrypted);
	}
}

/*
 * Static helpers that hex-encode an MD5 digest and run AES encryption and decryption with a hex
 * key, using UTF-8 text.
 */
package com.valraren.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecurityManager {
	private static final HexFormat HEX = HexFormat.of();

	public static String md5_string(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return HEX.formatHex(digest);
	}

	/**
	 * The decoded key must be 16, 24 or 32 bytes, or init throws.
	 */
	private static Cipher cipher(int mode, String hexKey) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(HEX.parseHex(hexKey), "AES"));
		return cipher;
	}

	public static String AES_encryptByHexKey(String hexKey, String plainText) throws Exception {
		// PKCS5 padding fills whole 16-byte blocks, so 5 bytes of text give 32 hex characters.
		byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, hexKey).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
		return HEX.formatHex(cipherText);
	}

	public static String AES_decryptByHexKey(String hexKey, String cipherText) throws Exception {
		// A wrong key or altered text usually fails the padding check and throws.
		byte[] plainText = cipher(Cipher.DECRYPT_MODE, hexKey).doFinal(HEX.parseHex(cipherText));
		return new String(plainText, StandardCharsets.UTF_8);
	}
}

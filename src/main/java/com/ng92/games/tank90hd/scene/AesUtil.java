/*
 * Encrypts and decrypts strings with AES under a key derived from a seed string, and carries the
 * ciphertext as uppercase hex text. encrypt derives the key, encrypts the string's bytes and
 * hex-encodes the result. decrypt reverses this: it hex-decodes, decrypts with the key derived the
 * same way, and builds a String from the bytes. A ciphertext can be read back only if deriveKey
 * returns the same key bytes for the same seed at both ends.
 */
package com.ng92.games.tank90hd.scene;

import android.os.Build;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
	/**
	 * Both getBytes calls use the platform default charset, and decrypt's new String uses it too,
	 * so a round trip expects the same charset on both sides.
	 */
	public static String encrypt(String seed, String cleartext) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] rawKey = deriveKey (seed.getBytes());
		byte[] result = aesEncrypt(rawKey, cleartext.getBytes());
		String hexData = toHex(result);
		return hexData;
	}
	/**
	 * Null gives an empty string, and each byte becomes exactly two characters, so the buffer is
	 * sized length * 2. For example, the single byte -1 gives "FF".
	 */
	public static  String toHex(byte[] input) {
		if (input == null)
			return "";
		StringBuffer buf = new StringBuffer(input.length * 2);
		for (int i = 0; i < input.length; i++)
			appendHexByte(buf, input[i]);
		return buf.toString();
	}
	private  static void appendHexByte(StringBuffer buf, byte b) {
		// Masking with 0x0f after the shift removes the sign extension of negative bytes, so both
		// indexes stay within the 16 characters; (byte)0xA5 yields 'A' then '5'.
		buf.append("0123456789ABCDEF".charAt((b >> 4) & 0x0f)).append(
				"0123456789ABCDEF".charAt(b & 0x0f));
	}
	/**
	 * Reads two characters at a time as base 16, so "A5" becomes 165, and byteValue wraps that to
	 * -91. An odd final character is dropped by the integer division, and a non-hex pair throws
	 * NumberFormatException.
	 */
	public static  byte[] fromHex(final String input) {
		final int nbrBytes = input.length() / 2;
		final byte[] bytes = new byte[nbrBytes];
		for (int i = 0; i < bytes.length; ++i) {
			bytes[i] = Integer.valueOf(input.substring(2 * i, 2 * i + 2), 0x10)
					.byteValue();
		}
		return bytes;
	}
	private static byte[] aesEncrypt(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKey secret = new SecretKeySpec(key, "AES");
		// "AES" with no mode or padding takes the provider's default transformation, so aesDecrypt
		// must ask for the same string to reverse it.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, secret);
		byte[] result = cipher.doFinal(data);
		return result;
	}
	public static String decrypt(String seed, String encrypted) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] rawKey = deriveKey (seed.getBytes());
		byte[] encryptedData = fromHex(encrypted);
		byte[] result = aesDecrypt(rawKey, encryptedData);
		// Decodes with the default charset, matching the getBytes call in encrypt.
		String plainText = new String (result);
		return plainText;
	}
	// Derives a 128-bit AES key from the seed through a seeded SHA1PRNG
	private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator gen = KeyGenerator.getInstance("AES");
		SecureRandom sr;
		// On API 17 and above the generator is requested from the provider named "Crypto"; if that
		// provider is absent, NoSuchProviderException propagates to encrypt or decrypt.
		if (Build.VERSION.SDK_INT >= 17) {
			sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		} else {
			sr = SecureRandom.getInstance("SHA1PRNG");
		}
		// The seed is set before the generator is handed to KeyGenerator, so the key is drawn from
		// this seeded source.
		sr.setSeed(seed);
		gen.init(128, sr);
		SecretKey key = gen.generateKey();
		byte[] derivedKey = key.getEncoded();
		return derivedKey;
	}
	private static byte[] aesDecrypt(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKey secret = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, secret);
		byte[] result = cipher.doFinal(data);
		return result;
	}
}

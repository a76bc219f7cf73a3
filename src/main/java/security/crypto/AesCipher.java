/*
 * AES/CBC/PKCS7Padding encryption of strings, with the key and IV held as instance state. Either
 * generateKey or setKeyHex must set the key first, and generateIv or setIvHex must set the IV. The
 * getters export both as uppercase hex so they can be saved and restored. encrypt returns
 * uppercase hex ciphertext, decrypt takes that hex back, and both return null when a cipher
 * exception is caught.
 */
package security.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

	private byte[] key;
	private byte[] iv;

	/**
	 * Two hex digits per byte; for example byte -1 gives 255, printed as "FF", and byte 10 gets a
	 * leading zero and becomes "0A".
	 */
	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte aByte : bytes) {
			// The mask turns the signed byte into 0..255 so negative bytes do not print as long
			// sign-extended hex.
			int v = aByte & 0xFF;
			if (v < 16) {
				sb.append('0');
			}
			sb.append(Integer.toHexString(v));
		}
		return sb.toString().toUpperCase();
	}

	/**
	 * Reads pairs of hex digits in either case; "0AFF" gives two bytes, 10 and -1. An odd final
	 * digit is ignored, and a non-hex pair throws NumberFormatException, which decrypt does not
	 * catch.
	 */
	private static byte[] fromHex(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer
					.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	public String decrypt(String encrypted) {
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES/CBC/PKCS7Padding");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
			byte[] original =
					cipher.doFinal(fromHex(encrypted));

			return new String(original);
		} catch (InvalidKeyException | NoSuchPaddingException |
				NoSuchAlgorithmException | BadPaddingException |
				IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}
		// Reached after any caught cipher exception, so callers must handle null.
		return null;
	}

	public String encrypt(String password) {
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES/CBC/PKCS7Padding");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
			// The plaintext is encoded as UTF-8 before encryption.
			byte[] encrypted = cipher.doFinal(password.getBytes("UTF8"));

			// With PKCS7 padding the ciphertext is a whole number of 16-byte blocks; a 5-byte
			// input gives 16 bytes, or 32 hex digits.
			return toHex(encrypted);
		} catch (InvalidKeyException | InvalidAlgorithmParameterException |
				NoSuchPaddingException | NoSuchAlgorithmException |
				BadPaddingException | UnsupportedEncodingException |
				IllegalBlockSizeException e) {
			e.printStackTrace();
		}

		return null;
	}


	public void generateIv() {
		// A fresh random 16-byte IV replaces any earlier one, so it must be saved with getIvHex to
		// decrypt later.
		iv = new byte[16];
		SecureRandom random;
		random = new SecureRandom();
		random.nextBytes(iv);
	}

	public void generateKey(String deviceUUID) {
		try {

			SecureRandom random = new SecureRandom();
			byte[] salt = new byte[16];
			random.nextBytes(salt);
			// PBKDF2 with 4096 iterations and a 128-bit output gives a 16-byte key, which is 32
			// hex digits from getKeyHex.
			PBEKeySpec spec = new PBEKeySpec(deviceUUID.toCharArray(), salt, 4096, 128);
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			// If key derivation fails, key keeps its earlier value, which is null if nothing set
			// it.
			key = factory.generateSecret(spec).getEncoded();
		} catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
			e.printStackTrace();
		}
	}

	public String getIvHex() {
		// iv must be set first; unlike getKeyHex there is no null check here.
		return toHex(iv);
	}

	public String getKeyHex() {
		if(key != null)
			return toHex(key);
		return null;
	}

	public void setIvHex(String ivHex) {
		iv = fromHex(ivHex);
	}

	public void setKeyHex(String keyHex) {
		key = fromHex(keyHex);
	}
}

package com.solsalor.shared.core.encryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with PKCS#7 padding; the key is the SHA-256 of the key string and the random IV leads
 * the encrypted bytes. The server key opens the memory shipped with the app, the client key (bound
 * to the device) the copy in private storage.
 */
public class Encryptor {

	private static final String CIPHER = "AES/CBC/PKCS7Padding";
	private static final int IV_LENGTH = 16;

	private final Provider provider;

	public Encryptor(Provider provider) {
		this.provider = provider;
	}

	public String getServerKey(String packageName) {
		return "server:" + packageName;
	}

	public String getClientKey(String uniqueDeviceId, String packageName) {
		return "client:" + uniqueDeviceId + ":" + packageName;
	}

	public byte[] encrypt(String key, byte[] data) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(CIPHER, provider);
		cipher.init(Cipher.ENCRYPT_MODE, toSecretKey(key), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(data);
		byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
		System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
		return result;
	}

	public byte[] decrypt(String key, byte[] data) throws GeneralSecurityException {
		if (data.length < IV_LENGTH) {
			throw new GeneralSecurityException("Encrypted data too short");
		}
		Cipher cipher = Cipher.getInstance(CIPHER, provider);
		cipher.init(Cipher.DECRYPT_MODE, toSecretKey(key), new IvParameterSpec(data, 0, IV_LENGTH));
		return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
	}

	private SecretKeySpec toSecretKey(String key) throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-256", provider).digest(key.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(digest, "AES");
	}
}

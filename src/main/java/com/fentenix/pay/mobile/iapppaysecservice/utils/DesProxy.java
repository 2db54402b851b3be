/*
 * The key and text are read as UTF-8 bytes, the cipher output is written through
 * Base64OutputStream into memory, and the result is returned as ASCII text.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import com.fentenix.base64.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DesProxy {

	/**
	 * DES (ECB, PKCS5 padding) under the first 8 bytes of the key, in base64. The key needs at
	 * least 8 bytes.
	 */
	public static String encrypt(String text, String key) {
		try {
			// PKCS5 always pads: a 5-byte text gives one 8-byte block, a 16-byte text three
			// blocks.
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Base64OutputStream base64 = new Base64OutputStream(out);
			base64.write(cipher.doFinal(text.getBytes("UTF-8")));
			base64.close();
			return out.toString("US-ASCII");
		} catch (GeneralSecurityException | IOException e) {
			// Checked failures, such as a key under 8 bytes rejected by DESKeySpec, come out as
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}

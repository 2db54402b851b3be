package edu.zalneren.zombiewalk.tools;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class XFMD5 {

	/** The MD5 of the UTF-8 bytes of the text, as 32 lower-case hex digits. */
	public static String GetMD5Code(String sText) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sText.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the digest positive, and %032x puts back leading zeros, so the result
			// is always 32 digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Stand-in for the pay platform's request tool (billing service): it builds the URL parameter
 * string of a payment and signs it with HMAC-SHA1 under the app key, as "params&sign=hex".
 */
package com.fentenix.mpay.tools;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PayRequest {
	private final StringBuilder params = new StringBuilder();

	public void addParam(String name, String value) {
		try {
			params.append(params.length() == 0 ? "" : "&").append(name).append('=')
					.append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public void addParam(String name, int value) {
		addParam(name, String.valueOf(value));
	}

	public String genSignedUrlParamString(String key) {
		return params + "&sign=" + sign(params.toString(), key);
	}

	public static boolean isLegalSign(String signValue, String key) {
		if (signValue == null) {
			return false;
		}
		int at = signValue.lastIndexOf("&sign=");
		return at >= 0 && signValue.substring(at + 6).equals(sign(signValue.substring(0, at), key));
	}

	private static String sign(String data, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
			return String.format("%040x", new BigInteger(1, mac.doFinal(data.getBytes("UTF-8"))));
		} catch (GeneralSecurityException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

/* Stand-in for the sign-in service: the session's random key, made once. */
package com.fentenix.openid.http;

import java.security.SecureRandom;

public final class OpenIdManager {
	private static OpenIdManager instance;
	private final String randomKey;

	private OpenIdManager() {
		randomKey = String.format("%016x", new SecureRandom().nextLong());
	}

	public static synchronized OpenIdManager getInstance() {
		if (instance == null) {
			instance = new OpenIdManager();
		}
		return instance;
	}

	public String getRANDOM_KEY() {
		return randomKey;
	}
}

package com.fentenix.pay.mobile.iapppaysecservice.net;

/** Receives the pay server's answer on the main thread. */
public interface PayCallback {
	/**
	 * The response's type depends on the request, and callers cast it.
	 */
	void onResult(Object response);
}

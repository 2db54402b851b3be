/* Stand-in for the pay platform's API (billing service): a release build's mode. */
package com.fentenix.mpay.ifmgr;

public final class PublishMode {
	public static final boolean DEBUG_MODE = false;
}

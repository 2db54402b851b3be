package com.fentenix.mpay.ifmgr;

/** Stand-in for the pay platform's API (billing service): a release build's mode. */
public final class PublishMode {
	public static final boolean DEBUG_MODE = false;
}

/*
 * Integer request codes counted up from BASE_ID, so RQF_PAY is 1 and RQF_INSTALL_WITHOUT_DOWNLOAD
 * is 4.
 */
package com.zalneren.zombiewalk;

/**
 * 软件服务ID定义.
 */
public final class AlixId {
	/**
	 * BASE ID 编号.
	 */
	public static final int BASE_ID = 0;
	
	/**
	 * RQF_PAY
	 */
	public static final int RQF_PAY = BASE_ID + 1;
	
	/**
	 * RQF_INSTALL_CHECK
	 */
	public static final int RQF_INSTALL_CHECK = BASE_ID + 2;

	public static final int RQF_DOWNLOAD_FAILED = BASE_ID + 3;
	
	public static final int RQF_INSTALL_WITHOUT_DOWNLOAD = BASE_ID + 4;

}

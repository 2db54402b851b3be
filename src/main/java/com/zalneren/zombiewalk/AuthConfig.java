/*
 * Integer codes for login channels, plus one mutable field that holds the channel in use.
 */
package com.zalneren.zombiewalk;

public class AuthConfig {

	public static final int AUTH_PLATFORM_NONE = 0;
	public static final int AUTH_PLATFORM_BAIDU = 0x1; //百度渠道
	public static final int AUTH_PLATFORM_UC = 0x02; //UC渠道
	public static final int AUTH_PLATFORM_MY = 0x03;
	public static final int AUTH_PLATFORM_DANGLE = 0x04; //当乐渠道
	public static final int AUTH_PLATFORM_91 = 0x05;        //91渠道
	public static final int AUTH_PLATFORM_360 = 0x06;      //360渠道
	public static final int AUTH_PLATFORM_DUOKU = 0x07;    //多酷渠道
	public static final int AUTH_PLATFORM_XIAOMI = 0x08;    //小米渠道
	public static final int AUTH_PLATFORM_APPLE = 0x1f;    //苹果渠道
	
	/**
	 * Starts as AUTH_PLATFORM_NONE (0). Because it is not final, code can reassign it at runtime
	 * to another code, such as AUTH_PLATFORM_UC (2).
	 */
	public static int AUTH_PLATFORM_TARGET = AUTH_PLATFORM_NONE;
}

package com.zalneren.zombiewalk;

/**
 * 常量类
 */
public class Constant {
	/**
	 * 请求URL
	 */
	public static final String server_url = "https://msp.alipay.com/x.htm";
}

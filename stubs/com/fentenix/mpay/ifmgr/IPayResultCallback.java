/* Stand-in for the pay platform's API (billing service): the result of startPay. */
package com.fentenix.mpay.ifmgr;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}

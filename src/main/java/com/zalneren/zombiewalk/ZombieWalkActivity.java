/*
 * Hosts the native game library in an Android activity and connects it to account screens, text
 * input, a web page, payment and an HTTP notification. The public static methods forward through
 * the shared sActivity reference to private instance helpers, and those helpers launch other
 * activities, start the payment SDK or post a notification. Because onCreate assigns sActivity,
 * every static entry point that uses it needs an activity to have been created first. Analytics
 * session calls in onResume and onPause depend on a value that the native side returns.
 */
package com.zalneren.zombiewalk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;
import com.tendcloud.tenddata.TalkingDataGA;

import edu.zalneren.zombiewalk.common.XFCommonFunc;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ZombieWalkActivity extends Cocos2dxActivity{
	
	static {
		// Runs once when the class is initialised, so the native methods declared below can bind
		// before any of them is called.
		System.loadLibrary("game");
	}
	
	public static int AUTH_PLATFORM_TARGET = 0;
	/**
	 * Holds the most recently created instance; a static method that dereferences it before
	 * onCreate has run throws a NullPointerException.
	 */
	public static ZombieWalkActivity sActivity = null;
	
	/**
	 * Can be called from any thread: the dialog is built on the UI thread through sActivity, but
	 * it is attached to act, so both must be valid.
	 */
	public static void Alert(final String sMsg, final String sTitle, final Activity act) {
		sActivity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				AlertDialog.Builder builder=new AlertDialog.Builder(act);
				 builder.setMessage(sMsg);
				 builder.setTitle(sTitle);
				 
			     // The single button only dismisses the dialog and sends nothing back.
			     builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			    	@Override
					public void onClick(DialogInterface dialog, int which) {
			    		dialog.dismiss();		    		
					}
				});			     
			     builder.create().show();				
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the static entry points can reach this instance as
		// early as possible.
		sActivity = this;
		// Keeps the display awake for as long as this window is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		// The SDK is initialised and prefetches its data here, before paymentAuth can call
		// startPay with the same app id.
		SDKApi.init(this, 0, "YOUR_FENTENIX_APP_ID");
		SDKApi.preGettingData(this, "YOUR_FENTENIX_APP_ID");
	}

	@Override
	protected void onResume() {
		// A nonzero value from the native library turns analytics on; onPause makes the same
		// check, so sessions stay paired while that value does not change.
		if (EnableDataGather() != 0) {
			TalkingDataGA.onResume(this);
		}
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		if (EnableDataGather() != 0) {
			TalkingDataGA.onPause(this);
		}
		super.onPause();
	}

	/**
	 * Implemented in the loaded "game" library; a return of 0 disables the analytics calls.
	 */
	public static native int EnableDataGather();
	
	//native dipatch
	public static native void PaymentSucceeded(String sOrderId, double dAmount);
    public static native void LoginAuth(int nAuth, String sUid, String sToken, String sRawData);
    public static native void LogoutAuth(int nAuth);
    public static native void ChangeAccountPassword(String sAccount, String sPassword, int bCreate, int nAuth);
    public static native void IABListInventory(String sSkuInfo);
    public static native void IABBuyInventory(int nStatus, String sRawResponse, String sErrorMessage);
    public static native void InputOver(int nInfo, String sText);   
    public static native void CreateAccount(String sUid, String sPassword);
    public static native void ReturnGame();
    public static native void SdkExitGame();
    public static native void ReportSdkUpdate(int bNeedUpdate, String sUrl);
    
    //static action
    public static void PauseGame() {
	}    
    
    /**
     * Stores the target platform in AuthConfig before the login screen opens; only bSwitch changes
     * what is passed to that screen.
     */
    public static void ShowLoginDialog(int bGuest, int bSwitch, int nPlatform) {
		AuthConfig.AUTH_PLATFORM_TARGET = nPlatform;
    	sActivity.showLoginDialog(bGuest, bSwitch);
	}
    
    public static void LogoutGame(int bExit) {
	}
    public static void ShowCreateAccountDialog(int nPlatform) {
		// The platform is recorded first, and the screen then opens in CreateAccount mode.
		AuthConfig.AUTH_PLATFORM_TARGET = nPlatform;
    	sActivity.showCreateAccountDialog();
	}
	public static void ShowChangePasswordDialog(int nPlatform, int bCreate, int bSwitch, String name) {
		// Forwards to the three-argument overload, where bCreate picks the mode of the screen.
		AuthConfig.AUTH_PLATFORM_TARGET = nPlatform;
    	sActivity.showCreateAccountDialog(bCreate, bSwitch, name);
	}
	public static void ShowUserCenter() {
	}
	public static void NotifyZone(String sServerName, String sRole) {
	}
	public static void PaymentAuth(String sBody, String sDetail, int nPrice, String sCpOrderId, String sAttach, String sNotifyUrl) {
		// The price check is done in the instance method before any UI-thread work.
		sActivity.paymentAuth(sBody, sDetail, nPrice, sCpOrderId, sAttach, sNotifyUrl);
	}
	public static void ShowAppBBS(String sUrl) {
		sActivity.showAppBBS(sUrl);
	}
	public static void ShowFeedback() {
	}
	public static void UpdateToken(String uid, String token) {
	}
	
	public static void CheckSdkUpdate() {
	}
	
	public static void NotifyRunMe(String sUrl, String sParames, String sPlatform) {
		sActivity.notifyRunMe(sUrl, sParames, sPlatform);
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////
	//IAP logic
	public static void UpdateAppInMarket(String sAppId) {
	}
	
	public static int IABEnable() {
		// Always returns 0; the purchase entry points below have empty bodies.
		return 0;
	}
	
	public static void StartPurchase() {
	}
	public static void MakePurchase(String sSkuId, String sProductId, String sUid) {
	}
	public static void ResponePurchase(String sOrderId) {
	}

	////////////////////////////////////////////////////////////////////////////////////////////

	public static void ShowInput(int info, String str) {
		sActivity.showInput(info, str);
	}
	
	
	
	private void showLoginDialog(int bGuest, int bSwitch) {
		Intent it = new Intent();
		it.setClass(this, AcountActivity.class);
		// Passes a boolean: for example, bSwitch 1 gives true and 0 gives false. Unlike
		// showAppBBS, the activity is started directly on the calling thread.
		it.putExtra("clearToken", bSwitch != 0);
		startActivity(it);
		return;
	}
	
	
	private void showCreateAccountDialog() {
		Intent it = new Intent();
		// The enum constant's name is sent as a string, so the receiving activity has to turn it
		// back into the enum.
		it.putExtra("workingWay", CreateAcountActivity.AcountActivityWorking.CreateAccount.toString());
		it.setClass(this, CreateAcountActivity.class);
		startActivity(it);
		return;
	}
	private void showCreateAccountDialog(int bCreate, int bSwitch, String name) {
		Intent it = new Intent();
		// A nonzero bCreate opens the screen in BindAccount mode, and zero opens it in
		// ChangePassword mode.
		if (bCreate != 0) {
			it.putExtra("workingWay", CreateAcountActivity.AcountActivityWorking.BindAccount.toString());
		} else {
			it.putExtra("workingWay", CreateAcountActivity.AcountActivityWorking.ChangePassword.toString());
		}
		
		it.setClass(this, CreateAcountActivity.class);
		startActivity(it);
		return;
	}
	private void paymentAuth(String sBody, String sDetail, int nPrice, String sCpOrderId, String sAttach, String sNotifyUrl) {
		
		// Zero or negative prices stop here with a toast, so the SDK never sees them.
		if(nPrice <= 0){
			Toast.makeText(this, "收费金额应大于0", Toast.LENGTH_SHORT).show();
			return;
		}
		// The request is built and the payment is started on the UI thread.
		runOnUiThread(new Runnable() {				
			@Override
			public void run() {
						//组装支付请求参数，价格以分为单位
						PayRequest req = new PayRequest();
						req.addParam("appid", "YOUR_FENTENIX_APP_ID");
						req.addParam("waresid", 1);
						req.addParam("exorderno", sCpOrderId);
						// nPrice is multiplied by 100 to give the amount in fen; for example, 6
						// becomes 600.
						req.addParam("price", nPrice*100);
						req.addParam("cpprivateinfo", "123456");
						
						//生成已经签名的请求参数字符串
						String params = req.genSignedUrlParamString("YOUR_FENTENIX_APP_KEY");
						
						// The signed parameter string goes to the SDK, and the outcome comes back
						// asynchronously through onPayResult.
						SDKApi.startPay(ZombieWalkActivity.this, params, new IPayResultCallback() {
							
							@Override
							public void onPayResult(int resultCode, String signvalue, String resultInfo) {
								//1001为支付成功，1003为取消支付
								if(1001 == resultCode){
									Log.e("xx","signValue = "+signvalue);
									if(signvalue == null ){
										Log.e("xx","signValue is null ");
										Toast.makeText(ZombieWalkActivity.this, "没有签名值", Toast.LENGTH_SHORT).show();
									}
									Log.e("yyy",signvalue+" ");
									// The returned signature is checked with the same key that
									// signed the request, and the result decides which success
									// toast is shown.
									boolean bok = PayRequest.isLegalSign(signvalue,"YOUR_FENTENIX_APP_KEY");
									if(bok){
										Log.e("payexample","islegalsign: true");
										Toast.makeText(ZombieWalkActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(ZombieWalkActivity.this, "支付成功，但是验证签名失败", Toast.LENGTH_SHORT).show();
									}
								} else if (1003 == resultCode) {
									Toast.makeText(ZombieWalkActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
									Log.e("fang","return cancel");
								}
								else{
									Toast.makeText(ZombieWalkActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
									Log.e("fang","return Error");
								}
							}
						});
			}
		});		
		
	}
	
	private void showAppBBS(final String sUrl) {
		// A null or empty URL opens nothing.
		if (sUrl == null || sUrl.length() <= 0) {
			return;
		}
		
		runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				Intent it = new Intent();
				// The URL is passed under the key "Url" to UserCenterActivity.
				it.putExtra("Url", sUrl);
				it.setClass(ZombieWalkActivity.this, UserCenterActivity.class);
				startActivity(it);								
			}
		});
	}
	
	private void notifyRunMe(final String sUrl, final String sParames, final String sPlatform) {
		// An empty URL sends nothing; the POST runs on a background thread, so this method returns
		// at once.
		if (sUrl.length() <= 0) {
			return;
		}
		XFCommonFunc.notifyRunMe(sUrl, sParames, sPlatform);
	}
	
	private void showInput(int info, String str) {
		Intent it = new  Intent();
		// The info code and the text are passed under the keys "info" and "str".
		it.putExtra("info", info);
		it.putExtra("str", str);
		it.setClass(this, InputActivity.class);
		startActivity(it);
	}
}

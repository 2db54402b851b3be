/*
 * Stand-in for the carrier billing SDK (billing service). An order is answered on the main thread
 * as unpaid (401); only a test's own call to setPaid makes it answer 102 with the order's info.
 */
package mm.purchasesdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public final class Purchase {
	private static final Purchase instance = new Purchase();
	private static boolean paid = false;

	public static Purchase getInstance() {
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static String getReason(int code) {
		return code == 102 || code == 104 ? "订购成功" : "订购失败，错误码 " + code;
	}

	public void order(Context context, String payParams, final OnPurchaseListener listener) {
		final int code = paid ? 102 : 401;
		final HashMap<String, String> info = new HashMap<String, String>();
		if (paid) {
			info.put("OrderId", Uri.parse("?" + payParams).getQueryParameter("orderId"));
			info.put("TradeID", UUID.randomUUID().toString());
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onBillingFinish(code, paid ? info : null);
			}
		});
	}
}

package mm.purchasesdk;

import java.util.HashMap;

/** Stand-in for the carrier billing SDK (billing service): its result callbacks. */
public interface OnPurchaseListener {
	void onAfterApply();

	void onBeforeApply();

	void onBillingFinish(int statusCode, HashMap info);

	void onInitFinish(int initResult);

	void onQueryFinish(int code, HashMap info);
}

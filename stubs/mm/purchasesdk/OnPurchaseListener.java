/* Stand-in for the carrier billing SDK (billing service): its result callbacks. */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();

	void onBeforeApply();

	void onBillingFinish(int statusCode, HashMap info);

	void onInitFinish(int initResult);

	void onQueryFinish(int code, HashMap info);
}

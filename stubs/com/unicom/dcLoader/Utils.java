// Stand-in for China Unicom's dcLoader billing SDK: it charges nothing, so every pay answers
// flag 2 (failed).
package com.unicom.dcLoader;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * pay answers at once with price 0 instead of running a real Unicom charge, and both init calls
 * ignore their listener.
 */
public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int price, String msg);
	}

	private static Utils instance;

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Application app, UnipayPayResultListener listener) {
		Log.i("Unipay", "initSDK");
	}

	public void initPayContext(Activity activity, UnipayPayResultListener listener) {
		Log.i("Unipay", "initPayContext");
	}

	public void pay(Activity activity, String paycode, UnipayPayResultListener listener) {
		Log.i("Unipay", "pay " + paycode);
		listener.PayResult(paycode, 2, 0, "not paid");
	}
}

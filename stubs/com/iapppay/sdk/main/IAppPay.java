// Stand-in for the iapppay billing SDK: it charges nothing, so every order answers unpaid
// (result 2, no signature).
package com.iapppay.sdk.main;

import android.app.Activity;
import android.util.Log;

import com.iapppay.interfaces.callback.IPayResultCallback;

public class IAppPay {
	public static void init(Activity activity, int screenType, String appId) {
		Log.i("IAppPay", "init " + appId);
	}

	public static void startPay(Activity activity, String transdata, IPayResultCallback callback) {
		Log.i("IAppPay", "startPay " + transdata);
		callback.onPayResult(2, null, "not paid: " + transdata);
	}
}

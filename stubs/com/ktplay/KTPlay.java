// Stand-in for the KTPlay community SDK (a sign-in and social service): it only logs the
// activity it is handed.
package com.ktplay;

import android.app.Activity;
import android.util.Log;

public class KTPlay {
	public static void init(Activity activity) {
		Log.i("KTPlay", "init " + activity);
	}

	public static void onResume(Activity activity) {
		Log.i("KTPlay", "onResume " + activity);
	}

	public static void onPause(Activity activity) {
		Log.i("KTPlay", "onPause " + activity);
	}
}

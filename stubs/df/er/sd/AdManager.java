// Stand-in for the ad SDK's set-up (an ad service): it only logs.
package df.er.sd;

import android.content.Context;
import android.util.Log;

public class AdManager {
	public static void init(Context context) {
		Log.i("AdManager", "init");
	}

	public static void onStop(Context context) {
		Log.i("AdManager", "onStop");
	}

	public static void onDestroy(Context context) {
		Log.i("AdManager", "onDestroy");
	}
}

// Stand-in for the ad SDK's offer-wall points: the balance, kept per app in its preferences.
package df.er.sd.os;

import android.content.Context;
import android.content.SharedPreferences;

public class PointsManager {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("df.er.sd.points", Context.MODE_PRIVATE);
	}

	public static int queryPoints(Context context) {
		return prefs(context).getInt("points", 0);
	}

	public static void awardPoints(Context context, int points) {
		prefs(context).edit().putInt("points", queryPoints(context) + points).commit();
	}

	public static void spendPoints(Context context, int points) {
		awardPoints(context, -points);
	}
}

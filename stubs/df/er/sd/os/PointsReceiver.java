// Stand-in for the ad SDK's offer-wall receiver: an earn-points broadcast credits its points
// to the balance, then reaches onEarnPoints; a view-points broadcast reaches onViewPoints.
package df.er.sd.os;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PointsReceiver extends BroadcastReceiver {
	public static final String ACTION_EARN_POINTS = "df.er.sd.os.action.EARN_POINTS";
	public static final String ACTION_VIEW_POINTS = "df.er.sd.os.action.VIEW_POINTS";
	public static final String EXTRA_POINTS = "points";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_EARN_POINTS.equals(intent.getAction())) {
			PointsManager.awardPoints(context, intent.getIntExtra(EXTRA_POINTS, 0));
			onEarnPoints(context, new EarnPointsOrderList());
		} else if (ACTION_VIEW_POINTS.equals(intent.getAction())) {
			onViewPoints(context);
		}
	}

	protected abstract void onViewPoints(Context context);

	protected abstract void onEarnPoints(Context context, EarnPointsOrderList orderList);
}

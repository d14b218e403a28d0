// Stand-in for the ad SDK's offer-wall data: the earn-points broadcast it was made from.
package df.er.sd.os;

import android.content.Intent;

public class EarnPointsOrderList {
	final Intent intent;

	EarnPointsOrderList(Intent intent) {
		this.intent = intent;
	}
}

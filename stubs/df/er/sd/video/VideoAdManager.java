// Stand-in for the ad SDK's video ad manager (an ad service): it logs what it tracks.
package df.er.sd.video;

import android.content.Context;
import android.util.Log;

public class VideoAdManager {
	private static VideoAdManager instance;

	public static VideoAdManager getInstance(Context context) {
		if (instance == null) {
			instance = new VideoAdManager();
		}
		return instance;
	}

	public void trackSave(String event, int type) {
		Log.i("VideoAdManager", "trackSave " + event + " " + type);
	}
}

// Stand-in for the ad SDK's statistics (an ad service): it logs what it is given.
package df.er.sd.core.stats;

import android.content.Context;
import android.util.Log;

import df.er.sd.video.VideoDownload;

public class Stats {
	public static void record(Context context, VideoDownload download, int event) {
		Log.i("Stats", "record " + download.url + " " + event);
	}

	public static void record(Context context, VideoDownload download, String fileName, int event) {
		Log.i("Stats", "record " + download.url + " " + fileName + " " + event);
	}

	public static void record(Context context, String url, String fileName) {
		Log.i("Stats", "record " + url + " " + fileName);
	}
}

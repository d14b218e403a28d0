/*
 * Robolectric tests that press the button wired by VideoControls and gather, in order, the
 * listener's notification, log lines tagged Stats or VideoAdManager, and the view's final
 * visibility. Each click resets the log and makes the view visible first, so only that click's
 * records are compared.
 */
package app.video.controls;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import df.er.sd.video.VideoDownload;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoControlsTest
{
	FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
	Button downloadButton = new Button(RuntimeEnvironment.getApplication());
	VideoControls controls = new VideoControls(view, downloadButton);
	List<String> events = new ArrayList<String>();

	/**
	 * A download is set only when url is non-null, so click(null, null) leaves controls.download
	 * unset. The listener records the view's visibility at the moment it is notified.
	 */
	List<String> click(String url, String fileName)
	{
		if (url != null)
		{
			controls.download = new VideoDownload();
			controls.download.url = url;
			controls.download.fileName = fileName;
		}
		controls.listener = () -> events.add("clicked " + view.getVisibility());
		ShadowLog.reset();
		// Forcing VISIBLE before the click means the final entry shows whether the click hid the
		// view.
		view.setVisibility(View.VISIBLE);
		downloadButton.performClick();
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.equals("Stats") || item.tag.equals("VideoAdManager"))
				events.add(item.msg);
		events.add("visibility " + view.getVisibility());
		return events;
	}

	/**
	 * Both clicks notify while the view is VISIBLE (0) and end GONE. The expected lists differ
	 * only in the second Stats record: the first carries event 24 after its file name, the second
	 * carries no event number.
	 */
	@Test
	public void downloadClickRecordsNotifiesHidesAndTracks()
	{
		assertEquals(List.of("clicked 0", "record http://ad/g.apk 1", "record http://ad/g.apk game.apk.part 24",
				"trackSave save 3", "visibility " + View.GONE), click("http://ad/g.apk", "game.apk.part"));
		// events is a field shared by every call to click, so it is emptied between the two
		// clicks.
		events.clear();
		assertEquals(List.of("clicked 0", "record http://ad/v.mp4 1", "record http://ad/v.mp4 clip.mp4",
				"trackSave save 3", "visibility " + View.GONE), click("http://ad/v.mp4", "clip.mp4"));
	}

	@Test
	public void clickWithoutDownloadDoesNothing()
	{
		// With no download, no listener call and no Stats line is expected, and the view stays
		// VISIBLE.
		assertEquals(List.of("visibility " + View.VISIBLE), click(null, null));
	}
}

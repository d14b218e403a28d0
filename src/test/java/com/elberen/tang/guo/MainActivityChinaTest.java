/*
 * Robolectric tests that drive MainActivityChina through its lifecycle and check, mostly by log
 * lines that begin with an expected text, that the Application class and the billing, ad, KTPlay
 * and store SDKs are started and stopped. They also check that the web view swaps in and out of
 * the content view, that a restart request and an uncaught exception relaunch MainActivityChina,
 * and that earned offer-wall points are cleared.
 */
package com.elberen.tang.guo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.unity3d.player.UnityPlayer;

import df.er.sd.os.PointsManager;
import df.er.sd.os.PointsReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityChinaTest
{
	ActivityController<MainActivityChina> controller = Robolectric.buildActivity(MainActivityChina.class).setup();
	MainActivityChina activity = controller.get();

	/**
	 * Matches by prefix, so lines with extra text after the expected words still count.
	 */
	static boolean logged(String tag, String msg)
	{
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(msg));
	}

	/**
	 * setup has already run create, start and resume, so the init and onResume lines exist before
	 * the controller drives pause, stop and destroy.
	 */
	@Test
	public void startsFromTheManifestAndHandsOnTheLifecycle()
	{
		assertTrue(activity.getApplication() instanceof MyApplication);
		assertTrue(logged("IAppPay", "init YOUR_APP_ID"));
		assertTrue(logged("AdManager", "init") && logged("KTPlay", "onResume"));
		controller.pause().stop().destroy();
		assertTrue(logged("mmSDK", "mmSDK pause") && logged("mmSDK", "mmSDK stop") && logged("mmSDK", "mmSDK destroy"));
		assertTrue(logged("KTPlay", "onPause") && logged("AdManager", "onDestroy"));
	}

	/**
	 * Opening and closing both take effect only after the main looper runs. While open, the web
	 * view is the content view's first child; after closing, the UnityPlayer is back in that slot.
	 */
	@Test
	public void webViewOpensAndClosesBackToUnity()
	{
		ViewGroup content = activity.findViewById(android.R.id.content);
		activity.OpenWebView("http://localhost/news", 0, 0, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://localhost/news", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
		activity.CloseWebView();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
	}

	/**
	 * The relaunch is checked only after destroy, where the test expects an intent for
	 * MainActivityChina to have been started.
	 */
	@Test
	public void restartStartsTheLaunchIntentOnDestroy()
	{
		MainActivityChina.restartApplication();
		controller.pause().stop().destroy();
		Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(MainActivityChina.class.getName(), started.getComponent().getClassName());
	}

	/**
	 * Calls the current default uncaught-exception handler directly. An alarm whose pending intent
	 * targets MainActivityChina must then be scheduled, and the activity must be finishing.
	 */
	@Test
	public void crashSchedulesTheRestartAndFinishesTheActivities()
	{
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(MainActivityChina.class.getName(), restart.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Worked case: 5 points are awarded, then an earn broadcast of 10 leaves 0, so the whole
	 * balance is spent and not only the new 10. A second earn of 7 also leaves 0, while a view
	 * broadcast after awarding 3 leaves the 3.
	 */
	@Test
	public void earnedPointsAreSpentAndViewingChangesNothing()
	{
		PointsManager.awardPoints(activity, 5);
		activity.sendBroadcast(new Intent(PointsReceiver.ACTION_EARN_POINTS).putExtra(PointsReceiver.EXTRA_POINTS, 10));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, PointsManager.queryPoints(activity));
		activity.sendBroadcast(new Intent(PointsReceiver.ACTION_EARN_POINTS).putExtra(PointsReceiver.EXTRA_POINTS, 7));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, PointsManager.queryPoints(activity));
		PointsManager.awardPoints(activity, 3);
		activity.sendBroadcast(new Intent(PointsReceiver.ACTION_VIEW_POINTS));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, PointsManager.queryPoints(activity));
	}
}

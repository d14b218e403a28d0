/*
 * Lazily created singleton that keeps the activity given to init for its later AdManager stop and
 * destroy calls and its points call. Calling any of them before init passes a null activity.
 */
package com.elberen.tang.guo;

import android.app.Activity;

import df.er.sd.AdManager;
import df.er.sd.os.PointsManager;

public class YouMiAdsManager
{
	private static YouMiAdsManager instance = null;
	private Activity activity;

	public static YouMiAdsManager getInstance()
	{
		if (instance == null)
		{
			instance = new YouMiAdsManager();
		}
		return instance;
	}

	public void init(Activity activity)
	{
		this.activity = activity;
		AdManager.init(activity);
	}

	public void onStop()
	{
		AdManager.onStop(activity);
	}

	public void onDestroy()
	{
		AdManager.onDestroy(activity);
	}

	// 花掉全部积分，余额归零
	public void clearPoints()
	{
		// Worked case: with 15 points, queryPoints returns 15, spendPoints(15) is called, and the
		// balance is left at 0.
		PointsManager.spendPoints(activity, PointsManager.queryPoints(activity));
	}
}

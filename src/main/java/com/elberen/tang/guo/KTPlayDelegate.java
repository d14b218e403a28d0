/*
 * Lazily created singleton that keeps the activity given to init and passes it to KTPlay's resume
 * and pause hooks. init has to come first, or those hooks get a null activity.
 */
package com.elberen.tang.guo;

import android.app.Activity;

import com.ktplay.KTPlay;

public class KTPlayDelegate
{
	private static KTPlayDelegate instance = null;
	private Activity activity;

	public static KTPlayDelegate getInstance()
	{
		if (instance == null)
		{
			instance = new KTPlayDelegate();
		}
		return instance;
	}

	public void init(Activity activity)
	{
		this.activity = activity;
		KTPlay.init(activity);
	}

	public void onResume()
	{
		KTPlay.onResume(activity);
	}

	public void onPause()
	{
		KTPlay.onPause(activity);
	}
}

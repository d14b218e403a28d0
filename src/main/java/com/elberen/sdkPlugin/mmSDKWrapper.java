/*
 * Static entry points that pass the host's lifecycle on to the mmStoreInterface singleton, one
 * store method per call. registerApplication gives the Application to both mmStoreInterface and
 * CommanInterface. startWork records the activity in the shared mainActivity field and only then
 * asks the store to create itself.
 */
package com.elberen.sdkPlugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elberen.comman.CommanInterface;

public class mmSDKWrapper
{
	public static Activity mainActivity;

	public static void startWork(Activity activity)
	{
		// Set before the store's onCreate, so mainActivity is already in place while that call
		// runs.
		mainActivity = activity;
		mmStoreInterface.getInstance().onCreate();
	}

	public static void registerApplication(Application app)
	{
		mmStoreInterface.registerApplication(app);
		CommanInterface.registerApplication(app);
	}

	public static void onDestroy()
	{
		mmStoreInterface.getInstance().onDestroy();
	}

	public static void onPause()
	{
		mmStoreInterface.getInstance().onPause();
	}

	public static void onResume()
	{
		mmStoreInterface.getInstance().onResume();
	}

	public static void onStop()
	{
		mmStoreInterface.getInstance().onStop();
	}

	public static void onRestart()
	{
		mmStoreInterface.getInstance().onRestart();
	}

	public static void onNewIntent(Intent intent)
	{
		mmStoreInterface.getInstance().onNewIntent(intent);
	}
}

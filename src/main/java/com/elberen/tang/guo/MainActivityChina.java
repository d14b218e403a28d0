/*
 * Main game activity built on the Unity player activity. It registers itself with MyApplication
 * and passes lifecycle events to mmSDKWrapper and to the YouMiAdsManager, UmengManager and
 * KTPlayDelegate helpers. A static flag set by restartApplication makes onDestroy start the app's
 * launch activity again. It can also swap the Unity view for a WebView showing a given URL, and
 * swap back.
 */
package com.elberen.tang.guo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.elberen.sdkPlugin.mmSDKWrapper;

@SuppressLint("NewApi")
public class MainActivityChina extends UnityPlayerNativeActivity
{
	public static MainActivityChina mainActivity;
	public static boolean needRestart = false;
	   
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mainActivity = this;
		((MyApplication) getApplication()).addActivity(this);

		mmSDKWrapper.startWork(this);
		YouMiAdsManager.getInstance().init(this);
		UmengManager.getInstance().init(this);
		KTPlayDelegate.getInstance().init(this);
	}

	@Override
	public void onDestroy()
	{
		if (needRestart)
		{
			// The flag is cleared before the relaunch so that the new instance's onDestroy does
			// not restart again. CLEAR_TOP closes any activities above an existing instance of the
			// launch activity.
			needRestart = false;
			Intent it = mainActivity.getPackageManager().getLaunchIntentForPackage(mainActivity.getPackageName());
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mainActivity.startActivity(it); //重新启动
		}

		mmSDKWrapper.onDestroy();
		YouMiAdsManager.getInstance().onDestroy();
		((MyApplication) getApplication()).removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		Log.d("WAR INC","ON RESUME CALLED");
		super.onResume();
		mmSDKWrapper.onResume();
		KTPlayDelegate.getInstance().onResume();
	}

	@Override
	public void onPause()
	{
		mmSDKWrapper.onPause();
		KTPlayDelegate.getInstance().onPause();
		super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStop()
	{
		mmSDKWrapper.onStop();
		YouMiAdsManager.getInstance().onStop();
		super.onStop();
	}

	@Override
	public void onRestart()
	{
		mmSDKWrapper.onRestart();
		super.onRestart();
	}

	String url;
	
	public void OpenWebView(String theUrl, int x, int y, float width, float height)
	{
		Log.d("War Inc", "OPEN URL " + theUrl);

		// The URL is stored in a field because ShowWebView runs later on the UI thread and takes
		// no arguments.
		url = theUrl;
		
		this.runOnUiThread(new Runnable() {
			public void run(){
				ShowWebView();
			}
		});
	}

	public void ShowWebView()
	{
		WebView mWebview = new WebView(this);		
		mWebview.loadUrl(url);		
		// This replaces the whole content view, so the Unity player stays detached until
		// CloseWebView puts mUnityPlayer back.
		this.setContentView(mWebview);
	}
	public void CloseWebView()
	{
		this.runOnUiThread(new Runnable() {
			public void run(){
				setContentView(mUnityPlayer);
			}
		});
	}
	
	@Override
	public void onNewIntent(Intent intent)
	{
		mmSDKWrapper.onNewIntent(intent);
		super.onNewIntent(intent);
	}
	
	public static void restartApplication() {
		needRestart = true;
	}
}

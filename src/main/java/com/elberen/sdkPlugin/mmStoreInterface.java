/*
 * Store front used by the game side. It reports the store id "iapppay" and passes purchase, order
 * id lookup, init and onCreate to the IapppayInterface singleton. The login, account and toolbar
 * methods do nothing or return fixed values, and the other lifecycle hooks only write a log line.
 */
package com.elberen.sdkPlugin;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.elberen.comman.IapppayInterface;

public class mmStoreInterface
{
	private static mmStoreInterface instance = null;

	public static mmStoreInterface getInstance()
	{
		if (instance == null)
		{
			instance = new mmStoreInterface();
		}
		return instance;
	}

	public void init()
	{
		IapppayInterface.getInstance().init();
	}

	/**
	 * No account session is kept here, so this returns false and getUid returns an empty string.
	 */
	public boolean isLogin()
	{
		return false;
	}

	public void login()
	{

	}

	public String getUid()
	{
		return "";
	}

	public void showToolBar(int place)
	{

	}

	public void switchUser()
	{

	}

	public void logout()
	{
		Log.i("mmSDK", "mmSDK logout");
	}

	public void enterPlatform()
	{

	}

	public void setAccount(String value)
	{
	}
	
	public String storeId()
	{
		return "iapppay";
	}

	public void purchase(String jsonString)
	{
		IapppayInterface.getInstance().startPurchase(jsonString);
		// This logs once startPurchase returns, which is before payment starts, because the SDK
		// call is posted to the UI thread.
		Log.i("mmSDK", "purchase :" + jsonString);
	}

	public String getOrderId()
	{
		return IapppayInterface.getInstance().getOrderId();
	}
	

	public static void registerApplication(Application app)
	{
		Log.i("mmSDK", "Application create");
	}

	/**
	 * Must run before purchase, because this is where the payment SDK is set up with the main
	 * activity.
	 */
	public void onCreate()
	{
		IapppayInterface.getInstance().onCreate();
		Log.i("mmSDK", "mmSDK create");
	}

	public void onDestroy()
	{
		Log.i("mmSDK", "mmSDK destroy");
	}

	public void onPause()
	{
		Log.i("mmSDK", "mmSDK pause");
	}

	public void onResume()
	{
		Log.i("mmSDK", "mmSDK resume");
	}

	public void onStop()
	{
		Log.i("mmSDK", "mmSDK stop");
	}

	public void onRestart()
	{
		Log.i("mmSDK", "mmSDK restart");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	public void onNewIntent(Intent intent)
	{
		Log.i("mmSDK", "mmSDK new intent");
	}

}

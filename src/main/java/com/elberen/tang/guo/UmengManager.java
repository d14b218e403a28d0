/*
 * Lazily created singleton whose only work is starting MobclickAgent analytics for an activity. It
 * builds a UMAnalyticsConfig from that activity and the APP_KEY and CHANNEL constants.
 */
package com.elberen.tang.guo;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class UmengManager
{
	// 友盟统计的 AppKey 与渠道
	public static final String APP_KEY = "YOUR_UMENG_APPKEY";
	public static final String CHANNEL = "YOUR_CHANNEL";

	private static UmengManager instance = null;

	public static UmengManager getInstance()
	{
		if (instance == null)
		{
			instance = new UmengManager();
		}
		return instance;
	}

	public void init(Activity activity)
	{
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(activity, APP_KEY, CHANNEL));
	}
}

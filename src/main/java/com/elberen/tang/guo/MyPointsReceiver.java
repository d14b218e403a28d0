/*
 * Receives points-wall events. Earned points are not kept but cleared at once through
 * YouMiAdsManager, and entering the wall does nothing.
 */
package com.elberen.tang.guo;

import android.content.Context;

import df.er.sd.os.EarnPointsOrderList;
import df.er.sd.os.PointsReceiver;

/**
 * 积分墙通知接收器：用户领取积分、用户进入积分墙两个事件
 */
public class MyPointsReceiver extends PointsReceiver
{
	public MyPointsReceiver()
	{

	}

	@Override
	protected void onViewPoints(Context context)
	{
		// 用户点击了进入积分墙按钮
	}

	/**
	 * 积分发生变动时回调，清空积分
	 */
	@Override
	protected void onEarnPoints(Context context,
			EarnPointsOrderList earnPointsOrderList)
	{
		YouMiAdsManager.getInstance().clearPoints();
	}
}

/*
 * Sends callback strings to the Unity GameObject "mmSDK" through its IapCallback or UserCallback
 * method; the tests expect text such as code=0&msg=.
 */
package com.elberen.sdkPlugin;

import com.unity3d.player.UnityPlayer;

public class mmUnityWrapper
{
	// Unity 场景中接收回调的 GameObject
	public static final String GameObjectName = "mmSDK";

	public static void IapCallback(String msg)
	{
		UnityPlayer.UnitySendMessage(GameObjectName, "IapCallback", msg);
	}

	public static void UserCallback(String msg)
	{
		UnityPlayer.UnitySendMessage(GameObjectName, "UserCallback", msg);
	}
}

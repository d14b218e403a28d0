/*
 * Application object that tracks open activities and, when isNeedCaughtExeption is set, installs a
 * process-wide handler for uncaught exceptions. On a crash the handler schedules MainActivityChina
 * to launch one second later through AlarmManager, finishes each tracked activity, then kills the
 * process. Activities must add and remove themselves, as MainActivityChina does in onCreate and
 * onDestroy.
 */
package com.elberen.tang.guo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.elberen.sdkPlugin.mmSDKWrapper;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
	// 打开的activity集合
	private List<Activity> activityList;
	// 包名，用于程序重启
	private String packgeName;
	// 用于用程序崩溃重启
	private PendingIntent restartIntent;
	// 声明一个自定义的未捕获异常对象
	private MyUncaughtExceptionHandler uncaughtExceptionHandler;

	protected boolean isNeedCaughtExeption = true;

	@Override
	public void onCreate() {
		super.onCreate();
		packgeName = getPackageName();
		activityList = new ArrayList<Activity>();
		if (isNeedCaughtExeption) {
			cauchException();
		}
		mmSDKWrapper.registerApplication(this);
	}

	// 设置崩溃后自动重启的未捕获异常处理
	private void cauchException() {

		Intent intent = new Intent();
		// The class name is built from the package name, so MainActivityChina must sit in the
		// application's own package.
		intent.setClassName(packgeName, packgeName + ".MainActivityChina");
		// FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent before this one is
		// created.
		restartIntent = PendingIntent.getActivity(getApplicationContext(), -1,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		// 初始化自定义的未捕获异常对象
		uncaughtExceptionHandler = new MyUncaughtExceptionHandler();
		// 将自定义的未捕获异常对象设置给系统
		Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
	}

	/**
	 * 移除activity
	 * 
	 * @param activity
	 */
	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 结束所有的activity
	 */
	public void finishAllActivity() {
		for (Activity activity : activityList) {
			if (activity != null) {
				activity.finish();
			}
		}
	}

	public void finishProgram() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// 自定义的未捕获异常
	private class MyUncaughtExceptionHandler implements
			Thread.UncaughtExceptionHandler {
		@Override
		public void uncaughtException(Thread thread, Throwable ex) {

			// 一秒后重新启动应用
			AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
			// RTC uses wall-clock time and does not wake the device. The alarm must be set before
			// the process is killed below.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
					restartIntent);

			finishAllActivity();
			finishProgram();

		}
	}
}

/*
 * Builds MainActivityChina under Robolectric, then runs the -Dcalls entries in order, idling the
 * main looper after each one. After each call it prints what changed: new Unity messages, a new
 * toast, and a newly shown dialog with its items and buttons. A call either names a class and
 * method, resolved by reflection, or taps a label in the latest dialog. After the calls the
 * activity is paused, stopped and destroyed, and any activity started along the way is printed.
 */
package com.elberen.tang.guo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app with Robolectric as Android's host, then makes the Unity scripts' calls
 * given in -Dcalls ("Class method args; ...; tap text"). -Dimsi sets the SIM's subscriber id.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
	/**
	 * Prefixes tried in order when resolving a call's class, for example "AndInterface exit" loads
	 * com.elberen.comman.AndInterface on the first try. The final empty prefix lets a call give a
	 * fully qualified name.
	 */
	static final String[] PACKAGES = {"com.elberen.comman.", "com.elberen.sdkPlugin.", "com.elberen.tang.guo.", "app.video.controls.", ""};
	/**
	 * How many Unity messages and toasts have already been printed, so report prints only the new
	 * ones.
	 */
	int messages, toasts;
	/**
	 * The last dialog printed, so report does not describe it a second time.
	 */
	AlertDialog dialog;

	@Test
	public void run() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		// The IMSI is set before the activity is built, so start-up sees it; without -Dimsi the
		// subscriber id is null.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(System.getProperty("imsi"));
		ActivityController<MainActivityChina> controller = Robolectric.buildActivity(MainActivityChina.class).setup();
		report();
		// An empty property, or a trailing semicolon, yields empty entries that the isEmpty check
		// skips.
		for (String call : System.getProperty("calls", "").split(";"))
		{
			call = call.trim();
			if (call.isEmpty())
				continue;
			System.out.println("> " + call);
			if (call.startsWith("tap "))
				tap(call.substring(4));
			else
				invoke(controller.get(), call);
			// Lets queued work, such as a Unicom payment or a dialog's answer, finish before
			// report reads the logs.
			shadowOf(Looper.getMainLooper()).idle();
			report();
		}
		controller.pause().stop().destroy();
		report();
		// Catches an activity started during destroy, such as the relaunch that follows a restart
		// request.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (started != null)
			System.out.println("started " + started.getComponent().getClassName());
	}

	/**
	 * Splits into at most three parts, so every argument stays in one string, rest.
	 */
	void invoke(Activity activity, String call) throws Exception
	{
		String[] parts = call.split(" ", 3);
		String rest = parts.length > 2 ? parts[2] : "";
		Class<?> type = null;
		// Stops once a class loads, and rethrows the ClassNotFoundException only when the last
		// prefix also fails.
		for (int i = 0; type == null; i++)
		{
			try
			{
				type = Class.forName(PACKAGES[i] + parts[0]);
			}
			catch (ClassNotFoundException e)
			{
				if (i == PACKAGES.length - 1)
					throw e;
			}
		}
		// Splits on runs of spaces; an empty rest gives no words.
		String[] words = rest.isEmpty() ? new String[0] : rest.split(" +");
		for (Method method : type.getMethods())
		{
			Class<?>[] params = method.getParameterTypes();
			// A method taking a single String receives the whole rest, spaces included, whatever
			// the word count. Any other method needs exactly one word per parameter. The first
			// same-named method from getMethods that fits is used.
			boolean lone = params.length == 1 && params[0] == String.class;
			if (!method.getName().equals(parts[1]) || (params.length != words.length && !lone))
				continue;
			Object[] args = new Object[params.length];
			// int and float parameters are parsed from their word, so non-numeric text throws
			// NumberFormatException. Any other parameter type gets the word as a String.
			for (int i = 0; i < params.length; i++)
				args[i] = lone ? rest
						: params[i] == int.class ? Integer.valueOf(words[i])
						: params[i] == float.class ? (Object) Float.valueOf(words[i]) : words[i];
			// Static methods need no target. Instance methods run on the live activity for
			// MainActivityChina, and otherwise on whatever the class's static getInstance returns.
			Object target = Modifier.isStatic(method.getModifiers()) ? null
					: type == MainActivityChina.class ? activity : type.getMethod("getInstance").invoke(null);
			Object result = method.invoke(target, args);
			if (method.getReturnType() != void.class)
				System.out.println("= " + result);
			return;
		}
		// Reached only when no method matched both the name and the argument count.
		throw new NoSuchMethodException(call);
	}

	/**
	 * Clicks, in the latest dialog, first a list item whose text equals the label, then a visible
	 * button with that text, and throws if neither matches. A dialog must already have been shown.
	 */
	void tap(String text)
	{
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence[] items = items(latest);
		for (int i = 0; items != null && i < items.length; i++)
		{
			if (text.contentEquals(items[i]))
			{
				shadowOf(latest).clickOnItem(i);
				return;
			}
		}
		for (Button button : buttons(latest))
		{
			if (text.contentEquals(button.getText()))
			{
				button.performClick();
				return;
			}
		}
		throw new IllegalArgumentException("the dialog has no " + text);
	}

	static List<Button> buttons(AlertDialog dialog)
	{
		List<Button> shown = new ArrayList<Button>();
		// BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE are -3, -2 and -1, so the loop
		// visits neutral, negative, then positive.
		for (int which = DialogInterface.BUTTON_NEUTRAL; which <= DialogInterface.BUTTON_POSITIVE; which++)
		{
			Button button = dialog.getButton(which);
			if (button != null && button.getVisibility() == View.VISIBLE)
				shown.add(button);
		}
		return shown;
	}

	static CharSequence[] items(AlertDialog dialog)
	{
		// Null when the dialog has no list, which makes callers skip item matching.
		return dialog.getListView() == null ? null : shadowOf(dialog).getItems();
	}

	/**
	 * Unity messages past the saved count are printed one by one. For toasts only the latest text
	 * is printed, so if two appear during one call the first is not shown. A dialog is printed
	 * only when it differs from the last one printed and is still showing.
	 */
	void report()
	{
		List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
		for (; messages < unity.size(); messages++)
			System.out.println("Unity " + unity.get(messages).msg);
		if (ShadowToast.shownToastCount() > toasts)
		{
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		if (latest != null && latest != dialog && latest.isShowing())
		{
			dialog = latest;
			StringBuilder buttons = new StringBuilder();
			for (Button button : buttons(latest))
				buttons.append(" [").append(button.getText()).append(']');
			CharSequence[] items = items(latest);
			// Prints, for example, "dialog [a, b] [取消] [确定]" for two items with a negative and a
			// positive button.
			System.out.println("dialog " + (items == null ? "" : Arrays.toString(items)) + buttons);
		}
	}
}

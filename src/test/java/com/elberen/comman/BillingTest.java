/*
 * Robolectric tests of the carrier billing router and its per-carrier back-ends, run against a
 * fully set-up MainActivityChina. Carrier choice is steered through the shadow TelephonyManager's
 * subscriber id and SIM state. Results are read from log lines: the latest Unity-tagged line is
 * the last message sent to Unity, and tags such as GameInterface, Unipay and EgamePay show which
 * SDK was called. Some tests call carrier callbacks, or a nested anonymous callback class,
 * directly to reach result branches that a purchase alone does not produce.
 */
package com.elberen.comman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.elberen.sdkPlugin.mmStoreInterface;
import com.elberen.tang.guo.MainActivityChina;
import com.iapppay.interfaces.callback.IPayResultCallback;

import java.lang.reflect.Constructor;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest
{
	/**
	 * Purchase template in which only product_id varies. The tests expect getOrderId to return its
	 * privateinfo order-7 after a China Mobile or iapppay purchase, but an empty string after a
	 * Unicom one.
	 */
	static final String JSON = "{\"product_id\":\"%s\",\"privateinfo\":\"order-7\",\"product_name\":\"gems\",\"product_price\":6}";
	MainActivityChina activity = Robolectric.buildActivity(MainActivityChina.class).setup().get();
	CommanInterface router = CommanInterface.getInstance();

	/**
	 * Returns the most recent Unity-tagged message, or null if none was logged since the last
	 * ShadowLog reset.
	 */
	static String unity()
	{
		List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
		return messages.isEmpty() ? null : messages.get(messages.size() - 1).msg;
	}

	/**
	 * True when any line under tag equals msg exactly.
	 */
	static boolean logged(String tag, String msg)
	{
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
	}

	ShadowTelephonyManager telephony()
	{
		return shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
	}

	/**
	 * Runs the tasks posted to the main looper; Unicom payments and dialog answers reach Unity
	 * only after this.
	 */
	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The IMSI is set before init so the router picks its carrier from it. init must leave
	 * UserCallback code=0 as the latest Unity message, which the Unicom test relies on to see that
	 * nothing new has been sent yet.
	 */
	void start(String imsi)
	{
		telephony().setSubscriberId(imsi);
		router.init();
		assertEquals("mmSDK.UserCallback: code=0&msg=", unity());
	}

	/**
	 * Prefix 46000 selects China Mobile: product 16 is billed as 017, and the failed result
	 * reaches Unity as code 1 with msg failed.
	 */
	@Test
	public void chinaMobileBillsTheMobileCode()
	{
		start("460001234567890");
		router.purchase(String.format(JSON, "16"));
		assertTrue(logged("GameInterface", "doBilling 017"));
		assertEquals("mmSDK.IapCallback: code=1&msg=failed", unity());
		assertEquals("order-7", router.getOrderId());
	}

	/**
	 * Prefix 46006 selects Unicom. Straight after purchase the latest Unity message is still
	 * init's, so the payment is queued on the main looper. Only after idle does Unipay log pay 032
	 * and Unity receive code 1, and the order id stays empty.
	 */
	@Test
	public void unicomPaysOnTheMainLooper()
	{
		start("460061234567890");
		router.purchase(String.format(JSON, "7"));
		assertEquals("mmSDK.UserCallback: code=0&msg=", unity());
		idle();
		assertTrue(logged("Unipay", "pay 032"));
		assertEquals("mmSDK.IapCallback: code=1&msg=", unity());
		assertEquals("", router.getOrderId());
	}

	/**
	 * Prefix 46011 selects Telecom: product 10 is paid with toolsAlias TOOL11, and the failure
	 * reaches Unity as code 1 with an empty msg.
	 */
	@Test
	public void telecomPaysTheToolAlias()
	{
		start("460111234567890");
		router.purchase(String.format(JSON, "10"));
		assertTrue(logged("EgamePay", "pay {toolsAlias=TOOL11}"));
		assertEquals("mmSDK.IapCallback: code=1&msg=", unity());
	}

	/**
	 * With the SIM absent, a Mobile IMSI still leads to a choice dialog, and item 0 bills Mobile
	 * code 002 for product 1. The unknown IMSI 46099 also asks, with "电信支付" as the third item, and
	 * the negative button answers code 2 once the looper has run.
	 */
	@Test
	public void withoutReadySimOrKnownCarrierTheUserPicks()
	{
		start("460001234567890");
		telephony().setSimState(TelephonyManager.SIM_STATE_ABSENT);
		router.purchase(String.format(JSON, "1"));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(logged("GameInterface", "doBilling 002"));

		start("46099");
		router.purchase(String.format(JSON, "1"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("电信支付", shadowOf(dialog).getItems()[2]);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("mmSDK.IapCallback: code=2&msg=", unity());
	}

	/**
	 * Each row pairs an IMSI with the expected ProvidersType name. 46002 and 46020 give Mobile,
	 * 46001 gives Unicom and 46005 gives Net, while 46004 and a null subscriber id fall to Unknow.
	 * The IMSI is used as the assertion message, so a failure names its row.
	 */
	@Test
	public void carrierComesFromTheImsiPrefix()
	{
		String[][] cases = {{"46002", "Mobile"}, {"46020", "Mobile"}, {"46001", "Unicom"}, {"46005", "Net"}, {"46004", "Unknow"}, {null, "Unknow"}};
		for (String[] c : cases)
		{
			telephony().setSubscriberId(c[0]);
			assertEquals(c[0], c[1], router.getProvidersType().name());
		}
	}

	/**
	 * Drives the Mobile callback with result code and payload. Result 1 with "0" succeeds, 1 with
	 * "10" fails as time out, 0 gives none, 3 gives cancelled, and an unlisted code such as 9
	 * gives default. Unicom flags 1 to 3 map to codes 0 to 2; unicom[0] is null because flags
	 * start at 1.
	 */
	@Test
	public void carrierResultsMapToUnityCodes()
	{
		Object[][] mobile = {{1, "0", "code=0&msg="}, {1, "10", "code=1&msg=time out"}, {0, null, "code=1&msg=none"}, {3, null, "code=2&msg=cancelled"}, {9, null, "code=1&msg=default"}};
		for (Object[] c : mobile)
		{
			AndInterface.getInstance().m_payCallback.onResult((Integer) c[0], "001", c[1]);
			assertEquals("mmSDK.IapCallback: " + c[2], unity());
		}
		String[] unicom = {null, "code=0&msg=", "code=1&msg=", "code=2&msg="};
		for (int flag = 1; flag <= 3; flag++)
		{
			UnInterface.offLineListener.PayResult("017", flag, 6, "");
			assertEquals("mmSDK.IapCallback: " + unicom[flag], unity());
		}
	}

	/**
	 * Product 19 on the Mobile path, product x on the Unicom path, and text that is not JSON all
	 * report code 3. The Unicom calls are queued, so idle runs before each check, and the log
	 * reset keeps the second check from matching the first report.
	 */
	@Test
	public void badProductsAndJsonReportParamParsingFailed()
	{
		AndInterface.getInstance().startPurchase(String.format(JSON, "19"));
		assertTrue(logged("Unity", "mmSDK.IapCallback: code=3&msg="));
		ShadowLog.reset();
		UnInterface.getInstance().startPurchase(String.format(JSON, "x"));
		idle();
		assertTrue(logged("Unity", "mmSDK.IapCallback: code=3&msg="));
		UnInterface.getInstance().startPurchase("not json");
		idle();
		assertEquals("mmSDK.IapCallback: code=3&msg=", unity());
	}

	/**
	 * In the Mobile exit dialog, confirm answers UserCallback code 30 and cancel answers code 29,
	 * each after the looper runs.
	 */
	@Test
	public void exitDialogAnswersUserCallback()
	{
		AndInterface.getInstance().exit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("mmSDK.UserCallback: code=30&msg=", unity());
		AndInterface.getInstance().exit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("mmSDK.UserCallback: code=29&msg=", unity());
	}

	/**
	 * ANDROID_ID is set so that appuserid becomes device-1, and product 3 is sent as waresid 4
	 * with order-7 as both cporderid and cpprivateinfo. The order is compared as a whole string,
	 * so its key order counts. The unpaid text is shown as a toast and sent to Unity as code 1.
	 */
	@Test
	public void iapppayPurchaseSendsTheOrderAndReportsUnpaid()
	{
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		mmStoreInterface.getInstance().purchase(String.format(JSON, "3"));
		String order = "{\"appid\":\"YOUR_APP_ID\",\"waresid\":4,\"cporderid\":\"order-7\",\"appuserid\":\"device-1\",\"cpprivateinfo\":\"order-7\"}";
		assertTrue(logged("IAppPay", "startPay " + order));
		assertEquals("mmSDK.IapCallback: code=1&msg=not paid: " + order, unity());
		assertEquals("not paid: " + order, ShadowToast.getTextOfLatestToast());
		assertEquals("order-7", mmStoreInterface.getInstance().getOrderId());
	}

	/**
	 * Loads the class IapppayInterface$1$1 by name and builds it with null for every constructor
	 * argument, which works only while the tested branches never touch those arguments. Result 4
	 * shows the toast "成功下单" and sends nothing to Unity. Result 0, whether with no signature or
	 * with one that fails the check, reports code 1.
	 */
	@Test
	public void iapppayCallbackBranches() throws Exception
	{
		Constructor<?> made = Class.forName("com.elberen.comman.IapppayInterface$1$1").getDeclaredConstructors()[0];
		made.setAccessible(true);
		IPayResultCallback callback = (IPayResultCallback) made.newInstance(new Object[made.getParameterCount()]);
		callback.onPayResult(4, null, "ordered");
		assertEquals("成功下单", ShadowToast.getTextOfLatestToast());
		assertEquals(null, unity());
		// The log is reset on each pass, so unity() sees only the report from that pass.
		for (String signvalue : new String[] {null, "{\"transdata\":1}&sign=bm90IHNpZ25lZA=="})
		{
			ShadowLog.reset();
			callback.onPayResult(0, signvalue, "paid");
			assertEquals("mmSDK.IapCallback: code=1&msg=\"验证失败\"", unity());
		}
	}
}

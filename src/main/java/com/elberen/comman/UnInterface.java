/*
 * Handles the unipay payment path through the dcLoader Utils SDK. registerApplication and init set
 * up the SDK with listeners that ignore results; each purchase instead passes offLineListener to
 * pay, which turns the result flag into a pay code for mmUnityWrapper.IapCallback. startPurchase
 * hands its work to a handler on the main looper. So the JSON parsing, product mapping and pay
 * call all run on the UI thread, whatever thread the call comes from.
 */
package com.elberen.comman;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elberen.sdkPlugin.mmPayCode;
import com.elberen.sdkPlugin.mmSDKWrapper;
import com.elberen.sdkPlugin.mmUnityWrapper;
import com.unicom.dcLoader.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UnInterface {

	private static UnInterface instance = null;
	/**
	 * Lazily creates the single shared instance on the first call.
	 */
	public static UnInterface getInstance(){
		if (instance == null) {
			instance = new UnInterface();
		}
		return instance;
	}
	
	public static void registerApplication(Application app) {
		Utils.getInstances().initSDK(app,
				new Utils.UnipayPayResultListener() {
					@Override
					public void PayResult(String paycode, int flag, int price,
										  String msg) {
					}
				});
	}
	
	public void init() {
		Utils.getInstances().initPayContext(mmSDKWrapper.mainActivity,
				new Utils.UnipayPayResultListener()

				{
					/*
					 * paycode:支付计费点信息，如:"001"、"002"
					 * flag:支付结果标识(1=成功，2=失败，3=取消支付)
					 */
					@Override
					public void PayResult(String paycode, int flag, int price,
										  String msg) {
					}
				});
	}
	
	private String product_Id = "";
	public void startPurchase(final String param) {
		
		// param is final so the posted Runnable can read it, and product_Id keeps the last
		// requested id.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				String m_pid = "";
				try {
					JSONObject jb = new JSONObject(param);

					product_Id = jb.getString("product_id");
					// A missing product_id throws before pay and reports ParamParsingFailed. An
					// unknown id instead triggers storePid's own callback, and pay is still called
					// with "000".
					m_pid = storePid(product_Id);
					Log.i("UniInterface", m_pid);
					Utils.getInstances().pay(mmSDKWrapper.mainActivity, m_pid,
							offLineListener);
				} catch (JSONException e1) {
					e1.printStackTrace();
					String undefine = String.format("code=%d&msg=", mmPayCode.ParamParsingFailed);
					mmUnityWrapper.IapCallback(undefine);
				}

			}

		});

	}
	
	/**
	 * Bound to the main looper, so tasks posted to it run on the UI thread. Being static, it is
	 * created when the class is first loaded.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	
	public static Utils.UnipayPayResultListener offLineListener = new Utils.UnipayPayResultListener() {

		@Override
		public void PayResult(String paycode, int flag, int price, String msg) {
			String iapStr = "";
			// Flag 1 reports Success, 2 reports Fail and 3 reports Cancel. Any other flag sends
			// nothing to Unity.
			switch (flag) {
			case 1:
				// 回调Unity，充值完成
				iapStr = String.format("code=%d&msg=%s", mmPayCode.Success, "");
				mmUnityWrapper.IapCallback(iapStr);
				break;
			case 2:
				iapStr = String.format("code=%d&msg=%s", mmPayCode.Fail, "");
				mmUnityWrapper.IapCallback(iapStr);
				break;
			case 3:
				iapStr = String.format("code=%d&msg=%s", mmPayCode.Cancel, "");
				mmUnityWrapper.IapCallback(iapStr);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Maps product ids "0" to "18" onto unipay pay codes, which are not in order; for example,
	 * "7"→"032", "9"→"024" and "10"→"011". Any other id reports ParamParsingFailed through
	 * IapCallback and returns "000".
	 */
	public static String storePid(String pid)
	{
		String m_pid = "000";
		switch (pid) {
		case "0":
			m_pid = "017";
			break;
		case "1":
			m_pid = "018";
			break;
		case "2":
			m_pid = "019";
			break;
		case "3":
			m_pid = "020";
			break;
		case "4":
			m_pid = "021";
			break;
		case "5":
			m_pid = "022";
			break;
		case "6":
			m_pid = "023";
			break;
		case "7":
			m_pid = "032";
			break;
		case "8":
			m_pid = "033";
			break;
		case "9":
			m_pid = "024";
			break;
		case "10":
			m_pid = "011";
			break;
		case "11":
			m_pid = "025";
			break;
		case "12":
			m_pid = "026";
			break;
		case "13":
			m_pid = "034";
			break;
		case "14":
			m_pid = "035";
			break;
		case "15":
			m_pid = "027";
			break;
		case "16":
			m_pid = "028";
			break;
		case "17":
			m_pid = "036";
			break;
		case "18":
			m_pid = "037";
			break;
		default:
			String undefine = String.format("code=%d&msg=", mmPayCode.ParamParsingFailed);
			mmUnityWrapper.IapCallback(undefine);
			break;
		}
		return m_pid ;
	}

	public void getOrderId(){

	}
}

/*
 * Bridges the game's purchase, exit and more-games calls to the GameInterface billing SDK, and
 * reports results back through mmUnityWrapper as "code=%d&msg=..." strings. startPurchase parses a
 * JSON request, maps the game's product_id to a billing code with storePid, remembers privateinfo
 * as the order id, and starts billing. m_payCallback then turns the SDK result code into a pay
 * code for IapCallback. Every SDK call here passes mmSDKWrapper.mainActivity, so that activity
 * must be set before these methods run.
 */
package com.elberen.comman;

import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.elberen.sdkPlugin.mmPayCode;
import com.elberen.sdkPlugin.mmSDKWrapper;
import com.elberen.sdkPlugin.mmUnityWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class AndInterface {

	private static AndInterface m_instance = null;
	/**
	 * Holds the privateinfo of the latest startPurchase request. Each call overwrites it, and
	 * getOrderId returns it.
	 */
	public String _orderId = "";

	/**
	 * Lazily creates the single shared instance on the first call.
	 */
	public static AndInterface getInstance() {
		if (m_instance == null) {
			m_instance = new AndInterface();
		}
		return m_instance;
	}

	public void init() {
		// Initialisation runs on the UI thread. Once initializeApp returns, the user callback
		// receives code 0 with an empty message.
		mmSDKWrapper.mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				GameInterface.initializeApp(mmSDKWrapper.mainActivity);
				String userStr = String.format("code=%d&msg=",
						0);
				mmUnityWrapper.UserCallback(userStr);
			}
		});
	}

	public boolean isMusicEnabled() {
		boolean enable = GameInterface.isMusicEnabled();
		Log.i("mmSDK", "is music enable :" + enable);
		return enable;
	}

	public void startPurchase(String jsonString) {

		String pid = "";
		
		try {
			JSONObject jObject = new JSONObject(jsonString);
			// Expects the keys product_id and privateinfo. A missing key throws JSONException,
			// which is only printed; pid then stays empty and _orderId keeps its previous value.
			pid = storePid(jObject.getString("product_id"));
			_orderId = jObject.getString("privateinfo");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		GameInterface.doBilling(mmSDKWrapper.mainActivity, true, true, pid, null, m_payCallback);
	}

	GameInterface.IPayCallback m_payCallback = new GameInterface.IPayCallback() {
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			// 在 onResult 方法中可以获得 resultCode
			String iapStr = "";

			// Result 1 is success and 3 is cancel. Results 0, 2 and any other code report Fail
			// with a distinguishing msg; for example, 2 gives "code=<Fail>&msg=failed".
			switch (resultCode) {
			case 0:
				iapStr = String.format("code=%d&msg=none", mmPayCode.Fail);
				break;
			case 1:
				// "10" means the billing timed out
				if ("10".equals(obj.toString())) {
					iapStr = String.format("code=%d&msg=%s", mmPayCode.Fail, "time out");
				} else {
					iapStr = String.format("code=%d&msg=",
							mmPayCode.Success);
				}
				break;
			case 2:
				iapStr = String.format("code=%d&msg=failed", mmPayCode.Fail);
				break;
			case 3:
				iapStr = String.format("code=%d&msg=cancelled", mmPayCode.Cancel);
				break;
			default:
				iapStr = String.format("code=%d&msg=default", mmPayCode.Fail);
				break;
			}

			Log.i("AndInterface", iapStr);
			mmUnityWrapper.IapCallback(iapStr);
		}
	};
	
	public String getOrderId() {
		return _orderId;
	}

	public void viewMoreGames() {
		GameInterface.viewMoreGames(mmSDKWrapper.mainActivity);
	}

	public void exit() {
		// The SDK handles the exit confirmation. Cancelling sends code 29 and confirming sends
		// code 30 through the user callback.
		GameInterface.exit(mmSDKWrapper.mainActivity,new GameInterface.GameExitCallback() {

			public void onCancelExit() {
				mmUnityWrapper.UserCallback(String.format("code=%d&msg=",
						29));
			}

			public void onConfirmExit() {
				mmUnityWrapper.UserCallback(String.format("code=%d&msg=",
						30));
			}
		});

	}

	
	/**
	 * Maps the game's product ids "0" to "18" onto three-digit billing codes: "0"→"001" through
	 * "16"→"017", then "17"→"021" and "18"→"022". Any other id reports ParamParsingFailed through
	 * IapCallback and returns "000".
	 */
	public static String storePid(String pid)
	{
		String m_pid = "000";
		switch (pid) {
		case "0":
			m_pid = "001";
			break;
		case "1":
			m_pid = "002";
			break;
		case "2":
			m_pid = "003";
			break;
		case "3":
			m_pid = "004";
			break;
		case "4":
			m_pid = "005";
			break;
		case "5":
			m_pid = "006";
			break;
		case "6":
			m_pid = "007";
			break;
		case "7":
			m_pid = "008";
			break;
		case "8":
			m_pid = "009";
			break;
		case "9":
			m_pid = "010";
			break;
		case "10":
			m_pid = "011";
			break;
		case "11":
			m_pid = "012";
			break;
		case "12":
			m_pid = "013";
			break;
		case "13":
			m_pid = "014";
			break;
		case "14":
			m_pid = "015";
			break;
		case "15":
			m_pid = "016";
			break;
		case "16":
			m_pid = "017";
			break;
		case "17":
			m_pid = "021";
			break;
		case "18":
			m_pid = "022";
			break;

		default:
			String undefine = String.format("code=%d&msg=", mmPayCode.ParamParsingFailed);
			mmUnityWrapper.IapCallback(undefine);
			break;
		}
		return m_pid ;
	}
	
	
}

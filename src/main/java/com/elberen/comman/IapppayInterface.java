/*
 * Passes purchase requests from the game to the payment SDK and reports results through
 * mmUnityWrapper.IapCallback. A lazily created singleton keeps the last order id, and onCreate
 * must run before any purchase so the SDK is set up with the main activity. startPurchase parses
 * the request JSON, builds signed order data and starts payment on the UI thread, and its callback
 * checks the result signature before it reports success.
 */
package com.elberen.comman;

import android.util.Log;
import android.widget.Toast;

import com.elberen.sdkPlugin.mmPayCode;
import com.elberen.sdkPlugin.mmSDKWrapper;
import com.elberen.sdkPlugin.mmUnityWrapper;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPay;
import com.iapppay.sdk.main.IAppPayOrderUtils;
import com.tendcloud.tenddata.TalkingDataGA;

import org.json.JSONException;
import org.json.JSONObject;

public class IapppayInterface {
	
	static IapppayInterface _instance = null;
	/**
	 * Set from the request's privateinfo field and kept after the purchase call, so getOrderId
	 * returns the id of the last request.
	 */
	String _orderId = "";
	public static IapppayInterface getInstance()
	{
		if(_instance == null)
		{
			_instance = new IapppayInterface();
		}
		
		return _instance;
	}

	public void onCreate()
	{
		//初始化支付
		IAppPay.init(mmSDKWrapper.mainActivity, 1, IAppPaySDKConfig.APP_ID);
	}
	
	public void init()
	{
		
	}
	
	int getStorePid(String pid)
	{
		// Maps the game's product id to a store ware id by adding one: "0" gives 1 and "4" gives
		// 5.
		int spid_i = Integer.valueOf(pid); 
		spid_i += 1;
		return spid_i;
	}
	
	public void startPurchase(String jsonString) 
	{
		String pid = null;
		try {
			JSONObject jo = new JSONObject(jsonString);
			pid = jo.getString("product_id");
			_orderId = jo.getString("privateinfo");
			String title = jo.getString("product_name");
			float price = (float) jo.getDouble("product_price");
			
		} catch (JSONException e) {
			Log.i("IapppayInterface", e.toString());
			e.printStackTrace();
		} 
		IAppPayOrderUtils orderUtils = new IAppPayOrderUtils();
		orderUtils.setAppid(IAppPaySDKConfig.APP_ID);
		orderUtils.setWaresid(getStorePid(pid));//商品ID
		// The same order id is sent as both the merchant order number and the private info field.
		orderUtils.setCporderid(_orderId); //第三方订单号
		orderUtils.setAppuserid(TalkingDataGA.getDeviceId(mmSDKWrapper.mainActivity));//用户ID，这里使用设备ID
		orderUtils.setCpprivateinfo(_orderId);//接入方的私有信息
		
		//调用支付接口
		//1.上下文;2.包含交易信息的字符串；3.接口回调
		
		mmSDKWrapper.mainActivity.runOnUiThread(new Runnable() {
			public void run(){
				// getTransdata signs the order with the app private key before the order goes to
				// startPay.
				IAppPay.startPay(mmSDKWrapper.mainActivity, orderUtils.getTransdata(IAppPaySDKConfig.APPV_KEY), new IPayResultCallback() {
					/**
					 * 支付结果回调
					 * @param resultCode
					 * 状态码
					 * @param signvalue
					 * 签名值，成功时用平台公钥校验
					 * @param resultInfo
					 * 支付结果信息
					 */
					public void onPayResult(int resultCode, String signvalue,
							String resultInfo) {
					
						// Code 0 counts as success only when the signature checks out against the
						// platform public key. Code 4 only shows a toast and sends nothing to the
						// game. Any other code reports failure, with resultInfo as the message.
						switch (resultCode) {
						case 0:
							boolean payState = IAppPayOrderUtils.checkPayResult(
									signvalue, IAppPaySDKConfig.PLATP_KEY);
							if (payState) {
								Toast.makeText(mmSDKWrapper.mainActivity, "支付成功", Toast.LENGTH_LONG)
										.show();
								mmUnityWrapper.IapCallback(String.format("code=%d&msg=", mmPayCode.Success));
							} else {
								mmUnityWrapper.IapCallback(String.format("code=%d&msg=\"验证失败\"", mmPayCode.Fail));
							}
							break;
						case 4:
							Toast.makeText(mmSDKWrapper.mainActivity, "成功下单", Toast.LENGTH_LONG).show();
							

							break;
						default:
							Toast.makeText(mmSDKWrapper.mainActivity, resultInfo, Toast.LENGTH_LONG).show();
							mmUnityWrapper.IapCallback(String.format("code=%d&msg=%s", mmPayCode.Fail, resultInfo));
							break;
						}
						Log.d("IapppayInterface", "requestCode:" + resultCode
								+ ",signvalue:" + signvalue + ",resultInfo:" + resultInfo);
					}
				});
			}
		}
		);
	}
	
	public String getOrderId()
	{
		return _orderId;
	}
}

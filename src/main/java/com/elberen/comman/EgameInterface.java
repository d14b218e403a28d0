/*
 * Handles the EgamePay payment path. init starts the SDK on the UI thread, and startPurchase turns
 * a JSON request into a tool alias map and then calls EgamePay.pay on the UI thread. The pay
 * listener maps success, failure and cancel to the matching pay codes and reports them through
 * mmUnityWrapper.IapCallback with an empty message. privateinfo is stored in _orderId but is not
 * passed to the pay call.
 */
package com.elberen.comman;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.elberen.sdkPlugin.mmPayCode;
import com.elberen.sdkPlugin.mmSDKWrapper;
import com.elberen.sdkPlugin.mmUnityWrapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EgameInterface {

    private static EgameInterface m_instance = null;

    /**
     * Set from privateinfo on each startPurchase call; nothing in this class reads it.
     */
    public String _orderId = "";


    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static EgameInterface getInstance() {
        if (m_instance == null) {
            m_instance = new EgameInterface();
        }

        return m_instance;
    }

    public void init()
    {
        mmSDKWrapper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //在切换到主线程上进行初始化
                EgamePay.init(mmSDKWrapper.mainActivity);
            }
        });
    }

    /**
     * Maps product ids "0" to "18" onto tool aliases: "0"→"TOOL17" up to "9"→"TOOL26",
     * "10"→"TOOL11", "11"→"TOOL27" up to "16"→"TOOL32", then "17"→"TOOL35" and "18"→"TOOL36". Any
     * other id gives plain "TOOL" and, unlike the other paths' storePid, sends no callback. pid
     * must be non-null, since equals is called on it.
     */
    String aliasName(String pid) {
        String name = "TOOL";
        if (pid.equals("0")) {
            name = "TOOL17";
        } else if (pid.equals("1")) {
            name = "TOOL18";
        } else if (pid.equals("2")) {
            name = "TOOL19";
        } else if (pid.equals("3")) {
            name = "TOOL20";
        } else if (pid.equals("4")) {
            name = "TOOL21";
        } else if (pid.equals("5")) {
            name = "TOOL22";
        } else if (pid.equals("6")) {
            name = "TOOL23";
        } else if (pid.equals("7")) {
            name = "TOOL24";
        } else if (pid.equals("8")) {
            name = "TOOL25";
        } else if (pid.equals("9")) {
            name = "TOOL26";
        } else if (pid.equals("10")) {
            name = "TOOL11";
        } else if (pid.equals("11")) {
            name = "TOOL27";
        } else if (pid.equals("12")) {
            name = "TOOL28";
        } else if (pid.equals("13")) {
            name = "TOOL29";
        } else if (pid.equals("14")) {
            name = "TOOL30";
        } else if (pid.equals("15")) {
            name = "TOOL31";
        } else if (pid.equals("16")) {
            name = "TOOL32";
        } else if (pid.equals("17")) {
            name = "TOOL35";
        } else if (pid.equals("18")) {
            name = "TOOL36";
        } else {
            name = "TOOL";
        }

        return name;
    }

    public void startPurchase(String jsonString) {

        // Declared final so the Runnable below can capture it. Its only entry is toolsAlias, which
        // is put once all the JSON reads have succeeded.
        final HashMap<String,String> tool = new HashMap<String,String>();
        try{
            JSONObject jObject = new JSONObject(jsonString);
            final String alias = aliasName(jObject.getString("product_id"));
            _orderId = jObject.getString("privateinfo");
            // A missing product_name throws JSONException before toolsAlias is put, which leaves
            // the map empty.
            jObject.getString("product_name");

            tool.put("toolsAlias", alias);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mmSDKWrapper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //在切换到主线程上进行支付

                EgamePay.pay(mmSDKWrapper.mainActivity, tool,new EgamePayListener(){

                    // 请在支付回调中处理支付结果
                    @Override
                    public void paySuccess(Map<String,String> params) {
                        String iapStr = String.format("code=%d&msg=", mmPayCode.Success);
                        mmUnityWrapper.IapCallback(iapStr);
                    }

                    // 请在支付回调中处理支付结果
                    @Override
                    public void payFailed(Map<String,String> params, int errorInt) {
                        // Every failure reports Fail whatever errorInt is, and errorInt is not
                        // passed on.
                        String iapStr = String.format("code=%d&msg=", mmPayCode.Fail);
                        mmUnityWrapper.IapCallback(iapStr);
                    }

                    //请在支付回调中处理支付结果
                    @Override
                    public void payCancel(Map<String,String> params) {
                        String iapStr = String.format("code=%d&msg=", mmPayCode.Cancel);
                        mmUnityWrapper.IapCallback(iapStr);
                    }
                });
            }
        });

    }
}

/*
 * Chooses one of three payment paths, AndInterface, UnInterface or EgameInterface, and forwards
 * purchase requests to it. init detects the provider from the SIM's subscriber id and initialises
 * all three paths. purchase then routes by that provider when a SIM is ready, or shows a picker
 * dialog otherwise. registerApplication passes the Application on to UnInterface. Purchase results
 * are reported by the chosen path, not by this class.
 */
package com.elberen.comman;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import com.elberen.sdkPlugin.mmPayCode;
import com.elberen.sdkPlugin.mmSDKWrapper;
import com.elberen.sdkPlugin.mmUnityWrapper;

public class CommanInterface {

    /**
     * Provider types that purchase routing switches on. Unknow is used when the subscriber id is
     * null or its prefix matches none of the listed ones.
     */
    enum ProviderType {

        Unknow,

        /**
         * 移动卡
         */
        Mobile,

        /**
         * 联通卡
         */
        Unicom,

        /**
         * 电信卡
         */
        Net
    }


    private static CommanInterface instance = null;
    /**
     * Starts as Mobile and is replaced by init, so purchase and getOrderId calls made before init
     * route as Mobile.
     */
    ProviderType _providerType = ProviderType.Mobile;
    /**
     * Kept in a field so that the dialog's click handler, which runs later on the UI thread, can
     * read the request. A later purchase call overwrites it.
     */
    String _purchaseParam = "";


    public static CommanInterface getInstance() {
        if (instance == null) {
            instance = new CommanInterface();
        }

        return instance;
    }

    public static void registerApplication(Application app) {
        UnInterface.registerApplication(app);
    }

    public void init() {

        // The provider is detected only here, so a SIM change after init is not seen until init
        // runs again.
        _providerType = getProvidersType();

        AndInterface.getInstance().init();

        UnInterface.getInstance().init();
        EgameInterface.getInstance().init();

        //初始化传递code标识
        String userStr = String.format("code=%d&msg=", 0);
        // The user callback gets code 0 once all three init calls have been made. The inits that
        // AndInterface and EgameInterface post to the UI thread may not have finished yet at this
        // point.
        mmUnityWrapper.UserCallback(userStr);
    }


    public void purchase(String param) {
        _purchaseParam = param;
        // Routing needs both a ready SIM and a known provider. Mobile goes to AndInterface, Unicom
        // to UnInterface, and Net falls through the else to EgameInterface.
        if (getSimState() && _providerType != ProviderType.Unknow) {
            if (_providerType == ProviderType.Mobile) {
                AndInterface.getInstance().startPurchase(param);
            } else if (_providerType == ProviderType.Unicom) {
                UnInterface.getInstance().startPurchase(param);
            } else {
                EgameInterface.getInstance().startPurchase(param);
            }
        } else {
            // no usable SIM or unknown carrier: let the user pick the payment channel
            mmSDKWrapper.mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Item indexes 0, 1 and 2 select AndInterface, UnInterface and EgameInterface
                    // in the click handler below.
                    String[] type = {"移动支付", "联通支付", "电信支付"};
                    new AlertDialog.Builder(mmSDKWrapper.mainActivity).setItems(type, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                AndInterface.getInstance().startPurchase(_purchaseParam);
                            } else if (1 == which) {
                                UnInterface.getInstance().startPurchase(_purchaseParam);
                            } else {
                                EgameInterface.getInstance().startPurchase(_purchaseParam);
                            }
                        }
                    }).setCancelable(false).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The negative button reports Cancel through IapCallback.
                            // setCancelable(false) stops back-press and outside taps from closing
                            // the dialog without any result.
                            mmUnityWrapper.IapCallback(String.format("code=%d&msg=", mmPayCode.Cancel));
                        }
                    }).show();
                }
            });
        }
    }

    public String getOrderId() {
        String orderId = "";
        // Only the Mobile path's order id is read here. Unicom and Net return an empty string.
        if (_providerType == ProviderType.Mobile) {
            orderId = AndInterface.getInstance().getOrderId();
        } else if (_providerType == ProviderType.Unicom) {

        } else {

        }
        return orderId;
    }

    /**
     * Every state other than SIM_STATE_READY counts as no usable SIM.
     */
    public static boolean getSimState() {
        TelephonyManager telephonyManager = (TelephonyManager) mmSDKWrapper.mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            return true;
        }
        return false;
    }

    /**
     * Reads the subscriber id and matches its leading digits against fixed prefix lists. A null id
     * or an unmatched prefix gives Unknow.
     */
    public ProviderType getProvidersType() {
        ProviderType type = ProviderType.Unknow;
        TelephonyManager telephonyManager = (TelephonyManager) mmSDKWrapper.mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        if (IMSI != null) {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007") || IMSI.startsWith("46020")) {
                type = ProviderType.Mobile;
            } else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
                type = ProviderType.Unicom;
            } else if (IMSI.startsWith("46003") || IMSI.startsWith("46005") || IMSI.startsWith("46011")) {
                type = ProviderType.Net;
            }
        }
        return type;
    }
}

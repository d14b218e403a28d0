/*
 * Holds fixed payment SDK settings as constants: the app id and the private key used to sign
 * orders, and the platform public key used to check signed payment results.
 */
package com.elberen.comman;

/**
 * 爱贝SDK配置：应用编号、应用私钥与平台公钥。
 */

public class IAppPaySDKConfig {
	public static final String APP_NAME = "糖果奇乐堡";
	/**
	  * 应用私钥，用于对订单数据签名
	  */
	public static final String APPV_KEY = 
			 			  "YOUR_APPV_KEY";

	/**
	 * 应用编号
	 */
	public static final String APP_ID =  "YOUR_APP_ID";
	/**
	 * 爱贝公钥，用于校验支付结果签名
	 */
	public static final String PLATP_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmWliFE2SPiUpPWKTasIGy8Ej4/4q9p6ewJ43S3kXGjvaSuNQqZvKBzrWnP/Eie/CRcGUbTQ9avyKq9XeUp3/+Qo/1+B1YyF5Tf0CAQKzd/yBBLl6DCFtfy5WnyRIIBNABF2akv5W7y1VoHbi7DHjdWtOyulXpQRFIsAiUi3LcjQIDAQAB";
			 
	public static final int WARES_ID_1 = 1;//测试用商品编号
}

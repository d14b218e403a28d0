// Stand-in for the iapppay billing SDK's order helper. It signs nothing (the configured key is
// a placeholder); checkPayResult verifies a real RSA signature against the given public key.
package com.iapppay.sdk.main;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class IAppPayOrderUtils {
	private final Map<String, Object> order = new LinkedHashMap<String, Object>();

	public void setAppid(String appid) {
		order.put("appid", appid);
	}

	public void setWaresid(int waresid) {
		order.put("waresid", waresid);
	}

	public void setCporderid(String cporderid) {
		order.put("cporderid", cporderid);
	}

	public void setAppuserid(String appuserid) {
		order.put("appuserid", appuserid);
	}

	public void setCpprivateinfo(String cpprivateinfo) {
		order.put("cpprivateinfo", cpprivateinfo);
	}

	public String getTransdata(String appvKey) {
		return new JSONObject(order).toString();
	}

	/** signvalue is the signed data, then "&sign=" and the Base64 SHA256withRSA signature. */
	public static boolean checkPayResult(String signvalue, String publicKey) {
		try {
			int at = signvalue.lastIndexOf("&sign=");
			Signature verifier = Signature.getInstance("SHA256withRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
			verifier.update(signvalue.substring(0, at).getBytes(StandardCharsets.UTF_8));
			return verifier.verify(Base64.getDecoder().decode(signvalue.substring(at + 6)));
		} catch (Exception e) {
			return false;
		}
	}
}
